/*
 * Runs a blood-oxygen measurement on the connected device, draws its waveform, then shows and
 * uploads the result. onActivityCreated registers spo2ResultListener with the SDK singleton and
 * builds the uploader, uiHandler and WaveDrawer. SDK callbacks post messages to uiHandler, which
 * feeds wave samples to waveDrawer or writes SpO₂ and heart rate into the text views.
 * mStartMeasure checks the device, starts the measurement and starts observeMeasuring, which polls
 * isMeasuring to restore the button text. When the SDK signals the end, the stored result is sent
 * through SickApi. onDestroyView removes the listener, stops polling, clears queued messages and
 * clears the uploader's disposables.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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
import com.linktop.infs.OnSpO2ResultListener;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import com.lannorex.android.healthdoctor.R;
import app.presenter.SickApi;
import com.lannorex.android.healthdoctor.device.linctop.wave.WaveDrawer;
import com.lannorex.android.healthdoctor.view2.linctop.wave.WaveView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FrgLinctopBO extends ModuleFragment {

    @BindView(R.id.waveView)
    public WaveView waveView;
    @BindView(R.id.txv_spo2)
    public TextView txvSpo2;
    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate;
    @BindView(R.id.btn_start_measure)
    public Button btnStartMeasure;

    /**
     * Message what 0 carries a wave sample in arg1. What 1 carries SpO₂ in arg1 and heart rate in
     * arg2.
     */
    public Handler uiHandler;

    public SickApi dataUploader;
    public WaveDrawer waveDrawer;
    public Disposable measureDisposable;

    public String sickId;
    public String sickName;
    /**
     * Latest values from onSpO2Result, kept so onSpO2End can upload them. They start at 0 and are
     * not reset between measurements.
     */
    public int bloodOxygen;
    public int heartRate;

    public OnSpO2ResultListener spo2ResultListener = new OnSpO2ResultListener() {
        @Override
        public void onSpO2Wave(int i) {
            Message wave = Message.obtain();
            wave.what = 0;
            wave.arg1 = i;
            uiHandler.sendMessage(wave);
        }

        @Override
        public void onSpO2Result(int spo2, int heartRate) {
            Log.d("LinctopBindService", "SpO₂：" + spo2 + " heart rate：" + heartRate);
            Message result = Message.obtain();
            bloodOxygen = spo2;
            FrgLinctopBO.this.heartRate = heartRate;
            result.what = 1;
            result.arg1 = spo2;
            result.arg2 = heartRate;
            uiHandler.sendMessage(result);
        }

        @Override
        public void onFingerDetection(int i) {
            Log.d("LinctopBindService", "手指检测回调：" + i);
        }

        // Builds the result from the stored fields, e.g. bloodOxygen 98 and heartRate 72 give
        // {"bloodOxygen":98,"heartRate":72}, and passes it to uploadResult as a string.
        @Override
        public void onSpO2End() {
            Log.d("LinctopBindService", "血氧检测结束");
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("bloodOxygen", bloodOxygen);
                resultJson.put("heartRate", heartRate);
                uploadResult(resultJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle both fields stay null. With a bundle, a missing key becomes
        // an empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_linctop_bo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * Looper.myLooper() belongs to the thread running onActivityCreated, so handleMessage runs
     * there whatever thread the SDK callbacks post from. Messages with any other what value are
     * ignored.
     */
    public final void initUiHandler() {
        uiHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        waveDrawer.addWaveData(msg.arg1);
                        break;
                    case 1:
                        txvSpo2.setText(getString(R.string.text_spo2, String.valueOf(msg.arg1), "%"));
                        txvHeartRate.setText(getString(R.string.text_heartrate, String.valueOf(msg.arg2)));
                        break;
                }
            }
        };
    }

    public final void registerSpO2Listener() {
        MonitorDataTransmissionManager.getInstance()
                .setOnSpO2ResultListener(spo2ResultListener);
    }

    public final void initDataUploader() {
        dataUploader = new SickApi(getHostContext());
    }

    /**
     * Calls waveDrawer.reset, so waveDrawer must already exist. Both text views show -- until a
     * result arrives.
     */
    public final void resetMeasureViews() {
        // 重置 wave 波形。
        waveDrawer.reset();
        txvSpo2.setText(getString(R.string.text_spo2, "--", "%"));
        txvHeartRate.setText(getString(R.string.text_heartrate, "--"));

    }

    /**
     * A live subscription means polling is already running, so repeated starts do not add a second
     * one. isMeasuring is read off the main thread once a second, first one second after
     * subscribing, and handled on the main thread. The first false shows a toast, disposes the
     * subscription and restores the button text.
     */
    public final void observeMeasuring() {
        if (measureDisposable != null && !measureDisposable.isDisposed()) {
            return;
        }
        Observable.interval(1, TimeUnit.SECONDS)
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
                        measureDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            btnStartMeasure.setText("检测中....");
                        } else {
                            ToastUtil.showToast(getHostContext(), "检测结束");
                            measureDisposable.dispose();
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

    /**
     * Returns early when ClickUtil rejects the click. Refuses with a toast when the device is not
     * connected, is charging or is already measuring, checked in that order. Otherwise it clears
     * the previous wave and result, calls startMeasure with argument 4 and starts polling.
     */
    @OnClick(R.id.btn_start_measure)
    public void mStartMeasure(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        MonitorDataTransmissionManager dataTransmissionManager = MonitorDataTransmissionManager.getInstance();
        // 未连接时不能测量
        if (!dataTransmissionManager.isConnected()) {
            ToastUtil.showToast(getHostContext(), "设备未连接，请稍后...");
            return;
        }
        // 充电时不允许开始测量
        if (dataTransmissionManager.isCharging()) {
            ToastUtil.showToast(getHostContext(), "充电时不可测量，请稍后...");
            return;
        }
        // 本次测量未结束时不再开始测量
        if (dataTransmissionManager.isMeasuring()) {
            ToastUtil.showToast(getHostContext(), "检测中，请稍后...");
            return;
        }
        resetMeasureViews();
        btnStartMeasure.setText("检测中....");
        // 开始测量血氧
        MonitorDataTransmissionManager.getInstance().startMeasure(4);

        observeMeasuring();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerSpO2Listener();
        initDataUploader();
        initUiHandler();

        // WaveDrawer must exist before resetMeasureViews, which calls its reset, and before the
        // first wave message reaches uiHandler.
        waveDrawer = new WaveDrawer(4);
        waveView.setDrawWave(waveDrawer);

        resetMeasureViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the SDK listener stops callbacks into a fragment whose views are gone.
        // removeCallbacksAndMessages(null) drops wave or result messages still queued for those
        // views.
        MonitorDataTransmissionManager.getInstance().setOnSpO2ResultListener(null);
        if (measureDisposable != null) {
            measureDisposable.dispose();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (dataUploader != null) {
            dataUploader.clearDisposables();
        }
    }

    /**
     * Puts the result string under content, so it goes out as an escaped string rather than a
     * nested object, e.g. "{\"bloodOxygen\":98,\"heartRate\":72}". A null sickId or sickName makes
     * put drop that key. A JSONException is only printed, and nothing is passed to
     * loadWithProgress.
     */
    public void uploadResult(String data) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("sickId", sickId);
            dataJson.put("username", sickName);
            dataJson.put("dataType", "manual");
            dataJson.put("content", data);
            dataJson.put("sort", 1);
            dataJson.put("measureTime", DateUtil.formatNow(6));
            dataUploader.loadWithProgress(dataJson.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
