/*
 * Lets the user pick a year, month, day, hour and minute on five wheels, and on confirm passes the
 * five numbers, with the view it was opened for, to a TimePickedListener. onActivityCreated parses
 * the "curTime" argument with the "datetimeType" format and falls back to the current moment. Each
 * init method then fills its wheel, marks that value and stores it in the matching int field.
 * Wheel callbacks keep those fields up to date. Changing the year or month recomputes the month
 * length and swaps the day wheel between four prebuilt adapters of 28 to 31 days. Month is kept
 * 1-based throughout, unlike Calendar.
 */
package com.lannorex.android.healthdoctor.view2.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Des: 年月日时分选择对话框
 */
public class YMDHMTimerDialog extends ModuleDialog{
    public interface TimePickedListener {
        void onTimeConfirmed(View target, int year, int month, int day, int hour, int minute);
    }

    @BindView(R.id.sl_view_top)
    public View viewTop ;

    @BindView(R.id.wheel_year)
    public WheelView wheelYear;

    @BindView(R.id.wheel_month)
    public WheelView wheelMonth;

    @BindView(R.id.wheel_day)
    public WheelView wheelDay;

    @BindView(R.id.wheel_hour)
    public WheelView wheelHour;

    @BindView(R.id.wheel_minute)
    public WheelView wheelMinute;

    public TimePickedListener timerListener;
    /**
     * Built once in initDayWheel; updateDayAdapter compares them by identity with the wheel's
     * current adapter, so they must not be replaced by equal copies.
     */
    public ListWheelAdapter dayAdapter28;
    public ListWheelAdapter dayAdapter29;
    public ListWheelAdapter dayAdapter30;
    public ListWheelAdapter dayAdapter31;

    /**
     * Index of the initial day; because every day list starts at day 1, it equals that day minus
     * one.
     */
    public int dayIndex;

    public ArrayList<String> yearList = new ArrayList<String>();

    public ArrayList<String> monthList = new ArrayList<String>();
    public ArrayList<String> hourList = new ArrayList<String>();
    public ArrayList<String> minuteList = new ArrayList<String>();

    //选中的值，确认时回调给监听器
    public int year    ;
    /**
     * Holds 1 to 12, not Calendar's 0 to 11.
     */
    public int month   ;
    public int day     ;
    public int hour    ;
    public int minute  ;

    /**
     * Returned unchanged as the first argument of onTimeConfirmed.
     */
    public View targetView;

    /**
     * Date-time text and its format pattern, from the "curTime" and "datetimeType" arguments;
     * either may be null.
     */
    public String curTime      ;
    public String datetimeType  ;

    /**
     * The target view and listener are kept only in fields, not in the arguments, so a dialog the
     * system restores closes.
     */
    public static void show(Context context, FragmentManager fm, Bundle data, View target, TimePickedListener listener, boolean ignoreFailure) {
        YMDHMTimerDialog dialog = newInstance(context, fm, data);
        dialog.setTargetView(target);
        dialog.setTimerListener(listener);
        dialog.showDialog(fm, YMDHMTimerDialog.class.getName(), ignoreFailure);
    }

    /**
     * data becomes the arguments even when it is null, in which case onCreate leaves curTime and
     * datetimeType null. A dialog already registered under the class name is returned unchanged.
     */
    public static YMDHMTimerDialog newInstance(Context context, FragmentManager fm, Bundle data) {
        String name = YMDHMTimerDialog.class.getName();
        Fragment existDialog = fm.findFragmentByTag(name);

        if (null == existDialog) {
            FragmentFactory fragmentFactory = fm.getFragmentFactory();
            YMDHMTimerDialog dialog = (YMDHMTimerDialog) fragmentFactory.instantiate(context.getClassLoader(), name);
            dialog.setArguments(data);
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCancelable(false);
            return dialog;
        }
        return (YMDHMTimerDialog) existDialog;
    }

    public void setTimerListener(TimePickedListener listener) {
        this.timerListener = listener;
    }

    public void setTargetView(View target) {
        this.targetView = target;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (after a rotation, say), the dialog has lost the target view and listener
        // that show handed it, so it closes; its page opens it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        Bundle data = getArguments();
        if (data != null) {
            this.curTime = data.getString("curTime");
            this.datetimeType = data.getString("datetimeType");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Calendar calendar = DateUtil.parseDateWithFormat(curTime, datetimeType);

        // A null result from the parser leads to the current moment being shown.
        if(calendar == null){
            calendar = Calendar.getInstance();
        }

        //根据日期时间字符串curTime来设置显示的日期-时间
        initYearWheel(calendar);
        initMonthWheel(calendar);
        // initDayWheel takes the month length from this same calendar, not from the month field.
        initDayWheel(calendar);
        initHourWheel(calendar);
        initMinuteWheel(calendar);
    }

    public final void initYearWheel(Calendar calendar){
        int currentYear = calendar.get(Calendar.YEAR);

        // For a current year Y the list holds Y-150 through Y+100, 251 entries, with Y at index
        // 150.
        int startYear = currentYear - 150;
        int endYear   = currentYear + 100;

        // Cleared first so that repeated calls do not stack entries.
        yearList.clear();

        int td = 0;
        for(; startYear <= endYear; startYear++ ){
            if(startYear == currentYear){
                //如果是当前年份则更新索引
                td = yearList.size();
                year = startYear;
            }

            yearList.add(startYear + "年");
        }

        wheelYear.setAdapter(new ListWheelAdapter(yearList));
        wheelYear.setOnItemSelectedListener(yearSelectListener);
        wheelYear.setCurrentItem(td);
    }

    public final void initMonthWheel(Calendar calendar){
        int currentMonth = calendar.get(Calendar.MONTH);
        currentMonth += 1;//Calendar.Month[0,11]

        int td = 0;
        // Months 1 to 12 sit at indices 0 to 11, so month m is found at m-1. Each label is
        // zero-padded to two digits before its one-character suffix, so 3 becomes "03" followed by
        // the suffix.
        for(int i = 1; i < 13 ; i++){
            if(i == currentMonth){
                //如果月份是本月则更新索引
                td = monthList.size();
                this.month = i;
            }

            String text = (i < 10 ? "0" : "") + i +"月";

            monthList.add(text);
        }

        wheelMonth.setAdapter(new ListWheelAdapter(monthList));
        wheelMonth.setOnItemSelectedListener(monthSelectListener);
        wheelMonth.setCurrentItem(td);
    }

    /**
     * Switches the day wheel to the adapter for maxDay (28 to 31) and keeps currentDay as the
     * index. It returns early when that adapter is already showing, so moving between two 31-day
     * months leaves the wheel untouched. Any other maxDay leaves target null, which setDayAdapter
     * ignores.
     */
    public final void updateDayAdapter(int maxDay,int currentDay){
        ListWheelAdapter target = null;

        if(maxDay == 28){
            if(wheelDay.getAdapter() == dayAdapter28){
                return;
            }
            target = dayAdapter28;
        }else if(maxDay == 29){
            if(wheelDay.getAdapter() == dayAdapter29){
                return;
            }
            target = dayAdapter29;
        }else if(maxDay == 30){
            if(wheelDay.getAdapter() == dayAdapter30){
                return;
            }
            target = dayAdapter30;
        }else if(maxDay == 31){
            if(wheelDay.getAdapter() == dayAdapter31){
                return;
            }
            target = dayAdapter31;
        }

        setDayAdapter(target,currentDay);
    }

    public final void initDayWheel(Calendar calendar){
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        //根据当前月份,获取当前月的最大天值
        int maxDay = calendar.getActualMaximum(Calendar.DATE);

        // All four lists share the same first 28 labels, so index i means day i+1 in each of them;
        // only their lengths differ.
        List<String> dayList28 = new ArrayList<String>();
        List<String> dayList29 = new ArrayList<String>();
        List<String> dayList30 = new ArrayList<String>();
        List<String> dayList31 = new ArrayList<String>();


        for(int i = 1; i < 32 ; i++){

            if(i == currentDay){
                //如果是当前日则更新索引
                dayIndex = dayList31.size();
                this.day = i;
            }

            String text = (i < 10 ? "0" : "") + i +"日";

            // Day 29 goes into three lists, day 30 into two, and day 31 only into the 31-day list.
            if(i < 29){
                dayList28.add(text);
                dayList29.add(text);
                dayList30.add(text);
                dayList31.add(text);
            }else if(i < 30){
                dayList29.add(text);
                dayList30.add(text);
                dayList31.add(text);
            }else if(i < 31){
                dayList30.add(text);
                dayList31.add(text);
            }else {
                dayList31.add(text);
            }

        }

        dayAdapter28 = new ListWheelAdapter(dayList28);
        dayAdapter29 = new ListWheelAdapter(dayList29);
        dayAdapter30 = new ListWheelAdapter(dayList30);
        dayAdapter31 = new ListWheelAdapter(dayList31);

        // Shows the list whose length equals this calendar's month length, positioned at the
        // initial day.
        updateDayAdapter(maxDay,dayIndex);

        wheelDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                try {
                    // Reads the label from whichever adapter is showing, since the lists swap with
                    // the month. Stripping a leading zero and the last character turns "09" plus
                    // the suffix into 9.
                    WheelAdapter wAdapter = wheelDay.getAdapter();

                    String dt = (String) wAdapter.getItem(index);
                    int dayLen = dt.length();
                    boolean isPrefixZero = dt.startsWith("0");
                    dt = dt.substring(isPrefixZero ? 1 : 0, dayLen - 1);
                    day = Integer.parseInt(dt);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null adapter is ignored. Example: index 30 (day 31) moving to a 30-day adapter has
     * itemCount 30, so the index becomes 29 and day is parsed again from the last label as 30.
     * When no clamp is needed, day keeps its value, which still matches the index.
     */
    public final void setDayAdapter(WheelAdapter adapter,int currentDay){
        if(adapter == null){
            return;
        }

        int itemCount = adapter.getItemsCount();

        //选中的位置超出新列表时，改为最后一天
        if(currentDay >= itemCount){
            currentDay = itemCount -1;
            String dt = (String) adapter.getItem(currentDay);
            int dayLen = dt.length();
            boolean isPrefixZero = dt.startsWith("0");
            dt = dt.substring(isPrefixZero ? 1 : 0, dayLen - 1);
            day = Integer.parseInt(dt);
        }

        wheelDay.setAdapter(adapter);
        wheelDay.setCurrentItem(currentDay);
    }

    public final void initHourWheel(Calendar calendar){
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        int td =0;

        for(int i = 0; i < 24 ;i++){

            // Hours 0 to 23 sit at indices 0 to 23, so the index equals the hour.
            if(i == currentHour){
                //如果是当前小时则更新索引
                td = hourList.size();
                this.hour = i;
            }

            String text = (i < 10 ? "0" : "") + i +"时";
            hourList.add(text);
        }

        wheelHour.setAdapter(new ListWheelAdapter(hourList));
        wheelHour.setCurrentItem(td);
        wheelHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String dt = hourList.get(index);
                int hourLen = dt.length();
                boolean startsWith0 = dt.startsWith("0");
                // Dropping the leading zero and the suffix turns "07" plus the suffix into 7.
                dt = dt.substring(startsWith0 ? 1 : 0, hourLen - 1);
                hour = Integer.parseInt(dt);
            }
        });
    }

    public final void initMinuteWheel(Calendar calendar){
        int currentMinute = calendar.get(Calendar.MINUTE);

        int td =0;

        for(int i = 0; i < 60 ;i++){

            // The index equals the minute, 0 to 59.
            if(i == currentMinute){
                //如果是当前分钟则更新索引
                td = minuteList.size();
                this.minute = i;
            }

            String text = (i < 10 ? "0" : "") + i +"分";
            minuteList.add(text);
        }

        wheelMinute.setAdapter(new ListWheelAdapter(minuteList));
        wheelMinute.setCurrentItem(td);
        wheelMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String dt = minuteList.get(index);
                int minuteLen = dt.length();
                boolean startsWith0 = dt.startsWith("0");
                dt = dt.substring(startsWith0?1:0, minuteLen - 1);
                minute = Integer.parseInt(dt);
            }
        });
    }

    public OnItemSelectedListener yearSelectListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            try {
                // Rebuilding the day list on a year change lets month 2 get 28 or 29 days as that
                // year requires.
                String dt = yearList.get(index);
                year = Integer.parseInt(dt.substring(0, dt.length() - 1));//去掉末尾的“年”

                //更新日的最大值
                loadDaysOfMonth(year, month);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public OnItemSelectedListener monthSelectListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            try {
                String dt = monthList.get(index);
                // Strips the leading zero and the suffix, so "11" plus the suffix becomes 11, then
                // reloads the day list for the new month with the current year.
                dt = dt.substring(dt.startsWith("0") ? 1 : 0, dt.length() - 1);

                month = Integer.parseInt(dt);

                loadDaysOfMonth(year, month);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a year-month-01 string with the month zero-padded (7 becomes "07"), parses it with
     * DateUtil.parseCalendar and takes that month's actual maximum day. The day wheel's current
     * index is passed on, so the same day stays selected unless the new month is shorter.
     */
    public final void loadDaysOfMonth(int year, int month) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        if(month < 10){
            sb.append(0);
        }
        sb.append(month).append("-").append("01");

        //根据当前月份,获取当前月的最大天值
        Calendar calendar = DateUtil.parseCalendar(sb.toString());

        int maxDay = calendar.getActualMaximum(Calendar.DATE);

        //按最大天数切换日的列表
        updateDayAdapter(maxDay,wheelDay.getCurrentItem());
    }

    @OnClick(R.id.option_cancel)
    public void onTimerCancel(View view) {
        // A click that ClickUtil.isValidClick rejects for this view with 1000L is ignored, on top
        // of the binder's own debounced listener.
        if(!ClickUtil.isValidClick(view,1000L)){
            return;
        }
        close(isResumed());
    }

    @OnClick(R.id.option_confirm)
    public void onTimerConfirm(View view) {
        if(!ClickUtil.isValidClick(view,1000L)){
            return;
        }
        if (timerListener != null) {
            // Month arrives as 1 to 12, and day has already been clamped to the length of the
            // month shown.
            timerListener.onTimeConfirmed(targetView, year, month, day, hour, minute);
        }
        close(isResumed());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hd_dialog_option_ymdhm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);

        int[] screen = ScreenUtil.getScreenSize(getActivity());
        WindowManager.LayoutParams lp = window.getAttributes();
        // With screen[0] = 1080 and screen[1] = 2400 the window is 864 by 960, wider than the
        // three quarters used by the cycle dialog.
        lp.width = 4 * screen[0] / 5;
        lp.height = 2 * screen[1] / 5;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;
        lp.dimAmount = .7f;
        window.setAttributes(lp);

        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
