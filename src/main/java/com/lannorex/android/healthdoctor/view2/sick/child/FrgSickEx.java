/*
 * Lists the SickExSigns records of one patient, chosen by the "sickId" argument, and tells the
 * host whether the page is scrolled to the top. The calls depend on lifecycle order. onCreate
 * reads sickId, onViewCreated binds the views, and onActivityCreated builds the adapter before the
 * presenter whose callback fills it, so loadData fetches nothing until that has run. Tapping a
 * record opens ActSickSignsEx with the record as JSON, and the daily-record button opens
 * ActSignsExRecord with the same sickId.
 */
package com.lannorex.android.healthdoctor.view2.sick.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgChildBase;
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;
import com.lannorex.android.healthdoctor.view.sick.ActSickSignsEx;
import com.lannorex.android.healthdoctor.view.sick.adapter.HisSignsExAdapter;
import com.lannorex.android.healthdoctor.view2.sick.ActSignsExRecord;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.utils.Logger;
import app.im.listener.ChildPageListener;
import app.presenter.SickSignsPresenter;

import java.util.List;

public class FrgSickEx extends FrgChildBase {
    /**
     * Fully qualified class name, used as the log tag in onVisibilityChanged.
     */
    public final String TAG = FrgSickEx.class.getName();

    @BindView(R.id.nestScrollView)
    public NestedScrollView nestScrollView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Set only in onContextAttached, which throws rather than leave it null when the host is not a
     * ChildPageListener.
     */
    public ChildPageListener parentListener;
    public HisSignsExAdapter adapter;
    public SickSignsPresenter signsPresenter;

    /**
     * Stays null when the fragment has no arguments, and becomes "" when the arguments lack
     * "sickId".
     */
    public String sickId;

    // tab设置滚动监听
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int sX, int sY, int oX, int oY) {
            if (parentListener != null) {
                // sY is the new vertical offset, so the host hears true only at or above the top:
                // sY 0 gives true, sY 120 gives false.
                parentListener.onScrolledToTop(sY <= 0);
            }
        }
    };

    public FrgSickEx() {
        // Required empty public constructor
    }

    public final void initPresenter() {
        signsPresenter = new SickSignsPresenter(getHostContext());
        signsPresenter.setExSignsListener(new SickSignsPresenter.ExSignsListener() {
            @Override
            public void onListLoaded(int page, List<SickExSigns> list) {
                // The page number is not checked, so each loaded list replaces all items in the
                // adapter.
                adapter.setItems(list);
            }

            @Override
            public void onListFailed(int page) {}
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The presenter is null until onActivityCreated has run, so a loadData call before that
        // loads nothing.
        if (signsPresenter != null) {
            long before = DateUtil.monthOffsetMillis(-1);
            // The query covers the span from DateUtil.monthOffsetMillis(-1) up to DateUtil.now(),
            // for this fragment's sickId.
            signsPresenter.loadExSigns(sickId, before, DateUtil.now(),1, 10,100);
        }
    }

    public final void initRecyclerView() {
        adapter = new HisSignsExAdapter(new HisSignsExAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SickExSigns object) {
                Bundle args = new Bundle();
                // The tapped record travels to ActSickSignsEx as a JSON string under "data".
                args.putString("data", JsonUtils.toJson(object,false));
                startModule(ActSickSignsEx.class, args, false);
            }
        });
        // recyclerView is bound by ButterKnife in onViewCreated, which the fragment lifecycle runs
        // before onActivityCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 查看每日记录
     */
    @OnClick(R.id.txvDailyRecord)
    public void mDailyRecord(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("sickId", sickId);
        startModule(ActSignsExRecord.class, args, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saved) {
        super.onActivityCreated(saved);
        // The adapter comes first, then the presenter, so the presenter's list callback never
        // finds a null adapter.
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);
        Bundle args = getArguments();
        if (args != null) {
            sickId = args.getString("sickId", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        return inflater.inflate(R.layout.frg_sick_ex, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (signsPresenter != null) {
            // The presenter is disposed along with the view, and only initPresenter in
            // onActivityCreated creates a new one.
            signsPresenter.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle saved) {
        super.onViewCreated(view, saved);
        ButterKnife.bind(this, view);
        // 设置scrollview滚动监听
        nestScrollView.setOnScrollChangeListener(scrollListener);
        // Nested scrolling stays off until the first onVisibilityChanged turns it on.
        nestScrollView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onContextAttached(Context context) {
        super.onContextAttached(context);
        // A host that is not a ChildPageListener fails at attach time, not on the first scroll.
        if (context instanceof ChildPageListener) {
            parentListener = (ChildPageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement frgParentListener");
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        Logger.getInstance().log(TAG, "isNeedScroll " + isVisibleToUser);
        // This turns nested scrolling on whatever isVisibleToUser says, including false, and
        // nothing after onViewCreated switches it off again.
        nestScrollView.setNestedScrollingEnabled(true);
    }
}
