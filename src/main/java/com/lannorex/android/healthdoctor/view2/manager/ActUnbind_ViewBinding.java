/*
 * Connects ActUnbind's @BindView fields and click handlers to the inflated layout, and releases
 * them on unbind. The constructor finds each view by id in source and casts it to its field type.
 * Clicks on the back image go to onReturnPage and clicks on the confirm button go to onUnBing,
 * both through ButterKnife's debouncing listener. Those two views are kept so unbind can detach
 * their listeners. unbind nulls every bound field and may run only once.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;

public class ActUnbind_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  public ActUnbind target;

  /**
   * Both views are kept only so unbind can remove the listeners set on them.
   */
  public View imvBackView;
  public View unBingView;

  @UiThread
  public ActUnbind_ViewBinding(final ActUnbind target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'txvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.imageview_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imageview_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onReturnPage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.radioUnRenew = Utils.findRequiredViewAsType(source, R.id.radio_un_renew, "field 'radioUnRenew'", RadioButton.class);
    target.radioUnArea = Utils.findRequiredViewAsType(source, R.id.radio_un_area, "field 'radioUnArea'", RadioButton.class);
    target.radioSickDie = Utils.findRequiredViewAsType(source, R.id.radio_sick_die, "field 'radioSickDie'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edittext_msg, "field 'edtMsg'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.cardViewMsg = Utils.findRequiredViewAsType(source, R.id.cardview_msg, "field 'cardViewMsg'", CardView.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scroll_child_layout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    // The confirm button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onUnBing'");
    unBingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnBing(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActUnbind target = this.target;
    // A second call throws instead of running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.radioUnRenew = null;
    target.radioUnArea = null;
    target.radioSickDie = null;
    target.radioGroup = null;
    target.edtMsg = null;
    target.recyclerView = null;
    target.cardViewMsg = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.frameLayout = null;
    target.keyboardLayout = null;

    // Removing the listeners drops their references to the captured target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    unBingView.setOnClickListener(null);
    unBingView = null;
  }
}
