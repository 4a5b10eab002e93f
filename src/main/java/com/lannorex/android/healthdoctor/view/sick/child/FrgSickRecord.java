/*
 * Shows a patient's upload records for a date range in a paged RecyclerView and lets the user
 * filter them by record type. The patient id comes from the arguments in onCreate, and ButterKnife
 * binds the views in onViewCreated. onActivityCreated then builds the adapter, the presenter and a
 * default 30-day range, in that order. refreshData and loadMore both read the range from the two
 * date TextViews and ask the presenter for a page, tagging each request with an action code that
 * the presenter's listener uses to replace or append the adapter's rows. Picking a new date
 * reloads from the first page, while picking a type only changes the adapter's filter and sends no
 * new request.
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

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgSmartRefresh;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.sick.adapter.UploadRecordAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMDTimerDialog;

import app.utils.DateUtil;
import app.health.holder.CodeHolder;
import app.presenter.SickDetailPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 患者档案-上传记录
 */
public class FrgSickRecord extends FrgSmartRefresh {
    @BindView(R.id.txv_date_start)
    public TextView txvDateStart;
    @BindView(R.id.txv_date1)
    public TextView txvDate1;
    @BindView(R.id.txv_date_end)
    public TextView txvDateEnd;
    @BindView(R.id.txv_option)
    public TextView txvOption;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Patient id from the "sickId" argument; it stays null when the fragment has no arguments and
     * is "" when the bundle lacks the key.
     */
    public String sickId;
    /**
     * Created in initAdapter and filled only through the presenter listener set in initPresenter.
     */
    public UploadRecordAdapter adapter;
    /**
     * Null until onActivityCreated runs, which is why loadMore and refreshData check it before
     * using it.
     */
    public SickDetailPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_sick_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills the view fields before onActivityCreated, which needs recyclerView
        // and both date views.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the presenter can deliver rows into it, and the date range
        // must be written before the first load in onFirstResume reads it.
        initAdapter();
        initPresenter();
        initDateRange();
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // The first load goes through loadMore with action 32, so its rows are appended and the
        // completion event is posted just as for any later page.
        loadMore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            sickId = bundle.getString("sickId", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            // Ends presenter work tied to the destroyed view.
            presenter.dispose();
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        if (null != presenter) {
            // The dates are sent exactly as displayed, in whatever format initDateRange or the
            // date picker wrote into the views.
            String statDate = txvDateStart.getText().toString();
            String endDate = txvDateEnd.getText().toString();
            // The start is the count of rows the adapter holds plus one.
            int page = adapter.getTotalCount() + 1;
            // 32: load the next page
            presenter.loadUploadRecords(sickId, page, statDate, endDate, 32);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (null != presenter) {
            String statDate = txvDateStart.getText().toString();
            String endDate = txvDateEnd.getText().toString();
            // 31: reload from the first page
            presenter.loadUploadRecords(sickId, 1, statDate, endDate, 31);
        }
    }

    @OnClick(R.id.txv_date_start)
    public void selectStatDate(View view) {
        Bundle bundle = new Bundle();
        // The picker receives the currently shown start date under the "curTime" key.
        bundle.putString("curTime", txvDateStart.getText().toString());
        YMDTimerDialog.show(getHostContext(), getFragmentManager(), bundle,
                view, new YMDTimerDialog.OnDateTimeConfirmListener() {
                    @Override
                    public void onConfirm(View view, int selectYear, int selectMonth, int selectDay) {
                        // A month below 10 gets a leading zero, so month 3 is written as "03"; the
                        // year and the day are appended as given.
                        StringBuilder builder = new StringBuilder()
                                .append(selectYear).append("-");
                        if (selectMonth < 10) {
                            builder.append(0);
                        }
                        builder.append(selectMonth).append("-").append(selectDay);
                        ((TextView) view).setText(builder.toString());
                        // A changed date makes the loaded rows stale, so the list is reloaded from
                        // the first page with action 31, which replaces the adapter's rows.
                        refreshData();
                    }
                }, isResumed());
    }

    @OnClick(R.id.txv_date_end)
    public void selectEndDate(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("curTime", txvDateEnd.getText().toString());
        YMDTimerDialog.show(getHostContext(), getFragmentManager(), bundle,
                view, new YMDTimerDialog.OnDateTimeConfirmListener() {
                    @Override
                    public void onConfirm(View view, int selectYear, int selectMonth, int selectDay) {
                        StringBuilder builder = new StringBuilder()
                                .append(selectYear).append("-");
                        if (selectMonth < 10) {
                            builder.append(0);
                        }
                        // Builds the end date the same way as the start picker, then also reloads
                        // from the first page.
                        builder.append(selectMonth).append("-").append(selectDay);
                        ((TextView) view).setText(builder.toString());
                        refreshData();
                    }
                }, isResumed());
    }

    @OnClick(R.id.layout_option)
    public void optionCheckType(View v) {
        // The four labels map, in order, to the filter keys "", "manual", "voice" and "image"; the
        // first option clears the filter with the empty key.
        List<String> optionList = new ArrayList<>();
        optionList.add("全部");
        optionList.add("输入");
        optionList.add("语音");
        optionList.add("图片");
        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), optionList,
                new OptionDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(OptionDialog dialog, String value) {
                        txvOption.setText(value);
                        // A value that matches no case still updates the label text but leaves the
                        // current filter in place.
                        switch (value) {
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
                        dialog.close(isResumed());
                    }
                }, v);
    }

    public final void initAdapter() {
        adapter = new UploadRecordAdapter(getHostContext(), new UploadRecordAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String image) {
                // Empty or null image values are ignored, so no dialog opens for them.
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                // The image dialog uses the child fragment manager, while the other dialogs in
                // this fragment use getFragmentManager.
                BigImgDialog.show(getHostContext(), getChildFragmentManager(), image, null, isResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initDateRange() {
        // One Calendar serves both dates, so the end date is formatted from "now" first, before
        // the same instance is moved back for the start.
        Calendar calendar = Calendar.getInstance();
        txvDateEnd.setText(DateUtil.format(calendar, 2));
        long curTime = calendar.getTimeInMillis();
        // Thirty days is 2,592,000,000 ms, subtracted from the current time to get the default
        // start.
        long startTime = curTime - TimeUnit.DAYS.toMillis(30);
        calendar.clear();
        calendar.setTimeInMillis(startTime);
        txvDateStart.setText(DateUtil.format(calendar, 2));
    }

    public final void initPresenter() {
        presenter = new SickDetailPresenter(getHostContext());
        presenter.setUploadListener(new SickDetailPresenter.UploadRecordListener() {
            @Override
            public void onPageLoaded(int action, List<UploadRecord> data) {
                // Action 31 replaces the adapter's rows. Action 32 appends them and posts a
                // CodeHolder carrying 32 on the default EventBus, signalling that a next-page
                // request finished.
                if (action == 31) {
                    adapter.setRecords(data);
                } else if (action == 32) {
                    adapter.addRecords(data);
                    EventBus.getDefault().post(new CodeHolder(action));
                }
            }

            @Override
            public void onPageError(int action) {
                // Only a failed next-page request posts the event, so a pending load-more ends on
                // either outcome; a failed refresh posts nothing.
                if (action == 32) {
                    EventBus.getDefault().post(new CodeHolder(action));
                }
            }
        });
    }
}
