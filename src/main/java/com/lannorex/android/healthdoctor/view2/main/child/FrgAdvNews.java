/*
 * Shows the doctor's consultation list and keeps it current. After the view is bound the fragment
 * registers for EventBus events; once the activity exists it builds the adapter and then the
 * presenter, whose callbacks write into that adapter. Each resume triggers a refresh that asks the
 * presenter for the full list, and onSickList replaces the rows and stops the spinner. Events
 * naming a patient make the presenter fetch that one entry, which onSickDetail adds, while
 * conversation callbacks update rows in place. Tapping a row opens the advisory chat screen with
 * the row's ids in a bundle.
 */
package com.lannorex.android.healthdoctor.view2.main.child;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lannorex.android.healthdoctor.basic.im.view.ActAdvisoryIm;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvSick;
import com.lannorex.android.healthdoctor.view.own.adapter.AdvNewsAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.utils.DateUtil;
import app.chat.model.NamedString;
import app.chat.model.TextValue;
import app.presenter.ConsultPresenter;

import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrgAdvNews extends ModuleFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initPresenter and destroyed in onDestroyView; null before onActivityCreated,
     * which both event handlers check for.
     */
    public ConsultPresenter presenter;
    public AdvNewsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492985, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);//刷新回调
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the presenter, because every presenter callback writes
        // into it.
        initAdapter();
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.destroy();
        if (adapter != null) adapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh shows the spinner and fires refreshListener, so the list reloads each time
        // the fragment returns to the foreground.
        refreshLayout.autoRefresh();
    }

    public final void initAdapter() {
        adapter = new AdvNewsAdapter(new AdvNewsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(AdvSick advSick) {
                Bundle bundle = new Bundle();
                bundle.putString("advId", advSick.getId());
                bundle.putString("memberId", advSick.getMemberId());
                bundle.putString("targetId", advSick.getSickId());
                bundle.putString("targetName", advSick.getSickName());
                bundle.putString("question", advSick.getQuestion());
                bundle.putString("orgId", advSick.getOrgId());
                // A missing create time is passed as 0 rather than parsed; otherwise the string is
                // parsed with DateUtil and sent as epoch milliseconds.
                if (TextUtils.isEmpty(advSick.getCreateTime())) {
                    bundle.putLong("createTime", 0L);
                } else {
                    bundle.putLong("createTime",
                            DateUtil.parseCalendar(advSick.getCreateTime()).getTimeInMillis());
                }
                FrgAdvNews.this.startModule(ActAdvisoryIm.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new ConsultPresenter(getHostContext());
        presenter.setConsultListener(new ConsultPresenter.ConsultCallback() {
            @Override
            public void onSickDetail(AdvSick sick) {
                // A single fetched entry is added to the rows, not swapped in for the whole list.
                adapter.addItem(sick);
            }

            @Override
            public void onSickList(List<AdvSick> data) {
                // Stops the spinner started by autoRefresh before the rows are replaced.
                refreshLayout.finishRefresh();
                adapter.setItems(data);
            }

            @Override
            public void onConversation(Conversation conv) {
                // Conversation updates go straight to the adapter without reloading the list.
                adapter.updateConversation(conv);
            }

            @Override
            public void onConversationList(List<Conversation> data) {
                adapter.updateConversations(data);
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout handle) {
            // A refresh that starts while load-more is running is ended at once, so the two never
            // overlap.
            if (handle.isLoading()) {
                handle.finishRefresh();
                return;
            }
            // Load-more is turned off for the length of the refresh.
            handle.setEnableLoadMore(false);
            presenter.loadSickList();
        }
    };

    /**
     * ASYNC delivery runs this on an EventBus background thread, neither the posting thread nor
     * the main thread, so the handler only asks the presenter to load and leaves view changes to
     * the presenter's callbacks.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetLatestConv(TextValue event) {
        if (presenter != null) {
            // The event text is used as the id of the entry to load.
            presenter.loadSickDetail(event.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetUnReadChange(NamedString event) {
        // Events with an empty or null name are ignored; otherwise the name is the id of the entry
        // to load.
        if (presenter != null && !TextUtils.isEmpty(event.getName())) {
            presenter.loadSickDetail(event.getName());
        }
    }
}
