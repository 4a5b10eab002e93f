package com.lannorex.android.healthdoctor.view2.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.option.OptionLabel;
import com.lannorex.android.healthdoctor.view2.sick.adapter.OptionLabelAdapter;

import app.utils.ClickUtil;

import java.util.List;

public class OptionLabelDialog extends ModuleDialog {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public List<OptionLabel> labels;

    public OptionLabelAdapter adapter;

    @OnClick(R.id.closeLabelOption)
    public void closeLabelOption(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        close(isResumed());
    }

    public final void initRecyclerView() {
        adapter = new OptionLabelAdapter(new OptionLabelAdapter.OnLabelSelectListener() {
            @Override
            public void onLabelSelected(OptionLabel label) {
                if (listener != null) {
                    listener.onLabelSelected(label);
                }
                close(isResumed());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /*------------------ override method ---------------*/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        adapter.setLabels(labels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_option_label, container, false);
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
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.alpha = 1f;
        attributes.dimAmount = 0.7f;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /*------------------------------------------------------*/
    public interface OnLabelSelectedListener {

        void onLabelSelected(OptionLabel label);

    }

    public OnLabelSelectedListener listener;

}
