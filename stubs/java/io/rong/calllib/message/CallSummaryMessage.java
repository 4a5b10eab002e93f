// Stand-in for the RongCloud CallLib SDK (io.rong.calllib.message.CallSummaryMessage) in this project, written from the app's calls.
package io.rong.calllib.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Summary message ("RC:VCSummary") stored in the chat after a call, with the reason it ended.
 * Stored in the history but not counted as unread.
 */
@MessageTag(value = "RC:VCSummary", flag = MessageTag.ISPERSISTED)
public class CallSummaryMessage extends MessageContent {

    private final RongCallCommon.CallDisconnectedReason reason;

    public CallSummaryMessage(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (reason != null) {
                json.put("reason", reason.name());
            }
        } catch (JSONException e) {
            // a string value cannot fail
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
