/*
 * Shows a paged list of appointments with pull-to-refresh and load-more. Each resume triggers a
 * refresh; the refresh listener asks the presenter for the list from the start, and the load-more
 * listener asks for rows after those already shown. The presenter answers through one listener
 * that tells the two requests apart by mode, replacing rows on a refresh and appending them on a
 * load-more. Starting one gesture disables the other, and both the success and failure callbacks
 * turn it back on. Tapping a row opens the receipt screen with the bean serialized as JSON.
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
import com.lannorex.android.healthdoctor.view2.main.adapter.ApptVAdapter;
import com.lannorex.android.healthdoctor.view2.reserve.ActApptReceipt;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import e.h.a.a.json.JsonUtils;
import app.presenter.ApptPresenter;

import java.util.List;

public class FrgApptV extends ModuleFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Built in initPresenter after the adapter, since its callbacks write into the adapter;
     * disposed with the view.
     */
    public ApptPresenter presenter;
    public ApptVAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492987, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);//刷新回调
        refreshLayout.setOnLoadMoreListener(loadMoreListener);//加载更多回调
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires refreshListener, so the list reloads from the first row whenever the fragment
        // resumes.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.dispose();
    }

    public final void initAdapter() {
        adapter = new ApptVAdapter(new ApptVAdapter.ApptClickListener() {
            @Override
            public void onItemSelected(ApptBean bean) {
                Bundle bundle = new Bundle();
                // The bean is handed to ActApptReceipt as a JSON string under the key data.
                bundle.putString("data", JsonUtils.toJson(bean, false));
                FrgApptV.this.startModule(ActApptReceipt.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new ApptPresenter(getHostContext());
        // mode 68 answers a refresh, mode 69 a load-more request
        presenter.setListListener(new ApptPresenter.ListListener() {
            @Override
            public void onListLoaded(int mode, List<ApptBean> list) {
                if (mode == 68) {
                    // Turns load-more back on, which onRefresh switched off; the new list replaces
                    // all rows.
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    adapter.setItems(list);
                } else if (mode == 69) {
                    // Turns refresh back on, which onLoadMore switched off; the new rows are
                    // appended.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    adapter.appendItems(list);
                }
            }

            @Override
            public void onListFailed(int mode) {
                // On failure only the gestures and spinners are restored and the shown rows stay
                // as they were; a mode other than 68 or 69 changes nothing.
                if (mode == 68) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (mode == 69) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout handle) {
            // If a load-more is running, this refresh is ended at once so the two requests never
            // overlap.
            if (handle.isLoading()) {
                handle.finishRefresh();
                return;
            }
            handle.setEnableLoadMore(false);
            // Starts from 1 with mode 68; the first argument 2 is the same in both requests.
            if (presenter != null)
                presenter.loadApptList(2, 1, 68);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout handle) {
            // Mirrors onRefresh: a running refresh ends this load-more at once.
            if (handle.isRefreshing()) {
                handle.finishLoadMore();
                return;
            }
            handle.setEnableRefresh(false);
            // The start is one past the rows already shown, for example 20 rows gives 21, tagged
            // with mode 69.
            if (presenter != null)
                presenter.loadApptList(2,
                        adapter.getItemCount() + 1, 69);
        }
    };
}
