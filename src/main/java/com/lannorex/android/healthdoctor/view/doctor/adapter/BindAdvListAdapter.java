/*
 * Displays a read-only list of bound diseases, with one name per row. setDiseases replaces the
 * internal list and redraws every row. Rows are bound by position from that list, and there is no
 * selection or click handling.
 */
package com.lannorex.android.healthdoctor.view.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.adv.BindDisease;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定咨询列表
 */
public class BindAdvListAdapter extends RecyclerView.Adapter<BindAdvListAdapter.ViewHolder> {

    /**
     * Adapter-owned copy. setDiseases copies into it, so changes to the caller's list do not reach
     * the rows until setDiseases runs again.
     */
    public List<BindDisease> diseases = new ArrayList<>();

    public BindAdvListAdapter() {
    }

    public void setDiseases(List<BindDisease> diseases) {
        this.diseases.clear();
        // A null argument just empties the list, leaving zero rows.
        if (diseases != null) {
            this.diseases.addAll(diseases);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_advisory_name)
        public TextView txvAdvisoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Throws for an out-of-range position, so callers must stay within getItemCount.
     */
    public BindDisease getItem(int position) {
        return diseases.get(position);
    }

    @Override
    public int getItemCount() {
        return diseases.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493046, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        BindDisease item = getItem(position);
        // Entries must be non-null, because getDiseaseName is called without a check.
        viewHolder.txvAdvisoryName.setText(item.getDiseaseName());
    }
}
