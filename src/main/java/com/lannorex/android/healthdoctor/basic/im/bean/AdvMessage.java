/*
 * Custom message content registered under the tag RC:AdvMsg that carries an advData string and an
 * advStatus integer alongside the usual user and mention info. encode turns it into UTF-8 JSON and
 * the byte[] constructor reads it back. writeToParcel and the Parcel constructor, reached through
 * CREATOR, move it between processes in a fixed field order. obtain and the no-argument
 * constructor give an empty message with advStatus 0 and advData null.
 */
package com.lannorex.android.healthdoctor.basic.im.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:AdvMsg", flag = 3)// flag = 3  存储并且计数
public class AdvMessage extends MessageContent {

    /**
     * Log tag used by every log call here; as an instance field it is set before any constructor
     * body runs, so the early-return logs can use it.
     */
    public final String TAG = "Im Custom EndIm";

    public String advData;

    public int advStatus;

    /**
     * Rebuilds messages through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<AdvMessage> CREATOR = new Parcelable.Creator<AdvMessage>() {

        @Override
        public AdvMessage createFromParcel(Parcel source) {
            return new AdvMessage(source);
        }

        @Override
        public AdvMessage[] newArray(int size) {
            return new AdvMessage[size];
        }
    };

    public AdvMessage() {

    }

    public static AdvMessage obtain() {
        AdvMessage model = new AdvMessage();
        return model;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // A null or empty advData is left out, so a message with advData set to an empty
            // string decodes back with advData null, not empty.
            if (!TextUtils.isEmpty(advData)) {
                jsonObj.putOpt("advData", advData);
            }

            // advStatus is always written, even when it is 0, so a decoded message always finds
            // the key.
            jsonObj.putOpt("advStatus", advStatus);
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        // Every Java platform must support UTF-8, so the null return below is not reached in
        // practice.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        return null;
    }

    public AdvMessage(byte[] data) {
        String jsonStr = null;

        // On null data or an unreadable string the constructor returns early, and the fields keep
        // their defaults: advStatus 0 and advData null.
        if (data == null) {
            Log.e(TAG, "data is null ");
            return;
        }
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        // Keys are read one at a time, so a JSONException part-way keeps the fields already set,
        // and a missing key leaves its field unchanged.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            if (jsonObj.has("advStatus")) {
                setAdvStatus(jsonObj.getInt("advStatus"));
            }
            if (jsonObj.has("advData")) {
                setAdvData(jsonObj.getString("advData"));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public String getAdvData() {
        return advData;
    }

    public int getAdvStatus() {
        return advStatus;
    }

    public void setAdvData(String advData) {
        this.advData = advData;
    }

    public void setAdvStatus(int advStatus) {
        this.advStatus = advStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTAG() {
        return TAG;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is status, data, user, mentions, destruct flag as 1 or 0, then destruct time;
        // the Parcel constructor reads the same order, so changing one side alone shifts every
        // later field.
        ParcelUtils.writeToParcel(dest, getAdvStatus());
        ParcelUtils.writeToParcel(dest, getAdvData());

        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public AdvMessage(Parcel in) {
        setAdvStatus(ParcelUtils.readIntFromParcel(in));
        setAdvData(ParcelUtils.readFromParcel(in));

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo((ParcelUtils.readFromParcel(in, MentionedInfo.class)));
        // The destruct flag comes back true only for the int 1 that writeToParcel writes for a
        // destructing message.
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime((ParcelUtils.readLongFromParcel(in)));
    }
}
