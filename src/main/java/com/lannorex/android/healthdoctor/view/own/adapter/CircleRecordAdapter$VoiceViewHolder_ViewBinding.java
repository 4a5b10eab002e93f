/*
 * Binds a voice row on top of the shared header: the viewVoice area is both stored in the holder
 * and given a debounced click that calls playVoice, and the animation image and duration text are
 * filled too. unbind clears the three holder fields and removes the voice click listener before
 * letting the superclass clear the header.
 */
package com.lannorex.android.healthdoctor.view.own.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class CircleRecordAdapter$VoiceViewHolder_ViewBinding extends CircleRecordAdapter$BasicViewHolder_ViewBinding {
  public CircleRecordAdapter.VoiceViewHolder target;

  /**
   * Kept only so unbind can remove the playVoice listener.
   */
  public View voiceView;

  @UiThread
  public CircleRecordAdapter$VoiceViewHolder_ViewBinding(final CircleRecordAdapter.VoiceViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view serves as a holder field and as the click target.
    view = Utils.findRequiredView(source, R.id.viewVoice, "field 'viewVoice' and method 'playVoice'");
    target.viewVoice = view;
    voiceView = view;
    // Rapid repeated taps are dropped before playVoice runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVoice(p0);
      }
    });
    target.imvAnimation = Utils.findRequiredViewAsType(source, R.id.imvAnimation, "field 'imvAnimation'", ImageView.class);
    target.txvLongtime = Utils.findRequiredViewAsType(source, R.id.txvLongtime, "field 'txvLongtime'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleRecordAdapter.VoiceViewHolder target = this.target;
    // A repeated unbind throws here, before any field or listener is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVoice = null;
    target.imvAnimation = null;
    target.txvLongtime = null;

    // Detached before the superclass removes its own detail listener.
    voiceView.setOnClickListener(null);
    voiceView = null;

    super.unbind();
  }
}
