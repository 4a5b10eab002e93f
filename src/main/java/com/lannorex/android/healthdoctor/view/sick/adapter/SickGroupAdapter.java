/*
 * Shows the SickGroup list in a RecyclerView, followed by one extra row that acts as an add
 * button. setGroups replaces the backing list and refreshes, and onBindViewHolder styles each row
 * as either a group or the add row. A tap on a row's name goes through the holder to the
 * OnGroupActionListener: onGroupClick with that group, or onAddClick for the extra row. A position
 * equal to getDataSize() always means the add row.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;

import java.util.ArrayList;
import java.util.List;

public class SickGroupAdapter extends RecyclerView.Adapter<SickGroupAdapter.ViewHolder> {
    public OnGroupActionListener listener;
    public ArrayList<SickGroup> groups = new ArrayList<>();

    public SickGroupAdapter(OnGroupActionListener listener) {
        this.listener = listener;
    }

    public SickGroup getItem(int position) {
        return groups.get(position);
    }

    // One extra trailing item acts as the "add group" entry
    @Override
    public int getItemCount() {
        return groups.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With 3 groups the count is 4, and only position 3 reaches this branch; with no groups,
        // position 0 is the add row. Both branches set the text, icon visibility, drawable and
        // background, because a recycled holder keeps whatever the previous row set.
        if (position == getDataSize()) {
            holder.txvName.setText("");
            holder.imvAdd.setVisibility(View.VISIBLE);
            holder.txvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.txvName.setBackgroundResource(2131230841);
        } else {
            SickGroup item = getItem(position);
            holder.txvName.setText(item.getGroupName());
            holder.imvAdd.setVisibility(View.GONE);
            holder.txvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131623959, 0);
            holder.txvName.setBackgroundResource(2131230840);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493093, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvName)
        public TextView txvName;
        @BindView(R.id.imvAdd)
        public ImageView imvAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txvName)
        public void addGroup(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter item, so the click is
            // dropped.
            if (position == RecyclerView.NO_POSITION) return;

            if (position == getDataSize()) {
                if (listener != null) listener.onAddClick();
            } else {
                if (listener != null) listener.onGroupClick(getItem(position));
            }
        }
    }

    public int getDataSize() {
        return groups.size();
    }

    public void setGroups(List<SickGroup> groupList) {
        // The items are copied into the adapter's own list, and a null argument leaves only the
        // add row.
        this.groups.clear();

        if (groupList != null) {
            this.groups.addAll(groupList);
        }

        notifyDataSetChanged();
    }

    public interface OnGroupActionListener {

        void onGroupClick(SickGroup group);

        void onAddClick();
    }
}
