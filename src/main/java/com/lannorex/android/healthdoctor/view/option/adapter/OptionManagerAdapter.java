/*
 * Shows a searchable list of managers whose rows can be selected one at a time or in multi-select
 * mode. setItems replaces the full list in allItems and runs the filter again with the last query.
 * The filter builds the matching subset on a worker thread, and publishResults passes it to
 * updateFiltered. updateFiltered rebuilds items with the currently selected managers first and
 * renumbers their marks to positions 0..n-1. Selection is stored by position in items, so any
 * rebuild of items must also rebuild selected, as updateFiltered does.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;

import java.util.ArrayList;
import java.util.List;

public class OptionManagerAdapter extends RecyclerView.Adapter<OptionManagerAdapter.ViewHolder> implements Filterable {
    /**
     * allItems is the unfiltered source and items is what the list shows; every position given to
     * getItem or stored in selected refers to items.
     */
    public ArrayList<OptionManager> allItems = new ArrayList<>();
    public ArrayList<OptionManager> items = new ArrayList<>();
    /**
     * Holds the last constraint the filter saw, so setItems can show new data with the current
     * search still applied; it is null until the first filter run.
     */
    public CharSequence query;
    public SparseBooleanArray selected = new SparseBooleanArray();
    public boolean multiSelect;

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                2131493086, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OptionManager manager = getItem(position);

        holder.txvFirstName.setText(manager.getLastName());
        holder.txvName.setText(manager.getUserName());
        holder.txvPhone.setText(manager.getMobile());

        // The row shows one of two images, depending on whether its position is marked true in
        // selected.
        holder.imvSelected.setImageResource(selected.get(position, false) ?
                2131623975 : 2131623974);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public OptionManager getItem(int position) {
        return items.get(position);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setItems(List<OptionManager> items) {
        allItems.clear();
        if (items != null) {
            allItems.addAll(items);
        }

        // Rows do not change here: filtering is asynchronous, and items and getItemCount change
        // only once updateFiltered runs.
        getFilter().filter(query);
    }

    /**
     * In multi-select mode the mark at this position flips. Otherwise every mark is cleared and
     * this one is set, so tapping an already selected row keeps it selected. Example in single
     * mode: selected {2}, toggle 5, result {5}.
     */
    public void toggleSelected(int position) {
        if (multiSelect) {
            selected.put(position, !selected.get(position, false));
        } else {
            selected.clear();
            selected.put(position, true);
        }

        notifyDataSetChanged();
    }

    public List<OptionManager> getSelectedItems() {
        List<OptionManager> selectedItems = new ArrayList<>();
        int size = selected.size();
        for (int i = 0; i < size; i++) {
            int key = selected.keyAt(i);
            // A multi-select toggle can leave a key mapped to false, so the value is checked and
            // not just the key.
            if (selected.get(key, false)) {
                selectedItems.add(getItem(key));
            }
        }

        return selectedItems;
    }

    /**
     * Keys are kept sorted, so this returns the lowest selected position's manager, or null when
     * nothing is true.
     */
    public OptionManager getSelectedItem() {
        int size = selected.size();
        for (int i = 0; i < size; i++) {
            int key = selected.keyAt(i);
            if (selected.get(key, false)) {
                return getItem(key);
            }
        }

        return null;
    }

    /**
     * The selected managers are read before items is cleared, because their positions are valid
     * only against the old list.
     */
    public void updateFiltered(List<OptionManager> filteredItems) {
        List<OptionManager> selectedItems = getSelectedItems();

        items.clear();
        selected.clear();

        // Selected items stay at the top of the list and remain selected
        items.addAll(selectedItems);
        // Joins the selected ids with commas, for example ids 7 and 12 become "7,12". It marks
        // positions 0..n-1 so the marks match the rows placed at the top.
        StringBuilder selectIds = new StringBuilder();
        int i = 0;
        for (OptionManager item : selectedItems) {
            if (selectIds.length() > 0) {
                selectIds.append(",");
            }
            selectIds.append(item.getId());
            selected.put(i, true);
            i++;
        }

        if (filteredItems == null) {
            // No filter result: show only the selected members
            notifyDataSetChanged();
            return;
        }

        if (selectIds.length() > 0) {
            // The surrounding commas make contains match whole ids only: ",7,12," contains ",7,"
            // but not ",2,".
            String ids = "," + selectIds.toString() + ",";

            // Only add unselected item
            for (OptionManager item : filteredItems) {
                String id = item.getId();
                // This branch also drops filtered managers with an empty id; when nothing is
                // selected, the else branch adds every filtered item unchanged.
                if (TextUtils.isEmpty(id) || ids.contains("," + id + ",")) {
                    continue;
                }

                items.add(item);
            }
        } else {
            items.addAll(filteredItems);
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_first_name)
        public TextView txvFirstName;
        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_phone)
        public TextView txvPhone;
        @BindView(R.id.imv_selected)
        public ImageView imvSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg)
        public void selectedMember(View view) {
            // NO_POSITION means the holder no longer maps to an adapter row, for example while it
            // is being removed, so the toggle is skipped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            toggleSelected(position);
        }
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // performFiltering runs on the Filter's worker thread, so query is written off the
            // main thread.
            query = constraint;

            FilterResults results = new FilterResults();
            // An empty constraint, or the fixed label string, returns the allItems list itself
            // rather than a copy.
            if (TextUtils.isEmpty(constraint) || TextUtils.equals("全部成员", constraint)) {
                results.values = allItems;
            } else {
                List<OptionManager> filteredItems = new ArrayList<>();
                for (OptionManager item : allItems) {
                    // This is a case-sensitive substring match on the user name only.
                    if (item.getUserName().contains(constraint)) {
                        filteredItems.add(item);
                    }
                }

                results.values = filteredItems;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread, where it is allowed to change items and
            // notify the adapter.
            updateFiltered((List<OptionManager>) results.values);
        }
    };
}
