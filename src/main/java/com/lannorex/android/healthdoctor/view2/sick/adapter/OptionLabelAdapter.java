/*
 * Shows option labels as coloured cards and reports a tapped label to a listener. setLabels
 * replaces the list and redraws every row. Binding sets each card's name and a background colour
 * chosen from the label's level by HealthMapper.colorResourceForLevel. A tap reaches the listener
 * only when one is set and the holder has a position.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.option.OptionLabel;

import app.health.mapping.HealthMapper;

import java.util.ArrayList;
import java.util.List;

public class OptionLabelAdapter extends RecyclerView.Adapter<OptionLabelAdapter.ViewHolder> {

    public interface  OnLabelSelectListener {
        void onLabelSelected (OptionLabel label);
    }

    /**
     * Filled only through setLabels, which copies the caller's references into it.
     */
    public ArrayList<OptionLabel> labels = new ArrayList<>();

    public OnLabelSelectListener listener;

    public OptionLabelAdapter (OnLabelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * There is no range check: the caller must pass 0 to size-1, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public OptionLabel getItem (int position) {
        return labels.get(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_label, parent, false);
        return new ViewHolder(convertView);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OptionLabel label = getItem(position);
        holder.txvLabelName.setText(label.getLabelName());
        // The mapper's result is used as a colour resource id and is resolved against the card's
        // context.
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.cardView.getContext(), HealthMapper.colorResourceForLevel(label.getLabelLevel())));
    }

    /**
     * null leaves the list empty.
     */
    public void setLabels(List<OptionLabel> items) {
        labels.clear();
        if (items != null) {
            labels.addAll (items);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_label_name)
        public TextView txvLabelName;
        @BindView(R.id.card_view)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * When the holder has no position, getAdapterPosition returns -1 and the tap is ignored.
         */
        @OnClick(R.id.card_view)
        public void onSelectedLabel (View view) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // getItem reads the current list, so the listener gets the label at the holder's
                // position now, not at bind time.
                listener.onLabelSelected(getItem(position));
            }
        }
    }

}
