/*
 * Shows a patient's health records as two swipeable tabs, each with a custom title view. onCreate
 * reads sickId, sets the title, attaches an HFPagerAdapter to the ViewPager and TabLayout, and
 * then setupTabs fills the pager with two fragment class names and styles each tab. tabListener
 * keeps tabPosition in step with the selected tab and restyles tabs through updateTab. tabPosition
 * is written to and read from the saved instance state under "tabPos".
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view.sick.adapter.HFPagerAdapter;
import com.lannorex.android.healthdoctor.view.sick.child.FrgAdvRecord;
import com.lannorex.android.healthdoctor.view.sick.child.FrgUploadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康记录
 */
public class ActHealthFile extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public String sickId;
    public HFPagerAdapter pagerAdapter;

    public int tabPosition = 0;


    public final void initView() {
        txvTitle.setText("健康记录");
        imvBack.setVisibility(View.VISIBLE);
    }


    public final void setupPager() {
        pagerAdapter = new HFPagerAdapter(this.getSupportFragmentManager());
        // The adapter gets sickId, which is null when there was no launch bundle and "" when the
        // key was absent.
        pagerAdapter.setSickId(sickId);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    public final void loadArgs() {
        final Bundle bundle = getLaunchBundle();
        if (bundle == null) {
            return;
        }
        sickId = bundle.getString("sickId", "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_health_file);
        ButterKnife.bind(this);
        // loadArgs runs before setupPager so the adapter receives sickId. setupPager runs before
        // setupTabs because setupTabs fills pagerAdapter and reads the tabs that
        // setupWithViewPager created.
        loadArgs();
        initView();
        setupPager();
        setupTabs();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tabPosition = savedInstanceState.getInt("tabPos", 0);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabPos", tabPosition);
    }


    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        onBackPressed();
    }


    public final void setupTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(FrgUploadRecord.class.getName());
        tabs.add(FrgAdvRecord.class.getName());
        pagerAdapter.setItems(tabs);
        // The loop works on the tabs the TabLayout holds after the pager items are set. Index 0 is
        // titled 日常记录, and every later index is titled 咨询记录.
        final int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The view is inflated with a null parent because setCustomView attaches it to the
            // tab.
            View customView = LayoutInflater.from(this).inflate(R.layout.item_health_file_tab, null);
            TextView tabTitle = customView.findViewById(R.id.txv_item_title);
            String title;
            if (i == 0) {
                title = "日常记录";
            } else {
                title = "咨询记录";
            }
            tabTitle.setText(title);
            tab.setCustomView(customView);
        }
        // The listener is added after the custom views exist, so updateTab finds them.
        tabLayout.addOnTabSelectedListener(tabListener);
        tabLayout.getTabAt(tabPosition).select();
        // If the tab at tabPosition is already selected, select() reports a reselection, which
        // tabListener ignores, so updateTab is called directly to style it.
        updateTab(tabLayout.getTabAt(tabPosition), true);
    }


    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabPosition = tab.getPosition();
            updateTab(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTab(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };



    /**
     * Selected tabs show the tag image and use dp_17. Unselected tabs hide it with INVISIBLE,
     * which keeps its space so the title does not shift, and use titleSecond.
     */
    public final void updateTab(TabLayout.Tab tab, boolean isSelected) {
        final View customView = tab.getCustomView();
        // Tabs without a custom view are left as they are.
        if (customView == null) {
            return;
        }
        final TextView tabTitle = customView.findViewById(R.id.txv_item_title);
        final View tabTag = customView.findViewById(R.id.imv_tag);
        tabTag.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        int textSize;
        if (isSelected) {
            textSize = R.dimen.dp_17;
        } else {
            textSize = R.dimen.titleSecond;
        }
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSize));
    }

}
