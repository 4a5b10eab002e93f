/*
 * Shows a prompt with a title, a message and cancel and confirm buttons, set up from the fragment
 * arguments. onArgumentsReady copies the arguments into fields with fallback texts, onViewCreated
 * finds the four text views and registers this class as their click listener, and
 * onActivityCreated writes the fields into the views. A click on either button reports the stored
 * code to a listener and closes the dialog.
 */
package com.quararo.androidx.basicframe.act.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.quararo.androidx.basicframe.R;
import com.quararo.androidx.basicframe.act.ModuleDialog;

import app.utils.ScreenUtil;

public class TextPromptDialog extends ModuleDialog implements View.OnClickListener {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView confirmView;

    public int code;
    public String title;
    public String message;

    public String cancelText;
    public String confirmText;
    public boolean hideCancel;

    @Override
    public void onArgumentsReady(@NonNull Bundle arguments) {
        super.onArgumentsReady(arguments);

        // Argument keys are "code", "title", "msg", "cancel", "confirm" and "hideCancel"; code
        // defaults to 0 and is handed back on every click so the caller can tell prompts apart.
        code = arguments.getInt("code", 0);

        // Bundle.getString with a default returns the default both for a missing key and for a key
        // mapped to null.
        title = arguments.getString("title", "温馨提示");

        message = arguments.getString("msg", "温馨提示");

        cancelText = arguments.getString("cancel", "取消");

        confirmText = arguments.getString("confirm", "确认");

        hideCancel = arguments.getBoolean("hideCancel", false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the views keep the text from the layout.
        if (getArguments() == null) {
            return;
        }

        titleView.setText(title);

        messageView.setText(message);

        cancelView.setText(cancelText);

        confirmView.setText(confirmText);

        // With hideCancel set, the cancel button is removed and only confirm can close the prompt
        // by click.
        cancelView.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Cancel notifies the listener from getActivityListener(), confirm the one from
        // getResultListener(); both send the code with null data and then close the dialog.
        if (id == R.id.txv_cancel) {
            if (getActivityListener() != null) {
                getActivityListener().onResult(code, null);
            }

            close(isResumed());
        } else if (id == R.id.txv_confirm) {
            if (getResultListener() != null) {
                getResultListener().onResult(code, null);
            }

            close(isResumed());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_prompt_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.txv_title);

        messageView = view.findViewById(R.id.txv_msg);

        cancelView = view.findViewById(R.id.txv_cancel);

        confirmView = view.findViewById(R.id.txv_confirm);

        // Both buttons share this listener, and onClick tells them apart by view id.
        confirmView.setOnClickListener(this);

        cancelView.setOnClickListener(this);
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The width is four fifths of the screen and the height follows the content; multiplying
        // before dividing keeps integer precision, e.g. 1080 * 4 / 5 = 864 px.
        int len = ScreenUtil.getScreenWidth(getActivity()) * 4 / 5;

        layoutParams.width = len;

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // dialog 的中心点位于中心
        layoutParams.gravity = Gravity.CENTER;

        // 窗口透明度, 0.0 : 完全透明 ~ 1.0 完全不透明
        layoutParams.alpha = 1F;

        // 决定了背景昏暗程度, 0.0 : 无昏暗(无遮罩) ~ 1.0 全昏暗(全黑)
        layoutParams.dimAmount = 0.5F;

        window.setAttributes(layoutParams);

        // A transparent window background lets only the layout's own content draw.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
