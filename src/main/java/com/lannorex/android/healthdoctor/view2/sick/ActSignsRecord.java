/*
 * Lists a patient's UploadRecord rows for a date range in a pull-to-refresh list with paging and a
 * type filter. Setup follows the same order as ActSignsExRecord: bind the views, wire the refresh
 * listeners, read the patient id and seed the dates, build the adapter, then create the
 * SickSignsPresenter whose upload-record callbacks fill the list. A refresh asks for rows from
 * index 1 with code 31, and a load-more asks from after the loaded rows with code 32. Each
 * callback replaces or appends rows according to that code. The date pickers and onResume restart
 * from the first row, while the option card only filters rows already loaded into the adapter.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view2.sick.adapter.SignsRecordAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMDTimerDialog;

import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.presenter.SickSignsPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActSignsRecord extends ActBase {

    @BindView(R.id.txv_head_left)
    public TextView txvHeadLeft;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.imv_more)
    public ImageView imvMore;
    @BindView(R.id.txv_option)
    public TextView txvOption;
    @BindView(R.id.card_view_option)
    public CardView cardViewOption;
    @BindView(R.id.txv_date_start)
    public TextView txvDateStart;
    @BindView(R.id.txv_date_end)
    public TextView txvDateEnd;
    @BindView(R.id.txv_date_1)
    public TextView txvDate1;
    @BindView(R.id.card_view_date)
    public CardView cardViewDate;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initLoader, after initView has registered the listeners that use it, so both
     * listeners do nothing while it is null.
     */
    public SickSignsPresenter loader;
    /**
     * Stays null when the activity starts without a launch bundle, and is passed to the loader as
     * it is.
     */
    public String sickId;
    public SignsRecordAdapter adapter;

    public final void initView() {
        txvTitle.setText("日常记录");
        imvBack.setVisibility(View.VISIBLE);
        // Load-more stays off until the first code-31 answer, so no page is requested before the
        // list holds rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public final void initAdapter() {
        // Image taps with a null or empty URL are ignored; any other URL opens in BigImgDialog.
        adapter = new SignsRecordAdapter(this, new SignsRecordAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String url) {
                if (TextUtils.isEmpty(url)) return;
                BigImgDialog.show(ActSignsRecord.this, getSupportFragmentManager(), url, null, isPageResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initData() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
        }
        // Unlike ActSignsExRecord, these texts go to loadUploadRecords as strings without being
        // parsed, so their format must suit that method.
        txvDateStart.setText(DateUtil.getRangeStart(-1, 2));
        txvDateEnd.setText(DateUtil.getRangeEnd(1, 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the init calls that use them, and the adapter must exist
        // before initLoader's callbacks can write to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signs_record);
        ButterKnife.bind(this);
        initView();
        initData();
        initAdapter();
        initLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, reloads from index 1 for the range on screen.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.imv_back})
    public void onReturnPage(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) return;
        onBackPressed();
    }

    public final void initLoader() {
        loader = new SickSignsPresenter(ActSignsRecord.this);
        loader.setUploadListener(new SickSignsPresenter.UploadRecordListener() {
            @Override
            public void onListLoaded(int requestCode, List<UploadRecord> list) {
                // Code 31 answers a refresh: its rows replace the adapter's records, and load-more
                // comes back on.
                if (requestCode == 31) {
                    refreshLayout.finishRefresh();
                    adapter.setRecords(list);
                    refreshLayout.setEnableLoadMore(true);
                } else if (requestCode == 32) {
                    refreshLayout.finishLoadMore();
                    adapter.addRecords(list);
                    refreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onListFailed(int requestCode) {
                // A failure restores only the layout state, so the rows shown stay and neither
                // gesture is left disabled.
                if (requestCode == 31) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (requestCode == 32) {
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
        // The start view's current text seeds the picker under "curTime".
        bundle.putString("curTime", txvDateStart.getText().toString());
        YMDTimerDialog.show(this, getSupportFragmentManager(), bundle, v, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View v, int year, int month, int day) {
                StringBuilder builder = new StringBuilder();
                builder.append(year).append("-");
                // Single-digit months and days get a leading zero, for example "2024-03-07".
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

    @OnClick({R.id.txv_date_end})
    public void selectEndDate(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) return;
        Bundle bundle = new Bundle();
        // The end view's text seeds the dialog, and the end view receives the chosen date.
        bundle.putString("curTime", txvDateEnd.getText().toString());
        YMDTimerDialog.show(this, getSupportFragmentManager(), bundle, v, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View v, int year, int month, int day) {
                // Uses the same zero padding as the start picker, so both ends reach the loader in
                // one format.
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

    @OnClick({R.id.card_view_option})
    public void optionCheckType(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) return;
        List<String> labels = new ArrayList<>();
        // These labels must match the switch cases below character for character, because the
        // dialog returns the chosen label text itself.
        labels.add("全部");
        labels.add("输入");
        labels.add("语音");
        labels.add("图片");
        OptionDialog.show(this, getSupportFragmentManager(), isPageResumed(), labels, new OptionDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String label) {
                // The card shows the chosen label even when no case below matches it.
                txvOption.setText(label);
                // Each label maps to a filter constraint: the first to an empty string and the
                // rest to "manual", "voice" and "image". Filter.filter does the filtering off the
                // main thread and publishes the result back on it, so no new request is made.
                switch (label) {
                    case "全部":
                        adapter.getFilter().filter("");
                        break;
                    case "输入":
                        adapter.getFilter().filter("manual");
                        break;
                    case "语音":
                        adapter.getFilter().filter("voice");
                        break;
                    case "图片":
                        adapter.getFilter().filter("image");
                        break;
                }
                // The dialog closes after every selection, whether or not a case matched.
                dialog.close(isPageResumed());
            }
        }, v);
    }

    /**
     * Sends start index 1, both date texts and code 31. Load-more stays off until the code-31
     * callback switches it back on, so refresh and paging never overlap.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (loader != null) {
                refreshLayout.setEnableLoadMore(false);
                loader.loadUploadRecords(sickId, 1, txvDateStart.getText().toString(),
                        txvDateEnd.getText().toString(), 31);
            }
        }
    };

    /**
     * Refresh stays off until the code-32 callback switches it back on, so a pull cannot replace
     * the rows while a page is still loading.
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (loader != null) {
                refreshLayout.setEnableRefresh(false);
                // The start index follows the loaded row count from getTotalCount: with 10 rows it
                // passes 11.
                loader.loadUploadRecords(sickId, adapter.getTotalCount() + 1, txvDateStart.getText().toString(),
                        txvDateEnd.getText().toString(), 32);
            }
        }
    };
}
