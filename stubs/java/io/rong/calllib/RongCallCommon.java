// Stand-in for the RongCloud CallLib SDK (io.rong.calllib.RongCallCommon) in this project, written from the app's calls.
package io.rong.calllib;

/**
 * Constants of the call library.
 */
public class RongCallCommon {

    private RongCallCommon() {
    }

    /**
     * Whether a call carries audio only or audio and video.
     */
    public enum CallMediaType {
        AUDIO, VIDEO
    }

    /**
     * Why a call ended. The plain values describe the local side, the REMOTE_ ones the other
     * party.
     */
    public enum CallDisconnectedReason {
        /** Caller cancelled before the call was answered. */
        CANCEL,
        /** Callee rejected the call. */
        REJECT,
        /** Hung up after the call was connected. */
        HANGUP,
        BUSY_LINE,
        NO_RESPONSE,
        ENGINE_UNSUPPORTED,
        NETWORK_ERROR,
        INIT_VIDEO_ERROR,
        OTHER_DEVICE_HAD_ACCEPTED,
        REMOTE_CANCEL,
        REMOTE_REJECT,
        REMOTE_HANGUP,
        REMOTE_BUSY_LINE,
        REMOTE_NO_RESPONSE,
        REMOTE_ENGINE_UNSUPPORTED,
        REMOTE_NETWORK_ERROR,
        SERVICE_DISCONNECTED,
        JOIN_ROOM_ERROR,
        KICKED_BY_SERVER,
        SERVICE_NOT_OPENED
    }

    /**
     * Errors reported through {@link IRongCallListener#onError}.
     */
    public enum CallErrorCode {
        /** The IM client has no connected user, so no call can be placed. */
        ENGINE_NOT_FOUND,
        /** Another call is already in progress. */
        CALL_IN_PROGRESS
    }
}
