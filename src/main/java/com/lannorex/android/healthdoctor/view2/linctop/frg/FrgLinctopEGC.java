/*
 * Runs an ECG measurement screen for a Linktop monitor. It loads the patient's basic data to build
 * the device user profile, starts a measurement when the button is pressed, and shows the live
 * waveform and the results derived from it. The device listener only packs each callback into a
 * Message; the handler then does all view and draw-data updates on its own looper. Finger contact
 * drives a 30-second countdown whose end stops the measurement, while a one-second poll of the
 * device resets the start button once measuring ends. ecgData is shared by the wave view, the
 * handler and both option dialogs, so speed and gain changes apply to the live trace.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.MonitorDataTransmissionManager;
import com.linktop.constant.Pair;
import com.linktop.infs.OnEcgResultListener;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo2;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.linctop.ActLinctop;
import com.lannorex.android.healthdoctor.view2.linctop.wave.WaveSurfaceView;
import com.lannorex.android.healthdoctor.view2.sick.ActSickEdit;

import e.h.a.a.app.ActivityStack;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import common.health.base.core.device.ecg.model.EcgDrawData;
import com.linktop.whealthService.UserProfile;
import app.presenter.SickApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FrgLinctopEGC extends ModuleFragment {

    @BindView(R.id.txv_second)
    public TextView txvSecond;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.txv_hrv)
    public TextView txvHrv;
    @BindView(R.id.txv_mood)
    public TextView txvMood;
    @BindView(R.id.txv_breath_rate)
    public TextView txvBreathRate;
    @BindView(R.id.txv_r_r)
    public TextView txvRR;
    @BindView(R.id.txv_heart_age)
    public TextView txvHeartAge;
    @BindView(R.id.txv_heart_beat)
    public TextView txvHeartBeat;
    @BindView(R.id.txv_rhr)
    public TextView txvRhr;
    @BindView(R.id.txv_tress)
    public TextView txvTress;
    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate;
    @BindView(R.id.txv_sq_status)
    public TextView txvSqStatus;
    @BindView(R.id.txv_finger_status)
    public TextView txvFingerStatus;
    @BindView(R.id.btn_start_measure)
    public Button btnStartMeasure;

    @BindView(R.id.btn_basic_buff)
    public Button btnBasicBuff;
    @BindView(R.id.btn_basic_time)
    public Button btnBasicTime;

    /**
     * Created in setupHandler. Every listener callback and each countdown start post to it, and
     * onDestroyView drops its queued messages.
     */
    public Handler handler;
    /**
     * Holds the running 30-second countdown. While it is live, toggleCountdown ignores repeated
     * finger-on events.
     */
    public Disposable countdownDisposable;
    /**
     * Holds the one-second measuring poll. While it is live, pollMeasuringState does nothing; it
     * is disposed when measuring ends or the view is destroyed.
     */
    public Disposable measureDisposable;

    /**
     * Patient id from the fragment arguments: empty when the key is absent, and left null when
     * there are no arguments. It is used to load the profile and is passed on to the edit screen.
     */
    public String sickId;

    public SickApi presenter;

    // 检查基本信息是否完善
    public final void checkUserProfile() {
        // This only wires the listener. The actual load happens in onResume, which runs after
        // onActivityCreated, so every resume, including a return from the edit screen, re-checks
        // the data.
        presenter = new SickApi(getHostContext());

        presenter.setSickInfo2Listener(new SickApi.SickInfo2Listener() {

            @Override
            public void onSuccess(SickInfo2 sickInfo2) {
                if (sickInfo2 != null) {
                    // Any missing sex, height or weight, or a blank birthday, stops here. No
                    // profile is sent to the device, and the user is asked to complete the data.
                    if (sickInfo2.getSex() ==null
                            || sickInfo2.getHeight() == null
                            || sickInfo2.getWeight() == null
                            || TextUtils.isEmpty(sickInfo2.getBirthday())
                            ){
                        showIncompleteInfoDialog();
                        return;
                    }

                    // A sex value of 1 maps to 0, and every other value maps to 1, for the device
                    // profile.
                    int gender = sickInfo2.getSex() != null && sickInfo2.getSex().intValue() == 1 ? 0 : 1;
                    int height = sickInfo2.getHeight() == null?170:sickInfo2.getHeight().intValue();
                    int weight = sickInfo2.getWeight() == null?60:sickInfo2.getWeight().intValue();
                    long birthday = 633715200L;
                    Calendar calendar = DateUtil.parseCalendar(sickInfo2.getBirthday());
                    if (calendar !=null){
                        birthday = calendar.getTimeInMillis();
                    }
                    // A known age overrides the parsed birthday: the birthday becomes the current
                    // instant moved back that many years. For example, age 30 gives now minus
                    // thirty years.
                    if (sickInfo2.getAge() !=null){
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.add(Calendar.YEAR,-sickInfo2.getAge().intValue());
                        birthday = calendar1.getTimeInMillis();
                    }
                    // The profile is handed to the device manager singleton rather than kept in
                    // this fragment.
                    UserProfile userProfile = new UserProfile(gender, birthday, height,weight);

                    MonitorDataTransmissionManager.getInstance().setUserProfile(userProfile);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    // 基本信息不完善提示对话框
    public final void showIncompleteInfoDialog(){
        Bundle bundle = new Bundle();
        bundle.putString("title","信息未完善");
        bundle.putString("msg","心电图功能需要完善个人基础信息，你还未完善个人信息！");
        bundle.putString("cancelText","不用了");
        bundle.putString("confirmText","完善信息");


        // Confirm opens the patient edit screen for the same sickId, and onResume reloads the data
        // on return. Cancel closes the whole ActLinctop screen through the activity stack.
        ConfirmDialog.showWithCallbacks(getHostContext(), getChildFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String title, String msg, String confirmText) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("sickId",sickId);
                startModule(ActSickEdit.class,bundle1,false);

            }
        }, new ConfirmDialog.CancelCallback() {
            @Override
            public void onCancel(String title, String msg, String cancelText) {
                ActivityStack.getInstance().finishByClass(ActLinctop.class);
            }
        },isResumed());

    }

    public WaveSurfaceView waveView;
    /**
     * Emptied by resetViewsFor. The handler appends the decimal text of each incoming sample here.
     */
    public StringBuilder ecgSamples = new StringBuilder();    // 用于记录全部的心电图数据


    /**
     * Draw buffer shared with waveView. The handler feeds it, finger loss and resets clear it, and
     * the option dialogs change its paper speed and gain.
     */
    public EcgDrawData ecgData;

    /**
     * The callbacks do no view work themselves. Each one becomes a Message with a fixed what code
     * (0 wave, 1 signal quality, 2 result value, 3 finger state), which setupHandler's switch
     * handles.
     */
    public OnEcgResultListener ecgListener = new OnEcgResultListener() {

        @Override
        public void onDrawWave(Object wave) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = wave;
            handler.sendMessage(message);
        }

        @Override
        public void onSignalQuality(int level) {
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = level;
            handler.sendMessage(message);
        }

        @Override
        public void onECGValues(int type, int value) {
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = type;
            message.arg2 = value;
            handler.sendMessage(message);
        }

        @Override
        public void onFingerDetection(boolean isFingerOn) {
            Message message = Message.obtain();
            message.what = 3;
            message.arg1 = isFingerOn ? 1 : 0;
            handler.sendMessage (message);

            // Besides updating the label through the handler, the finger state starts or cancels
            // the countdown.
            toggleCountdown(isFingerOn ? 1 : 0);
        }
    };

    // 倒计时
    public final void toggleCountdown(int fingerState) {
        // Finger off cancels any countdown, so a later finger-on starts a fresh 30 seconds.
        if (fingerState != 1) {
            if (countdownDisposable != null)
                countdownDisposable.dispose();


        } else {
            if (countdownDisposable != null && !countdownDisposable.isDisposed())
                return;


            // Message 4 makes the handler clear old results and resume the wave before counting
            // begins.
            Message message = Message.obtain();
            message.what = 4;
            message.arg1 = fingerState;
            handler.sendMessage(message);

            // interval(0, 1s).take(30) emits 0 to 29, the first at once and then one per second.
            // Mapping 30 - n shows 30 down to 1, and completion follows the 30th tick.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(30).subscribeOn(Schedulers.newThread())
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long originTime) throws Exception {
                            return 30 - originTime;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Stored at subscription time so the guard above sees the countdown as live
                    // while it runs.
                    countdownDisposable = d;
                }

                @Override
                public void onNext(Long sec) {
                    txvSecond.setText(String.valueOf(sec));
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Reaching the end of the countdown is what stops the device measurement. The
                    // poll then sees isMeasuring false and restores the button.
                    MonitorDataTransmissionManager.getInstance().stopMeasure();

                    txvSqStatus.setText("--");
                    txvFingerStatus.setText("--");
                    txvSecond.setText("--");
                }
            });
        }
    }


    // create------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_linctop_ecg2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound here, before onActivityCreated, because setupWaveView and
        // resetViewsFor use them.
        ButterKnife.bind(this, view);

    }

    @Override
    public void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.sickId = bundle.getString("sickId", "");
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle arg0) {
        super.onActivityCreated(arg0);

        // setupWaveView must run before resetViewsFor, which clears ecgData. The handler is
        // created before the initial reset.
        registerEcgListener();
        setupWaveView();

        checkUserProfile();

        setupHandler();

        resetViewsFor(false);

    }


    @Override
    public void onResume() {
        super.onResume();

        if (presenter !=null){
            presenter.loadSickInfo2(this.sickId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering the listener stops new device callbacks. Removing queued messages keeps
        // callbacks that were already posted from touching views that are gone.
        MonitorDataTransmissionManager.getInstance().setOnEcgResultListener(null);
        if (presenter !=null)
            presenter.clearDisposables();

        if (measureDisposable !=null)
            measureDisposable.dispose();

        if (handler !=null)
            handler.removeCallbacksAndMessages(null);
    }

    // function ---------------------------


    public final void setupHandler() {
        // Bound to the looper of the thread that calls setupHandler, which is onActivityCreated.
        // handleMessage therefore runs there whichever thread a device callback came from.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Object arg1 = msg.obj;

                        // Wave payloads arrive either as an int array of samples or as a single
                        // Integer; any other type is ignored.
                        if (arg1 instanceof int[]) {
                            for (int data : (int[]) arg1) {
                                ecgData.addData(data);
                                ecgSamples.append(data);
                            }

                        } else if (arg1 instanceof Integer) {
                            int data = (Integer) arg1;
                            ecgData.addData(data);
                            ecgSamples.append(data);
                        }

                        break;

                    case 1:
                        txvSqStatus.setText(signalQualityTextFor(msg.arg1));
                        break;

                    case 2:
                        updateResultFor(msg.arg1, msg.arg2);
                        break;

                    case 3:
                        txvFingerStatus.setText(msg.arg1 == 1 ? "ECG传感器已检测到手指" : "请确保手指放在ECG传感器上");

                        // Losing the finger freezes the wave and empties the draw buffer. Samples
                        // already recorded in ecgSamples stay until the next reset.
                        if (msg.arg1 == 0) {
                            waveView.pause();

                            ecgData.clear();
                        }
                        break;

                    // Sent when a countdown starts: it clears the results and resumes drawing.
                    case 4:
                        resetViewsFor(true);
                        break;

                }
            }
        };
    }

    public final void registerEcgListener() {
        MonitorDataTransmissionManager.getInstance().setOnEcgResultListener(ecgListener);
    }

    /**
     * The defaults of 25 mm/s paper speed and 10 mm/mV gain are starting values that the option
     * dialogs can later replace.
     */
    public final void setupWaveView() {
        ecgData = new EcgDrawData();

        ecgData.setPaperSpeed(EcgDrawData.PaperSpeed.VAL_25MM_PER_SEC);
        ecgData.setGain(EcgDrawData.Gain.VAL_10MM_PER_MV);

        waveView = new WaveSurfaceView(getHostContext());
        frameLayout.addView(waveView);
        // Placed on top with a transparent surface so the trace shows over the frame. It starts
        // paused until a measurement or a countdown resumes it.
        waveView.setZOrderOnTop(true);
        waveView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        waveView.setDrawWave(ecgData);
        waveView.pause();
    }

    /**
     * Maps signal levels 0 to 3 to labels. Any other level is shown with its raw code; for
     * example, 7 gives "Unknown, code = 7".
     */
    public final String signalQualityTextFor(int level) {

        switch (level) {
            case 0:
                return "Good";

            case 1:
                return "Medium";

            case 2:
                return "Poor";

            case 3:
                return "Not detected.";

            default:
                break;
        }

        return "Unknown, code = " + level;
    }

    public final void updateResultFor(int type, int value) {
        // type selects which label receives value, and unlisted types are dropped. Stress and mood
        // values are turned into words first; the others are shown as numbers.
        switch (type) {
            case 65536:
                txvHeartRate.setText(highlightedText(R.string.heart_rate, String.valueOf(value)));
                break;

            case 1048576:
                txvHrv.setText(highlightedText(R.string.hrv, String.valueOf(value)));
                break;

            case 4194304:
                txvBreathRate.setText(highlightedText(R.string.breath, String.valueOf(value)));
                break;

            case 131072:
                txvTress.setText(highlightedText(R.string.stress, describeStressLevel(value)));
                break;

            case 262145:
                txvRR.setText(highlightedText(R.string.r_r, String.valueOf(value)));
                break;

            case 4194305:
                txvRhr.setText(highlightedText(R.string.rhr, String.valueOf(value)));
                break;

            case 262144:
                txvMood.setText(highlightedText(R.string.mood, describeMood(value)));
                break;

            case 524288:
                txvHeartAge.setText(highlightedText(R.string.heart_age, String.valueOf(value)));
                break;

            case 524289:
                txvHeartBeat.setText(highlightedText(R.string.heart_beat, String.valueOf(value)));
                break;

            default:
                break;
        }
    }


    public final SpannableStringBuilder highlightedText(int stringResId, String content) {
        // The resource is formatted with content, and then the first occurrence of content in the
        // result is coloured green. For example, content "72" in a formatted line gets only those
        // two characters coloured.
        String sourceText = getString(stringResId, content);
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceText);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
        int start = sourceText.indexOf(content);
        builder.setSpan(greenSpan, start, start + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final String describeStressLevel(int level) {
        // Levels 0 to 5 have labels; any other value shows "-".
        switch (level) {
            case 0:
                return "Invalid";

            case 1:
                return "No";

            case 2:
                return "Low";

            case 3:
                return "Medium";

            case 4:
                return "High";

            case 5:
                return "Very high";

            default:
                break;
        }
        return "-";
    }

    public final String describeMood(int mood) {
        // Bands: a negative value gives an empty string, 0 to 20 the first label, then 21 to 39,
        // 40 to 59, 60 to 79 and 80 to 99; 100 and above give "-". For example, 40 falls into the
        // third band.
        if (mood < 0) {
            return "";
        } else if (mood <= 20) {
            return "平静";
        } else if (mood < 40) {
            return "轻松";
        } else if (mood < 60) {
            return "安定";
        } else if (mood < 80) {
            return "激动";
        } else if (mood < 100) {
            return "焦虑不安、兴奋";
        }
        return "-";
    }

    public final void resetViewsFor(boolean waveUpdate) {
        // Needs ecgData from setupWaveView. It clears both the sample record and the draw buffer,
        // and resumes the wave only when waveUpdate is true. All nine result labels go back to
        // "--".
        ecgSamples.delete(0, ecgSamples.length());
        ecgData.clear();

        if (waveUpdate)
            waveView.resume();

        txvHeartRate.setText(highlightedText(R.string.heart_rate, "--"));
        txvHrv.setText(highlightedText(R.string.hrv, "--"));
        txvMood.setText(highlightedText(R.string.mood, "--"));
        txvBreathRate.setText(highlightedText(R.string.breath, "--"));
        txvRR.setText(highlightedText(R.string.r_r, "--"));
        txvHeartAge.setText(highlightedText(R.string.heart_age, "--"));
        txvHeartBeat.setText(highlightedText(R.string.heart_beat, "--"));
        txvRhr.setText(highlightedText(R.string.rhr, "--"));
        txvTress.setText(highlightedText(R.string.stress, "--"));
    }

    // 每秒查询一次设备是否仍在测量
    public final void pollMeasuringState() {
        // Only one poll runs at a time.
        if (measureDisposable != null && !measureDisposable.isDisposed())
            return;

        // The first check comes one second after subscribing. isMeasuring is queried on a new
        // thread, and the result is handled on the main thread.
        Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        MonitorDataTransmissionManager manager = MonitorDataTransmissionManager.getInstance();
                        return manager.isMeasuring();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        measureDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean isMeasuring) {
                        if (isMeasuring) {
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

    @OnClick(R.id.btn_start_measure)
    public void mStartMeasure(View view) {
        // Clicks that ClickUtil.isValidClick rejects with a 1000 ms argument are ignored.
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }

        MonitorDataTransmissionManager instance = MonitorDataTransmissionManager.getInstance();
        // Each failed precondition shows a toast and returns before any view is reset. The device
        // must be connected, not charging and not already measuring, and its ECG module must be
        // present.
        if (!instance.isConnected()) {
            ToastUtil.showToast(getHostContext(), "设备未连接，请稍后...");
            return;
        }
        if (instance.isCharging()) {
            ToastUtil.showToast(getHostContext(), "充电时不可测量，请稍后...");
            return;
        }
        if (instance.isMeasuring()) {
            ToastUtil.showToast(getHostContext(), "检测中，请稍后...");
            return;
        }
        if (!instance.isEcgModuleExist()) {
            ToastUtil.showToast(getHostContext(), "心电图模块不存在...");
            return;
        }

        // The previous run is cleared and drawing resumes before the device starts; polling then
        // watches for the end of the measurement.
        resetViewsFor(true);
        btnStartMeasure.setText("检测中....");
        MonitorDataTransmissionManager.getInstance().startMeasure(5,
                Pair.create(501, true));

        pollMeasuringState();
    }

    @OnClick(R.id.btn_basic_time)
    public void mOptionBasicTime(View view) {
        List<String> units = new ArrayList<>();
        // The dialog options are the labels of every paper speed value. A selection finds the
        // value by its label and applies it to the shared ecgData, so the live trace changes.
        for (EcgDrawData.PaperSpeed unit : EcgDrawData.PaperSpeed.values()) {
            units.add(unit.getLabel());
        }

        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), units, new OptionDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionDialog optionDialog, String value) {
                btnBasicTime.setText(value);

                // The button text changes even if no label matches; in that case the paper speed
                // stays as it was.
                for (EcgDrawData.PaperSpeed unit : EcgDrawData.PaperSpeed.values()) {
                    if (TextUtils.equals(value, unit.getLabel())) {
                        ecgData.setPaperSpeed(unit);
                    }
                }
            }
        }, view);

    }

    @OnClick(R.id.btn_basic_buff)
    public void mOptionBasicBuff(View view) {
        List<String> units = new ArrayList<>();
        // The dialog options are the labels of every gain value. A selection is matched by label
        // and applied to the shared ecgData; if nothing matches, only the button text changes.
        for (EcgDrawData.Gain unit : EcgDrawData.Gain.values()) {
            units.add(unit.getLabel());
        }

        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), units, new OptionDialog.OptionSelectListener() {

            @Override
            public void onOptionSelected(OptionDialog optionDialog, String value) {
                btnBasicBuff.setText(value);

                for (EcgDrawData.Gain unit : EcgDrawData.Gain.values()) {
                    if (TextUtils.equals(value, unit.getLabel())) {
                        ecgData.setGain(unit);
                    }
                }
            }
        }, view);
    }
}
