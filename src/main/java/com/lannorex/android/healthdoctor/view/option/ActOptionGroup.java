/*
 * Lets the user choose one or several sick groups, add new ones, and return the choice as JSON.
 * The launch bundle sets single or multiple selection and supplies group ids, which are handed to
 * the adapter with every loaded list. A pull-to-refresh asks SickGroupPresenter for the groups.
 * The presenter is subclassed in initLoader, so its callbacks fill the adapter and stop the
 * spinner, or, after a new group is submitted, show the reply and refresh again. Confirming puts a
 * JSON array or a single JSON object under "data" and closes the screen.
 */
package com.lannorex.android.healthdoctor.view.option;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.view.option.adapter.OptionGroupAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;

import app.presenter.SickGroupPresenter;
import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;

import java.util.List;

public class ActOptionGroup extends ActBase {

    // 中-布局标题
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    // 左-回退主页面
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;

    @BindView(R.id.rcv_list)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout refreshLayout;

    /**
     * Read from "isMultiple" in initData. It must be set before initAdapter passes it to
     * setMultiSelect, and it also decides the result's shape in confirmGroup.
     */
    public boolean multiple;
    /**
     * Comes from "groupIds", empty if the key is absent, and goes to the adapter each time groups
     * load.
     */
    public String groupIds;
    public OptionGroupAdapter adapter;
    public SickGroupPresenter groupLoader;


    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A running load-more ends the refresh at once; this screen attaches no load-more
            // listener of its own.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }

            // Every refresh calls loadSickGroups with "", 1 and 12. groupLoader stays null until
            // initLoader runs.
            if (groupLoader != null) {
                groupLoader.loadSickGroups("", 1, 12);
            }
        }
    };

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        if (ClickUtil.isValidClick(view, 1000)) {
            onBackPressed();
        }
    }

    /**
     * Opens EditDialog for plain text with maxLength 10. The entered text goes straight to
     * submitGroup, and onSubmitted then refreshes the list.
     */
    @OnClick(R.id.txv_head_right)
    public void addGroup(View view) {
        if (ClickUtil.isValidClick(view, 1000)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("msg", "");
            bundle.putInt("inputType", InputType.TYPE_CLASS_TEXT);
            bundle.putBoolean("isNumber", false);
            bundle.putInt("maxLength", 10);
            EditDialog.show(this, getSupportFragmentManager(), bundle, new EditDialog.InputCallback() {
                @Override
                public void onInput(String text, String extra) {
                    groupLoader.submitGroup(text);
                }
            }, isPageResumed());
        }
    }

    /**
     * In multiple mode an empty selection, and in single mode a missing one, shows a toast and
     * keeps the screen open. Otherwise the result is a JSON array or a single JSON object under
     * "data", so the caller must know which mode it launched.
     */
    @OnClick(R.id.btn_confirm)
    public void confirmGroup(View view) {
        if (ClickUtil.isValidClick(view, 1000)) {
            String data;
            if (multiple) {
                List<SickGroup> groups = adapter.getSelectedGroups();
                if (groups.isEmpty()) {
                    ToastUtil.showToast(this, "");
                    return;
                }

                data = JsonUtils.toJson(groups, false);
            } else {
                SickGroup group = adapter.getSelectedGroup();
                if (group == null) {
                    ToastUtil.showToast(this, "");
                    return;
                }

                data = JsonUtils.toJson(group, false);
            }

            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * Shows the back arrow and the header action that adds a group, and turns on pull-to-refresh
     * only.
     */
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");

        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("");

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void initAdapter() {
        adapter = new OptionGroupAdapter();
        adapter.setMultiSelect(multiple);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initData() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            multiple = bundle.getBoolean("isMultiple", false);
            groupIds = bundle.getString("groupIds", "");
        }
    }

    /**
     * initData must run before initAdapter so the adapter gets the right selection mode.
     * initLoader runs last, and the refresh listener's null check covers any refresh fired
     * earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_option_group);
        ButterKnife.bind(this);

        initView();
        initData();
        initAdapter();
        initLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupLoader != null) {
            // The presenter is released with destroy; it is null if onCreate never reached
            // initLoader.
            groupLoader.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the groups through refreshListener.
        refreshLayout.autoRefresh();
    }

    public final void initLoader() {
        // Anonymous subclass: the presenter reports its results by calling these overrides.
        groupLoader = new SickGroupPresenter(this) {
            @Override
            public void onGroupsLoaded(int size, List<SickGroup> groups) {
                // Stops the spinner, then replaces the list, passing the launch groupIds along
                // with it.
                refreshLayout.finishRefresh();
                adapter.setGroups(groups, groupIds);
            }

            @Override
            public void onSubmitted(String desc) {
                // After a submit, the presenter's message is shown and autoRefresh fetches the
                // list again.
                ToastUtil.showToast(ActOptionGroup.this, desc);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onLoadFailed(int code) {
                // Only the spinner stops; the adapter keeps its previous contents.
                refreshLayout.finishRefresh();
            }
        };
    }
}
