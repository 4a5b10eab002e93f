/*
 * Lists a patient's SickExSigns rows for a date range in a pull-to-refresh list that loads further
 * rows on demand. onCreate binds the views, then initView wires the refresh layout, initData reads
 * the patient id and seeds both date texts, initAdapter builds the list, and initLoader creates
 * the SickSignsPresenter whose callbacks fill it. Each refresh or load-more re-reads the date
 * texts, parses them to milliseconds and requests rows tagged 78 for refresh or 79 for load-more.
 * The callbacks then replace or append rows according to that tag. Picking a date or resuming the
 * page starts a new refresh.
 */
package com.lannorex.android.healthdoctor.view2.sick;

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
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;
import com.lannorex.android.healthdoctor.view.sick.ActSickSignsEx;
import com.lannorex.android.healthdoctor.view.sick.adapter.HisSignsExAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMDTimerDialog;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.utils.Logger;
import app.presenter.SickSignsPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActSignsExRecord extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_date_start)
    public TextView txvDateStart;
    @BindView(R.id.txv_date_end)
    public TextView txvDateEnd;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Set in initLoader, after initView has already registered the listeners that use it, so both
     * listeners skip the request while it is still null.
     */
    public SickSignsPresenter signsLoader;
    /**
     * Read from the launch bundle's "sickId" entry; it stays null when the activity starts without
     * a bundle, and it is passed to every request as it is.
     */
    public String sickId;
    public HisSignsExAdapter signsAdapter;

    public final void initView() {
        txvTitle.setText("异常记录");
        imvBack.setVisibility(View.VISIBLE);
        // Load-more starts disabled so no further page can be asked for before the first refresh
        // has answered; the code-78 callbacks switch it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public final void initAdapter() {
        // Tapping a row serializes that SickExSigns to JSON under the "data" key and opens
        // ActSickSignsEx with it.
        signsAdapter = new HisSignsExAdapter(new HisSignsExAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SickExSigns item) {
                Bundle bundle = new Bundle();
                bundle.putString("data", JsonUtils.toJson(item, false));
                startModule(ActSickSignsEx.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(signsAdapter);
    }

    public final void initData() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
        }
        // The date views hold the query range as text; every request re-reads and parses them, so
        // their format must stay parseable by DateUtil.parseCalendar.
        txvDateStart.setText(DateUtil.getRangeStart(-1, 2));
        txvDateEnd.setText(DateUtil.getRangeEnd(1, 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before the init calls, which all use
        // the bound views; initAdapter runs before initLoader because the loader callbacks write
        // into signsAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signs_ex_record);
        ButterKnife.bind(this);
        initView();
        initData();
        initAdapter();
        initLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signsLoader != null) {
            signsLoader.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one after onCreate included, reloads from the first row using
        // the date range currently on screen.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.imv_back})
    public void onReturnPage(View v) {
        // Clicks that ClickUtil rejects within its 1000 ms window are ignored.
        if (!ClickUtil.isValidClick(v, 1000L)) return;
        onBackPressed();
    }

    public final void initLoader() {
        signsLoader = new SickSignsPresenter(ActSignsExRecord.this);
        signsLoader.setExSignsListener(new SickSignsPresenter.ExSignsListener() {
            @Override
            public void onListLoaded(int requestCode, List<SickExSigns> list) {
                Logger.getInstance().log("data count", list.size() + "");
                // Code 78 answers a refresh: its rows replace the list, and load-more, which was
                // switched off when the refresh began, is switched back on.
                if (requestCode == 78) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    signsAdapter.setItems(list);
                } else if (requestCode == 79) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    signsAdapter.addItems(list);
                }
            }

            @Override
            public void onListFailed(int requestCode) {
                // A failure undoes the same toggles as a success but leaves the rows untouched, so
                // the layout never stays spinning or with one gesture disabled.
                if (requestCode == 78) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (requestCode == 79) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    @OnClick({R.id.txv_date_start})
    public void selectStatDate(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("curTime", txvDateStart.getText().toString());
        YMDTimerDialog.show(this, getSupportFragmentManager(), bundle, v, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View v, int year, int month, int day) {
                StringBuilder builder = new StringBuilder();
                builder.append(year).append("-");
                // Single-digit months and days get a leading zero, so 7 March 2024 gives
                // "2024-03-07".
                if (month < 10) {
                    builder.append(0);
                }
                builder.append(month).append("-");
                if (day < 10) {
                    builder.append(0);
                }
                builder.append(day);
                ((TextView) v).setText(builder.toString());
                // A new date restarts from the first row instead of appending rows from the old
                // range.
                refreshLayout.autoRefresh();
            }
        }, isPageResumed());
    }

    @OnClick({R.id.txv_date_end})
    public void selectEndDate(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) return;
        Bundle bundle = new Bundle();
        // The end view's text seeds the dialog, and the end view receives the chosen date.
        bundle.putString("curTime", txvDateEnd.getText().toString());
        YMDTimerDialog.show(this, getSupportFragmentManager(), bundle, v, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View v, int year, int month, int day) {
                StringBuilder builder = new StringBuilder();
                builder.append(year).append("-");
                if (month < 10) {
                    builder.append(0);
                }
                builder.append(month).append("-");
                if (day < 10) {
                    builder.append(0);
                }
                builder.append(day);
                ((TextView) v).setText(builder.toString());
                refreshLayout.autoRefresh();
            }
        }, isPageResumed());
    }

    /**
     * Asks for rows from index 1 for the range shown. Load-more is switched off until the code-78
     * callback turns it back on, so a refresh and a load-more never run at the same time.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (signsLoader != null) {
                refreshLayout.setEnableLoadMore(false);
                String startDate = txvDateStart.getText().toString();
                String endDate = txvDateEnd.getText().toString();
                long t1 = DateUtil.parseCalendar(startDate).getTimeInMillis();
                long t2 = DateUtil.parseCalendar(endDate).getTimeInMillis();
                signsLoader.loadExSigns(sickId, t1, t2, 1, 10, 78);
            }
        }
    };

    /**
     * Asks for the rows after those already shown: with 10 rows in the adapter the start argument
     * is 11. Refresh stays off until the code-79 callback switches it back on.
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (signsLoader != null) {
                refreshLayout.setEnableRefresh(false);
                String startDate = txvDateStart.getText().toString();
                String endDate = txvDateEnd.getText().toString();
                long t1 = DateUtil.parseCalendar(startDate).getTimeInMillis();
                long t2 = DateUtil.parseCalendar(endDate).getTimeInMillis();
                signsLoader.loadExSigns(sickId, t1, t2, signsAdapter.getItemCount() + 1, 10, 79);
            }
        }
    };
}
