/*
 * Backs a RecyclerView of option rows, each showing one string, and is used by OptionDialog and
 * WOptionDialog. setItems copies the given list into the adapter's own and refreshes all rows.
 * Binding hides the first row's divider and, when lastItemHighlight is on, gives the last row a
 * taller divider and a highlight colour. A tap on a row's text returns that row's string through
 * ItemClickListener.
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

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder>{


    /**
     * Owned by the adapter; setItems swaps its contents, so the caller's list is copied, not kept.
     */
    public List<String> items = new ArrayList<>();
    public ItemClickListener listener;
    public boolean lastItemHighlight;

    public OptionAdapter(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Throws IndexOutOfBoundsException when position is not between 0 and size - 1.
     */
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The first row hides its divider so dividers appear only between rows.
        holder.viewDivider.setVisibility(position==0? View.GONE : View.VISIBLE);
        holder.txvOptionName.setText(getItem(position));

        // Example with two items and highlighting on: row 0 shows no divider and row 1 gets a
        // divider of content_16 height and text in color_FFC310.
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
            // A tap is ignored when no listener was given.
            if (getListener(OptionAdapter.this) == null) {
                return;
            }

            // The position is NO_POSITION while the row is being removed or the data is being
            // changed; such a tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            getListener(OptionAdapter.this).onItemClick(getItem(position));
        }
    }
    public static ItemClickListener getListener(OptionAdapter adapter) {
        return adapter.listener;
    }

    public void setLastItemHighlight(boolean lastItemHighlight) {
        this.lastItemHighlight = lastItemHighlight;
    }

    public interface ItemClickListener {
        void onItemClick(String option);
    }

    /**
     * A null list empties the adapter; notifyDataSetChanged then rebinds every row.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }
}
