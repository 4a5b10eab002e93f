package com.lannorex.android.healthdoctor.view.own;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.R2;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.login.UserInfo;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;

import app.im.session.GlideImageEngine;
import app.im.session.UserSession;
import app.presenter.ServicePresenter;
import app.util.toast.ToastUtil;
import app.utils.ClickUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户编辑
 */
public class ActUserEdit extends ActBase {

    @BindView(R2.id.txvTitle)
    public TextView txvTitle;
    @BindView(R2.id.imvBack)
    public ImageView imvBack;

    @BindView(R2.id.txvHeadRight)
    public TextView txvHeadRight;

    @BindView(R2.id.imvHead)
    public ImageView imvHead;
    @BindView(R2.id.txvNickName)
    public TextView txvNickName;
    @BindView(R2.id.txvPhone)
    public TextView txvPhone;

    public UserInfo userInfo;
    public ServicePresenter userPresenter;

    public final void initView() {
        txvTitle.setText("个人设置");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("保存");
    }

    /**
     * Sends the values currently shown in the text views. The session is updated only in
     * onSubmitted, so nothing is stored locally if submission never completes.
     */
    @OnClick(R2.id.txvHeadRight)
    public void saveUserInfo(View view) {
        String phone = txvPhone.getText().toString();
        String nickName = txvNickName.getText().toString();
        JSONObject param = new JSONObject();
        try {
            param.put("mobile", phone);
            param.put("userName", nickName);
            // Guards against a click arriving before initPresenter has created the presenter.
            if (userPresenter != null) {
                userPresenter.submitForm(param.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_edit);
        ButterKnife.bind(this);
        initView();
        loadUserInfo();
        initPresenter();
    }

    @OnClick(R2.id.imvBack)
    public void onReturnPage(View view) {
        onBackPressed();
    }

    /**
     * Opens the gallery for one image, cropped to a square and compressed. The result arrives in
     * pictureResultListener.
     */
    @OnClick(R2.id.txvModifyHead)
    public void modifyHead(View view) {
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
                .forResult(pictureResultListener);
    }

    /**
     * The picker callback for the avatar. Only the first result is used, since the picker is in
     * single-selection mode.
     */
    public OnResultCallbackListener<LocalMedia> pictureResultListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            if (result == null || result.isEmpty()) {
                ToastUtil.showToast(ActUserEdit.this, "获取头像失败");

            } else {
                // Uses the compressed file, which exists because isCompress(true) was requested.
                final String imgPath = result.get(0).getCompressPath();
                // Shows the local image right away. The stored avatar URL changes only after the
                // upload succeeds.
                Glide.with(ActUserEdit.this)
                        .load(imgPath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.img_default_avatar)
                        .error(R.mipmap.img_default_avatar)
                        .into(imvHead);
                if (userPresenter != null) {

                    userPresenter.uploadFile(new File(imgPath));
                }
            }
        }

        // Cancelling leaves the current avatar unchanged.
        @Override
        public void onCancel() {

        }
    };

    /**
     * Changes only the displayed name. Nothing is sent until the save button is pressed.
     */
    @OnClick(R2.id.txvModifyNickName)
    public void modifySickName(View view) {
        String nickName = txvNickName.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改名字");
        bundle.putString("msg", nickName);
        bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);
        EditDialog.show(this, getSupportFragmentManager(),
                bundle, new EditDialog.InputCallback() {
                    @Override
                    public void onInput(String text, String tag) {
                        txvNickName.setText(text);
                    }
                }, isPageResumed());


    }

    /**
     * Same flow as the name edit, but input must pass ClickUtil.isMobile. Rejected input leaves
     * the previous number shown.
     */
    @OnClick(R2.id.txvModifyPhone)
    public void modifyPhone(View view) {
        String phone = txvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改手机号码");
        bundle.putString("msg", phone);
        bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
        bundle.putBoolean("isNumber", true);
        EditDialog.show(this, getSupportFragmentManager(),
                bundle, new EditDialog.InputCallback() {
                    @Override
                    public void onInput(String text, String tag) {
                        if (!ClickUtil.isMobile(text)) {
                            ToastUtil.showToast(ActUserEdit.this, "请输入正确手机号码");
                            return;
                        }
                        txvPhone.setText(text);
                    }
                }, isPageResumed());


    }

    /**
     * Shows the profile stored in UserSession. The avatar is loaded with Glide, which falls back
     * to the doctor placeholder while loading or on error.
     */
    public final void loadUserInfo() {
        userInfo = UserSession.getUserInfo(this);
        txvNickName.setText(userInfo.getUserName());
        txvPhone.setText(userInfo.getMobile());
        Glide.with(this)
                .load(userInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.im_default_doctor_avatar)
                .error(R.mipmap.im_default_doctor_avatar)
                .into(imvHead);
    }

    /**
     * Must run after loadUserInfo, because both callbacks write into the userInfo it sets.
     */
    public final void initPresenter() {
        userPresenter = new ServicePresenter(this);
        userPresenter.setResultListener(new ServicePresenter.ResultListener() {
            @Override
            public void onSubmitted(String message) {
                ToastUtil.showToast(ActUserEdit.this, message);
                userInfo.setMobile(txvPhone.getText().toString());
                userInfo.setUserName(txvNickName.getText().toString());
                UserSession.saveUserInfo(ActUserEdit.this, userInfo);

                onBackPressed();
            }

            @Override
            public void onUploaded(String avatarUrl) {
                userInfo.setAvatar(avatarUrl);
                UserSession.saveUserInfo(ActUserEdit.this, userInfo);
            }
        });

    }
}
