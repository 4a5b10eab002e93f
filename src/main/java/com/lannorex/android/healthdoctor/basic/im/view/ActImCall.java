/*
 * Runs a one-to-one voice or video call screen on the RongCloud call library, both for answering
 * an incoming call and for placing an outgoing one, chosen by the callType extra. onCreate binds
 * the views, reads the extras, sets up the layout for the call type, starts the incoming ringtone,
 * registers the call listener and loads the other party's name, in that order, because later steps
 * read targetId and callType and use ringtonePlayer. Outgoing calls start once the audio, camera
 * and storage permissions are held. Incoming calls are accepted only after the answer button
 * passes the same permission check. The listener's callbacks move the UI through the outgoing,
 * connected and disconnected states, and a disconnection closes the screen.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.rtc.api.RCRTCConfig;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvSick;

import app.utils.ClickUtil;
import app.utils.Logger;
import e.h.a.a.app.TaskUtils;
import app.im.service.CallStatusText;
import app.util.toast.ToastUtil;
import app.media.audio.AudioPlayer;
import app.presenter.ConsultPresenter;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * IM 单聊视频通话,语音通话
 */
public class ActImCall extends ActBase implements EasyPermissions.PermissionCallbacks {

    /**
     * Both previews hold RongCloud SurfaceViews. The large one shows the local camera while an
     * outgoing video call waits, then the remote user once joined; the small one shows the local
     * camera after connection.
     */
    @BindView(R.id.videoLargePreview)
    public FrameLayout videoLargePreview;
    @BindView(R.id.videoSmallPreview)
    public FrameLayout videoSmallPreview;
    @BindView(R.id.imvHead)
    public ImageView imvHead;
    @BindView(R.id.txvName)
    public TextView txvName;
    @BindView(R.id.txvState)
    public TextView txvState;
    @BindView(R.id.txvMute)
    public TextView txvMute;
    @BindView(R.id.groupState)
    public Group groupState;
    /**
     * initView and the connect and join callbacks show one of these groups and hide the other.
     */
    @BindView(R.id.groupInCall)
    public Group groupInCall;
    @BindView(R.id.groupWaitCall)
    public Group groupWaitCall;

    public String targetId;//会话 id
    public int callType;//0 语音来电,1 视频来电,2 发起语音,3 发起视频
    /**
     * Read from the isCheckPerm extra; when true, the permission results are also reported to
     * RongCallClient.
     */
    public boolean checkPermission;
    /**
     * True between onCallConnected and onCallDisconnected.
     */
    public boolean connected;
    /**
     * Shared by the incoming ringtone and the outgoing ringback sound. It is created for every
     * call type, so onCallOutgoing and onDestroy can always use it.
     */
    public AudioPlayer ringtonePlayer;
    /**
     * Loads the other party's profile by targetId; it is kept so onDestroy can destroy it.
     */
    public ConsultPresenter sickLoader;

    /**
     * readIntentExtras must run before initView, startRingtone, setupCallListener and
     * loadSickInfo, because each of them reads callType or targetId. bringToFront runs first, so
     * the call shows even when the app was in the background.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_voip_call);
        ButterKnife.bind(this);
        bringToFront();
        readIntentExtras();
        initView();
        startRingtone();
        setupCallListener();
        loadSickInfo();
    }

    /**
     * Clearing the call listener stops callbacks from reaching this activity's views after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RongCallClient.getInstance().setVoIPCallListener(null);
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
        if (sickLoader != null) {
            sickLoader.destroy();
        }
    }

    /**
     * 权限管理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied, and, once all permissions are granted, to a new run of
        // openRecordVideoPermission through request code 1001.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 视频通话权限申请
     */
    @AfterPermissionGranted(1001)
    private void openRecordVideoPermission() {
        // All three permissions are requested for voice calls as well, so a voice call cannot be
        // placed or answered without camera and storage access.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If the permissions are already held, the call proceeds at once. Otherwise EasyPermissions
        // runs this method again once all are granted, or calls onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            acceptOrStartCall();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "视频通话需要权限", 1001, perms);
        }
    }

    /**
     * EasyPermissions may call this with only the permissions that were granted. It only reports
     * to RongCallClient, and only when checkPermission is set.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (checkPermission) {
            RongCallClient.getInstance().onPermissionGranted();
        }
        // Once all are granted, the @AfterPermissionGranted openRecordVideoPermission starts the call.
    }

    /**
     * 当申请拒绝权限时的回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial is reported to RongCallClient when checkPermission is set, and the screen
        // then closes through onBackPressed, so the call is never answered or placed.
        if (checkPermission) {
            RongCallClient.getInstance().onPermissionDenied();
        }

        onBackPressed();
    }

    /**
     * Hangs up the current session when the activity is removed from the stack, passing no view to
     * mHangUpPhone.
     */
    @Override
    public void removeFromStack() {
        super.removeFromStack();
        mHangUpPhone(null);
    }

    /**
     * With no launch bundle, targetId stays null and callType keeps its default of 0, so the
     * screen acts as an incoming voice call. With a bundle, missing keys fall back to an empty id,
     * 0 and false.
     */
    public final void readIntentExtras() {
        Bundle bundle = getLaunchBundle();
        if (null != bundle) {
            targetId = bundle.getString("targetId", "");
            callType = bundle.getInt("callType", 0);
            checkPermission = bundle.getBoolean("isCheckPerm", false);
        }
        Logger.getInstance().log("Im targetId", "" + targetId);
    }

    /**
     * Incoming types show the waiting controls with an invitation text. Outgoing types show the
     * in-call controls, with mute disabled until onCallConnected enables it. A callType outside 0
     * to 3 matches no case and leaves the layout's own visibility.
     */
    public final void initView() {
        switch (callType) {
            case 0:
                groupInCall.setVisibility(View.GONE);
                groupWaitCall.setVisibility(View.VISIBLE);
                txvState.setText("邀请您进行语音通话...");
                break;
            case 1:
                groupInCall.setVisibility(View.GONE);
                groupWaitCall.setVisibility(View.VISIBLE);
                txvState.setText("邀请您进行视频通话...");
                break;
            case 2:
            case 3:
                groupInCall.setVisibility(View.VISIBLE);
                groupWaitCall.setVisibility(View.GONE);
                txvMute.setEnabled(false);
                txvState.setText("正在发起通话...");
                break;
        }
    }

    /**
     * Example: callType 1 loops the device's default ringtone, while callType 3 leaves the player
     * idle until onCallOutgoing plays the ringback sound.
     */
    public final void startRingtone() {
        ringtonePlayer = new AudioPlayer();
        ringtonePlayer.setListener(new AudioPlayer.PlayStateListener() {
            @Override
            public void onStateChanged(boolean isPlaying) {

            }
        });
        if (callType == 0 || callType == 1) {
            Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtonePlayer.playUri(this, ringtoneUri, true);
        }
    }

    /**
     * Only when TaskUtils reports that the app is not in the foreground is the task moved to the
     * front, with the home screen behind it.
     */
    public final void bringToFront() {
        if (!TaskUtils.getInstance().isAppForeground()) {
            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    /**
     * The audio source is set before any call starts. The listener must be registered before
     * openRecordVideoPermission, because for outgoing calls that method can start the call at
     * once, and onCallOutgoing has to be received.
     */
    public final void setupCallListener() {
        //设置音频源
        RCRTCConfig.Builder builder = RCRTCConfig.Builder.create();
        builder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        RongCallClient.getInstance().setRTCConfig(builder);

        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {

            @Override
            public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {
                Logger.getInstance().log("IM_Call", "onCallOutgoing");
                // For video, the local camera fills the large preview while the call waits; the
                // tag marks the surface with the local user id.
                if (rongCallSession.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO)) {
                    surfaceView.setTag(rongCallSession.getSelfUserId());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    videoLargePreview.removeAllViews();
                    videoLargePreview.addView(surfaceView, layoutParams);
                    videoLargePreview.setVisibility(View.VISIBLE);
                }
                //正在呼叫
                txvState.setText("正在等待对方接受邀请...");
                // Switches the shared player to a looping ringback sound until the call connects
                // or the screen is destroyed.
                ringtonePlayer.playRaw(ActImCall.this, R.raw.rc_voip_call_ringing, true);
            }

            @Override
            public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
                Logger.getInstance().log("IM_Call", "onCallConnected");
                // Releasing the player stops both the incoming ringtone and the outgoing ringback
                // once the call is connected.
                if (ringtonePlayer != null) {
                    ringtonePlayer.release();
                }
                connected = true;
                if (rongCallSession.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO)) {
                    videoLargePreview.removeAllViews();
                    surfaceView.setTag(rongCallSession.getSelfUserId());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    videoSmallPreview.removeAllViews();
                    // The local surface moves to the small preview and is drawn above other
                    // surfaces, so it stays visible over the remote video in the large preview.
                    surfaceView.setZOrderMediaOverlay(true);
                    surfaceView.setZOrderOnTop(true);
                    videoSmallPreview.addView(surfaceView, layoutParams);
                    videoSmallPreview.setVisibility(View.VISIBLE);
                    groupState.setVisibility(View.GONE);
                } else {
                    groupState.setVisibility(View.VISIBLE);
                }

                groupInCall.setVisibility(View.VISIBLE);
                txvMute.setEnabled(true);
                groupWaitCall.setVisibility(View.GONE);
            }

            @Override
            public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
                // The listener is cleared before onBackPressed closes the screen, so no further
                // callbacks arrive. The toast text comes from CallStatusText for the given reason.
                connected = false;
                Logger.getInstance().log("IM_Call", "onCallDisconnected");
                RongCallClient.getInstance().setVoIPCallListener(null);
                ToastUtil.showToast(ActImCall.this, CallStatusText.describeDisconnect(callDisconnectedReason));
                onBackPressed();
            }

            @Override
            public void onRemoteUserRinging(String s) {
                Logger.getInstance().log("IM_Call", "onRemoteUserRinging");
                txvState.setText("正在等待对方接受邀请...");
            }

            @Override
            public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {
                Logger.getInstance().log("IM_Call", "onRemoteUserInvited");
            }

            @Override
            public void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, int i, SurfaceView surfaceView) {
                Logger.getInstance().log("IM_Call", "onRemoteUserJoined");
                // A video peer's surface replaces the large preview and is tagged with the peer's
                // id; the state text is cleared for both media types.
                if (callMediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
                    surfaceView.setTag(s);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    videoLargePreview.removeAllViews();
                    videoLargePreview.addView(surfaceView, layoutParams);
                    videoLargePreview.setVisibility(View.VISIBLE);
                    groupState.setVisibility(View.GONE);
                } else {
                    groupState.setVisibility(View.VISIBLE);
                }

                groupInCall.setVisibility(View.VISIBLE);
                groupWaitCall.setVisibility(View.GONE);
                txvState.setText("");
            }

            @Override
            public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
                Logger.getInstance().log("IM_Call", "onRemoteUserLeft");
            }

            @Override
            public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {
                Logger.getInstance().log("IM Call", "onMediaTypeChanged");
            }

            @Override
            public void onError(RongCallCommon.CallErrorCode callErrorCode) {
                Logger.getInstance().log("IM Call", "onError " + callErrorCode);
            }

            @Override
            public void onRemoteUserPublishVideoStream(String s, String s1, String s2, SurfaceView surfaceView) {

            }

            @Override
            public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {

            }

            @Override
            public void onRemoteCameraDisabled(String s, boolean b) {

            }

            @Override
            public void onRemoteMicrophoneDisabled(String s, boolean b) {

            }

            @Override
            public void onNetworkSendLost(int i, int i1) {

            }

            @Override
            public void onNetworkReceiveLost(String s, int i) {

            }

            @Override
            public void onFirstRemoteVideoFrame(String s, int i, int i1) {

            }

            @Override
            public void onAudioLevelSend(String s) {

            }

            @Override
            public void onAudioLevelReceive(HashMap<String, String> hashMap) {

            }
        });

        // Types 2 and 3 are outgoing calls and start right after the permission check, while
        // incoming calls wait for mAnswer.
        if (callType > 1) {
            openRecordVideoPermission();
        }
    }

    /**
     * Incoming types accept whatever session RongCallClient currently holds, by its call id, and
     * return silently if there is none. Outgoing types place a new call to targetId.
     */
    public final void acceptOrStartCall() {
        switch (callType) {
            case 0:
                if (RongCallClient.getInstance() == null)
                    return;
                RongCallSession session = RongCallClient.getInstance().getCallSession();
                if (session == null)
                    return;
                RongCallClient.getInstance().acceptCall(session.getCallId());
                break;
            case 1:
                if (RongCallClient.getInstance() == null)
                    return;
                RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                if (callSession == null)
                    return;
                RongCallClient.getInstance().acceptCall(callSession.getCallId());
                break;
            case 2:
                startAudioCall();
                break;
            case 3:
                startVideoCall();
                break;
        }
    }

    /**
     * Places a private call with targetId as both the conversation id and the only entry in the
     * user list, with an empty extra string.
     */
    public final void startAudioCall() {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(targetId);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE,
                targetId, userIdList, null, RongCallCommon.CallMediaType.AUDIO,
                "");
    }

    /**
     * Same as startAudioCall except for the VIDEO media type.
     */
    public final void startVideoCall() {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(targetId);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE,
                targetId, userIdList, null, RongCallCommon.CallMediaType.VIDEO,
                "");
    }

    /**
     * 加载用户资料
     */
    public final void loadSickInfo() {
        // The callback writes the loaded profile's name into txvName.
        sickLoader = new ConsultPresenter(this);
        sickLoader.setSickListener(new ConsultPresenter.SickCallback() {
            @Override
            public void onSickInfo(AdvSick sickInfo) {
                //更新资料
                txvName.setText(sickInfo.getSickName());
            }
        });
        sickLoader.loadSickById(targetId);
    }

    /**
     * Selected means muted. Example: the first accepted tap selects the view and disables local
     * audio, and the next tap enables it again. Taps that ClickUtil.isValidClick rejects change
     * nothing.
     */
    @OnClick(R.id.txvMute)
    public void mMutePhone(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) {
            return;
        }
        v.setSelected(!v.isSelected());
        RongCallClient.getInstance().setEnableLocalAudio(!v.isSelected());
    }

    /**
     * Answering goes through the permission check; once permissions are held, acceptOrStartCall
     * accepts the ringing session.
     */
    @OnClick(R.id.imvAnswer)
    public void mAnswer(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) {
            return;
        }
        openRecordVideoPermission();
    }

    /**
     * Selected means the speakerphone is on, so each accepted tap flips between speakerphone and
     * earpiece.
     */
    @OnClick(R.id.imvHandFree)
    public void mHandFree(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) {
            return;
        }

        v.setSelected(!v.isSelected());
        RongCallClient.getInstance().setEnableSpeakerphone(v.isSelected());
    }

    /**
     * Ends the current session by its call id and does nothing when there is no client or no
     * session. The screen itself closes only when onCallDisconnected follows.
     */
    @OnClick({R.id.imvHangUp, R.id.txvHangUp})
    public void mHangUpPhone(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) {
            return;
        }

        if (RongCallClient.getInstance() == null)
            return;
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session == null)
            return;
        RongCallClient.getInstance().hangUpCall(session.getCallId());
    }

}
