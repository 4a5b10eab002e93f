/*
 * Activity screen for entering one patient's measurements and uploading them as one record.
 * onCreate reads sickId and sickName from the launch bundle, sets up the header and
 * pull-to-refresh, builds the label list and creates the SickApi whose single listener routes
 * server results back into this screen. A refresh asks SickApi for the patient's labels, and
 * onLoaded hands them to labelAdapter. Each value row opens EditDialog prefilled with the shown
 * text and writes the entered text back into its TextView. uploadData reads those TextViews and
 * the selected labels, builds a JSON record and sends it, and onSuccess shows a toast and leaves
 * the screen.
 */
package com.lannorex.android.healthdoctor.view.service;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;
import com.lannorex.android.healthdoctor.view.service.adapter.MeasureLabelAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;

import app.utils.ClickUtil;
import app.utils.DateUtil;
import e.h.a.a.json.JsonUtils;
import app.util.toast.ToastUtil;
import app.presenter.SickApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the bound views, the shared state is sickId and sickName (read once in loadSickInfo),
 * the uploader and labelAdapter; the value TextViews themselves hold the pending record until
 * uploadData reads them.
 */
public class ActUploadRecord extends ActBase {

    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.txv_head_left)
    public TextView txvHeadLeft;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.imv_more)
    public ImageView imvMore;

    /**
     * Each measurement has a pair: the view ending in 1 is the tappable row wired to an enter
     * handler, and the view without the suffix shows the value that uploadData later parses; for
     * blood pressure the rows are viewBloodPressure1 and viewBloodPressure2 and the values are
     * txvSystolic and txvDiastolic.
     */
    @BindView(R.id.txv_body_temp1)
    public TextView txvBodyTemp1;
    @BindView(R.id.txv_body_temp)
    public TextView txvBodyTemp;
    @BindView(R.id.txv_heart_rate1)
    public TextView txvHeartRate1;
    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate;
    @BindView(R.id.view_blood_pressure1)
    public TextView viewBloodPressure1;
    @BindView(R.id.view_blood_pressure2)
    public TextView viewBloodPressure2;
    @BindView(R.id.txv_systolic)
    public TextView txvSystolic;
    @BindView(R.id.txv_diastolic)
    public TextView txvDiastolic;
    @BindView(R.id.txv_breath_rate1)
    public TextView txvBreathRate1;
    @BindView(R.id.txv_breath_rate)
    public TextView txvBreathRate;
    @BindView(R.id.txv_blood_sugar1)
    public TextView txvBloodSugar1;
    @BindView(R.id.txv_blood_sugar)
    public TextView txvBloodSugar;
    @BindView(R.id.txv_blood_sugar_after1)
    public TextView txvBloodSugarAfter1;
    @BindView(R.id.txv_blood_sugar_after)
    public TextView txvBloodSugarAfter;
    @BindView(R.id.txv_blood_oxygen1)
    public TextView txvBloodOxygen1;
    @BindView(R.id.txv_blood_oxygen)
    public TextView txvBloodOxygen;

    /**
     * Shows the patient's labels from labelAdapter; refreshLayout wraps it with the
     * pull-to-refresh that reloads them.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.btn_upload_data)
    public Button btnUploadData;

    /**
     * Assigned in initDataSource; refreshListener, onDestroy, uploadData and createLabel all go
     * through it, so it must exist before any refresh starts.
     */
    public SickApi uploader;
    /**
     * Both stay null when the activity was launched without a bundle; an absent key falls back to
     * the default passed to getString.
     */
    public String sickId;
    public String sickName;
    /**
     * Created in initLabelList; it holds the label list and its selection, which uploadData reads
     * through getSelectedLabels.
     */
    public MeasureLabelAdapter labelAdapter;

    /**
     * A pull or an autoRefresh call asks the uploader for this patient's labels; both onLoaded and
     * onFailure call finishRefresh to stop the spinner.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            uploader.loadMeasureLabels(sickId);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_record);
        // Binding must come before the init calls below because each of them touches bound views.
        ButterKnife.bind(this);

        // Runs first so sickId is set before any label load or upload uses it.
        loadSickInfo();
        initView();
        initLabelList();
        // Last step; until it runs, a refresh would dereference a null uploader.
        initDataSource();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // uploader is still null if onCreate stopped before initDataSource.
        if (uploader != null) {
            uploader.clearDisposables();
        }
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        // Starts a refresh from code, which fires refreshListener and so loads the labels.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("");
        // Refresh is enabled and wired here, but the listener needs uploader, which initDataSource
        // creates later in onCreate.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void loadSickInfo() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
        }
    }

    public final void initLabelList() {
        // Tapping a label opens EditDialog with the label's content as title, its value as the
        // prefilled text and its id under data.
        labelAdapter = new MeasureLabelAdapter(new MeasureLabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(MeasureLabel measureLabel) {
                Bundle bundle = new Bundle();
                bundle.putString("title", measureLabel.getConfigContent());
                bundle.putString("msg", measureLabel.getConfigValue());
                bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);
                bundle.putString("data", measureLabel.getId());
                EditDialog.show(ActUploadRecord.this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
                    @Override
                    public void onInput(String newTxt, String oldTxt) {
                        // The strings go to updateLabelValue as (oldTxt, newTxt), the reverse of
                        // the callback's parameter order.
                        labelAdapter.updateLabelValue(oldTxt, newTxt);
                    }
                }, isResumed());
            }
        });
        // LinearLayoutManager lays the labels out in a single vertical list by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(labelAdapter);
    }

    public final void initDataSource() {
        uploader = new SickApi(this);
        // All SickApi results for this screen arrive through this one listener.
        uploader.setMeasureLabelListener(new SickApi.MeasureLabelListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(ActUploadRecord.this, msg);
                // After a successful upload the screen closes through the normal back path.
                onBackPressed();
            }

            @Override
            public void onLoaded(List<MeasureLabel> labels) {
                // Stops the refresh spinner, then passes the loaded labels to the adapter.
                refreshLayout.finishRefresh();
                labelAdapter.addLabels(labels);
            }

            @Override
            public void onSaved(String msg) {
                ToastUtil.showToast(ActUploadRecord.this, msg);
                // Reloads the labels by triggering refreshListener again.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailure() {
                // Only stops the spinner; the list keeps whatever it already showed.
                refreshLayout.finishRefresh();
            }

        });
    }

    /**
     * 体温
     */
    @OnClick(R.id.txv_body_temp1)
    public void enterBodyTemp(View v) {
        // Every handler starts with this guard; a tap that ClickUtil.isValidClick rejects for this
        // view returns without doing anything.
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        // The current text seeds the dialog, so reopening it edits the previous entry.
        String temp = txvBodyTemp.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", temp);
        // Decimal keypad because uploadData parses this value with Double.parseDouble, for example
        // 36.5.
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                // Only the first string, the entered text, is kept; the displayed text is what
                // gets uploaded.
                txvBodyTemp.setText(s);
            }
        }, isResumed());
    }

    /**
     * 心率
     */
    @OnClick(R.id.txv_heart_rate1)
    public void enterHeartRate(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        String heartRate = txvHeartRate.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", heartRate);
        // Signed integer keypad with no decimal flag, matching Integer.parseInt in uploadData;
        // text such as 72.5 would fail there with NumberFormatException.
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                txvHeartRate.setText(s);
            }
        }, isResumed());
    }

    /**
     * 收缩压
     */
    @OnClick(R.id.view_blood_pressure1)
    public void enterSystolic(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        // Systolic and diastolic are edited separately, but uploadData rejects the record unless
        // both or neither are filled.
        String systolic = txvSystolic.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", systolic);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                txvSystolic.setText(s);
            }
        }, isResumed());
    }

    /**
     * 舒张压
     */
    @OnClick(R.id.view_blood_pressure2)
    public void enterDiastolic(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        String diastolic = txvDiastolic.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", diastolic);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                txvDiastolic.setText(s);
            }
        }, isResumed());
    }

    /**
     * 呼吸频率
     */
    @OnClick(R.id.txv_breath_rate1)
    public void enterBreathRate(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        String breathRate = txvBreathRate.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", breathRate);
        // Integer keypad like heart rate, since breathRate is parsed with Integer.parseInt.
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                txvBreathRate.setText(s);
            }
        }, isResumed());
    }

    /**
     * 血糖
     */
    @OnClick(R.id.txv_blood_sugar1)
    public void enterBloodSugar(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        String bloodSugar = txvBloodSugar.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", bloodSugar);
        // Decimal keypad; a value such as 5.6 is uploaded as a double under bloodSugar.
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                txvBloodSugar.setText(s);
            }
        }, isResumed());
    }

    /**
     * Same flow as enterBloodSugar, for the second blood sugar value that is uploaded as
     * bloodSugarAfter.
     */
    @OnClick(R.id.txv_blood_sugar_after1)
    public void enterBloodSugarAfter(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        String bloodSugarAfter = txvBloodSugarAfter.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", bloodSugarAfter);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                txvBloodSugarAfter.setText(s);
            }
        }, isResumed());
    }

    /**
     * 血氧
     */
    @OnClick(R.id.txv_blood_oxygen1)
    public void enterBloodOxygen(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        String bloodOxygen = txvBloodOxygen.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", bloodOxygen);
        // Integer keypad; the value is parsed with Integer.parseInt on upload.
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                txvBloodOxygen.setText(s);
            }
        }, isResumed());
    }

    /**
     * 上传
     */
    @OnClick(R.id.btn_upload_data)
    public void uploadData(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        // Only filled fields are collected; an empty TextView adds no key, so the record holds
        // just what was entered.
        JSONObject jsonObject = new JSONObject();
        try {
            // 读取界面数值
            String bodyTemp = txvBodyTemp.getText().toString();
            // Example: the text 36.5 becomes the number 36.5 under temp; empty text skips the key.
            if (!TextUtils.isEmpty(bodyTemp)) {
                jsonObject.put("temp", Double.parseDouble(bodyTemp));
            }
            String heartRate = txvHeartRate.getText().toString();
            if (!TextUtils.isEmpty(heartRate)) {
                jsonObject.put("heartRate", Integer.parseInt(heartRate));
            }
            String systolic = txvSystolic.getText().toString();
            String diastolic = txvDiastolic.getText().toString();
            // Systolic and diastolic must come together: exactly one filled aborts the upload with
            // a toast, and both empty adds nothing.
            if (!TextUtils.isEmpty(systolic) && TextUtils.isEmpty(diastolic)) {
                ToastUtil.showToast(this, "");
                return;
            } else if (!TextUtils.isEmpty(diastolic) && TextUtils.isEmpty(systolic)) {
                ToastUtil.showToast(this, "");
                return;
            } else if (!TextUtils.isEmpty(systolic) && !TextUtils.isEmpty(diastolic)) {
                jsonObject.put("", Integer.parseInt(systolic));
                jsonObject.put("", Integer.parseInt(diastolic));
            }
            String breathRate = txvBreathRate.getText().toString();
            if (!TextUtils.isEmpty(breathRate)) {
                jsonObject.put("breathRate", Integer.parseInt(breathRate));
            }
            String bloodSugar = txvBloodSugar.getText().toString();
            if (!TextUtils.isEmpty(bloodSugar)) {
                jsonObject.put("bloodSugar", Double.parseDouble(bloodSugar));
            }
            String bloodSugarAfter = txvBloodSugarAfter.getText().toString();
            if (!TextUtils.isEmpty(bloodSugarAfter)) {
                jsonObject.put("bloodSugarAfter", Double.parseDouble(bloodSugarAfter));
            }
            String bloodOxygen = txvBloodOxygen.getText().toString();
            if (!TextUtils.isEmpty(bloodOxygen)) {
                jsonObject.put("", Integer.parseInt(bloodOxygen));
            }
            // Selected labels are serialized by JsonUtils into one string under listJson, and only
            // when at least one is selected.
            List<MeasureLabel> labels = labelAdapter.getSelectedLabels();
            if (!labels.isEmpty()) {
                jsonObject.put("listJson", JsonUtils.toJson(labels, false));
            }
        } catch (JSONException e) {
            // A JSONException is only logged; keys added before it stay, and the method goes on to
            // the checks below.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Any filled field that does not parse, such as a lone minus sign or a dot, aborts the
            // whole upload with a toast, and nothing is sent.
            ToastUtil.showToast(this, "");
            return;
        }
        // With nothing entered and no label selected the upload stops here.
        if (jsonObject.length() == 0) {
            ToastUtil.showToast(this, "");
            return;
        }

        // Envelope around the readings: content holds the readings object as a JSON string, not as
        // a nested object, so the receiver has to parse it a second time.
        JSONObject json = new JSONObject();
        try {
            json.put("sickId", sickId);
            json.put("username", sickName);
            // dataType manual and sort 1 are the same for every upload from this screen.
            json.put("dataType", "manual");
            json.put("content", jsonObject.toString());
            json.put("sort", 1);
            // measureTime is taken when the button is pressed, formatted by DateUtil.formatNow.
            json.put("measureTime", DateUtil.formatNow(6));
            // The whole envelope is sent as one string.
            uploader.loadWithProgress(json.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加新标签
     */
    @OnClick(R.id.txv_head_right)
    public void createLabel(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", "");
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String s, String s2) {
                // The entered text and sickId are passed to uploader.sendPhoto.
                uploader.sendPhoto(sickId, s);
            }
        }, isResumed());
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View v) {
        if (!ClickUtil.isValidClick(v, 1000L))
            return;
        // Same back path that onSuccess takes after an upload.
        onBackPressed();
    }
}
