/*
 * Shows a list of ApptBean rows whose refresh and paging come from the FrgSmartRefresh base; it
 * loads through an ApptPresenter and opens ActWaitAppt with the tapped row as JSON. The adapter
 * and presenter are built in onActivityCreated, and each onResume reloads the list. A refresh
 * sends code 68 and a load-more sends 69. The result callback replaces or appends rows by that
 * code, then posts the code as a CodeHolder on the default EventBus, on success and on failure
 * alike.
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

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgSmartRefresh;
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;
import com.lannorex.android.healthdoctor.view2.main.adapter.WaitApptAdapter;
import com.lannorex.android.healthdoctor.view2.reserve.ActWaitAppt;

import app.health.holder.CodeHolder;
import app.presenter.ApptPresenter;
import e.h.a.a.json.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrgTodoAssist extends FrgSmartRefresh {
    @BindView(R.id.rv_content_list)
    public RecyclerView recyclerView;

    /**
     * Null until setupLoader runs; until then refreshData and loadMore send nothing.
     */
    public ApptPresenter loader;
    public WaitApptAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_todo_assist, container, false);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed with the view, because its callbacks write into the adapter.
        if (this.loader != null)
            this.loader.dispose();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (this.loader != null)
            loader.loadApptList(0, 1, 68);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Starts one past the rows already shown; for example, with 15 rows the second argument is
        // 16.
        if (this.loader != null)
            loader.loadApptList(0, adapter.getItemCount() + 1, 69);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public final void setupAdapter() {
        this.adapter = new WaitApptAdapter(new WaitApptAdapter.OnApptItemClickListener() {
            @Override
            public void onApptItemClick(ApptBean bean) {
                Bundle bundle = new Bundle();
                // The whole row goes out as JSON under the key data, so the next screen gets every
                // field and not only an id.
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
                if (tab == 68)
                    adapter.setData(dataList);
                else if (tab == 69)
                    adapter.appendData(dataList);

                // This class holds no refresh widget field, so posting the code is the only way it
                // signals that a request has ended.
                EventBus.getDefault().post(new CodeHolder(tab));
            }

            @Override
            public void onListFailed(int tab) {
                EventBus.getDefault().post(new CodeHolder(tab));
            }
        });
    }
}
