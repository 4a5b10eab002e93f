/*
 * Shows a list of MeasureLabel entries as cards and reports the tapped one to a
 * SignSelectListener. setItems replaces the contents of the adapter-owned items list and redraws
 * everything. onBindViewHolder writes each label's getConfigContent text into a holder inflated
 * from item_adapter_add_sign. A tap on a card reaches ViewHolder.mAddRecord, which looks the label
 * up by the holder's current adapter position and passes it to the listener.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;

import java.util.ArrayList;
import java.util.List;

public class AddSignsAdapter extends RecyclerView.Adapter<AddSignsAdapter.ViewHolder> {

    /**
     * Owned by the adapter; setItems copies entries into it rather than keeping the caller's list,
     * so later changes to that list show only after another setItems call.
     */
    public ArrayList<MeasureLabel> items = new ArrayList<>();

    /**
     * May be null, in which case mAddRecord ignores taps.
     */
    public SignSelectListener listener;

    public AddSignsAdapter(SignSelectListener listener) {
        this.listener = listener;
    }

    public interface SignSelectListener {

        void onSelect(MeasureLabel label);
    }

    public MeasureLabel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddSignsAdapter.ViewHolder holder, int position) {
        MeasureLabel item = getItem(position);
        holder.txvName.setText(item.getConfigContent());
    }

    @NonNull
    @Override
    public AddSignsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_add_sign,
                parent, false);
        return new ViewHolder(view);
    }

    public void setItems(List<MeasureLabel> items) {
        // A null argument just empties the list; setItems(null) leaves getItemCount() at 0.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_sign_name)
        public TextView txvName;
        @BindView(R.id.card_type)
        public CardView cardType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.card_type)
        public void mAddRecord(View view) {
            // getAdapterPosition returns NO_POSITION while the holder is being removed or after a
            // data change not yet laid out, and the check skips such taps so getItem is never
            // called with -1.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                MeasureLabel label = getItem(position);
                listener.onSelect(label);
            }
        }

    }
}
