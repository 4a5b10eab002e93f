/*
 * Shows one patient's evaluations, filtered by tab, in a pull-to-refresh list that also pages in
 * more rows. onCreate reads sickId and tabPos from the arguments and onViewCreated binds the
 * views. onActivityCreated builds the adapter and SickApi loader before onResume triggers an
 * automatic refresh. Refresh sends request code 85 and load-more sends 86, and the loader's
 * callbacks use that code to choose between replacing and appending rows and to pick which spinner
 * to stop. While one action is in flight the other is disabled, so the two never run together.
 */
package com.lannorex.android.healthdoctor.view2.manager.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluate;
import com.lannorex.android.healthdoctor.view2.manager.ActSickEvaluateChild;
import com.lannorex.android.healthdoctor.view2.manager.adapter.SickEvaluateAdapter;

import app.presenter.SickApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FrgSickEvaluate extends ModuleFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    //患者ID
    public String sickId;
    public int tabPos;//1，待完成，2，已完成
    public SickEvaluateAdapter adapter;
    public SickApi dataLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492998, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments sickId stays null and tabPos stays 0, and the loader is then sent an
        // empty status filter.
        final Bundle bundle = getArguments();
        if (null != bundle) {
            sickId = bundle.getString("sickId", "");
            tabPos = bundle.getInt("tabPos", 0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter and loader must exist before onResume's autoRefresh fires the refresh
        // listener, which skips loading while dataLoader is null.
        initAdapter();
        initDataLoader();
    }

    public final void initAdapter(){
        adapter = new SickEvaluateAdapter(new SickEvaluateAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(SickEvaluate scale) {
                // Tapping an evaluation opens the child screen and passes the record's id under
                // "scaleId".
                Bundle bundle = new Bundle();
                bundle.putString("scaleId", scale.getId());
                startModule(ActSickEvaluateChild.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initDataLoader(){
        dataLoader = new SickApi(getHostContext());
        dataLoader.setSickEvaluateListener(new SickApi.SickEvaluateListener() {
            @Override
            public void onSuccess(int what, List<SickEvaluate> items) {
                // A refresh result replaces the rows and re-enables the load-more that onRefresh
                // turned off. A load-more result appends and re-enables refresh. Any other code is
                // ignored.
                if (what == 85){
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setItems(items);
                } else if (what == 86){
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.appendItems(items);
                }
            }

            @Override
            public void onFailure(int what) {
                // A failure only stops the matching spinner and re-enables the other action,
                // leaving the rows shown as they were.
                if (what == 85){
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (what == 86){
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // If a load-more is already running, this refresh is ended at once so two requests
            // never overlap.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }

            if (null != dataLoader) {
                refreshLayout.setEnableLoadMore(false);
                String status = "";
                // tabPos 1 sends status "0" and tabPos 2 sends "1"; any other value sends an empty
                // status.
                if (tabPos == 1) status = "0";
                else if (tabPos == 2) status = "1";
                dataLoader.loadSickEvaluates(sickId, status, 1, 85);
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Mirrors the refresh guard: a load-more that starts during a refresh is finished
            // immediately.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }

            if (null != dataLoader) {
                refreshLayout.setEnableRefresh(false);
                String status = "";
                if (tabPos == 1) status = "0";
                else if (tabPos == 2) status = "1";
                // Refresh passes 1 as the third argument, while load-more passes the current row
                // count plus one, for example 21 when 20 rows are shown.
                dataLoader.loadSickEvaluates(sickId, status, adapter.getItemCount() + 1, 86);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded each time the fragment resumes, replacing whatever rows were
        // shown.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader's pending work is released with the view, since its callbacks touch
        // refreshLayout and adapter.
        if (null != dataLoader) dataLoader.clearDisposables();
    }
}
