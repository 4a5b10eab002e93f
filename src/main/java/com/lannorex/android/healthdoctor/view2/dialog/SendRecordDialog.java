/*
 * Bottom dialog that previews a recorded voice clip before it is sent. onCreate reads the file
 * path and the millisecond duration from the arguments. onActivityCreated prepares a frame
 * animation, starts an AudioPlayer on that path and shows the formatted length. recorderListener
 * switches between the running animation and a static play icon as playback starts and stops, the
 * play area toggles playback, and the send button hands the dialog and path to the OnSendListener
 * without closing. The player created in onActivityCreated is released in onDestroyView.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;
import app.media.audio.AudioPlayer;

/**
 * 发送语音对话框
 */
public class SendRecordDialog extends ModuleDialog {

    /**
     * Receives this dialog together with the path, so the caller decides when to close it.
     */
    public interface OnSendListener {

        void onSend(SendRecordDialog dialog, String path);
    }

    @BindView(R.id.imv_animation)
    public ImageView imvAnimation;
    @BindView(R.id.txv_longtime)
    public TextView txvLongtime;

    /**
     * A null value makes senRecord do nothing.
     */
    public OnSendListener listener;

    /**
     * 录音文件
     */
    public String path;

    /**
     * 时长
     */
    public long duration;

    /**
     * 播放音频
     */
    public AudioPlayer recorder;

    /**
     * 播放时候动画
     */
    public AnimationDrawable animation;

    @OnClick(R.id.view_close)
    public void closeDialog(View view) {
        // A click that ClickUtil.isValidClick rejects with the 1000 ms argument is ignored.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        // 关闭对话框
        close(isResumed());
    }

    /**
     * 格式化时长
     */
    public final String formatDuration() {
        // 以毫秒为单位
        long t1 = this.duration / 1000L;
        // Example: 125000 ms gives t1 = 125 s, then t2 = 2 minutes and t3 = 5 seconds. Both are
        // passed as plain strings, without zero padding, to the R.string.duration format.
        long t2 = t1 / 60L;
        long t3 = t1 % 60L;
        return getString(R.string.duration, String.valueOf(t2), String.valueOf(t3));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 准备动画
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.voice_receive_press_anim);
        this.imvAnimation.setImageDrawable(anim);
        // 重置动画
        anim.stop();
        // Kept so recorderListener can put the animation back after it has been replaced by
        // play_icon.
        this.animation = anim;

        // 播放声音
        this.recorder = new AudioPlayer();
        // The listener is attached before playFile, so any state change caused by starting
        // playback reaches recorderListener.
        this.recorder.setListener(this.recorderListener);
        this.recorder.playFile(path);

        // Formatting needs only duration, which onCreate has already set.
        this.txvLongtime.setText(formatDuration());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.path = bundle.getString("path", "");
            // If "longtime" is missing, the current duration is kept, which is 0 for a new
            // instance.
            this.duration = bundle.getLong("longtime", duration);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_send_record, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the player created in onActivityCreated each time the view is torn down.
        this.recorder.release();
        if (this.animation != null) {
            this.animation.stop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * 点击播放录音
     */
    @OnClick(R.id.layout_play)
    public void playVoice(View view) {
        // Each accepted click toggles between playing and stopped; recorderListener updates the
        // image to match.
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        // 播放或者停止
        this.recorder.togglePlayback();
    }

    /**
     * 发送
     */
    @OnClick(R.id.btn_send)
    public void senRecord(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        // The dialog stays open after sending; closing is left to the listener, which receives
        // this dialog.
        if (this.listener != null) {
            this.listener.onSend(this, this.path);
        }
    }

    /**
     * 设置 {@linkplain OnSendListener} 监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    /**
     * 显示对话框
     *
     * @param context         上下文
     * @param fragmentManager FragmentManager
     * @param bundle          参数
     * @param listener        监听器
     * @param isAsync         是否异步显示
     */
    public static void show(Context context, FragmentManager fragmentManager, Bundle bundle, OnSendListener listener, boolean isAsync) {
        // If a dialog is already registered under the class-name tag, it is reused and only its
        // listener is replaced.
        SendRecordDialog dialog = newInstance(context, fragmentManager, bundle);
        dialog.setListener(listener);
        dialog.showDialog(fragmentManager, SendRecordDialog.class.getName(), isAsync);
    }

    /**
     * 获取 对话框 实例
     *
     * @param context         上下文
     * @param fragmentManager FragmentManager
     * @param bundle          参数
     * @return 对话框
     */
    public static SendRecordDialog newInstance(Context context, FragmentManager fragmentManager, Bundle bundle) {
        String tag = SendRecordDialog.class.getName();
        // 先从 FragmentManager 获取
        SendRecordDialog dialog = (SendRecordDialog) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) {
            FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
            dialog = (SendRecordDialog) fragmentFactory.instantiate(context.getClassLoader(), tag);
            // With a null bundle no arguments are set, so onCreate leaves path null and duration
            // 0.
            if (bundle != null) {
                dialog.setArguments(bundle);
            }
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
        }
        return dialog;
    }

    @Override
    public void onWindowReady(@NonNull Window window) {
        super.onWindowReady(window);
        // Same window setup as the booking dialog: full width, content height, bottom gravity, 0.7
        // dim, transparent background and DialogBottomAnimation.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;            // 透明度
        lp.dimAmount = 0.7f;        // 黑暗度
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 播放监听器
     */
    public AudioPlayer.PlayStateListener recorderListener = new AudioPlayer.PlayStateListener() {
        @Override
        public void onStateChanged(boolean isPlaying) {
            // True shows and starts the frame animation. False stops it and shows play_icon, which
            // is why the animation drawable is set again before each restart.
            if (isPlaying) {
                imvAnimation.setImageDrawable(animation);
                animation.start();
            } else {
                animation.stop();
                imvAnimation.setImageResource(R.drawable.play_icon);
            }
        }
    };
}
