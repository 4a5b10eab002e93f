/*
 * Shows the assessment tables of the elder given by sickId in three tabs, and offers a menu that
 * creates or distributes an ability assessment. onCreate binds the views, reads sickId from the
 * launch bundle, builds the pager and then the presenter, so sickId is already set when pages are
 * created. Each page is an FrgSickEvaluate that receives sickId and its tab index. Menu choices
 * ask for confirmation through ConfirmDialog and then call SickApi; SickApi's reply listener opens
 * ActSickEvaluateChild with a scaleId, and its confirm listener shows a toast. onDestroy clears
 * the presenter's disposables.
 */
package com.lannorex.android.healthdoctor.view2.manager;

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
import com.quararo.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.manager.child.FrgSickEvaluate;

import app.presenter.SickApi;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import e.h.a.a.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 失能老人各项评估表模块
 * </pre>
 */
public class ActSickEvaluate extends ActBase {

    /**
     * These five fields are filled by ButterKnife.bind in onCreate and stay null before that call
     * and after the binding's unbind.
     */
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_more)
    public ImageView imvMore;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    // 失能老人id
    public String sickId;
    // 更多数据
    public List<String> options;
    // 失能老人业务
    public SickApi presenter;

    /**
     * The order matters: bind must come before initView touches the views, and readSickId before
     * setupViewPager so the pages' argument bundles carry the id. setupPresenter runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_evaluate);
        ButterKnife.bind(this);
        initView();
        readSickId();
        setupViewPager();
        setupPresenter();
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if onCreate stopped before setupPresenter, so the check keeps
        // onDestroy from throwing while clearing disposables.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    // 返回上页
    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        // Returns without navigating when ClickUtil.isValidClick rejects this click for the view
        // with the 1000L window.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    // 初始化
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("各项评估");
        imvMore.setVisibility(View.VISIBLE);
        // TabLayout is linked before any adapter exists; setupViewPager later sets the adapter,
        // and the tab titles then come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    // 读取从页面传过来的数据
    public final void readSickId() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            // Defaults to an empty string when the key is missing; with no launch bundle at all,
            // sickId stays null, and that null is what the pages and the presenter calls receive.
            sickId = bundle.getString("sickId", "");
        }
    }

    // 初始化业务
    public final void setupPresenter() {
        // 打开量表评估页回调
        presenter = new SickApi(this);
        // Receives a scaleId and opens the scale list screen, passing the id under the key
        // "scaleId", which ActSickEvaluateChild.readScaleId reads.
        presenter.setReplyListener(new SickApi.ReplyListener() {
            @Override
            public void onSuccess(String scaleId) {
                Bundle bundle = new Bundle();
                bundle.putString("scaleId", scaleId);
                startModule(ActSickEvaluateChild.class, bundle, false);
            }
        });
        // 提示信息回调
        presenter.setConfirmListener(new SickApi.ConfirmListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(ActSickEvaluate.this, msg);
            }
        });
    }

    // 更多按钮被点击
    @OnClick(R.id.imv_more)
    public void onAddSickEvaluate(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        // The list is built once on the first click and reused afterwards. The two strings must
        // match the switch cases in onOptionSelected exactly, or a choice does nothing.
        if (options == null) {
            options = new ArrayList<>();
            options.add("创建评估表");
            options.add("分发评估表");
        }
        // 显示更多选项
        OptionDialog.show(ActSickEvaluate.this, getSupportFragmentManager(), isResumed(), options, true, new OptionDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String option) {
                dialog.close(isResumed());
                // A switch on a String compares with equals, so any option text not listed below
                // is ignored without effect.
                switch (option) {
                    case "创建评估表": {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "创建评估表");
                        bundle.putString("msg", "您确定要新建能力评估吗？");
                        ConfirmDialog.show(ActSickEvaluate.this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm(String title, String msg, String value) {
                                if (presenter != null) {
                                    // Sends this elder's sickId together with the type "ability"
                                    // to the presenter.
                                    presenter.updateSetting(sickId, "ability");
                                }
                            }
                        }, isResumed());
                        break;
                    }
                    case "分发评估表": {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("title", "分发评估表");
                        bundle1.putString("msg", "您确定要分发失能老人能力评估表吗？");
                        ConfirmDialog.show(ActSickEvaluate.this, getSupportFragmentManager(), bundle1, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm(String title, String msg, String value) {
                                if (presenter != null) {
                                    // The single sickId and the single type are each wrapped in a
                                    // list so they can be serialized as JSON arrays.
                                    List<String> sickIds = new ArrayList<>();
                                    sickIds.add(sickId);
                                    List<String> types = new ArrayList<>();
                                    types.add("ability");
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        // With sickId "42" the body becomes
                                        // {"sickIdList":["42"],"typeList":["ability"]}. If either
                                        // toJson result cannot be parsed by JSONArray, the
                                        // JSONException is printed and removeRecord is not called.
                                        jsonObject.put("sickIdList", new JSONArray(JsonUtils.toJson(sickIds, false)));
                                        jsonObject.put("typeList", new JSONArray(JsonUtils.toJson(types, false)));
                                        presenter.removeRecord(jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, isResumed());
                        break;
                    }
                }
            }
        }, view);
    }

    // 初始化ViewPager
    public final void setupViewPager() {
        // getItem reuses the fragment that findFragmentById returns for the position (passed as a
        // long id). Only a newly created fragment gets its arguments, so arguments are never
        // replaced on a fragment that already exists.
        FrgPagerAdapter pagerAdapter = new FrgPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = findFragmentById((long) position);
                if (fragment == null) {
                    fragment = createFragment(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("sickId", sickId);
                    bundle.putInt("tabPos", position); // 0全部 1未完成 2已完成
                    fragment.setArguments(bundle);
                }
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "全部";
                } else if (position == 1) {
                    return "未完成";
                } else if (position == 2) {
                    return "已完成";
                }
                // Positions above 2 fall back to the base adapter's title.
                return super.getPageTitle(position);
            }
        };
        // setAdapter runs before setItems, and the adapter is given three identical class names.
        // The result is three FrgSickEvaluate pages that differ only in their tabPos argument.
        viewPager.setAdapter(pagerAdapter);
        ArrayList<String> fragments = new ArrayList<>();
        fragments.add(FrgSickEvaluate.class.getName());
        fragments.add(FrgSickEvaluate.class.getName());
        fragments.add(FrgSickEvaluate.class.getName());
        pagerAdapter.setItems(fragments);
    }

}
