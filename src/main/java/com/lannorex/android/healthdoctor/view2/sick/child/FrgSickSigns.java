/*
 * Shows vital signs for one sickId in a child page: a two-column grid of recent signs and a list
 * of uploaded records, both filled by a SickSignsPresenter. onCreate reads sickId, onViewCreated
 * binds the views, and onActivityCreated builds the adapters and then the presenter whose
 * listeners write into them. loadData asks the presenter for both lists. Scroll position is
 * reported to the host context, which must implement ChildPageListener, and the presenter is
 * disposed with the view.
 */
package com.lannorex.android.healthdoctor.view2.sick.child;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.FrgChildBase;
import com.lannorex.android.healthdoctor.model.bean.sick.SickHisSigns;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSignsDetail;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.sick.adapter.HisSignsAdapter;
import com.lannorex.android.healthdoctor.view2.sick.ActSignsRecord;
import com.lannorex.android.healthdoctor.view2.sick.adapter.SignsRecordAdapter;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.im.listener.ChildPageListener;
import app.api.ServerUrls;
import app.presenter.SickSignsPresenter;

import java.util.List;

public class FrgSickSigns extends FrgChildBase {

  @BindView(R.id.nest_scroll_view) public NestedScrollView nestScrollView;
  @BindView(R.id.recycler_signs_daily) public RecyclerView recyclerSigns;
  @BindView(R.id.txv_signs_record) public TextView txvSignsRecord;
  @BindView(R.id.recycler_signs_record) public RecyclerView recyclerRecord;
  
  /**
   * Set in onContextAttached; the scroll listener checks it for null before use.
   */
  public ChildPageListener parentListener;

  public String sickId;
  public SickSignsPresenter detailLoader;
  public HisSignsAdapter hisSignsAdapter;
  public SignsRecordAdapter signsRecordAdapter;
  
  @Override
  public void loadData() {
    super.loadData();
    long now = DateUtil.now();
    // signs of the last 30 days
    long monthAgo = now - 30 * 86400_000L;
    // Both calls are skipped while detailLoader is null, that is, when loadData runs before
    // initLoader has built the presenter.
    if (detailLoader != null) {
      detailLoader.loadSickSignsDetail(sickId, monthAgo, now);
    }
    if (detailLoader != null) {
      detailLoader.loadUploadRecords(sickId, 1, "", "", 31);
    }
  }
  
  /**
   * Needs the RecyclerViews already bound, and must run before any presenter result arrives, since
   * the listeners from initLoader write straight into these adapters.
   */
  public final void initAdapters() {
    hisSignsAdapter = new HisSignsAdapter(new HisSignsAdapter.OnSignClickListener() {
      @Override
      public void onSignClick(SickHisSigns sickHisSigns) {
        Bundle bundle = new Bundle();
        // The page address is the URL from ServerUrls.getFullUrl with sickId and the tapped sign's
        // type appended as query parameters, e.g. ...?sickId=12&signType=3.
        bundle.putString("url", ServerUrls.getFullUrl(75)
                + "?sickId=" + sickId + "&signType=" + sickHisSigns.getSignType());
        bundle.putString("title", "历史走势图");
        startModule(ActWebView.class, bundle, false);
      }
    });
    recyclerSigns.setLayoutManager(new GridLayoutManager(getHostContext(), 2));
    recyclerSigns.setAdapter(hisSignsAdapter);
    
    signsRecordAdapter = new SignsRecordAdapter(getHostContext(), new SignsRecordAdapter.OnImageClickListener() {
      @Override
      public void onImageClick(String imgUrl) {
        // TextUtils.isEmpty is true for both null and "", so a record without an image URL opens
        // no dialog.
        if (TextUtils.isEmpty(imgUrl)) {
          return;
        }
        BigImgDialog.show(getHostContext(), getChildFragmentManager(), imgUrl, null, isResumed());
      }
    });
    recyclerRecord.setLayoutManager(new LinearLayoutManager(getHostContext()));
    recyclerRecord.setAdapter(signsRecordAdapter);
  }
  
  /**
   * Both failure callbacks are empty, so a failed load leaves the adapters showing what they last
   * had.
   */
  public final void initLoader() {
    detailLoader = new SickSignsPresenter(getHostContext());
    detailLoader.setDetailListener(new SickSignsPresenter.SickDetailListener() {
      @Override
      public void onDetailLoaded(SickSignsDetail detail) {
        hisSignsAdapter.setItems(detail.getVitalSignDtoList());
      }

      @Override
      public void onFailure() {
      }
    });
    detailLoader.setUploadListener(new SickSignsPresenter.UploadRecordListener() {
      @Override
      public void onListLoaded(int signType, List<UploadRecord> records) {
        signsRecordAdapter.setRecords(records);
      }

      @Override
      public void onListFailed(int signType) {
      }
    });
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_sick_sign, container, false);
    return root;
  }

  @OnClick(R.id.txv_daily_record)
  public void mDailyRecord(View view) {
    // Returns without navigating when ClickUtil.isValidClick rejects the click for the 1000 ms
    // window.
    if (!ClickUtil.isValidClick(view, 1000L)) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("sickId", sickId);
    startModule(ActSignsRecord.class, bundle, false);
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // Adapters are built before the loader because the loader's callbacks dereference them; by
    // this point onViewCreated has already bound the RecyclerViews.
    super.onActivityCreated(savedInstanceState);
    initAdapters();
    initLoader();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // With no arguments sickId stays null; with arguments lacking the key it becomes the empty
    // string.
    if (bundle != null) {
      sickId = bundle.getString("sickId", "");
    }
  }
  
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Nested scrolling starts disabled here and is switched on in onVisibilityChanged.
    nestScrollView.setOnScrollChangeListener(scrollListener);
    nestScrollView.setNestedScrollingEnabled(false);
  }

  @Override
  public void onContextAttached(Context context) {
    super.onContextAttached(context);
    
    if (context instanceof ChildPageListener) {
      parentListener = (ChildPageListener) context;
    } else {
      // Attaching to a context that does not implement ChildPageListener fails at once with a
      // RuntimeException.
      throw new RuntimeException(context.toString() + " must implement frgParentListener");
    }
  }
  
  public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      if (parentListener != null) {
        // Reports true only at the top: scrollY 0 gives true, scrollY 40 gives false.
        parentListener.onScrolledToTop(scrollY <= 0);
      }
    }
  };

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
    // Runs on every visibility change, whichever value visible has.
    nestScrollView.setNestedScrollingEnabled(true);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check covers a view destroyed before initLoader ran.
    if (detailLoader != null) {
      detailLoader.dispose();
    }
  }
}
