/*
 * Shows a list of plain strings, one TextView per row, with backgrounds alternating by position.
 * setNames replaces the whole list and redraws; a null argument simply empties it.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class BasicDiseaseAdapter extends RecyclerView.Adapter<BasicDiseaseAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Owned by the adapter: setNames copies elements into this list instead of keeping the
     * caller's list, so later changes to that list do not show here.
     */
    public ArrayList<String> names = new ArrayList<>();

    public BasicDiseaseAdapter() {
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
                .inflate(R.layout.item_basic_disease, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = getItem(position);
        holder.txvName.setText(item);
        // The parity of the position picks the drawable, so positions 0, 1 and 2 give bblue, bred
        // and bblue. The background is set on every bind, so a recycled row always takes the right
        // one.
        holder.txvName.setBackgroundResource((position % 2 == 0)?
                R.drawable.bg_basic_disease_bblue: R.drawable.bg_basic_disease_bred);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
