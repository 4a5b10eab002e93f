/*
 * Shows a dialog that cannot be cancelled, built from two formatted string resources filled with
 * userName and sickName. One button opens the phone dialer for userMobile, and a confirm button
 * runs a BindCallback and closes. show gets an instance from obtain, which attaches the Bundle,
 * sets the callback, and displays it under the class-name tag. onCreate copies the arguments into
 * fields before onActivityCreated formats the texts.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;
import app.util.toast.ToastUtil;

public class IsBindDialog extends ModuleDialog {

    public static void show(Context context,
                             FragmentManager fragmentManager,
                             Bundle bundle,
                             BindCallback callback,
                             boolean isSaveState) {
        // The bundle goes to obtain rather than being set here, so it reaches only a newly created
        // instance.
        IsBindDialog dialog = obtain(context, fragmentManager, bundle);
        dialog.setBindCallback(callback);
        dialog.showDialog(fragmentManager, IsBindDialog.class.getName(), isSaveState);
    }

    public static IsBindDialog obtain(Context context, FragmentManager fragmentManager, Bundle bundle) {
        String tag = IsBindDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            IsBindDialog dialog = (IsBindDialog) fragment;
            dialog.setStyle(STYLE_NO_TITLE, 0);
            // Back presses and outside touches do not dismiss the dialog, so the confirm button is
            // the way to close it.
            dialog.setCancelable(false);
            // Arguments are attached only to a new instance. A found one keeps its earlier
            // arguments, and the passed bundle is ignored.
            dialog.setArguments(bundle);
            return dialog;
        } else
            return  (IsBindDialog) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_is_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getString with a format argument inserts userName and sickName into the two resource
        // strings.
        txvManager.setText(getString(R.string.sick_manager, userName));
        txvContent.setText(getString(R.string.not_bind_sick, sickName));
    }

    @OnClick(2131297048)
    public void onContact(View view) {
        if ( !ClickUtil.isValidClick(view, 1000) )
            return;
        // Without a mobile that ClickUtil.isMobile accepts, such as the empty default, a toast is
        // shown and nothing is dialled.
        if (!ClickUtil.isMobile(userMobile)) {
            ToastUtil.showToast(getContext(), "暂无联系方式");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // dialog stays open afterwards.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userMobile));
        startActivity(intent);
    }

    @OnClick(R.id.btn_confirm)
    public void onIsBindConfirm(View view) {
        if ( !ClickUtil.isValidClick(view, 1000) )
            return;
        // The callback may be null. The dialog closes either way.
        if ( bindCallback != null )
            bindCallback.onBind();

        close(isResumed());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if ( bundle != null) {
            // Missing keys become empty strings, which then flow into the formatted texts and the
            // mobile check.
            userName = bundle.getString("userName", "");
            sickName = bundle.getString("sickName", "");
            userMobile = bundle.getString("userMobile", "");
        }
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        //对话框尺寸
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelOffset(R.dimen.size_dialog_common_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0)); //透明背景
    }

    public String userName;
    public String sickName;
    public String userMobile;

    @BindView(R.id.txv_content)
    public TextView txvContent;

    @BindView(R.id.txv_manager)
    public TextView txvManager;

    public BindCallback bindCallback;

    public interface BindCallback {
        void onBind();
    }

    public void setBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }
}
