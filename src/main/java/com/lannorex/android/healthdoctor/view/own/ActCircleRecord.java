/*
 * Shows a pull-to-refresh, paged list of CircleRecord items that can be filtered by a patient
 * group and a year-month. Picking a group or date updates groupId or txvDatetime and calls
 * autoRefresh. The refresh listener reads both and asks SickApi for a first batch tagged 65, and
 * scrolling to the end asks for the next batch tagged 66. SickApi answers through one
 * CircleListener, which uses the tag to decide whether to replace or append rows and which gesture
 * to re-enable. SickGroupPresenter fetches the picker's groups in clearFirstLoad, and every resume
 * reloads the records.
 */
package com.lannorex.android.healthdoctor.view.own;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.CircleRecord;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.view.dialog.MyOptionDialog;
import com.lannorex.android.healthdoctor.view.dialog.WOptionDialog;
import com.lannorex.android.healthdoctor.view.own.adapter.CircleRecordAdapter;
import com.lannorex.android.healthdoctor.view2.sick.ActSickDetail2;
import com.lannorex.android.healthdoctor.view2.wheel.YMTimerDialog;

import app.utils.ClickUtil;
import app.presenter.SickApi;
import app.presenter.SickGroupPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActCircleRecord extends ActBase
{
    /*标题面板*/
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_left)
    public TextView txvHeadLeft;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.imv_more)
    public ImageView imvMore;

    /*选项面板*/
    @BindView(R.id.txv_group)
    public TextView txvGroup;
    @BindView(R.id.card_view_group)
    public CardView cardViewGroup;
    @BindView(R.id.txv_datetime)
    public TextView txvDatetime;
    @BindView(R.id.card_view_datetime)
    public CardView cardViewDatetime;

    /*列表面板*/
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The adapter's item count is also the cursor for load-more. Tapping a record's detail opens
     * ActSickDetail2 with the record's sick id and name.
     */
    public CircleRecordAdapter adapter;
    /**
     * Built on the first date click and then reused. The two labels are also matched literally by
     * the switch in onOptionDate, so a renamed label must change in both places.
     */
    public List<String> dateOptions;// 选择日期选项

    public SickApi recordPresenter;
    public SickGroupPresenter groupPresenter;
    /**
     * Holds SickGroup objects typed as Object because MyOptionDialog takes this list.
     * getDisplayText and onSelected cast each entry back to SickGroup.
     */
    public ArrayList<Object> groups = new ArrayList<>();// 分组列表
    /**
     * Empty until a group is picked. It is sent unchanged with every refresh and load-more
     * request.
     */
    public String groupId = "";// 所选分组

    // 请求码 65 表示刷新，66 表示加载更多
    public OnRefreshListener refreshListener = new OnRefreshListener()
    {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout)
        {
            // Load-more stays off while a refresh runs, so the two requests cannot overlap.
            // CircleListener turns it back on after success or failure.
            refreshLayout.setEnableLoadMore(false);
            if (null != recordPresenter)
            {
                String date = txvDatetime.getText().toString();
                // The "不限" label is sent as an empty string. Any other text, such as "Y-03" from
                // the year-month picker, is sent as shown.
                date = TextUtils.equals(date, "不限") ? "" : date;
                // A refresh always starts at 1, and its reply replaces the whole list.
                recordPresenter.loadCircleRecords(1, groupId, date, 65);
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener()
    {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout)
        {
            // Mirrors the refresh case: pull-to-refresh is off until the load-more reply arrives.
            refreshLayout.setEnableRefresh(false);
            if (null != recordPresenter)
            {
                String date = txvDatetime.getText().toString();
                date = TextUtils.equals(date, "不限") ? "" : date;
                // Continues after the rows already shown. With 20 rows in the adapter the first
                // argument is 21, and the reply is appended.
                recordPresenter.loadCircleRecords(adapter.getItemCount() + 1, groupId, date, 66);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_circle_record);
        // Views must be bound before initView and initAdapter touch them. initPresenters runs
        // last, still within onCreate, so both presenters exist before onResume starts the first
        // refresh.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initPresenters();
    }

    public final void initView()
    {
        txvTitle.setText("记录圈");
        imvBack.setVisibility(View.VISIBLE);
        // Load-more starts disabled and is first enabled when a refresh finishes, so paging cannot
        // start before the first batch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void clearFirstLoad()
    {
        super.clearFirstLoad();
        // This is the only place the group list is requested, so the group dialog has no entries
        // until this reply arrives.
        groupPresenter.loadSickGroups("", 1, 100);
    }

    public final void initAdapter()
    {
        adapter = new CircleRecordAdapter(this, new CircleRecordAdapter.OnRecordClickListener()
        {
            @Override
            public void onDetailClick(CircleRecord record)
            {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", record.getSickId());
                bundle.putString("sickName", record.getSickName());
                startModule(ActSickDetail2.class, bundle, false);
            }

            @Override
            public void onImageClick(String imgUrl)
            {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenters()
    {
        groupPresenter = new SickGroupPresenter(this)
        {
            @Override
            public void onSubmitted(String msg)
            {

            }

            @Override
            public void onGroupsLoaded(int total, List<SickGroup> items)
            {
                // Puts a "全部" entry with an empty id first. Choosing it sets groupId back to its
                // starting empty value.
                SickGroup sickGroup = new SickGroup();
                sickGroup.setGroupName("全部");
                sickGroup.setId("");
                items.add(0, sickGroup);
                groups.addAll(items);
            }

            @Override
            public void onLoadFailed(int code)
            {

            }
        };

        recordPresenter = new SickApi(this);
        recordPresenter.setCircleListener(new SickApi.CircleListener()
        {
            @Override
            public void onSuccess(int action, List<CircleRecord> items)
            {
                // Tag 65 replaces the rows and unlocks load-more. Tag 66 appends and unlocks
                // refresh. Any other tag is ignored.
                if (action == 65)
                {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setRecords(items);
                }
                else if (action == 66)
                {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.appendRecords(items);
                }
            }

            @Override
            public void onFailure(int action)
            {
                // Unlocks the same gestures as on success but leaves the rows untouched, so a
                // failed request keeps the list as it was and can be retried.
                if (action == 65)
                {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                }
                else if (action == 66)
                {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, including right after creation, so the list is reloaded with the
        // current filters each time the screen comes back.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the record requests, the group presenter and any playback running in the rows.
        if (null != recordPresenter)
        {
            recordPresenter.clearDisposables();
        }
        if (null != groupPresenter)
        {
            groupPresenter.destroy();
        }
        if (null != adapter)
        {
            adapter.stopPlayback();
        }
    }

    /**
     * 日期选择
     */
    @OnClick(R.id.card_view_datetime)
    public void onOptionDate(View view)
    {
        // A second click on the same view within 1000 ms is dropped.
        if (!ClickUtil.isValidClick(view, 1000L))
        {
            return;
        }
        if (null == dateOptions)
        {
            dateOptions = new ArrayList<>();
            dateOptions.add("选择年月");
            dateOptions.add("不限");
        }
        // 展示选项，选择日期(date)
        WOptionDialog.show(this, getSupportFragmentManager(), isResumed(), dateOptions, new WOptionDialog.OptionSelectListener()
        {
            @Override
            public void onOptionSelected(WOptionDialog dialog, String option)
            {
                dialog.dismiss();
                switch (option)
                {
                    case "选择年月":
                        // Opens the year-month picker. Its onConfirm writes the result into
                        // txvDatetime and starts a reload.
                        YMTimerDialog.show(ActCircleRecord.this, getSupportFragmentManager(), txvDatetime, new YMTimerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onConfirm(View view, int year, int month)
                            {
                                StringBuilder builder = new StringBuilder();
                                builder.append(year).append("-");
                                // Pads the month to two digits: month 3 gives "Y-03", and month 11
                                // gives "Y-11".
                                if (month < 10)
                                {
                                    builder.append("0");
                                }
                                builder.append(month);
                                txvDatetime.setText(builder.toString());
                                refreshLayout.autoRefresh();
                            }
                        }, ActCircleRecord.this.isResumed());
                        break;
                    case "不限":
                        // Only the label changes and no reload starts here. The cleared date
                        // filter takes effect at the next refresh.
                        txvDatetime.setText("不限");
                        break;
                }
            }
        }, view);
    }

    @OnClick(R.id.card_view_group)
    public void onOptionGroup(View view)
    {
        if (!ClickUtil.isValidClick(view, 1000L))
        {
            return;
        }
        MyOptionDialog.show(this, getSupportFragmentManager(), isResumed(), groups, new MyOptionDialog.OnGroupSelectListener()
        {
            @Override
            public String getDisplayText(Object object)
            {
                SickGroup sickGroup = (SickGroup) object;
                return sickGroup.getGroupName();
            }

            @Override
            public void onSelected(MyOptionDialog dialog, Object object)
            {
                dialog.dismiss();
                SickGroup sickGroup = (SickGroup) object;
                // The label, filter id and reload are updated together, so the shown group matches
                // the next request.
                txvGroup.setText(sickGroup.getGroupName());
                groupId = sickGroup.getId();
                refreshLayout.autoRefresh();
            }
        }, view);
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view)
    {
        // Same 1000 ms click check as the option cards, applied before leaving the screen.
        if (!ClickUtil.isValidClick(view, 1000L))
        {
            return;
        }
        // 销毁Activity
        onBackPressed();
    }
}
