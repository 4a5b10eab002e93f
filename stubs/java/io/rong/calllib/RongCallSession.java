// Stand-in for the RongCloud CallLib SDK (io.rong.calllib.RongCallSession) in this project, written from the app's calls.
package io.rong.calllib;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the current call: its id, who placed it, the local user, the media type and the
 * other participants.
 */
public class RongCallSession {

    private final String callId;
    private final String callerUserId;
    private final String selfUserId;
    private final RongCallCommon.CallMediaType mediaType;
    private final List<String> remoteUserIds;
    /** True once the call was answered. */
    boolean connected;

    RongCallSession(String callId, String callerUserId, String selfUserId, RongCallCommon.CallMediaType mediaType,
                    List<String> remoteUserIds) {
        this.callId = callId;
        this.callerUserId = callerUserId;
        this.selfUserId = selfUserId;
        this.mediaType = mediaType;
        this.remoteUserIds = remoteUserIds == null ? new ArrayList<String>() : new ArrayList<>(remoteUserIds);
    }

    public String getCallId() {
        return callId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /** The other participants: the invitees of an outgoing call, the caller of an incoming one. */
    List<String> getRemoteUserIds() {
        return remoteUserIds;
    }

    /** True when the local user placed the call. */
    boolean isOutgoing() {
        return selfUserId != null && selfUserId.equals(callerUserId);
    }
}
