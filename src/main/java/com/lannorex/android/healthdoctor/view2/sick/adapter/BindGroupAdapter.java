/*
 * Shows SickGroup entries by name, one holder per group inflated from item_adapter_bind_group,
 * with no click handling. setItems replaces the contents of the adapter-owned list and redraws
 * every row. joinIds reads that same list to build a comma-separated id string.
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
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;

import java.util.ArrayList;
import java.util.List;

public class BindGroupAdapter extends RecyclerView.Adapter<BindGroupAdapter.ViewHolder> {

    public ArrayList<SickGroup> items = new ArrayList<>();

    public SickGroup getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindGroupAdapter.ViewHolder holder, int position) {
        SickGroup item = getItem(position);
        holder.txvGroupName.setText(item.getGroupName());

    }

    @NonNull
    @Override
    public BindGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_adapter_bind_group, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The caller's list is copied in; null clears the adapter, so getItemCount then returns 0.
     */
    public void setItems(List<SickGroup> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Separators go only between ids: groups with ids 5 and 9 give "5,9", a single group gives
     * "5", and no groups give "".
     */
    public String joinIds() {
        StringBuilder ids = new StringBuilder();
        for (SickGroup group : items) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(group.getId());
        }
        return ids.toString();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131297116)
        public TextView txvGroupName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
