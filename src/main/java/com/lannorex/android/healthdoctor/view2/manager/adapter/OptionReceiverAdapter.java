/*
 * Presents a pick list of MsgReceiver entries with optional letter headings and tracks which
 * receivers are selected. setItemsFromJson loads the rows and restores the selection from a JSON
 * array into selectedReceivers, keyed by receiver id. Tapping a row's content area calls
 * toggleSelection, which flips that id and rebinds the row so its image changes. Heading rows
 * record their position in titlePositions when they are bound, getTitlePosition reads those
 * positions back, and getSelectedItems returns the current selection as a list.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.news.MsgReceiver;

import e.h.a.a.json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionReceiverAdapter extends RecyclerView.Adapter<OptionReceiverAdapter.ViewHolder> {

    public ArrayList<MsgReceiver> items = new ArrayList<>();
    /**
     * Keyed by receiver id, so it holds one entry per id. The selection can include ids that are
     * not in items, such as ones restored from the JSON.
     */
    public HashMap<String, MsgReceiver> selectedReceivers = new HashMap<>();
    /**
     * Filled only in onBindViewHolder, so it knows just the headings whose rows have been bound
     * since the last reload.
     */
    public HashMap<String, Integer> titlePositions = new HashMap<>();

    public MsgReceiver getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MsgReceiver item = getItem(position);
        // A heading row shows the title group with its first-pinyin letter above the name. Other
        // rows hide the group with GONE, so it takes no space.
        if (item.isTitle()) {
            titlePositions.put(item.getFirstPinYin(), position);
            holder.groupTitle.setVisibility(View.VISIBLE);
            holder.txvTitle.setText(item.getFirstPinYin());
        } else {
            holder.groupTitle.setVisibility(View.GONE);
        }
        holder.txvName.setText(item.getReceiverName());

        // Chooses between two image resources depending on whether the receiver id is in
        // selectedReceivers.
        int optionResource = selectedReceivers.get(item.getReceiverId()) != null ? 2131623975 : 2131623974;
        holder.imvOption.setImageResource(optionResource);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(2131493087, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_title)
        public View viewTitle;

        @BindView(R.id.txv_title)
        public TextView txvTitle;

        @BindView(R.id.view_bg_content)
        public View viewBgContent;

        @BindView(R.id.imv_option)
        public ImageView imvOption;

        @BindView(R.id.txv_name)
        public TextView txvName;

        @BindView(R.id.group_title)
        public Group groupTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg_content)
        public void modifySelected(View view) {
            // This can be NO_POSITION (-1) while a data change is pending; such a tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            OptionReceiverAdapter.this.toggleSelection(position);
        }
    }

    public void setItemsFromJson(List<MsgReceiver> list, String jsonItems) {
        items.clear();
        selectedReceivers.clear();
        titlePositions.clear();
        if (list != null) {
            items.addAll(list);
        }
        List<MsgReceiver> selectedItems = (List<MsgReceiver>) JsonUtils.fromJson(jsonItems, new TypeToken<List<MsgReceiver>>() {}.getType(), false);
        // If fromJson returns null for empty or invalid JSON, this loop throws.
        for (MsgReceiver msgReceiver : selectedItems) {
            // If the JSON has a duplicate receiver id, only the last entry for that id is kept.
            selectedReceivers.put(msgReceiver.getReceiverId(), msgReceiver);
        }
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        MsgReceiver item = getItem(position);
        // needSelect is true when the id is not yet selected. For example, tapping an unselected
        // row adds it, and a second tap removes it again.
        boolean needSelect = selectedReceivers.get(item.getReceiverId()) == null;
        if (!needSelect) {
            selectedReceivers.remove(item.getReceiverId());
        } else {
            selectedReceivers.put(item.getReceiverId(), item);
        }
        // Only this row is rebound, which is enough because the selection changes only this row's
        // own image.
        notifyItemChanged(position);
    }

    public List<MsgReceiver> getSelectedItems() {
        // The order follows HashMap iteration, not the order of items or the order of selection.
        List<MsgReceiver> selectedItems = new ArrayList<>();
        for (Map.Entry<String, MsgReceiver> value : selectedReceivers.entrySet()) {
            selectedItems.add(value.getValue());
        }
        return selectedItems;
    }

    /**
     * Returns null when no heading for this key has been bound yet.
     */
    public Integer getTitlePosition(String key) {
        return titlePositions.get(key);
    }
}
