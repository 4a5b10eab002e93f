/*
 * Screen shown after the sign-in slider is unlocked. onCreate inflates act_stop_service and binds
 * the header and patient-card views into public fields, with no data filled in and no click
 * handlers registered here.
 */
package com.lannorex.android.healthdoctor.view.service;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;

public class ActStopService extends ActBase {
    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.txv_first_name)
    public TextView txvFirstName;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_address)
    public TextView txvAddress;
    @BindView(R.id.txv_disease)
    public TextView txvDisease;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.card_top)
    public CardView cardTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bind, or the required lookups in the binding class
        // throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_stop_service);
        ButterKnife.bind(this);
    }
}
