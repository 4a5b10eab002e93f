/*
 * Lets the user edit a patient's labels. There are three fixed labels (chronic, old-age and
 * mental), each with an on/off switch and a three-level radio group, plus a list of per-disease
 * chronic sub-labels shown by EditLabelAdapter. Labels arrive either as JSON in the launch bundle
 * or from SickApi.loadEditLabels, and showLabels pushes them into the switches, radio groups and
 * adapter. Every switch or radio change recomputes the visit-period summary texts, and saving
 * turns those texts back into day counts. Saving either submits the JSON through SickApi when the
 * screen was launched with isBind, or returns it to the caller in the "data" result extra.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.EditLabel;
import com.lannorex.android.healthdoctor.model.bean.service.LabelInfo;
import com.lannorex.android.healthdoctor.view2.sick.adapter.EditLabelAdapter;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import app.presenter.SickApi;
import app.im.session.UserSession;
import app.health.mapping.HealthMapper;

import java.util.ArrayList;
import java.util.List;

public class ActSickLabel extends ActBase {

    @BindView(R.id.imv_back)
    public ImageView        imvBack;
    @BindView(R.id.txv_title)
    public TextView         txvTitle;
    @BindView(R.id.txv_head_left)
    public TextView         txvHeadLeft;
    @BindView(R.id.txv_head_right)
    public TextView         txvHeadRight;
    @BindView(R.id.imv_more)
    public ImageView        imvMore;
    @BindView(R.id.txv_chronic_1)
    public TextView         txvChronic1;
    @BindView(R.id.switch_chronic)
    public SwitchButton     switchChronic;

    @BindView(R.id.radio_chronic_0)
    public RadioButton      radioChronic0;
    @BindView(R.id.radio_chronic_1)
    public RadioButton      radioChronic1;
    @BindView(R.id.radio_chronic_2)
    public RadioButton      radioChronic2;
    @BindView(R.id.radio_chronic)
    public RadioGroup       radioChronic;

    @BindView(R.id.recyclerView)
    public RecyclerView     recyclerView;

    @BindView(R.id.txv_old_man_1)
    public TextView         txvOldMan1;
    @BindView(R.id.switch_old_man)
    public SwitchButton     switchOldMan;
    @BindView(R.id.radio_old_0)
    public RadioButton      radioOld0;
    @BindView(R.id.radio_old_1)
    public RadioButton      radioOld1;
    @BindView(R.id.radio_old_2)
    public RadioButton      radioOld2;
    @BindView(R.id.radio_old_man)
    public RadioGroup       radioOldMan;

    @BindView(R.id.view_divider_1)
    public View   viewDivider1;

    @BindView(R.id.txv_common_visit_1)
    public TextView   txvCommonVisit1;
    @BindView(R.id.txv_common_visit)
    public TextView   txvCommonVisit;
    @BindView(R.id.cardView_common)
    public CardView   cardViewCommon;


    @BindView(R.id.txv_md_1)
    public TextView         txvMd1;
    @BindView(R.id.switch_md)
    public SwitchButton     switchMd;
    @BindView(R.id.radio_md_0)
    public RadioButton      radioMd0;
    @BindView(R.id.radio_md_1)
    public RadioButton      radioMd1;
    @BindView(R.id.radio_md_2)
    public RadioButton      radioMd2;
    @BindView(R.id.radio_md)
    public RadioGroup       radioMd;

    @BindView(R.id.view_divider_2)
    public View             viewDivider2;

    @BindView(R.id.txv_md_visit_1)
    public TextView         txvMdVisit1;
    @BindView(R.id.txv_md_visit)
    public TextView         txvMdVisit;
    @BindView(R.id.cardView_md)
    public CardView         cardViewMd;

    /**
     * Patient id from the launch bundle, empty when absent; an empty id makes onSaveLabel copy
     * each sub-label's chosen level into all of its level fields.
     */
    public String sickId;
    /**
     * User's work type from UserSession. On save, 2 selects each sub-label's doctor level and 3
     * its manager level. It is also passed to the adapter, so it must be read before initAdapter
     * runs.
     */
    public int workType;
    public SickApi presenter;
    public EditLabelAdapter adapter;
    /**
     * Label JSON passed in by the caller; when non-empty it is shown directly instead of loading
     * from the server.
     */
    public String dataJson;
    /**
     * When true, Save submits to the server instead of returning a result to the caller.
     */
    public boolean isBind;


    /**
     * The call order matters: readArguments sets workType before initAdapter hands it to the
     * adapter, and the presenter is created last because its callbacks feed showLabels, which uses
     * the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_label);
        ButterKnife.bind(this);
        initView();
        readArguments();
        initAdapter();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may still be null if the screen is destroyed before initPresenter ran;
        // otherwise its disposables are cleared.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();

        // Picks the data source on first load. A non-empty dataJson is parsed as LabelInfo and
        // shown at once; otherwise labels are fetched for sickId and arrive through the edit-label
        // listener set in initPresenter.
        if (!TextUtils.isEmpty(dataJson)) {
            LabelInfo labelInfo = JsonUtils.fromJson(dataJson, LabelInfo.class, false);
            showLabels(labelInfo.getLabelList());
        } else {
            presenter.loadEditLabels(sickId);
        }
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        // A second tap within 1000 ms of the last accepted one is ignored.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    /**
     * Builds the full LabelInfo from the screen, then submits or returns it. Radio choices map to
     * levels as button 2 → 1, button 1 → 2, anything else → 3, which is the inverse of the mapping
     * in showLabels.
     */
    @OnClick(R.id.txv_head_right)
    public void onSaveLabel(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        boolean enableCheckedCommon = switchChronic.isChecked();
        boolean enableCheckedOldMan = switchOldMan.isChecked();
        boolean enableCheckedMd = switchMd.isChecked();

        if (!enableCheckedCommon && !enableCheckedOldMan && !enableCheckedMd) { // 最少启用1个标签，普通标签（共1），老年标签，心里标签。
            ToastUtil.showToast(this, "请至少启用一个标签");
            return;
        }

        LabelInfo labelInfo = new LabelInfo();
        labelInfo.setSickId(sickId);
        // The cycles are read back from the summary texts, so they are only right because every
        // switch and radio listener keeps those texts current.
        labelInfo.setCycle(HealthMapper.periodToDays(txvCommonVisit.getText().toString()));
        labelInfo.setMentalCycle(HealthMapper.periodToDays(txvMdVisit.getText().toString()));

        List<EditLabel> editLabels = new ArrayList<>();

        // ================== chronic label ===================
        EditLabel chronicLabel = new EditLabel();
        chronicLabel.setLabelType("chronic_label");

        int minDiseaseLevel = adapter.getMinDoctorLevel();
        // When the adapter reports a nonzero minimum doctor level, the chronic label is saved
        // disabled whatever its switch shows. For example, minimum level 2 with the switch on
        // still gives enable 0; minimum 0 with the switch on gives 1.
        int chronicEnable = minDiseaseLevel != 0 ? 0 : (enableCheckedCommon ? 1 : 0);
        chronicLabel.setEnable(chronicEnable);

        // 取普通标签生效的等级
        int chronicLevel;
        int checkedId = radioChronic.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_chronic_2) {
            chronicLevel = 1;
        } else if (checkedId == R.id.radio_chronic_1) {
            chronicLevel = 2;
        } else {
            chronicLevel = 3;
        }
        chronicLabel.setLevel(chronicLevel);

        // The tag holds the server id stored by showLabels; with no tag the label is sent without
        // an id.
        Object id = radioChronic.getTag();
        if (id != null) {
            chronicLabel.setId((String) id);
        }
        editLabels.add(chronicLabel);


        // ================== old label ===================
        EditLabel oldLabel = new EditLabel();
        oldLabel.setLabelType("old_label");
        oldLabel.setEnable(enableCheckedOldMan ? 1 : 0);

        int oldManLevel;
        int oldCheckedId = radioOldMan.getCheckedRadioButtonId();
        if (oldCheckedId == R.id.radio_old_2) {
            oldManLevel = 1;
        } else if (oldCheckedId == R.id.radio_old_1) {
            oldManLevel = 2;
        } else {
            oldManLevel = 3;
        }
        oldLabel.setLevel(oldManLevel);

        Object oldId = radioOldMan.getTag();
        if (oldId != null) {
            oldLabel.setId((String) oldId);
        }
        editLabels.add(oldLabel);


        // ================== mental label ===================
        EditLabel mentalLabel = new EditLabel();
        mentalLabel.setLabelType("mental_label");
        mentalLabel.setEnable(switchMd.isChecked() ? 1 : 0);

        int mentalLevel;
        int mentalCheckedId = radioMd.getCheckedRadioButtonId();
        if (mentalCheckedId == R.id.radio_md_2) {
            mentalLevel = 1;
        } else if (mentalCheckedId == R.id.radio_md_1) {
            mentalLevel = 2;
        } else {
            mentalLevel = 3;
        }
        mentalLabel.setLevel(mentalLevel);

        Object mentalId = radioMd.getTag();
        if (mentalId != null) {
            mentalLabel.setId((String) mentalId);
        }
        editLabels.add(mentalLabel);

        labelInfo.setLabelList(editLabels);

        // The sub-labels go after the three fixed labels. Appending after setLabelList still
        // reaches labelInfo because it holds this same list object, so the sent list has 3 + n
        // entries.
        List<EditLabel> labels = adapter.getLabels();
        for (EditLabel label : labels) {

            // 根据当前的工作类型取等级
            int level;
            // Work type 2 sends the doctor level, 3 the manager level, and any other type sends
            // level 0.
            if (workType == 2) {
                level = label.getDoctorLevel();
            } else if (workType == 3) {
                level = label.getManagerLevel();
            } else {
                level = 0;
            }
            label.setLevel(level);
            // With no sickId, the chosen level is also written into the manager, doctor and sick
            // levels, so all four match.
            if (TextUtils.isEmpty(sickId)) {
                label.setManagerLevel(level);
                label.setDoctorLevel(level);
                label.setSickLevel(level);
            }
            editLabels.add(label);
        }

        // Serialised once; the same JSON goes either to the server or back to the caller.
        String json = JsonUtils.toJson(labelInfo, false);

        // In bind mode the presenter saves, and the reminder listener closes the screen on success.
        // Otherwise the JSON goes back in the "data" extra.
        if (isBind) { // 提交到服务器
            if (presenter != null) {
                presenter.submitReminder(json);
            }
        } else {
            Intent data = new Intent();
            data.putExtra("data", json);
            setResult(Activity.RESULT_OK, data);
            onBackPressed();
        }
    }

    /**
     * Listeners are attached before the default radio buttons are checked, so the default checks
     * already pass through radioListener and fill the summary texts.
     */
    public final void initView() {
        txvTitle.setText("标签设置");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setText("保存");
        txvHeadRight.setVisibility(View.VISIBLE);

        switchChronic.setOnCheckedChangeListener(switchListener);
        switchOldMan.setOnCheckedChangeListener(switchListener);
        switchMd.setOnCheckedChangeListener(switchListener);
        radioChronic.setOnCheckedChangeListener(radioListener);
        radioOldMan.setOnCheckedChangeListener(radioListener);
        radioMd.setOnCheckedChangeListener(radioListener);

        // 默认选中
        radioChronic.check(R.id.radio_chronic_0);
        radioOldMan.check(R.id.radio_old_0);
        radioMd.check(R.id.radio_md_0);
    }

    /**
     * The adapter's callback reports whether no sub-label is enabled. While that holds, the
     * chronic radio group is hidden; otherwise it is shown. The chronic summary is then refreshed
     * because it depends on the sub-labels' minimum doctor level.
     */
    public final void initAdapter() {
        adapter = new EditLabelAdapter(workType, new EditLabelAdapter.OnEnableStateListener() {
            @Override
            public void onEnableStateChanged(boolean noneEnable) {
                if (noneEnable && !switchChronic.isChecked()) {
                    switchChronic.setStatus(false, false);
                }
                radioChronic.setVisibility(noneEnable ? View.GONE : View.VISIBLE);
                txvCommonVisit.setText(buildChronicSummary());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads sickId, the preset JSON and the bind flag, defaulting to empty strings and false when
     * the bundle or a key is missing. workType is read even when there is no bundle.
     */
    public final void readArguments() {
        Bundle args = getLaunchBundle();
        if (args != null) {
            sickId = args.getString("sickId", "");
            dataJson = args.getString("data", "");
            isBind = args.getBoolean("isBind", false);
        }
        workType = UserSession.getUserInfo(this).getWorkType();
    }

    /**
     * Each switch change refreshes only the summary it affects. Turning the chronic switch off
     * also disables every sub-label and shows the chronic radio group again.
     */
    public SwitchButton.OnCheckedChangeListener switchListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
            switch (switchButton.getId()) {
                case R.id.switch_chronic:
                    if (!isChecked) {
                        adapter.disableAll();
                        radioChronic.setVisibility(View.VISIBLE);
                    }
                    txvCommonVisit.setText(buildChronicSummary());
                    break;

                // The old-age switch refreshes the common summary because buildChronicSummary
                // combines the chronic and old-age levels.
                case R.id.switch_old_man:
                    txvCommonVisit.setText(buildChronicSummary());
                    break;
                case R.id.switch_md:
                    txvMdVisit.setText(buildMentalSummary());
                    break;
            }
        }
    };

    /**
     * Works like switchListener for radio changes: the chronic and old-age groups refresh the
     * common summary, and the mental group refreshes its own.
     */
    public RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (group.getId()) {
                case R.id.radio_chronic:
                    txvCommonVisit.setText(buildChronicSummary());
                    break;

                case R.id.radio_old_man:
                    txvCommonVisit.setText(buildChronicSummary());
                    break;
                case R.id.radio_md:
                    txvMdVisit.setText(buildMentalSummary());
                    break;
            }
        }
    };

    /**
     * Derives the common visit period from the more urgent of the chronic and old-age levels,
     * where a lower number is more urgent and 100 means switched off. The chronic level comes from
     * the radio group only when the adapter's minimum doctor level is 0; otherwise that minimum is
     * used directly.
     */
    public final String buildChronicSummary() {
        int commonLevel;
        if (switchChronic.isChecked()) {
            int minDiseaseLevel = adapter.getMinDoctorLevel();
            if (minDiseaseLevel == 0) {
                int chronicCheckedId = radioChronic.getCheckedRadioButtonId();
                if (chronicCheckedId == R.id.radio_chronic_2) {
                    commonLevel = 1;
                } else if (chronicCheckedId == R.id.radio_chronic_1) {
                    commonLevel = 2;
                } else {
                    commonLevel = 3;
                }

            } else {
                commonLevel = minDiseaseLevel;
            }
        } else {
            commonLevel = 100;
        }

        int oldManLevel;
        if (switchOldMan.isChecked()) {
            int oldManCheckedId = radioOldMan.getCheckedRadioButtonId();
            if (oldManCheckedId == R.id.radio_old_2) {
                oldManLevel = 1;
            } else if (oldManCheckedId == R.id.radio_old_1) {
                oldManLevel = 2;
            } else {
                oldManLevel = 3;
            }
        } else {
            oldManLevel = 100;
        }

        // For example, chronic on at the default button (3) and old-age off (100) gives min 3 with
        // commonLevel 3, so "4周". Chronic off and old-age at its default gives min 3 but
        // commonLevel 100, so "3个月".
        int maxLevel = Math.min(oldManLevel, commonLevel);
        if (maxLevel == 100) {
            return "--";
        } else {
            // Level 3 yields "4周" only when it came from the chronic side; a 3 from old-age alone
            // yields "3个月". Any value other than 100, 3 or 2 falls through to "1周".
            if (maxLevel == 3) {
                if (commonLevel == 3) {
                    return "4周";
                } else {
                    return "3个月";
                }
            } else if (maxLevel == 2) {
                return "2周";
            } else {
                return "1周";
            }
        }
    }

    public final String buildMentalSummary() {
        // The mental period is "--" while its switch is off; otherwise button 2 → "1周", button 1 →
        // "2周", anything else → "3个月".
        if (!switchMd.isChecked()) return "--";

        int mentalLevel;
        int mentalCheckedId = radioMd.getCheckedRadioButtonId();
        if (mentalCheckedId == R.id.radio_md_2) {
            mentalLevel = 1;
        } else if (mentalCheckedId == R.id.radio_md_1) {
            mentalLevel = 2;
        } else {
            mentalLevel = 3;
        }
        return mentalLevel == 1 ? "1周" : (mentalLevel == 2 ? "2周" : "3个月");
    }

    /**
     * Loaded labels go to showLabels. A successful reminder submit, reached only in bind mode,
     * shows the returned message and leaves the screen.
     */
    public final void initPresenter() {
        presenter = new SickApi(this);
        presenter.setEditLabelListener(new SickApi.EditLabelListener() {
            @Override
            public void onSuccess(List<EditLabel> labels) {
                showLabels(labels);
            }
        });
        presenter.setReminderListener(new SickApi.ReminderListener() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showToast(ActSickLabel.this, message);
                onBackPressed();
            }
        });
    }

    /**
     * Applies loaded labels to the screen. Chronic labels with a diseaseId become adapter rows.
     * The chronic label without one, and the old-age and mental labels, set their switch, radio
     * level and the id tag that onSaveLabel sends back. Label types other than these three are
     * skipped.
     */
    public final void showLabels(List<EditLabel> labels) {
        List<EditLabel> editLabels = new ArrayList<>();

        for (EditLabel editLabel : labels) {

            switch (editLabel.getLabelType()) {
                case "chronic_label":
                    if (!TextUtils.isEmpty(editLabel.getDiseaseId())) { // 有diseaseId为普通疾病的子标签
                        editLabels.add(editLabel);
                    } else { // 普通疾病标签
                        boolean enable = 1 == editLabel.getEnable();
                        // The chronic switch is flipped only when it differs from the stored
                        // state, so an already matching switch is left untouched.
                        if (switchChronic.isChecked() != enable) {
                            switchChronic.toggle(false);
                        }
                        radioChronic.setTag(editLabel.getId());

                        // Level 1 checks button 2, level 2 checks button 1, and any other level
                        // checks the default button 0.
                        int level = editLabel.getLevel();
                        int checkedRadioId;
                        if (level == 1) {
                            checkedRadioId = R.id.radio_chronic_2;
                        } else if (level == 2) {
                            checkedRadioId = R.id.radio_chronic_1;
                        } else {
                            checkedRadioId = R.id.radio_chronic_0;
                        }
                        radioChronic.check(checkedRadioId);
                    }
                    break;

                case "old_label":
                    boolean oldEnable = editLabel.getEnable() == 1;
                    switchOldMan.setChecked(oldEnable);
                    radioOldMan.setTag(editLabel.getId());

                    int oldLevel = editLabel.getLevel();
                    int checkedRadioId;
                    if (oldLevel == 1) {
                        checkedRadioId = R.id.radio_old_2;
                    } else if (oldLevel == 2) {
                        checkedRadioId = R.id.radio_old_1;
                    } else {
                        checkedRadioId = R.id.radio_old_0;
                    }
                    radioOldMan.check(checkedRadioId);
                    break;

                case "mental_label":
                    boolean mentalEnable = editLabel.getEnable() == 1;
                    switchMd.setChecked(mentalEnable);
                    radioMd.setTag(editLabel.getId());

                    int mentalLevel = editLabel.getLevel();
                    int mentalCheckedRadioId;
                    if (mentalLevel == 1) {
                        mentalCheckedRadioId = R.id.radio_md_2;
                    } else if (mentalLevel == 2) {
                        mentalCheckedRadioId = R.id.radio_md_1;
                    } else {
                        mentalCheckedRadioId = R.id.radio_md_0;
                    }
                    radioMd.check(mentalCheckedRadioId);
                    break;


            }
        }

        // Hands the adapter only the disease sub-labels collected above, which may be an empty
        // list.
        adapter.setLabels(editLabels);
    }
}
