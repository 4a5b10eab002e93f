package com.lannorex.android.healthdoctor;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.basic.signs.SignsBindService;
import com.lannorex.android.healthdoctor.view2.main.FrgAppt;
import com.lannorex.android.healthdoctor.view2.main.FrgOnSite;
import com.lannorex.android.healthdoctor.view2.main.FrgSickList;
import com.lannorex.android.healthdoctor.view2.main.FrgTodo;
import com.lannorex.android.healthdoctor.view2.main.child.FrgAdvNews;
import com.lannorex.android.healthdoctor.basic.im.IMBindService;
import com.health.android.doctor.event.UnauthorizedEvent;
import com.lannorex.android.healthdoctor.basic.mqtt.MqttBindService;
import com.lannorex.android.healthdoctor.basic.update.ApkUpdateDialog;
import com.lannorex.android.healthdoctor.model.bean.VersionBean;
import com.lannorex.android.healthdoctor.view.own.FrgOwn;
import com.lannorex.android.healthdoctor.view2.dialog.PrivacyPolicyDialog;
import com.lannorex.android.healthdoctor.view2.system.ActLogin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.model.CountValue;
import app.im.service.ImServiceConnection;
import app.health.holder.VersionHolder;
import app.im.session.UserSession;
import app.mqtt.MqttServiceConnection;
import app.socket.EmptySocketConnection;
import app.presenter.VersionPresenter;
import e.h.a.a.app.ActivityStack;

/**
 * Main screen, opened by ActLogin after a doctor logs in: a bottom tab bar over one page per tab
 * (to-do, appointments, on-site service, patients, consultations and the doctor's own page). A page
 * is created the first time its tab is selected and kept while the screen lives.
 */
public class MainActivity extends ActBase {
    public static final String[] TABS = {"待办", "预约", "上门服务", "会员", "咨询", "我的"};

    public TabLayout tabLayout;
    public int currentTab = -1;
    public ImServiceConnection imConnection = new ImServiceConnection();
    public MqttServiceConnection mqttConnection = new MqttServiceConnection();
    public EmptySocketConnection signsConnection = new EmptySocketConnection();
    public VersionPresenter versionPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        tabLayout = findViewById(R.id.tab_main);
        for (String title : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        int tab = 0;
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab", -1);
            tab = Math.max(currentTab, 0);
        }
        tabLayout.getTabAt(tab).select();
        bindService(new Intent(this, IMBindService.class), imConnection, BIND_AUTO_CREATE);
        bindService(new Intent(this, MqttBindService.class), mqttConnection, BIND_AUTO_CREATE);
        bindService(new Intent(this, SignsBindService.class), signsConnection, BIND_AUTO_CREATE);
        if (!UserSession.isPrivacyRead(this)) {
            PrivacyPolicyDialog.show(this, getSupportFragmentManager(), false, new PrivacyPolicyDialog.PrivacyPolicyListener() {
                @Override
                public void onDisagree() {
                    finish();
                }

                @Override
                public void onAgree() {
                    UserSession.savePrivacyRead(MainActivity.this, true);
                }
            });
        }
        versionPresenter = new VersionPresenter(this) {
            @Override
            public void onVersionLoaded(VersionBean versionBean) {
                showUpdate(versionBean);
            }
        };
        versionPresenter.loadVersionQuietly(getPackageName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    @Override
    protected void onDestroy() {
        unbindService(imConnection);
        unbindService(mqttConnection);
        unbindService(signsConnection);
        versionPresenter.dispose();
        super.onDestroy();
    }

    /**
     * The IM unread total from IMBindService, shown on the consultation tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCount(CountValue value) {
        BadgeDrawable badge = tabLayout.getTabAt(4).getOrCreateBadge();
        badge.setNumber(value.getCount());
        badge.setVisible(value.getCount() > 0);
    }

    /**
     * Offers the update when the release is newer than the installed version.
     */
    public void showUpdate(VersionBean version) {
        int installed;
        try {
            installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return;
        }
        if (version == null || version.getVersionCode() == null || Integer.parseInt(version.getVersionCode()) <= installed) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("versionName", version.getVersionName());
        bundle.putString("updateDes", version.getAppNote());
        bundle.putString("dlUrl", version.getAppUrl());
        bundle.putInt("versionCode", Integer.parseInt(version.getVersionCode()));
        bundle.putInt("isForce", version.getIsForce() == null ? 0 : version.getIsForce());
        ApkUpdateDialog.show(this, getSupportFragmentManager(), bundle, isPageResumed());
    }

    /** An "app_upgrade" push. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionPushed(VersionHolder holder) {
        showUpdate(holder.getVersion());
    }

    /** A request was answered 401: the login is no longer valid, so the doctor signs in again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorized(UnauthorizedEvent event) {
        if (isFinishing()) {
            return; // several requests may be refused at once: one sign-out
        }
        ActivityStack.getInstance().finishOthers(this);
        startModule(ActLogin.class, null, true);
    }

    /**
     * Shows the page of the given tab, hiding the one shown before.
     */
    public void showPage(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment current = fm.findFragmentByTag(TABS[Math.max(currentTab, 0)]);
        if (current != null) {
            ft.hide(current);
        }
        Fragment page = fm.findFragmentByTag(TABS[position]);
        if (page != null) {
            ft.show(page);
        } else {
            page = newPage(position);
            if (page != null) {
                ft.add(R.id.frg_main_content, page, TABS[position]);
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = position;
    }

    /**
     * The page of a tab; null while that page has not joined the app yet.
     */
    public Fragment newPage(int position) {
        switch (position) {
            case 0:
                return new FrgTodo();
            case 1:
                return new FrgAppt();
            case 2:
                return new FrgOnSite();
            case 3:
                return new FrgSickList();
            case 4:
                return new FrgAdvNews();
            case 5:
                return new FrgOwn();
        }
        return null;
    }
}
