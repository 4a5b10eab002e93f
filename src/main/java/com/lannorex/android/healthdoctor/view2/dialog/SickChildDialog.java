/*
 * Shows a centered dialog where the user adjusts two non-negative counts with minus and plus
 * buttons, then confirms or cancels. show reuses the dialog the FragmentManager holds under the
 * class-name tag, or builds one through its FragmentFactory. It stores the listener and starting
 * counts on that instance and hands it to showDialog. Once the view is bound, onActivityCreated
 * writes the counts into two text views, and from then on those texts hold the live values that
 * every button handler parses and rewrites. Confirm passes both parsed values to the listener, if
 * one is set, and closes; cancel closes without notifying anyone.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;
import app.utils.ScreenUtil;

public class SickChildDialog extends ModuleDialog {

    /**
     * Starting value only: the button handlers never write back to these fields, so they keep
     * whatever show passed in.
     */
    public int maleCount;
    public int femaleCount;

    @BindView(R.id.txv_male_count)
    public TextView txvMaleCount;
    @BindView(R.id.txv_female_count)
    public TextView txvFemaleCount;

    /**
     * May be null; buttonConfirm checks for null before calling it, and buttonCancel never calls
     * it.
     */
    public OnCountConfirmListener listener;

    /**
     * The setters run before showDialog, so onActivityCreated sees these values when the texts are
     * first filled. If a dialog with this tag already exists, that instance receives the new
     * listener and counts.
     */
    public static void show(Context context, FragmentManager fragmentManager,
                            boolean allowingStateLoss, int maleCount, int femaleCount,
                            OnCountConfirmListener presenter) {
        SickChildDialog dialog = getInstance(context, fragmentManager);
        dialog.setListener(presenter);
        dialog.setMaleCount(maleCount);
        dialog.setFemaleCount(femaleCount);
        dialog.showDialog(fragmentManager, SickChildDialog.class.getName(), allowingStateLoss);
    }

    /**
     * Only a newly built dialog gets the no-title style and the outside-tap setting; an instance
     * found by tag is returned unchanged.
     */
    public static SickChildDialog getInstance(Context context,
                                              FragmentManager fragmentManager) {

        String tag = SickChildDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {

            FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
            ClassLoader classLoader = context.getClassLoader();
            SickChildDialog dialog = (SickChildDialog) fragmentFactory.instantiate(classLoader, tag);

            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);

            return dialog;
        }
        return (SickChildDialog) fragment;
    }

    public void setListener(OnCountConfirmListener presenter) {
        this.listener = presenter;
    }

    public void setMaleCount(int maleCount) {
        this.maleCount = maleCount;
    }

    public void setFemaleCount(int femaleCount) {
        this.femaleCount = femaleCount;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_sick_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated has already bound the text views, so they are non-null here.
        txvMaleCount.setText(String.valueOf(maleCount));
        txvFemaleCount.setText(String.valueOf(femaleCount));
    }

    @OnClick({R.id.btn_reduce_male_count})
    public void onReduceMaleCount(View v) {
        // A tap that ClickUtil.isValidClick rejects leaves the count unchanged.
        if (!ClickUtil.isValidClick(v, 300))
            return;
        // The text only ever holds output of String.valueOf, so parseInt reads it back; "2"
        // becomes 2.
        int count = Integer.parseInt(txvMaleCount.getText().toString());
        // Keeps the count non-negative: starting at 1, two taps give 0 and then stay at 0.
        if (count <= 0) {
            return;
        }
        txvMaleCount.setText(String.valueOf(count - 1));
    }

    @OnClick({R.id.btn_increase_male_count})
    public void onIncreaseMaleCount(View v) {
        if (!ClickUtil.isValidClick(v, 300))
            return;
        // There is no upper bound; each accepted tap adds one.
        int count = Integer.parseInt(txvMaleCount.getText().toString());
        txvMaleCount.setText(String.valueOf(count + 1));
    }

    @OnClick({R.id.btn_reduce_female_count})
    public void onReduceFeMaleCount(View v) {
        if (!ClickUtil.isValidClick(v, 300))
            return;
        int count = Integer.parseInt(txvFemaleCount.getText().toString());
        if (count <= 0) {
            return;
        }
        txvFemaleCount.setText(String.valueOf(count - 1));
    }

    @OnClick({R.id.btn_increase_female_count})
    public void onIncreaseFeMaleCount(View v) {
        if (!ClickUtil.isValidClick(v, 300))
            return;
        int count = Integer.parseInt(txvFemaleCount.getText().toString());
        txvFemaleCount.setText(String.valueOf(count + 1));
    }

    @OnClick({R.id.btn_cancel})
    public void buttonCancel(View v) {
        if (!ClickUtil.isValidClick(v))
            return;
        // Closes without reading the texts, so a cancel never reaches the listener.
        this.close(isResumed());
    }

    @OnClick({R.id.btn_confirm})
    public void buttonConfirm(View v) {
        if (!ClickUtil.isValidClick(v))
            return;
        // Reads the texts rather than the fields, so all taps count. For example, starting at (2,
        // 0), one male minus and two female plus taps deliver (1, 2).
        int maleCount = Integer.parseInt(txvMaleCount.getText().toString());
        int femaleCount = Integer.parseInt(txvFemaleCount.getText().toString());
        if (listener != null) {
            listener.onCountConfirmed(maleCount, femaleCount);
        }
        this.close(isResumed());
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);

        // Screen width minus the side margin
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a 1080-pixel screen with a 60-pixel margin dimension gives a 1020-pixel-wide
        // dialog.
        params.width = ScreenUtil.getScreenWidth(getActivity())
                - getResources().getDimensionPixelOffset(R.dimen.module_activity_margin);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Receives both counts parsed at confirm time, each zero or more.
     */
    public interface OnCountConfirmListener {

        void onCountConfirmed(int maleCount, int femaleCount);
    }

}
