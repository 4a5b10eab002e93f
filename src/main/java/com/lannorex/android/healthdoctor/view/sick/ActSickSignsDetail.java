/*
 * Shows one patient's profile, group tags, level label, doctor and vital-sign history, keyed by
 * the sickId read from the launch bundle. Each pull-to-refresh, including the automatic one in
 * onResume, asks SickDetailPresenter for the profile and SickSignsPresenter for the signs and
 * alarms. Their listener callbacks fill the views and end the refresh. Live readings arrive as
 * EventBus events on a background thread and are passed to a main-thread Handler before any view
 * is touched. Changes to label or groups go through SickDetailPresenter, whose result callbacks
 * start another refresh so the page reloads.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.content.Intent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quararo.androidx.basicframe.view.scroll.LNestedScrollview;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.LevelLabel;
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.model.bean.sick.SickHisSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSignsDetail;
import com.lannorex.android.healthdoctor.view.dialog.LabelOptionDialog;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.option.ActOptionManager;
import com.lannorex.android.healthdoctor.view.sick.adapter.BasicDiseaseAdapter;
import com.lannorex.android.healthdoctor.view.sick.adapter.HisSignsAdapter;
import com.lannorex.android.healthdoctor.view.sick.adapter.HisSignsExAdapter;
import com.lannorex.android.healthdoctor.view.sick.adapter.SickGroupAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitRecord;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.util.toast.ToastUtil;
import app.health.holder.SickSignsHolder;
import app.presenter.SickDetailPresenter;
import app.presenter.SickSignsPresenter;
import app.health.mapping.HealthMapper;
import app.utils.ClickUtil;
import e.h.a.a.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActSickSignsDetail extends ActBase {

    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_age1)
    public TextView txvAge1;
    @BindView(R.id.txv_phone1)
    public TextView txvPhone1;

    @BindView(R.id.card_view_label)
    public CardView cardViewLabel;
    @BindView(R.id.txv_level_label)
    public TextView txvLevelLabel;

    @BindView(R.id.imv_add_label)
    public ImageView imvAddLabel;
    @BindView(R.id.imv_add_doctor)
    public ImageView imvAddDoctor;
    @BindView(R.id.txv_health_doctor)
    public TextView txvHealthDoctor;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.txv_address)
    public TextView txvAddress;
    @BindView(R.id.txv_remark)
    public TextView txvRemark;

    @BindView(R.id.recycler_disease)
    public RecyclerView recyclerDisease;

    @BindView(R.id.btn_contact)
    public Button btnContact;
    @BindView(R.id.btn_health_doctor)
    public RelativeLayout btnHealthDoctor;
    @BindView(R.id.btn_level_label)
    public RelativeLayout btnLevelLabel;

    @BindView(R.id.card_signs)
    public CardView cardSigns;
    @BindView(R.id.view_bg_heart)
    public View viewBgHeart;
    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate;
    @BindView(R.id.view_bg_temp)
    public View viewBgTemp;
    @BindView(R.id.txv_body_temp)
    public TextView txvBodyTemp;
    @BindView(R.id.view_bg_breath)
    public View viewBgBreath;
    @BindView(R.id.txv_breath_rate)
    public TextView txvBreathRate;
    @BindView(R.id.view_blood_pressure)
    public View viewBloodPressure;
    @BindView(R.id.txv_blood_pressure)
    public TextView txvBloodPressure;
    @BindView(R.id.view_blood_oxygen)
    public View viewBloodOxygen;
    @BindView(R.id.txv_blood_oxygen)
    public TextView txvBloodOxygen;

    @BindView(R.id.recycler_group)
    public RecyclerView recyclerGroup;

    @BindView(R.id.txv_heart_rate1)
    public TextView txvHeartRate1;
    @BindView(R.id.txv_body_temp1)
    public TextView txvBodyTemp1;
    @BindView(R.id.txv_breath_rate1)
    public TextView txvBreathRate1;
    @BindView(R.id.txv_blood_pressure1)
    public TextView txvBloodPressure1;
    @BindView(R.id.txv_blood_oxygen1)
    public TextView txvBloodOxygen1;

    @BindView(R.id.cls_signs_user)
    public ConstraintLayout clsSignsUser;
    @BindView(R.id.recycler_signs)
    public RecyclerView recyclerSigns;

    @BindView(R.id.recycler_signs_ex)
    public RecyclerView recyclerSignsEx;

    @BindView(R.id.scroll_view)
    public LNestedScrollview scrollView;
    @BindView(R.id.inc_head_layout)
    public ConstraintLayout incHeadLayout;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_more)
    public ImageView imvMore;

    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;

    /**
     * sickId is set in onCreate from the launch bundle and is the key for every load, submit and
     * event filter. phone is copied from the last loaded profile in bindSickInfo and stays null
     * until the first load returns.
     */
    public String sickId, phone;

    /**
     * Header fade distance in pixels, read from a dimension resource in initView; scrollListener
     * compares scrollY against it.
     */
    public float headHeight;

    public BasicDiseaseAdapter diseaseAdapter;
    public SickGroupAdapter groupAdapter;
    public HisSignsAdapter hisSignsAdapter;
    public HisSignsExAdapter hisSignsExAdapter;

    public SickSignsPresenter signsDetailPresenter;
    public SickDetailPresenter sickPresenter;

    /**
     * Created on the thread that runs onCreate, so its messages are handled on the main thread
     * where views may be updated.
     */
    public Handler handler;

    /**
     * Runs on an EventBus background thread because of ThreadMode.ASYNC, so it must not touch
     * views. It drops readings for other patients by comparing ids and posts the matching
     * SickSigns to handler. It depends on initHandler having run in onCreate before any event is
     * delivered.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetSignsData(SickSignsHolder holder){
        if (!TextUtils.equals(sickId, holder.getSickSigns().getSickId()))
            return;

        // handleMessage ignores what and casts obj straight to SickSigns, so only SickSigns
        // objects may be sent to this handler.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = holder.getSickSigns();
        handler.sendMessage(message);
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view){
        onBackPressed();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and the user still places the
     * call, so no call permission is needed. phone comes from the last loaded profile, so a tap
     * before the first load passes null to ClickUtil.isMobile.
     */
    @OnClick(R.id.btn_contact)
    public void callSick(View view){
        if (ClickUtil.isMobile(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, "暂无联系方式");
        }
    }

    /**
     * Opens ActOptionManager for this one patient. The id goes under the key sickIds, and the name
     * is read from the name view, so it is whatever bindSickInfo last displayed.
     */
    @OnClick(R.id.btn_health_doctor)
    public void changeDoctor(View view){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMigrate", false);
        bundle.putString("sickIds", sickId);
        bundle.putString("sickName", txvName.getText().toString());
        startModule(ActOptionManager.class, bundle, false);
    }

    /**
     * The dialog gets the sickId to work with, and the chosen label's id is sent through
     * sickPresenter.submitRemark together with that sickId.
     */
    @OnClick(R.id.btn_level_label)
    public void changeLabel(View view){
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        LabelOptionDialog.show(this, getSupportFragmentManager(), bundle, new LabelOptionDialog.LabelSelectListener() {
            @Override
            public void onLabelSelected(LevelLabel label) {
                sickPresenter.submitRemark(sickId, label.getId());
            }
        }, isResumed());
    }

    /**
     * Built on the first tap of the more button and reused afterwards. Its strings must match the
     * case labels in onOptionSelected exactly, because the switch compares the selected text.
     */
    public List<String> moreOptions;
    @OnClick(R.id.imv_more)
    public void headMore(View view){

        if (moreOptions == null){
            moreOptions = new ArrayList<>();
            moreOptions.add("访视记录");
            moreOptions.add("健康档案");
            moreOptions.add("预约门诊");
            moreOptions.add("特例设置");
            moreOptions.add("解除绑定");
        }

        OptionDialog.show(this, getSupportFragmentManager(), isResumed(), moreOptions, new OptionDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String text) {
                // The menu is closed before any option is acted on, including the option that only
                // shows a toast.
                dialog.close(isResumed());

                // Each launched screen reads the patient from the sickId key. For the unbind
                // option the same bundle also carries title, msg and data for ConfirmDialog, with
                // data holding sickId.
                Bundle bundle = new Bundle();
                bundle.putString("sickId", sickId);
                switch (text){
                    case "访视记录": startModule(ActVisitRecord.class, bundle, false); break;
                    case "健康档案": startModule(ActHealthFile.class, bundle, false); break;
                    case "预约门诊": ToastUtil.showToast(ActSickSignsDetail.this, "功能暂未开放..."); break;
                    case "特例设置": startModule(ActSignsParam.class, bundle, false); break;
                    case "解除绑定":
                        bundle.putString("title", "解除绑定患者");
                        bundle.putString("msg", "您确定要将“" + txvName.getText().toString() + "”移出健管成员");
                        bundle.putString("data", sickId);
                        ConfirmDialog.show(ActSickSignsDetail.this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm(String id, String name, String data) {
                            }
                        }, isResumed());
                        break;
                }

            }
        }, view);
    }

    /**
     * Both presenters are created together in initPresenters, so the null check on
     * signsDetailPresenter also covers sickPresenter and stops a refresh that fires before they
     * exist. The two loads run side by side, and each success or failure callback calls
     * finishRefresh, so the indicator stops when the first one answers.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout layout) {
            layout.setEnableLoadMore(false);
            if (signsDetailPresenter != null) {
                sickPresenter.loadSickInfo(sickId);
                signsDetailPresenter.loadSickSignsDetail(sickId, null, null);
            }
        }
    };

    // Fades the header background in while the page scrolls up to the header height
    public LNestedScrollview.ScrollViewListener scrollListener = new LNestedScrollview.ScrollViewListener() {
        // scrollY is an int and headHeight a float, so the division is done in floats. With
        // headHeight 200 and scrollY 50, alpha is 0.25 * 255 = 63.75, cast to 63. From headHeight
        // onward the header uses a fixed color resource. If headHeight were 0, any positive scroll
        // skips the middle branch and goes straight to the resource.
        @Override
        public void onScrolled(LNestedScrollview scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY <= 0){
                incHeadLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            else if (scrollY < headHeight){
                float alpha = (scrollY / headHeight) * 255;
                incHeadLayout.setBackgroundColor(Color.argb((int) alpha, 108, 98, 232));
            }
            else{
                incHeadLayout.setBackgroundResource(2131099710);
            }
        }
    };

    /**
     * Sets up the shared header bar and registers the refresh and scroll listeners. The refresh
     * listener is attached before the presenters exist, which is why onRefresh checks for null.
     */
    public final void initView(){
        txvTitle.setText("");
        imvBack.setVisibility(View.VISIBLE);
        imvMore.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.GONE);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        // getDimension returns pixels, which matches the pixel scrollY values given to
        // scrollListener. It is read before the scroll listener is attached, so the first scroll
        // event already has a height.
        headHeight = getResources().getDimension(2131165464);

        scrollView.setScrollViewListener(scrollListener);
    }

    /**
     * Creates the four adapters and their layouts. Disease names and group tags use wrapping
     * flexbox rows, history signs use a two-column grid, and alarms use a vertical list.
     */
    public final void initRecyclerViews(){
        diseaseAdapter = new BasicDiseaseAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerDisease.setLayoutManager(flexboxLayoutManager);
        recyclerDisease.setAdapter(diseaseAdapter);

        hisSignsAdapter = new HisSignsAdapter(new HisSignsAdapter.OnSignClickListener() {
            @Override
            public void onSignClick(SickHisSigns sign) {

            }
        });
        recyclerSigns.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerSigns.setAdapter(hisSignsAdapter);

        groupAdapter = new SickGroupAdapter(new SickGroupAdapter.OnGroupActionListener() {
            @Override
            public void onAddClick() {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", sickId);
                // Request code 100 is the one onActivityResult checks before adding the chosen
                // group.
                startModuleForResult(ActGroupManager.class, 100, bundle);
            }

            @Override
            public void onGroupClick(SickGroup group) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "您选择了分组");
                bundle.putString("msg", "您确定要将该患者移除“" + group.getGroupName() + "”分组？");
                // The group id goes into the dialog's data field and comes back as the data
                // argument of onConfirm, which passes it to submitTag together with sickId.
                bundle.putString("data", group.getId());
                ConfirmDialog.show(ActSickSignsDetail.this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm(String id, String name, String data) {
                        if (sickPresenter != null){
                            sickPresenter.submitTag(sickId, data);
                        }
                    }
                }, isResumed());
            }
        });

        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(this);
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager1.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        // Turned off so the group list scrolls with the outer scroll view instead of on its own.
        recyclerGroup.setNestedScrollingEnabled(false);
        recyclerGroup.setLayoutManager(flexboxLayoutManager1);
        recyclerGroup.setAdapter(groupAdapter);

        hisSignsExAdapter = new HisSignsExAdapter(new HisSignsExAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SickExSigns sick) {

            }
        });
        recyclerSignsEx.setLayoutManager(new LinearLayoutManager(this));
        recyclerSignsEx.setAdapter(hisSignsExAdapter);
    }

    /**
     * Leaves sickId null when the activity was started without a launch bundle. If the bundle
     * lacks the key, sickId gets the empty default.
     */
    public final void readSickIdFromIntent(){
        Bundle bundle = getLaunchBundle();
        if (bundle == null)
            return;

        sickId = bundle.getString("sickId", "");
    }

    /**
     * Handles the group picked in ActGroupManager by passing updateText the full group id list for
     * the patient, with the new group first and then each group already in groupAdapter. For
     * example, picking g3 while g1 and g2 are shown gives {"sickId":…, "list":["g3","g1","g2"]}.
     * Nothing here removes an id the adapter already holds, so picking a group that is already
     * shown lists it twice. A JSONException is only printed and no update is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;

        if (resultCode == RESULT_OK && requestCode == 100) {
            String groupJson = data.getStringExtra("groupJson");
            SickGroup group = JsonUtils.fromJson(groupJson, SickGroup.class, false);

            JSONObject top = new JSONObject();
            try {
                top.put("sickId", sickId);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(group.getId());
                for (int i = 0, count = groupAdapter.getDataSize(); i < count; i++) {
                    SickGroup item = groupAdapter.getItem(i);
                    jsonArray.put(item.getId());
                }
                top.put("list", jsonArray);
                if (sickPresenter != null) {
                    sickPresenter.updateText(top.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The order matters. Views are bound before initView touches them, sickId is read before any
     * adapter or presenter callback uses it, and the handler is created on the main thread. No
     * data is loaded here; the first load comes from autoRefresh in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492941);
        ButterKnife.bind(this);

        initView();
        readSickIdFromIntent();
        initRecyclerViews();
        initPresenters();
        initHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signsDetailPresenter != null)
            signsDetailPresenter.dispose();
    }

    /**
     * autoRefresh runs on every resume, so the page reloads after returning from any screen it
     * opened, including the group picker and the option manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    /**
     * Each message is taken as a SickSigns posted by mGetSignsData and drawn on the main thread.
     */
    public final void initHandler(){
        handler = new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                SickSigns sign = (SickSigns) msg.obj;
                updateVitalSigns(sign);
            }
        };
    }

    /**
     * Connects both presenters to this screen. Loaded data is bound in the success callbacks, and
     * both success and failure end the refresh indicator. Each change message is shown as a toast
     * and followed by a full refresh, so the page is reloaded after every change.
     */
    public final void initPresenters(){
        signsDetailPresenter = new SickSignsPresenter(this);
        signsDetailPresenter.setDetailListener(new SickSignsPresenter.SickDetailListener() {
            @Override
            public void onDetailLoaded(SickSignsDetail signsDetail) {
                refreshLayout.finishRefresh();
                // The history grid gets the vital-sign list, and the alarm list goes to the alarm
                // adapter.
                hisSignsAdapter.setItems(signsDetail.getVitalSignDtoList());
                hisSignsExAdapter.setItems(signsDetail.getAlarmList());
            }

            @Override
            public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });

        sickPresenter = new SickDetailPresenter(this);
        sickPresenter.attachView(new SickDetailPresenter.EmptyView() {

        });
        sickPresenter.setSickInfoListener(new SickDetailPresenter.SickInfoListener() {
            @Override
            public void onInfoLoaded(SickInfo sickInfo) {
                refreshLayout.finishRefresh();
                bindSickInfo(sickInfo);
            }

            @Override
            public void onEmpty() {
                refreshLayout.finishRefresh();
            }
        });
        sickPresenter.setTextListener(new SickDetailPresenter.TextListener() {
            @Override
            public void onText(String msg) {
                ToastUtil.showToast(ActSickSignsDetail.this, msg);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTextUpdated(String msg) {
                ToastUtil.showToast(ActSickSignsDetail.this, msg);
                refreshLayout.autoRefresh();
            }
        });

        sickPresenter.setResultListener(new SickDetailPresenter.ResultListener() {
            @Override
            public void onResult(String msg) {
                refreshLayout.autoRefresh();
                ToastUtil.showToast(ActSickSignsDetail.this, msg);
            }
        });
    }

    /**
     * Fills the profile views from a loaded SickInfo and stores phone for callSick. It runs on
     * every refresh, so the label and doctor branches set both the shown and the hidden state of
     * their views.
     */
    public void bindSickInfo(SickInfo info){

        phone = info.getPhone();

        txvName.setText(info.getSickName());
        txvAddress.setText(info.getAddress());

        txvPhone.setText(info.getPhone());
        txvSex.setText(info.getSexText());
        txvRemark.setText(info.getNote());
        txvAge.setText(info.mGetAgeText());

        // Disease names arrive as one comma-joined string; for example "a,b" becomes ["a","b"].
        // When the string is empty or null the adapter is not called, so names from an earlier
        // load stay on screen.
        if (!TextUtils.isEmpty(info.getDiseaseName())) {
            String[] diseases = info.getDiseaseName().split(",");
            List<String> diseaseList = new ArrayList<>(diseases.length);
            Collections.addAll(diseaseList, diseases);
            diseaseAdapter.setNames(diseaseList);
        }

        groupAdapter.setGroups(info.getGroupList());

        String tag = info.getTagName();
        if (TextUtils.isEmpty(tag)){
            imvAddLabel.setVisibility(View.VISIBLE);
            txvLevelLabel.setVisibility(View.GONE);
        }
        else{
            // The card color is looked up by label text through HealthMapper, which returns a
            // color resource id for ContextCompat.
            cardViewLabel.setCardBackgroundColor(ContextCompat.getColor(this, HealthMapper.colorResourceForLabel(tag)));
            imvAddLabel.setVisibility(View.GONE);
            txvLevelLabel.setVisibility(View.VISIBLE);
            txvLevelLabel.setText(tag);
        }

        // With no doctor the add icon is shown and the name cleared, so a doctor removed since the
        // last load no longer appears.
        if (TextUtils.isEmpty(info.getDoctorName())){
            imvAddDoctor.setVisibility(View.VISIBLE);
            txvHealthDoctor.setText("");
        }
        else{
            imvAddDoctor.setVisibility(View.GONE);
            txvHealthDoctor.setText(info.getDoctorName());
        }

        // Glide refuses to start a load for a destroyed activity, so the avatar is skipped when
        // the info arrives after the screen has closed.
        if (isDestroyed())
            return;

        // The same drawable is used while loading and when the load fails, and CircleCrop makes
        // the avatar round.
        Glide.with(this).load(info.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(2131623983)
                .error(2131623983)
                .into(imvHead);

    }

    /**
     * Called only from the handler on the main thread. It sets the heart-rate and breath-rate
     * texts from the live reading.
     */
    public final void updateVitalSigns(SickSigns sign){
        txvHeartRate.setText(sign.getHeart());
        txvBreathRate.setText(sign.getBreath());
    }

}
