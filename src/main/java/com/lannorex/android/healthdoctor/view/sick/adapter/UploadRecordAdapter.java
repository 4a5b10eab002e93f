package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.content.Context;

import com.lannorex.android.healthdoctor.view2.sick.adapter.SignsRecordAdapter;

/**
 * Rows of a patient's upload records (manual input, image, voice) for the health file's daily
 * records tab (FrgUploadRecord) and FrgSickRecord: the rows, type filter and image clicks of
 * SignsRecordAdapter.
 */
public class UploadRecordAdapter extends SignsRecordAdapter {

    /**
     * Adds no behaviour. The context and the listener go straight to SignsRecordAdapter.
     */
    public UploadRecordAdapter(Context context, OnImageClickListener imageClickListener) {
        super(context, imageClickListener);
    }
}
