/*
 * Shows a pull-to-refresh list of ApptBean rows that loads through an ApptPresenter and opens
 * ActWaitAppt with the tapped row as JSON. Widgets and listeners are bound in onViewCreated, and
 * the adapter and presenter are built in onActivityCreated, so both exist before onResume calls
 * autoRefresh. A pull requests code 68 and a load-more requests 69. The presenter's callbacks use
 * that code to replace or append rows and to stop the matching spinner. Each gesture disables the
 * other while its request runs, and the callback turns it back on.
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
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.view2.main.adapter.WaitApptAdapter;
import com.lannorex.android.healthdoctor.view2.reserve.ActWaitAppt;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.presenter.ApptPresenter;
import e.h.a.a.json.JsonUtils;

import java.util.List;

public class FrgWaitAppt extends ModuleFragment {
    @BindView(R.id.rv_content_list)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_list_container)
    public SmartRefreshLayout refreshLayout;

    /**
     * Null until setupLoader runs; both listeners check for null, so a gesture before then sends
     * no request.
     */
    public ApptPresenter loader;
    public WaitApptAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_smart_refresh_dis, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Both gestures start enabled; after that, each listener switches the other off until its
        // reply comes back.
        this.refreshLayout.setEnableRefresh(true);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshListener(refreshListener);
        this.refreshLayout.setOnLoadMoreListener(loadMoreListener);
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
        // Disposed with the view, because its callbacks touch refreshLayout and adapter, which
        // belong to that view.
        if (this.loader != null)
            this.loader.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh animation, which fires refreshListener and reloads the list from the
        // first row on every resume.
        this.refreshLayout.autoRefresh();
    }

    public final void setupAdapter() {
        this.adapter = new WaitApptAdapter(new WaitApptAdapter.OnApptItemClickListener() {
            @Override
            public void onApptItemClick(ApptBean bean) {
                Bundle bundle = new Bundle();
                // The whole row goes out as JSON under the key data, so the next screen gets every
                // field.
                bundle.putString("data", JsonUtils.toJson(bean, false));
                startModule(ActWaitAppt.class, bundle, false);
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void setupLoader() {
        this.loader = new ApptPresenter(getHostContext());
        this.loader.setListListener(new ApptPresenter.ListListener() {
            @Override
            public void onListLoaded(int tab, List<ApptBean> dataList) {
                // Code 68 answers a refresh: load-more, switched off when the refresh began, is
                // turned back on, and the rows replace the list.
                if (tab == 68) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    adapter.setData(dataList);
                } else if (tab == 69) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    adapter.appendData(dataList);
                }
            }

            @Override
            public void onListFailed(int tab) {
                // A failure restores the other gesture and stops the spinner the same way, but
                // keeps the rows already shown.
                if (tab == 68) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (tab == 69) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout controller) {
            // A refresh that starts while a load-more is running is ended at once so the two
            // requests never overlap.
            if (controller.isLoading()) {
                controller.finishRefresh();
                return;
            }
            controller.setEnableLoadMore(false);
            if (loader != null)
                loader.loadApptList(0, 1, 68);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout controller) {
            // A load-more that starts during a refresh is ended at once instead of sending a
            // second request.
            if (controller.isRefreshing()) {
                controller.finishLoadMore();
                return;
            }
            controller.setEnableRefresh(false);
            // Asks for rows after the last one shown; for example, with 20 rows the second
            // argument is 21.
            if (loader != null)
                loader.loadApptList(0, adapter.getItemCount() + 1, 69);
        }
    };
}
