/*
 * Shows an appointment that is waiting for a receipt. The patient header comes from the launch
 * JSON, and a pull-to-refresh reload fills the condition, images, recommended hospital and
 * department, time and assistance remark. Each onResume starts autoRefresh, whose listener calls
 * loadApptInfo with appointId. Both presenter outcomes stop the refresh animation. onCreate sets
 * appointId and apptPresenter before the first onResume can trigger a load.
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
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import app.presenter.ApptPresenter;
import e.h.a.a.json.JsonUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 待 回执
 */
public class ActWaitReceipt extends ActBase {

    /**
     * Assigned by ActWaitReceipt_ViewBinding during ButterKnife.bind in onCreate.
     */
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

    @BindView(R.id.txv_org_name)
    public TextView txvOrgName;
    @BindView(R.id.txv_dept_name)
    public TextView txvDeptName;
    @BindView(R.id.txv_loveCar_text)
    public TextView txvLoveCarText;
    /**
     * Hidden unless the loaded info has assistStatus 1.
     */
    @BindView(R.id.cardView_car)
    public CardView cardViewCar;
    /**
     * Found through the swipe_refresh_layout id; pulling it down or calling autoRefresh reaches
     * refreshListener.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public RevealImgAdapter imgAdapter;

    public ApptPresenter apptPresenter;

    /**
     * Filled by fillFromJson and read on every refresh; it stays null when the screen starts
     * without data.
     */
    public String appointId; //预约id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loadData must run before onResume so the first automatic refresh has an appointId.
        // initPresenter must also run there, because refreshListener calls apptPresenter directly.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wait_receipt);
        ButterKnife.bind(this);
        initView();
        loadData();
        initAdapter();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apptPresenter is set only in initPresenter, so it is checked before dispose.
        if (apptPresenter != null)
            apptPresenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the info every time the screen becomes visible again, for example when returning
        // from the dialer.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        txvTitle.setText("等待回执");
        imvBack.setVisibility(View.VISIBLE);

        refreshLayout.setEnableRefresh(true); //启用下拉
        // refreshListener is a field initializer, so it already exists when initView registers it.
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void initAdapter() {
        imgAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnRevealImgListener() {
            @Override
            public void onImgClick(String url) {
                // Blank image entries are ignored instead of opening an empty preview.
                if (TextUtils.isEmpty(url))
                    return;
                BigImgDialog.show(ActWaitReceipt.this, getSupportFragmentManager(), url,
                        null, isPageResumed());
            }
        });
        // Three columns; seven images fill two rows of three and one of one.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imgAdapter);
    }

    public final void loadData() {
        // Without a launch bundle the header stays at its layout defaults.
        Bundle bundle = getLaunchBundle();
        if (bundle == null)
            return;
        String json = bundle.getString("data");
        fillFromJson(json);
    }

    public final void fillFromJson(String json) {
        // A null or empty string returns before any view is changed.
        if (TextUtils.isEmpty(json))
            return;
        ApptBean bean = JsonUtils.fromJson(json, ApptBean.class, false);
        appointId = bean.getAppointId(); //带出预约id

        txvAddress.setText(bean.getAddress());
        txvAge.setText(bean.getAgeText());
        txvFirstName.setText(bean.getLastName()); //lastName
        txvName.setText(bean.getSickName()); //sickName
        txvSex.setText(bean.getSexText());
        txvPhone.setText(bean.getTelPhone()); //用户手机号

        // No avatar URL hides the image. Otherwise Glide loads it circle-cropped, with one
        // drawable as both placeholder and error image.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            imvHead.setVisibility(View.GONE);
        } else {
            imvHead.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(bean.getAvatar()) //头像url
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(2131623960)
                    .error(2131623960)
                    .into(imvHead);
        }
    }



    //=================================== click ===================================

    @OnClick(R.id.imv_back)
    public void onReturnPage(View v) {
        // Taps rejected by ClickUtil.isValidClick with 1000L are ignored.
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        onBackPressed();
    }

    @OnClick(R.id.frg_contact)
    public void onContact(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;

        // Dials the number shown in the header. If that text is empty, a toast is shown instead.
        String phone = txvPhone.getText().toString();
        if (ClickUtil.hasText(phone) == false) {
            ToastUtil.showToast(this, "暂无联系方式");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    //=================================== presenter =============================================

    public final void initPresenter() {
        // No load is started here. The first load comes from autoRefresh in onResume, and every
        // later one from a refresh.
        apptPresenter = new ApptPresenter(this);
        apptPresenter.setInfoListener(new ApptPresenter.InfoListener() {
            @Override
            public void onInfoLoaded(ApptInfo data) {
                // finishRefresh is called on success and on failure, so the spinner stops either
                // way.
                refreshLayout.finishRefresh(); //关闭刷新
                showInfo(data);
            }

            @Override
            public void onFailure() {
                refreshLayout.finishRefresh(); //关闭刷新
            }
        });
    }


    /** 下拉刷新 */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Called on each pull or autoRefresh. It relies on initPresenter having run;
            // apptPresenter is null before that.
            apptPresenter.loadApptInfo(appointId);
        }
    };


    /**
     * Unlike ActWaitAppt, the reserve time here comes from the loaded ApptInfo and not from the
     * launch JSON.
     */
    public final void showInfo(ApptInfo data) {
        // 病情信息
        txvDescription.setText(data.getContent());
        // A comma-separated url such as "x.png,y.png" yields two images. An empty url keeps
        // whatever images the adapter already holds.
        if (TextUtils.isEmpty(data.getUrl()) == false) {
            String[] array = data.getUrl().split(",");
            List<String> list = Arrays.asList(array);
            imgAdapter.setImages(list);
        }

        txvOrgName.setText(data.getOrgName()); //推荐医院
        txvDeptName.setText(data.getDeptName()); //推荐科室

        Date date = DateUtil.parse(data.getApplyTime());
        txvReserveTime.setText(DateUtil.format(date, 7));
        // assistStatus 1 shows the assistance card; 0 or any other value hides it. The remark text
        // is set in both cases.
        cardViewCar.setVisibility(
                data.getAssistStatus() == 1 ? View.VISIBLE : View.GONE);
        txvLoveCarText.setText(data.getAssistRemark()); //协助备注
    }
}
