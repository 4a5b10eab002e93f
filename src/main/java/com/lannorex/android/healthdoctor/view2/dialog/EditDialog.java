/*
 * Shows a dialog with one text field, configured from the argument Bundle: title, prefilled text,
 * a hint line, button labels, input type, numeric keyboard, allowed characters, maximum length and
 * single- or multi-line mode. show attaches arguments and the input callback to an instance from
 * obtain and displays it. onCreate reads the arguments, onViewCreated binds views and toggles the
 * cancel button and hint, and onActivityCreated applies the input settings in an order where later
 * steps override earlier ones. Confirm passes the non-empty text and the data string to the
 * callback, while cancel only closes.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;
import app.utils.ScreenUtil;
import app.util.toast.ToastUtil;

public class EditDialog extends ModuleDialog {

    public static void show(Context context,
                             FragmentManager fragmentManager,
                             Bundle bundle,
                             InputCallback callback,
                             boolean isSaveState) {
        EditDialog dialog = obtain(context, fragmentManager);
        if (bundle != null )
            dialog.setArguments(bundle);

        dialog.setInputCallback(callback);
        dialog.showDialog(fragmentManager, EditDialog.class.getName(), isSaveState);
    }

    /**
     * Reuses the fragment found under this class name as the tag, or creates one through the
     * FragmentFactory. Style and outside-touch cancelling are set only on a new instance.
     */
    public static EditDialog obtain(Context context, FragmentManager fragmentManager) {
        String tag = EditDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            EditDialog dialog = (EditDialog) fragment;
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            return dialog;
        } else
            return  (EditDialog) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if ( hideCancel)
            btnCancel.setVisibility(View.GONE);

        // The hint row is hidden when hintEdt is null or empty, for example when the Bundle had no
        // hintEdt key.
        txvEdtHint.setVisibility(TextUtils.isEmpty(hintEdt) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        txvTitle.setText(title);
        edtText.setText(message);
        // isSingleLine defaults to true, so the multi-line block below runs only when the Bundle
        // sets it to false.
        edtText.setSingleLine(isSingleLine);
        txvEdtHint.setText(hintEdt);

        if (!isSingleLine) {
            // In multi-line mode the field gets size_14 padding on every side, start-aligned text,
            // and a wrapping height with size_100 as its minimum.
            int padding = getResources().getDimensionPixelOffset(R.dimen.size_14);
            edtText.setPadding(padding, padding, padding, padding);
            edtText.setGravity(Gravity.START);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) edtText.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            params.matchConstraintMinHeight = getResources().getDimensionPixelOffset(R.dimen.size_100);
            edtText.setLayoutParams(params);
        }

        // -1 is the default when no inputType key is given. isNumber is read only inside this
        // branch, so it has no effect without an inputType.
        if (inputType != -1) {
            edtText.setInputType(inputType);

            if (isNumber) {
                // setRawInputType changes only the content type to number with decimal point,
                // leaving the key listener that setInputType just installed.
                edtText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }

        // Runs after the input type step so the DigitsKeyListener replaces whatever key listener
        // was set. With digits "0123456789", for example, typed letters are rejected.
        if (!TextUtils.isEmpty(digits)) {
            edtText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        // setFilters replaces every existing filter. With maxLength 11, text past 11 characters is
        // cut off. The default of 0 leaves the filters unchanged.
        if (maxLength > 0) {
            edtText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)
            });
        }

        // Focuses the field so typing can start at once. onWindowReady also asks for the soft
        // keyboard to stay visible.
        edtText.requestFocus();
    }

    @OnClick(R.id.btn_cancel)
    public void buttonCancel(View view) {

        if ( !ClickUtil.isValidClick(view) ) {
            return;
        }
        close(isResumed());
    }

    @OnClick(R.id.btn_confirm)
    public void buttonConfirm(View view) {
        if ( !ClickUtil.isValidClick(view) )
            return;
        // Without a callback the text is not checked, and the dialog closes whatever was typed.
        if (inputCallback != null) {
            String enterContent = edtText.getText().toString();

            // With a callback, empty text shows a toast and returns before close, so the dialog
            // stays open for another try.
            if ( TextUtils.isEmpty(enterContent) ) {
                ToastUtil.showToast(getContext(), "输入内容不能为空");
                return;
            }
            inputCallback.onInput(enterContent, data);
        }

        close(isResumed());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if ( bundle != null) {
            title = bundle.getString("title", ""); 
            message = bundle.getString("msg", "");
            data = bundle.getString("data", "");
            cancelText = bundle.getString("cancelText", "取消");
            confirmText = bundle.getString("confirmText", "确认");
            hideCancel = bundle.getBoolean("isHideCancel", false);
            // Defaults are inputType -1, isNumber false, maxLength 0, isSingleLine true, and empty
            // digits and hint.
            inputType = bundle.getInt("inputType", -1);
            isNumber = bundle.getBoolean("isNumber", false);
            maxLength = bundle.getInt("maxLength", 0);
            isSingleLine = bundle.getBoolean("isSingleLine", true);
            digits = bundle.getString("digits", "");
            hintEdt = bundle.getString("hintEdt", "");
        }
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        //对话框尺寸
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width less the size_38 dimension. For example, a 1080 px screen and
        // a 100 px dimension give 980 px.
        params.width = ScreenUtil.getScreenWidth(getActivity()) - getResources().getDimensionPixelOffset(R.dimen.size_38);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0)); //透明背景
        // Keeps the soft keyboard shown whenever this window has focus, together with the
        // requestFocus in onActivityCreated.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public String title;
    public String message;
    public String data;
    public String cancelText;
    public String confirmText;
    public boolean hideCancel;

    /**
     * Input settings are filled only in onCreate and read only in onActivityCreated.
     */
    public int inputType;
    public boolean isNumber;
    public int maxLength;
    public boolean isSingleLine;
    public String digits;
    public String hintEdt;

    @BindView(R.id.txv_title)
    public TextView txvTitle;

    @BindView(R.id.edt_text)
    public EditText edtText;

    @BindView(R.id.txv_edt_hint)
    public TextView txvEdtHint;

    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    public InputCallback inputCallback;

    public interface InputCallback {
        void onInput(String inputContent, String data);
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }
}
