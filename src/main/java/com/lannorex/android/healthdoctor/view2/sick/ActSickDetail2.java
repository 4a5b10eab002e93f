/*
 * Shows one member's detail screen: a header with profile and visit status, a label list, live
 * sign values, and a four-page ViewPager driven by two TabLayouts. onCreate must run its steps in
 * order: views are bound first, and launch arguments are read before the pager exists so that new
 * pages receive sickId and sickName. refreshData is reached through pull-to-refresh,
 * clearFirstLoad, onReloaded or a child page's onDataChanged. It asks both presenters and every
 * page to reload. Results come back through listener callbacks that fill the views. Sign values
 * arrive separately as SickSignsHolder events filtered by sickId, and tabPosition decides what the
 * floating moveTextView does.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.content.Intent;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quararo.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.quararo.androidx.basicframe.view.scroll.JNestedScrollView;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.base.FrgChildBase;
import com.lannorex.android.healthdoctor.model.bean.service.EditLabel;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSigns;
import com.lannorex.android.healthdoctor.view.custom.MoveTextView;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.sick.ActSignsParam;
import com.lannorex.android.healthdoctor.view2.manager.ActUnbind;
import com.lannorex.android.healthdoctor.view2.sick.adapter.SickLabelAdapter;
import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickEx;
import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickFile2;
import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickSigns;
import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickVisit2;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitAdd;

import app.utils.ClickUtil;
import app.utils.ScreenUtil;
import app.util.toast.ToastUtil;
import app.health.lib.base.event.SickRefreshEvent;
import app.health.holder.SickSignsHolder;
import app.im.listener.ChildPageListener;
import app.presenter.SickApi;
import app.presenter.SickDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员详情
 */
public class ActSickDetail2 extends ActBase implements ChildPageListener {

  /**
   * Pull-to-refresh container; its onRefresh calls refreshData, and the sick-info callbacks end
   * its animation with finishRefresh.
   */
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;
  /**
   * Outer scroll view; it reports through scrollListener whether cardViewTab has reached its
   * sticking position.
   */
  @BindView(R.id.nestScrollView)
  public JNestedScrollView nestScrollView;
  @BindView(R.id.imvBack)
  public ImageView imvBack;
  @BindView(R.id.txvTitle)
  public TextView txvTitle;
  @BindView(R.id.imvMore)
  public ImageView imvMore;
  @BindView(R.id.imvHead)
  public ImageView imvHead;
  @BindView(R.id.txvName)
  public TextView txvName;
  @BindView(R.id.txvSex)
  public TextView txvSex;
  @BindView(R.id.txvAge)
  public TextView txvAge;
  @BindView(R.id.txvAddress)
  public TextView txvAddress;
  @BindView(R.id.txvPhone)
  public TextView txvPhone;
  /**
   * Bound to groupAbnormal but used as the top tab strip's group, shown only while the tab card is
   * stuck.
   */
  @BindView(R.id.groupAbnormal)
  public Group groupTopTab;
  @BindView(R.id.txvHeartRate)
  public TextView txvHeartRate;
  @BindView(R.id.txvHeartRate1)
  public TextView txvHeartRate1;
  @BindView(R.id.txvBreathRate)
  public TextView txvBreathRate;
  /**
   * Filled with the signs' status text and colour rather than a raw value.
   */
  @BindView(R.id.txvBodyTemp)
  public TextView txvBodyTemp;
  @BindView(R.id.txvBedStatus)
  public TextView txvBedStatus;
  /**
   * Filled with the body-motion text and colour from the signs event.
   */
  @BindView(R.id.txvBloodOxygen)
  public TextView txvBloodOxygen;
  /**
   * Second tab strip bound to the same ViewPager as tabLayout, so selecting in either one changes
   * the same page.
   */
  @BindView(R.id.tabTopLayout)
  public TabLayout tabTopLayout;
  @BindView(R.id.moveTextView)
  public MoveTextView moveTextView;
  @BindView(R.id.viewPager)
  public ViewPager viewPager;
  @BindView(R.id.cardViewSick)
  public CardView cardViewSick;
  @BindView(R.id.cardViewTab)
  public CardView cardViewTab;
  @BindView(R.id.viewLabelColor)
  public View viewLabelColor;
  @BindView(R.id.recyclerViewLabel)
  public RecyclerView recyclerViewLabel;
  @BindView(R.id.tabLayout)
  public TabLayout tabLayout;
  @BindView(R.id.viewTopTab)
  public View viewTopTab;
  @BindView(R.id.btnContact)
  public Button btnContact;
  @BindView(R.id.txvVisit1)
  public TextView txvVisit1;
  @BindView(R.id.txvVisitOver)
  public TextView txvVisitOver;
  @BindView(R.id.txvVisitEnd)
  public TextView txvVisitEnd;
  @BindView(R.id.txvHeadLeft)
  public TextView txvHeadLeft;
  @BindView(R.id.txvHeadRight)
  public TextView txvHeadRight;
  @BindView(R.id.txvEdtLabel)
  public TextView txvEdtLabel;

  /**
   * Read from the launch bundle ("" when the key is missing, null when there is no bundle) and
   * used to filter events and in every request and page argument.
   */
  public String sickId;
  /**
   * Starts from the launch bundle, then is replaced by each loaded SickInfo, so menu actions pass
   * the latest value.
   */
  public String orgId;

  public String sickName;

  public SickDetailPresenter sickInfoPresenter;

  // 0生命体征 1异常 2访视 3其他
  public int tabPosition;
  /**
   * Items are page class names whose order sets the tab index: 0 signs, 1 abnormal, 2 visits, 3
   * file.
   */
  public FrgPagerAdapter pagerAdapter;

  /**
   * Built lazily on first tap of imvMore and reused; headMore's switch matches these exact
   * strings.
   */
  public List<String> menuOptions;

  public SickLabelAdapter labelAdapter;
  public SickApi labelPresenter;

  /**
   * Shared by both strips. It stores the page index, shows moveTextView only on tabs 0 and 2, and
   * sets the label for tab 0 or otherwise the visit label, which only matters on tab 2.
   */
  public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      tabPosition = tab.getPosition();
      moveTextView.setVisibility((tabPosition == 0 || tabPosition == 2)
          ? View.VISIBLE : View.GONE);
      moveTextView.setText(tabPosition == 0 ? "帮Ta\n记录" : "新增\n访视");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_sick_detail);
    ButterKnife.bind(this);

    initView();
    initLabelList();
    // Must precede initViewPager, because getItem copies sickId and sickName into each new
    // fragment's arguments when the fragment is created.
    loadSickArgs();
    initViewPager(savedInstanceState);
    layoutTopViews();
    // Presenters are created last; refreshData null-checks them, so an earlier call only reloads
    // pages.
    initPresenters();
  }

  public final void initView() {
    imvBack.setVisibility(View.VISIBLE);
    imvMore.setVisibility(View.VISIBLE);

    // The strips take their tabs from the pager's adapter, so initTabs can only decorate them
    // after initViewPager has set the items.
    tabLayout.setupWithViewPager(viewPager);
    tabTopLayout.setupWithViewPager(viewPager);

    tabLayout.addOnTabSelectedListener(tabSelectedListener);
    tabTopLayout.addOnTabSelectedListener(tabSelectedListener);

    refreshLayout.setEnableRefresh(true);
    refreshLayout.setOnRefreshListener(refreshListener);

    // cardViewTab is tracked with a dp_12 offset; scrollListener receives each change of its stuck
    // state.
    nestScrollView.setOnLocalViewListener(scrollListener);
    nestScrollView.bindLocalView(cardViewTab,
        getResources().getDimensionPixelOffset(R.dimen.dp_12));
  }

  /**
   * autoRefresh plays the refresh animation and fires refreshListener, which leads to refreshData.
   */
  @Override
  public void clearFirstLoad() {
    super.clearFirstLoad();
    refreshLayout.autoRefresh();
  }

  /**
   * Reloads without the pull animation.
   */
  @Override
  public void onReloaded() {
    super.onReloaded();
    refreshData();
  }

  @OnClick(R.id.txvEdtLabel)
  public void mEditLabel(View view) {
    // The tap is dropped when ClickUtil.isValidClick rejects it for a 1000 ms interval, the same
    // guard each click handler here uses.
    if (!ClickUtil.isValidClick(view, 1000L)) return;
    //进入标签编辑页
    Bundle bundle = new Bundle();
    bundle.putString("sickId", sickId);
    bundle.putBoolean("isBind", true);
    startModule(ActSickLabel.class, bundle, false);
  }

  /**
   * Runs on the main thread. Heart and breath values are set as text, while the two other views
   * take status and body-motion text with colour resources from the signs.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void mGetSignsData(SickSignsHolder signsHolder) {
    SickSigns sickSigns = signsHolder.getSickSigns();
    // Events for another member are ignored; TextUtils.equals also matches when both ids are null.
    if (!TextUtils.equals(sickId, sickSigns.getSickId())) return;
    txvHeartRate.setText(sickSigns.getHeart());
    txvBreathRate.setText(sickSigns.getBreath());

    txvBodyTemp.setText(sickSigns.mGetStatusText());
    txvBodyTemp.setTextColor(
        ContextCompat.getColor(this, sickSigns.mGetStatusColor()));

    txvBloodOxygen.setText(sickSigns.mGetBodyMotionText());
    txvBloodOxygen.setTextColor(
        ContextCompat.getColor(this, sickSigns.mGetBodyMotionColor()));
  }

  public final void initLabelList() {
    labelAdapter = new SickLabelAdapter();
    recyclerViewLabel.setLayoutManager(new LinearLayoutManager(this));
    // Nested scrolling is off so the label list moves with the outer scroll view instead of
    // scrolling by itself.
    recyclerViewLabel.setNestedScrollingEnabled(false);
    recyclerViewLabel.setAdapter(labelAdapter);
  }

  public final void loadSickArgs() {
    txvTitle.setText("成员详情");
    Bundle bundle = getLaunchBundle();
    if (null != bundle) {
      sickId = bundle.getString("sickId", "");
      sickName = bundle.getString("sickName", "");
      orgId = bundle.getString("orgId","");
    }

    // Posted with 0 on open; removeFromStack posts the same event with 1 for this sickId.
    EventBus.getDefault().post(new SickRefreshEvent(sickId, 0, true));
  }

  @OnClick(R.id.imvMore)
  public void headMore(View view) {
    if (!ClickUtil.isValidClick(view, 1000L)) return;

    // Created once, so later taps reuse the same four options.
    if (menuOptions == null) {
      menuOptions = new ArrayList<>();
      menuOptions.add("特例设置");
      menuOptions.add("家庭成员");
      menuOptions.add("个人信息");
      menuOptions.add("解除绑定");
    }

    OptionDialog.OptionSelectListener optionSelectListener = new OptionDialog.OptionSelectListener() {
      @Override
      public void onOptionSelected(OptionDialog dialog, String option) {
        // The dialog closes before any navigation, including for an option the switch does not
        // match.
        dialog.close(isResumed());

        // Every target gets the same three extras, with orgId as last set by showSickInfo.
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        bundle.putString("orgId",orgId);
        bundle.putString("sickName",sickName);
        switch (option) {
          case "个人信息":        // 成员编辑
            startModule(ActSickEdit.class, bundle, false);
            break;
          case "特例设置":  // 体征异常参数设置
            startModule(ActSignsParam.class, bundle, false);
            break;
          case "家庭成员":     //  家人成员页面
            startModule(ActSickFamily.class, bundle, false);
            break;
          case "解除绑定":     //   解除成员
            startModule(ActUnbind.class, bundle, false);
            break;
        }
      }
    };
    OptionDialog.show(this, getSupportFragmentManager(), isResumed(), menuOptions, true, optionSelectListener, view);
  }

  /**
   * Opens the dialer prefilled with the number shown in txvPhone, which showSickInfo sets from
   * getContactNo; ACTION_DIAL does not place the call itself.
   */
  @OnClick(R.id.btnContact)
  public void onContact(View view) {
    if (!ClickUtil.isValidClick(view, 1000L)) return;
    String phone = txvPhone.getText().toString();
    // When hasText rejects the text, a toast is shown instead of opening the dialer.
    if (!ClickUtil.hasText(phone)) {
      ToastUtil.showToast(this, "暂无联系方式");
      return;
    }
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    startActivity(intent);
  }

  @OnClick(R.id.imvBack)
  public void onReturnPage(View view) {
    if (!ClickUtil.isValidClick(view, 1000L)) return;
    onBackPressed();
  }

  public OnRefreshListener refreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      refreshData();
    }
  };

  /**
   * When the tab card sticks, the top strip is shown, outer scrolling stops so pages can scroll,
   * and every page is told it is visible. Unsticking hides the strip and re-enables outer
   * scrolling without notifying pages.
   */
  public JNestedScrollView.LocalViewListener scrollListener = new JNestedScrollView.LocalViewListener() {
    @Override
    public void onLocalViewPositionChanged(boolean isStick) {
      groupTopTab.setVisibility(isStick ? View.VISIBLE : View.GONE);
      nestScrollView.setNeedScroll(!isStick);

      if (isStick) {
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
          // The cast requires every page class to extend FrgChildBase; getItem returns the
          // existing fragment or creates a new one.
          FrgChildBase frgChildBase = (FrgChildBase) pagerAdapter.getItem(i);
          frgChildBase.onVisibilityChanged(true);
        }
      }
    }
  };

  /**
   * Ends presenter work together with the activity.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (null != sickInfoPresenter) {
      sickInfoPresenter.dispose();
    }
    if(null != labelPresenter) {
      labelPresenter.clearDisposables();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // initTabs reads "tabPos" back after recreation to reselect the same page.
    outState.putInt("tabPos", tabPosition);
  }

  @Override
  public void removeFromStack() {
    super.removeFromStack();

    EventBus.getDefault().post(new SickRefreshEvent(sickId, 1, true));
  }

  /**
   * Header info and labels return asynchronously through the listeners set in initPresenters.
   * pagerAdapter must already exist, which holds once onCreate has run initViewPager.
   */
  public final void refreshData() {
    //  重新加载成员信息
    if (null != sickInfoPresenter) {
      sickInfoPresenter.loadSickInfo(sickId);
    }
    if(null != labelPresenter) {
      labelPresenter.loadEditLabels(sickId);
    }

    //  刷新fragment
    int count = pagerAdapter.getCount();
    // Each of the four pages reloads its own data for the current sickId.
    for (int i = 0; i < count; i++) {
      FrgChildBase frgChildBase = (FrgChildBase) pagerAdapter.getItem(i);
      frgChildBase.loadData();
    }
  }

  /**
   * Example: if ScreenUtil returns {1080, 2000}, dp_53 resolves to 159 px and the status bar is 72
   * px, then topMargin = 2000 - 159 + 72 = 1913 and leftMargin = 1080 - 159 = 921.
   */
  public final void layoutTopViews() {
    ConstraintLayout.LayoutParams layoutParams
        = (ConstraintLayout.LayoutParams) moveTextView.getLayoutParams();
    int[] location = ScreenUtil.getLocationOnScreen(this);
    int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
    layoutParams.topMargin = location[1]
        - getResources().getDimensionPixelOffset(R.dimen.dp_53)
        + statusBarHeight;
    layoutParams.leftMargin = location[0]
        - getResources().getDimensionPixelOffset(R.dimen.dp_53);
    moveTextView.setLayoutParams(layoutParams);

    // Tab 0 opens ActAddSigns with id and name, and tab 2 opens ActVisitAdd with id only; other
    // tabs do nothing, since the button is hidden there.
    moveTextView.setMoveImageViewListener(new MoveTextView.OnTextClickListener() {
      @Override
      public void onTextClick(View view) {
        if (tabPosition == 0) {   // 体征
          Bundle bundle = new Bundle();
          bundle.putString("sickId", sickId);
          bundle.putString("sickName", sickName);
          startModule(ActAddSigns.class, bundle, false);
        } else if (tabPosition == 2) {  //  访视
          Bundle bundle = new Bundle();
          bundle.putString("sickId", sickId);
          startModule(ActVisitAdd.class, bundle, false);
        }
      }
    });

    ConstraintLayout.LayoutParams layoutParams1
        = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
    // From the same numbers, the height is 2000 + 72 - 111 = 1961 px when dp_37 resolves to 111
    // px.
    layoutParams1.height = location[1]
        + statusBarHeight
        - getResources().getDimensionPixelOffset(R.dimen.dp_37);
    viewPager.setLayoutParams(layoutParams1);
  }

  public final void initPresenters() {
    sickInfoPresenter = new SickDetailPresenter(this);
    // Both the loaded and the empty outcome end the refresh animation; the label callback leaves
    // it alone.
    sickInfoPresenter.setSickInfoListener(new SickDetailPresenter.SickInfoListener() {
      @Override
      public void onInfoLoaded(SickInfo sickInfo) {
        refreshLayout.finishRefresh();
        showSickInfo(sickInfo);
      }

      @Override
      public void onEmpty() {
        refreshLayout.finishRefresh();
      }
    });

    labelPresenter = new SickApi(this);
    labelPresenter.setEditLabelListener(new SickApi.EditLabelListener() {
      @Override
      public void onSuccess(List<EditLabel> data) {
        // A new list is built from the response, leaving out labels of type "helpmate_old_label",
        // and the adapter gets that list.
        List<EditLabel> labelList = new ArrayList<>();
        for(EditLabel label : data) {
          if("helpmate_old_label".equals(label.getLabelType())) continue;
          labelList.add(label);
        }
        labelAdapter.setLabels(labelList);
      }
    });
  }

  public final void initViewPager(Bundle savedInstanceState) {
    pagerAdapter = new FrgPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // Pages are looked up by their position as a long id, so existing fragments are reused and
        // new ones get arguments only when created.
        long position1 = position;
        Fragment item = findFragmentById(position1);
        if (item == null) {
          item = createFragment(position);
          Bundle b = new Bundle();
          b.putString("sickId", sickId);
          b.putString("sickName", sickName);
          item.setArguments(b);
        }
        return item;
      }
    };
    // With four pages, a limit of 3 keeps every page alive whichever one is showing.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(pagerAdapter);

    ArrayList<String> childFragments = new ArrayList<>();
    childFragments.add(FrgSickSigns.class.getName());
    childFragments.add(FrgSickEx.class.getName());
    childFragments.add(FrgSickVisit2.class.getName());
    childFragments.add(FrgSickFile2.class.getName());
    pagerAdapter.setItems(childFragments);

    initTabs(savedInstanceState);
  }

  /**
   * Child pages report their top state here; this works as the counterpart of scrollListener
   * turning outer scrolling off.
   */
  @Override
  public void onScrolledToTop(boolean atTop) {
    // The outer view scrolls again once the child page is back at its top.
    nestScrollView.setNeedScroll(atTop);
  }

  /**
   * A change reported by a child page reloads header, labels and every page.
   */
  @Override
  public void onDataChanged() {
    refreshData();
  }

  // 展示成员信息
  public void showSickInfo(SickInfo sickInfo) {
    // 记录成员所在组织id
    orgId = sickInfo.getOrgId();
    // 基本信息
    txvName.setText(sickInfo.getSickName()); // 姓名
    txvAddress.setText(sickInfo.getAddress()); // 地址
    txvPhone.setText(sickInfo.getContactNo());
    txvSex.setText(sickInfo.getSexText()); // 性别
    txvAge.setText(sickInfo.mGetAgeText()); // 年龄

    StringBuilder stringBuilder = new StringBuilder();
    // Three cases: all complete shows "已完成" with the last cycle time, complete but mental visit
    // pending shows the mental days left and mental cycle time, and otherwise the regular days
    // left. Example: not complete with getRemainDays 5 gives "剩余5天" in blue.
    if (sickInfo.getComplete()) {
      if (sickInfo.getMentalComplete()) {
        txvVisit1.setText("本周期访视");
        txvVisitOver.setText("已完成");
        txvVisitOver.setTextColor(ContextCompat.getColor(this, R.color.month));
        stringBuilder.append(sickInfo.getLastCycleTime());
      } else {
        txvVisit1.setText("本周期访视【重精】");
        txvVisitOver.setText("剩余" + sickInfo.getMentalRemainDays() + "天");
        txvVisitOver.setTextColor(ContextCompat.getColor(this, R.color.blue));
        stringBuilder.append(sickInfo.getMentalLastCycleTime());
      }
    } else {
      txvVisit1.setText("本周期访视");
      txvVisitOver.setText("剩余" + sickInfo.getRemainDays() + "天");
      txvVisitOver.setTextColor(ContextCompat.getColor(this, R.color.blue));
      stringBuilder.append(sickInfo.getLastCycleTime());
    }
    txvVisitEnd.setText(stringBuilder.append("截止").toString());

    // Index 3 is FrgSickFile2 in the item order, and it gets the whole SickInfo.
    FrgChildBase frgSickFile1 = (FrgChildBase) pagerAdapter.getItem(3);
    frgSickFile1.setData(sickInfo);

    // Glide.with rejects a destroyed activity, so a late response stops after the text views are
    // already set.
    if (isDestroyed()) return;
    // Avatar is loaded with a circular crop, and the default icon is shown while loading and on
    // failure.
    Glide.with(this)
        .load(sickInfo.getAvatar())
        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .placeholder(R.mipmap.sick_default_icon)
        .error(R.mipmap.sick_default_icon)
        .into(imvHead);
  }

  public final void initTabs(Bundle savedInstanceState) {
    int tabCount = tabLayout.getTabCount();
    // Defaults to 0 on first launch; otherwise it uses the value saved under "tabPos".
    tabPosition = null != savedInstanceState ?
        savedInstanceState.getInt("tabPos", 0) : 0;
    for (int i = 0; i < tabCount; i++) {
      TabLayout.Tab tabAt = tabLayout.getTabAt(i);
      if (null != tabAt) {
        // Each tab gets its own inflated view, and the title is picked by index, so any index past
        // 2 reads "其他".
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item1, null);
        TextView txvTitle = view.findViewById(R.id.txvName);
        String title = i == 0 ? "生命体征" : i == 1 ? "异常" : i == 2 ? "访视" : "其他";
        txvTitle.setText(title);
        txvTitle.getPaint().setFakeBoldText(true);
        tabAt.setCustomView(view);

        // Selecting the saved tab moves the shared ViewPager to it.
        if (tabPosition == i) {
          tabAt.select();
        }
      }
    }

    // The top strip is decorated the same way, so both strips show matching titles and selection.
    int topTabCount = tabTopLayout.getTabCount();
    for (int i = 0; i < topTabCount; i++) {
      TabLayout.Tab tabAt = tabTopLayout.getTabAt(i);
      if (null != tabAt) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item1, null);
        TextView txvTitle = view.findViewById(R.id.txvName);
        String title = i == 0 ? "生命体征"
            : i == 1 ? "异常" : i == 2 ? "访视" : "其他";
        txvTitle.setText(title);
        txvTitle.getPaint().setFakeBoldText(true);
        tabAt.setCustomView(view);
        if (tabPosition == i) {
          tabAt.select();
        }
      }
    }
  }
}
