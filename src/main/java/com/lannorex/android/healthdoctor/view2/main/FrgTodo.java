/*
 * onViewCreated wires the shared refresh layout, the presenter and the EventBus subscription
 * before calling super, which selects the first tab and creates its list. A pull or a load-more is
 * forwarded to the list shown now, and the spinner keeps going until that list's CodeHolder event
 * ends it. Badge counts come from the presenter on every resume and every pull.
 */
package com.lannorex.android.healthdoctor.view2.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgSmartRefresh;
import com.lannorex.android.healthdoctor.model.bean.service.TodoBean;
import com.lannorex.android.healthdoctor.view2.main.child.FrgTodoAssist;
import com.lannorex.android.healthdoctor.view2.main.child.FrgTodoSite;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.health.holder.CodeHolder;
import app.presenter.TodoPresenter;

/**
 * To-do tab of the main screen (tab 0): on-site services (FrgTodoSite) and appointment requests
 * (FrgTodoAssist) under one pull-to-refresh layout, their tabs badged with the counts of
 * TodoPresenter.loadTodo. The shown list loads the first page on refresh and the next on
 * load-more, and reports the end with a CodeHolder: 3 and 68 a first page, 4 and 69 a next one.
 */
public class FrgTodo extends FrgMainTabs {
    /**
     * This order fixes the badge positions used in onTodoLoaded and the pages built by newChild.
     */
    public static final String[] TITLES = {"上门服务", "协助预约"};

    /**
     * One layout wraps both lists, so its refresh and load-more always act on whichever list is
     * shown.
     */
    public SmartRefreshLayout refreshLayout;
    public TodoPresenter presenter;

    @Override
    public int layoutId() {
        return R.layout.m_main_frg_0;
    }

    @Override
    public String[] titles() {
        return TITLES;
    }

    @Override
    public Fragment newChild(int position) {
        return position == 0 ? new FrgTodoSite() : new FrgTodoAssist();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        presenter = new TodoPresenter(getHostContext());
        presenter.setTodoListener(new TodoPresenter.TodoListener() {
            @Override
            public void onTodoLoaded(TodoBean bean) {
                setBadge(0, bean.getVisitService());
                setBadge(1, bean.getAppointment());
            }

            @Override
            public void onTodoFailed() {
            }
        });
        // Registered here and unregistered in onDestroyView, so each created view subscribes once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lists reload themselves when they resume; the counts follow them.
        presenter.loadTodo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Disposed together with the view; the next onViewCreated builds a new presenter.
        presenter.dispose();
    }

    public void setBadge(int position, int count) {
        BadgeDrawable badge = tabLayout.getTabAt(position).getOrCreateBadge();
        badge.setNumber(count);
        // A count of 0 or less hides the badge; a count of 3 shows the number 3.
        badge.setVisible(count > 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListLoaded(CodeHolder holder) {
        int code = holder.getCode();
        // Delivered on the main thread for every CodeHolder posted anywhere; codes other than
        // these four leave the spinners as they are.
        if (code == 3 || code == 68) {
            refreshLayout.finishRefresh();
        } else if (code == 4 || code == 69) {
            refreshLayout.finishLoadMore();
        }
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout layout) {
            // The badges reload alongside the list; both children must extend FrgSmartRefresh, or
            // the cast of currentChild below throws.
            presenter.loadTodo();
            ((FrgSmartRefresh) currentChild()).refreshData();
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout layout) {
            ((FrgSmartRefresh) currentChild()).loadMore();
        }
    };
}
