/*
 * Shows a patient's uploaded records for the sickId given in the arguments, as a list that can be
 * narrowed by record type and reloaded for a chosen date range. Views are bound in onViewCreated,
 * then onActivityCreated builds the adapter, the SickDetailPresenter loader, the refresh callbacks
 * and the default dates, so later callbacks find them set. Each onResume and each confirmed date
 * choice calls autoRefresh; its refresh callback asks the loader for rows from 1, while load-more
 * asks for the rows after those the adapter holds. The loader answers through one listener that
 * tells the two apart by request id 31 or 32, replacing or appending records and re-enabling the
 * gesture switched off while the request ran.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.sick.adapter.UploadRecordAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMDTimerDialog;

import app.presenter.SickDetailPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述: 病患填写记录
 */

public class FrgUploadRecord extends ModuleFragment {

    @BindView(R.id.txv_date_start)
    public TextView txvDateStart;
    @BindView(R.id.txv_date_end)
    public TextView txvDateEnd;
    @BindView(R.id.txv_option)
    public TextView txvOption;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Built in setupRecyclerView; the filter, load-more and result callbacks all use this
     * instance, so it must exist before the first autoRefresh.
     */
    public UploadRecordAdapter adapter;
    /**
     * Created in initLoader; both refresh callbacks check it for null before requesting.
     */
    public SickDetailPresenter recordLoader;

    /**
     * Stays null when the fragment has no arguments and is empty when the key is missing; it is
     * passed unchanged to every load.
     */
    public String sickId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            sickId = arg.getString("sickId", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_4_sick_info_upload_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are already bound by onViewCreated here; the dates are filled in now so the
        // autoRefresh in onResume reads a complete range.
        super.onActivityCreated(savedInstanceState);
        //设置RecyclerView
        setupRecyclerView();
        //设置Loader
        initLoader();
        //设置下拉刷新控件
        setupRefresh();
        //设置默认日期（一个月之内）
        setDefaultDates();
    }

    /**
     * 处理筛选
     */
    @OnClick(R.id.view_option)
    public void optionCheckType(View view) {
        // Each label is both the text shown in txvOption and a switch key below, so renaming one
        // means changing both places.
        List<String> dataList = new ArrayList<>();
        dataList.add("全部");
        dataList.add("输入");
        dataList.add("语音");
        dataList.add("图片");
        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), dataList,
                new OptionDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(OptionDialog dialog, String option) {
                        txvOption.setText(option);
                        switch (option) {
                            // Each label maps to the type key the adapter filters on, with the
                            // empty key for the all option; filtering works on the records the
                            // adapter already holds and issues no new load.
                            case "全部":
                                //所有数据
                                adapter.getFilter().filter("");
                                break;
                            case "输入":
                                //文本输入
                                adapter.getFilter().filter("manual");
                                break;
                            case "语音":
                                //语音输入
                                adapter.getFilter().filter("voice");
                                break;
                            case "图片":
                                //上传图片
                                adapter.getFilter().filter("image");
                                break;
                        }
                        dialog.close(isResumed());
                    }
                }, view);
    }

    /**
     * 设置初始化日期
     */
    public final void setDefaultDates() {
        // End date is today and start is the same day one month earlier, both as year-month-day
        // with month and day padded to two digits; Calendar months count from 0, hence the +1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        StringBuilder endSB = new StringBuilder();
        StringBuilder statSB = new StringBuilder();
        //先设置结束日期为今天
        endSB.append(year).append("-");
        if (month < 10) {
            endSB.append("0");
        }
        endSB.append(month).append("-");
        if (day < 10) {
            endSB.append("0");
        }
        endSB.append(day);
        txvDateEnd.setText(endSB.toString());
        //再设置开始日期为一个月前
        if (month > 1) {
            int prevMonth = month - 1;
            Calendar prevCal = Calendar.getInstance();
            // Converts back to a 0-based month and reads that month's last day so a day it lacks
            // is clamped, e.g. day 31 in month 3 gives month 2 with day 28 or 29.
            prevCal.set(year, prevMonth - 1, 1);
            int prevDay = Math.min(day, prevCal.getActualMaximum(Calendar.DAY_OF_MONTH));
            statSB.append(year).append("-");
            if (prevMonth < 10) {
                statSB.append("0");
            }
            statSB.append(prevMonth).append("-");
            if (prevDay < 10) {
                statSB.append("0");
            }
            statSB.append(prevDay);
            txvDateStart.setText(statSB.toString());
        } else {
            // In January the previous month is December of the prior year, which has 31 days, so
            // the day needs no clamping.
            statSB.append(year - 1).append("-");
            statSB.append(12).append("-");
            if (day < 10) {
                statSB.append("0");
            }
            statSB.append(day);
            txvDateStart.setText(statSB.toString());
        }
    }

    /**
     * 日期筛选
     */
    @OnClick(R.id.txv_date_start)
    public void selectStatDate(View view) {
        Bundle arg = new Bundle();
        // The picker opens on the date currently shown.
        arg.putString("curTime", txvDateStart.getText().toString());
        YMDTimerDialog.show(getHostContext(), getFragmentManager(), arg, view, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View dialogView, int year, int month, int day) {
                // Builds year-month-day with the month padded to two digits, writes it into the
                // tapped date view, then reloads the list for the new range.
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-");
                if (month < 10) {
                    sb.append(0);
                }
                sb.append(month).append("-").append(day);
                (((TextView) dialogView)).setText(sb.toString());
                refreshLayout.autoRefresh();
            }
        }, isResumed());
    }

    @OnClick(R.id.txv_date_end)
    public void selectEndDate(View view) {
        // Same flow as selectStatDate, for the end date.
        Bundle arg = new Bundle();
        arg.putString("curTime", txvDateEnd.getText().toString());
        YMDTimerDialog.show(getHostContext(), getFragmentManager(), arg, view, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View dialogView, int year, int month, int day) {
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-");
                if (month < 10) {
                    sb.append(0);
                }
                sb.append(month).append("-").append(day);
                (((TextView) dialogView)).setText(sb.toString());
                refreshLayout.autoRefresh();
            }
        }, isResumed());
    }

    /**
     * 初始化
     */
    public final void setupRecyclerView() {
        // Image clicks with an empty media id are ignored; others open a large-image dialog on the
        // child fragment manager.
        adapter = new UploadRecordAdapter(getHostContext(), new UploadRecordAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String mediaId) {
                if (TextUtils.isEmpty(mediaId)) {
                    return;
                }
                BigImgDialog.show(getHostContext(), getChildFragmentManager(), mediaId, null, isResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置下拉刷新
     */
    public final void setupRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 下拉刷新、加载控件监听回调
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        // A refresh that starts while load-more runs is finished at once; otherwise load-more
        // stays off until initLoader's listener gets the result or error for request 31, which
        // asks for rows from 1 in the shown date range.
        @Override
        public void onRefresh(@NonNull RefreshLayout layout) {
            if (layout.isLoading()) {
                layout.finishRefresh();
                return;
            }
            layout.setEnableLoadMore(false); //防止重复刷新
            if (recordLoader != null) {
                recordLoader.loadUploadRecords(sickId, 1, txvDateStart.getText().toString(), txvDateEnd.getText().toString(), 31);
            }
        }
    };
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout layout) {
            // Mirror of the refresh rule: load-more during a refresh is finished at once, and
            // refresh stays off until the reply for request 32 arrives.
            if (layout.isRefreshing()) {
                layout.finishLoadMore();
                return;
            }
            layout.setEnableRefresh(false);  //防止重复加载
            if (recordLoader != null) {
                // The start is one past the rows the adapter holds, and request id 32 marks it as
                // load-more so the result is appended.
                recordLoader.loadUploadRecords(sickId, adapter.getTotalCount() + 1, txvDateStart.getText().toString(),
                        txvDateEnd.getText().toString(), 32);
            }
        }
    };


    public final void initLoader() {
        recordLoader = new SickDetailPresenter(getHostContext());
        // Request id 31 replaces the list after a refresh and 32 appends to it after load-more; on
        // success and on error the matching spinner stops and the disabled gesture is turned back
        // on, while other ids are ignored.
        recordLoader.setUploadListener(new SickDetailPresenter.UploadRecordListener() {
            @Override
            public void onPageLoaded(int reqId, List<UploadRecord> records) {
                if (reqId == 31) {
                    //刷新
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true); //恢复刷新
                    adapter.setRecords(records);
                } else if (reqId == 32) {
                    //加载更多
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true); //恢复加载
                    adapter.addRecords(records);
                }
            }

            @Override
            public void onPageError(int reqId) {
                if (reqId == 31) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true); //恢复刷新
                } else if (reqId == 32) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true); //恢复加载
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment returns to the foreground, using the dates
        // currently shown.
        refreshLayout.autoRefresh();
    }
}
