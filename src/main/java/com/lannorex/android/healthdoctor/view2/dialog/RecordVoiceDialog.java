package com.lannorex.android.healthdoctor.view2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.quararo.androidx.basicframe.view.diffusion.CircleDiffusionView;
import com.lannorex.android.healthdoctor.R;

import app.chat.message.AudioRecorder;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;

import java.io.File;

public class RecordVoiceDialog extends ModuleDialog {

    @BindView(R.id.viewBg)
    public View viewBg;
    @BindView(R.id.txvHint)
    public TextView txvHint;
    @BindView(R.id.viewClose)
    public View viewClose;
    @BindView(R.id.imgRecordVoice)
    public ImageView imgRecordVoice;
    @BindView(R.id.diffusionView)
    public CircleDiffusionView diffusionView;

    public int duration;

    public AudioRecorder recorder;

    @OnClick(R.id.viewClose)
    public void closeDialog(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        close(isResumed());
    }

    @OnTouch(R.id.imgRecordVoice)
    public boolean recordVoiceOnTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                diffusionView.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                diffusionView.stop();
                break;
            }
            default:
                break;
        }
        return true;
    }

    // 扩散动画的监听
    public CircleDiffusionView.DiffusionListener diffusionListener = new CircleDiffusionView.DiffusionListener() {
        @Override
        public void onDiffusionChanged(boolean start) {
            if (start) {
                recorder.start(getContext());
            } else {
                recorder.stop();
            }
        }
    };

    /*----------------- override method ----------------*/

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recorder = new AudioRecorder(recorderCallback);
        recorder.setMaxDurationSeconds(duration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_record_voice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        diffusionView.setCircleDiffusionViewListener(diffusionListener);
    }

    /*--------------------------------------*/

    // 录音监听
    public AudioRecorder.RecordCallback recorderCallback = new AudioRecorder.RecordCallback() {
        @Override
        public void onRecordFinished(File file, long duration) {
            if (listener != null) {
                listener.onRecordFinished(RecordVoiceDialog.this, file, duration);
            }
        }

        @Override
        public void onRecordError(int recorderState, Exception exception) {

        }

        @Override
        public void onRecordTooShort(String tip) {
            ToastUtil.showToast(getContext(), tip);
        }
    };

    public OnRecordFinishedListener listener;

    public void setListener(OnRecordFinishedListener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 录制完成回调。
     */
    public interface OnRecordFinishedListener {

        void onRecordFinished(RecordVoiceDialog dialog, File file, long millisecond);

    }

    /**
     * 显示录制声音对话框。
     */
    public static void show(Context context, FragmentManager fm, int duration, OnRecordFinishedListener listener, boolean stateLoss) {
        RecordVoiceDialog dialog = getInstance(context, fm);
        dialog.setListener(listener);
        dialog.setDuration(duration);
        dialog.showDialog(fm, RecordVoiceDialog.class.getName(), stateLoss);
    }

    public static RecordVoiceDialog getInstance(Context context, FragmentManager fragmentManager) {
        String tag = RecordVoiceDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            RecordVoiceDialog dialog = (RecordVoiceDialog) fragment;
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            return dialog;
        } else {
            return (RecordVoiceDialog) fragment;
        }
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.alpha = 1f;
        attributes.dimAmount = 0.7f;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.RecordVoiceDialogAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
