/*
 * Shows the list of appointments waiting to be received, with pull-to-refresh and load-more, and
 * opens ActWaitReceipt with the tapped item as JSON. Views are bound in onViewCreated, but the
 * adapter and ApptPresenter are built later in onActivityCreated, so the gesture listeners check
 * for a null loader. Every onResume starts a refresh through the refresh listener. Refresh and
 * load-more each disable the other gesture while a request runs and tag the request with code 68
 * or 69. The presenter's list callback uses that code to re-enable the other gesture, stop the
 * right animation, and either replace or append items.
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
import com.lannorex.android.healthdoctor.view2.main.adapter.WaitReceiptAdapter;
import com.lannorex.android.healthdoctor.view2.reserve.ActWaitReceipt;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import e.h.a.a.json.JsonUtils;
import app.presenter.ApptPresenter;

import java.util.List;

/**
 *     等待接诊Fragment
 */
public class FrgWaitReceipt extends ModuleFragment{
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public WaitReceiptAdapter adapter;
    /**
     * Created in onActivityCreated and disposed in onDestroyView; it is null before that, which
     * both gesture listeners check.
     */
    public ApptPresenter loader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_wait_receipt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The two listener fields are set by field initializers when the fragment is constructed,
        // so they are already non-null here.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        initLoader();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loader != null)
            loader.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        //自动刷新
        refreshLayout.autoRefresh();
    }

    //下拉刷新监听
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // If a load-more is still running, the refresh animation is ended at once and no
            // second request is started.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            } else {
                // Load-more stays disabled until onListLoaded or onListFailed with code 68
                // re-enables it.
                refreshLayout.setEnableLoadMore(false);
                if (loader != null) {
                    //加载最新的列表
                    loader.loadApptList(1, 1, 68);
                }
            }
        }
    };

    //上拉加载监听
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // If a refresh is running, the load-more animation is ended at once and no request is
            // made.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
            } else {
                // Refresh stays off until the code-69 callback, on success or failure, turns it
                // back on.
                refreshLayout.setEnableRefresh(false);
                if (loader != null) {
                    // The second argument continues after the items already shown: with 20 items
                    // loaded it is 21. Code 69 makes the result append.
                    loader.loadApptList(1, adapter.getItemCount() + 1, 69);
                }
            }
        }
    };

    public final void initRecyclerView() {
        adapter = new WaitReceiptAdapter(new WaitReceiptAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(ApptBean data) {
                Bundle bundle = new Bundle();
                // The item is passed as JSON under the key "data", which the receiving screen has
                // to read under the same key.
                bundle.putString("data", JsonUtils.toJson(data, false));
                startModule(ActWaitReceipt.class, bundle, false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initLoader() {
        loader = new ApptPresenter(getHostContext());
        loader.setListListener(new ApptPresenter.ListListener() {
            @Override
            public void onListLoaded(int requestCode, List<ApptBean> data) {
                // Only codes 68 and 69 are handled; a result with any other code leaves the list
                // and both gestures as they are.
                if (requestCode == 68) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    adapter.setItems(data);
                } else if (requestCode == 69) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    adapter.appendItems(data);
                }
            }

            @Override
            public void onListFailed(int requestCode) {
                // On failure the list is left unchanged, but the disabled gesture is re-enabled
                // and the animation stopped so the user can try again.
                if (requestCode == 68) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                }  else if (requestCode == 69) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

}
