/*
 * Shows a list of strings in TextViews inside a ConstraintLayout row, alternating two backgrounds
 * by position. The first row has its right margin removed. setNames replaces the list as a whole,
 * and each row reads its string by position.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class DiseaseDetailAdapter extends RecyclerView.Adapter<DiseaseDetailAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ArrayList<String> names = new ArrayList<>();

    public DiseaseDetailAdapter() {
    }

    public void setNames(List<String> names) {
        this.names.clear();
        if (names != null) this.names.addAll(names);
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return this.names.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_disease_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = getItem(position);
        holder.txvName.setText(item);
        // Position 0 gives bblue and position 1 gives bred; the pattern repeats from there.
        holder.txvName.setBackgroundResource((position % 2 == 0)?
                R.drawable.bg_basic_disease_bblue: R.drawable.bg_basic_disease_bred);
        if (position == 0) {
            // The cast relies on the TextView's parent in item_disease_detail being a
            // ConstraintLayout. Any other parent gives a ClassCastException here.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.txvName.getLayoutParams();
            lp.rightMargin = 0;
            // setLayoutParams is called again so that the changed margin triggers a new layout
            // pass.
            holder.txvName.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
