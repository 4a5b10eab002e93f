/*
 * Lists organizations as rows where one choice can be made. setItems replaces the list and marks
 * each row whose id equals the given id. select marks one position and redraws. getSelectedItem
 * reads back the lowest marked position. Row clicks reach select through the holder's optionItem.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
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
import com.lannorex.android.healthdoctor.model.bean.option.OptionOrg;

import java.util.ArrayList;
import java.util.List;

public class OptionOrgAdapter extends RecyclerView.Adapter<OptionOrgAdapter.ViewHolder> {
    public ArrayList<OptionOrg> items = new ArrayList<>();
    public SparseBooleanArray selected = new SparseBooleanArray();

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493088,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OptionOrg org = getItem(position);

        holder.txvName.setText(org.getOrgName());

        // The option image shows whether this position is currently marked.
        holder.imvOption.setImageResource(selected.get(position, false) ? 2131623975
                : 2131623974);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OptionOrg getItem(int position) {
        return items.get(position);
    }

    /**
     * Both the list and the selection are reset first, so a null list leaves the adapter empty
     * with nothing selected.
     */
    public void setItems(List<OptionOrg> items, String selectedOrgId) {
        this.items.clear();
        selected.clear();

        if (items != null) {
            this.items.addAll(items);

            // A null or empty id skips the preselection. If several orgs share the id, all of them
            // are marked, and getSelectedItem returns the first.
            if (!TextUtils.isEmpty(selectedOrgId)) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (selectedOrgId.equals(items.get(i).getId())) {
                        selected.put(i, true);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    public OptionOrg getSelectedItem() {
        if (selected.size() == 0) {
            return null;
        }

        // Keys are kept sorted, so keyAt(0) is the smallest marked position; setItems and select
        // only ever store true, so any key is a selection.
        return getItem(selected.keyAt(0));
    }

    /**
     * Clearing first keeps at most one row marked, and selecting the same row again leaves it
     * selected.
     */
    public void select(int position) {
        selected.clear();
        selected.put(position, true);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_option)
        public ImageView imvOption;
        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg)
        public void optionItem(View view) {
            // Clicks on a holder that no longer maps to an adapter row are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            select(position);
        }
    }
}
