/*
 * Connects a NewsListAdapter.ViewHolder to its item view. The constructor stores four required
 * text views in the holder and sends clicks on the clickable area to the holder's
 * onClickSystemNews. unbind undoes both steps and may run only once.
 */
package com.lannorex.android.healthdoctor.view2.system.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws instead of clearing the bindings again.
   */
  public NewsListAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can detach the listener that the constructor attached.
   */
  public View viewSystemNews;

  @UiThread
  public NewsListAdapter$ViewHolder_ViewBinding(final NewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the field.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
    target.txvHintText = Utils.findRequiredViewAsType(source, R.id.txvHintText, "field 'txvHintText'", TextView.class);
    target.txvNewsNum = Utils.findRequiredViewAsType(source, R.id.txvNewsNum, "field 'txvNewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickSystemNews, "method 'onClickSystemNews'");
    viewSystemNews = view;
    // The debouncing listener drops repeat clicks that come in before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSystemNews(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.ViewHolder target = this.target;
    // The target is cleared before its views, so a second call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvDatetime = null;
    target.txvHintText = null;
    target.txvNewsNum = null;

    viewSystemNews.setOnClickListener(null);
    viewSystemNews = null;
  }
}
