/*
 * Backs a RecyclerView of option rows whose items can be any object, with a subclass deciding each
 * row's text through getItemText. setItems copies the given list into the adapter's own and
 * refreshes every row. Binding hides the first row's divider and, when lastItemHighlight is on,
 * gives the last row a taller divider and a highlight colour. A tap on a row's text hands that
 * row's item object to the listener.
 */
package com.lannorex.android.healthdoctor.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MyOptionAdapter extends RecyclerView.Adapter<MyOptionAdapter.ViewHolder>{


    /**
     * Owned by the adapter; setItems replaces its contents rather than the list itself, so the
     * caller's list is never held.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public MyItemClickListener listener;
    public boolean lastItemHighlight;

    public MyOptionAdapter(MyItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Called for each row at bind time; the returned string is shown as given.
     */
    public abstract String getItemText(Object item);

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row shows the divider above it except the first, so dividers only separate rows.
        holder.viewDivider.setVisibility(position==0? View.GONE : View.VISIBLE);
        holder.txvOptionName.setText(getItemText(getItem(position)));

        // Example with three items and highlighting on: row 0 has no divider, row 1 a normal one,
        // and row 2 a divider raised to the content_16 height with its text in color_FFC310.
        if (lastItemHighlight && position == getItemCount()-1){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.viewDivider.getLayoutParams();
            params.height = holder.viewDivider.getResources().getDimensionPixelOffset(R.dimen.content_16);
            holder.viewDivider.setLayoutParams(params);
            holder.viewDivider.setLayoutParams(params);

            holder.txvOptionName.setTextColor(ContextCompat.getColor(holder.txvOptionName.getContext(), R.color.color_FFC310));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_name, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewDivider) // 分隔线
        public View viewDivider;
        @BindView(R.id.txvOptionName)
        public TextView txvOptionName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @OnClick(R.id.txvOptionName)
        public void onOption(View view) {
            // With no listener the tap is dropped before any position lookup.
            if (getListener(MyOptionAdapter.this) == null) {
                return;
            }

            // This can be NO_POSITION (-1) during a layout change; such a tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object option = getItem(position);
            getListener(MyOptionAdapter.this).onItemClick(option);
        }
    }
    public static MyItemClickListener getListener(MyOptionAdapter adapter) {
        return adapter.listener;
    }

    public void setLastItemHighlight(boolean lastItemHighlight) {
        this.lastItemHighlight = lastItemHighlight;
    }

    /**
     * Receives the raw item object, not its display text.
     */
    public interface MyItemClickListener {
        void onItemClick(Object option);
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Every row is redrawn, since any part of the list may have changed.
        this.notifyDataSetChanged();
    }

}
