/*
 * Lists SickGroup items by name, shows each row's option icon only for one status value, and
 * reports taps on a name to an OnGroupClickListener. items is the single backing list: setItems
 * replaces it, appendItems adds to its end, and positions, counts and clicks all read from it.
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

public class GroupManagerAdapter extends RecyclerView.Adapter<GroupManagerAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.imv_option)
        public ImageView imvOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_name)
        public void optionItem(View view) {
            // This can be NO_POSITION (-1) during a pending update; such a click is ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onGroupClick(getItem(position));
            }
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(SickGroup item);
    }

    public ArrayList<SickGroup> items = new ArrayList<>();
    public OnGroupClickListener listener;

    public GroupManagerAdapter(OnGroupClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the list before adding, so a null argument leaves it empty.
     */
    public void setItems(List<SickGroup> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<SickGroup> items) {
        // A null list adds nothing, but notifyDataSetChanged still runs, so the list is redrawn
        // anyway.
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Indexes items directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    public SickGroup getItem(int position) {
        return this.items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickGroup item = getItem(position);
        holder.txvName.setText(item.getGroupName());
        // Only status 2 shows imvOption; any other value hides it with GONE so it takes no space.
        // Both branches set visibility, so a recycled row never keeps the previous item's state.
        holder.imvOption.setVisibility(item.getStatus() == 2? View.VISIBLE: View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
