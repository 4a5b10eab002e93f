/*
 * Lets the user pick diseases from a paged, searchable list and returns the checked ones as JSON
 * to the calling screen. onCreate binds the views and attaches the refresh, load-more, tab and
 * search listeners. It then builds the adapter, marks as checked the diseases passed in the launch
 * bundle, and only then creates the OptionPresenter. Every request goes through
 * loader.loadDiseases with the search text, a page number and a code, and the one DiseaseListener
 * routes each answer by that code: 49 replaces the adapter's list and 50 appends to it. Refresh
 * and load-more switch each other off while a request is pending, and the callback turns the other
 * one back on after success or failure.
 */
package com.lannorex.android.healthdoctor.view.option;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;
import com.lannorex.android.healthdoctor.view.option.adapter.OptionDiseaseAdapter;

import app.presenter.OptionPresenter;
import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;

import java.lang.reflect.Type;
import java.util.List;

public class ActOptionDisease extends ActBase {

    @BindView(R.id.constraint_area)
    public CardView circleView;
    // 中-布局标题
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    // 左-回退主页面
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.rcv_list)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.imv_more)
    public ImageView imvMore;
    @BindView(R.id.txv_dept_name1)
    public TextView txvDeptName1;
    @BindView(R.id.txv_dept_name)
    public TextView txvDeptName;
    @BindView(R.id.txv_type_name1)
    public TextView txvTypeName1;
    @BindView(R.id.txv_type_name)
    public TextView txvTypeName;
    @BindView(R.id.lil_filter)
    public ConstraintLayout lilFilter;
    @BindView(R.id.group_type)
    public Group groupType;


    public OptionDiseaseAdapter adapter;
    public OptionPresenter loader;

    // 监听搜索框输入变化
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            loader.loadDiseases(s.toString(), 1, 49);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // If a load-more is still running, the refresh gesture is closed at once so a refresh
            // does not start on top of it.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }

            // loader is created at the end of onCreate, so a refresh fired before that does
            // nothing. Load-more stays off until the code-49 callback turns it back on.
            if (loader != null) {
                refreshLayout.setEnableLoadMore(false);

                String codeOrName = edtSearch.getText().toString();
                loader.loadDiseases(codeOrName, 1, 49);
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Mirrors the refresh guard: a pull-up that arrives during a refresh is ended
            // immediately.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }

            if (loader != null) {
                // Refresh stays off until the code-50 callback re-enables it, whether the request
                // succeeded or failed.
                refreshLayout.setEnableRefresh(false);

                String codeOrName = edtSearch.getText().toString();
                // The next page is the adapter's getDiseaseCount() plus one, so a count of 2
                // requests page 3. The current search text is sent again so the appended page
                // belongs to the same query.
                int pageNumber = adapter.getDiseaseCount() + 1;
                loader.loadDiseases(codeOrName, pageNumber, 50);
            }
        }
    };


    // 监听 TabLayout 的 Tab 切换变化
    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab 0 shows the search box and tab 1 shows the type filter group; any other position
            // hides both.
            int position = tab.getPosition();
            edtSearch.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            groupType.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Back arrow: it acts only when ClickUtil.isValidClick(view, 1000) returns true, which comes
     * on top of the binding's own debouncing.
     */
    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        if (ClickUtil.isValidClick(view, 1000)) {
            onBackPressed();
        }
    }

    /**
     * Sends the checked diseases back as a JSON array under the key "data". setResult runs before
     * onBackPressed so the result is set before the screen closes.
     */
    @OnClick(R.id.btn_bind)
    public void bindDisease(View view) {
        if (ClickUtil.isValidClick(view, 1000)) {
            List<SickDisease> list = adapter.getCheckedDiseases();
            Intent data = new Intent();
            data.putExtra("data", JsonUtils.toJson(list, false));
            setResult(RESULT_OK, data);
            onBackPressed();
        }
    }


    /**
     * Turns on both pull gestures and attaches every listener. The refresh and load-more listeners
     * check loader for null because loader is created later in onCreate.
     */
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        tabLayout.addOnTabSelectedListener(tabListener);

        edtSearch.addTextChangedListener(searchWatcher);
    }

    /**
     * Adds two tabs, matching the two positions that onTabSelected handles.
     */
    public final void initTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
    }

    public final void initAdapter() {
        adapter = new OptionDiseaseAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the diseases chosen earlier from "diseaseJson", falling back to an empty JSON array,
     * and marks them checked. It uses the adapter, so initAdapter must run first. The TypeToken
     * keeps the List<SickDisease> element type, which erasure would otherwise hide from Gson.
     */
    public final void initData() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            String diseaseJson = bundle.getString("diseaseJson", "[]");
            Type type = new TypeToken<List<SickDisease>>() {
            }.getType();
            List<SickDisease> list = (List<SickDisease>) JsonUtils.fromJson(diseaseJson, type, false);
            adapter.addCheckedDiseases(list);
        }
    }

    /**
     * ButterKnife.bind must follow setContentView so the views exist. The order of the init calls
     * matters because initData needs the adapter and the listeners need the loader.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_option_disease);
        ButterKnife.bind(this);

        initView();
        initTabs();
        initAdapter();
        initData();
        initLoader();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter through dispose. loader is still null if onCreate never reached
        // initLoader.
        super.onDestroy();
        if (loader != null) {
            loader.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs refreshListener, so every resume, including the first, reloads page 1
        // with the current search text.
        refreshLayout.autoRefresh();
    }

    public final void initLoader() {
        loader = new OptionPresenter(this);
        // 49：刷新首页，50：加载更多
        loader.setDiseaseListener(new OptionPresenter.DiseaseListener() {
            // Code 49 answers a refresh: load-more is re-enabled, the spinner stops and the list
            // is replaced. Code 50 answers a load-more: refresh is re-enabled and the page is
            // appended. Any other code is ignored.
            @Override
            public void onSuccess(int method, List<SickDisease> list) {
                if (method == 49) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    adapter.setDiseases(list);
                } else if (method == 50) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    adapter.appendDiseases(list);
                }
            }

            @Override
            public void onFailure(int method) {
                // A failure only restores the gesture that was switched off and closes its
                // spinner; the list keeps what it already showed.
                if (method == 49) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (method == 50) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

}
