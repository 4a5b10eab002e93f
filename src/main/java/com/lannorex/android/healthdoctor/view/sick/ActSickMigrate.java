/*
 * Lets the user pick members and hand them over to another health manager. Members are fetched on
 * every resume and groups once on the first load; choosing a group from the dialog filters the
 * list by that group's name. Confirming with at least one member selected opens the manager
 * picker. Its result, together with the current selection, is posted as JSON through SickApi, and
 * on success the returned message is shown and the screen closes.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.option.ActOptionManager;
import com.lannorex.android.healthdoctor.view.sick.adapter.MigrateMemberAdapter;

import app.util.toast.ToastUtil;
import app.presenter.MemberPresenter;
import app.presenter.SickApi;
import app.presenter.SickGroupPresenter;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;
import e.h.a.a.json.JsonUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ActSickMigrate extends ActBase {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.btnOptionGroup)
    public TextView btnOptionGroup;
    @BindView(R.id.imvBack)
    public ImageView imvBack;

    public MigrateMemberAdapter migrateAdapter;
    public SickGroupPresenter groupPresenter;
    public MemberPresenter memberListener;
    /**
     * Items for the group dialog, refilled on each group load with a leading entry ahead of the
     * group names.
     */
    public List<String> groupNames = new ArrayList<>();

    public final void initView() {
        txvTitle.setText("");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setText("");
        txvHeadRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        // Groups are loaded only here, once the base class signals the first load, while members
        // reload in onResume.
        groupPresenter.loadSickGroups("", 1, 12);
    }

    public final void initRecyclerView() {
        migrateAdapter = new MigrateMemberAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(migrateAdapter);
    }

    public final void initPresenters() {
        groupPresenter = new SickGroupPresenter(this) {
            @Override
            public void onSubmitted(String msg) {

            }

            @Override
            public void onGroupsLoaded(int code, List<SickGroup> groups) {
                // Cleared first so a repeated load does not add the names twice; the code argument
                // is not checked, and a failed load leaves the previous list in place.
                groupNames.clear();
                groupNames.add("");
                for (SickGroup g : groups) {
                    groupNames.add(g.getGroupName());
                }
            }

            @Override
            public void onLoadFailed(int action) {

            }
        };
        memberListener = new MemberPresenter(this) {
            @Override
            public void onMembersLoaded(int action, List<MemberBean> data) {
                // Each result replaces the whole list, whatever the action.
                migrateAdapter.setMembers(data);
            }

            @Override
            public void onLoadFailed(int action) {

            }
        };
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_migrate);
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        initPresenters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the list is fetched again after coming back from
        // the manager picker as well.
        memberListener.fetchMembers(1, 2, 7, 100);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event
    ///////////////////////////////////////////////////////////////////////////
    @OnClick(R.id.imvBack)
    public void onReturnPage(View v) {
        onBackPressed();
    }

    @OnClick(R.id.txvHeadRight)
    public void confirmMigrateMember(View v) {
        // An empty id string means nothing is selected; the toast is shown and the picker is not
        // opened.
        String ids = migrateAdapter.getSelectedIds();
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showToast(this, "");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sickIds", ids);
        // Request code 101 is checked in onActivityResult to pick up the chosen manager.
        startModuleForResult(ActOptionManager.class, 101, bundle);
    }

    /**
     * 选中的健管师: 移交所选成员 (#46)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        // The chosen manager arrives as JSON text in the "data" extra and is parsed into an
        // OptionManager.
        OptionManager manager = JsonUtils.fromJson(data.getStringExtra("data"), OptionManager.class, false);
        JSONObject json = new JSONObject();
        try {
            json.put("userId", manager.getId());
            json.put("userName", manager.getUserName());
            // The ids are read from the adapter again rather than carried through the picker;
            // Android delivers this result before onResume, so they are read before the members
            // are fetched again.
            json.put("sickIds", migrateAdapter.getSelectedIds());
        } catch (JSONException e) {
            // If a field cannot be put into the JSON, nothing is submitted and the screen stays
            // open.
            return;
        }
        SickApi sickApi = new SickApi(this);
        // Only success is handled here: the returned message is shown and the screen closes.
        sickApi.setResultListener(new SickApi.ResultListener() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showToast(ActSickMigrate.this, message);
                finish();
            }
        });
        sickApi.submitArchive(json.toString());
    }

    @OnClick(R.id.cardOptionGroup)
    public void optionGroup(View v) {
        // The dialog is given the current group names; picking one shows it on the button and
        // filters the list by that text.
        OptionDialog.show(this, getSupportFragmentManager(), isPageResumed(),
                groupNames, new OptionDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(OptionDialog picker, String content) {
                        btnOptionGroup.setText(content);
                        migrateAdapter.getFilter().filter(content);
                        // The picker's items are reset to the full group name list after each
                        // pick.
                        picker.setItems(groupNames);
                    }
                }, v);
    }

    @OnClick(R.id.btnSelectAll)
    public void selectedAll(View v) {
        // Changes the selection only; nothing is submitted until the header confirm is tapped.
        migrateAdapter.selectAll();
    }

    @OnClick(R.id.btnReverse1)
    public void reverseSelected(View v) {
        // Flips each member's selection in the adapter; like select-all, it submits nothing.
        migrateAdapter.invertSelection();
    }
}
