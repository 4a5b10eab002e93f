/*
 * Shows a list of OptionSick entries as single-name rows in a RecyclerView and reports a tap on a
 * name to an OnRemoveListener. Rows are read from items, which setItems replaces and removeItem
 * shortens; each change calls notifyDataSetChanged, so every row is rebound. The tap handler
 * passes the row's adapter position and its item to the listener. The adapter does not drop the
 * row itself; the row goes only when removeItem is called.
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
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.option.OptionSick;

import java.util.ArrayList;
import java.util.List;

public class DistributeSickAdapter extends RecyclerView.Adapter<DistributeSickAdapter.ViewHolder> {

    public ArrayList<OptionSick> items = new ArrayList<>();

    public OnRemoveListener listener;

    public DistributeSickAdapter(OnRemoveListener listener) {
        this.listener = listener;
    }

    public OptionSick getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OptionSick item = getItem(position);
        // Each row shows only the entry's getUsername value.
        holder.txvName.setText(item.getUsername());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(2131493057, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.txv_name)
        public void removeReceiver(View view) {
            // This can be RecyclerView.NO_POSITION (-1) during a layout pass; such a tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                // The position is passed on unchanged, so the listener can hand it straight back
                // to removeItem.
                listener.onItemRemove(position, getItem(position));
            }
        }
    }

    public List<OptionSick> getItems() {
        // Returns the backing list itself, so edits made through it bypass the notify calls.
        return items;
    }

    public void setItems(List<OptionSick> list) {
        if (list != null) {
            // The list is copied first so that passing this adapter's own list, for example from
            // getItems, is not emptied by the clear below before addAll reads it.
            list = new ArrayList<>(list);
        }
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        // This uses the int overload of ArrayList.remove, which removes by index and throws
        // IndexOutOfBoundsException when the index is out of range.
        items.remove(index);
        notifyDataSetChanged();
    }

    public interface OnRemoveListener {

        void onItemRemove(int index, OptionSick optionSick);
    }
}
