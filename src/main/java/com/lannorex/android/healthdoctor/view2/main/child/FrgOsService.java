/*
 * Shows a list of home-service orders whose rows are built inside the fragment rather than
 * fetched. Once the activity exists, initAdapter sets up the list and loadData fills it with two
 * entries. Tapping order on an entry with status 1 opens the service sign-in screen. No refresh or
 * load-more listener is attached, so the rows stay as loaded.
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
import com.lannorex.android.healthdoctor.model.bean.service.RezService;
import com.lannorex.android.healthdoctor.view.service.ActServiceSignIn;
import com.lannorex.android.healthdoctor.view2.main.adapter.RezServiceAdapter;

import app.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FrgOsService extends ModuleFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public RezServiceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup	container, Bundle savedInstanceState) {
        return inflater.inflate(2131492993, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run first, because loadData writes into the adapter it creates.
        initAdapter();
        loadData();
    }

    public final void initAdapter() {
        adapter = new RezServiceAdapter(new RezServiceAdapter.ServiceActionListener() {
            @Override
            public void onOrderClick(RezService service) {
                // Only status 1 opens ActServiceSignIn, passing no bundle; a tap on any other
                // status does nothing.
                if (service.getStatus() == 1) {
                    FrgOsService.this.startModule(ActServiceSignIn.class, null, false);
                }
            }

            @Override
            public void onDetailClick(RezService service) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    // fills the list with sample entries
    public void loadData() {
        List<RezService> list = new ArrayList<>();
        // Builds two entries: i=0 gets status 1 and so opens sign-in, i=1 gets status 0 and does
        // not.
        for (int i = 0; i < 2; i++) {
            RezService service = new RezService();
            service.setName("张三" + i);
            service.setAge(10 + i);
            service.setSex(i == 0 ? "女" : "男");
            service.setDisease("高血压");
            service.setAddress("11路公共汽车旁边做附耳吃");
            service.setPhone("1550000000" + i);
            service.setmService("PICC护理");
            // Each entry's time is the current time rendered with DateUtil's format code 6.
            service.setDateTime(DateUtil.formatNow(6));
            service.setStatus(i % 2 == 0 ? 1 : 0);
            list.add(service);
        }
        adapter.setItems(list);
    }
}
