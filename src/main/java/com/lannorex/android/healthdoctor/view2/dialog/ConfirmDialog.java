/*
 * Shows a two-button confirmation dialog whose title, message, button labels, a data string and
 * cancel-button visibility come from the fragment's argument Bundle. Callers go through show or
 * showWithCallbacks, which get an instance from obtain, attach arguments and callbacks, then pass
 * it to ModuleDialog.showDialog under the class-name tag. onCreate copies the arguments into
 * fields. onViewCreated binds the views and hides the cancel button if asked. onActivityCreated
 * writes the texts, and the fragment lifecycle order makes sure the fields are filled before the
 * views read them. Either button hands title, message and data to its callback, then closes the
 * dialog.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

public class ConfirmDialog extends ModuleDialog {

    public static void show(Context context,
                             FragmentManager fragmentManager,
                             Bundle bundle,
                             ConfirmCallback callback,
                             boolean isSaveState) {
        // Passes a null cancel callback, so pressing cancel only closes the dialog.
        showWithCallbacks(context, fragmentManager, bundle, callback, null, isSaveState);
    }

    public static void showWithCallbacks(Context context,
                             FragmentManager fragmentManager,
                             Bundle bundle,
                             ConfirmCallback confirmCallback,
                             CancelCallback cancelCallback,
                             boolean isSaveState) {
        // obtain may hand back an instance the manager already holds, not a fresh one.
        ConfirmDialog dialog = obtain(context, fragmentManager);
        // A null bundle leaves the arguments as they were. A reused instance keeps its earlier
        // texts, and a new one has none, so onCreate skips reading.
        if (bundle != null )
            dialog.setArguments(bundle);

        // Callbacks live only in fields, not in the Bundle, so each call reassigns both and
        // replaces any from an earlier show.
        dialog.setConfirmCallback(confirmCallback);
        dialog.setCancelCallback(cancelCallback);
        dialog.showDialog(fragmentManager, ConfirmDialog.class.getName(), isSaveState);
    }

    /**
     * Looks up a fragment using the class name as the tag. If none exists, the same name goes to
     * the FragmentFactory as the class to instantiate, and the style and outside-touch cancelling
     * are set only on that new instance. A found instance is returned untouched, with its earlier
     * settings and arguments.
     */
    public static ConfirmDialog obtain(Context context, FragmentManager fragmentManager) {
        String tag = ConfirmDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            ConfirmDialog dialog = (ConfirmDialog) fragment;
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            return dialog;
        } else
            return  (ConfirmDialog) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife.bind builds ConfirmDialog_ViewBinding, which fills the @BindView fields and
        // routes the two button clicks to buttonCancel and buttonConfirm.
        ButterKnife.bind(this, view);
        // hideCancel is already set here because onCreate runs before onViewCreated.
        if (hideCancel)
            btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so the bound views exist when the texts are written.
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        txvTitle.setText(title);
        txvContent.setText(message);
    }

    @OnClick(R.id.btn_cancel)
    public void buttonCancel(View view) {

        // ClickUtil.isValidClick, given 1000, decides whether this click counts. A rejected click
        // does nothing at all.
        if ( !ClickUtil.isValidClick(view, 1000) ) {
            return;
        }
        // The callback runs before close and receives the values read from the arguments in
        // onCreate.
        if (cancelCallback != null)
            cancelCallback.onCancel(title, message, data);

        // close is told whether the fragment is currently resumed.
        close(isResumed());
    }

    @OnClick(R.id.btn_confirm)
    public void buttonConfirm(View view) {
        if ( !ClickUtil.isValidClick(view, 1000) )
            return;
        if (confirmCallback != null) {
            confirmCallback.onConfirm(title, message, data);
        }
        close(isResumed());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if ( bundle != null) {
            // Missing keys fall back to empty strings, the two labels to fixed default texts, and
            // hideCancel to false.
            title = bundle.getString("title", "");
            message = bundle.getString("msg", "");
            data = bundle.getString("data", "");
            cancelText = bundle.getString("cancelText", "取消");
            confirmText = bundle.getString("confirmText", "确认");
            hideCancel = bundle.getBoolean("isHideCancel", false);
        }
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        //对话框尺寸
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from a dimension resource, height wraps the content, the window is centred,
        // and the area behind it is dimmed by 0.7.
        params.width = getResources().getDimensionPixelOffset(R.dimen.size_dialog_common_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0)); //透明背景
    }

    public String title;
    public String message;
    /**
     * data is never displayed. It is only handed back unchanged to whichever callback fires.
     */
    public String data;
    public String cancelText;
    public String confirmText;
    public boolean hideCancel;

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.txv_content)
    public TextView txvContent;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Either callback may be null, and each is checked before it is called.
     */
    public ConfirmCallback confirmCallback;
    public CancelCallback cancelCallback;

    public interface ConfirmCallback {
        void onConfirm(String title, String message, String data);
    }

    public interface CancelCallback {
        void onCancel(String title, String message, String data);
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }
}
