// Stand-in for the RongCloud IMLib SDK (io.rong.message.HQVoiceMessage) in this project, written from the app's calls.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;

/**
 * High-quality voice message ("RC:HQVCMsg"): a recorded audio file and its length in seconds.
 */
@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MediaMessageContent {

    private int duration;

    public static HQVoiceMessage obtain(Uri localUri, int duration) {
        HQVoiceMessage message = new HQVoiceMessage();
        message.setLocalPath(localUri);
        message.duration = duration;
        return message;
    }

    /**
     * Length of the recording in seconds.
     */
    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (getLocalPath() != null) {
                json.put("localPath", getLocalPath().toString());
            }
            if (getMediaUrl() != null) {
                json.put("remoteUrl", getMediaUrl().toString());
            }
            json.put("duration", duration);
        } catch (JSONException e) {
            // string and int values cannot fail
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
