/*
 * Runs a blood-pressure reading on the shared MonitorDataTransmissionManager, shows the result and
 * uploads it. A click on the start button checks the device state, clears the display, starts a
 * measurement and begins a once-a-second poll. The manager reports results or leak errors to
 * bpResultListener, which posts them as messages to a handler that fills the text views and passes
 * a JSON record to uploadRecord. The poll updates the button label and stops itself once the
 * manager is no longer measuring. onDestroyView cancels the poll, detaches the listener, drops
 * queued messages and clears the uploader's disposables.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.annotation.SuppressLint;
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
import com.linktop.infs.OnBpResultListener;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.healthdoctor.R;

import app.presenter.SickApi;
import app.util.toast.ToastUtil;
import app.utils.ClickUtil;
import app.utils.DateUtil;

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
 * linktop 血压仪
 */
public class FrgLinctopBP extends ModuleFragment {

    @BindView(R.id.txv_dbp)
    TextView txvDbp;
    @BindView(R.id.txv_sbp)
    TextView txvSbp;
    @BindView(R.id.txv_heart_rate)
    TextView txvHeartRate;
    @BindView(R.id.btn_start_measure)
    Button btnStartMeasure;

    /**
     * The listener only packs values into a Message for the handler. what 0 carries sbp in arg1,
     * dbp in arg2 and heart rate in obj. what 1 carries the leak error code in arg1.
     */
    private OnBpResultListener bpResultListener = new OnBpResultListener() {
        @Override
        public void onBpResult(int sbp, int dbp, int heartRate) {
            Message message = Message.obtain();
            message.what = 0;
            message.arg1 = sbp;
            message.arg2 = dbp;
            // Both int slots are already used, so heart rate travels boxed in obj, and
            // handleMessage casts it back with (int).
            message.obj = heartRate;
            handler.sendMessage(message);
        }

        @Override
        public void onLeakError(int errorCode) {
            Log.d("LinctopBindService", "血压 onLeakError：" + errorCode);
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = errorCode;
            handler.sendMessage(message);
        }

        @Override
        public void onBpResultError() {

        }
    };
    private Handler handler;
    /**
     * The subscription of the polling stream. While it is non-null and not disposed, startPolling
     * treats a poll as already running.
     */
    private Disposable disposable;

    /**
     * Read from the fragment arguments in onCreate, with "" as the default for a missing key. They
     * stay null if there is no arguments bundle at all. Both are sent with every uploaded record.
     */
    private String sickId;
    private String sickName;
    private SickApi uploader;


    private void registerBpListener() {
        MonitorDataTransmissionManager.getInstance().setOnBpResultListener(bpResultListener);
    }

    private void initUploader() {
        uploader = new SickApi(getHostContext());
    }

    private void initHandler() {
        // Looper.myLooper() binds the handler to the thread that calls initHandler. From
        // onActivityCreated that is the main thread, so the view updates in handleMessage run
        // there.
        handler = new Handler(Looper.myLooper()) {

            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // measurement result
                    case 0:
                        // Example: onBpResult(120, 80, 72) shows 120 and 80 through val_mmHg and
                        // 72 through val_bpm. It then uploads the content
                        // {"sbp":120,"dbp":80,"heartRate":72}.
                        txvSbp.setText(getString(R.string.val_mmHg, String.valueOf(msg.arg1)));
                        txvDbp.setText(getString(R.string.val_mmHg, String.valueOf(msg.arg2)));
                        int heartRate = (int) msg.obj;
                        txvHeartRate.setText(getString(R.string.val_bpm, String.valueOf(heartRate)));
                        JSONObject json = new JSONObject();
                        try {
                            json.put("sbp", msg.arg1);
                            json.put("dbp", msg.arg2);
                            json.put("heartRate", heartRate);
                            uploadRecord(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    // leak error
                    case 1:
                        // Error code 0 selects the first message, and every other code selects the
                        // second.
                        ToastUtil.showToast(getHostContext(), msg.arg1 == 0 ? "存在漏气" : "检测中未保持安静");
                        break;
                }

            }
        };
    }


    /**
     * Fills "--" through the same format resources as real values. It runs at setup and before
     * each new measurement, so old readings are not left on screen.
     */
    private void resetDisplay() {
        txvSbp.setText(getString(R.string.val_mmHg, "--"));
        txvDbp.setText(getString(R.string.val_mmHg, "--"));
        txvHeartRate.setText(getString(R.string.val_bpm, "--"));
    }

    private void startPolling() {
        // Prevents a second poll: a start while the current subscription is live returns at once.
        if (disposable != null && !disposable.isDisposed())
            return;

        // interval first emits after one second. isMeasuring is queried on a new thread, and the
        // result is moved to the main thread before it touches the button.
        Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .map(new Function<Long, Boolean>() {
                @Override
                public Boolean apply(@NonNull Long aLong) throws Exception {
                    return MonitorDataTransmissionManager.getInstance().isMeasuring();
                }
            })

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Kept so that onNext can end the poll itself and onDestroyView can cancel it.
                    disposable = d;
                }

                @Override
                public void onNext(@NonNull Boolean aBoolean) {
                    if (aBoolean) {
                        btnStartMeasure.setText("检测中....");
                    } else {
                        ToastUtil.showToast(getHostContext(), "测量结束");
                        disposable.dispose();
                        btnStartMeasure.setText("开始检测");
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBpListener();
        initUploader();
        initHandler();
        resetDisplay();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_linctop_bp, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sickId = args.getString("sickId", "");
            sickName = args.getString("sickName", "");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the poll, unregistering the listener and then clearing queued messages ensures
        // no later tick or result reaches the views after the view is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        MonitorDataTransmissionManager.getInstance().setOnBpResultListener(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (uploader != null)
            uploader.clearDisposables();
    }

    @OnClick(R.id.btn_start_measure)
    public void mStartMeasure(View v) {
        // Returns when ClickUtil.isValidClick rejects the click for the 1000 ms window.
        if (!ClickUtil.isValidClick(v, 1000))
            return;
        // The checks run in order: connected, not charging, not already measuring. The first that
        // fails shows a toast and returns without starting anything.
        MonitorDataTransmissionManager manager = MonitorDataTransmissionManager.getInstance();
        boolean isConnected = manager.isConnected();
        if (!isConnected) {
            ToastUtil.showToast(getHostContext(), "设备未连接，请稍后...");
            return;
        }
        boolean isCharging = manager.isCharging();
        if (isCharging) {
            ToastUtil.showToast(getHostContext(), "充电时不可测量，请稍后...");
            return;
        }
        boolean isMeasuring = manager.isMeasuring();
        if (isMeasuring) {
            ToastUtil.showToast(getHostContext(), "检测中，请稍后...");
            return;
        }
        resetDisplay();
        // The label is set at once because the first poll tick arrives only after one second.
        btnStartMeasure.setText("检测中....");
        MonitorDataTransmissionManager.getInstance().startMeasure(0x01);
        startPolling();
    }


    @SuppressLint("CheckResult")
    public void uploadRecord(String object) {
        // Wraps the measurement JSON string as "content" in an outer record with the patient id
        // and name, a fixed dataType and sort, and the current time from DateUtil.formatNow. A
        // JSONException is only printed, and nothing is uploaded.
        JSONObject entity = new JSONObject();
        try {
            entity.put("sickId", sickId);
            entity.put("username", sickName);
            entity.put("dataType", "manual");
            entity.put("content", object);
            entity.put("sort", 1);
            entity.put("measureTime", DateUtil.formatNow(6));
            uploader.loadWithProgress(entity.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
