/*
 * Lists SickDisease entries, each shown by name in a holder from item_adapter_bind_disease with
 * alternating red and yellow circle backgrounds. setItems replaces the adapter-owned list and
 * redraws all rows. joinIds and joinNames turn that same list into strings: a comma-separated id
 * list and the JSON text JsonUtils produces for the whole items list.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;

import e.h.a.a.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已经绑定的 疾病 列表
 *
 */
public class BindDiseaseAdapter extends RecyclerView.Adapter<BindDiseaseAdapter.ViewHolder> {

    public ArrayList<SickDisease> items = new ArrayList<>();

    public SickDisease getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindDiseaseAdapter.ViewHolder holder, int position) {
        SickDisease item = getItem(position);
        holder.txvDiseaseName.setText(item.getDiseaseName());

        // Backgrounds alternate by position: rows 0, 2 and 4 get the red circle and rows 1 and 3
        // the yellow one. Because this depends only on position, a row's colour changes when items
        // before it are added or removed.
        int resource = position % 2 == 0 ? R.drawable.bkg_btn_red_circle
                : R.drawable.bkg_btn_yellow_circle;
        holder.txvDiseaseName.setBackgroundResource(resource);
    }

    @NonNull
    @Override
    public BindDiseaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_bind_disease,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * The caller's list is copied in and null clears the adapter; every row is then redrawn.
     */
    public void setItems(List<SickDisease> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * With ids 3, 7 and 12 the result is "3,7,12". An empty list gives "" because the comma is
     * added only once the builder already holds something.
     */
    public String joinIds() {
        StringBuilder ids = new StringBuilder();

        for (SickDisease disease : items) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(disease.getId());
        }
        return ids.toString();
    }

    /**
     * Returns what JsonUtils.toJson produces for the full items list, passing false as its second
     * argument.
     */
    public String joinNames() {
        return JsonUtils.toJson(items, false);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131297078)
        public TextView txvDiseaseName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
