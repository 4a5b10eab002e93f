/*
 * Shows a pull-to-refresh list of RezVisit rows that loads through a VisitPresenter and opens
 * ActVisitRecord for a tapped row. Widgets and listeners are bound in onViewCreated, and the
 * adapter and presenter are built in onActivityCreated, so both exist before onResume calls
 * autoRefresh. A pull calls loadVisitList with code 5 and a load-more calls it with 6. The
 * presenter's callbacks get the same code back and use it to choose between replacing and
 * appending rows and to pick which spinner to stop. While one request runs, the other gesture is
 * switched off, and it is only turned back on in the callback.
 */
package com.lannorex.android.healthdoctor.view2.main.child;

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
import com.lannorex.android.healthdoctor.model.bean.service.RezVisit;
import com.lannorex.android.healthdoctor.view2.main.adapter.RezVisitAdapter;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitRecord;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.presenter.VisitPresenter;

import java.util.List;

public class FrgOsVisit extends ModuleFragment {
    @BindView(R.id.rv_content_list)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_list_container)
    public SmartRefreshLayout refreshLayout;

    /**
     * Built in setupAdapter; the load-more listener reads its item count to choose where the next
     * request starts, so the rows held here drive paging.
     */
    public RezVisitAdapter adapter;

    /**
     * Null until setupLoader runs; both listeners check for null, so a gesture before
     * onActivityCreated sends no request.
     */
    public VisitPresenter loader;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_smart_refresh, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        setupLoader();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed together with the view, because its callbacks write to refreshLayout and
        // adapter, which belong to that view.
        if (this.loader != null)
            this.loader.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh animation, which fires refreshListener, so the list reloads from the
        // first row each time the fragment comes back to the front.
        this.refreshLayout.autoRefresh();
    }

    public final void setupAdapter() {
        this.adapter = new RezVisitAdapter(new RezVisitAdapter.VisitActionListener() {
            @Override
            public void onOrderDetailClick(RezVisit visit) {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", visit.getSickId());
                startModule(ActVisitRecord.class, bundle, false);
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void setupLoader() {
        this.loader = new VisitPresenter(getHostContext()) {
            @Override
            public void onListLoaded(int tab, List<RezVisit> dataList) {
                // Code 5 answers a refresh: load-more, which was switched off when the refresh
                // began, is turned back on, and the new rows replace the old list.
                if (tab == 5) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    adapter.setItems(dataList);
                } else if (tab == 6) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    adapter.addItems(dataList);
                }
            }

            @Override
            public void onListFailed(int tab) {
                // A failed request re-enables the other gesture and stops its spinner the same
                // way, but the rows already shown are kept.
                if (tab == 5) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (tab == 6) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        };
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout controller) {
            // If a load-more is still running, this refresh is ended at once so the two requests
            // never overlap.
            if (controller.isLoading()) {
                controller.finishRefresh();
                return;
            }
            // Load-more stays off until a callback with code 5 turns it back on.
            controller.setEnableLoadMore(false);
            if (loader != null)
                loader.loadVisitList(1, 5);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout controller) {
            // If a refresh is running, this load-more is ended at once instead of starting a
            // second request.
            if (controller.isRefreshing()) {
                controller.finishLoadMore();
                return;
            }
            controller.setEnableRefresh(false);
            // Asks for rows after the last one shown; for example, with 20 rows the first argument
            // is 21.
            if (loader != null)
                loader.loadVisitList(adapter.getItemCount() + 1, 6);
        }
    };
}
