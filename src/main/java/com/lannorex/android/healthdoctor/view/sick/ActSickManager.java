/*
 * Lists the members a health manager looks after, with pull-to-refresh and paged load-more, and
 * lets the user add a member by scanning a QR code. onCreate binds views and then sets up the
 * refresh layout, the list adapter and two presenters; the first-load hook starts an automatic
 * refresh. Refresh and load-more each disable the other while they run. The member presenter's
 * callbacks, keyed by action 7 or 8, turn it back on and either replace or append the list. A scan
 * result goes to a second presenter whose message triggers a new refresh, and camera access is
 * requested through EasyPermissions before the scanner opens.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.view.sick.adapter.SickManagerAdapter;
import com.lannorex.android.healthdoctor.view.system.ActScanQRCode;
import com.lannorex.android.healthdoctor.view2.sick.ActSickEdit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.presenter.MemberPresenter;
import app.presenter.SickDetailPresenter;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ActSickManager extends ActBase implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.imvMore)
    public ImageView imvMore;
    public SickManagerAdapter sickAdapter;
    public SickDetailPresenter searchPresenter;
    public MemberPresenter memberListener;

    /**
     * Load-more starts off and is only enabled once a refresh finishes, so the list cannot page
     * before its first page has arrived.
     */
    public final void initView() {
        txvTitle.setText("健管成员管理");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("");
        imvMore.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            // Load-more stays off until the callbacks below see action 7, so the two requests
            // never overlap.
            refreshLayout.setEnableLoadMore(false);
            if (memberListener != null) {
                // Null-checked because initView attaches this listener before initPresenters
                // creates the presenter.
                memberListener.loadMembers(1, 2, 7);
            }
        }
    };
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }
            refreshLayout.setEnableRefresh(false);
            if (memberListener != null) {
                // The first argument is the position after what the adapter already holds: with 20
                // members shown it asks from 21. The callbacks below append results reported as
                // action 8.
                memberListener.loadMembers(sickAdapter.getItemCount() + 1, 2, 8);
            }
        }
    };

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        refreshLayout.autoRefresh();
    }

    public final void initRecyclerView() {
        // Tapping a member opens the edit screen with the member's id, phone, address, disease
        // name and name as string extras.
        sickAdapter = new SickManagerAdapter(new SickManagerAdapter.OnMemberClickListener() {
            @Override
            public void onMemberClick(MemberBean member) {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", member.getSickId());
                bundle.putString("phone", member.getPhone());
                bundle.putString("address", member.getAddress());
                bundle.putString("diseaseName", member.getDiseaseName());
                bundle.putString("sickName", member.getSickName());
                startModule(ActSickEdit.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sickAdapter);
    }

    public final void initPresenters() {
        // The presenter is an anonymous subclass, so its callbacks reach the refresh layout and
        // adapter directly; results with an action other than 7 or 8 are ignored.
        memberListener = new MemberPresenter(this) {
            @Override
            public void onMembersLoaded(int action, List<MemberBean> data) {
                // Refresh result: the list is replaced and load-more is allowed again for the next
                // page.
                if (action == 7) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    sickAdapter.setMembers(data);
                } else if (action == 8) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    sickAdapter.addMembers(data);
                }
            }

            @Override
            public void onLoadFailed(int action) {
                // On failure the same flags are restored and the animation is stopped, but the
                // list is left unchanged.
                if (action == 7) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (action == 8) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        };
        searchPresenter = new SickDetailPresenter(this);
        // Any message from handling a scanned code reloads the list; the message text itself is
        // not used.
        searchPresenter.setMessageListener(new SickDetailPresenter.MessageListener() {
            @Override
            public void onMessage(String message) {
                refreshLayout.autoRefresh();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Permission
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial is handled; after an ordinary denial nothing happens, and the
        // user can tap the add button again to be asked once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //拒绝后又不允许的选项，跳转到权限设置界面
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 授权成功后由 @AfterPermissionGranted 的 startQrCode 打开扫码
    }
    ///////////////////////////////////////////////////////////////////////////
    // Override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds fields, and the fields
        // must be bound before initView and initRecyclerView touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_manager);
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        initPresenters();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one startQrCode uses for the scanner, and the scanned text
        // arrives in the "data" extra; empty text is ignored.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 100) {
            String result = data.getStringExtra("data");
            if (!TextUtils.isEmpty(result)) {
                if (searchPresenter != null) {
                    searchPresenter.loadMessage(result);
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event
    ///////////////////////////////////////////////////////////////////////////
    @OnClick(R.id.imvBack)
    public void onReturnPage(View v) {
        onBackPressed();
    }

    @OnClick(R.id.txvHeadRight)
    public void addManageSick(View v) {
        startQrCode();
    }

    /**
     * The value 1001 matches the request code below, so once both permissions are granted
     * EasyPermissions calls this method again and it now opens the scanner.
     */
    @AfterPermissionGranted(1001)
    private void startQrCode() {
        // Both permissions must be held; if either is missing, both are requested together.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            startModuleForResult(ActScanQRCode.class, 100, null);
        } else {
            //没有打开相机权限、申请权限
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", 1001, perms);
        }
    }
}
