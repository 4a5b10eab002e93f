package com.lannorex.android.healthdoctor.model.bean;

/**
 * The app's release record from /rest/public/upgrade and from the MQTT "app_upgrade" message. It
 * has the same JSON as the frame's version record (versionCode, versionName, appUrl, isForce, ...)
 * and takes all its fields from there.
 */
public class VersionBean extends com.quararo.androidx.basicframe.json.bean.update.VersionBean {
}
