/*
 * Shows a centered dialog that cannot be cancelled, with one wheel of six fixed text labels, and
 * reports the chosen label to an OnCycleSelectedListener when confirm is pressed. Callers go
 * through show. It reuses a dialog already registered under the class name, or builds one through
 * the FragmentManager's factory, then attaches the listener. The lifecycle order matters: onCreate
 * reads the label to preselect from the arguments, onViewCreated binds the wheel, and
 * onActivityCreated fills it, so the wheel exists before it is used. selectedCycle is shared by
 * the initial preselection, the wheel callback and the confirm handler.
 */
package com.lannorex.android.healthdoctor.view2.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * Des: 选择周期的对话框
 */
public class CycleOptionDialog extends ModuleDialog {

    /**
     * Receives the label at the wheel's selected position; it is called only from the confirm
     * button, never on cancel.
     */
    public interface OnCycleSelectedListener {
        void onCycleSelected(String cycle);
    }

    @BindView(R.id.wheel_cycle)
    public WheelView wheelCycle;

    /**
     * Label that confirm hands to the listener. It starts as the argument's match or the first
     * label, and itemSelectedListener then keeps it in step with the wheel.
     */
    public String selectedCycle;
    public ArrayList<String> cycleList = new ArrayList<String>();
    /**
     * Label to preselect, read from the "curCycle" argument; it stays null when no arguments were
     * given.
     */
    public String currentCycle;

    /**
     * The listener is set after newInstance returns, so a reused dialog also gets the new
     * listener, while its arguments stay as they were.
     */
    public static void show(Context context, FragmentManager fm, OnCycleSelectedListener listener, Bundle data, boolean ignoreFailure) {
        CycleOptionDialog dialog = newInstance(context, fm, data);
        dialog.setCycleListener(listener);
        dialog.showDialog(fm, CycleOptionDialog.class.getName(), ignoreFailure);
    }

    public OnCycleSelectedListener listener;

    /**
     * A fragment already tagged with the class name is returned as it is, without new arguments or
     * style. A new one has no title and is not cancelable, so only the two buttons close it.
     */
    public static CycleOptionDialog newInstance(Context context, FragmentManager fm, Bundle data) {
        String name = CycleOptionDialog.class.getName();
        Fragment existDialog = fm.findFragmentByTag(name);

        if (null == existDialog) {
            FragmentFactory fragmentFactory = fm.getFragmentFactory();
            CycleOptionDialog dialog = (CycleOptionDialog) fragmentFactory.instantiate(context.getClassLoader(), name);
            if (data != null) {
                dialog.setArguments(data);
            }
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCancelable(false);
            return dialog;
        }
        return (CycleOptionDialog) existDialog;
    }

    public void setCycleListener(OnCycleSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Wheel positions map one to one onto cycleList, so index 2 yields the third label.
     */
    public OnItemSelectedListener itemSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            selectedCycle = cycleList.get(index);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            this.currentCycle = data.getString("curCycle");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initCycleWheel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hd_dialog_option_cycle, container, false);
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
        // With screen[0] = 1080 and screen[1] = 2400 this gives an 810 by 960 window; dimAmount
        // 0.7 darkens what lies behind it.
        lp.width = 3 * screen[0] / 4;
        lp.height = 2 * screen[1] / 5;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;
        lp.dimAmount = .7f;
        window.setAttributes(lp);

        // A color of 0 is fully transparent, so only the inflated layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public final void initCycleWheel() {
        this.cycleList.add("1周");
        this.cycleList.add("2周");
        this.cycleList.add("1个月");
        this.cycleList.add("3个月");
        this.cycleList.add("半年");
        this.cycleList.add("自定义");

        wheelCycle.setAdapter(new ListWheelAdapter(cycleList));

        // Preselects the first label equal to currentCycle; TextUtils.equals with a null
        // currentCycle matches nothing, so no item is set in that case.
        int count = cycleList.size();
        for (int i = 0; i < count; i++) {
            String cycle = cycleList.get(i);
            if (TextUtils.equals(this.currentCycle, cycle)) {
                this.wheelCycle.setCurrentItem(i);
                this.selectedCycle = this.currentCycle;
                break;
            }
        }

        // A missing or unknown argument falls back to the first label, so confirm never hands the
        // listener an empty value.
        if(TextUtils.isEmpty(selectedCycle)){
            this.selectedCycle = cycleList.get(0);
        }

        // The listener is attached only after the preselection has been stored in selectedCycle.
        wheelCycle.setOnItemSelectedListener(this.itemSelectedListener);
    }

    @OnClick(R.id.option_cancel)
    public void optionCancel(View view) {
        close(isResumed());
    }

    @OnClick(R.id.option_confirm)
    public void optionConfirm(View view) {
        // Without a listener the confirm button simply closes the dialog.
        if (listener != null) {
            listener.onCycleSelected(this.selectedCycle);
        }
        close(isResumed());
    }
}
