/*
 * Shows a sign-in screen where a circle button moves through two stages, and a slide-to-unlock
 * control then opens ActStopService. onCreate inflates the layout, binds the views into the public
 * fields with ButterKnife, and then runs initView. initView sets the header, registers the unlock
 * listener and centres the slider. The visibility of groupService and relUnlock holds the screen's
 * stage. signInAndStart reads it to pick the next step, and onPause/onResume read relUnlock to
 * decide whether viewDiffView's animation should run.
 */
package com.lannorex.android.healthdoctor.view.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view.custom.KRoundView;
import com.lannorex.android.healthdoctor.view.custom.UnLockHScrollView;

import app.utils.ScreenUtil;

/**
 * 签到开始服务：点击签到，滑动解锁
 */
public class ActServiceSignIn extends ActBase {
    /**
     * Each annotated field is null until ButterKnife.bind runs in onCreate; it is then filled by
     * ActServiceSignIn_ViewBinding, which throws if the layout lacks the id or the view has
     * another type.
     */
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.txv_first_name)
    public TextView txvFirstName;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_address)
    public TextView txvAddress;
    @BindView(R.id.txv_disease)
    public TextView txvDisease;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.card_top)
    public CardView cardTop;
    @BindView(R.id.txv_hint1)
    public TextView txvHint1;
    @BindView(R.id.imv_start)
    public ImageView imvStart;
    @BindView(R.id.txv_start_time)
    public TextView txvStartTime;
    @BindView(R.id.card_start)
    public CardView cardStart;
    @BindView(R.id.txv_hint2)
    public TextView txvHint2;
    @BindView(R.id.imv_end)
    public ImageView imvEnd;
    @BindView(R.id.txv_end_time)
    public TextView txvEndTime;
    @BindView(R.id.card_end)
    public CardView cardEnd;
    @BindView(R.id.circle_view)
    public KRoundView circleView;
    @BindView(R.id.view_circle_bg)
    public View viewCircleBg;
    @BindView(R.id.txv_status_text)
    public TextView txvStatusText;
    @BindView(R.id.txv_cur_time_text)
    public TextClock txvCurTimeText;
    @BindView(R.id.txv_location_address)
    public TextView txvLocationAddress;
    @BindView(R.id.txv_service_before)
    public TextView txvServiceBefore;
    @BindView(R.id.recycler_view_before)
    public RecyclerView recyclerViewBefore;
    @BindView(R.id.txv_service_after)
    public TextView txvServiceAfter;
    @BindView(R.id.recycler_view_after)
    public RecyclerView recyclerViewAfter;
    @BindView(R.id.view_unlock_bg)
    public View viewUnlockBg;
    @BindView(R.id.view_diff_view)
    public KRoundView viewDiffView;
    @BindView(R.id.txv_stop_time)
    public TextClock txvStopTime;
    @BindView(R.id.group_service)
    public Group groupService;
    @BindView(R.id.group_enable)
    public Group groupEnable;
    @BindView(R.id.group_img)
    public Group groupImg;
    @BindView(R.id.rel_unlock)
    public RelativeLayout relUnlock;
    @BindView(R.id.unlock_scroll_view)
    public UnLockHScrollView unlockScrollView;

    /**
     * Reads bound fields, so it must run only after ButterKnife.bind; called earlier, the first
     * setText throws a NullPointerException.
     */
    public final void initView() {
        txvTitle.setText("PICC护理");
        imvBack.setVisibility(View.VISIBLE);

        // Sliding to the unlock end starts the service: the stop-service page takes over.
        unlockScrollView.setUnLockHScrollViewListener(new UnLockHScrollView.OnUnlockListener() {
            @Override
            public void onUnlocked() {
                // Completing the slide opens the stop-service screen without extra data; this
                // screen does not change its own views here.
                startModule(ActStopService.class, null, true);
            }

            // A slider that springs back leaves the screen in its unlock stage with nothing
            // changed.
            @Override
            public void onReset() {

            }
        });

        // 动态设置滑块位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) unlockScrollView.getLayoutParams();
        // 滑块水平居中
        layoutParams.leftMargin = (ScreenUtil.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen
                .d340)) / 2;

        // Writing the params back applies the new margin on the next layout pass. Example: a 1080
        // px screen and d340 resolving to 680 px give (1080 - 680) / 2 = 200; an odd difference is
        // floored by integer division, and a screen narrower than d340 gives a negative margin.
        // The cast above throws ClassCastException if the layout puts the slider in a parent other
        // than a RelativeLayout.
        unlockScrollView.setLayoutParams(layoutParams);

        // Passes the slider the same left margin it was just placed at, with zero as the second
        // value, so its own offset matches where it sits.
        unlockScrollView.setOffsets(layoutParams.leftMargin, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the content view must exist before bind looks up ids, and bind must
        // finish before initView touches the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_service_sign_in);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // circleView is paused every time; viewDiffView only once the unlock row is shown, since
        // that is the only stage in which signInAndStart starts it.
        circleView.stopAnimation();

        if (relUnlock.getVisibility() == View.VISIBLE) {
            viewDiffView.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause so both animations resume for whatever stage the screen is in.
        circleView.startAnimation();
        if (relUnlock.getVisibility() == View.VISIBLE) {
            viewDiffView.startAnimation();
        }
    }

    /**
     * Reached through the debounced listener that the binding class puts on imv_back.
     */
    @OnClick(R.id.imv_back)
    public void onReturnPage(View v) {
        onBackPressed();
    }

    @OnClick(R.id.view_circle_bg)
    public void signInAndStart(View v){
        // First tap (groupService GONE) reveals the service group and relabels the status text.
        // Any later tap takes the second branch: it swaps groupEnable for groupImg, shows the
        // unlock row and starts viewDiffView again. If groupService is INVISIBLE, neither branch
        // runs.
        if (groupService.getVisibility() == View.GONE) {
            groupService.setVisibility(View.VISIBLE);
            txvStatusText.setText("开始服务");

        } else if (groupService.getVisibility() == View.VISIBLE) {
            groupEnable.setVisibility(View.GONE);
            groupImg.setVisibility(View.VISIBLE);
            relUnlock.setVisibility(View.VISIBLE);

            viewDiffView.startAnimation();
        }
    }
}
