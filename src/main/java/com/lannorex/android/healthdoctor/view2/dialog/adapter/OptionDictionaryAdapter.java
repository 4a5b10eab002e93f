package com.lannorex.android.healthdoctor.view2.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice rows of dictionary entries (OptionDictionaryDialog): a tap selects an entry, which is
 * highlighted; the dialog's confirm reads the selected one.
 */
public class OptionDictionaryAdapter extends RecyclerView.Adapter<OptionDictionaryAdapter.ViewHolder> {
    public ArrayList<DictionaryBean> items = new ArrayList<>();
    /**
     * Adapter position of the selected row, where -1 means none.
     */
    public int selected = -1;

    /** A null list clears the rows; the selection is cleared with them. */
    public void setItems(List<DictionaryBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Reset because the old index would point at a different entry of the new list, or past
        // its end.
        selected = -1;
        notifyDataSetChanged();
    }

    /** The selected entry, or null when none is selected. */
    public DictionaryBean getSelectedItem() {
        // setItems resets the index, so a non-negative value is always within items.
        return selected < 0 ? null : items.get(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txvOptionName.setText(items.get(position).getDictName());
        holder.txvOptionName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == selected ? R.color.color_FFC310 : R.color.color_333333));
        // The first row hides its divider.
        holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txvOptionName;
        public View viewDivider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txvOptionName = itemView.findViewById(R.id.txvOptionName);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or awaiting
                    // layout, and the tap is ignored then.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int old = selected;
                    selected = position;
                    // Both the old and the new row are redrawn, so only the tapped one keeps the
                    // highlight colour.
                    notifyItemChanged(old);
                    notifyItemChanged(selected);
                }
            });
        }
    }
}
