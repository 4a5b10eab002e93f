/*
 * Shows a centered year/month/day picker dialog built from three wheels and reports the chosen
 * date to a listener when the finish view is tapped. The static show path reuses or creates the
 * fragment, then stores the anchor view and listener. onCreate reads the "curTime" argument.
 * onActivityCreated runs after onViewCreated has bound the views, and fills the wheels from that
 * time or from the current time. Year and month changes swap the day wheel to a list matching the
 * month's length, and the selected* fields carry the values the confirm callback sends.
 */
package com.lannorex.android.healthdoctor.view2.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.utils.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YMDTimerDialog extends ModuleDialog {
    @BindView(R.id.wheel_year)
    public WheelView wheelYear;
    @BindView(R.id.wheel_month)
    public WheelView wheelMonth;
    @BindView(R.id.wheel_day)
    public WheelView wheelDay;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;

    /**
     * Labels are a number followed by one suffix character; the listeners parse the number back by
     * dropping that last character.
     */
    public ArrayList<String> yearList = new ArrayList<>();
    public ArrayList<String> monthList = new ArrayList<>();
    /**
     * One prebuilt adapter per possible month length, created in initDayWheel; setDayAdapter
     * compares the wheel's current adapter with these by reference to decide whether to swap.
     */
    public ListWheelAdapter day28Adapter;
    public ListWheelAdapter day29Adapter;
    public ListWheelAdapter day30Adapter;
    public ListWheelAdapter day31Adapter;

    /**
     * Current picks, with month 1 to 12 and day 1 to 31; selectedDayIndex is the zero-based day
     * position and is set only in initDayWheel.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int selectedDayIndex;

    /**
     * Start time string taken from the "curTime" argument in onCreate; it stays null when there is
     * no bundle or no such key.
     */
    public String curTime;
    public YMDTimerDialog.OnDateTimeConfirmListener confirmListener;
    public View anchorView;

    /**
     * The anchorView is handed back unchanged in onConfirm; the bundle only reaches a newly
     * created dialog, because obtainDialog returns an existing fragment as is.
     */
    public static void show(Context context, FragmentManager manager, Bundle bundle, View anchorView,
                            final OnDateTimeConfirmListener listener, boolean modeAsync) {
        YMDTimerDialog dialog = obtainDialog(context, manager, bundle);
        dialog.setAnchorView(anchorView);
        dialog.setConfirmListener(listener);
        dialog.showDialog(manager, YMDTimerDialog.class.getName(), modeAsync);
    }

    /**
     * Returns a dialog already added under the class-name tag without touching it; otherwise it
     * instantiates one through the manager's FragmentFactory, attaches the bundle, removes the
     * title and makes it non-cancelable, so back presses and outside touches do not dismiss it.
     */
    public static YMDTimerDialog obtainDialog(Context context, FragmentManager manager, Bundle bundle) {
        String fragmentName = YMDTimerDialog.class.getName();
        Fragment fragment = manager.findFragmentByTag(fragmentName);
        if (fragment == null) {
            FragmentFactory fragmentFactory = manager.getFragmentFactory();
            ClassLoader classLoader = context.getClassLoader();
            YMDTimerDialog newDialog = (YMDTimerDialog) fragmentFactory.instantiate(classLoader, fragmentName);
            newDialog.setArguments(bundle);
            newDialog.setStyle(STYLE_NO_TITLE, 0);
            newDialog.setCancelable(false);
            return newDialog;
        }
        return (YMDTimerDialog) fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ym_dtimer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to the current time when DateUtil.parseCalendar returns null for curTime.
        Calendar calendar = DateUtil.parseCalendar(curTime);
        if (calendar == null) calendar = Calendar.getInstance();
        initYearWheel(calendar);
        initMonthWheel(calendar);
        // Built from the same calendar, so the day wheel's length and start position match the
        // start month and day.
        initDayWheel(calendar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            curTime = arguments.getString("curTime");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_cancel)
    public void onTimerCancel(View view) {
        // Ignores the tap when ClickUtil.isValidClick rejects it for this view with the 1000L
        // argument; close receives whether the fragment is currently resumed.
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        close(isResumed());
    }

    @OnClick(R.id.tv_finish)
    public void onTimerConfirm(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        // Month is sent 1-based and the anchor view is passed back unchanged; the dialog closes
        // whether or not a listener was set.
        if (confirmListener != null) {
            confirmListener.onConfirm(anchorView, selectedYear, selectedMonth, selectedDay);
        }
        close(isResumed());
    }

    /**
     * 时间轮 - 年
     *
     * @param dateTime 初始化时间
     */
    public final void initYearWheel(Calendar dateTime) {
        // Offers 150 years before and 100 after the start year, 251 entries in all, so the start
        // year always lands at index 150 and sPos ends as 150.
        int curYear = dateTime.get(Calendar.YEAR);
        int minYear = curYear - 150;
        int maxYear = curYear + 100;

        int sPos = 0;
        // Cleared first, so a repeated call does not append a second run of years.
        yearList.clear();
        for (int i = minYear; i <= maxYear; i++) {
            if (i == curYear) {
                sPos = yearList.size();
                selectedYear = i;
            }
            String yearItem = i + "年";
            yearList.add(yearItem);
        }
        wheelYear.setAdapter(new ListWheelAdapter(yearList));
        wheelYear.setOnItemSelectedListener(yearChangeListener);
        wheelYear.setCurrentItem(sPos);
    }

    /**
     * 时间轮 - 月
     *
     * @param dateTime 初始化时间
     */
    public final void initMonthWheel(Calendar dateTime) {
        // Calendar.MONTH is zero-based; adding 1 gives the 1 to 12 value used in the labels and in
        // selectedMonth.
        int curMonth = dateTime.get(Calendar.MONTH) + 1;
        int pos = 0;
        for (int i = 1; i < 13; i++) {
            // Zero-pads to two digits, e.g. 3 becomes "03" followed by the month suffix.
            String text = "" + (i < 10 ? "0" : "") + i + "月";
            if (i == curMonth) {
                pos = monthList.size();
                selectedMonth = i;
            }
            monthList.add(text);
        }
        wheelMonth.setAdapter(new ListWheelAdapter(monthList));
        wheelMonth.setOnItemSelectedListener(monthChangeListener);
        wheelMonth.setCurrentItem(pos);
    }

    /**
     * 时间轮 - 年 ItemSelected 监听
     */
    public OnItemSelectedListener yearChangeListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int i) {
            try {
                String item = yearList.get(i);
                // Drops the trailing suffix character to get the year, then rebuilds the day
                // wheel, since February's length depends on the year; any exception is printed and
                // swallowed.
                selectedYear = Integer.parseInt(item.substring(0, item.length() - 1));
                // 刷新时间轮 - 日
                refreshDays(selectedYear, selectedMonth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 时间轮 - 月 ItemSelected 监听
     */
    public OnItemSelectedListener monthChangeListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int i) {
            try {
                String item = monthList.get(i);
                // Strips a leading zero and the suffix, e.g. "09" plus suffix gives 9, then
                // resizes the day wheel for the new month.
                selectedMonth = Integer.parseInt(item.substring(item.startsWith("0") ? 1 : 0,
                        item.length() - 1));
                // 刷新时间轮 - 日
                refreshDays(selectedYear, selectedMonth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 初始化日轮
     *
     * @param dateTime init dateTime
     */
    public final void initDayWheel(Calendar dateTime) {
        // maxDay is the length of the start month, so the first adapter shown matches it.
        int curDay = dateTime.get(Calendar.DAY_OF_MONTH);
        int maxDay = dateTime.getActualMaximum(Calendar.DAY_OF_MONTH);

        List<String> list28 = new ArrayList<>();
        List<String> list29 = new ArrayList<>();
        List<String> list30 = new ArrayList<>();
        List<String> list31 = new ArrayList<>();

        // Fills all four lists in one pass: days 1 to 28 go into every list, 29 into the last
        // three, 30 into the last two and 31 only into the 31-day list. In each list, index i
        // holds day i + 1, so a wheel position keeps its day number across adapter swaps.
        for (int i = 1; i < 32; i++) {
            if (i == curDay) {
                // list31.size() before the add equals curDay - 1, e.g. day 15 gives index 14.
                selectedDayIndex = list31.size();
                selectedDay = i;
            }
            String day = "" + (i < 10 ? "0" : "") + i + "日";
            if (i < 29) {
                list28.add(day);
                list29.add(day);
                list30.add(day);
                list31.add(day);
            } else if (i < 30) {
                list29.add(day);
                list30.add(day);
                list31.add(day);
            } else if (i < 31) {
                list30.add(day);
                list31.add(day);
            } else {
                list31.add(day);
            }
        }
        day28Adapter = new ListWheelAdapter(list28);
        day29Adapter = new ListWheelAdapter(list29);
        day30Adapter = new ListWheelAdapter(list30);
        day31Adapter = new ListWheelAdapter(list31);
        // The four adapters were just created, so the wheel cannot already hold any of them and
        // the swap for maxDay happens here.
        setDayAdapter(maxDay, selectedDayIndex);
        wheelDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                try {
                    // Reads the label from whatever adapter the wheel holds now, because
                    // refreshDays may have swapped in a shorter or longer list.
                    WheelAdapter curAdapter = wheelDay.getAdapter();
                    String item = (String) curAdapter.getItem(i);
                    selectedDay = Integer.parseInt(item.substring(item.startsWith("0") ? 1 : 0,
                            item.length() - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新时间轮 - 日
     *
     * @param year  int
     * @param month int
     */
    public final void refreshDays(int year, int month) {
        // Builds a year-MM-01 string, e.g. month 2 gives one ending in "-02-01", and uses the
        // parsed calendar only for the month's length.
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 10) sb.append(0);
        sb.append(month).append("-").append("01");
        Calendar calendar = DateUtil.parseCalendar(sb.toString());
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the day wheel's current position, which applyDayAdapter clamps when the new month
        // is shorter; exceptions here reach the try/catch in the year and month listeners.
        setDayAdapter(maxDay, wheelDay.getCurrentItem());
    }

    /**
     * 设置DayWheel数据适配器
     *
     * @param maxDay maxDayOfMonth
     */
    public final void setDayAdapter(int maxDay, int position) {
        ListWheelAdapter targetAdapter = null;
        // Picks the adapter for maxDay only when the wheel is not already showing it; otherwise,
        // and for any maxDay outside 28 to 31, targetAdapter stays null.
        if (maxDay == 28 && wheelDay.getAdapter() != day28Adapter) {
            targetAdapter = day28Adapter;
        } else if (maxDay == 29 && wheelDay.getAdapter() != day29Adapter) {
            targetAdapter = day29Adapter;
        } else if (maxDay == 30 && wheelDay.getAdapter() != day30Adapter) {
            targetAdapter = day30Adapter;
        } else if (maxDay == 31 && wheelDay.getAdapter() != day31Adapter) {
            targetAdapter = day31Adapter;
        }
        applyDayAdapter(targetAdapter, position);
    }

    /**
     * 应用DayWheel适配器
     *
     * @param adapter 适配器
     */
    public final void applyDayAdapter(WheelAdapter adapter, int position) {
        // A null adapter means no swap is needed, so the wheel and selectedDay stay as they are.
        if (adapter == null) return;
        int adapterSize = adapter.getItemsCount();
        int targetPos = position;
        // Clamps to the last day when the old position does not exist in the new list, and
        // re-reads selectedDay from that label. Example: day 31 at index 30 moving to a 30-day
        // month gives adapterSize 30, targetPos 29 and selectedDay 30. When no clamping happens
        // the index, and so the day number, is unchanged.
        if (position >= adapterSize) {
            targetPos = adapterSize - 1;
            String dayItem = (String) adapter.getItem(targetPos);
            selectedDay = Integer.parseInt(dayItem.substring(dayItem.startsWith("0") ? 1 : 0,
                    dayItem.length() - 1));
        }
        wheelDay.setAdapter(adapter);
        wheelDay.setCurrentItem(targetPos);
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        int[] screenSize = ScreenUtil.getScreenSize(getActivity());
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sizes the window to three quarters of the first screen dimension and two fifths of the
        // second, using integer math, e.g. 1080 by 2400 gives 810 by 960; a dim of 0.7 darkens
        // what lies behind.
        wl.width = screenSize[0] * 3 / 4;
        wl.height = screenSize[1] * 2 / 5;
        wl.gravity = Gravity.CENTER;
        wl.alpha = 1f;
        wl.dimAmount = .7f;
        window.setAttributes(wl);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setConfirmListener(OnDateTimeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Receives the anchor view given to show, the year, the 1-based month and the day of month.
     */
    public interface OnDateTimeConfirmListener {
        void onConfirm(View view, int year, int month, int day);
    }
}
