package com.lannorex.android.healthdoctor.view2.dialog;

import android.content.Context;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.DictionaryBean;
import com.lannorex.android.healthdoctor.view2.dialog.adapter.OptionDictionaryAdapter;

import app.presenter.SickApi;
import app.utils.ClickUtil;
import app.utils.ScreenUtil;
import app.util.toast.ToastUtil;

import java.util.List;

public class OptionDictionaryDialog extends ModuleDialog {

    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public OptionDictionaryAdapter adapter;

    // 标题
    public String title;
    // 数据类型
    public String dictType;

    // 接口
    public SickApi presenter;

    @OnClick(R.id.buttonCancel)
    public void buttonCancel(View view) {
        if (ClickUtil.isValidClick(view)) {
            close(isResumed());
        }
    }

    @OnClick(R.id.buttonConfirm)
    public void buttonConfirm(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }

        DictionaryBean selected = adapter.getSelectedItem();
        if (selected == null) {
            ToastUtil.showToast(getContext(), "");
            return;
        }

        if (listener != null) {
            listener.onDictionarySelected(selected);
        }

        close(isResumed());
    }

    public final void initRecyclerView() {
        adapter = new OptionDictionaryAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new SickApi(getContext());
        presenter.setDictionaryListener(new SickApi.DictionaryListener() {
            @Override
            public void onSuccess(List<DictionaryBean> beans) {
                adapter.setItems(beans);
            }

            @Override
            public void onFailure() {
                close(isResumed());
            }
        });
    }

    public final void showTitle() {
        txvTitle.setText(title);
    }

    /*------------------ override method ---------------*/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            dictType = arguments.getString("dictType", "");
            arguments.getString("dictCode", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_option_dictionary, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadDictionary(dictType);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.getScreenWidth(getActivity()) - getResources().getDimensionPixelOffset(R.dimen.padding_larger);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        attributes.alpha = 1f;
        attributes.dimAmount = 0.7f;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /*--------------------------------------------------*/

    public OnDictionarySelectedListener listener;

    public void setListener(OnDictionarySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 显示
     */
    public static void show(Context context, FragmentManager fragmentManager, boolean stateLoss, Bundle bundle, OnDictionarySelectedListener listener) {
        OptionDictionaryDialog dialog = getInstance(context, fragmentManager, bundle);
        dialog.setListener(listener);
        dialog.showDialog(fragmentManager, OptionDictionaryDialog.class.getName(), stateLoss);
    }

    public static OptionDictionaryDialog getInstance(Context context, FragmentManager fragmentManager, Bundle bundle) {
        String tag = OptionDictionaryDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            OptionDictionaryDialog dialog = (OptionDictionaryDialog) fragment;
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setArguments(bundle);
            dialog.setCancelOnOutside(true);
            return dialog;
        } else {
            return (OptionDictionaryDialog) fragment;
        }
    }

    /*--------------------------------------------------*/

    public interface OnDictionarySelectedListener {

        void onDictionarySelected(DictionaryBean bean);

    }

}
