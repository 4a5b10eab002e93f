/*
 * Sets up the relatives screen: it binds views, titles the page from the launch bundle's sickName
 * and puts a vertical list under a SickFamilyAdapter. The presenter's member callback feeds that
 * adapter. The load itself starts in clearFirstLoad with sickId, and onDestroy disposes the
 * presenter.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.view2.sick.adapter.SickFamilyAdapter;

import app.presenter.SickDetailPresenter;

import java.util.List;

/**
 * 家庭成员: the relatives of a member (opened from the detail's menu with sickId, orgId, sickName); each row
 * dials its relative.
 */
public class ActSickFamily extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public String sickId;
    public SickFamilyAdapter adapter;
    public SickDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_family);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        Bundle bundle = getLaunchBundle();
        // Without a launch bundle, sickId stays null and the title keeps the layout's text.
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
            txvTitle.setText(bundle.getString("sickName", "") + "的家庭成员");
        }
        imvBack.setVisibility(View.VISIBLE);
        adapter = new SickFamilyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new SickDetailPresenter(this);
        // Every loaded list goes straight to the adapter's setMembers.
        presenter.setMemberListener(new SickDetailPresenter.MemberListListener() {
            @Override
            public void onMembersLoaded(List<MemberBean> data) {
                adapter.setMembers(data);
            }
        });
    }

    @Override
    public void clearFirstLoad() {
        // Relies on presenter having been made in onCreate. sickId may be null if no bundle came.
        super.clearFirstLoad();
        presenter.loadMembers(sickId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter once the page is destroyed.
        presenter.dispose();
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        onBackPressed();
    }
}
