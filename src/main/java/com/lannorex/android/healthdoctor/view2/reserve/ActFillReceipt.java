/*
 * Fills in and submits a receipt for one appointment. onCreate binds the views, fills the patient
 * fields and a preset time from the appointment JSON in the launch bundle, builds the two image
 * grids, and then creates the presenter. Its listeners end the pull-to-refresh and close the
 * screen. clearFirstLoad starts a refresh that asks the presenter for the appointment info by
 * appointId, which fills the description and the image grid. The form keeps the chosen department
 * id in txvRezDept's tag and sends it through the presenter with the doctor, time, remark and
 * picked image paths. The focus listener and the keyboard listener share focusedView, so the form
 * can be padded and scrolled to keep the active input visible.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.option.OptionDept;
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.model.bean.service.ApptInfo;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.option.ActOptionDept;
import com.lannorex.android.healthdoctor.view.service.adapter.AddImgAdapter;
import com.lannorex.android.healthdoctor.view.service.adapter.RevealImgAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMDHMTimerDialog;

import app.presenter.ApptPresenter;
import app.im.session.GlideImageEngine;
import app.im.session.UserSession;
import e.h.a.a.json.JsonUtils;
import e.h.a.a.app.ActivityStack;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约回执
 */
public class ActFillReceipt extends ActBase {
    @BindView(R.id.imvBack)
    ImageView imvBack;
    @BindView(R.id.txvTitle)
    TextView txvTitle;
    @BindView(R.id.txvFirstName)
    TextView txvFirstName;
    @BindView(R.id.txvName)
    TextView txvName;
    @BindView(R.id.txvSex)
    TextView txvSex;
    @BindView(R.id.txvAge)
    TextView txvAge;
    @BindView(R.id.txvPhone)
    TextView txvPhone;
    @BindView(R.id.txvAddress)
    TextView txvAddress;
    @BindView(R.id.txvDescription)
    TextView txvDescription;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txvRezDatetime)
    TextView txvRezDatetime;
    @BindView(R.id.txvRezDept)
    TextView txvRezDept;
    @BindView(R.id.edtRezDoctor)
    EditText edtRezDoctor;
    @BindView(R.id.edtMsg)
    EditText edtMsg;
    @BindView(R.id.recyclerViewAddImg)
    RecyclerView recyclerViewAddImg;
    @BindView(R.id.scrollChildLayout)
    ConstraintLayout scrollChildLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.keyboardLayout)
    KeyboardConstraintLayout keyboardLayout;

    private RevealImgAdapter revealImgAdapter;
    private AddImgAdapter addImgAdapter;
    private ApptPresenter receiptPresenter;

    /**
     * Set only by showApptBean and read by the refresh and the submit. It stays null when the
     * launch bundle carries no "data" string.
     */
    private String appointId;
    /**
     * The last input that gained focus. It is never cleared on focus loss, so the keyboard logic
     * always measures the more recently focused of the two inputs.
     */
    private View focusedView;

    /**
     * Uses the bound fields, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        txvTitle.setText("预约回执");
        imvBack.setVisibility(View.VISIBLE);

        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        edtRezDoctor.setOnFocusChangeListener(focusChangeListener);
        edtMsg.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();

        // autoRefresh fires refreshListener, which calls receiptPresenter, so the presenter
        // created in onCreate must already exist at this point.
        refreshLayout.autoRefresh();
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The result comes back through the InfoListener set in initReceiptService, which ends
            // the refresh on success and on failure.
            receiptPresenter.loadApptInfo(appointId);
        }
    };

    // 添加图片事件监听器
    private OnResultCallbackListener<LocalMedia> pictureResultListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> list) {
            // isAndroidQTransform(true) is set when the gallery opens, so on Android Q and above
            // each path is overwritten with the transformed path. The getPath calls in
            // mFillReceipt then read a path they can use.
            for (LocalMedia media : list)
                media.setPath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? media.getAndroidQToPath() : media.getPath());
            addImgAdapter.addImages(list);
        }

        @Override
        public void onCancel() {}
    };

    // 软键盘弹出时补足底部留白并滚动，使获得焦点的输入框不被遮挡
    private KeyboardConstraintLayout.KeyboardListener keyboardListener = new KeyboardConstraintLayout.KeyboardListener() {
        @Override
        public void onKeyboardChanged(View view, boolean keyboardVisible, boolean showOrHide,
                                      int keyboardHeight, int screenHeight) {
            // Events with keyboardVisible false are ignored. showOrHide false means the keyboard
            // went away, so the extra bottom padding is removed.
            if (!keyboardVisible) return;
            if (!showOrHide) {
                scrollChildLayout.setPadding(0,0,0,0);
                return;
            }
            if (focusedView == null) return;

            int[] location = new int[2];
            focusedView.getLocationOnScreen(location);

            // bottom is the space between the focused view and the screen bottom, and diff is how
            // far the keyboard covers it. Example: screen 2000, view top 1500, height 100, so
            // bottom is 400. A keyboard of 800 gives a diff of 400.
            int bottom = screenHeight - (location[1] + focusedView.getHeight());
            int diff = keyboardHeight - bottom;
            if (diff > 0) {
                // reserve is how much further the content can scroll. Example: child 2500, refresh
                // 1800, scrollY 500 gives 200. That is under 400, so the padding becomes 200 plus
                // dp_22, and the scroll can then clear the keyboard.
                int reserve = scrollChildLayout.getHeight() - refreshLayout.getHeight() -
                        scrollView.getScrollY();
                if (reserve < diff) {
                    int padding = diff - reserve + getResources().getDimensionPixelOffset(R.dimen.dp_22);
                    scrollChildLayout.setPadding(0,0,0,padding);
                }
            }

            // The delay gives the new padding time to lay out before scrolling to the child's
            // bottom.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollChildLayout.getBottom());
                }
            }, 200);
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) focusedView = v;
        }
    };

    private void initAdapters() {
        // Shows the appointment's existing images in three columns. Clicking one opens the
        // enlarged view, and empty URLs are ignored.
        revealImgAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnRevealImgListener() {
            @Override
            public void onImgClick(String urlString) {
                if (TextUtils.isEmpty(urlString)) return;
                BigImgDialog.show(ActFillReceipt.this, getSupportFragmentManager(),
                        urlString, null, isPageResumed());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(revealImgAdapter);

        addImgAdapter = new AddImgAdapter(this, new AddImgAdapter.ImgAdapterListener() {
            @Override
            public void onAddClick() {
                // maxSelectNum is 3 minus the images already added. With 1 added, at most 2 more
                // can be picked, so the grid tops out at 3.
                PictureSelector.create(ActFillReceipt.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .maxSelectNum(3 - addImgAdapter.getImageCount())
                        .isAndroidQTransform(true)
                        .forResult(pictureResultListener);
            }

            @Override
            public void onImgClick(String urlString) {
                if (TextUtils.isEmpty(urlString)) return;
                BigImgDialog.show(ActFillReceipt.this, getSupportFragmentManager(),
                        urlString, null, isPageResumed());
            }
        });
        recyclerViewAddImg.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewAddImg.setAdapter(addImgAdapter);
    }

    @OnClick(R.id.imvBack)
    public void onReturnPage(View v) {
        if (!ClickUtil.isValidClick(v)) return;
        onBackPressed();
    }

    @OnClick(R.id.txvRezDept)
    public void mRezDept(View v) {
        if (!ClickUtil.isValidClick(v)) return;
        // The picker gets the session user's org id. When a department is already chosen, its tag
        // id goes as "selectedId". The result returns to onActivityResult under request code 1101.
        String openId = UserSession.getUserInfo(this).getOrgId();
        Bundle bundle = new Bundle();
        bundle.putString("orgId", openId);
        Object selectedId = txvRezDept.getTag();
        if (selectedId != null) bundle.putString("selectedId", (String) selectedId);
        startModuleForResult(ActOptionDept.class, 1101, bundle);
    }

    @OnClick(R.id.txvRezDatetime)
    public void mOptionTime(View v) {
        if (!ClickUtil.isValidClick(v)) return;
        // The current text is passed as "curTime" with format 7 only when it is non-empty.
        // Otherwise the dialog gets a null bundle.
        String startDate = txvRezDatetime.getText().toString();
        Bundle bundle = null;
        if (!TextUtils.isEmpty(startDate)) {
            bundle = new Bundle();
            bundle.putString("curTime", startDate);
            bundle.putString("datetimeType", DateUtil.getFormat(7));
        }
        YMDHMTimerDialog.show(this, getSupportFragmentManager(), bundle,
                txvRezDatetime, new YMDHMTimerDialog.TimePickedListener() {
                    @Override
                    public void onTimeConfirmed(View v,int year, int month, int day, int hour, int minute) {
                        // Zero-pads each field below 10. Month 3, day 5, hour 9 and minute 7 give
                        // "<year>-03-05 09:07".
                        StringBuilder builder = new StringBuilder();
                        builder.append(year).append("-");
                        if (month < 10) builder.append("0");
                        builder.append(month).append("-");
                        if (day < 10) builder.append("0");
                        builder.append(day).append(" ");
                        if (hour < 10) builder.append("0");
                        builder.append(hour).append(":");
                        if (minute < 10) builder.append("0");
                        builder.append(minute);

                        txvRezDatetime.setText(builder.toString());
                    }
                }, isPageResumed());
    }

    @OnClick(R.id.fillReceipt)
    public void mFillReceipt(View v) {
        if (!ClickUtil.isValidClick(v)) return;

        // The tag is set only by onActivityResult, so null means no department has been picked
        // yet.
        Object deptCode = txvRezDept.getTag();
        if (deptCode == null) {
            ToastUtil.showToast(this, "请选择科室");
            return;
        }
        String doctorName = edtRezDoctor.getText().toString();
        if (TextUtils.isEmpty(doctorName)) {
            ToastUtil.showToast(this, "请输入医生姓名");
            return;
        }

        // The time is not checked and can be sent empty.
        String executeTime = txvRezDatetime.getText().toString();
        String remark = edtMsg.getText().toString();
        // An empty remark is replaced by the input's hint text before it is sent.
        if (TextUtils.isEmpty(remark)) remark = edtMsg.getHint().toString();

        Map<String, String> formMap = new HashMap<>();
        formMap.put("appointId", appointId);
        formMap.put("deptId", (String) deptCode);
        formMap.put("executeTime", executeTime);
        formMap.put("doctorName", doctorName);
        formMap.put("remark", remark);

        // Sends the paths as stored, already rewritten on Android Q and above by
        // pictureResultListener.
        List<LocalMedia> originList = addImgAdapter.getImages();
        List<String> images = new ArrayList<>();
        for (LocalMedia media : originList) images.add(media.getPath());

        if (receiptPresenter != null)
            receiptPresenter.submitForm(formMap, images);
    }

    private void loadApptData() {
        // Without a launch bundle, no patient fields are shown and appointId stays null.
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            String string = bundle.getString("data");
            showApptBean(string);
        }
    }

    private void showApptBean(String string) {
        if (!TextUtils.isEmpty(string)) {
            // Parses the appointment JSON and fills the patient fields. appointId is kept for the
            // later load and submit.
            ApptBean bean = JsonUtils.fromJson(string, ApptBean.class, false);
            appointId = bean.getAppointId();
            txvAddress.setText(bean.getAddress());
            txvAge.setText(bean.getAgeText());
            txvFirstName.setText(bean.getLastName());
            txvName.setText(bean.getSickName());
            txvSex.setText(bean.getSexText());
            txvPhone.setText(bean.getTelPhone());

            // The apply time is parsed and reformatted with format 7. That is the same pattern
            // mOptionTime passes to the time dialog, so the preset value can be reopened in it.
            Date startTime = DateUtil.parse(bean.getApplyTime());
            String executeTime = DateUtil.format(startTime, 7);
            txvRezDatetime.setText(executeTime);
        }
    }

    private void showApptInfo(ApptInfo info) {
        txvDescription.setText(info.getContent());

        if (!TextUtils.isEmpty(info.getUrl())) {
            // The URL field holds comma-separated image URLs. When it is empty, the grid keeps
            // whatever it showed before.
            List<String> revealImages = Arrays.asList(info.getUrl().split(","));
            revealImgAdapter.setImages(revealImages);
        }
    }

    private void initReceiptService() {
        receiptPresenter = new ApptPresenter(this);
        // Both branches end the refresh, so the pull-to-refresh indicator never stays spinning
        // after a load.
        receiptPresenter.setInfoListener(new ApptPresenter.InfoListener() {
            @Override
            public void onInfoLoaded(ApptInfo info) {
                refreshLayout.finishRefresh();
                showApptInfo(info);
            }

            @Override
            public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });
        receiptPresenter.setMessageListener(new ApptPresenter.MessageListener() {
            @Override
            public void onMessage(String message) {
                // Any message after a submit closes ActWaitAppt in the activity stack and then
                // this screen. The message text is not used.
                ActivityStack.getInstance().finishByClass(ActWaitAppt.class);
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fill_receipt);
        ButterKnife.bind(this);

        // The order matters: the views are wired first and the presenter last. It must exist
        // before clearFirstLoad triggers the first refresh.
        initView();
        loadApptData();
        initAdapters();
        initReceiptService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent leaves the current department selection unchanged.
        if (data == null) return;

        switch (resultCode) {
            case Activity.RESULT_OK: {
                if (requestCode == 1101) {
                    // The picker returns the department as JSON under "data". Its name is
                    // displayed and its id goes into the tag read by mFillReceipt and mRezDept.
                    OptionDept dept = JsonUtils.fromJson(data.getStringExtra("data"),
                            OptionDept.class, false);
                    txvRezDept.setText(dept.getDeptName());
                    txvRezDept.setTag(dept.getId());
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work when the screen is destroyed. The null check covers the
        // case where onCreate never reached initReceiptService.
        if (receiptPresenter != null)
            receiptPresenter.dispose();
    }
}
