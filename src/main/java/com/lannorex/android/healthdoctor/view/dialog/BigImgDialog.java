/*
 * Full-screen viewer for a single image, loaded from a web address or, when that is empty, from a
 * Uri. show fetches the dialog already registered under the class name or creates one, stores both
 * sources on it and hands it to showDialog under that same tag. Repeated calls therefore reuse one
 * instance. Views are bound in onViewCreated, Glide loads the image into a zoomable PhotoView in
 * onActivityCreated, and the close button ends the dialog.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;

public class BigImgDialog extends ModuleDialog {

    @BindView(R.id.photo_view) public PhotoView photoView;

    /**
     * Takes priority over imageUri whenever it is neither null nor empty.
     */
    public String imageUrl;
    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }

    public Uri imageUri;
    public void setImageUri(Uri imageUri){
        this.imageUri = imageUri;
    }

    /**
     * Both sources are stored before showDialog, so they are in place when onActivityCreated reads
     * them.
     */
    public static void show(Context context, FragmentManager manager, String imageUrl, Uri imageUri, boolean allowLoss){
        BigImgDialog dialog = getOrCreate(context,manager);
        dialog.setImageUrl(imageUrl);
        dialog.setImageUri(imageUri);
        dialog.showDialog(manager,BigImgDialog.class.getName(),allowLoss);
    }

    /**
     * Looks the dialog up by the class name, the same tag show uses. A new instance gets the
     * no-title style and closing on an outside tap. A found instance is returned unchanged, with
     * its earlier settings.
     */
    public static BigImgDialog getOrCreate(Context context,FragmentManager manager){
        String tag = BigImgDialog.class.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if(fragment == null){
            FragmentFactory fragmentFactory = manager.getFragmentFactory();
            // Instantiating by the tag works because the tag is the full class name.
            fragment = fragmentFactory.instantiate(context.getClassLoader(),tag);
            BigImgDialog dialog = (BigImgDialog) fragment;
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            return dialog;
        }
        return (BigImgDialog) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.big_img_dialog,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding before onActivityCreated ensures photoView is set when the image load uses it.
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 显示图片
        if(!TextUtils.isEmpty(imageUrl)){
            Glide
                    .with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.img_placeholder) // 设置占位图片
                    .into(photoView);
        }else{
            Glide
                    .with(getContext())
                    .load(imageUri)
                    .placeholder(R.drawable.img_placeholder) // 设置占位图片
                    .into(photoView);
        }
    }

    @Override
    public void onWindowReady(Window window){
        super.onWindowReady(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度设置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 高度设置
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 位置设置
        params.gravity = Gravity.CENTER;
        // 背景淡化程度
        params.alpha = 1.0F;
        params.dimAmount = 0.7F;
        // 设置生效
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.img_close)
    public void bigImgClose(View clickView){
        // A click that ClickUtil.isValidClick refuses for this view with 1000L is dropped without
        // closing.
        if(!ClickUtil.isValidClick(clickView,1000L)) return;
        close(isResumed());
    }

}
