// Stand-in for the RongCloud CallLib SDK (io.rong.calllib.RongCallClient) in this project, written from the app's calls.
package io.rong.calllib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import cn.rongcloud.rtc.api.RCRTCConfig;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Stand-in for RongCloud's one-to-one call client. It has no media engine and no server: it keeps
 * the state of the current call and answers the listeners as the SDK would. Video calls hand out
 * blank SurfaceViews as renderers.
 * <ul>
 * <li>{@link #startCall}: onCallOutgoing, then onRemoteUserRinging for each invitee.</li>
 * <li>{@link #acceptCall}: onCallConnected, then onRemoteUserJoined for the caller.</li>
 * <li>{@link #hangUpCall}: onCallDisconnected with HANGUP once connected, CANCEL for an outgoing
 * call not yet answered, REJECT for an incoming one.</li>
 * </ul>
 * Listener calls are made on the main thread. The other side of a call is played by the test hooks
 * {@link #simulateIncomingCall}, {@link #simulateRemoteAnswer} and {@link #simulateRemoteHangUp}.
 */
public class RongCallClient {

    private static final RongCallClient INSTANCE = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;

    private IRongCallListener callListener;
    private RongCallSession session;
    /** An incoming call waits for onPermissionGranted/Denied after onCheckPermission. */
    private boolean permissionPending;
    /**
     * The stub only keeps this value. The SDK's engine captures call audio from the configured
     * source.
     */
    private int audioSource = android.media.MediaRecorder.AudioSource.MIC;
    private boolean localAudioEnabled = true;
    private boolean speakerphoneEnabled;

    private RongCallClient() {
    }

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    /**
     * Listener of the current call's progress; null detaches it.
     */
    public synchronized void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    /**
     * Engine settings for the next calls; only the audio source is used.
     */
    public synchronized void setRTCConfig(RCRTCConfig.Builder builder) {
        if (builder != null) {
            audioSource = builder.getAudioSource();
        }
    }

    /**
     * The current call, null when there is none.
     */
    public synchronized RongCallSession getCallSession() {
        return session;
    }

    /**
     * Places a call from the connected IM user to {@code userIds}. Fails through onError when no IM
     * user is connected or a call is already in progress.
     *
     * @return the new call id, null on failure
     */
    public String startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                            List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        final RongCallCommon.CallErrorCode error;
        final RongCallSession created;
        synchronized (this) {
            String self = RongIMClient.getInstance().getCurrentUserId();
            if (self == null) {
                error = RongCallCommon.CallErrorCode.ENGINE_NOT_FOUND;
                created = null;
            } else if (session != null) {
                error = RongCallCommon.CallErrorCode.CALL_IN_PROGRESS;
                created = null;
            } else {
                List<String> invitees = new ArrayList<>();
                if (userIds != null) invitees.addAll(userIds);
                if (invitees.isEmpty() && !TextUtils.isEmpty(targetId)) invitees.add(targetId);
                error = null;
                created = new RongCallSession(UUID.randomUUID().toString(), self, self,
                        mediaType == null ? RongCallCommon.CallMediaType.AUDIO : mediaType, invitees);
                session = created;
            }
        }
        post(() -> {
            IRongCallListener listener = listener();
            if (listener == null) return;
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onCallOutgoing(created, videoView(created));
            for (String invitee : created.getRemoteUserIds()) {
                listener.onRemoteUserRinging(invitee);
            }
        });
        return created == null ? null : created.getCallId();
    }

    /**
     * Answers the incoming call {@code callId}; ignored for any other call or one already answered.
     */
    public void acceptCall(String callId) {
        final RongCallSession accepted;
        synchronized (this) {
            if (session == null || session.isOutgoing() || session.connected || !session.getCallId().equals(callId)) {
                return;
            }
            session.connected = true;
            permissionPending = false;
            accepted = session;
        }
        post(() -> announceConnected(accepted));
    }

    /**
     * Ends the call {@code callId} from the local side; ignored when it is not the current call.
     */
    public void hangUpCall(String callId) {
        final RongCallSession ended;
        final RongCallCommon.CallDisconnectedReason reason;
        synchronized (this) {
            if (session == null || !session.getCallId().equals(callId)) {
                return;
            }
            ended = session;
            reason = ended.connected ? RongCallCommon.CallDisconnectedReason.HANGUP
                    : ended.isOutgoing() ? RongCallCommon.CallDisconnectedReason.CANCEL
                    : RongCallCommon.CallDisconnectedReason.REJECT;
            session = null;
            permissionPending = false;
        }
        post(() -> {
            IRongCallListener listener = listener();
            if (listener != null) listener.onCallDisconnected(ended, reason);
        });
    }

    /**
     * The app obtained the permissions asked for in onCheckPermission; the call goes on.
     */
    public synchronized void onPermissionGranted() {
        permissionPending = false;
    }

    /**
     * The app was refused the permissions asked for in onCheckPermission; the waiting incoming call
     * is rejected.
     */
    public void onPermissionDenied() {
        RongCallSession waiting;
        synchronized (this) {
            waiting = permissionPending ? session : null;
            permissionPending = false;
        }
        if (waiting != null) {
            hangUpCall(waiting.getCallId());
        }
    }

    /**
     * Only stores the flag in this stub. The SDK mutes or unmutes the call's microphone.
     */
    public synchronized void setEnableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
    }

    /**
     * Only stores the flag in this stub. The SDK moves the call's audio between the speaker and
     * the earpiece.
     */
    public synchronized void setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
    }

    /**
     * Test hook, not part of the SDK: {@code callerUserId} calls the connected IM user. The call
     * becomes the current session and the received-call listener gets onReceivedCall, or
     * onCheckPermission when {@code checkPermission} is true (the call then waits for
     * onPermissionGranted/Denied), on this thread.
     *
     * @return the new session, or null when a call is already in progress (the caller gets a busy
     * line)
     * @throws IllegalStateException when no IM user is connected
     */
    public RongCallSession simulateIncomingCall(String callerUserId, RongCallCommon.CallMediaType mediaType,
                                                boolean checkPermission) {
        RongCallSession created;
        synchronized (this) {
            String self = RongIMClient.getInstance().getCurrentUserId();
            if (self == null) {
                throw new IllegalStateException("no IM user is connected");
            }
            if (session != null) {
                return null;
            }
            created = new RongCallSession(UUID.randomUUID().toString(), callerUserId, self,
                    mediaType == null ? RongCallCommon.CallMediaType.AUDIO : mediaType,
                    Collections.singletonList(callerUserId));
            session = created;
            permissionPending = checkPermission;
        }
        IRongReceivedCallListener listener = receivedCallListener;
        if (listener != null) {
            if (checkPermission) {
                listener.onCheckPermission(created);
            } else {
                listener.onReceivedCall(created);
            }
        }
        return created;
    }

    /**
     * Test hook, not part of the SDK: the invitee answers the current outgoing call, which then
     * connects (onCallConnected, onRemoteUserJoined).
     *
     * @return false when there is no unanswered outgoing call
     */
    public boolean simulateRemoteAnswer() {
        final RongCallSession answered;
        synchronized (this) {
            if (session == null || !session.isOutgoing() || session.connected) {
                return false;
            }
            session.connected = true;
            answered = session;
        }
        post(() -> announceConnected(answered));
        return true;
    }

    /**
     * Test hook, not part of the SDK: the other party ends the current call; the reason is
     * REMOTE_HANGUP once connected, otherwise REMOTE_REJECT for an outgoing call and REMOTE_CANCEL
     * for an incoming one.
     *
     * @return false when there is no call
     */
    public boolean simulateRemoteHangUp() {
        final RongCallSession ended;
        final RongCallCommon.CallDisconnectedReason reason;
        synchronized (this) {
            if (session == null) {
                return false;
            }
            ended = session;
            reason = ended.connected ? RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP
                    : ended.isOutgoing() ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT
                    : RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL;
            session = null;
            permissionPending = false;
        }
        post(() -> {
            IRongCallListener listener = listener();
            if (listener == null) return;
            for (String remote : ended.getRemoteUserIds()) {
                listener.onRemoteUserLeft(remote, reason);
            }
            listener.onCallDisconnected(ended, reason);
        });
        return true;
    }

    private void announceConnected(RongCallSession connected) {
        IRongCallListener listener = listener();
        if (listener == null) return;
        listener.onCallConnected(connected, videoView(connected));
        for (String remote : connected.getRemoteUserIds()) {
            listener.onRemoteUserJoined(remote, connected.getMediaType(), 1, videoView(connected));
        }
    }

    private synchronized IRongCallListener listener() {
        return callListener;
    }

    /** A blank renderer for a video call, null for an audio call or without an application. */
    private static SurfaceView videoView(RongCallSession callSession) {
        if (callSession.getMediaType() != RongCallCommon.CallMediaType.VIDEO) {
            return null;
        }
        Context context = application();
        return context == null ? null : new SurfaceView(context);
    }

    /** The running application, found the way the platform's own code does. */
    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
