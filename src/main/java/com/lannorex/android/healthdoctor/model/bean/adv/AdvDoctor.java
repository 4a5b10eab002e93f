package com.lannorex.android.healthdoctor.model.bean.adv;

/**
 * Result of referring a consultation to a department (/rest/sick/consult/referral). The tree only
 * passes it on to ConsultPresenter.DoctorCallback and reads none of its fields.
 */
public class AdvDoctor {
}
