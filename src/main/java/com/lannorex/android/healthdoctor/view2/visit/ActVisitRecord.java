/*
 * Lists the visit records of the patient whose sickId arrives in the launch bundle, with
 * pull-to-refresh and load-more paging. Both gestures go through one SickDetailPresenter and tag
 * each request with a code. The callbacks use that code to tell a refresh, which replaces the
 * adapter's list, from a load-more, which appends to it. While one request runs, the other gesture
 * is disabled, and the callback turns it back on. Each onResume reloads from the start. Tapping a
 * row opens ActVisitDetail with that record's id, and the header text opens ActVisitAdd with the
 * same sickId.
 */
package com.lannorex.android.healthdoctor.view2.visit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.VisitRecord;
import com.lannorex.android.healthdoctor.view2.visit.adapter.VisitRecordAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.utils.ClickUtil;
import app.presenter.SickDetailPresenter;

import java.util.List;

public class ActVisitRecord extends ActBase {
    @BindView(R.id.imvBack)
    ImageView imvBack;
    @BindView(R.id.txvTitle)
    TextView txvTitle;
    @BindView(R.id.txvHeadRight)
    TextView txvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SickDetailPresenter visitLoader;
    /**
     * Null without a launch bundle, or the empty string when the bundle lacks the key. It is
     * passed unchanged both to the presenter and to ActVisitAdd.
     */
    private String sickId;

    private VisitRecordAdapter recordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visit_record);
        ButterKnife.bind(this);

        initView();
        readSickId();

        initRecyclerView();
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
        // Reloads from the first request every time the page comes back, including after returning
        // from ActVisitAdd or ActVisitDetail, so the list is rebuilt from the start.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        txvTitle.setText("访视记录");
        txvHeadRight.setText("添加记录");

        txvHeadRight.setVisibility(View.VISIBLE);
        imvBack.setVisibility(View.VISIBLE);

        refreshLayout.setEnableRefresh(true);
        // Load-more starts enabled; the listeners toggle these flags during requests.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    private void initRecyclerView() {
        recordAdapter = new VisitRecordAdapter(this, new VisitRecordAdapter.OnVisitDetailListener() {
            @Override
            public void onVisitClick(VisitRecord record) {
                Bundle args = new Bundle();
                // The key must match the one ActVisitDetail reads with getString.
                args.putString("recordId", record.getId());

                startModule(ActVisitDetail.class, args, false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
    }

    private void initVisitLoader() {
        visitLoader = new SickDetailPresenter(this);
        visitLoader.setVisitListListener(new SickDetailPresenter.VisitListListener() {
            @Override
            public void onPageLoaded(int requestCode, List<VisitRecord> recordList) {
                // Codes other than 24 and 25 are ignored, which leaves both indicators as they
                // are.
                if (requestCode == 24) {
                    //下拉刷新
                    refreshLayout.finishRefresh();
                    // Re-enables load-more, which onRefresh turned off before sending the request.
                    refreshLayout.setEnableLoadMore(true);

                    // A refresh replaces the list, while the load-more branch below appends to it.
                    recordAdapter.setRecords(recordList);
                } else if (requestCode == 25) {
                    //上拉加载
                    refreshLayout.finishLoadMore();
                    // Mirror of the refresh branch: it undoes the setEnableRefresh(false) from
                    // onLoadMore.
                    refreshLayout.setEnableRefresh(true);

                    recordAdapter.appendRecords(recordList);
                }
            }

            @Override
            public void onPageError(int requestCode) {
                // On error, each case finishes its own loading and re-enables the other gesture,
                // leaving the list unchanged.
                if (requestCode == 24) {
                    //下拉刷新
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);

                } else if (requestCode == 25) {
                    //上拉加载
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    private void readSickId() {
        Bundle args = getLaunchBundle();
        if (args != null) {
            sickId = args.getString("sickId", "");
        }
    }

    // request code 24 marks a refresh, 25 a load-more
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        // If a load-more is still running, the refresh indicator is finished at once, yet the
        // first request below is still sent.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            }

            if (visitLoader != null) {
                // Load-more stays off until onPageLoaded or onPageError sees code 24, so a
                // load-more gesture cannot start while this request is out.
                refreshLayout.setEnableLoadMore(false);
                visitLoader.loadVisitRecordPage(sickId, 1, 24);
            }
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
            }

            if (visitLoader != null) {
                refreshLayout.setEnableRefresh(false);
                // The second argument is the current row count plus one: with 10 records shown it
                // sends 11. An empty list sends 1, the same value a refresh sends.
                visitLoader.loadVisitRecordPage(sickId, recordAdapter.getItemCount() + 1, 25);
            }
        }
    };

    @OnClick(R.id.imvBack)
    void onReturnPage(View view) {
        // Ignored unless ClickUtil.isValidClick accepts the tap for this view with 1000L.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        onBackPressed();
    }

    @OnClick(R.id.txvHeadRight)
    void addRecord(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        Bundle args = new Bundle();
        // Forwards the sickId this page was opened with, under the same key it was read from.
        args.putString("sickId", sickId);

        startModule(ActVisitAdd.class, args, false);
    }
}
