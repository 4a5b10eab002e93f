/*
 * Records microphone audio to an AAC .m4a file in a Record directory, with the file named from
 * DateUtil.now(). start() configures and starts the MediaRecorder and, when autoStopSeconds is
 * positive, schedules a one-shot timer that calls stop(). stop() cancels that timer and reports to
 * the RecordListener. A recording under two seconds is reported as too short, a longer one as
 * finished with its file and duration. An error is reported with code 1 when it arises in start
 * and code 2 when it arises in stop.
 */
package app.media.audio;

import android.content.Context;
import android.media.MediaRecorder;

import e.h.a.a.app.StorageUtils;
import app.base.core.common.util.DateUtil;
import app.base.core.common.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AudioRecorder
{
	public MediaRecorder recorder;
	public File outputFile;
	public boolean recording;
    public long startTime;
    public RecordListener listener;
    /**
     * Handle of the pending auto-stop timer, kept so a manual stop() can cancel it.
     */
    public Disposable timerDisposable;
	
	public int autoStopSeconds;
    
    public AudioRecorder(RecordListener listener)
    {
        recorder = new MediaRecorder();
        this.listener = listener;
    }
    
    public final void scheduleAutoStop()
    {
        // Zero or a negative value means no time limit; a fresh instance has 0.
        if(autoStopSeconds <= 0)
            return;
        
        Observable.timer(autoStopSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.c())
            .observeOn(Schedulers.c())
            .subscribe(new Observer<Long>()
            {
                @Override
                public void onSubscribe(Disposable d)
                {
                    timerDisposable = d;
                }
                
                @Override
                public void onNext(Long t)
                {}
                
                @Override
                public void onError(Throwable e)
                {}
                
                // The timer emits once and then completes, so stop() runs autoStopSeconds after
                // recording began, for example 60 seconds after setAutoStopSeconds(60).
                @Override
                public void onComplete()
                {
                    stop();
                }
            });
    }
	
	public void setAutoStopSeconds(int seconds)
	{
		autoStopSeconds = seconds;
	}
    
    public void start(Context context)
    {
        recording = true;
        try
        {
            // MediaRecorder needs this order: audio source, then output format, then encoder
            // settings, with the output file set before prepare() and start().
            recorder.reset();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(96000);

			File recordDir = StorageUtils.getDir(context, "Record");
			outputFile = new File(recordDir, DateUtil.now() + ".m4a");
            if(!outputFile.exists())
            {
                outputFile.createNewFile();
            }
            Logger.getInstance().log("Audio path", outputFile.getAbsolutePath());
            recorder.setOutputFile(outputFile.getAbsolutePath());

            recorder.prepare();
            recorder.start();
            // The start time is taken after start() returns, so set-up time is not counted in the
            // reported duration.
            startTime = System.currentTimeMillis();
            scheduleAutoStop();
        }
        catch (Exception e)
        {
            e.printStackTrace();

            if (listener != null)
            {
                listener.onRecordError(1, e);
            }
        }
    }
    
    public void stop()
    {
        // Returns at once on a second call, so only one result reaches the listener for each
        // recording.
        if (!recording)
            return;
        
        recording = false;
        if (timerDisposable != null)
        {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        try
        {
            recorder.stop();
            long duration = System.currentTimeMillis() - startTime;
            // 小于2秒
            if (duration < 2000)
            {
                if(listener != null)
                {
                    listener.onRecordTooShort("录音时间太短,无效录音");
                }
            }
            else
            {
                if (listener != null)
                {
                    listener.onRecordFinished(outputFile, duration);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            if (listener != null)
            {
                listener.onRecordError(2, e);
            }
        }
    }
	
	public interface RecordListener
	{
		void onRecordTooShort(String err);
		void onRecordError(int eCode,  Exception e);
		void onRecordFinished(File file, long duration);
	}
}
