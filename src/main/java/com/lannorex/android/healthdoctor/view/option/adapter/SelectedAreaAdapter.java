/*
 * Shows a chain of areas in which exactly one row is highlighted. addArea appends an area and
 * marks the new last row. When the new area has the same level as the selected one, addArea first
 * removes the selected entry and every entry after it. setItems loads a whole chain and marks its
 * last row. A row click moves the highlight and reports that area to the listener. The selection
 * is a single position stored in a SparseBooleanArray.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.AreaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SelectedAreaAdapter extends RecyclerView.Adapter<SelectedAreaAdapter.ViewHolder> {
    public ArrayList<AreaBean> items = new ArrayList<>();
    public SparseBooleanArray selected = new SparseBooleanArray();
    public OnAreaSelectedListener listener;
    /**
     * Created in the constructor and held only while addArea edits the list and the selection.
     */
    public Lock lock;

    public SelectedAreaAdapter(OnAreaSelectedListener listener) {
        this.listener = listener;
        this.lock = new ReentrantLock();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493080,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AreaBean bean = getItem(position);

        // The top divider is hidden on the first row and the bottom divider on the last row, so a
        // list with one row shows neither.
        holder.viewDividerTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.viewDividerBottom.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        holder.txvName.setText(bean.getName());
        // The selected row's text uses one color resource and every other row uses another.
        holder.txvName.setTextColor(ContextCompat.getColor(holder.txvName.getContext(),
                selected.get(position, false) ? 2131099717 : 2131099703));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public AreaBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Example: items [A level 1, B level 2, C level 3] with B selected at index 1. Adding D of
     * level 2 removes B and C, leaving [A, D] with index 1 selected. If D had a different level,
     * nothing would be removed and D would follow C.
     */
    public void addArea(AreaBean area) {
        lock.lock();

        if (items.isEmpty()) {
            items.add(area);
            selected.put(0, true);
        } else {
            // This depends on the list being non-empty whenever a selection exists. Each update
            // leaves exactly one key, so keyAt(0) is the selected position.
            int index = selected.keyAt(0);
            AreaBean sItem = getItem(index);
            if (area.getLevel() == sItem.getLevel()) {
                // Same level as the selected area: drop it and everything after it
                int i = 0;
                // The iterator's remove drops entries from index onward while the loop walks the
                // list, without positions shifting under a counting loop.
                Iterator<AreaBean> iterator = items.iterator();
                while (iterator.hasNext()) {
                    iterator.next();
                    if (i >= index) {
                        iterator.remove();
                    }

                    i++;
                }
            }

            items.add(area);

            selected.clear();
            selected.put(items.size() - 1, true);
        }

        lock.unlock();

        // The notification is sent after unlock, so the redraw does not run while the lock is
        // held.
        notifyDataSetChanged();
    }

    public void setItems(List<AreaBean> items) {
        this.items.clear();
        selected.clear();

        if (items != null) {
            this.items.addAll(items);

            // An empty list leaves nothing selected, which is the case addArea's first branch
            // handles.
            if (!items.isEmpty()) {
                // Only the new last row is marked as selected.
                selected.put(items.size() - 1, true);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Moves only the highlight, without removing any later rows, then tells the listener which
     * area was chosen after the redraw is requested.
     */
    public void select(int position) {
        selected.clear();
        selected.put(position, true);

        notifyDataSetChanged();

        if (listener != null) {
            listener.onAreaSelected(getItem(position));
        }
    }

    /**
     * Returns the live backing list, so a caller that changes it alters the rows without the
     * adapter being notified.
     */
    public List<AreaBean> getItems() {
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.view_divider_top)
        public View viewDividerTop;
        @BindView(R.id.view_divider_bottom)
        public View viewDividerBottom;
        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg)
        public void mClickArea(View view) {
            // Clicks on a holder that no longer maps to an adapter row are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            select(position);
        }
    }

    /**
     * Called only from select, which a row click triggers; addArea and setItems do not call it.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(AreaBean area);
    }
}
