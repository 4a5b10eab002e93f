/*
 * Dialog docked to the bottom of the screen that lists level labels for the id in sickId, fetched
 * through SickDetailPresenter, and reports the chosen one. show reuses or creates the single
 * instance tagged with the class name, optionally replaces its arguments and sets the listener.
 * onCreate reads sickId, onViewCreated binds views, and onActivityCreated builds the adapter
 * before starting the load, so the adapter exists before any result arrives. A picked label goes
 * to the listener and then closes the dialog, an empty result also closes it, and destroying the
 * view disposes the presenter.
 */
package com.lannorex.android.healthdoctor.view.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.LevelLabel;
import com.lannorex.android.healthdoctor.view.sick.adapter.LevelLabelAdapter;

import app.presenter.SickDetailPresenter;

import java.util.List;

public class LabelOptionDialog extends ModuleDialog {

    @BindView(R.id.recycler_view) public RecyclerView recyclerView;

    /**
     * Holds "" when the arguments or their "sickId" entry are missing.
     */
    public String sickId;
    public LabelSelectListener listener;
    public LevelLabelAdapter adapter;
    /**
     * Created by loadLabels and disposed in onDestroyView.
     */
    public SickDetailPresenter labelLoader;

    public interface LabelSelectListener{
        void onLabelSelected(LevelLabel levelLabel);
    }

    public void setListener(LabelSelectListener listener){
        this.listener = listener;
    }

    /**
     * With null arguments, a reused instance keeps the arguments it already had. The listener is
     * always replaced, even by null.
     */
    public static void show(Context context, FragmentManager manager, Bundle arguments, LabelSelectListener listener, boolean allowLoss){
        LabelOptionDialog dialog = getOrCreate(context,manager);
        if(arguments != null) dialog.setArguments(arguments);
        dialog.setListener(listener);
        dialog.showDialog(manager,LabelOptionDialog.class.getName(),allowLoss);
    }

    /**
     * Same lookup as the other dialogs. A found instance comes back as it is, and only a new one
     * gets the style and the outside-tap setting.
     */
    public static LabelOptionDialog getOrCreate(Context context,FragmentManager manager){
        String tag = LabelOptionDialog.class.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if(fragment == null){
            FragmentFactory fragmentFactory = manager.getFragmentFactory();
            fragment = fragmentFactory.instantiate(context.getClassLoader(),tag);
            LabelOptionDialog dialog = (LabelOptionDialog) fragment;
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            return dialog;
        }
        return (LabelOptionDialog) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.label_option_dialog,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // labelLoader stays null until loadLabels has run, so the check covers a view destroyed
        // before that.
        if(labelLoader != null) labelLoader.dispose();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        // Loading comes after initRecyclerView because both callbacks rely on the adapter being
        // set.
        loadLabels();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // For example, no arguments or an arguments bundle without "sickId" both give "".
        sickId = arguments != null ? arguments.getString("sickId","") : "";
    }

    @Override
    public void onWindowReady(Window window){
        super.onWindowReady(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度设置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 高度设置
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 位置设置
        params.gravity = Gravity.BOTTOM;
        // 背景淡化程度
        params.alpha = 1.0F;
        params.dimAmount = 0.7F;
        // 设置生效
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.img_close)
    public void closeLabelOption(View clickView){
        // Closes without calling the listener, so no label is reported.
        close(isResumed());
    }

    /**
     * Creates a new presenter on each call and asks it for the labels of sickId, which may be "".
     */
    public final void loadLabels(){
        labelLoader = new SickDetailPresenter(getContext());
        labelLoader.setLevelLabelListener(new SickDetailPresenter.LevelLabelListener() {
            @Override
            public void onLabelsLoaded(List<LevelLabel> labels) {
                adapter.setItems(labels);
            }

            @Override
            public void onEmpty() {
                close(isResumed());
            }
        });
        labelLoader.loadLevelLabels(sickId);
    }

    public final void initRecyclerView(){
        adapter = new LevelLabelAdapter(new LevelLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LevelLabel label) {
                // The listener runs before closing, and the dialog closes even when no listener is
                // set.
                if(listener != null) listener.onLabelSelected(label);
                close(isResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
