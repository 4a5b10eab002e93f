/*
 * Shows one appointment that still needs a referral decision. loadData reads the launch bundle's
 * "data" JSON, keeps it in dataJson and fills the patient header through fillFromJson, which also
 * sets appointId. initPresenter then asks ApptPresenter for the condition text and images, which
 * showInfo puts into the image grid. The three action buttons dial the patient, submit a
 * higher-level hospital referral built from the ResOutpatientDialog result, or hand the unchanged
 * JSON to ActFillReceipt. A successful submission shows the returned message and leaves the
 * screen.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.model.bean.service.ApptInfo;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.service.adapter.RevealImgAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.ResOutpatientDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import app.presenter.ApptPresenter;
import e.h.a.a.json.JsonUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待 申请预约
 */
public class ActWaitAppt extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.txv_first_name)
    public TextView txvFirstName;
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.txv_address)
    public TextView txvAddress;

    @BindView(R.id.txv_reserve_time)
    public TextView txvReserveTime;
    @BindView(R.id.txv_description)
    public TextView txvDescription;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;


    /**
     * Built in initAdapter and filled only by showInfo; onCreate creates it before initPresenter,
     * so the adapter already exists when presenter results arrive.
     */
    public RevealImgAdapter imgAdapter;

    public ApptPresenter apptPresenter;

    /**
     * Set in fillFromJson. It is the id used by loadApptInfo and sent as "id" in the referral
     * request. It stays null when there is no launch bundle or its "data" string is empty.
     */
    public String appointId; //预约id
    /**
     * Raw launch JSON, kept only so mRezBasicOrg can forward it unchanged to ActFillReceipt.
     */
    public String dataJson; //json

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView and fillFromJson touch the views. loadData must come
        // before initPresenter, because initPresenter immediately loads with appointId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wait_appt);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        loadData();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apptPresenter is assigned only in initPresenter, so it is checked before dispose.
        if (apptPresenter != null)
            apptPresenter.dispose();
    }

    public final void initView() {
        txvTitle.setText("协助预约");
        imvBack.setVisibility(View.VISIBLE);
    }

    public final void initAdapter() {
        imgAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnRevealImgListener() {
            @Override
            public void onImgClick(String url) {
                // Blank image entries are ignored rather than opening an empty preview dialog.
                if (TextUtils.isEmpty(url))
                    return;
                BigImgDialog.show(ActWaitAppt.this, getSupportFragmentManager(), url,
                        null, isPageResumed());
            }
        });
        // Three columns; for example, five images show as one full row of three and a second row
        // of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imgAdapter);
    }

    public final void loadData() {
        Bundle bundle = getLaunchBundle();
        // Without a launch bundle nothing is filled and appointId and dataJson stay null.
        if (bundle == null)
            return;
        dataJson = bundle.getString("data");
        fillFromJson(dataJson);
    }

    public final void fillFromJson(String json) {
        // A null or empty string skips the whole fill, leaving every header view with its layout
        // defaults.
        if (TextUtils.isEmpty(json) == false) {
            ApptBean bean = JsonUtils.fromJson(json, ApptBean.class, false);
            appointId = bean.getAppointId(); //带出预约id

            txvAddress.setText(bean.getAddress());
            txvAge.setText(bean.getAgeText());
            txvFirstName.setText(bean.getLastName());
            txvName.setText(bean.getSickName());
            txvSex.setText(bean.getSexText());
            txvPhone.setText(bean.getTelPhone());

            // With no avatar URL the head image is hidden completely. Otherwise Glide loads it
            // circle-cropped, using the same drawable for the placeholder and the error image.
            if (TextUtils.isEmpty(bean.getAvatar())) {
                imvHead.setVisibility(View.GONE);
            } else {
                imvHead.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(bean.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(2131623960)
                        .error(2131623960)
                        .into(imvHead);
            }

            // The request time comes from the launch JSON here and uses format style 7, the same
            // style ActWaitReceipt.showInfo uses.
            Date date = DateUtil.parse(bean.getApplyTime());
            txvReserveTime.setText(DateUtil.format(date, 7));
        }
    }



    //=================================== click ===================================

    @OnClick(R.id.imv_back)
    public void onReturnPage(View v) {
        // When ClickUtil.isValidClick rejects the tap (it is passed 1000L), the handler does
        // nothing.
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        onBackPressed();
    }

    @OnClick(R.id.frg_contact)
    public void onContact(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;

        // The number is read back from the TextView, so it is exactly what fillFromJson displayed.
        // With no launch data it is empty and the toast is shown instead.
        String phone = txvPhone.getText().toString();
        if (ClickUtil.hasText(phone) == false) {
            ToastUtil.showToast(this, "暂无联系方式");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    /** 高等级医院 */
    @OnClick(R.id.frg_rez_high_org)
    public void mRezHighOrg(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;

        Bundle bundle = new Bundle();
        // Passes the already formatted reserve-time text, not the raw applyTime value from the
        // JSON.
        bundle.putString("expectedTime", txvReserveTime.getText().toString()); //预期就诊时间

        ResOutpatientDialog.show(ActWaitAppt.this, getSupportFragmentManager(),
                bundle, new ResOutpatientDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String organizeId, String deptId, String expectTime, String assistRemark) {
                        // The referral request is built from the dialog's hospital and department
                        // ids plus this screen's appointId.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("orgId", organizeId);
                            object.put("deptId", deptId);
                            object.put("id", appointId);
                            // A remark such as "wheelchair" gives assistStatus 1. A null or empty
                            // remark gives 0, and ActWaitReceipt shows its assistance card only
                            // for 1.
                            object.put("assistStatus", TextUtils.isEmpty(assistRemark) ? 0 : 1); //协助状态：0=无 1=有
                            object.put("assistRemark", assistRemark); //协助备注
                            // Submitting inside the try means a JSONException skips the request.
                            // The outcome arrives through the CallbackListener set in
                            // initPresenter.
                            apptPresenter.submitText(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, isPageResumed());
    }


    /** 基层医院 */
    @OnClick(R.id.frg_rez_basic_org)
    public void mRezBasicOrg(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;

        Bundle bundle = new Bundle();
        // dataJson is null here when the screen was opened without a launch bundle.
        bundle.putString("data", dataJson);
        startModule(ActFillReceipt.class, bundle, false);
    }


    //=================================== presenter ===================================

    public final void initPresenter() {
        // The info listener is registered before loadApptInfo is called, so the result has a
        // receiver. The callback listener only serves submitText calls made from the referral
        // dialog.
        apptPresenter = new ApptPresenter(this);
        apptPresenter.setInfoListener(new ApptPresenter.InfoListener() {
            @Override
            public void onInfoLoaded(ApptInfo data) {
                showInfo(data);
            }

            @Override
            public void onFailure() {

            }
        });
        // Uses the appointId that loadData set earlier in onCreate; it is null if no data was
        // passed.
        apptPresenter.loadApptInfo(appointId);

        apptPresenter.setCallbackListener(new ApptPresenter.CallbackListener() {
            @Override
            public void onSuccess(String msg) {
                // On success the server message is shown and the screen closes.
                ToastUtil.showToast(ActWaitAppt.this, msg);
                onBackPressed();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The url field is a comma-separated list: "a.jpg,b.jpg" becomes two grid items, and
     * "a.jpg,b.jpg," also gives two because split drops trailing empty parts. An empty url leaves
     * the adapter unchanged. Arrays.asList returns a fixed-size list backed by the array.
     */
    public final void showInfo(ApptInfo data) {
        // 病情信息
        txvDescription.setText(data.getContent());
        if (TextUtils.isEmpty(data.getUrl()) == false) {
            String[] array = data.getUrl().split(",");
            List<String> list = Arrays.asList(array);
            imgAdapter.setImages(list);
        }
    }
}
