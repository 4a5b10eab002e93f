/*
 * Fills every annotated field of ActServiceSignIn from the given root view. It also attaches
 * debounced click listeners to imv_back and view_circle_bg, which forward to onReturnPage and
 * signInAndStart. The constructor is annotated to run on the UI thread, and the activity's content
 * view must already hold these ids. Each required lookup throws IllegalStateException, naming the
 * field, when a view is missing or of the wrong class. The two view fields keep the clickable
 * views so unbind can detach their listeners. unbind clears every field, and a second call throws.
 */
package com.lannorex.android.healthdoctor.view.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KRoundView;
import com.lannorex.android.healthdoctor.view.custom.UnLockHScrollView;

public class ActServiceSignIn_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the sign that bindings are
   * already cleared.
   */
  public ActServiceSignIn activity;

  /**
   * Kept only so unbind can remove the listener set on the back image.
   */
  public View view2131296617;

  /**
   * Kept only so unbind can remove the listener set on the circle background.
   */
  public View view2131297355;

  @UiThread
  public ActServiceSignIn_ViewBinding(final ActServiceSignIn activity, View source) {
    this.activity = activity;

    View view;
    // The message string is used only in the exception thrown when the lookup fails.
    activity.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks the same view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    activity.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    view2131296617 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap on back calls onReturnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onReturnPage(p0);
      }
    });
    activity.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    activity.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    activity.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    activity.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    activity.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    activity.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    activity.txvDisease = Utils.findRequiredViewAsType(source, R.id.txv_disease, "field 'txvDisease'", TextView.class);
    activity.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    activity.cardTop = Utils.findRequiredViewAsType(source, R.id.card_top, "field 'cardTop'", CardView.class);
    activity.txvHint1 = Utils.findRequiredViewAsType(source, R.id.txv_hint1, "field 'txvHint1'", TextView.class);
    activity.imvStart = Utils.findRequiredViewAsType(source, R.id.imv_start, "field 'imvStart'", ImageView.class);
    activity.txvStartTime = Utils.findRequiredViewAsType(source, R.id.txv_start_time, "field 'txvStartTime'", TextView.class);
    activity.cardStart = Utils.findRequiredViewAsType(source, R.id.card_start, "field 'cardStart'", CardView.class);
    activity.txvHint2 = Utils.findRequiredViewAsType(source, R.id.txv_hint2, "field 'txvHint2'", TextView.class);
    activity.imvEnd = Utils.findRequiredViewAsType(source, R.id.imv_end, "field 'imvEnd'", ImageView.class);
    activity.txvEndTime = Utils.findRequiredViewAsType(source, R.id.txv_end_time, "field 'txvEndTime'", TextView.class);
    activity.cardEnd = Utils.findRequiredViewAsType(source, R.id.card_end, "field 'cardEnd'", CardView.class);
    activity.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", KRoundView.class);
    // The field is a plain View, so no cast is needed; this view also carries the sign-in click
    // handler.
    view = Utils.findRequiredView(source, R.id.view_circle_bg, "field 'viewCircleBg' and method 'signInAndStart'");
    activity.viewCircleBg = view;
    view2131297355 = view;
    // Debouncing matters here because each call to signInAndStart changes the screen's stage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.signInAndStart(p0);
      }
    });
    activity.txvStatusText = Utils.findRequiredViewAsType(source, R.id.txv_status_text, "field 'txvStatusText'", TextView.class);
    activity.txvCurTimeText = Utils.findRequiredViewAsType(source, R.id.txv_cur_time_text, "field 'txvCurTimeText'", TextClock.class);
    activity.txvLocationAddress = Utils.findRequiredViewAsType(source, R.id.txv_location_address, "field 'txvLocationAddress'", TextView.class);
    activity.txvServiceBefore = Utils.findRequiredViewAsType(source, R.id.txv_service_before, "field 'txvServiceBefore'", TextView.class);
    activity.recyclerViewBefore = Utils.findRequiredViewAsType(source, R.id.recycler_view_before, "field 'recyclerViewBefore'", RecyclerView.class);
    activity.txvServiceAfter = Utils.findRequiredViewAsType(source, R.id.txv_service_after, "field 'txvServiceAfter'", TextView.class);
    activity.recyclerViewAfter = Utils.findRequiredViewAsType(source, R.id.recycler_view_after, "field 'recyclerViewAfter'", RecyclerView.class);
    // Declared as a plain View, so the untyped lookup is enough.
    activity.viewUnlockBg = Utils.findRequiredView(source, R.id.view_unlock_bg, "field 'viewUnlockBg'");
    activity.viewDiffView = Utils.findRequiredViewAsType(source, R.id.view_diff_view, "field 'viewDiffView'", KRoundView.class);
    activity.txvStopTime = Utils.findRequiredViewAsType(source, R.id.txv_stop_time, "field 'txvStopTime'", TextClock.class);
    activity.groupService = Utils.findRequiredViewAsType(source, R.id.group_service, "field 'groupService'", Group.class);
    activity.groupEnable = Utils.findRequiredViewAsType(source, R.id.group_enable, "field 'groupEnable'", Group.class);
    activity.groupImg = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImg'", Group.class);
    activity.relUnlock = Utils.findRequiredViewAsType(source, R.id.rel_unlock, "field 'relUnlock'", RelativeLayout.class);
    activity.unlockScrollView = Utils.findRequiredViewAsType(source, R.id.unlock_scroll_view, "field 'unlockScrollView'", UnLockHScrollView.class);
  }

  /**
   * Must be called at most once; clearing activity first makes any repeat call fail fast instead
   * of touching nulled fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActServiceSignIn target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Dropping every view reference lets the view tree be released while the activity object is
    // still held elsewhere.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.txvFirstName = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvAddress = null;
    target.txvDisease = null;
    target.txvPhone = null;
    target.cardTop = null;
    target.txvHint1 = null;
    target.imvStart = null;
    target.txvStartTime = null;
    target.cardStart = null;
    target.txvHint2 = null;
    target.imvEnd = null;
    target.txvEndTime = null;
    target.cardEnd = null;
    target.circleView = null;
    target.viewCircleBg = null;
    target.txvStatusText = null;
    target.txvCurTimeText = null;
    target.txvLocationAddress = null;
    target.txvServiceBefore = null;
    target.recyclerViewBefore = null;
    target.txvServiceAfter = null;
    target.recyclerViewAfter = null;
    target.viewUnlockBg = null;
    target.viewDiffView = null;
    target.txvStopTime = null;
    target.groupService = null;
    target.groupEnable = null;
    target.groupImg = null;
    target.relUnlock = null;
    target.unlockScrollView = null;

    // The listeners capture the activity, so removing them stops the two views from keeping it
    // reachable; this step must follow the null check, because both fields are assumed non-null.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
  }
}
