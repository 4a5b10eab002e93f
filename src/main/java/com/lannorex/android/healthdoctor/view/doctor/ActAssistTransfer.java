/*
 * Reads the patient and the preselected department from the launch bundle, shows the department
 * list that ConsultPresenter loads, and keeps the current choice in deptId, which both the row
 * taps and the confirm button use. Confirming asks the presenter to refer the patient, and the
 * presenter's doctor callback then closes the page with the result. The presenter is built in
 * onCreate and destroyed in onDestroy.
 */
package com.lannorex.android.healthdoctor.view.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDept;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDoctor;
import com.lannorex.android.healthdoctor.view.doctor.adapter.AdvDeptAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.presenter.ConsultPresenter;
import app.util.toast.ToastUtil;
import app.utils.ClickUtil;

/**
 * 协助转诊: refers the patient of a consultation to a doctor of another department. The chat opens it for result
 * with deptId (the department shown as chosen), sickId and sickName; it lists the departments, refers the patient
 * to the chosen one and returns the referral as the String extra "data" with RESULT_OK.
 */
public class ActAssistTransfer extends ActBase {
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public String deptId;
    public String sickId;
    public String sickName;
    public AdvDeptAdapter adapter;
    public ConsultPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_assist_transfer);
        ButterKnife.bind(this);
        // Without a bundle the three fields stay null: the title is blank and confirm asks for a
        // department.
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            // A missing key gives an empty string, so confirm's isEmpty check also covers a
            // missing department.
            deptId = bundle.getString("deptId", "");
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
        }
        txvTitle.setText(sickName);
        adapter = new AdvDeptAdapter(new AdvDeptAdapter.OnDeptClickListener() {
            @Override
            public void onDeptSelected(int position, AdvDept dept) {
                // A tap replaces the chosen id, and the full redraw lets both the old row and the
                // new row show the change.
                deptId = dept.getId();
                adapter.setSelectedId(deptId);
                adapter.notifyDataSetChanged();
            }
        });
        // The department passed in is marked before any list arrives, so it shows as chosen once
        // setAllDepts fills the list.
        adapter.setSelectedId(deptId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the search box filters the departments again with the whole
                // current text.
                adapter.getFilter().filter(s);
            }
        });
        presenter = new ConsultPresenter(this);
        // The callbacks are set before loadDepartments runs, so the returned list reaches the
        // adapter.
        presenter.setDoctorListener(new ConsultPresenter.DoctorCallback() {
            @Override
            public void onDoctorLoaded(AdvDoctor doctor) {
                // A successful referral closes the page at once.
                returnReferral(doctor);
            }

            @Override
            public void onDeptsLoaded(List<AdvDept> depts) {
                adapter.setAllDepts(depts);
            }
        });
        presenter.loadDepartments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class has unregistered the page and run its leave hooks.
        presenter.destroy();
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        onBackPressed();
    }

    @OnClick(R.id.txv_confirm)
    public void confirm(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        // Example: launched with no deptId and no row tapped, deptId is "", so the toast shows and
        // nothing is sent.
        if (TextUtils.isEmpty(deptId)) {
            ToastUtil.showToast(this, "请选择转诊科室");
            return;
        }
        // The page stays open until onDoctorLoaded brings back the doctor who took the patient.
        presenter.bindDoctor(sickId, deptId);
    }

    /**
     * Closes the page with the referral: the patient and the doctor and department it was handed to.
     */
    public final void returnReferral(AdvDoctor doctor) {
        // A null value passed to put removes that key, so any field the doctor lacks is simply
        // left out of the JSON.
        JSONObject object = new JSONObject();
        try {
            object.put("sickId", sickId);
            object.put("sickName", sickName);
            object.put("targetId", doctor.getId());
            object.put("targetName", doctor.getUserName());
            object.put("deptId", doctor.getDeptId());
            object.put("deptName", doctor.getDeptName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is set before finish, so it is delivered when the page closes.
        setResult(RESULT_OK, new Intent().putExtra("data", object.toString()));
        finish();
    }
}
