/*
 * Shows one patient's consultation records in a list that supports pull-to-refresh, load-more and
 * text filtering, and opens a detail screen when a record is tapped. onCreate reads sickId,
 * onViewCreated binds views and wires listeners, and onActivityCreated builds the adapter and the
 * presenter. onResume starts a refresh, which asks the presenter for the first page under request
 * code 34, while load-more asks for the next records under code 35. Results come back through one
 * listener that replaces the list for code 34 and appends to it for code 35. Refresh and load-more
 * each disable the other until their answer arrives.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.AdvRecord;
import com.lannorex.android.healthdoctor.view.sick.ActSickAdvDetail;
import com.lannorex.android.healthdoctor.view.sick.adapter.AdvRecordAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.presenter.SickDetailPresenter;
import app.utils.DateUtil;

import java.util.List;

/**
 * 病人记录列表，支持搜索过滤与分页加载
 */
public class FrgAdvRecord extends ModuleFragment {

    @BindView(R.id.viewBgEdt)
    public View viewBgEdt;
    @BindView(R.id.edtNameSearch)
    public EditText edtNameSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initDataLoader, so it stays null until onActivityCreated has run; both scroll
     * listeners check for that before sending a request.
     */
    public SickDetailPresenter dataLoader;

    public AdvRecordAdapter advRecordAdapter;
    public String sickId;

    public final void initAdapter(){
        advRecordAdapter = new AdvRecordAdapter(new AdvRecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(AdvRecord advRecord) {
                // The chat of this consultation: the patient's conversation from its creation on.
                Bundle bundle = new Bundle();
                // The extras are read by ActSickAdvDetail; the patient's id and name become the
                // chat target.
                bundle.putString("targetId", advRecord.getSickId());
                bundle.putString("targetName", advRecord.getSickName());
                bundle.putString("question", advRecord.getQuestion());
                if (!TextUtils.isEmpty(advRecord.getCreateTime())) {
                    // Sent as epoch milliseconds parsed by DateUtil.parseCalendar, and left out
                    // entirely when the record has no create time.
                    bundle.putLong("createTime", DateUtil.parseCalendar(advRecord.getCreateTime()).getTimeInMillis());
                }
                startModule(ActSickAdvDetail.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(advRecordAdapter);
        // Runs last so the presenter exists before onResume triggers the first refresh.
        initDataLoader();
    }

    public final void initDataLoader(){
        dataLoader = new SickDetailPresenter(getHostContext());
        dataLoader.setAdvListener(new SickDetailPresenter.AdvRecordListener() {
            @Override
            public void onPageLoaded(int requestCode, List<AdvRecord> data) {
                // 34 and 35 are the codes the refresh and load-more listeners pass to
                // loadAdvRecords, so they tell a replacing first page apart from an appended next
                // page.
                if(requestCode == 34){
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    advRecordAdapter.setRecords(data);
                }else if(requestCode == 35){
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    advRecordAdapter.addRecords(data);
                }
            }

            @Override
            public void onPageError(int requestCode) {
                // A failure makes the same calls as a success, so the disabled load-more or refresh
                // set before a request is always enabled again, and the list is kept as it was.
                if(requestCode == 34){
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                }else if(requestCode == 35){
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // While loading more, no request is sent and the refresh just finishes.
            if(refreshLayout.isLoading()){
                refreshLayout.finishRefresh();
                return;
            }
            // Paired with setEnableLoadMore(true) in the code-34 branches of both callbacks.
            refreshLayout.setEnableLoadMore(false);
            if(dataLoader != null){
                dataLoader.loadAdvRecords(sickId, 1, 34);
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Mirrors the refresh listener: while a refresh is running, load-more finishes at once
            // and sends nothing.
            if(refreshLayout.isRefreshing()){
                refreshLayout.finishLoadMore();
                return;
            }
            // Paired with setEnableRefresh(true) in the code-35 branches of both callbacks.
            refreshLayout.setEnableRefresh(false);
            if(dataLoader != null){
                // The start argument is one past the number of records the adapter holds, so with
                // 20 records shown the next request starts at 21, whereas a refresh always starts
                // at 1.
                dataLoader.loadAdvRecords(sickId, advRecordAdapter.getItemCount() + 1, 35);
            }
        }
    };

    public final void initListeners(){
        // Both gestures start enabled; after that each request turns off the other gesture until
        // its callback turns it on again.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        edtNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change filters the adapter by the whole current text through Android's
                // Filter, which works asynchronously, so the list updates after the keystroke
                // rather than during it.
                advRecordAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_adv_record, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if(data != null){
            // sickId becomes an empty string when the key is absent, and stays null when the
            // fragment has no arguments at all.
            sickId = data.getString("sickId", "");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first because initListeners uses refreshLayout and edtNameSearch.
        ButterKnife.bind(this, view);
        initListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh starts on every resume, including a return from the detail screen, so page 1
        // is loaded again each time.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(dataLoader != null){
            // Stops the presenter's work once the views its callbacks touch are gone.
            dataLoader.dispose();
        }
    }
}
