/*
 * Bottom dialog for booking an outpatient visit. The user picks a hospital and then a department
 * in separate selection screens, can tick a checkbox that reveals a message box, and then
 * confirms. The expected time comes from the "expectedTime" argument in onCreate and is shown in
 * onActivityCreated. Both picks return through onActivityResult as JSON in the "data" extra: the
 * hospital id is kept in orgId and the department id in txvDeptName's tag, and onResOut reads
 * both. The department picker needs orgId first, and choosing a different hospital clears the
 * department.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.option.OptionDept;
import com.lannorex.android.healthdoctor.model.bean.option.OptionOrg;
import com.lannorex.android.healthdoctor.view.option.ActOptionDept;
import com.lannorex.android.healthdoctor.view.option.ActOptionOrg;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;

/**
 * 预约门诊对话框
 */
public class ResOutpatientDialog extends ModuleDialog {

    /**
     * Called from onResOut only after validation passes; lovecarContent is null when the checkbox
     * is unticked and non-empty text otherwise.
     */
    public interface OnConfirmListener {

        void onConfirm(String orgId, String deptId, String resTime, String lovecarContent);
    }

    @BindView(R.id.txv_org_name)
    public TextView txvOrgName;
    @BindView(R.id.txv_dept_name)
    public TextView txvDeptName;
    @BindView(R.id.txv_res_datetime)
    public TextView txvResDatetime;
    @BindView(R.id.check_love_car)
    public CheckBox checkLoveCar;
    @BindView(R.id.edt_msg)
    public EditText edtMsg;

    /**
     * Set through show or setListener; when null, onResOut still closes the dialog but reports
     * nothing.
     */
    public OnConfirmListener listener;

    /**
     * Read from the arguments in onCreate and shown in txvResDatetime, whose text is what onResOut
     * sends as resTime.
     */
    public String expectedTime;
    /**
     * Id of the chosen hospital; it stays empty until a pick returns, and while empty it blocks
     * both the department picker and the confirm button.
     */
    public String orgId;

    @OnClick(R.id.img_close)
    public void mCloseDialog(View view) {
        // A click that ClickUtil.isValidClick rejects with the 1000 ms argument does nothing.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        // close gets isResumed(), so the dismissal can depend on whether the fragment is currently
        // resumed.
        close(isResumed());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewCreated has already bound the views and onCreate has read the arguments, so both
        // the TextView and expectedTime are set here.
        txvResDatetime.setText(expectedTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty or non-OK result leaves the current selection untouched.
        if (data == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // These codes match the ones passed to startModuleForResult: 1100 from optionOrg and 1101
        // from optionDept. Any other code is ignored.
        switch (requestCode) {

            // 选择医院
            case 1100: {
                String res = data.getStringExtra("data");
                // Parses the JSON in the "data" extra into an OptionOrg.
                OptionOrg optionOrg = JsonUtils.fromJson(res, OptionOrg.class, false);
                txvOrgName.setText(optionOrg.getOrgName());
                // A department belongs to its hospital, so another hospital clears it.
                if (!optionOrg.getId().equals(orgId)) {
                    txvDeptName.setText("");
                    txvDeptName.setTag(null);
                }
                // This is assigned after the comparison so that the check above sees the previous
                // id. For example, switching from hospital A to B blanks the department, while
                // picking A again keeps it.
                orgId = optionOrg.getId();
                break;
            }

            // 选择科室
            case 1101: {
                String res = data.getStringExtra("data");
                OptionDept optionDept = JsonUtils.fromJson(res, OptionDept.class, false);
                txvDeptName.setText(optionDept.getDeptName());
                // The department id is stored in the view's tag rather than a field; optionDept
                // and onResOut read it back from there.
                txvDeptName.setTag(optionDept.getId());
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string; with no arguments at all, expectedTime stays
            // null.
            this.expectedTime = bundle.getString("expectedTime", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_res_outpatient, container, false);
    }

    @OnClick(R.id.btn_res)
    public void onResOut(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        // Checks run in this order: hospital, then department, then the message if the box is
        // ticked. The first failure shows a toast and returns, leaving the dialog open.
        if (TextUtils.isEmpty(this.orgId)) {
            ToastUtil.showToast(getContext(), "");
            return;
        }

        Object deptTagId = txvDeptName.getTag();
        if (deptTagId == null) {
            ToastUtil.showToast(getContext(), "");
            return;
        }

        // Stays null when unticked, so the listener can tell "no message requested" apart from a
        // typed message.
        String lovecarContent = null;
        if (checkLoveCar.isChecked()) {
            lovecarContent = edtMsg.getText().toString();
            if (TextUtils.isEmpty(lovecarContent)) {
                ToastUtil.showToast(getContext(), "");
                return;
            }
        }

        if (listener != null) {
            listener.onConfirm(orgId, (String) deptTagId, txvResDatetime.getText().toString(), lovecarContent);
        }
        // Closes after reporting, whether or not a listener was set.
        close(isResumed());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because checkLoveCar is null until ButterKnife.bind fills it.
        ButterKnife.bind(this, view);

        // Only later toggles reach checkedListener; the initial visibility of edtMsg comes from
        // the layout.
        checkLoveCar.setOnCheckedChangeListener(checkedListener);
    }

    @OnClick(R.id.txv_dept_name)
    public void optionDept(View view) {

        if(!ClickUtil.isValidClick(view, 1000L)){
            return;
        }

        // The picker is given orgId, so it is refused until a hospital has been chosen.
        if (TextUtils.isEmpty(orgId)) {
            ToastUtil.showToast(getContext(), "");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        Object deptId = txvDeptName.getTag();
        if (deptId != null) {
            // The current department id is added as selectedId only when one was already picked.
            bundle.putString("selectedId", (String)deptId);
        }

        startModuleForResult(ActOptionDept.class, 1101, bundle);
    }

    @OnClick(R.id.txv_org_name)
    public void optionOrg(View view) {

        if(!ClickUtil.isValidClick(view, 1000L)){
            return;
        }

        Bundle bundle;
        // With no hospital chosen, the picker is started with a null bundle rather than an empty
        // one.
        if (TextUtils.isEmpty(this.orgId)) {
            bundle = null;
        } else {
            bundle = new Bundle();
            bundle.putString("selectedId", this.orgId);
        }
        startModuleForResult(ActOptionOrg.class, 1100, bundle);

    }

    /**
     * 勾选用车时显示留言输入框
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // GONE removes the box from the layout, but its text is kept and is read again if the
            // box is ticked once more.
            edtMsg.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    };

    public static void show(Context context, FragmentManager fragmentManager, Bundle bundle, OnConfirmListener listener, boolean isAsync) {
        // If a dialog is already registered under the class-name tag, it is reused; its listener
        // is replaced and the new bundle is not applied.
        ResOutpatientDialog dialog = newInstance(context, fragmentManager, bundle);
        dialog.setListener(listener);
        dialog.showDialog(fragmentManager, ResOutpatientDialog.class.getName(), isAsync);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 获取 对话框 实例
     *
     * @param context         上下文
     * @param fragmentManager FragmentManager
     * @param bundle          参数
     * @return 对话框
     */
    public static ResOutpatientDialog newInstance(Context context, FragmentManager fragmentManager, Bundle bundle) {
        String tag = ResOutpatientDialog.class.getName();
        // 先从 FragmentManager 获取
        ResOutpatientDialog resOutpatientDialog = (ResOutpatientDialog) fragmentManager.findFragmentByTag(tag);
        // Only a new instance gets the arguments, the no-title style and cancel-on-outside. An
        // existing one is returned unchanged.
        if (resOutpatientDialog == null) {
            FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
            // The dialog is created by class name through the manager's FragmentFactory, and the
            // same name is the tag used by showDialog, so a later lookup finds it.
            resOutpatientDialog = (ResOutpatientDialog) fragmentFactory.instantiate(context.getClassLoader(), tag);
            resOutpatientDialog.setArguments(bundle);
            resOutpatientDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            resOutpatientDialog.setCancelOnOutside(true);
        }
        return resOutpatientDialog;
    }

    @Override
    public void onWindowReady(@NonNull Window window) {
        super.onWindowReady(window);
        // Full-width, content-high window pinned to the bottom, with a 0.7 dim behind it. The
        // transparent background leaves the layout's own drawing visible, and
        // DialogBottomAnimation supplies the window animations.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;            // 透明度
        lp.dimAmount = 0.7f;        // 黑暗度
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
