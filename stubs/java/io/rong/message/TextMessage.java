// Stand-in for the RongCloud IMLib SDK (io.rong.message.TextMessage) in this project, written from the app's calls.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Plain text message ("RC:TxtMsg"), stored and counted as unread.
 */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Unlike the SDK's TextMessage, this stub does not encode the "user" or
            // "mentionedInfo" keys.
            json.put("content", content);
        } catch (JSONException e) {
            // only a non-finite number can fail here
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
