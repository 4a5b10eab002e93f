/*
 * Shows historical sign readings as cards, each with the sign name, its low~high range, a level
 * name and a face icon. Red or green styling is chosen from the level code. The card's side
 * margins swap between even and odd positions. A tap on a card's background goes to an
 * OnSignClickListener with the item at that position, and setItems replaces the whole list.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.SickHisSigns;

import app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class HisSignsAdapter extends RecyclerView.Adapter<HisSignsAdapter.ViewHolder> {

    public static interface OnSignClickListener {
        void onSignClick(SickHisSigns item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_rate)
        public TextView txvRate;
        @BindView(R.id.imv_face)
        public ImageView imvFace;
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_suggest)
        public TextView txvSuggest;
        @BindView(R.id.card_view)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg)
        public void onClickItem(View view) {
            // A click while a position is pending gives -1; such a click is ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onSignClick(getItem(position));
            }
        }
    }

    public ArrayList<SickHisSigns> items = new ArrayList<>();
    public OnSignClickListener listener;

    public HisSignsAdapter(OnSignClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter.
     */
    public void setItems(List<SickHisSigns> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public SickHisSigns getItem(int position) {
        return this.items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_his_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickHisSigns item = getItem(position);
        holder.txvName.setText(item.getSignName());
        double low = item.getLowestValue();
        double high = item.getHighestValue();
        // Low and high are each formatted through NumberFormatUtils and joined by a tilde, so the
        // range reads as low~high.
        String rate = NumberFormatUtils.format(low, 2, 1, true) + "~" + NumberFormatUtils.format(high, 2, 1, true);
        holder.txvRate.setText(rate);
        holder.txvSuggest.setText(item.getLevelName());
        // levelCode must be a decimal integer string; otherwise, or when it is null, parseInt
        // throws NumberFormatException during binding. A code of 3 or more selects the red text
        // color, background and face, so "3" shows red and "2" shows green.
        boolean ill = Integer.parseInt(item.getLevelCode()) >= 3;
        holder.txvRate.setTextColor(ContextCompat.getColor(
                holder.txvRate.getContext(), ill? R.color.red_20: R.color.gray_ff));
        holder.viewBg.setBackgroundResource(ill? R.drawable.bg_sign_red: R.drawable.bg_sign_green);
        holder.imvFace.setImageResource(ill? R.mipmap.ic_sign_face_red: R.mipmap.ic_sign_face_green);

        // The cast assumes the card's parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.cardView.getLayoutParams();
        // Both margins are set on every bind, so a recycled card never keeps the other parity's
        // values. Position 0 gets R.dimen.dp9 on the left and R.dimen.dp29 on the right, and
        // position 1 gets the reverse.
        if (position % 2 == 0) {
            lp.leftMargin = holder.cardView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp9);
            lp.rightMargin = holder.cardView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp29);
        } else {
            lp.leftMargin = holder.cardView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp29);
            lp.rightMargin = holder.cardView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp9);
        }
        // Assigning the params again makes the new margins take effect.
        holder.cardView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
