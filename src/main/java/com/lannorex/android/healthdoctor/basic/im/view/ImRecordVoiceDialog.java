/*
 * A dialog that records a voice message while the user holds a button, shown from the bottom of
 * the screen. show gets the instance already in the fragment manager or builds a new one through
 * getInstance. It then sets the listener and maximum duration and shows the dialog under the
 * class-name tag. Touching the record image drives the AudioRecorder and the diffusion animation.
 * The recorder reports back through recordListener: errors and too-short recordings become toasts,
 * and a finished file is handed to listener2.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KRoundView;

import app.chat.message.AudioRecorder;
import app.util.toast.ToastUtil;

import java.io.File;

/**
 * description: 语音消息录制面板
 */
public class ImRecordVoiceDialog extends ModuleDialog {

    /**
     * Callback for a completed recording; it receives the dialog itself, so the receiver can close
     * it after taking the file.
     */
    public interface OnRecordListener{
        void onRecordFinish(ImRecordVoiceDialog dialog,File file,long durationMs);
    }

    @BindView(R.id.view_close)
    public View viewClose;
    @BindView(R.id.diffusion_view)
    public KRoundView diffusionView;
    @BindView(R.id.img_record_voice)
    public ImageView imgRecordVoice;

    /**
     * May be null; the finish callback checks it, and the file is then simply not delivered.
     */
    public OnRecordListener listener2;
    public AudioRecorder recorder;
    /**
     * Set through show before the dialog is shown; it is read once, when the recorder is built in
     * onActivityCreated.
     */
    public int maxDuration;//语音最大时长

    @OnClick(R.id.view_close)
    public void closeDialog(View view){
        close(isResumed());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The recorder is created here rather than in the constructor, so maxDuration from show
        // is already set when it is applied.
        recorder = new AudioRecorder(recordListener);
        recorder.setMaxDurationSeconds(maxDuration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_record_voice,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the annotated view fields and wires the close click and the record touch handler;
        // before this runs those fields are null.
        ButterKnife.bind(this,view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.img_record_voice)
    public boolean recordVoiceOnTouch(View view, MotionEvent event){
        // DOWN starts recording; UP or CANCEL ends the gesture and reaches recorder.stop() here.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                diffusionView.startAnimation();
                recorder.start(getContext());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                diffusionView.stopAnimation();
                recorder.stop();
                break;
        }
        // Returning true consumes ACTION_DOWN, so the view keeps receiving the rest of the
        // gesture. Without it, UP and CANCEL would never arrive here and the recording would never
        // be stopped from this handler.
        return true;
    }

    public void setListener(OnRecordListener listener) {
        this.listener2 = listener;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**----------------------------------.   语音录制回调    .-------------------------------------*/
    public AudioRecorder.RecordCallback recordListener = new AudioRecorder.RecordCallback() {
        @Override
        public void onRecordError(int exCode, Exception e) {
            // Shows the recorder's error code together with the exception message, for example
            // "exCode 3 <message>".
            ToastUtil.showToast(getContext(),"exCode "+exCode+" "+e.getMessage());
        }

        @Override
        public void onRecordTooShort(String msg) {
            ToastUtil.showToast(getContext(),msg);
        }

        @Override
        public void onRecordFinished(File file, long durationMs) {
            if (listener2 != null){
                // Passes this dialog along so the caller can dismiss it once it has the file and
                // its length in milliseconds.
                listener2.onRecordFinish(ImRecordVoiceDialog.this,file,durationMs);
            }
        }
    };

    public static void show(Context context, FragmentManager manager, int maxDuration, OnRecordListener listener, boolean allowLoss){
        // When a dialog is already registered, that same instance is reused and its listener and
        // max duration are overwritten before it is shown again.
        ImRecordVoiceDialog dialog =  getInstance(context,manager);
        dialog.setListener(listener);
        dialog.setMaxDuration(maxDuration);
        dialog.showDialog(manager, ImRecordVoiceDialog.class.getName(),allowLoss);
    }

    /**
     * Looks up by class name, the same tag show passes to showDialog, so a dialog already in the
     * manager is returned instead of creating a second one.
     */
    public static ImRecordVoiceDialog getInstance(Context context, FragmentManager manager){
        String tag =  ImRecordVoiceDialog.class.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null){
            FragmentFactory factory = manager.getFragmentFactory();
            // The tag is the class name, so the same string also tells the factory which class to
            // instantiate.
            ImRecordVoiceDialog dialog = (ImRecordVoiceDialog)factory.instantiate(context.getClassLoader(), tag);
            // No title bar; theme 0 keeps the default dialog theme.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            return dialog;
        }
        return (ImRecordVoiceDialog)fragment;
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width with content height, pinned to the bottom and dimming the content
        // behind it to 70%.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1;
        params.dimAmount = .7f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog);
        // A transparent window background lets the layout's own background and shape show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
