/*
 * Lists visit records for one sickId in a child page, with a link to the full record list; tapping
 * a record opens its detail. onCreate reads sickId from the arguments, onViewCreated binds the
 * views, and onActivityCreated creates the adapter and then the SickDetailPresenter whose page
 * listener fills it. loadData requests the first page of records. Scroll position is reported to
 * the host, which must implement ChildPageListener, and the presenter is disposed with the view.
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
import com.lannorex.android.healthdoctor.model.bean.service.VisitRecord;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitDetail;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitRecord;
import com.lannorex.android.healthdoctor.view2.visit.adapter.VisitRecordAdapter;

import app.utils.ClickUtil;
import app.im.listener.ChildPageListener;
import app.presenter.SickDetailPresenter;

import java.util.List;

public class FrgSickVisit2 extends FrgChildBase {
  
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;
  @BindView(R.id.nest_scroll_view) public NestedScrollView nestScrollView;

  public ChildPageListener parentListener;

  public String sickId;
  public SickDetailPresenter visitLoader;
  public VisitRecordAdapter visitRecordAdapter;
  
  @Override
  public void loadData() {
    super.loadData();
    // Skipped while visitLoader is null, which holds until onActivityCreated has run initLoader.
    if (visitLoader != null) {
      visitLoader.loadVisitRecordPage(sickId, 1, 24);
    }
  }
  
  public final void initAdapter() {
    visitRecordAdapter = new VisitRecordAdapter(getHostContext(), new VisitRecordAdapter.OnVisitDetailListener() {
      @Override
      public void onVisitClick(VisitRecord visitRecord) {
        Bundle bundle = new Bundle();
        // Only the record's id is passed; the detail screen receives it under the key recordId.
        bundle.putString("recordId", visitRecord.getId());
        startModule(ActVisitDetail.class, bundle, false);
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
    recyclerView.setAdapter(visitRecordAdapter);
  }
  
  /**
   * onPageError is empty, so a failed load leaves the list as it was; totalRecord is not used on
   * success either.
   */
  public final void initLoader() {
    visitLoader = new SickDetailPresenter(getHostContext());
    visitLoader.setVisitListListener(new SickDetailPresenter.VisitListListener() {
      @Override
      public void onPageLoaded(int totalRecord, List<VisitRecord> visitRecords) {
        visitRecordAdapter.setRecords(visitRecords);
      }

      @Override
      public void onPageError(int totalRecord) {
      }
    });
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sick_visit, container, false);
  }

  @OnClick(R.id.txv_visit_all)
  public void mVisitRecord(View view) {
    // Returns without navigating when ClickUtil.isValidClick rejects the click for the 1000 ms
    // window.
    if (!ClickUtil.isValidClick(view, 1000L)) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("sickId", sickId);
    startModule(ActVisitRecord.class, bundle, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initAdapter runs first because the page listener set in initLoader writes into
    // visitRecordAdapter.
    initAdapter();
    initLoader();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // sickId stays null with no arguments and becomes "" when the key is absent.
    if (bundle != null) {
      sickId = bundle.getString("sickId", "");
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Starts with nested scrolling off; onVisibilityChanged turns it on.
    nestScrollView.setOnScrollChangeListener(scrollListener);
    nestScrollView.setNestedScrollingEnabled(false);
  }

  @Override
  public void onContextAttached(Context context) {
    super.onContextAttached(context);
    
    if (context instanceof ChildPageListener) {
      parentListener = (ChildPageListener) context;
    } else {
      // A host context without ChildPageListener fails at attach time with a RuntimeException.
      throw new RuntimeException(context.toString() + " must implement frgParentListener");
    }
  }

  public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      if (parentListener != null) {
        // Passes true only when scrollY is 0 or below, e.g. true at 0 and false at 25.
        parentListener.onScrolledToTop(scrollY <= 0);
      }
    }
  };

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
    // Enabled on every visibility change, whatever visible is.
    nestScrollView.setNestedScrollingEnabled(true);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Guards against a view destroyed before initLoader created the presenter.
    if (visitLoader != null) {
      visitLoader.dispose();
    }
  }
}
