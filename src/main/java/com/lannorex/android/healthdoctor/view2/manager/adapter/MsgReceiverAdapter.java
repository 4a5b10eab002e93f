/*
 * Shows chosen MsgReceiver entries by receiver name and tells an OnRemoveListener which row was
 * tapped, passing both its position and its item. setItems replaces the list and also logs the new
 * contents as JSON under the "receiver" tag; removeItem shortens it. Both rebuild every row with
 * notifyDataSetChanged. A tap removes nothing by itself; the row goes only when removeItem is
 * called.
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
import com.lannorex.android.healthdoctor.model.bean.news.MsgReceiver;

import app.utils.Logger;
import e.h.a.a.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgReceiverAdapter extends RecyclerView.Adapter<MsgReceiverAdapter.ViewHolder> {

    public ArrayList<MsgReceiver> items = new ArrayList<>();

    public OnRemoveListener listener;

    public MsgReceiverAdapter(OnRemoveListener listener) {
        this.listener = listener;
    }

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
        holder.txvName.setText(item.getReceiverName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(2131493074, parent, false);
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
            // This can be NO_POSITION (-1) during a layout pass; such taps are ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // The position handed out is the index that removeItem expects, so the listener
                // can pass it straight back.
                listener.onItemRemove(position, getItem(position));
            }
        }
    }

    public List<MsgReceiver> getItems() {
        // Exposes the backing list itself; edits made through it are not announced to the
        // RecyclerView.
        return items;
    }

    public void setItems(List<MsgReceiver> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
            // Logging happens only for a non-null list and only after addAll, so the JSON reflects
            // the adapter's full new contents.
            Logger.getInstance().log("receiver", JsonUtils.toJson(items, false));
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

        void onItemRemove(int index, MsgReceiver msgReceiver);
    }
}
