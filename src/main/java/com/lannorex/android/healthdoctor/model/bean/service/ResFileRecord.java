package com.lannorex.android.healthdoctor.model.bean.service;

/**
 * The server's record of an uploaded measurement file (/rest/health/sick/device/collect/upload).
 * The upload dialog only needs a successful answer and reads none of its fields.
 */
public class ResFileRecord {
}
