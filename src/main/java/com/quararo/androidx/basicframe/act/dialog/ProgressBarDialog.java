/*
 * Shows a loading text inside a ZLoadingTextView as a small square dialog. showProgress obtains
 * the dialog from ModuleDialog.getOrCreate, stores the text, and either shows the dialog under its
 * class name as tag or, when it is already showing, posts a refresh of the text to the main
 * thread; dismissProgress removes it through ModuleDialog.dismissDialog. The text is kept in
 * loadingText first and copied into the view in onActivityCreated or in a posted refresh, because
 * the view may not exist yet when the text is set.
 */
package com.quararo.androidx.basicframe.act.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quararo.androidx.basicframe.R;
import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.quararo.androidx.basicframe.view.loading.ZLoadingTextView;

import app.utils.ScreenUtil;

public class ProgressBarDialog extends ModuleDialog {
    public ZLoadingTextView loadingView;
    public Handler handler;

    @SuppressWarnings("all")
    public static void showProgress(Context context, boolean cancelable, String loadingText, Boolean cancelOutside) {
        // The context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

        ProgressBarDialog dialog = ModuleDialog.getOrCreate(context, fm,
                ProgressBarDialog.class, null, cancelOutside);

        // A null or empty text keeps the previous one, so the first show falls back to the
        // default.
        dialog.setLoadingText(loadingText);

        if (!dialog.isDialogShowing()) {
            dialog.showDialog(fm, ProgressBarDialog.class.getName(), cancelable);
        } else {
            // A showing dialog already has its view, so only the text is refreshed, posted so that
            // it runs on the main thread.
            dialog.postRefreshText();
        }
    }

    /**
     * Default text used until setLoadingText receives a non-empty string.
     */
    public String loadingText = "ZSL-WARD";

    public void refreshText() {
        // loadingView is set only in onViewCreated, so this must not run before the view exists.
        loadingView.setText(loadingText);
    }

    public void postRefreshText() {
        if (handler == null) {
            // Created once on first use and reused for later posts.
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshText();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 用于刷新文字
        refreshText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress_bar_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingView = view.findViewById(R.id.loading_view);
    }


    public static void dismissProgress(FragmentManager fm, boolean allowStateLoss) {
        ModuleDialog.dismissDialog(ProgressBarDialog.class, fm, allowStateLoss);
    }


    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The window is a square with half the screen width as its side, e.g. a 1080 px wide
        // screen gives 540 × 540.
        int len = ScreenUtil.getScreenWidth(getActivity()) / 2;

        layoutParams.height = len;
        layoutParams.width = len;

        // dialog 的中心点位于中心
        layoutParams.gravity = Gravity.CENTER;

        // 半透明效果
        // 窗口透明度, 0.0 : 完全透明 ~ 1.0 完全不透明
        layoutParams.alpha = 0.6F;

        // 决定了背景昏暗程度, 0.0 : 无昏暗(无遮罩) ~ 1.0 全昏暗(全黑)
        layoutParams.dimAmount = 0.0F;

        window.setAttributes(layoutParams);
        // A transparent window background lets only the layout's own content draw.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setLoadingText(String loadingText) {
        if (!TextUtils.isEmpty(loadingText)) {
            this.loadingText = loadingText;
        }
    }
}
