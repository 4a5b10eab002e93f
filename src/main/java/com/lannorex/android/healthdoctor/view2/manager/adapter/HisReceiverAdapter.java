/*
 * Displays a read-only list of strings, one per RecyclerView row, with no click handling. setItems
 * replaces the whole list and refreshes every row, treating a null list as empty. onBindViewHolder
 * writes the string at each position into that row's text view.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.content.Context;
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

public class HisReceiverAdapter extends RecyclerView.Adapter<HisReceiverAdapter.ViewHolder> {

    public ArrayList<String> items = new ArrayList<>();

    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txvName.setText(getItem(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(context).inflate(2131493060, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setItems(List<String> list) {
        // Clearing first means a null list leaves the adapter empty instead of keeping the old
        // rows.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
}
