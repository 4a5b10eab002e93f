/*
 * Runs the screen for booking a visit for one patient: it shows the patient's details, takes a
 * visit note, a booking time and up to three photos, and submits them. onCreate binds the views,
 * reads the patient and organization ids from the launch bundle, then builds the adapters and
 * presenters. clearFirstLoad starts a refresh whose listener asks the patient presenter to load
 * details. Those details come back through a listener that stops the refresh and fills the views.
 * Confirming checks the inputs and hands a field map and image paths to the appointment presenter,
 * whose result opens the waiting-appointment screen.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.os.Build;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.service.adapter.AddImgAdapter;
import com.lannorex.android.healthdoctor.view.sick.adapter.DiseaseDetailAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMDHMTimerDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import app.im.session.GlideImageEngine;
import app.presenter.ApptPresenter;
import app.presenter.SickDetailPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建预约
 */
public class ActCreateAppt extends ActBase {

    @BindView(R.id.txv_title) public TextView txvTitle;
    @BindView(R.id.imv_back) public ImageView imvBack;
    @BindView(R.id.imv_head) public ImageView imvHead;
    @BindView(R.id.txv_name) public TextView txvName;
    @BindView(R.id.txv_sex) public TextView txvSex;
    @BindView(R.id.txv_age) public TextView txvAge;
    @BindView(R.id.txv_phone) public TextView txvPhone;
    @BindView(R.id.recycler_view_disease) public RecyclerView recyclerViewDisease;
    @BindView(R.id.txv_address) public TextView txvAddress;
    @BindView(R.id.txv_res_datetime) public TextView txvResDatetime;
    @BindView(R.id.edt_msg) public EditText edtMsg;
    @BindView(R.id.recycler_view_img) public RecyclerView recyclerViewImg;
    @BindView(R.id.scroll_child_layout) public ConstraintLayout scrollChildLayout;
    @BindView(R.id.scroll_view) public NestedScrollView scrollView;
    @BindView(R.id.refresh_layout) public SmartRefreshLayout refreshLayout;
    @BindView(R.id.keyboard_layout) public KeyboardConstraintLayout keyboardLayout;
    /**
     * Pixel distance kept between the keyboard top and the end of the scroll content; 0 means it
     * has not been read yet, so the dimension resource is read on the first keyboard show and
     * reused after that.
     */
    public int keyboardOffset;

    /**
     * Patient and organization ids from the launch bundle; both stay null if the activity was
     * started without one, and become an empty string when a key is missing.
     */
    public String sickId;
    public String orgId;

    /**
     * Both presenters are created in initPresenters, after the views exist; the refresh listener
     * and onConfirm depend on them.
     */
    public SickDetailPresenter sickPresenter;
    public ApptPresenter apptPresenter;

    /**
     * diseaseAdapter shows the patient's disease names as wrapping tags; imgAdapter holds the
     * picked photos that onConfirm submits.
     */
    public DiseaseDetailAdapter diseaseAdapter;
    public AddImgAdapter imgAdapter;

    // pads the scroll content while the keyboard is shown so the message input stays visible
    public KeyboardConstraintLayout.KeyboardListener keyboardListener = new KeyboardConstraintLayout.KeyboardListener() {
        @Override
        public void onKeyboardChanged(View rootView, boolean softKeyboardVisibility, boolean softKeyboardVisibilityWithoutOverlap, int softKeyboardTop, int softKeyboardLeft) {
            // Only the non-overlapping visibility flag adds padding; any other report, including a
            // keyboard that overlaps the content, resets the padding to zero.
            if (softKeyboardVisibilityWithoutOverlap){
                if (keyboardOffset==0){
                    keyboardOffset = getResources().getDimensionPixelOffset(R.dimen.dp_110);
                }
                // Example: with the keyboard top at 900 px and an offset of 330 px, 570 px of
                // bottom padding is added; a result of zero or less leaves the current padding
                // unchanged.
                int paddingBottom = softKeyboardTop - keyboardOffset;
                if (paddingBottom>0){
                    scrollChildLayout.setPadding(0, 0, 0, paddingBottom);
                }
                // After padding, the view scrolls to the bottom and the message field takes focus
                // so typing continues there.
                scrollView.fullScroll(View.FOCUS_DOWN);
                edtMsg.setFocusable(true);
                edtMsg.setFocusableInTouchMode(true);
                edtMsg.requestFocus();
            }else {
                scrollChildLayout.setPadding(0, 0, 0, 0);
            }
        }
    };
    /**
     * Called by the refresh layout both for a pull and for autoRefresh in clearFirstLoad; it needs
     * sickPresenter, which initPresenters creates in onCreate.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            sickPresenter.loadSickInfo(sickId);
        }
    };
    /**
     * Receives the photos chosen in the picker that the image adapter's add tile opens.
     */
    public OnResultCallbackListener<LocalMedia> pictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media:result){
                // On Android Q and later the picker is asked for a transformed copy, so that
                // copy's path replaces the original one; onConfirm later reads getPath, which is
                // why the swap happens here.
                media.setPath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?media.getAndroidQToPath():media.getPath());
            }
            imgAdapter.addImages(result);
        }

        // Cancelling the picker leaves the current images unchanged.
        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_create_appt);
        ButterKnife.bind(this);
        // The order matters: views are bound before initView touches them, and the ids are read
        // before any refresh can use sickId.
        initView();
        readArguments();
        initAdapters();
        initPresenters();
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        // Starts the first load of patient details through refreshListener; the refresh indicator
        // stays on until a presenter callback calls finishRefresh.
        refreshLayout.autoRefresh();
    }

    //返回页面
    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        if (!ClickUtil.isValidClick(view)){
            return;
        }
        onBackPressed();
    }

    //预约时间
    @OnClick(R.id.txv_res_datetime)
    public void onSelectedTime(View view) {
        if (!ClickUtil.isValidClick(view)){
            return;
        }
        // If a time was already picked, it is passed back with its format so the dialog can open
        // at that time; with no time picked, the bundle stays null.
        String resDatetime = txvResDatetime.getText().toString();
        Bundle datetimeBundle = null;
        if (!TextUtils.isEmpty(resDatetime)) {
            datetimeBundle = new Bundle();
            datetimeBundle.putString("curTime", resDatetime);
            datetimeBundle.putString("datetimeType", DateUtil.getFormat(7));
        }
        YMDHMTimerDialog.show(this,
                getSupportFragmentManager(), datetimeBundle,
                txvResDatetime, new YMDHMTimerDialog.TimePickedListener() {
                    @Override
                    public void onTimeConfirmed(View dialog, int year, int month, int day,
                                           int hour, int minute) {
                        // Builds the time as year-month-day hour:minute and zero-pads each part
                        // below 10, so month 3 and minute 5 become 03 and 05; onConfirm parses
                        // this text with DateUtil format 7, so the two must agree.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(year).append("-");
                        if (month < 10) {
                            stringBuilder
                                    .append("0");
                        }
                        stringBuilder.append(month).append("-");
                        if (day < 10) {
                            stringBuilder
                                    .append("0");
                        }
                        stringBuilder.append(day).append(" ");
                        if (hour < 10) {
                            stringBuilder.append("0");
                        }
                        stringBuilder.append(hour).append(":");
                        if (minute < 10) {
                            stringBuilder.append("0");
                        }
                        stringBuilder.append(minute);
                        txvResDatetime.setText(stringBuilder.toString());
                    }
                }, isPageResumed());
    }

    //提交预约
    @OnClick(R.id.btn_confirm)
    public void onConfirm(View view) {
        if (!ClickUtil.isValidClick(view)){
            return;
        }
        // The checks run in order and stop at the first failure with a toast: an empty note, no
        // time picked, then a time earlier than now.
        String content = edtMsg.getText().toString();
        if (TextUtils.isEmpty(content)){
            ToastUtil.showToast(this, "访视记录信息不能为空");
            return;
        }
        String applyTime = txvResDatetime.getText().toString();
        if (TextUtils.isEmpty(applyTime)){
            ToastUtil.showToast(this, "请选择预约时间");
            return;
        }
        // Compares now with the picked time in milliseconds; a time equal to now passes.
        if (DateUtil.now()
                >DateUtil.parseDateWithFormat(applyTime, DateUtil.getFormat(7)).getTimeInMillis()){
            ToastUtil.showToast(this, "预约时间不能小于当前时间");
            return;
        }
        // Field names sent to the appointment presenter; orgId and sickId come straight from the
        // launch bundle.
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("orgId", orgId);
        contentMap.put("sickId", sickId);
        contentMap.put("content", content);
        contentMap.put("applyTime", applyTime);
        List<String> imgPaths = new ArrayList<>();
        // These paths come from the picker callback, already swapped for the transformed copy on
        // Android Q and later.
        for (LocalMedia media:imgAdapter.getImages()){
            imgPaths.add(media.getPath());
        }
        if (apptPresenter!=null){
            apptPresenter.loadAppointment(contentMap, imgPaths);
        }
    }

    public final void initView() {
        txvTitle.setText("预约申请");
        imvBack.setVisibility(View.VISIBLE);
        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
        // Registering the listener must come before clearFirstLoad triggers refreshLayout.autoRefresh(), or the
        // first refresh would not load anything.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Disease tags flow left to right and wrap onto new lines instead of scrolling sideways.
     */
    public final void initAdapters() {
        diseaseAdapter = new DiseaseDetailAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewDisease.setLayoutManager(layoutManager);
        recyclerViewDisease.setAdapter(diseaseAdapter);

        imgAdapter = new AddImgAdapter(this, new AddImgAdapter.ImgAdapterListener() {
            @Override
            public void onAddClick() {
                // Opens the gallery for images only and limits the pick to the slots left out of
                // three, so with one image already added at most two more can be chosen; the
                // results go to pictureCallback.
                PictureSelector.create(ActCreateAppt.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .maxSelectNum(3 - imgAdapter.getImageCount())
                        .isAndroidQTransform(true)
                        .isCompress(true)
                        .forResult(pictureCallback);
            }

            @Override
            public void onImgClick(String url) {
                // A tile without a url has nothing to enlarge, so the tap is ignored.
                if (TextUtils.isEmpty(url)){
                    return;
                }
                BigImgDialog.show(
                        ActCreateAppt.this,
                        getSupportFragmentManager(),
                        url,
                        null, isPageResumed());
            }
        });
        // Three columns match the three-image limit set in onAddClick.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewImg.setAdapter(imgAdapter);
    }

    public final void readArguments() {
        Bundle argument = getLaunchBundle();
        // With no launch bundle the ids keep their null defaults; missing keys fall back to an
        // empty string.
        if (argument!=null){
            sickId = argument.getString("sickId", "");
            orgId = argument.getString("orgId", "");
        }
    }

    public final void initPresenters() {
        sickPresenter = new SickDetailPresenter(this);
        // Both outcomes stop the refresh indicator; only a loaded patient fills the views.
        sickPresenter.setSickInfoListener(new SickDetailPresenter.SickInfoListener() {
            @Override
            public void onInfoLoaded(SickInfo info) {
                refreshLayout.finishRefresh();
                fillSickInfo(info);
            }

            @Override
            public void onEmpty() {
                refreshLayout.finishRefresh();
            }
        });

        apptPresenter = new ApptPresenter(this);
        apptPresenter.setBeanListener(new ApptPresenter.ApptBeanListener() {
            @Override
            public void onBeanLoaded(ApptBean bean) {
                // The loaded appointment is serialized to JSON under the key data and passed to
                // ActWaitAppt.
                Bundle argument = new Bundle();
                argument.putString("data", JsonUtils.toJson(bean, false));
                startModule(ActWaitAppt.class, argument, true);
            }
        });
    }

    public final void fillSickInfo(SickInfo info) {
        txvName.setText(info.getSickName());
        txvAddress.setText(info.getAddress());
        txvPhone.setText(info.getContactNo());
        txvSex.setText(info.getSexText());
        txvAge.setText(info.mGetAgeText());
        // Disease names arrive as one comma-separated string, so a value holding two names split
        // by a comma becomes two tags; an empty value leaves any tags already shown in place.
        if (!TextUtils.isEmpty(info.getDiseaseName())){
            String[] diseaseArr = info.getDiseaseName().split(",");
            ArrayList<String> diseaseList = new ArrayList<>(diseaseArr.length);
            Collections.addAll(diseaseList, diseaseArr);
            diseaseAdapter.setNames(diseaseList);
        }
        // The text fields are still set, but the avatar load is skipped once the activity is
        // destroyed, since Glide refuses to start loads for a destroyed activity.
        if (isDestroyed()){
            return;
        }
        // The avatar is cropped to a circle, and the default head image shows while it loads and
        // if it fails.
        Glide.with(this)
                .load(info.getAvatar())
                .apply(RequestOptions.bitmapTransform(
                        new CircleCrop()))
                .placeholder(R.mipmap.ic_defalt_head)
                .error(R.mipmap.ic_defalt_head)
                .into(imvHead);
    }

}
