/*
 * Connects OwnVoiceViewHolder's five fields to the row's views and routes taps on the lil_voice
 * container to openVoice; unbind nulls the fields and detaches the listener. The holder's
 * ButterKnife.bind call creates this object.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AdvImAdapter$OwnVoiceViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.OwnVoiceViewHolder target;

  /**
   * Stored only so unbind can clear the listener on the lil_voice view.
   */
  public View voiceClickView;

  @UiThread
  public AdvImAdapter$OwnVoiceViewHolder_ViewBinding(final AdvImAdapter.OwnVoiceViewHolder target,
                                                     View source) {
    this.target = target;

    // A required lookup throws when its id is not present in the row or the view is not of the
    // requested type.
    View view;
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvVoice = Utils.findRequiredViewAsType(source, R.id.txv_voice, "field 'txvVoice'", TextView.class);
    target.imvVoice = Utils.findRequiredViewAsType(source, R.id.imv_voice, "field 'imvVoice'", ImageView.class);
    // The container found here is both the lilVoice field and the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.lil_voice, "field 'lilVoice' and method 'openVoice'");
    target.lilVoice = Utils.castView(view, R.id.lil_voice, "field 'lilVoice'", LinearLayout.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVoice(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.OwnVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.txvVoice = null;
    target.imvVoice = null;
    target.lilVoice = null;

    // Clearing the listener keeps the view from holding the holder through the click callback once
    // unbound.
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
  }
}
