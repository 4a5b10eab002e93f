/*
 * Shows a confirmed appointment: the launch bundle's "data" JSON fills the patient header and
 * supplies the appointment id, and every refresh asks ApptPresenter to load the ApptInfo for that
 * id. The presenter's listener ends the refresh and passes the result to showInfo, which fills the
 * institution, doctor, time, two image grids and the assistance card. onCreate binds views, reads
 * the bundle, builds adapters and creates the presenter in that order. onResume then calls
 * autoRefresh, so the loaded details appear after the screen is resumed.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.content.Intent;
import com.bumptech.glide.request.RequestOptions;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.model.bean.service.ApptInfo;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.service.adapter.RevealImgAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import app.presenter.ApptPresenter;

import java.util.Arrays;
import java.util.List;

public class ActApptReceipt extends ActBase {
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
    @BindView(R.id.txv_description)
    public TextView txvDescription;

    @BindView(R.id.txv_org_name)
    public TextView txvOrgName;
    @BindView(R.id.txv_dept_name)
    public TextView txvDeptName;
    @BindView(R.id.txv_doctor_name)
    public TextView txvDoctorName;
    @BindView(R.id.txv_rez_time)
    public TextView txvRezTime;

    @BindView(R.id.txv_note)
    public TextView txvNote;
    @BindView(R.id.recycler_view_note)
    public RecyclerView recyclerViewNote;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.txv_love_car_text)
    public TextView txvLoveCarText;

    @BindView(R.id.card_view_car)
    public CardView cardViewCar;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Grid adapter for the appointment's own pictures, filled from ApptInfo.getUrl in showInfo.
     */
    public RevealImgAdapter imageAdapter;

    /**
     * Grid adapter for the pictures in the note section, filled from ApptInfo.getExecuteUrl in
     * showInfo.
     */
    public RevealImgAdapter noteImageAdapter;

    public ApptPresenter presenter;

    /**
     * Set only by fillFromJson; if the bundle has no "data" string it stays null and each refresh
     * passes null to loadApptInfo.
     */
    public String appointId;

    /**
     * refreshListener is a field initializer, so it already exists when onCreate calls this method
     * and is not null when attached.
     */
    public final void initView() {
        txvTitle.setText("预约成功");
        imvBack.setVisibility(View.VISIBLE);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Both adapters show images three per row and open the same enlarged-image dialog; an empty
     * url is ignored so no dialog opens for a blank cell.
     */
    public final void initAdapters() {
        imageAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnRevealImgListener() {
            @Override
            public void onImgClick(String url) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                BigImgDialog.show(ActApptReceipt.this, getSupportFragmentManager(), url, null, isPageResumed());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imageAdapter);

        noteImageAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnRevealImgListener() {
            @Override
            public void onImgClick(String url) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                BigImgDialog.show(ActApptReceipt.this, getSupportFragmentManager(), url, null, isPageResumed());
            }
        });
        recyclerViewNote.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewNote.setAdapter(noteImageAdapter);

    }

    public final void loadData() {
        // Without a launch bundle nothing is filled and appointId keeps its null value.
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            String json = bundle.getString("data");
            fillFromJson(json);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView and loadData touch them, loadData
        // must set appointId before any refresh, and the adapters and presenter must exist before
        // onResume starts the first refresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appt_receipt);
        ButterKnife.bind(this);

        initView();
        loadData();
        initAdapters();
        initPresenter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initPresenter runs during onCreate, so the check guards only the case where onCreate did
        // not reach it.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the dialer or another screen reloads the details
        // for the same appointId.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.imv_back})
    public void onReturnPage(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    @OnClick({R.id.button_contact})
    public void onContact(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        // The number is read back from the view that fillFromJson filled, so the dial uses what
        // the header shows.
        String phone = txvPhone.getText().toString();
        if (!ClickUtil.hasText(phone)) {
            ToastUtil.showToast(this, "暂无联系方式");
            return;
        }
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    // Reloads the appointment details whenever the refresh layout refreshes
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The presenter is created in onCreate, which runs before the first autoRefresh in
            // onResume.
            presenter.loadApptInfo(appointId);
        }
    };

    /**
     * Both callbacks call finishRefresh, so the refresh indicator stops whether the load succeeds
     * or fails; only success updates the screen.
     */
    public final void initPresenter() {
        presenter = new ApptPresenter(this);
        presenter.setInfoListener(new ApptPresenter.InfoListener() {
            @Override
            public void onInfoLoaded(ApptInfo info) {
                refreshLayout.finishRefresh();
                showInfo(info);
            }

            @Override
            public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * A null or empty json leaves the header as laid out and appointId unset.
     */
    public final void fillFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ApptBean bean = JsonUtils.fromJson(json, ApptBean.class, false);
        appointId = bean.getAppointId();

        txvAddress.setText(bean.getAddress());
        txvAge.setText(bean.getAgeText());
        txvFirstName.setText(bean.getLastName());
        txvName.setText(bean.getSickName());
        txvSex.setText(bean.getSexText());
        txvPhone.setText(bean.getTelPhone());

        // A missing avatar hides the image entirely; otherwise Glide loads it circle-cropped and
        // shows the head_temp image while loading and on error.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            imvHead.setVisibility(View.GONE);
        } else {
            imvHead.setVisibility(View.VISIBLE);
            // Load the avatar into the header image
            Glide
                    .with(this)
                    .load(bean.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.head_temp)
                    .error(R.mipmap.head_temp)
                    .into(imvHead);
        }
    }

    /**
     * Runs in the presenter's success callback and needs both adapters from initAdapters.
     */
    public final void showInfo(ApptInfo info) {
        txvDescription.setText(info.getContent());
        txvNote.setText(info.getRemark());

        txvDoctorName.setText(info.getDoctorName());

        if (!TextUtils.isEmpty(info.getUrl())) {
            // The url field holds comma-separated addresses, so "a.jpg,b.jpg" becomes a list of
            // two; when the field is empty setImages is not called and the grid keeps what an
            // earlier refresh put there.
            List<String> picList = Arrays.asList(info.getUrl().split(","));
            imageAdapter.setImages(picList);
        }

        if (!TextUtils.isEmpty(info.getExecuteUrl())) {
            List<String> picList = Arrays.asList(info.getExecuteUrl().split(","));
            noteImageAdapter.setImages(picList);
        }

        txvOrgName.setText(info.getOrgName());
        txvDeptName.setText(info.getDeptName());
        txvDoctorName.setText(info.getDoctorName());
        txvRezTime.setText(DateUtil.format(DateUtil.parse(info.getExecuteTime()), 7));

        // Only a status of exactly 1 shows the assistance card; any other value hides it, though
        // its text is still set below.
        if (info.getAssistStatus() == 1) {
            cardViewCar.setVisibility(View.VISIBLE);
        } else {
            cardViewCar.setVisibility(View.GONE);
        }

        txvLoveCarText.setText(info.getAssistRemark());
    }

}
