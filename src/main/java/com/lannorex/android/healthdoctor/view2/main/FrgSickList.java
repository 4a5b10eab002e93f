/*
 * Shows the signed-in user's member list with sorting, search, pull-to-refresh, paging and a batch
 * mode for transferring members, setting groups or setting a doctor. Android creates the fragment,
 * then binds views and refresh/search listeners in onViewCreated; onActivityCreated then builds
 * the header, adapter and SickApi presenter in that order; onResume triggers a refresh. Every list
 * load goes through presenter.loadMembers with tag 7 (replace) or 8 (append), and the
 * MemberPageListener uses that tag to update the adapter and restore the refresh layout. Batch
 * actions open a picker activity, turn its result into a ConfirmDialog with a JSON payload, and
 * send that payload to the presenter on confirm. A QR scan, gated by camera and storage
 * permissions, loads a member's info and opens the bind screen.
 */
package com.lannorex.android.healthdoctor.view2.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quararo.androidx.basicframe.act.ModuleFragment;
import com.quararo.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.dialog.WOptionDialog;
import com.lannorex.android.healthdoctor.view.option.ActOptionGroup;
import com.lannorex.android.healthdoctor.view.option.ActOptionManager;
import com.lannorex.android.healthdoctor.view.own.ActCircleRecord;
import com.lannorex.android.healthdoctor.view.system.ActScanQRCode;
import com.lannorex.android.healthdoctor.view2.custom.MoveImageView;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.main.adapter.SickListAdapter;
import com.lannorex.android.healthdoctor.view2.manager.ActDistributeScale;
import com.lannorex.android.healthdoctor.view2.manager.ActSendMessage;
import com.lannorex.android.healthdoctor.view2.sick.ActSickAdd;
import com.lannorex.android.healthdoctor.view2.sick.ActSickBind;
import com.lannorex.android.healthdoctor.view2.sick.ActSickDetail2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.utils.ExtraKeys;
import app.utils.ClickUtil;
import app.utils.ScreenUtil;
import e.h.a.a.json.JsonUtils;
import app.util.toast.ToastUtil;
import app.im.session.UserSession;
import app.presenter.SickApi;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 *  患者列表
 */
public class FrgSickList extends ModuleFragment implements
        EasyPermissions.PermissionCallbacks {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.txv_head_left)
    public TextView txvHeadLeft;
    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.txv_sort_name)
    public TextView txvSortName;
    @BindView(R.id.txv_member_count)
    public TextView txvMemberCount;
    @BindView(R.id.group_batch)
    public Group groupBatch;
    @BindView(R.id.btn_batch_doctor)
    public Button btnBatchDoctor;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mov_add_member)
    public MoveImageView moveImageView;
    @BindView(R.id.lil_add_member)
    public LinearLayout lilAddMember;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.imv_more)
    public ImageView imvMore;

    /**
     * Built in initAdapter; holds the current page of members and the batch selection that the
     * batch actions read.
     */
    public SickListAdapter adapter;

    /**
     * Created in initPresenter, which runs after onViewCreated has registered the refresh,
     * load-more and search listeners; this is why those listeners check it for null.
     */
    public SickApi presenter;


    /**
     * Built lazily on the first sortOption click; its labels are also the case labels that
     * sortOption switches on, so the two must change together.
     */
    public List<String> sortOptions;

    /**
     * Built lazily on the first headMore click and reused for later dialogs.
     */
    public List<String> moreOptions;

    /**
     * Holds the sort choice rather than a page position: sortOption sets it to 1, 2 or 3, and
     * every loadMembers call passes it as the third argument. Paging never advances it; load-more
     * uses the adapter's item count instead.
     */
    public int pageNo = 1;
    /**
     * Read once in onCreate. A value of 2 shows the floating add button in initHeadViews, and a
     * value of 3 shows the batch doctor button in batchOperate.
     */
    public int workType;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored this early so that initHeadViews, batchOperate and the transfer message can use
        // it without reading the session again.
        workType = UserSession.getUserInfo(getHostContext()).getWorkType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.m_main_frg_3,
                container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any view access below, because it fills the @BindView fields.
        ButterKnife.bind(this, view);

        // Both gestures start enabled. Each listener turns the other gesture off while its request
        // runs, and the MemberPageListener turns it back on.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        edtSearch.addTextChangedListener(searchWatcher);

        // Rotation changes drive the show and hide of the add-member panel through the listener
        // set in initHeadViews.
        moveImageView.setEnableRotation(true);
    }

    public final void initAdapter(){

        // A tap on a row opens the member detail screen, passing the row's sickId and sickName as
        // string extras.
        adapter = new SickListAdapter(new SickListAdapter.OnSickItemClickListener() {
            @Override
            public void onSickItemClick(MemberBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", item.getSickId());
                bundle.putString("sickName", item.getSickName());
                startModule(ActSickDetail2.class, bundle, false);
            }
        });
        // A plain vertical list; the adapter replaces or appends rows as MemberPageListener tells
        // it to.
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);

    }

    public final void initPresenter(){

        presenter = new SickApi(getHostContext());

        // Fires after onActivityResult hands a scanned QR string to loadSickInfo. The returned
        // SickInfo is passed on to ActSickBind as JSON under "sickJson".
        presenter.setSickInfoListener(new SickApi.SickInfoListener() {
            @Override
            public void onSuccess(SickInfo item) {
                // 扫描患者二维码后显示绑定页面
                Bundle bundle = new Bundle();
                bundle.putString("sickJson", JsonUtils.toJson(item, false));

                startModule(ActSickBind.class, bundle, false);
            }
        });

        // 各种方式的获取数据
        presenter.setMemberPageListener(new SickApi.MemberPageListener() {
            @Override
            public void onSuccess(int model, BaseRes<List<MemberBean>> response) {
                // The tag echoes the last argument of loadMembers: the refresh listener and
                // searchWatcher send 7, load-more sends 8. Any other tag is ignored.
                if (model == 7) {
                    // 刷新
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();


                    // setData replaces the whole list. The header count comes from
                    // response.getTotal(), so it shows the server's total rather than the number
                    // of rows loaded.
                    adapter.setData(response.getData());
                    txvMemberCount.setText(getString(R.string.format_28, String.valueOf(response.getTotal())));
                }else if(model == 8 ){
                    // 加载更多
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();

                    // Appends the next batch without touching the header count.
                    adapter.appendData(response.getData());
                }
            }

            @Override
            public void onFailure(int model) {
                // On failure the list is left as it was; only the gesture that was turned off is
                // turned back on and the spinner is stopped, so the user can retry.
                if (model == 7) {
                    // 刷新
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                }else if(model == 8 ){
                    // 加载更多
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });


        presenter.setResultListener(new SickApi.ResultListener() {
            @Override
            public void onSuccess(String message) {
                // After a successful batch action the selection is cleared, batch mode is toggled
                // off through batchOperate, and the list is reloaded so the changes show.
                ToastUtil.showToast(getHostContext(), message);
                adapter.clearSelection();
                batchOperate(txvHeadLeft);
                refreshLayout.autoRefresh();
            }
        });

        presenter.setContentListener(new SickApi.ContentListener() {
            @Override
            public void onSuccess(String message) {
                // Same as the ResultListener except that no refresh is triggered, so the list
                // keeps its current rows.
                ToastUtil.showToast( getHostContext(), message);
                adapter.clearSelection();
                batchOperate(txvHeadLeft);
            }
        });

        presenter.setImageListener( new SickApi.ImageListener(){
            @Override
            public void onSuccess(String path) {
                // The value shown in the toast is the path passed to this callback.
                ToastUtil.showToast( getHostContext(), path);
                adapter.clearSelection();
                batchOperate(txvHeadLeft);
            }
        });
    }

    public final void initHeadViews(){

        int checkType;
        // Only workType 2 gives checkType 1, which shows the draggable add button; every other
        // workType hides it and skips the positioning below.
        if (workType == 2){
            checkType = 1;
        }else {
            checkType = 0;
        }

        txvTitle.setText("");
        txvHeadLeft.setVisibility(View.VISIBLE);
        txvHeadLeft.setText("");
        imvMore.setVisibility(View.VISIBLE);

        moveImageView.setVisibility(checkType == 0 ? View.GONE : View.VISIBLE);
        if (checkType != 0 ) {
            // 调节moveImageView的位置
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) moveImageView.getLayoutParams();
            // Places the button near the bottom-right corner. For example, on a 1920 px tall
            // screen where dp_160 resolves to 480 px, topMargin becomes 1440 px.
            layoutParams.topMargin = ScreenUtil.getScreenHeight(getActivity())
                    - getResources().getDimensionPixelOffset(R.dimen.dp_160);
            layoutParams.leftMargin = ScreenUtil.getScreenWidth(getActivity())
                    - getResources().getDimensionPixelOffset(R.dimen.dp_50);
            moveImageView.setLayoutParams(layoutParams);
            // Raised so the draggable button is drawn above the list and other siblings in the
            // ConstraintLayout.
            moveImageView.bringToFront();

            moveImageView.setMoveImageViewRotationListener(new MoveImageView.OnRotationListener() {
                @Override
                public void onRotationChanged(View view, boolean clockWise) {
                    // A clockwise rotation shows the add-member panel and any other rotation hides
                    // it; only the shown case needs the panel re-anchored.
                    lilAddMember.setVisibility(clockWise ? View.VISIBLE : View.GONE);
                    if (clockWise) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lilAddMember.getLayoutParams();
                        // A left edge of exactly 0 means the button sits at the left side, so the
                        // panel is aligned to the button's left edge. Otherwise it is aligned to
                        // the button's right edge. Setting a constraint to -1 clears it in
                        // ConstraintLayout.
                        if (view.getLeft() == 0) { // 添加成员靠左显示
                            layoutParams.bottomToBottom = -1;

                            layoutParams.leftToLeft = view.getId();
                            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                            // When the button is within dp_150 of the top, the panel goes below it
                            // so it stays on screen; otherwise it goes above it.
                            if (view.getTop() < getResources().getDimensionPixelOffset(R.dimen.dp_150)) {
                                layoutParams.topToBottom = view.getId();
                                layoutParams.bottomToTop = -1;
                            } else {
                                layoutParams.topToBottom = -1;
                                layoutParams.bottomToTop = view.getId();
                            }
                        } else {       // 添加成员靠右显示
                            layoutParams.bottomToBottom = -1;
                            layoutParams.bottomToTop = view.getId();
                            layoutParams.leftToLeft = -1;
                            layoutParams.rightToRight = view.getId();
                            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                            // The same top-or-bottom choice as the left-hand case; it overrides
                            // the bottomToTop set just above.
                            if (view.getTop() < getResources().getDimensionPixelOffset(R.dimen.dp_150)) {
                                layoutParams.bottomToTop = -1;
                                layoutParams.topToBottom = view.getId();
                            } else {
                                layoutParams.bottomToTop = view.getId();
                                layoutParams.topToBottom = -1;
                            }
                        }
                        lilAddMember.setLayoutParams(layoutParams);
                    }
                }
            });

        }

    }

    public final void startScan(){
        // Throttled on the title view with a 2000 ms window, which is separate from the 1000 ms
        // throttles on the buttons.
        if(!ClickUtil.isValidClick(txvTitle, 2000)){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getHostContext(), ActScanQRCode.class);
        // The scanner's result comes back to onActivityResult with request code 100.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.txv_head_left)
    public void batchOperate(View v){
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }

        // Flips the header's selected state, so each call alternates between entering and leaving
        // batch mode. The presenter callbacks call this with txvHeadLeft to leave batch mode after
        // an action.
        v.setSelected(!v.isSelected());
        boolean isSelected;
        if(v.isSelected()){
            isSelected = true;
            txvHeadLeft.setText("");


            groupBatch.setVisibility(View.VISIBLE);
            // The doctor batch button appears only for workType 3; the other batch actions show to
            // everyone through groupBatch.
            btnBatchDoctor.setVisibility(workType == 3 ? View.VISIBLE : View.GONE);

        }else{
            isSelected = false;
            txvHeadLeft.setText("");


            groupBatch.setVisibility(View.GONE);
            btnBatchDoctor.setVisibility(View.GONE);
        }

        // The adapter switches row behaviour between opening details and toggling selection.
        adapter.setSelectMode(isSelected);
    }

    /**
     * 批量移交
     */
    @OnClick(R.id.btn_batch_transfer)
    public void batchTransfer(View v){
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }

        // An empty id list means no rows are selected, so the picker is not opened; the same check
        // guards batchGroup and batchSetDoctor.
        if(TextUtils.isEmpty(adapter.getSelectedSickIds())) {
            ToastUtil.showToast(getHostContext(), "");
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 选择客户经理
        bundle.putBoolean("isMultiple", false);
        // The picker options travel as a nested Bundle under ExtraKeys.get(0); here a single
        // manager is picked, and the result returns with request code 101.
        intent.putExtra(ExtraKeys.get(0), bundle);
        intent.setClass(getHostContext(), ActOptionManager.class);
        startActivityForResult(intent, 101);
    }

    /**
     * 设置分组
     */
    @OnClick(R.id.btn_batch_group)
    public void batchGroup(View v){
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }

        if(TextUtils.isEmpty(adapter.getSelectedSickIds())) {
            ToastUtil.showToast(getHostContext(), "");
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 可选择多个分组
        bundle.putBoolean("isMultiple", true);
        // Allows several groups to be picked; the result list comes back with request code 102.
        intent.putExtra(ExtraKeys.get(0), bundle);
        intent.setClass(getHostContext(), ActOptionGroup.class);
        startActivityForResult(intent, 102);
    }

    /**
     * 设置医生
     */
    @OnClick(R.id.btn_batch_doctor)
    public void batchSetDoctor(View v){
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }

        if(TextUtils.isEmpty(adapter.getSelectedSickIds())) {
            ToastUtil.showToast(getHostContext(), "");
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 选择健管医生
        bundle.putBoolean("isMultiple", false);
        bundle.putInt("workType", 2); // 只选择医生
        intent.putExtra(ExtraKeys.get(0), bundle);
        // Uses the same picker as batchTransfer, but with workType 2 in its options, and returns
        // with request code 103.
        intent.setClass(getHostContext(), ActOptionManager.class);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.mfab__add)
    public void createAddMember(View v){
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }

        // Opens the manual add screen with no extras.
        startModule(ActSickAdd.class, null, false);

    }

    @OnClick(R.id.btn_scan_add_member)
    public void scanAddMember(View v){
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }

        // 检验权限
        startQrCode();
    }

    // 扫描二维码
    @AfterPermissionGranted(1001)
    private void startQrCode() {
        // Both permissions must be held before scanning. If they are missing, EasyPermissions asks
        // for them, and @AfterPermissionGranted(1001) runs this method again once all are granted.
        String[] perms = { Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE };
        if (EasyPermissions.hasPermissions(getHostContext(), perms)) {
            startScan();
        } else {
            EasyPermissions.requestPermissions(this,
                    "扫描二维码需要打开相机和散光灯的权限",
                    1001, perms);
        }
    }

    @OnClick(R.id.imv_more)
    public void headMore(View v){
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }


        // The three labels are the texts the selection callback compares against.
        if (moreOptions == null){
            moreOptions = new ArrayList<>();
            moreOptions.add("");
            moreOptions.add("");
            moreOptions.add("");

        }


        OptionDialog.show(getHostContext(), getChildFragmentManager(), isResumed(), moreOptions, true, new OptionDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String result) {
                dialog.close(isResumed());
                // 按选项文字的哈希和内容匹配
                int hashCode = result.hashCode();
                // The index stays -1 when neither the hash nor the text matches, and the switch
                // then launches nothing.
                int index = -1;
                if (hashCode == 994964820 && result.equals("")) {
                    index = 0;
                } else if (hashCode == 35144195 && result.equals("")) {
                    index = 1;
                } else if (hashCode == 647363652 && result.equals("")) {
                    index = 2;
                }
                switch (index){
                    case 0:
                        startModule(ActSendMessage.class, null, false);
                        break;
                    case 1:
                        startModule(ActCircleRecord.class, null, false);
                        break;
                    case 2:
                        startModule(ActDistributeScale.class, null, false);
                        break;
                }
            }
        }, v);
    }

    /**
     * 排序方式
     */
    @OnClick(R.id.cl_sort)
    public void sortOption(View v) {
        if(!ClickUtil.isValidClick(v, 1000)){
            return;
        }

        // Built only once, so later dialogs reuse the same list.
        if(sortOptions == null) {
            sortOptions = new ArrayList<>();
            sortOptions.add("按访视剩余时间");
            sortOptions.add("按用户姓名字母");
            sortOptions.add("按用户年龄大小");
        }

        WOptionDialog.show(getHostContext(), getChildFragmentManager(),
                isResumed(),
                sortOptions,
                new WOptionDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(WOptionDialog dialog, String item) {
                dialog.close(isResumed());
                txvSortName.setText(item);
                // Maps the chosen label to sort code 1, 2 or 3 in pageNo. A label outside these
                // cases leaves pageNo unchanged, but the list still refreshes.
                switch (item){
                    case "按访视剩余时间":
                        pageNo = 1;
                        break;
                    case "按用户姓名字母":
                        pageNo = 2;

                        break;
                    case "按用户年龄大小":
                        pageNo = 3;

                        break;
                }

                // Runs through refreshListener, which reloads from record 1 with the new sort code
                // and the current search text.
                refreshLayout.autoRefresh(); // 刷新
            }
        }, v);

    }


    /**
     * Triggered by pull-down, by autoRefresh in onResume, by the sort choice and after batch
     * results.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // If a load-more is in progress, the new refresh is ended at once instead of starting
            // a second request.
            boolean isRefreshing = refreshLayout.isLoading();
            if(isRefreshing) {
                refreshLayout.finishRefresh();
            } else {
                // Load-more stays disabled until the tag-7 response or failure turns it back on,
                // so the two requests cannot overlap.
                refreshLayout.setEnableLoadMore(false);
                if(presenter != null) {
                    // Starts from record 1 with the current sort code and search text; tag 7 makes
                    // the response replace the list.
                    presenter.loadMembers(1, 2,  pageNo, edtSearch.getText().toString(), 7);
                }
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The mirror of the refresh check: while a refresh runs, this load-more is ended
            // immediately.
            boolean isLoading = refreshLayout.isRefreshing();
            if(isLoading) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.setEnableRefresh(false);
                if(presenter != null) {
                    // The start position is one past the rows already loaded, e.g. with 20 rows
                    // the next request starts at 21; tag 8 makes the response append.
                    presenter.loadMembers(adapter.getAllCount()+ 1, 2,
                            pageNo, edtSearch.getText().toString(), 8);
                }
            }
        }
    };

    /**
     * Every keystroke sends a tag-7 load from record 1 directly, without going through the refresh
     * layout. Its response still replaces the list and calls finishRefresh.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(presenter != null) {
                presenter.loadMembers(1, 2, pageNo, s.toString(), 7);
            }
        }
        @Override
        public void afterTextChanged(Editable s) { }
    };



    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment returns to the foreground, which also picks up
        // changes made on screens it opened.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses the add-member panel and resets the button's selected state, so the panel is
        // not left open when the user comes back.
        lilAddMember.setVisibility(View.GONE);
        moveImageView.setSelected(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called on the presenter that initPresenter created, so that work still pending in it is
        // cleared once the views are torn down; its listeners write to these views.
        if(presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: initHeadViews needs workType from onCreate, and initPresenter's
        // listeners use the adapter that initAdapter creates.
        initHeadViews();
        initAdapter();
        initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or scanner, or one that returns no Intent, leaves everything as it
        // was.
        if(data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        // Code 100 is the QR scan; an empty scan string is ignored.
        if(requestCode == 100){
            String result = data.getStringExtra("data");
            if(!TextUtils.isEmpty(result)){
                if(presenter != null){
                    presenter.loadSickInfo(result);
                }
            }

        }else if(requestCode == 101){
            // 移交数据
            OptionManager optionManager = JsonUtils.fromJson(data.getStringExtra("data"),
                    OptionManager.class,false);

            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            StringBuilder builder = new StringBuilder();
            // The count comes from the adapter's current selection, which batch mode keeps until a
            // presenter callback clears it.
            int size = adapter.getSelectedItems().size();
            builder.append("您确定将所选的").append(size)
                    .append("名成员将移交给").append(workType == 2 ? "" : "");
            builder.append("").append(optionManager.getUserName()).append("");
            bundle.putString("msg", builder.toString());
            // The payload holds the chosen manager's userId and userName plus the selected
            // sickIds. If JSON building fails, the bundle gets no "data" entry.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", optionManager.getId());
                jsonObject.put("userName", optionManager.getUserName());
                jsonObject.put("sickIds", adapter.getSelectedSickIds());
                bundle.putString("data", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();

            }

            // Nothing is submitted until the user confirms; the dialog passes the payload back as
            // jsonData.
            ConfirmDialog.show(getHostContext(),
                    getChildFragmentManager(),
                    bundle,
                    new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(String action, String msg, String jsonData) {
                            if(presenter != null){
                                presenter.submitArchive(jsonData);
                            }
                        }
                    },
                    isResumed());

        }else if(requestCode == 102){

            // The group picker returns a JSON array that is parsed into SickGroup objects.
            List<SickGroup> groups = JsonUtils.fromJson(data.getStringExtra("data"),
                    new TypeToken<List<SickGroup>>() {
                    }.getType(), false);

            int size = adapter.getSelectedItems().size();
            StringBuilder msgBuilder = new StringBuilder();
            StringBuilder groupIdBuilder = new StringBuilder();
            msgBuilder.append("您确定将所选的").append(size).append("名成员分组设定为");
            // Group ids are joined with commas, and a comma goes only between ids: ids 3 and 7
            // give "3,7", and a single id 5 gives "5".
            for(SickGroup group : groups){
                msgBuilder.append("").append(group.getGroupName()).append("");

                if (groupIdBuilder.length() > 0) {
                    groupIdBuilder.append(",");
                }
                groupIdBuilder.append(group.getId());
            }
            msgBuilder.append("?");

            // The payload sent on confirm combines the joined groupIds with the selected sickIds.
            Bundle bundle2 = new Bundle();
            bundle2.putString("title", "");
            bundle2.putString("msg", msgBuilder.toString());
            JSONObject object = new JSONObject();
            try {
                object.put("groupIds", groupIdBuilder.toString());
                object.put("sickIds", adapter.getSelectedSickIds());
                bundle2.putString("data", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ConfirmDialog.show(getHostContext(),
                    getChildFragmentManager(),
                    bundle2,
                    new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(String action, String msg, String jsonData) {
                            if(presenter != null){
                                // The confirmed group payload is passed to loadRecord.
                                presenter.loadRecord(jsonData);
                            }
                        }
                    },
                    isResumed());

        }else if(requestCode == 103){
            // 设置健管医生
            OptionManager optionManager = JsonUtils.fromJson(data.getStringExtra("data"),
                    OptionManager.class,false);

            // Builds the confirmation for the doctor choice; the payload has the same userId,
            // userName and sickIds shape as the transfer payload.
            Bundle bundle = new Bundle();
            bundle.putString("title", "确认医生设置");
            StringBuilder builder = new StringBuilder();
            builder.append("您确定将所选的")
                    .append(adapter.getSelectedItems().size())
                    .append("名成员的健管医生设置为“")
                    .append(optionManager.getUserName())
                    .append("");
            bundle.putString("msg", builder.toString());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", optionManager.getId());
                jsonObject.put("userName", optionManager.getUserName());
                jsonObject.put("sickIds", adapter.getSelectedSickIds());
                bundle.putString("data", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();

            }

            ConfirmDialog.show(getHostContext(),
                    getChildFragmentManager(),
                    bundle,
                    new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(String action, String msg, String jsonData) {
                            if(presenter != null){
                                // The confirmed doctor payload is passed to loadNotes.
                                presenter.loadNotes(jsonData);
                            }
                        }
                    },
                    isResumed());

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        // Starts the scan only when request 1001 reports both requested permissions granted in a
        // single callback.
        if (requestCode == 1001 && perms.size() == 2) { // 相机和散光灯的
            startScan();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog is the only way left to grant a permission that was permanently
            // denied, so this is shown instead of asking again.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
