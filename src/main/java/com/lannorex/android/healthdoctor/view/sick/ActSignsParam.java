/*
 * Lists vital-sign parameters for the id read from the launch bundle in a RecyclerView and lets
 * the user edit and save them. onCreate binds views, reads the id, builds the adapter, and only
 * then builds the presenter, whose load callback writes into that adapter. When the base class
 * calls clearFirstLoad, the presenter loads the signs. Editing a row opens a numeric EditDialog
 * whose result goes back to the adapter, and saving a row asks the presenter to send a request for
 * that index name. The presenter is disposed in onDestroy.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import com.lannorex.android.healthdoctor.model.bean.sick.SignsParam;
import com.lannorex.android.healthdoctor.view.sick.adapter.SignsParamAdapter;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;

import app.presenter.SickDetailPresenter;

import java.util.List;

public class ActSignsParam extends ActBase {
    @BindView(R.id.imv_back) public ImageView imvBack;
    @BindView(R.id.txv_title) public TextView txvTitle;

    @BindView(R.id.recycler_view) public RecyclerView recyclerView;

    public SignsParamAdapter adapter;
    public String sickId;
    public SickDetailPresenter presenter;

    public final void initView() {
        txvTitle.setText("体征特例设置");
        imvBack.setVisibility(View.VISIBLE);
    }

    /**
     * The load runs after the base class's own handling and relies on presenter and sickId having
     * been set during onCreate.
     */
    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        presenter.loadSigns(sickId);
    }

    public final void initAdapter() {
        adapter = new SignsParamAdapter(new SignsParamAdapter.OnSignsParamListener() {
            @Override
            public void onParamsSaved(String indexName) {
                presenter.sendRequest(indexName);
            }

            @Override
            public void onParamEdit(int index, String indexName, String title) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "特定体征设置");
                bundle.putString("msg", title);
                // The row index and index name are joined with no separator, so index 2 with
                // _sustainTime gives 2_sustainTime. Whatever the dialog returns as pos is passed
                // with the value to updateParam.
                bundle.putString("data", index + indexName);
                // _sustainTime accepts signed whole numbers. Every other index name accepts
                // decimals, with no sign flag.
                bundle.putInt("inputType", TextUtils.equals("_sustainTime", indexName) ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED) :
                        (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
                bundle.putBoolean("isNumber", true);
                EditDialog.show(ActSignsParam.this, getSupportFragmentManager(), bundle,
                        new EditDialog.InputCallback() {
                            @Override
                            public void onInput(String pos, String value) {
                                adapter.updateParam(value, pos);
                            }
                        }, isResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * sickId stays null when there is no launch bundle and becomes an empty string when the bundle
     * has no sickId entry.
     */
    public final void readSickId() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signs_param);
        ButterKnife.bind(this);
        initView();
        readSickId();
        // initAdapter must run before initPresenter, so the adapter exists before any
        // onSignsLoaded callback tries to fill it.
        initAdapter();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that comes before the presenter was ever created.
        if (presenter != null)
           presenter.dispose();
    }


    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        onBackPressed();
    }

    public final void initPresenter() {
        presenter = new SickDetailPresenter(this);
        presenter.setSignsListener(new SickDetailPresenter.SignsListener() {
            @Override
            public void onSignsLoaded(List<SignsParam> params) {
                adapter.setSigns(params);
            }
        });
    }
}
