// Stand-in for the RongCloud CallLib SDK (io.rong.calllib.message.CallHangupMessage) in this project, written from the app's calls.
package io.rong.calllib.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A call signalling message ("RC:VCHangup") telling that a participant hung up, with the reason.
 * Stored in the history but not counted as unread.
 */
@MessageTag(value = "RC:VCHangup", flag = MessageTag.ISPERSISTED)
public class CallHangupMessage extends MessageContent {

    private final RongCallCommon.CallDisconnectedReason hangupReason;

    public CallHangupMessage(RongCallCommon.CallDisconnectedReason hangupReason) {
        this.hangupReason = hangupReason;
    }

    public RongCallCommon.CallDisconnectedReason getHangupReason() {
        return hangupReason;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (hangupReason != null) {
                json.put("hangupReason", hangupReason.name());
            }
        } catch (JSONException e) {
            // a string value cannot fail
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
