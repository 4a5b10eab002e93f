/*
 * Shows a patient's groups in a pull-to-refresh list, lets the user add a group, and returns the
 * chosen group to the caller. onCreate binds the views, reads sickId from the launch bundle,
 * builds the adapter and then the SickGroupPresenter, and clearFirstLoad starts the first refresh.
 * Refresh and load-more both call loadSickGroups, tagged 12 or 13. The presenter callbacks use
 * that tag to decide whether to replace or append rows and which gesture to turn back on. Picking
 * a row and confirming sets RESULT_OK with the group JSON under "groupJson" and closes the screen.
 */
package com.lannorex.android.healthdoctor.view.sick;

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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.view.sick.adapter.GroupManagerAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import app.presenter.SickGroupPresenter;

import java.util.List;

/**
 * 分组管理
 */
public class ActGroupManager extends ActBase {

    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;

    public GroupManagerAdapter adapter;
    public String sickId;
    public SickGroupPresenter dataLoader;


    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        // ClickUtil.isValidClick, called with a 1000L argument, filters repeated taps, and a
        // rejected click does nothing.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }


    @OnClick(R.id.txv_head_right)
    public void addGroup(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        // The dialog opens empty and takes plain text up to 10 characters. The entered text goes
        // straight to submitGroup, and the list refreshes when onSubmitted reports back.
        Bundle args = new Bundle();
        args.putString("title", "添加分组");
        args.putString("msg", "");
        args.putInt("inputType", InputType.TYPE_CLASS_TEXT);
        args.putBoolean("isNumber", false);
        args.putInt("maxLength", 10);
        EditDialog.show(this, getSupportFragmentManager(), args, new EditDialog.InputCallback() {
            @Override
            public void onInput(String text, String data) {
                dataLoader.submitGroup(text);
            }
        }, isResumed());
    }


    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("分组");
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("添加");
        refreshLayout.setEnableRefresh(true);
        // The listener fields are assigned by field initializers while the activity is
        // constructed, so they are already non-null when onCreate calls initView.
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }


    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        // autoRefresh fires refreshListener, which requests start 1 with tag 12, so the first load
        // replaces the list.
        refreshLayout.autoRefresh();
    }


    public final void setupAdapter() {
        // Tapping a group only asks for confirmation. The group is serialized into the dialog's
        // "data" argument, and the JSON handed back to onConfirm is what the caller receives.
        adapter = new GroupManagerAdapter(new GroupManagerAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(final SickGroup sickGroup) {
                Bundle args = new Bundle();
                args.putString("title", "您选择了分组");
                args.putString("msg", "您确定要将该患者列入“" + sickGroup.getGroupName() + "”分组？");
                args.putString("data", JsonUtils.toJson(sickGroup, false));
                ConfirmDialog.show(ActGroupManager.this, getSupportFragmentManager(), args, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm(String message, String messageData, String messageJson) {
                        Intent data = new Intent();
                        data.putExtra("groupJson", messageJson);
                        // The result is set before onBackPressed so that the launching screen gets
                        // it when this one finishes.
                        setResult(RESULT_OK, data);
                        onBackPressed();
                    }
                }, isResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    public final void loadArgs() {
        Bundle bundle = getLaunchBundle();
        // Without a launch bundle sickId stays null; with a bundle that lacks the key it becomes
        // "".
        if (bundle == null) {
            return;
        }
        sickId = bundle.getString("sickId", "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_manager);
        // Binding must come before initView and setupAdapter, which use the bound views.
        // setupAdapter must come before createLoader because the presenter callbacks write into
        // adapter.
        ButterKnife.bind(this);
        initView();
        loadArgs();
        setupAdapter();
        createLoader();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter built in createLoader.
        dataLoader.destroy();
    }


    public final void createLoader() {
        dataLoader = new SickGroupPresenter(this) {


            @Override
            public void onGroupsLoaded(int operationId, List<SickGroup> groups) {
                // Tag 12 is the refresh request. Its rows replace the list, and load-more, which
                // was turned off when the refresh began, is switched back on.
                if (operationId == 12) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    adapter.setItems(groups);
                } else if (operationId == 13) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    adapter.appendItems(groups);
                }
            }

            @Override
            public void onSubmitted(String groupId) {
                // The toast shows the id returned by the submission, and autoRefresh then reloads
                // from the first row so the new group appears.
                ToastUtil.showToast(ActGroupManager.this, groupId);
                refreshLayout.autoRefresh();
            }


            @Override
            public void onLoadFailed(int operationId) {
                // On failure the same gesture is re-enabled and the spinner stopped as on success,
                // but the current rows are left untouched.
                if (operationId == 12) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (operationId == 13) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        };
    }


    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A pull-down made while load-more is running is ended at once, so refresh and
            // load-more never run together.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            // Load-more stays disabled until the tag-12 result or failure comes back. dataLoader
            // is null if a refresh fires before createLoader has run.
            refreshLayout.setEnableLoadMore(false);
            if (dataLoader != null) {
                dataLoader.loadSickGroups(sickId, 1, 12);
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Mirrors the refresh guard; load-more asks from the row after the last one shown, and
            // its results are appended via operation 13.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }
            // Refresh is turned off for the duration. With 20 rows shown the request starts at 21,
            // and the tag-13 callback re-enables refresh.
            refreshLayout.setEnableRefresh(false);
            if (dataLoader != null) {
                dataLoader.loadSickGroups(sickId, adapter.getItemCount() + 1, 13);
            }
        }
    };

}
