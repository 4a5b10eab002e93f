/*
 * Records microphone audio to an .m4a file as AAC in MPEG-4, at 44.1 kHz and 96 kbps, and reports
 * the result through a RecordCallback. start configures the MediaRecorder, begins recording and,
 * when maxDurationSeconds is positive, starts a one-shot RxJava timer that calls stop when it runs
 * out. stop returns at once unless the recording flag is set, cancels the timer, then reports a
 * recording as too short or finished based on elapsed milliseconds. Failures in either phase reach
 * onRecordError. setMaxDurationSeconds only affects recordings started after it is called, because
 * start reads the limit.
 */
package app.chat.message;

import android.content.Context;
import android.media.MediaRecorder;

import e.h.a.a.app.StorageUtils;
import app.utils.DateUtil;
import app.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AudioRecorder {

    /**
     * 录音最大时长-单位：秒，小于等于0时不限制
     */
    public int maxDurationSeconds;
    /**
     * 录音机
     */
    public MediaRecorder mediaRecorder;


    public long startTime;
    public boolean recording;
    public RecordCallback callback;
    public File outputFile;

    public Disposable timerSubscription;

    public AudioRecorder(RecordCallback callback) {
        mediaRecorder = new MediaRecorder();
        this.callback = callback;
    }

    /**
     * 开始录音
     */
    public void start(Context context) {
        recording = true;
        try {
            // reset returns the recorder to its initial state so it can be set up again on every
            // start; the setters after it follow MediaRecorder's required order of source, then
            // format, then encoder settings.
            mediaRecorder.reset();
            // 以麦为录音源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //输出格式为MPEG_4
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //采样速率
            mediaRecorder.setAudioSamplingRate(44100);
            //编码格式为AAC
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //音频编码比特率
            mediaRecorder.setAudioEncodingBitRate(96000);
            // The file is named from DateUtil.now() inside the "Record" storage directory, and an
            // existing file with that name is not created again.
            outputFile = new File(StorageUtils.getDir(context,"Record"), DateUtil.now() + ".m4a");
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            Logger.getInstance().info("Audio path",outputFile.getAbsolutePath());
            //保存录音到文件
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            //可以开始录音
            mediaRecorder.prepare();
            //mediaRecorder启动录音
            mediaRecorder.start();
            //记录开始时间
            startTime = System.currentTimeMillis();

            startMaxDurationTimer();
        } catch (Exception e) {
            e.printStackTrace();
            //录下发生错误
            if (null != callback) {
                callback.onRecordError(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, e);
            }
        }
    }

    /**
     * Observable.timer completes after the delay, so a limit of 60 calls stop about 60 seconds
     * after start, on an RxJava new thread; the stored Disposable lets stop cancel it.
     */
    public final void startMaxDurationTimer() {
        if(maxDurationSeconds<=0){
            return;
        }
        Observable.timer(maxDurationSeconds, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerSubscription = d;
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                stop();
            }
        });
    }

    public void setMaxDurationSeconds(int maxDurationSeconds) {
        this.maxDurationSeconds = maxDurationSeconds;
    }

    /**
     * 停止录音
     */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        // Disposing the timer keeps a timer left over from this recording from stopping a later
        // one.
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        try {
            mediaRecorder.stop();
            long endTime = System.currentTimeMillis();
            //判断是否是合格的录音
            if (endTime - startTime < 2000) {
                if (null != callback) {
                    callback.onRecordTooShort("录音时间太短,无效录音");
                }
            } else {
                if (null != callback) {
                    callback.onRecordFinished(outputFile, endTime - startTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //停止录音发生错误
            if (null != callback) {
                // Stop failures pass the literal code 2, while start failures pass
                // MEDIA_RECORDER_ERROR_UNKNOWN.
                callback.onRecordError(2, e);
            }
        }
    }

    public interface RecordCallback {
        void onRecordError(int what, Exception e);

        void onRecordTooShort(String msg);

        void onRecordFinished(File audioFilePath, long duration);
    }

}
