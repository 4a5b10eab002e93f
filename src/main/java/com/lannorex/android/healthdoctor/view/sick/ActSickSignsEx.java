/*
 * Shows one alarm record read from a JSON string in the launch bundle: its remark, start time,
 * formatted value with unit, duration, and device name and code. onCreate inflates the layout,
 * binds the annotated fields through ButterKnife, sets the header, then fills the fields. The back
 * arrow closes the screen.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;

import e.h.a.a.json.JsonUtils;
import app.utils.NumberFormatUtils;

public class ActSickSignsEx extends ActBase {

    @BindView(R.id.imv_back) public ImageView imvBack;
    @BindView(R.id.txv_title) public TextView txvTitle;

    @BindView(R.id.txv_ex_datetime) public TextView txvExDatetime;
    @BindView(R.id.txv_ex_value) public TextView txvExValue;
    @BindView(R.id.txv_ex_keep_time) public TextView txvExKeepTime;
    @BindView(R.id.txv_ex_device) public TextView txvExDevice;
    @BindView(R.id.txv_ex_device_no) public TextView txvExDeviceNo;
    @BindView(R.id.txv_alarm_text) public TextView txvAlarmText;

    public final void initView() {
        txvTitle.setText("异常详情");
        imvBack.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when there is no launch bundle. A bundle without a data entry hands an empty
     * string to the parser.
     */
    public final void showSignsDetail() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            String json = bundle.getString("data", "");
            SickExSigns sickExSigns = JsonUtils.fromJson(json, SickExSigns.class, false);
            txvAlarmText.setText(sickExSigns.getRemark()); // 报警信息
            txvExDatetime.setText(sickExSigns.getStartTime()); // 报警时间
            // The alarm value is turned into a double and formatted by NumberFormatUtils. It and
            // the unit are then supplied as the two format arguments of the info_sick8 string
            // resource.
            txvExValue.setText(getString(R.string.info_sick8, NumberFormatUtils.format(sickExSigns.getAlarmValue().doubleValue(), 1, 1, true),  sickExSigns.getUnit()));
            // The duration number is shown unformatted with a fixed unit suffix appended.
            txvExKeepTime.setText(sickExSigns.getDuration() + "秒"); // 报警持续时间
            txvExDevice.setText(sickExSigns.getDeviceName()); // 设备名称
                txvExDeviceNo.setText(sickExSigns.getDeviceCode()); // 设备编号

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks up every
        // @BindView id inside it. initView runs before showSignsDetail and only prepares the
        // header.
        setContentView(R.layout.act_sick_sign_ex);
        ButterKnife.bind(this);
        initView();
        showSignsDetail();
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        onBackPressed();
    }


}
