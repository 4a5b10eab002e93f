/*
 * Shows a centered year-and-month picker dialog with two wheels and passes the chosen year and
 * 1-based month to a listener when the finish view is tapped. show reuses or creates the fragment,
 * then sets the listener and anchor. onActivityCreated runs after onViewCreated has bound the
 * views, and starts both wheels at the current date. Each wheel's selection listener parses the
 * chosen label back into selectedYear or selectedMonth, which the confirm handler reads.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import app.utils.ClickUtil;
import app.utils.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import java.util.ArrayList;
import java.util.Calendar;

public class YMTimerDialog extends ModuleDialog {
    @BindView(R.id.wheel_year)
    public WheelView wheelYear;
    @BindView(R.id.wheel_month)
    public WheelView wheelMonth;
    /**
     * Labels are a number followed by one suffix character; the listeners parse the number back by
     * dropping that character.
     */
    public ArrayList<String> yearList = new ArrayList<>();
    public ArrayList<String> monthList = new ArrayList<>();

    /**
     * Current picks, with the month running from 1 to 12.
     */
    public int selectedYear;
    public int selectedMonth;
    public OnDateSetListener confirmListener;
    public View anchorView;

    /**
     * The anchorView is stored and handed back unchanged in onConfirm.
     */
    public static void show(Context context, FragmentManager manager, View anchorView,
                            final OnDateSetListener listener, boolean modeAsync) {
        YMTimerDialog dialog = obtainDialog(context, manager);
        dialog.setConfirmListener(listener);
        dialog.setAnchorView(anchorView);
        dialog.showDialog(manager, YMTimerDialog.class.getName(), modeAsync);
    }

    /**
     * Returns the dialog already added under the class-name tag if there is one. Otherwise it
     * creates one through the manager's FragmentFactory, without a title and non-cancelable, so
     * back presses and outside touches do not dismiss it; no arguments are set.
     */
    public static YMTimerDialog obtainDialog(Context context, FragmentManager manager) {
        String fragmentName = YMTimerDialog.class.getName();
        Fragment fragment = manager.findFragmentByTag(fragmentName);
        if (fragment == null) {
            FragmentFactory fragmentFactory = manager.getFragmentFactory();
            ClassLoader classLoader = context.getClassLoader();
            YMTimerDialog newDialog = (YMTimerDialog) fragmentFactory.instantiate(classLoader, fragmentName);
            newDialog.setStyle(STYLE_NO_TITLE, 0);
            newDialog.setCancelable(false);
            return newDialog;
        }
        return (YMTimerDialog) fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ym_timer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Always starts from the current time; no start value is read from arguments.
        Calendar calendar = Calendar.getInstance();
        initYearWheel(calendar);
        initMonthWheel(calendar);
    }

    @OnClick(R.id.tv_cancel)
    public void optionCancel(View view) {
        // Ignores the tap when ClickUtil.isValidClick rejects it for this view with the 1000L
        // argument.
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        close(isResumed());
    }

    @OnClick(R.id.tv_finish)
    public void optionConfirm(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        // Reports the values only if a listener is set, but closes either way.
        if (confirmListener != null) {
            confirmListener.onConfirm(anchorView, selectedYear, selectedMonth);
        }
        close(isResumed());
    }

    /**
     * 时间轮 - 年
     *
     * @param dateTime 初始化时间
     */
    public final void initYearWheel(Calendar dateTime) {
        int curYear = dateTime.get(Calendar.YEAR);
        // 150 years back and 100 ahead, 251 entries, so the current year sits at index 150.
        int minYear = curYear - 150;
        int maxYear = curYear + 100;

        int sPos = 0;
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
        // selectedYear already holds the start year here, so confirming without scrolling sends
        // it.
        wheelYear.setCurrentItem(sPos);
        wheelYear.setOnItemSelectedListener(yearChangeListener);
    }

    /**
     * 时间轮 - 月
     *
     * @param dateTime 初始化时间
     */
    public final void initMonthWheel(Calendar dateTime) {
        // Calendar.MONTH is zero-based, hence the +1; labels are zero-padded to two digits.
        int curMonth = dateTime.get(Calendar.MONTH) + 1;
        int pos = 0;
        for (int i = 1; i < 13; i++) {
            String text = "" + (i < 10 ? "0" : "") + i + "月";
            if (i == curMonth) {
                pos = monthList.size();
                selectedMonth = i;
            }
            monthList.add(text);
        }
        wheelMonth.setAdapter(new ListWheelAdapter(monthList));
        wheelMonth.setCurrentItem(pos);
        wheelMonth.setOnItemSelectedListener(monthChangeListener);
    }

    /**
     * 时间轮 - 年 ItemSelected 监听
     */
    public OnItemSelectedListener yearChangeListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int i) {
            String item = yearList.get(i);
            // Strips the suffix character from the label; there is no exception handling here, so
            // a label that fails to parse throws out of the wheel callback.
            selectedYear = Integer.parseInt(item.substring(0, item.length() - 1));
        }
    };

    /**
     * 时间轮 - 月 ItemSelected 监听
     */
    public OnItemSelectedListener monthChangeListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int i) {
            String item = monthList.get(i);
            // Drops a leading zero and the suffix, e.g. "07" plus suffix gives 7.
            selectedMonth = Integer.parseInt(item.substring(item.startsWith("0") ? 1 : 0,
                    item.length() - 1));
        }
    };

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        int[] screenSize = ScreenUtil.getScreenSize(getActivity());
        WindowManager.LayoutParams wl = window.getAttributes();
        // Three quarters of the first screen dimension and two fifths of the second, in integer
        // division, centered, with the window background made transparent.
        wl.width = screenSize[0] * 3 / 4;
        wl.height = screenSize[1] * 2 / 5;
        wl.gravity = Gravity.CENTER;
        wl.alpha = 1f;
        wl.dimAmount = .7f;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setConfirmListener(OnDateSetListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * The month arrives 1-based, as built in initMonthWheel.
     */
    public interface OnDateSetListener {
        void onConfirm(View view, int selectedYear, int selectedMonth);
    }
}
