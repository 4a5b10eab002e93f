/*
 * Shows a monitoring device's name, MAC and Bluetooth connection status, above a ViewPager with
 * one fragment per TabType. Each fragment is given the sickId and sickName taken from the launch
 * bundle. The status text comes from polling MonitorDataTransmissionManager on resume and from
 * BleStateEvent posts handled on the main thread. On release the screen stops any running
 * measurement and posts a BleDeviceEvent with a null device.
 */
package com.lannorex.android.healthdoctor.view2.linctop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.linktop.MonitorDataTransmissionManager;
import com.quararo.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;

import app.utils.ClickUtil;
import app.health.core.base.linctop.TabType;
import com.lannorex.android.healthdoctor.device.linctop.ble.BleDeviceEvent;
import com.lannorex.android.healthdoctor.device.linctop.ble.BleStateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActLinctop extends ActBase {
    @BindView(R.id.txv_title) public TextView txvTitle;
    @BindView(R.id.imv_back) public ImageView imvBack;
    @BindView(R.id.txv_device_name) public TextView txvDeviceName;
    @BindView(R.id.txv_device_mac) public TextView txvDeviceMac;
    @BindView(R.id.txv_connect_status) public TextView txvConnectStatus;
    @BindView(R.id.tabLayout) public TabLayout tabLayout;
    @BindView(R.id.viewPager) public ViewPager viewPager;

    public String sickId;
    public String sickName;
    public FrgPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linctop);
        // Binding must come before initView and loadArguments, because both write to the bound
        // views.
        ButterKnife.bind(this);

        initView();

        // Runs before setupTabs so sickId and sickName are set before any fragment receives its
        // arguments.
        loadArguments();

        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing here picks up connection changes made while the screen was not in front.
        updateBleStatus();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (MonitorDataTransmissionManager.getInstance().isMeasuring()) {
            MonitorDataTransmissionManager.getInstance().stopMeasure();
        }
        EventBus.getDefault().post(new BleDeviceEvent(null)); // 推送空设备
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        txvTitle.setText("健康检测仪");
        imvBack.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mGetBleConnectStatus(BleStateEvent event) {
        // Only codes 101 and 103 change the text, using the same labels as updateBleStatus; any
        // other code leaves the previous status on screen.
        int bleState = event.getState();
        if (bleState == 101) {
            txvConnectStatus.setText("设备未连接");
        } else if (bleState == 103) {
            txvConnectStatus.setText("设备已连接");
        }
    }

    @OnClick({R.id.imv_back})
    public void onPageBack(View view) {
        // Passes 1000L to ClickUtil and returns without navigating when it rejects the click.
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        onBackPressed();
    }

    /**
     * 更新蓝牙状态status
     */
    public final void updateBleStatus() {
        int state = MonitorDataTransmissionManager.getInstance().getBleState();
        // Codes 100 to 103 each set a label; any other value keeps the current text, so the
        // layout's default text stays until a known state appears.
        switch (state) {
            case 100:
                txvConnectStatus.setText("蓝牙关闭");
                break;
            case 101:
                txvConnectStatus.setText("设备未连接");
                break;
            case 102:
                txvConnectStatus.setText("正在连接设备");
                break;
            case 103:
                txvConnectStatus.setText("设备已连接");
                break;
        }
    }

    public final void setupTabs() {
        List<String> titles = new ArrayList<>();
        // Loops over TabType.values() in declaration order, so each page position matches the
        // index that getPageTitle reads.
        for (TabType type : TabType.values()) {
            titles.add(type.getName());
            tabLayout.addTab(tabLayout.newTab()); // 创建一个tab
        }

        pagerAdapter = new FrgPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment item = findFragmentById(position);
                // A fragment that findFragmentById already returns keeps its earlier arguments.
                // For example, page 1 built on the first swipe is returned unchanged on later
                // requests.
                if (item == null) { // 仅新建的Fragment需要设置参数
                    item = createFragment(position);

                    Bundle bundle = new Bundle();
                    bundle.putString("sickId", sickId);
                    bundle.putString("sickName", sickName);
                    item.setArguments(bundle);
                }
                return item;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return TabType.values()[position].getTitle();
            }

        };
        viewPager.setAdapter(pagerAdapter);

        // Items are set before the TabLayout is bound, because binding with autoRefresh false does
        // not follow later changes to the adapter.
        pagerAdapter.setItems(titles);

        // 将tabLayout与viewPager绑定到一起
        tabLayout.setupWithViewPager(viewPager, false);
    }

    public final void loadArguments() {
        Bundle bundle = getLaunchBundle();
        // Without a launch bundle the sick fields stay null and the device labels keep their
        // layout text.
        if (bundle == null) return;
        // A missing key yields an empty string, so fragments then receive "" rather than null.
        sickId = bundle.getString("sickId", "");
        sickName = bundle.getString("sickName", "");
        String deviceName = bundle.getString("deviceName", "");
        String deviceMac = bundle.getString("deviceMac", "");

        txvDeviceName.setText("设备名：" + deviceName);
        txvDeviceMac.setText(deviceMac);
    }
}
