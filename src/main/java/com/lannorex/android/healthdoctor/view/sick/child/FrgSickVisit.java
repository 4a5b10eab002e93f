/*
 * Shows a patient's visit records in a paged list, under a header that holds the patient's label,
 * visit status and cycle deadline. Patient details arrive as SickInfoHolder events on the EventBus
 * and fill the header; the subscription lasts as long as the view. The list comes from
 * SickDetailPresenter; it is reloaded from the first page on every resume and extended by
 * loadMore. Editing the label opens a picker whose choice is submitted through the presenter, and
 * the presenter's result message is shown as a toast and reported to the host through
 * ChildPageListener.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgSmartRefresh;
import com.lannorex.android.healthdoctor.model.bean.service.VisitRecord;
import com.lannorex.android.healthdoctor.model.bean.sick.LevelLabel;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.view.dialog.LabelOptionDialog;
import com.lannorex.android.healthdoctor.view2.visit.adapter.VisitRecordAdapter;

import app.util.toast.ToastUtil;
import app.health.holder.CodeHolder;
import app.health.holder.SickInfoHolder;
import app.health.mapping.HealthMapper;
import app.presenter.SickDetailPresenter;
import app.im.listener.ChildPageListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 随访记录
 */
public class FrgSickVisit extends FrgSmartRefresh {
    @BindView(R.id.txv_label1)
    public TextView txvLabel1;
    @BindView(R.id.txv_label_name)
    public TextView txvLabelName;
    @BindView(R.id.cardView_label)
    public CardView cardViewLabel;
    @BindView(R.id.txv_edt_label)
    public TextView txvEdtLabel;
    @BindView(R.id.cardView_label1)
    public CardView cardViewLabel1;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.txv_visit_end)
    public TextView txvVisitEnd;
    @BindView(R.id.txv_visit_over)
    public TextView txvVisitOver;

    /**
     * Patient id from the "sickId" argument; it stays null without arguments and is "" when the
     * key is absent.
     */
    public String sickId;
    public VisitRecordAdapter adapter;
    public SickDetailPresenter presenter;
    /**
     * The host, set in bindListener; it is told about changes after a label is submitted.
     */
    public ChildPageListener actListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_sick_visit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each created view must register exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        // The adapter is built first so that presenter callbacks always have somewhere to put
        // rows.
        initPresenter();
    }

    /**
     * The host context must implement ChildPageListener; any other host fails fast with a
     * RuntimeException.
     */
    @Override
    public void bindListener(Context context) {
        super.bindListener(context);
        if (context instanceof ChildPageListener) {
            actListener = (ChildPageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ChildPageListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            sickId = bundle.getString("sickId", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (null != presenter) {
            presenter.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so pages appended earlier are replaced, for
        // example after returning from another screen.
        refreshData();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        if (null != presenter) {
            // 25: load the next page
            presenter.loadVisitRecordPage(sickId, adapter.getItemCount() + 1, 25);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (null != presenter) {
            // 24: reload from the first page
            presenter.loadVisitRecordPage(sickId, 1, 24);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mGetSickInfo(SickInfoHolder holder) {
        SickInfo sickInfo = holder.getSickInfo();
        String label = sickInfo.getTagName();
        // HealthMapper picks a color resource from the tag name, and the resource is resolved to a
        // color against the host context.
        int colorId = HealthMapper.colorResourceForLabel(label);
        cardViewLabel.setCardBackgroundColor(ContextCompat.getColor(getHostContext(), colorId));
        txvLabelName.setText(label);
        // A completed cycle shows fixed text in gray. Otherwise the remaining day count is placed
        // between two fixed strings in the accent color, so 5 gives "剩余5天".
        if (sickInfo.getComplete()) {
            txvVisitOver.setText("访视已完成");
            txvVisitOver.setTextColor(ContextCompat.getColor(getHostContext(), R.color.colorGray));
        } else {
            txvVisitOver.setText("剩余" + sickInfo.getRemainDays() + "天");
            txvVisitOver.setTextColor(ContextCompat.getColor(getHostContext(), R.color.colorAccent));
        }
        // The deadline text is the last cycle time followed by a fixed suffix.
        txvVisitEnd.setText(sickInfo.getLastCycleTime() + "截止");
    }

    @OnClick(R.id.txv_edt_label)
    public void changeLabel(View v) {
        Bundle bundle = new Bundle();
        // The label dialog receives the patient id in its bundle.
        bundle.putString("sickId", sickId);
        LabelOptionDialog.show(getHostContext(), getChildFragmentManager(), bundle,
                new LabelOptionDialog.LabelSelectListener() {
                    @Override
                    public void onLabelSelected(LevelLabel label) {
                        // The submit outcome comes back through the ResultListener set in
                        // initPresenter.
                        presenter.submitRemark(sickId, label.getId());
                    }
                }, isResumed());
    }

    public final void initAdapter() {
        adapter = new VisitRecordAdapter(getHostContext(), new VisitRecordAdapter.OnVisitDetailListener() {
            @Override
            public void onVisitClick(VisitRecord visitRecord) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new SickDetailPresenter(getHostContext());
        presenter.setVisitListListener(new SickDetailPresenter.VisitListListener() {
            @Override
            public void onPageLoaded(int action, List<VisitRecord> data) {
                // Action 24 replaces the adapter's rows. Action 25 appends them and posts a
                // CodeHolder carrying 25, and on error only 25 posts, so a pending load-more ends
                // either way.
                if (action == 24) {
                    adapter.setRecords(data);
                } else if (action == 25) {
                    adapter.appendRecords(data);
                    EventBus.getDefault().post(new CodeHolder(action));
                }
            }

            @Override
            public void onPageError(int action) {
                if (action == 25) {
                    EventBus.getDefault().post(new CodeHolder(action));
                }
            }
        });
        presenter.setResultListener(new SickDetailPresenter.ResultListener() {
            @Override
            public void onResult(String msg) {
                // After the toast, the host is notified through onDataChanged; the null check
                // covers the case where bindListener has not set a host.
                ToastUtil.showToast(getHostContext(), msg);
                if (null != actListener) {
                    actListener.onDataChanged();
                }
            }
        });
    }
}
