/*
 * Shows and edits one patient's personal profile: it loads the record through the presenter on
 * pull-to-refresh, lets each row be changed through a text, date, count, dictionary or
 * address-picker dialog, and then sends the collected values back as one JSON string. Values live
 * only in the bound views until saving. Plain rows keep their value as visible text. Dictionary
 * rows keep a display name as text and the code in the view's tag. The live-address row keeps five
 * keyed tags that are shared by the loader, the address picker round trip and the save routine.
 * The child switch decides which contact rows are shown and which keys are submitted.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.DictionaryBean;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo2;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;
import com.lannorex.android.healthdoctor.view2.dialog.OptionDictionaryDialog;
import com.lannorex.android.healthdoctor.view2.dialog.SickChildDialog;
import com.lannorex.android.healthdoctor.view2.gaode.ActGdAddress;
import com.lannorex.android.healthdoctor.view2.wheel.YMDTimerDialog;

import app.im.session.GlideImageEngine;
import app.presenter.SickApi;
import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity has no separate model object. Each bound view is both the display and the only
 * store for its field, so anything that rewrites a view's text or tag changes what the next save
 * submits.
 */
public class ActSickEdit extends ActBase implements EasyPermissions.PermissionCallbacks {

    /**
     * Pull-to-refresh is the only load path. Its listener asks the presenter for the record, and
     * both result callbacks stop the spinner.
     */
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in onCreate after the views are bound. Every use is null-checked, because the
     * refresh listener and the save button can in principle fire before it exists.
     */
    public SickApi presenter;

    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.txv_title)
    public TextView txvTitle;

    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;

    /**
     * Supplies the sex value on save: the male button maps to 1 and any other checked id maps to
     * 2. Loading a record with a non-null sex overwrites the default male selection.
     */
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;

    @BindView(R.id.radio_male)
    public RadioButton radioMale;

    @BindView(R.id.radio_female)
    public RadioButton radioFemale;

    //*************用户信息
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_nick_name)
    public TextView txvNickName;
    @BindView(R.id.txv_height)
    public TextView txvHeight;
    @BindView(R.id.txv_weight)
    public TextView txvWeight;
    @BindView(R.id.txv_id_card)
    public TextView txvIdCard;

    @BindView(R.id.txv_birthday)
    public TextView txvBirthday;

    @BindView(R.id.txv_mobile)
    public TextView txvMobile;
    @BindView(R.id.txv_mobile1)
    public TextView txvMobile1;

    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.txv_phone1)
    public TextView txvPhone1;

    /**
     * Decides the contact layout and the payload. When on, the mobile row is relabelled for a
     * guardian and the fixed-phone row is hidden. Saving then sends contactPhone and skips all the
     * dictionary-backed rows.
     */
    @BindView(R.id.switch_child)
    public SwitchButton switchChild;
    /**
     * The text is only for display. The save and picker logic read the tags instead: a
     * province/city/district JSON string, a street-level address, a house number, and longitude
     * and latitude as Double values.
     */
    @BindView(R.id.txv_live_address)
    public TextView txvLiveAddress;

    @BindView(R.id.txv_census_address)
    public TextView txvCensusAddress;

    /**
     * Holds a summary such as "2子1女" or "无". The text is sent verbatim as children, and it is
     * never parsed back into counts.
     */
    @BindView(R.id.txv_child)
    public TextView txvChild;
    /**
     * This and the other dictionary rows store the dictionary code in the untyped tag and the
     * human-readable name as text. The tag is what gets submitted, and it is cast to String
     * wherever it is read.
     */
    @BindView(R.id.txv_marriage)
    public TextView txvMarriage;

    @BindView(R.id.txv_live_type)
    public TextView txvLiveType;

    @BindView(R.id.txv_passport_type)
    public TextView txvPassportType;
    @BindView(R.id.txv_passport_type1)
    public TextView txvPassportType1;

    @BindView(R.id.txv_culture_type)
    public TextView txvCultureType;

    @BindView(R.id.txv_income_type)
    public TextView txvIncomeType;

    /**
     * Toggled together with the fixed-phone row, so that no orphan divider is left when that row
     * is hidden for children.
     */
    @BindView(R.id.view_divider5)
    public View viewDivider5;

    /**
     * Stays null when the activity has no launch bundle, and becomes an empty string when the
     * bundle lacks the key. It is passed unchanged to loading, saving and avatar upload.
     */
    public String sickId;

    /**
     * Must run after ButterKnife.bind, because it touches bound views. It turns on the title-bar
     * save button and wires the refresh listener field, which is assigned during construction and
     * is therefore already non-null here.
     */
    public final void initView() {
        txvTitle.setText("个人信息");
        imvBack.setVisibility(View.VISIBLE);

        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("保存");

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);

        // Default selection for a blank form. showSickInfo replaces it once data arrives with a
        // non-null sex.
        radioGroup.check(R.id.radio_male);
        // Only changes visibility and labels. Values already in the hidden fixed-phone row are
        // kept, but they are not sent while the switch is on, because the save routine chooses
        // keys from the switch.
        switchChild.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                txvMobile1.setText(isChecked ? "监护人手机" : "手机号码");
                txvPhone1.setVisibility(isChecked ? View.GONE : View.VISIBLE);

                txvPhone.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                viewDivider5.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Fires the first automatic refresh, which runs refreshListener and so loads the record.
     * sickId and the presenter are set in onCreate, which runs before this.
     */
    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        refreshLayout.autoRefresh();
    }

    /**
     * Reads the record id from the launch bundle, using an empty-string default when the key is
     * absent.
     */
    public final void loadSickId() {
        Bundle bundle = getLaunchBundle();
        if (null != bundle) {
            sickId = bundle.getString("sickId", "");
        }
    }

    /**
     * Registers three independent result listeners on one presenter. Each listener only updates
     * the UI, and none of them retries.
     */
    public final void initPresenter() {
        presenter = new SickApi(this);
        // On success it shows the server's message and leaves the screen through onBackPressed. On
        // failure it does nothing, so the user stays on the form with their edits intact.
        presenter.setProgressListener(new SickApi.ProgressListener() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showToast(ActSickEdit.this, message);
                onBackPressed();
            }

            @Override
            public void onFailure() {
            }
        });

        // Both branches finish the refresh, so the pull spinner never hangs. Only success
        // repopulates the views.
        presenter.setSickInfo2Listener(new SickApi.SickInfo2Listener() {
            @Override
            public void onSuccess(SickInfo2 sickInfo2) {
                refreshLayout.finishRefresh();
                showSickInfo(sickInfo2);
            }

            @Override
            public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });

        // On success it shows the message and hides the progress indicator. On failure nothing is
        // shown.
        presenter.setMemberListener(new SickApi.MemberListener() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showToast(ActSickEdit.this, message);
                hideProgress();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Every click handler first passes the view through ClickUtil.isValidClick and returns early
     * when it rejects the click.
     */
    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }
        onBackPressed();
    }

    /**
     * Opens a single-line text dialog seeded with the current name. Whatever text the dialog
     * returns, including an empty string, is written back. The empty case is only caught later by
     * the save check.
     */
    @OnClick(2131297194)
    public void mModifySickName(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }
        String oldValue = txvNickName.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改名字");
        bundle.putString("msg", oldValue);
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);
        // The last argument passes the activity's resumed state to the dialog helper. The callback
        // writes straight into the view, so nothing reaches the server until saving.
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String text, String secondInput) {
                txvNickName.setText(text);
            }
        }, isResumed());
    }

    /**
     * Seeds the dialog with the current height text and writes the result back as text. Save
     * converts it with Double.parseDouble, for example "172.5" becomes 172.5, and skips the key
     * when the text is empty.
     */
    @OnClick(2131297131)
    public void mModifyHeight(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        String oldValue = txvHeight.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置身高(cm)");
        bundle.putString("msg", oldValue);
        // The numeric class combined with the decimal flag lets the keyboard offer a decimal
        // point, which is needed for values such as 172.5.
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bundle.putBoolean("isNumber", true);
        bundle.putString("hintEdt", "将影响心电图计算结果");
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String text, String secondInput) {
                txvHeight.setText(text);
            }
        }, isResumed());
    }

    /**
     * Same flow as height. The text is sent as a double under weight only when it is non-empty.
     */
    @OnClick(2131297310)
    public void mModifyWeight(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        String oldValue = txvWeight.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置体重(kg)");
        bundle.putString("msg", oldValue);
        bundle.putInt("inputType", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bundle.putBoolean("isNumber", true);
        bundle.putString("hintEdt", "将影响心电图计算结果");
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String text, String secondInput) {
                txvWeight.setText(text);
            }
        }, isResumed());
    }

    /**
     * Opens a year-month-day picker. The current birthday text is passed as curTime only when
     * there is one, so an empty row lets the dialog choose its own starting date.
     */
    @OnClick(2131297016)
    public void mModifyBirthday(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }
        Bundle bundle = new Bundle();
        String curTime = txvBirthday.getText().toString();
        if (!TextUtils.isEmpty(curTime)) {
            bundle.putString("curTime", curTime);
        }

        YMDTimerDialog.show(this, getSupportFragmentManager(), bundle, view, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View dateView, int year, int month, int day) {
                // Builds a zero-padded date. For example, year 1990, month 3 and day 7 give
                // "1990-03-07", and month 11 with day 25 gives "1990-11-25". This is the same text
                // that save sends as birthday.
                StringBuilder builder = new StringBuilder();
                builder.append(year);
                builder.append("-");
                if (month < 10) {
                    builder.append("0");
                }
                builder.append(month);
                builder.append("-");
                if (day < 10) {
                    builder.append("0");
                }
                builder.append(day);

                txvBirthday.setText(builder.toString());
            }
        }, isResumed());
    }

    /**
     * Bound to the label view, but it edits the value in txvMobile. A number rejected by
     * ClickUtil.isMobile triggers a toast, and the old value stays in place. The same row serves
     * as the guardian phone when the child switch is on.
     */
    @OnClick(R.id.txv_mobile1)
    public void mModifyMobile(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        String oldValue = txvMobile.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置手机号码");
        bundle.putString("msg", oldValue);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String text, String secondInput) {
                if (!ClickUtil.isMobile(text)) {
                    ToastUtil.showToast(ActSickEdit.this, "请输入正确手机号码");
                    return;
                }
                txvMobile.setText(text);
            }
        }, isResumed());
    }

    /**
     * Unlike mobile, an empty result is accepted without validation, which clears the fixed phone.
     * Only non-empty text has to pass ClickUtil.isFixedPhone.
     */
    @OnClick(R.id.txv_phone1)
    public void mModifyPhone(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        String oldValue = txvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置固定电话");
        bundle.putString("msg", oldValue);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String text, String secondInput) {
                if (!TextUtils.isEmpty(text)) {
                    if (!ClickUtil.isFixedPhone(text)) {
                        ToastUtil.showToast(ActSickEdit.this, "请输入正确固定号码");
                        return;
                    }
                }
                txvPhone.setText(text);
            }
        }, isResumed());
    }

    /**
     * Only starts the permission check. The address picker is opened from checkLocationPermissions
     * once every required permission is held.
     */
    @OnClick(2131297342)
    public void mEditLiverAddress(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        checkLocationPermissions();
    }

    /**
     * Free multi-line text. The isSingleLine false flag and the multi-line input type go together,
     * so long addresses can wrap inside the dialog.
     */
    @OnClick(2131297336)
    public void mModifyCensusAddress(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        String oldValue = txvCensusAddress.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改户籍地址");
        bundle.putString("msg", oldValue);
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        bundle.putBoolean("isSingleLine", false);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(String text, String secondInput) {
                txvCensusAddress.setText(text);
            }
        }, isResumed());
    }

    /**
     * Opens the count dialog and formats the confirmed counts. For example, male 2 and female 1
     * give "2子1女", male 0 and female 3 give "3女", and both zero give "无".
     */
    @OnClick(2131297039)
    public void mModifyChildNum(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        SickChildDialog.show(this, getSupportFragmentManager(), isResumed(), 0, 0, new SickChildDialog.OnCountConfirmListener() {
            @Override
            public void onCountConfirmed(int male, int female) {
                StringBuilder builder = new StringBuilder();
                if (male > 0) {
                    builder.append(male).append("子");
                }
                if (female > 0) {
                    builder.append(female).append("女");
                }
                if (builder.length() == 0) {
                    builder.append("无");
                }

                txvChild.setText(builder.toString());
            }
        });
    }

    /**
     * Passes the dictionary type and, if present, the current code, so the dialog can mark the
     * selected option. The selection updates the tag first and then the text.
     */
    @OnClick(2131297168)
    public void mModifyMarriage(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "修改婚姻状态");
        bundle.putString("dictType", "marriage_status");
        Object marriageTag = txvMarriage.getTag();
        if (null != marriageTag) {
            bundle.putString("dictCode", (String) marriageTag);
        }
        OptionDictionaryDialog.show(this, getSupportFragmentManager(), isResumed(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onDictionarySelected(DictionaryBean dictionaryBean) {
                txvMarriage.setTag(dictionaryBean.getDictCode());
                txvMarriage.setText(dictionaryBean.getDictName());
            }
        });
    }

    /**
     * Same dictionary pattern, using the live_status type. The tag is sent as liveStatus.
     */
    @OnClick(2131297157)
    public void mModifyLIveType(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "修改居住情况");
        bundle.putString("dictType", "live_status");
        Object liveTag = txvLiveType.getTag();
        if (null != liveTag) {
            bundle.putString("dictCode", (String) liveTag);
        }
        OptionDictionaryDialog.show(this, getSupportFragmentManager(), isResumed(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onDictionarySelected(DictionaryBean dictionaryBean) {
                txvLiveType.setTag(dictionaryBean.getDictCode());
                txvLiveType.setText(dictionaryBean.getDictName());
            }
        });
    }

    /**
     * This view is named for a passport type but holds the care_status dictionary. Its tag is sent
     * as careStatus.
     */
    @OnClick(R.id.txv_passport_type1)
    public void mModifyPassportType(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "修改照护情况");
        bundle.putString("dictType", "care_status");
        Object careTag = txvPassportType.getTag();
        if (null != careTag) {
            bundle.putString("dictCode", (String) careTag);
        }
        OptionDictionaryDialog.show(this, getSupportFragmentManager(), isResumed(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onDictionarySelected(DictionaryBean dictionaryBean) {
                txvPassportType.setTag(dictionaryBean.getDictCode());
                txvPassportType.setText(dictionaryBean.getDictName());
            }
        });
    }

    /**
     * Education-level dictionary. The tag is sent as educationLevel.
     */
    @OnClick(2131297056)
    public void mModifyCultureType(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "修改文化程度");
        bundle.putString("dictType", "education_level");
        Object eduTag = txvCultureType.getTag();
        if (null != eduTag) {
            bundle.putString("dictCode", (String) eduTag);
        }
        OptionDictionaryDialog.show(this, getSupportFragmentManager(), isResumed(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onDictionarySelected(DictionaryBean dictionaryBean) {
                txvCultureType.setTag(dictionaryBean.getDictCode());
                txvCultureType.setText(dictionaryBean.getDictName());
            }
        });
    }

    /**
     * Income dictionary (sick_income). The variable named eduTag here holds the income code, which
     * is sent as income.
     */
    @OnClick(2131297143)
    public void mModifyIncomeType(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "修改收入情况");
        bundle.putString("dictType", "sick_income");
        Object eduTag = txvIncomeType.getTag();
        if (null != eduTag) {
            bundle.putString("dictCode", (String) eduTag);
        }
        OptionDictionaryDialog.show(this, getSupportFragmentManager(), isResumed(), bundle, new OptionDictionaryDialog.OnDictionarySelectedListener() {
            @Override
            public void onDictionarySelected(DictionaryBean dictionaryBean) {
                txvIncomeType.setTag(dictionaryBean.getDictCode());
                txvIncomeType.setText(dictionaryBean.getDictName());
            }
        });
    }


    /**
     * Checks in order: name, then birthday, then contact numbers, and stops at the first failure
     * with a toast. It then builds the JSON payload and hands it to presenter.submitRecord as a
     * string.
     */
    @OnClick(R.id.txv_head_right)
    public void mSaveUserInfo(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }
        String userName = txvNickName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast(this, "姓名不能为空");
            return;
        }

        String height = txvHeight.getText().toString();
        String weight = txvWeight.getText().toString();
        String birthday = txvBirthday.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showToast(this, "出生日期不能为空");
            return;
        }

        String mobile = txvMobile.getText().toString();
        String phone = txvPhone.getText().toString();
        // For a child only the guardian mobile is required. For anyone else at least one of mobile
        // or fixed phone must be set. For example, an empty mobile with fixed phone 0571-1234567
        // passes for an adult but fails for a child.
        boolean isChild = switchChild.isChecked();
        if (isChild) {//是儿童
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showToast(this, "监护人手机号码不能为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(this, "联系号码不能为空");
                return;
            }
        }

        //性别
        int sex = radioGroup.getCheckedRadioButtonId() == R.id.radio_male ? 1 : 2;
        // The JSON puts can throw only JSONException, which is caught at the end. In that case
        // nothing is submitted.
        JSONObject args = new JSONObject();
        try {
            // sickId is put as is. org.json drops a key whose value is null, so an activity
            // launched without a bundle sends no sickId.
            args.put("sickId", sickId);
            args.put("userName", userName);
            if (!TextUtils.isEmpty(height)) {
                args.put("height", Double.parseDouble(height));
            }
            if (!TextUtils.isEmpty(weight)) {
                args.put("weight", Double.parseDouble(weight));
            }
            args.put("birthday", birthday);
            args.put("sex", sex);
            // Child records send only contactPhone. Adult records send the mobile as phone and the
            // fixed line as fixedPhone, even when one of them is empty.
            args.put("isChild", isChild);//是否儿童
            if (isChild) {//是儿童
                args.put("contactPhone", mobile);//联系电话
            } else {
                args.put("phone", mobile);
                args.put("fixedPhone", phone);
            }
            // The tag holds a JSON array string, from the picker or from showSickInfo. It is
            // parsed back into a JSONArray, so provinces is nested as an array rather than sent as
            // text.
            Object provinces = txvLiveAddress.getTag(2131820783);
            if (null != provinces) {//省市区
                args.put("provinces", new JSONArray((String) provinces));
            }

            // Joins the street-level part and the house number with no separator, for example
            // "Main St 8" and "#301" give "Main St 8#301". The address key is omitted when both
            // parts are missing.
            StringBuilder builder = new StringBuilder();
            Object tagPart = txvLiveAddress.getTag(2131820787);
            if (null != tagPart) {
                builder.append((String) tagPart);
            }
            Object houseNoObj = txvLiveAddress.getTag(2131820785);
            if (null != houseNoObj) {
                builder.append((String) houseNoObj);
            }

            if (builder.length() > 0) {
                args.put("address", builder.toString());//地址
            }

            // Sent only when both tags exist, as "longitude,latitude", for example "120.15,30.28".
            // showSickInfo splits this back in the same order.
            Object longitudeObj = txvLiveAddress.getTag(2131820788);
            Object latitudeObj = txvLiveAddress.getTag(2131820786);
            if (null != longitudeObj && null != latitudeObj) {
                args.put("coordinate", ((Double) longitudeObj) + "," + ((Double) latitudeObj));//经纬度
            }

            String residence = txvCensusAddress.getText().toString();
            if (!TextUtils.isEmpty(residence)) {
                args.put("residence", residence);//户籍地址
            }

            // The dictionary rows and the children summary are sent only for non-children. For a
            // child, any values still held in these views are left out of the payload.
            if (!isChild) {//非儿童
                Object marriageTag = txvMarriage.getTag();
                if (null != marriageTag) {
                    args.put("marriage", (String) marriageTag);//婚姻状况
                }

                String childNum = txvChild.getText().toString();
                if (!TextUtils.isEmpty(childNum)) {
                    args.put("children", childNum);//子女情况
                }

                Object liveTag = txvLiveType.getTag();
                if (null != liveTag) {
                    args.put("liveStatus", (String) liveTag);//居住情况
                }

                Object passportTag = txvPassportType.getTag();
                if (null != passportTag) {
                    args.put("careStatus", (String) passportTag);//照护情况
                }

                Object eduTag = txvCultureType.getTag();
                if (null != eduTag) {
                    args.put("educationLevel", (String) eduTag);//文化程度
                }

                Object incomeTag = txvIncomeType.getTag();
                if (null != incomeTag) {
                    args.put("income", (String) incomeTag);//收入情况
                }
            }
            // The payload is sent as a JSON string, not a JSONObject.
            if (null != presenter) {
                presenter.submitRecord(args.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. Views must be bound before initView touches them, and the id and
     * presenter are set here, before clearFirstLoad triggers the first refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_edit);
        ButterKnife.bind(this);
        initView();
        loadSickId();
        initPresenter();
    }

    /**
     * Clears the presenter's disposables when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.clearDisposables();
        }
    }

    /**
     * Assigned while the object is constructed, so initView can register it. It skips loading when
     * the presenter does not exist yet.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (null == presenter) {
                return;
            }
            presenter.loadSickInfo2(sickId);
        }
    };

    /**
     * Forwards results to EasyPermissions, which then calls the granted and denied callbacks below
     * and reruns the method annotated with request code 1001.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The annotation makes EasyPermissions call this again once all permissions for request code
     * 1001 are granted. That path, onPermissionsGranted and the click handler are the three ways
     * into openAddressPicker.
     */
    @AfterPermissionGranted(1001)
    private void checkLocationPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // The picker opens only when all three permissions are held. Otherwise the system request
        // is made with the rationale text and request code 1001.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            openAddressPicker();
        } else {
            EasyPermissions.requestPermissions(this, "添加访视记录需要定位", 1001, permissions);
        }
    }

    /**
     * Rechecks only when all three requested permissions arrived in this grant batch. A partial
     * grant waits for the rest.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1001 && perms.size() == 3) {
            checkLocationPermissions();
        }
    }

    /**
     * When a permission is permanently denied, the user is sent to the app settings screen,
     * because the system will no longer show the request dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Uses the title view with a 2000 ms interval for the click check, since this method is
     * reached from permission callbacks that have no clicked view. It then copies whichever
     * address tags exist into the launch bundle so the picker opens with the current selection.
     */
    public final void openAddressPicker() {
        if (!ClickUtil.isValidClick(txvTitle, 2000L)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Each tag is forwarded only when set, so a record with no address opens the picker empty.
        Object provinces = txvLiveAddress.getTag(2131820783);
        if (null != provinces) {//省 --> String -- json
            bundle.putString("areaJson", (String) provinces);
        }

        Object addressPartObj = txvLiveAddress.getTag(2131820787);
        if (null != addressPartObj) {//街道级别地址 --> String
            bundle.putString("locationAddress", (String) addressPartObj);
        }

        Object longitudeObj = txvLiveAddress.getTag(2131820788);
        if (null != longitudeObj) {//经度--> double
            bundle.putDouble("longitude", (Double) longitudeObj);
        }

        Object latitudeObj = txvLiveAddress.getTag(2131820786);
        if (null != latitudeObj) {//纬度--> double
            bundle.putDouble("latitude", (Double) latitudeObj);
        }

        Object houseNumObj = txvLiveAddress.getTag(2131820785);
        if (null != houseNumObj) {//门牌号--> String
            bundle.putString("houseText", (String) houseNumObj);
        }
        // Request code 102 is what onActivityResult matches to read the picker's reply.
        startModuleForResult(ActGdAddress.class, 102, bundle);
    }

    /**
     * Ignores cancelled results and null intents. The picker's values are read from the bundle
     * stored in the data extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (null == data) {
            return;
        }
        // Only the address picker reply is handled. Any other request code falls through without
        // changes.
        if (requestCode == 102) {
            Bundle bundle = null;
            if (null != (bundle = data.getBundleExtra("data"))) {
                String areaJson = bundle.getString("areaJson");
                String locationAddress = bundle.getString("locationAddress");
                String houseNum = bundle.getString("houseText");
                String addressDetail = bundle.getString("detailedAddress");
                // Bundle.getDouble returns 0.0 for a missing key. Both coordinate tags are
                // therefore always set after a picker reply, so save always sends a coordinate,
                // even if that is "0.0,0.0".
                Double longitude = bundle.getDouble("longitude");
                Double latitude = bundle.getDouble("latitude");

                // The display text comes from detailedAddress, while the saved address is rebuilt
                // from the street and house-number tags. The two can differ.
                txvLiveAddress.setText(addressDetail);
                txvLiveAddress.setTag(2131820783, areaJson);//省市区
                txvLiveAddress.setTag(2131820787, locationAddress);//街道地址
                txvLiveAddress.setTag(2131820785, houseNum);//门牌号
                txvLiveAddress.setTag(2131820788, longitude);//经度
                txvLiveAddress.setTag(2131820786, latitude);//纬度
            }
        }
    }

    /**
     * Fills every row from a loaded record, overwriting any unsaved edits. It is called on each
     * successful refresh.
     */
    public final void showSickInfo(SickInfo2 sickInfo) {
        Glide.with(this)
                .load(sickInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(2131623960)
                .error(2131623960)
                .into(imvHead);

        txvNickName.setText(sickInfo.getUsername());//姓名
        txvHeight.setText(sickInfo.getHeightText());//身高
        txvWeight.setText(sickInfo.getWeightText());//体重
        txvIdCard.setText(sickInfo.getIdCardNo());//身份证号
        // A null sex leaves the current radio selection alone. Otherwise 1 selects male and any
        // other value selects female.
        if (null != sickInfo.getSex()) {
            radioGroup.check(sickInfo.getSex() == 1 ? R.id.radio_male : R.id.radio_female);
        }

        // Reformats the server birthday through DateUtil using format mode 2. The result is the
        // text that save later sends back as birthday.
        txvBirthday.setText(DateUtil.format(DateUtil.parse(sickInfo.getBirthday()), 2));
        boolean isChild = sickInfo.getChild();
        switchChild.setChecked(isChild);
        // Matches the save rule. A child shows the guardian phone in the mobile row, and an adult
        // shows phone and fixed phone. The switch change also updates the visibility of the rows.
        if (isChild) {
            txvMobile.setText(sickInfo.getContactPhone());//监护人联系电话
        } else {
            txvMobile.setText(sickInfo.getPhone());//手机号码
            txvPhone.setText(sickInfo.getFixedPhone());//固定电话
        }

        // The whole stored address becomes both the text and the street-level tag. No house-number
        // tag is set here, so unless a picker reply set one earlier, saving without repicking
        // sends this address back as it was loaded.
        txvLiveAddress.setText(sickInfo.getAddress());
        if (null != sickInfo.getProvinces()) {
            txvLiveAddress.setTag(2131820783, JsonUtils.toJson(sickInfo.getProvinces(), false));//省市区
            txvLiveAddress.setTag(2131820787, sickInfo.getAddress());//街道地址
            // Splits "longitude,latitude", for example "120.15,30.28", into 120.15 and 30.28. The
            // first part is always taken as longitude.
            if (!TextUtils.isEmpty(sickInfo.getCoordinate())) {
                String[] strs = sickInfo.getCoordinate().split(",");
                txvLiveAddress.setTag(2131820788, Double.parseDouble(strs[0]));//经度
                txvLiveAddress.setTag(2131820786, Double.parseDouble(strs[1]));//纬度
            }
        }

        txvCensusAddress.setText(sickInfo.getResidence());//户籍地址

        // Each dictionary row gets its display name as text and its code as the tag, so the
        // dialogs can preselect it and save can send the code.
        txvChild.setText(sickInfo.getChildren());//子女情况
        txvLiveType.setText(sickInfo.getLiveName());
        txvLiveType.setTag(sickInfo.getLiveStatus());//居住情况
        txvPassportType.setText(sickInfo.getCareName());
        txvPassportType.setTag(sickInfo.getCareStatus());//照护情况
        txvCultureType.setText(sickInfo.getEducationName());
        txvCultureType.setTag(sickInfo.getEducationLevel());//文化程度

        txvIncomeType.setText(sickInfo.getIncomeName());
        txvIncomeType.setTag(sickInfo.getIncome());//收入情况
        txvMarriage.setText(sickInfo.getMarriageName());
        txvMarriage.setTag(sickInfo.getMarriage());//婚姻状况
    }

    /**
     * Receives the image picker result. It previews the cropped file and then uploads it right
     * away, separately from the form's save button.
     */
    public OnResultCallbackListener<LocalMedia> pictureResultCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            String avatarPath = null;
            if (null != result && !result.isEmpty()) {
                // getCutPath is the path of the cropped image, which exists because cropping is
                // enabled in mModifyHead. Only the first item is used, since selection is single.
                avatarPath = result.get(0).getCutPath();
                Glide.with(ActSickEdit.this)
                        .load(avatarPath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(2131623983)
                        .error(2131623983)
                        .into(imvHead);
            } else {
                // An empty or null result shows a toast and skips the upload. The avatar view then
                // keeps its previous image.
                ToastUtil.showToast(ActSickEdit.this, "获取头像失败");
                return;
            }

            // Uploads the cropped file for the current sickId. If the presenter is missing, only
            // the local preview changes.
            if (null != presenter) {
                presenter.uploadFile(sickId, new File(avatarPath));
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Opens the gallery for one image with forced cropping at a 1:1 aspect ratio, a 100 by 100
     * crop size and compression. Glide loads the thumbnails, and the result goes to
     * pictureResultCallback.
     */
    @OnClick(2131297120)
    public void mModifyHead(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .cropImageWideHigh(100, 100)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .isCompress(true)
                .imageEngine(GlideImageEngine.getInstance())
                .isAndroidQTransform(true)
                .forResult(pictureResultCallback);
    }
}
