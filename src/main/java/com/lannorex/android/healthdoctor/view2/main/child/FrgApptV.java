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

import e.g.a.b.c.a.f_2;
import e.g.a.b.c.c.e_2;
import e.g.a.b.c.c.g_2;
import e.h.a.a.json.JsonUtils;
import app.presenter.ApptPresenter;

import java.util.List;

/**
 * Paged appointment list. A refresh replaces the rows and a load-more appends to them.
 */
public class FrgApptV extends ModuleFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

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
        refreshLayout.a(true);
        refreshLayout.b(true);
        refreshLayout.a(refreshListener);//刷新回调
        refreshLayout.a(loadMoreListener);//加载更多回调
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created before the presenter because the list callbacks write into it.
        initAdapter();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.f();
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
                // The bean travels as JSON under "data", and the receipt screen must parse it
                // back.
                bundle.putString("data", JsonUtils.toJson2(bean, false));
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
                // Results for any other mode are ignored.
                if (mode == 68) {
                    refreshLayout.b(true);
                    refreshLayout.d();
                    adapter.setItems(list);
                } else if (mode == 69) {
                    refreshLayout.a(true);
                    refreshLayout.a();
                    adapter.appendItems(list);
                }
            }

            @Override
            public void onListFailed(int mode) {
                if (mode == 68) {
                    refreshLayout.b(true);
                    refreshLayout.d();
                } else if (mode == 69) {
                    refreshLayout.a(true);
                    refreshLayout.a();
                }
            }
        });
    }

    public g_2 refreshListener = new g_2() {
        @Override
        public void a(@NonNull f_2 handle) {
            if (handle.c()) {
                handle.d();
                return;
            }
            handle.b(false);
            // The listener is attached in onViewCreated, before onActivityCreated creates the
            // presenter, so an early trigger would find presenter null.
            if (presenter != null)
                presenter.loadApptList(2, 1, 68);
        }
    };

    public e_2 loadMoreListener = new e_2() {
        @Override
        public void b(@NonNull f_2 handle) {
            if (handle.b()) {
                handle.a();
                return;
            }
            handle.a(false);
            if (presenter != null)
                presenter.loadApptList(2,
                        adapter.getItemCount() + 1, 69);
        }
    };
}
