/*
 * Runs a temperature measurement through the shared MonitorDataTransmissionManager, then shows and
 * uploads the result. A start click checks the device state, starts the measurement and begins a
 * one-second poll that resets the button once the device stops measuring. Readings arrive through
 * btResultListener and are sent to handler. handler shows them in Celsius and Fahrenheit and
 * uploads them as a manual record through SickApi. onActivityCreated sets up the listener, the
 * uploader and the handler, and onDestroyView tears them down.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.MonitorDataTransmissionManager;
import com.linktop.infs.OnBtResultListener;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import app.presenter.SickApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体温测量
 */
public class FrgLinctopTemp extends ModuleFragment {
    /**
     * Patient id and name taken from the fragment arguments; a missing key gives an empty string.
     */
    public String sickId;
    public String sickName;

    /**
     * Holds the polling subscription; pollMeasuring checks it so a second poll is not started
     * while one is live.
     */
    public Disposable measureSubscription;

    /**
     * Each reading is sent here by onBtResult, so the views are updated on the thread whose looper
     * this handler uses.
     */
    public Handler handler;
    public SickApi transmitter;
    @BindView(R.id.txv_celsius)
    public TextView txvCelsius;
    @BindView(R.id.txv_fahrenheit)
    public TextView txvFahrenheit;
    @BindView(R.id.btn_start_measure)
    public Button btnStartMeasure;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null when the fragment was created without a bundle; sickId and
        // sickName then stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_temp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBtResultListener();
        initTransmitter();
        initHandler();
        // Relies on the views bound in onViewCreated, which runs before this callback.
        resetTemperatureText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the poll, drops queued readings, clears the uploader's disposables and unregisters
        // the listener, so no callback reaches views that are being destroyed.
        if (measureSubscription != null)
            measureSubscription.dispose();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (transmitter != null)
            transmitter.clearDisposables();
        MonitorDataTransmissionManager.getInstance().setOnBtResultListener(null);
    }

    /**
     * 体温数据监听
     */
    public OnBtResultListener btResultListener = new OnBtResultListener() {

        /**
         * 体温数据回调
         *
         * @param data 体温数据（摄氏度）
         */
        @Override
        public void onBtResult(double data) {
            // The reading is boxed into message.obj; handleMessage unboxes it with a double cast.
            Message message = Message.obtain();
            message.obj = data;
            handler.sendMessage(message);
        }
    };

    public final void registerBtResultListener() {
        MonitorDataTransmissionManager.getInstance().setOnBtResultListener(btResultListener);
    }

    public final void initTransmitter() {
        transmitter = new SickApi(getHostContext());
    }

    public final void initHandler() {
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                double celsius = (double) msg.obj;
                // F = C × 1.8 + 32, so a reading of 37 gives 98.6. String.valueOf prints the full
                // double, so nothing is rounded for display.
                double fahrenheit = celsius * 1.8 + 32;
                txvCelsius.setText(getString(R.string.t_cel_a2s, String.valueOf(celsius)));
                txvFahrenheit.setText(getString(R.string.t_fhr_a2s, String.valueOf(fahrenheit)));
                // Only the Celsius value is uploaded, wrapped as a temp entry in the JSON string
                // that becomes the record's content.
                JSONObject mContent = new JSONObject();
                try {
                    mContent.put("temp", celsius);
                    uploadManualRecord(mContent.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public final void resetTemperatureText() {
        // Shows a dash placeholder in both format strings until a reading arrives.
        txvCelsius.setText(getString(R.string.t_cel_a2s, "--"));
        txvFahrenheit.setText(getString(R.string.t_fhr_a2s, "--"));
    }

    public final void pollMeasuring() {
        // Returns early while a poll is still active, so repeated starts do not stack timers.
        if (measureSubscription != null && !measureSubscription.isDisposed()) return;
        // 轮询设备是否结束测量
        Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        return MonitorDataTransmissionManager.getInstance().isMeasuring();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the subscription starts, so the early-return check,
                        // onNext and onDestroyView can all reach it.
                        measureSubscription = d;
                    }

                    @Override
                    public void onNext(Boolean isMeasuring) {
                        if (isMeasuring) {
                            btnStartMeasure.setText("检测中....");
                        } else {
                            ToastUtil.showToast(getHostContext(), "检测结束");
                            // The first tick that reports the device idle shows the end toast and
                            // disposes the interval, so the toast appears once.
                            measureSubscription.dispose();
                            btnStartMeasure.setText("开始检测");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.btn_start_measure)
    public void mStartMeasure(View v) {
        // Drops the click when ClickUtil rejects it for this view with a 1000 ms window.
        if (!ClickUtil.isValidClick(v, 1000L)) return;
        MonitorDataTransmissionManager mInstance = MonitorDataTransmissionManager.getInstance();
        // Checks run in order: connected, not charging, not already measuring. The first failure
        // shows its toast and nothing starts.
        if (!mInstance.isConnected()) {
            ToastUtil.showToast(getHostContext(), "设备未连接，请稍后...");
            return;
        }
        if (mInstance.isCharging()) {
            ToastUtil.showToast(getHostContext(), "充电时不可测量，请稍后...");
            return;
        }
        if (mInstance.isMeasuring()) {
            ToastUtil.showToast(getHostContext(), "检测中，请稍后...");
            return;
        }
        // 体温数据重置
        resetTemperatureText();
        // 开始体温测量
        btnStartMeasure.setText("检测中....");
        // The reading itself arrives later through btResultListener, not from this call; the poll
        // only tracks when the device stops measuring.
        MonitorDataTransmissionManager.getInstance().startMeasure(2);
        pollMeasuring();
    }

    /**
     * 手动添加监测记录
     *
     * @param dataStr 监测数据
     */
    public void uploadManualRecord(String dataStr) {
        // Builds the upload record: patient id and name, a manual data type, the content string,
        // sort 1 and the current time from DateUtil.formatNow(6).
        JSONObject mRecord = new JSONObject();
        try {
            mRecord.put("sickId", sickId);
            mRecord.put("username", sickName);
            mRecord.put("dataType", "manual");
            mRecord.put("content", dataStr);
            mRecord.put("sort", 1);
            mRecord.put("measureTime", DateUtil.formatNow(6));
            transmitter.loadWithProgress(mRecord.toString(), false);
        } catch (JSONException e) {
            // A JSONException only prints its stack trace, so a record that fails to build is
            // never sent.
            e.printStackTrace();
        }
    }
}
