/*
 * Connects FrgLinctopBO's annotated fields and click handler to views in the fragment's layout;
 * ButterKnife finds this class by the target's class name when onViewCreated calls
 * ButterKnife.bind. The constructor looks up each required view by id and fails with the quoted
 * field description if one is missing or of the wrong type. It also routes measure-button clicks
 * to mStartMeasure. unbind clears these references and the click listener.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.linctop.wave.WaveView;

public class FrgLinctopBO_ViewBinding implements Unbinder {
    public FrgLinctopBO target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    public View measureButtonView;

    @UiThread
    public FrgLinctopBO_ViewBinding(FrgLinctopBO target, View view) {
        this.target = target;
        target.waveView = Utils.findRequiredViewAsType(view, R.id.waveView,
                "field 'waveView'", WaveView.class);
        target.txvSpo2 = Utils.findRequiredViewAsType(view, R.id.txv_spo2,
                "field 'txvSpo2'", TextView.class);
        target.txvHeartRate = Utils.findRequiredViewAsType(view, R.id.txv_heart_rate,
                "field 'txvHeartRate'", TextView.class);
        View measureButton = Utils.findRequiredView(view, R.id.btn_start_measure,
                "field 'btnStartMeasure' and method 'mStartMeasure'");
        target.btnStartMeasure = Utils.castView(measureButton, R.id.btn_start_measure,
                "field 'btnStartMeasure'", Button.class);
        measureButtonView = measureButton;
        // DebouncingOnClickListener suppresses rapid repeated clicks before mStartMeasure applies
        // its own ClickUtil check.
        measureButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mStartMeasure(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FrgLinctopBO target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveView = null;
        target.txvSpo2 = null;
        target.txvHeartRate = null;
        target.btnStartMeasure = null;

        measureButtonView.setOnClickListener(null);
        measureButtonView = null;
    }
}
