/*
 * Binds a voice record row. After the shared base fields, it looks up the tappable voice area, the
 * animation image and the duration text, and sends taps on the voice area through a debounced
 * listener to the holder's playVoice.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SignsRecordAdapter$ViewHolderVoice_ViewBinding extends SignsRecordAdapter$BasicViewHolder_ViewBinding {
  public SignsRecordAdapter.ViewHolderVoice target;

  /**
   * Kept apart from the holder's field so that unbind can still remove the click listener after
   * that field is cleared.
   */
  public View voiceView;

  @UiThread
  public SignsRecordAdapter$ViewHolderVoice_ViewBinding(SignsRecordAdapter.ViewHolderVoice target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_voice, "field 'viewVoice' and method 'playVoice'");
    target.viewVoice = view;
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVoice(v);
      }
    });
    target.imvAnimation = Utils.findRequiredViewAsType(source, R.id.imv_animation, "field 'imvAnimation'", ImageView.class);
    target.txvLongtime = Utils.findRequiredViewAsType(source, R.id.txv_longtime, "field 'txvLongtime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Because this class checks its own target first, a second unbind fails here before the base
    // class is touched.
    SignsRecordAdapter.ViewHolderVoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVoice = null;
    target.imvAnimation = null;
    target.txvLongtime = null;

    voiceView.setOnClickListener(null);
    voiceView = null;

    super.unbind();
  }
}
