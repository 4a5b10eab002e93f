/*
 * Lets the user pick one or several managers from a list that a presenter loads for a work type,
 * narrow it with a search box, and send the choice back to the caller as JSON. onCreate binds the
 * views first. initView then wires the search watcher and the refresh listener, and initArgs reads
 * the launch flags. initRecyclerView builds the adapter with the multi-select flag, and loadData
 * creates the presenter and its callback. Loading starts only through a refresh, which calls
 * presenter.loadManagers(workType); clearFirstLoad triggers that refresh automatically. Confirming
 * serializes the selection into the result intent and closes the screen.
 */
package com.lannorex.android.healthdoctor.view.option;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.R2;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;
import com.lannorex.android.healthdoctor.view.option.adapter.OptionManagerAdapter;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import app.presenter.OptionPresenter;
import app.im.session.UserSession;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActOptionManager extends ActBase {

    @BindView(R2.id.txv_title) public TextView txvTitle;
    @BindView(R2.id.imv_back) public ImageView imvBack;
    @BindView(R2.id.txv_head_right) public TextView txvHeadRight;
    @BindView(R2.id.edt_search) public EditText edtSearch;
    @BindView(R2.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout) public SmartRefreshLayout refreshLayout;

    /**
     * Holds the loaded items, the current selection and the search filter; created in
     * initRecyclerView.
     */
    public OptionManagerAdapter adapter;
    /**
     * Read from the "isMultiple" launch extra and false by default; it must be set before
     * initRecyclerView, which passes it to the adapter once.
     */
    public boolean multiple;
    public OptionPresenter presenter;
    /**
     * -1 means no work type was passed; initArgs then replaces it with the logged-in user's work
     * type.
     */
    public int workType = -1;

    /**
     * initArgs must run before initRecyclerView, or the adapter would get the default
     * single-select flag.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_option_manager);
        ButterKnife.bind(this);
        initView();
        initArgs();
        initRecyclerView();
        loadData();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in loadData, hence the null check.
        if (presenter != null) presenter.dispose();
    }

    public final void initView() {
        txvTitle.setText("");
        imvBack.setVisibility(View.VISIBLE);
        // Every text change re-runs the adapter filter.
        edtSearch.addTextChangedListener(searchWatcher);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void initRecyclerView() {
        adapter = new OptionManagerAdapter();
        adapter.setMultiSelect(multiple);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initArgs() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            multiple = bundle.getBoolean("isMultiple", false);
            workType = bundle.getInt("workType", -1);
        }
        // Fall back to the work type of the logged-in user
        if (workType == -1) workType = UserSession.getUserInfo(this).getWorkType();
        // The title is chosen for work types 1 to 4; any other value keeps the default title.
        String title = "";
        if (workType == 4) title = "";
        else if (workType == 3) title = "";
        else if (workType == 2) title = "";
        else if (workType == 1) title = "";
        txvTitle.setText(title);
    }

    @Override public void clearFirstLoad() {
        super.clearFirstLoad();
        // autoRefresh fires refreshListener, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @OnClick({R2.id.imv_back}) public void onReturnPage(View view) {
        // Returns early when ClickUtil rejects the click for the 1000 ms interval.
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        onBackPressed();
    }

    @OnClick(R2.id.button_confirm) public void confirmOption(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        String jsonResult;
        // In multi-select mode an empty list blocks confirming with a toast and keeps the screen
        // open.
        if (multiple) {
            // 多选，确定
            List<OptionManager> selectedResult = adapter.getSelectedItems();
            if (selectedResult.isEmpty()) {
                ToastUtil.showToast(this, "");
                return;
            }
            jsonResult = JsonUtils.toJson(selectedResult, false);
        } else {
            // In single-select mode null means nothing was chosen.
            OptionManager selectedResult = adapter.getSelectedItem();
            if (selectedResult == null) {
                ToastUtil.showToast(this, "");
                return;
            }
            jsonResult = JsonUtils.toJson(selectedResult, false);
        }
        // The caller receives a JSON string under "data": an array in multi-select mode, a single
        // object otherwise.
        Intent intent = new Intent();
        intent.putExtra("data", jsonResult);
        setResult(Activity.RESULT_OK, intent);
        // RESULT_OK is already set, so leaving through onBackPressed delivers the result.
        onBackPressed();
    }

    public final void loadData() {
        presenter = new OptionPresenter(this);
        // Both callbacks end the refresh spinner; only success replaces the adapter items, so a
        // failure keeps the old list.
        presenter.setManagerListener(new OptionPresenter.ManagerListener() {
            @Override public void onSuccess(List<OptionManager> result) {
                refreshLayout.finishRefresh();
                adapter.setItems(result);
            }

            @Override public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // If a load-more is in progress, the refresh ends at once and no second request
            // starts.
            if (refreshLayout.isLoading()) refreshLayout.finishRefresh();
            else {
                // Before loadData has run, presenter is null and a refresh loads nothing.
                if (presenter != null) presenter.loadManagers(workType);
            }
        }
    };

    // 搜索监听器
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole current text is passed, so each filter run starts from the full query.
            adapter.getFilter().filter(s);
        }

        @Override public void afterTextChanged(Editable s) {}
    };
}
