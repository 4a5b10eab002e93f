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

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgSmartRefresh;
import com.lannorex.android.healthdoctor.model.bean.service.OnSiteBean;
import com.lannorex.android.healthdoctor.view2.main.adapter.OnSiteAdapter;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitRecord;

import app.health.holder.CodeHolder;
import app.presenter.TodoPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrgTodoSite extends FrgSmartRefresh {
    @BindView(R.id.rv_content_list)
    public RecyclerView recyclerView;

    /**
     * Null until setupLoader runs, so a refresh or load-more before then is skipped.
     */
    public TodoPresenter loader;
    public OnSiteAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_todo_site, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        setupLoader();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (loader != null)
            loader.loadOnSite(1, 3);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        if (loader != null)
            loader.loadOnSite(this.adapter.getItemCount() + 1, 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first row on every resume, so rows appended by an earlier load-more are
        // replaced once the reply arrives.
        refreshData();
    }

    public final void setupAdapter() {
        this.adapter = new OnSiteAdapter(new OnSiteAdapter.OnSiteClickListener() {
            @Override
            public void onItemSelected(OnSiteBean o) {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", o.getSickId());
                startModule(ActVisitRecord.class, bundle, false);
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void setupLoader() {
        this.loader = new TodoPresenter(getHostContext());
        this.loader.setOnSiteListener(new TodoPresenter.OnSiteListener() {
            @Override
            public void onSiteLoaded(int tab, List<OnSiteBean> dataList) {
                // Code 3 replaces the list and code 4 appends to it; any other code changes no
                // rows but is still posted below.
                if (tab == 3)
                    adapter.setItems(dataList);
                else if (tab == 4)
                    adapter.appendItems(dataList);

                EventBus.getDefault().post(new CodeHolder(tab));
            }

            @Override
            public void onSiteFailed(int tab) {
                // A failure leaves the rows as they are but still posts the code, so listeners
                // learn that the request ended.
                EventBus.getDefault().post(new CodeHolder(tab));
            }
        });
    }
}
