package com.lannorex.android.healthdoctor.view.sick;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view.sick.child.FrgAdvRecord;

/**
 * 咨询记录: a member's consultation history (#34, FrgAdvRecord with its doctor filter and paging), opened
 * from the file tab with sickId; a row opens the consultation's chat (ActSickAdvDetail).
 */
public class ActSickAdvRecord extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds frg_content, the container for the record list.
        setContentView(R.layout.act_sick_adv_record);
        ButterKnife.bind(this);
        txvTitle.setText("咨询记录");
        imvBack.setVisibility(View.VISIBLE);
        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            FrgAdvRecord records = new FrgAdvRecord();
            // The launch bundle, with sickId, becomes the fragment's arguments.
            records.setArguments(getLaunchBundle());
            // commit() runs the add asynchronously, after onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.frg_content, records).commit();
        }
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        onBackPressed();
    }
}
