/*
 * Shows a patient's vital signs for a start/end time window: a two-column grid of sign histories
 * and a list of alarm items. onActivityCreated fills in the default window from twelve hours ago
 * to one minute ahead, then builds both adapters and the presenter. refreshData turns the two date
 * labels back into milliseconds and asks the presenter, and onDetailLoaded fills both lists from
 * the one response. Picking an end time moves the start to one hour earlier, and picking a start
 * time moves the end to one hour later, before reloading. Tapping a sign opens a web trend chart,
 * and tapping an alarm opens its detail screen.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgSmartRefresh;
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickHisSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSignsDetail;
import com.lannorex.android.healthdoctor.view.sick.ActSickSignsEx;
import com.lannorex.android.healthdoctor.view.sick.adapter.HisSignsAdapter;
import com.lannorex.android.healthdoctor.view.sick.adapter.HisSignsExAdapter;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;
import com.lannorex.android.healthdoctor.view2.wheel.YMDHMTimerDialog;

import app.utils.DateUtil;
import app.api.ServerUrls;
import app.presenter.SickSignsPresenter;
import e.h.a.a.json.JsonUtils;

/**
 * 体征信息界面
 */
public class FrgSickBody extends FrgSmartRefresh {

    @BindView(R.id.txvDateStart)
    public TextView txvDateStart;
    @BindView(R.id.txvDate1)
    public TextView txvDate1;
    @BindView(R.id.txvDateEnd)
    public TextView txvDateEnd;
    @BindView(R.id.cardViewDate)
    public CardView cardViewDate;
    @BindView(R.id.btnAddRecord)
    public Button btnAddRecord;
    @BindView(R.id.recyclerSigns)
    public RecyclerView recyclerSigns;
    @BindView(R.id.recyclerSignsEx)
    public RecyclerView recyclerSignsEx;
    public HisSignsAdapter hisSignsAdapter;
    public HisSignsExAdapter hisSignsExAdapter;

    public SickSignsPresenter dataLoader;

    /**
     * Read from the arguments in onCreate and sent with every load and with the chart URL.
     */
    public String sickId;

    public final void initDates(){
        long timeMills = DateUtil.now();
        // The end is now + 60000 ms (one minute) and the start is now − 43,200,000 ms (12 hours),
        // both written with format 7.
        txvDateEnd.setText(DateUtil.format(DateUtil.calendarOf(timeMills + 60000), 7));
        txvDateStart.setText(DateUtil.format(DateUtil.calendarOf(timeMills - 1000 * 60 * 60 * 12), 7));
    }

    public final void initSignsAdapters(){
        hisSignsAdapter = new HisSignsAdapter(new HisSignsAdapter.OnSignClickListener() {
            @Override
            public void onSignClick(SickHisSigns sign) {
                Bundle data = new Bundle();
                // The chart page comes from server URL 75, with the patient id and the sign type
                // added as query parameters.
                data.putString("url", ServerUrls.getFullUrl(75) + "?sickId=" + sickId +
                        "&signType=" + sign.getSignType());
                data.putString("title", "历史走势图");
                startModule(ActWebView.class, data, false);
            }
        });
        recyclerSigns.setLayoutManager(new GridLayoutManager(getHostContext(), 2));
        recyclerSigns.setAdapter(hisSignsAdapter);

        hisSignsExAdapter = new HisSignsExAdapter(new HisSignsExAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SickExSigns item) {
                Bundle data = new Bundle();
                // The whole alarm item travels as a JSON string under "data" for ActSickSignsEx to
                // read back.
                data.putString("data", JsonUtils.toJson(item, false));
                startModule(ActSickSignsEx.class, data, false);
            }
        });
        recyclerSignsEx.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerSignsEx.setAdapter(hisSignsExAdapter);
    }

    public final void initDataLoader(){
        dataLoader = new SickSignsPresenter(getHostContext());
        dataLoader.setDetailListener(new SickSignsPresenter.SickDetailListener() {
            @Override
            public void onDetailLoaded(SickSignsDetail data) {
                // Both lists are replaced from the same response; onFailure does nothing, so after
                // an error the lists keep what they showed before.
                hisSignsAdapter.setItems(data.getVitalSignDtoList());
                hisSignsExAdapter.setItems(data.getAlarmList());
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_sick_body, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if(data != null){
            sickId = data.getString("sickId", "");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDates();
        initSignsAdapters();
        initDataLoader();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The labels hold text shaped like formatDateTime's output, minute precision with no
        // seconds, so ":01" is appended before parseCalendar converts each label to epoch
        // milliseconds.
        long timeStart = DateUtil.parseCalendar(txvDateStart.getText().toString() +
                ":01").getTimeInMillis();
        long timeEnd = DateUtil.parseCalendar(txvDateEnd.getText().toString() +
                ":01").getTimeInMillis();
        // Relies on initDataLoader having run in onActivityCreated, since dataLoader is used
        // without a null check.
        dataLoader.loadSickSignsDetail(sickId, timeStart, timeEnd);
    }

    @OnClick({R.id.txvDateEnd})
    public void optionTimeEnd(View v){
        Bundle data = new Bundle();
        // The picker opens at the time currently shown, in the same seconds-padded form that
        // refreshData parses.
        data.putString("curTime", txvDateEnd.getText().toString() + ":01");
        YMDHMTimerDialog.show(getHostContext(), getChildFragmentManager(),
                data, txvDateEnd, new YMDHMTimerDialog.TimePickedListener() {
                    @Override
                    public void onTimeConfirmed(View v, int year, int month, int day, int hour, int minute) {
                        String timeStr = formatDateTime(year, month, day, hour, minute);
                        txvDateEnd.setText(timeStr);
                        // formatDateTime output is parsed with format 7, the same format used to
                        // write the labels.
                        long timeMills = DateUtil.parseDateWithFormat(timeStr,
                                DateUtil.getFormat(7)).getTimeInMillis();
                        // The start becomes 3,600,000 ms (one hour) before the chosen end, so
                        // after picking an end the window is always exactly one hour long.
                        txvDateStart.setText(DateUtil.format(DateUtil.calendarOf(
                                timeMills - 1000 * 60 * 60), 7));
                        refreshData();
                    }
                }, isResumed());
    }

    @OnClick({R.id.txvDateStart})
    public void optionTimeStart(View v){
        Bundle data = new Bundle();
        data.putString("curTime", txvDateStart.getText().toString() + ":01");
        YMDHMTimerDialog.show(getHostContext(), getChildFragmentManager(),
                data, txvDateStart, new YMDHMTimerDialog.TimePickedListener() {
                    @Override
                    public void onTimeConfirmed(View v, int year, int month, int day, int hour, int minute) {
                        String timeStr = formatDateTime(year, month, day, hour, minute);
                        txvDateStart.setText(timeStr);
                        long timeMills = DateUtil.parseDateWithFormat(timeStr,
                                DateUtil.getFormat(7)).getTimeInMillis();
                        // Mirrors optionTimeEnd: the end becomes one hour after the chosen start.
                        txvDateEnd.setText(DateUtil.format(DateUtil.calendarOf(
                                timeMills + 1000 * 60 * 60), 7));
                        refreshData();
                    }
                }, isResumed());
    }

    /**
     * Month, day, hour and minute below 10 get a leading zero, and the year is written as passed;
     * month 3, day 5, hour 9 and minute 7 give "-03-05 09:07" after the year. The month is used
     * exactly as given, with nothing added to it.
     */
    public final String formatDateTime(int year, int month, int day, int hour, int minute){
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-");
        if(month < 10){
            builder.append("0");
        }
        builder.append(month).append("-");
        if(day < 10){
            builder.append("0");
        }
        builder.append(day).append(" ");
        if(hour < 10){
            builder.append("0");
        }
        builder.append(hour).append(":");
        if(minute < 10){
            builder.append("0");
        }
        builder.append(minute);
        return builder.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(dataLoader != null){
            // Stops the presenter once the views its callbacks fill are destroyed.
            dataLoader.dispose();
        }
    }
}
