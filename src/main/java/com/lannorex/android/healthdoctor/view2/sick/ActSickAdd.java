/*
 * Screen for adding a member: the user fills in name, ID number, contact numbers, height, weight,
 * avatar, birthday, address, diseases and labels, then saves them as one JSON request through
 * SickApi. Each field is edited through an EditDialog, a date picker or a child screen started for
 * a result. onActivityResult routes results by request code 101 (diseases), 102 (address) and 103
 * (labels) into the adapters, labelJson and tags on txvDetailedAddress. saveUserInfo reads those
 * views and tags back, validates them and builds the payload. Presenter callbacks then upload the
 * picked avatar or close the page; onCreate binds views before initView, initRecyclerViews and
 * initPresenter run.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.LabelInfo;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;
import com.lannorex.android.healthdoctor.view.option.ActOptionDisease;
import com.lannorex.android.healthdoctor.view.sick.adapter.SickDiseaseAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;
import com.lannorex.android.healthdoctor.view2.gaode.ActGdAddress;
import com.lannorex.android.healthdoctor.view2.sick.adapter.SickLabelAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMDTimerDialog;

import app.utils.ClickUtil;
import app.utils.Logger;
import app.util.toast.ToastUtil;
import e.h.a.a.json.JsonUtils;
import app.presenter.SickApi;
import app.health.util.idcard.IdCardUtils;
import app.im.session.GlideImageEngine;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加成员
 */
public class ActSickAdd extends ActBase implements EasyPermissions.PermissionCallbacks {

    /**
     * Views bound by ButterKnife in onCreate; they are null until ButterKnife.bind runs, so no
     * handler may touch them earlier.
     */
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.imv_more)
    public ImageView imvMore;
    @BindView(R.id.txv_nickName)
    public TextView txvNickName;
    @BindView(R.id.cardDisease)
    public CardView cardDisease;
    @BindView(R.id.txv_idCard)
    public TextView txvIdCard;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.txv_birthday)
    public TextView txvBirthday;
    /**
     * Holds the birthday and gender rows, which are shown only while switchIdCard is on, because
     * those two values cannot then be read from the ID number.
     */
    @BindView(R.id.groupId)
    public Group groupId;
    @BindView(R.id.txv_detailedAddress)
    public TextView txvDetailedAddress;
    @BindView(R.id.txv_height)
    public TextView txvHeight;
    @BindView(R.id.txv_weight)
    public TextView txvWeight;
    @BindView(R.id.txv_mobile)
    public TextView txvMobile;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.txv_edtDisease)
    public TextView txvEdtDisease;
    @BindView(R.id.txv1)
    public TextView txv1;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.txv_nickName1)
    public TextView txvNickName1;
    @BindView(R.id.txv_idCard1)
    public TextView txvIdCard1;
    @BindView(R.id.txv_head1)
    public TextView txvHead1;
    @BindView(R.id.txv_height1)
    public TextView txvHeight1;
    @BindView(R.id.txv_weight1)
    public TextView txvWeight1;
    @BindView(R.id.txv_mobile1)
    public TextView txvMobile1;
    @BindView(R.id.txv_phone1)
    public TextView txvPhone1;
    @BindView(R.id.recyclerViewLabel)
    public RecyclerView recyclerViewLabel;

    /**
     * When on, the entry is treated as an ID other than the ID card: birthday and gender come from
     * manual input and the ID check is skipped.
     */
    @BindView(R.id.switchIdCard)
    public SwitchButton switchIdCard;

    /**
     * Holds the diseases chosen on the disease screen; saveUserInfo reads their ids and
     * optionDisease passes their names back for preselection.
     */
    public SickDiseaseAdapter diseaseAdapter;
    public SickLabelAdapter labelAdapter;
    /**
     * Created in initPresenter and cleared in onDestroy; saveUserInfo and onDestroy both check it
     * for null before use.
     */
    public SickApi presenter;
    /**
     * Cropped avatar path from the picture selector; null until an image is picked, and its
     * presence decides whether an upload follows a successful save.
     */
    public String picPath;


    /**
     * Runs once directly and, through the annotation, again after code 1001 is granted; the
     * address page opens only when all three permissions are held.
     */
    @AfterPermissionGranted(1001)
    private void checkLocationPermissions() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            openAddressPage();
        } else { // Missing permissions, request them now.
            // The rationale text is shown before the system prompt; the outcome arrives in
            // onRequestPermissionsResult, which forwards to EasyPermissions.
            EasyPermissions.requestPermissions(this, "添加访视记录需要定位", 1001, permissions);
        }
    }

    /**
     * Sets the title bar and defaults; must run after ButterKnife.bind because it uses the bound
     * views.
     */
    public final void initView() {
        txvTitle.setText("添加成员");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("保存");
        // Preselects the first gender button, so saveUserInfo gets sex 1 unless the user picks the
        // other.
        radioGroup.check(R.id.rado_1);

        // Toggling the switch clears the ID field, because an ID card number and another ID are
        // checked and read differently in saveUserInfo.
        switchIdCard.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                groupId.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                txvIdCard.setText("");
                // The row label follows the mode, and the row visibility above shows or hides
                // birthday and gender.
                txvIdCard1.setText(isChecked ? "有效证件" : "身份证号");
            }
        });
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.txv_head1)
    public void modifyHead(View view) {
        // Every click handler starts with this guard and returns early when ClickUtil rejects the
        // click inside the given interval in milliseconds.
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }

        // Opens the gallery for a single image, square-cropped and compressed; the result goes to
        // pictureCallback rather than onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true).cropImageWideHigh(100, 100).withAspectRatio(1, 1).freeStyleCropEnabled(true)
                .showCropFrame(true).showCropGrid(true).isCompress(true).imageEngine(GlideImageEngine.getInstance())
                .isAndroidQTransform(true).forResult(pictureCallback);
    }

    /**
     * Takes the first picked item, since single selection is requested, and stores its cropped
     * path for the upload after save.
     */
    public OnResultCallbackListener<LocalMedia> pictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // An empty or null result keeps the earlier picPath and only shows a toast.
            if (result == null || result.isEmpty()) {
                ToastUtil.showToast(ActSickAdd.this, "获取头像失败");
                return;
            }
            LocalMedia media = result.get(0);
            // getCutPath is the cropped file, which exists because cropping was enabled in
            // modifyHead.
            picPath = media.getCutPath();
            Glide.with(ActSickAdd.this).load(picPath).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.img_user_head_default).error(R.mipmap.img_user_head_default).into(imvHead);
        }

        // Cancelling leaves picPath and the avatar view unchanged.
        @Override
        public void onCancel() {
        }
    };

    /**
     * 修改身高
     */
    @OnClick(R.id.txv_height1)
    public void modifyHeight(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        // The current text is passed as "msg" so the dialog opens prefilled; the confirmed value
        // replaces the text as entered.
        String msg = txvHeight.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置身高(cm)");
        bundle.putString("msg", msg);
        // Allows digits and a decimal point, so saveUserInfo can parse the value with
        // Double.parseDouble.
        bundle.putInt("inputType", InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        bundle.putBoolean("isNumber", true);
        bundle.putString("hintEdt", "将影响心电图计算结果");
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(@Nullable String msg, @Nullable String content) {
                txvHeight.setText(msg);
            }
        }, isPageResumed());
    }

    /**
     * 修改体重
     */
    @OnClick(R.id.txv_weight1)
    public void modifyWeight(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        String msg = txvWeight.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置体重(kg)");
        bundle.putString("msg", msg);
        bundle.putInt("inputType", InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        bundle.putBoolean("isNumber", true);
        bundle.putString("hintEdt", "将影响心电图计算结果");
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(@Nullable String msg, @Nullable String content) {
                txvWeight.setText(msg);
            }
        }, isPageResumed());
    }

    @OnClick(R.id.txv_idCard1)
    public void modifyIdCard(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        // Prefills the dialog with the current ID; the allowed characters depend on the switch.
        String msg = txvIdCard.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置有效证件号");
        bundle.putString("msg", msg);
        // Switch off uses the ID card character set; switch on uses the broader set for other IDs.
        if (!switchIdCard.isChecked()) {
            bundle.putString("digits", getString(R.string.id_card_digits));
        } else {
            bundle.putString("digits", getString(R.string.digits_pid));
        }
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(@Nullable String msg, @Nullable String content) {
                txvIdCard.setText(msg);
            }
        }, isPageResumed());
    }

    /**
     * Edits the member name, which saveUserInfo requires before anything else.
     */
    @OnClick(R.id.txv_nickName1)
    public void modifySickName(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        String msg = txvNickName.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置名字");
        bundle.putString("msg", msg);
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(@Nullable String msg, @Nullable String content) {
                txvNickName.setText(msg);
            }
        }, isPageResumed());
    }

    @OnClick(R.id.txv_mobile1)
    public void modifyMobile(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        String msg = txvMobile.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置手机号码");
        bundle.putString("msg", msg);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(@Nullable String msg, @Nullable String content) {
                // An empty value is accepted and clears the field; a non-empty value must pass
                // ClickUtil.isMobile or the old number stays.
                if (!TextUtils.isEmpty(msg) && !ClickUtil.isMobile(msg)) {
                    ToastUtil.showToast(ActSickAdd.this, "请输入正确手机号码");
                    return;
                }
                txvMobile.setText(msg);
            }
        }, isPageResumed());
    }

    @OnClick(R.id.txv_phone1)
    public void modifyPhone(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        String msg = txvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置固定电话");
        bundle.putString("msg", msg);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);
        EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
            @Override
            public void onInput(@Nullable String msg, @Nullable String content) {
                // Same rule as the mobile field, checked with ClickUtil.isFixedPhone; saveUserInfo
                // needs at least one of the two numbers.
                if (!TextUtils.isEmpty(msg) && !ClickUtil.isFixedPhone(msg)) {
                    ToastUtil.showToast(ActSickAdd.this, "请输入正确电话号码");
                    return;
                }
                txvPhone.setText(msg);
            }
        }, isPageResumed());
    }

    /**
     * 编辑标签
     */
    @OnClick(R.id.txv_edtLabel)
    public void mEditLabel(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Passes the labels chosen earlier so the label screen can show them; result code 103
        // returns the new JSON.
        if (!TextUtils.isEmpty(labelJson)) {
            bundle.putString("data", labelJson);
        }
        startModuleForResult(ActSickLabel.class, 103, bundle);
    }

    /**
     * Diseases wrap across rows as chips; labels sit in a plain vertical list.
     */
    public final void initRecyclerViews() {
        diseaseAdapter = new SickDiseaseAdapter();
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(diseaseAdapter);

        labelAdapter = new SickLabelAdapter();
        recyclerViewLabel.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling so the label list scrolls with the enclosing page instead of
        // on its own.
        recyclerViewLabel.setNestedScrollingEnabled(false);
        recyclerViewLabel.setAdapter(labelAdapter);
    }

    /**
     * Wires the two presenter callbacks that end the save flow; must run before saveUserInfo can
     * reach the presenter.
     */
    public final void initPresenter() {
        presenter = new SickApi(this);
        presenter.setTextListener(new SickApi.TextListener() {
            @Override
            public void onSuccess(String headerLink) {
                // With an avatar picked, the file is uploaded to the returned link and the page
                // stays open until the member listener fires; without one the save is done and the
                // page closes.
                if (!TextUtils.isEmpty(picPath)) {
                    presenter.uploadFile(headerLink, new File(picPath));
                } else {
                    hideProgress();
                    onBackPressed();
                }
            }
        });

        // Both outcomes hide the progress and leave the page; only success shows the returned tip.
        presenter.setMemberListener(new SickApi.MemberListener() {
            @Override
            public void onSuccess(String successTip) {
                ToastUtil.showToast(ActSickAdd.this, successTip);
                hideProgress();
                onBackPressed();
            }

            @Override
            public void onFailure() {
                hideProgress();
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        onBackPressed();
    }

    /**
     * Checks required fields in a fixed order and stops at the first gap with a toast: name, ID,
     * address, labels, then at least one contact number.
     */
    @OnClick(R.id.txv_head_right)
    public void saveUserInfo(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        String nickName = txvNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(this, "请输入成员姓名");
            return;
        }
        String idCard = txvIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.showToast(this, "请输入成员身份证号");
            return;
        }
        String address = txvDetailedAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(this, "请定位详细地址");
            return;
        }
        // labelJson is set only by the label screen result, so labels must be chosen before
        // saving.
        if (TextUtils.isEmpty(labelJson)) {
            ToastUtil.showToast(this, "请设置访视标签");
            return;
        }
        String mobile = txvMobile.getText().toString();
        String phone = txvPhone.getText().toString();
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入联系号码");
            return;
        }

        // Switch on means birthday and gender are taken from the form; switch off means both come
        // from the ID card number after it passes IdCardUtils.isValid.
        boolean isLocation = switchIdCard.isChecked();
        boolean isValid = true;
        String birthDay = "";
        int sex = 0;
        String height = txvHeight.getText().toString();
        String weight = txvWeight.getText().toString();
        if (isLocation) {
            birthDay = txvBirthday.getText().toString();
            if (TextUtils.isEmpty(birthDay)) {
                ToastUtil.showToast(this, "请输入出生年月");
                return;
            }
            // Gender is coded 1 for the first radio button and 2 otherwise.
            sex = radioGroup.getCheckedRadioButtonId() == R.id.rado_1 ? 1 : 2;
        } else {
            //校验身份证
            isValid = IdCardUtils.isValid(idCard);
            if (!isValid) {
                ToastUtil.showToast(this, "身份证校验失败...");
                return;
            }
            // The ID card path fills birthday and sex from the number itself, so the hidden
            // birthday and gender rows are ignored.
            birthDay = IdCardUtils.getBirthday(idCard, false);

            sex = IdCardUtils.getSex(idCard, false);
        }

        JSONObject params = new JSONObject();
        try {
            params.put("username", nickName);
            params.put("idCardNo", idCard);
            // Sent inverted from the switch: switch off (ID card) sends isLocal true.
            params.put("isLocal", !isLocation);
            params.put("birthDay", birthDay);
            params.put("sex", sex);
            // labelJson is parsed again here; a malformed string raises JSONException and the save
            // is silently dropped by the catch below.
            params.put("sickLabelDto", new JSONObject(labelJson));

            // Optional fields are only added when filled, so the request omits them instead of
            // sending empty strings.
            if (!TextUtils.isEmpty(height)) {
                params.put("height", Double.parseDouble(height));
            }
            if (!TextUtils.isEmpty(weight)) {
                params.put("weight", Double.parseDouble(weight));
            }
            if (!TextUtils.isEmpty(mobile)) {
                params.put("phone", mobile);
            }
            if (!TextUtils.isEmpty(phone)) {
                params.put("fixedPhone", phone);
            }

            // These tags are written by onActivityResult for code 102; the address check above
            // requires that result to have set the text.
            String areaJson = (String) txvDetailedAddress.getTag(R.string.area_addOn_text);
            String locationAddress = (String) txvDetailedAddress.getTag(R.string.location_detail_text);
            String houseText = (String) txvDetailedAddress.getTag(R.string.house_addOn_text);
            double longitude = (double) txvDetailedAddress.getTag(R.string.location_longitude);
            double latitude = (double) txvDetailedAddress.getTag(R.string.location_latitude);
            // The address is the located address followed by the house detail, concatenated
            // without a separator, e.g. a street text plus "Room 3" becomes one string.
            params.put("address", locationAddress + houseText);
            // Coordinate is "longitude,latitude", e.g. 116.4 and 39.9 give "116.4,39.9".
            params.put("coordinate", longitude + "," + latitude);

            // Diseases are optional; the adapter supplies their ids as one string.
            String diseaseIds = diseaseAdapter.getDiseaseIds();
            if (!TextUtils.isEmpty(diseaseIds)) {
                params.put("diseases", diseaseIds);
            }
            // The area tag holds a JSON array string and is sent as a real array under
            // "provinces".
            params.put("provinces", new JSONArray(areaJson));

            // Sends the whole payload; completion is reported through the listeners set in
            // initPresenter.
            if (presenter != null) {
                presenter.loadVisitRecord(params.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the current address state to the address screen so it opens at the last picked
     * location; each value is added only if its tag is set.
     */
    public final void openAddressPage() {
        // A 2000 ms guard keyed on the title view, so the calls from the permission callback and
        // from the annotated method within that window open the page once.
        if (!ClickUtil.isValidClick(txvTitle, 2000)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Tags hold Strings and Doubles exactly as onActivityResult stored them, so these casts
        // match the stored types.
        Object o = txvDetailedAddress.getTag(R.string.area_addOn_text);
        if (o != null) {
            bundle.putString("areaJson", (String) o);
        }
        Object o1 = txvDetailedAddress.getTag(R.string.location_detail_text);
        if (o1 != null) {
            bundle.putString("locationAddress", (String) o1);
        }
        Object o2 = txvDetailedAddress.getTag(R.string.location_longitude);
        if (o2 != null) {
            Logger.getInstance().info("location", "有longitude");
            bundle.putDouble("longitude", (double) o2);
        }
        Object o3 = txvDetailedAddress.getTag(R.string.location_latitude);
        if (o3 != null) {
            Logger.getInstance().info("location", "有latitude");
            bundle.putDouble("latitude", (double) o3);
        }
        Object o4 = txvDetailedAddress.getTag(R.string.house_addOn_text);
        if (o4 != null) {
            bundle.putString("houseText", (String) o4);
        }
        // The result comes back under code 102 in onActivityResult.
        startModuleForResult(ActGdAddress.class, 102, bundle);
    }

    /**
     * The address row first checks permissions; openAddressPage runs only once they are held.
     */
    @OnClick(R.id.view_detailedAddress)
    public void optionArea(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        //校验地址权限
        checkLocationPermissions();
    }

    /**
     * Passes the current birthday, if any, so the picker opens on that date.
     */
    @OnClick(R.id.txv_birthday1)
    public void modifyBirthday(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        String curTime = txvBirthday.getText().toString();
        if (!TextUtils.isEmpty(curTime)) {
            bundle.putString("curTime", curTime);
        }
        YMDTimerDialog.show(this, getSupportFragmentManager(), bundle, view, new YMDTimerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(View view, int year, int month, int day) {
                // Builds yyyy-MM-dd with zero padding, e.g. year 1990, month 3, day 7 gives
                // "1990-03-07".
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-");
                if (month < 10) {
                    sb.append("0");
                }
                sb.append(month).append("-");
                if (day < 10) {
                    sb.append("0");
                }
                sb.append(day);
                txvBirthday.setText(sb.toString());
            }
        }, isPageResumed());
    }

    /**
     * Opens the disease picker with the current names for preselection; the chosen list returns
     * under code 101.
     */
    @OnClick(R.id.txv_edtDisease)
    public void optionDisease(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("diseaseJson", diseaseAdapter.getDiseaseNames());
        startModuleForResult(ActOptionDisease.class, 101, bundle);
    }

    /**
     * Raw label JSON from the label screen; null until code 103 returns, and both saveUserInfo and
     * mEditLabel read it.
     */
    public String labelJson;

    /**
     * Ignores cancelled or empty results, then dispatches by request code; each branch overwrites
     * the earlier state for its field.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            String dataStr = data.getStringExtra("data");
            // The disease list replaces the adapter contents, so deselected diseases drop out.
            List<SickDisease> diseaseList = (List<SickDisease>) JsonUtils.fromJson(dataStr, new TypeToken<List<SickDisease>>() {
            }.getType(), false);
            diseaseAdapter.setItems(diseaseList);
        } else if (requestCode == 102) {
            Bundle bundle2 = data.getBundleExtra("data");
            if (bundle2 == null) {
                return;
            }
            String areaJson = bundle2.getString("areaJson");
            String locationAddress = bundle2.getString("locationAddress");
            String houseText = bundle2.getString("houseText");
            String detailedAddress = bundle2.getString("detailedAddress");
            // getDouble returns 0.0 for a missing key, so these are never null once this branch
            // runs.
            Double longitude = bundle2.getDouble("longitude");
            Double latitude = bundle2.getDouble("latitude");
            txvDetailedAddress.setText(detailedAddress);
            txvDetailedAddress.setTag(R.string.area_addOn_text, areaJson);
            txvDetailedAddress.setTag(R.string.location_detail_text, locationAddress);
            txvDetailedAddress.setTag(R.string.house_addOn_text, houseText);
            txvDetailedAddress.setTag(R.string.location_longitude, longitude);
            txvDetailedAddress.setTag(R.string.location_latitude, latitude);
        } else if (requestCode == 103) {
            // Kept as raw JSON for saving and for reopening the label screen, while the parsed
            // label list feeds the adapter.
            labelJson = data.getStringExtra("data");
            LabelInfo labelInfo = JsonUtils.fromJson(labelJson, LabelInfo.class, false);
            labelAdapter.setLabels(labelInfo.getLabelList());
        }
    }

    /**
     * The layout must be set and bound before the init methods, which all use bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_add_sick);
        ButterKnife.bind(this);
        initView();
        initRecyclerViews();
        initPresenter();
    }

    /**
     * Clears the presenter's disposables when the screen is destroyed so its pending requests stop
     * calling back into it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls the granted or denied
     * callbacks and the annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the address page only when all three requested permissions came back granted for code
     * 1001.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1001 && perms.size() == 3) {
            openAddressPage();
        }
    }

    /**
     * If any permission is permanently denied, the user is sent to the app settings dialog because
     * the system prompt will no longer appear.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
