/*
 * Shows one visit record identified by the recordId string from the launch bundle. onCreate binds
 * the views, reads the id, sets up a three-column image grid and creates a SickDetailPresenter.
 * Each onResume starts a pull refresh; its listener asks the presenter for the record. The
 * presenter's callback ends the refresh and fills the date, visit type, visitor, content, image
 * and feedback views through showRecord. Tapping an image opens it in BigImgDialog, the back icon
 * leaves the page, and the presenter is disposed in onDestroy.
 */
package com.lannorex.android.healthdoctor.view2.visit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.VisitRecord;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.service.adapter.RevealImgAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.presenter.SickDetailPresenter;
import app.health.mapping.HealthMapper;

import java.util.Arrays;
import java.util.List;

public class ActVisitDetail extends ActBase {
    @BindView(R.id.imvBack)
    ImageView imvBack;
    @BindView(R.id.txvTitle)
    TextView txvTitle;
    @BindView(R.id.txvVisitStart)
    TextView txvVisitStart;
    @BindView(R.id.txvVisitEnd)
    TextView txvVisitEnd;
    @BindView(R.id.txvVisitWay)
    TextView txvVisitWay;
    @BindView(R.id.txvVisitor)
    TextView txvVisitor;
    @BindView(R.id.txvRecordMsg)
    TextView txvRecordMsg;
    @BindView(R.id.recyclerViewImg)
    RecyclerView recyclerViewImg;
    @BindView(R.id.txvEvaluate)
    TextView txvEvaluate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in onCreate. Every refresh goes through it, and it is disposed in onDestroy.
     */
    private SickDetailPresenter visitLoader;
    /**
     * Stays null if the page was started without a launch bundle. With a bundle that lacks the
     * recordId key, or maps it to null, it becomes the empty string.
     */
    private String recordId;

    private RevealImgAdapter imgAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visit_detail);
        ButterKnife.bind(this);

        // initView registers refreshListener. That field is initialized when the object is
        // constructed, so it is already non-null here.
        initView();
        initRecordId();

        initImgList();
        // The presenter is created last in onCreate. Refreshes only start in onResume, which runs
        // after onCreate, so the refresh listener finds it set.
        initVisitLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (visitLoader != null) {
            visitLoader.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and calls refreshListener. The record is therefore
        // reloaded each time the page returns to the foreground, not just on first open.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        txvTitle.setText("访视详情");

        imvBack.setVisibility(View.VISIBLE);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    private void initImgList() {
        imgAdapter = new RevealImgAdapter(this, new RevealImgAdapter.OnRevealImgListener() {
            @Override
            public void onImgClick(String imgUrl) {
                // Empty entries can reach here from the comma split in showRecord, for example the
                // middle item of "a,,b". They are ignored.
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                BigImgDialog.show(ActVisitDetail.this, getSupportFragmentManager(),
                        imgUrl, null, ActVisitDetail.this.isPageResumed());
            }
        });

        // Three images per row.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewImg.setAdapter(imgAdapter);
    }

    private void initVisitLoader() {
        visitLoader = new SickDetailPresenter(this);
        visitLoader.setVisitRecordListener(new SickDetailPresenter.VisitRecordListener() {
            @Override
            public void onRecordLoaded(VisitRecord record) {
                // The refresh is finished in both callbacks, so the header stops whether or not a
                // record came back. onNoRecord leaves the previously shown values in place.
                refreshLayout.finishRefresh();
                showRecord(record);
            }

            @Override
            public void onNoRecord() {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void initRecordId() {
        Bundle args = getLaunchBundle();
        if (args != null) {
            recordId = args.getString("recordId", "");
        }
    }

    /**
     * recordId is passed to the presenter exactly as read, including null when there was no launch
     * bundle.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (visitLoader != null) {
                visitLoader.loadVisitRecord(recordId);
            }
        }
    };

    private void showRecord(VisitRecord record) {
        // Both the start and end texts are derived from createTime, parsed separately for each and
        // formatted with DateUtil style codes 7 and 2. The end text also gets a fixed suffix.
        String visitDate = DateUtil.format(
                DateUtil.parse(record.getCreateTime()), 7);
        txvVisitStart.setText(visitDate);

        String visitEndDate = DateUtil.format(
                DateUtil.parse(record.getCreateTime()), 2) + "截止";
        txvVisitEnd.setText(visitEndDate);

        int timeWay = record.getVisitType();
        // A visit type of 1 or 2 selects one of the two labels; any other value shows an empty
        // string.
        txvVisitWay.setText(timeWay == 1 ? "入户访视" : timeWay == 2 ? "电话访视" : "");

        // The visitor's name followed by the role label from HealthMapper, inside full-width
        // brackets.
        String visitor = record.getUserName() +
                "【" + HealthMapper.roleLabel(record.getUserType()) + "】";
        txvVisitor.setText(visitor);

        txvRecordMsg.setText(record.getContent());

        // Images arrive as one comma-separated URL string: "a.jpg,b.jpg" yields two grid items,
        // and String.split drops trailing empty pieces. When the string is null or empty, the
        // adapter is not called and keeps whatever it showed before.
        if (!TextUtils.isEmpty(record.getUrl())) {
            List<String> imgList = Arrays.asList(
                    record.getUrl().split(","));
            imgAdapter.setImages(imgList);
        }

        // Status 0 takes precedence over helpful, so the not-yet-answered label appears whatever
        // helpful holds. Otherwise helpful 1 gives the positive label, and any other value (for
        // example 0) gives the negative one.
        String evaluate = record.getStatus() == 0 ? "未反馈" :
                record.getHelpful() == 1 ? "有帮助" : "没帮助";
        txvEvaluate.setText(evaluate);
    }

    @OnClick(R.id.imvBack)
    void onReturnPage(View view) {
        // Taps that ClickUtil.isValidClick rejects for this view with 1000L are dropped before
        // going back.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        onBackPressed();
    }
}
