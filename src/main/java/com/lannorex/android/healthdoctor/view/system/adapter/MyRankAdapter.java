/*
 * Lists RankBean entries as ranking rows. Each row shows the user name and the score followed by
 * 分. Ranks up to 3 add the bean's icon, while lower ranks show the rank number with a divider and
 * a tinted background. setItems replaces the contents of the adapter's own list and redraws every
 * row. onCreateViewHolder inflates item_rank, and the ViewHolder binds its views through
 * ButterKnife.
 */
package com.lannorex.android.healthdoctor.view.system.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.RankBean;

import java.util.ArrayList;
import java.util.List;

public class MyRankAdapter extends RecyclerView.Adapter<MyRankAdapter.ViewHolder> {

    public ArrayList<RankBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankBean data = getItem(position);
        holder.txvName.setText(data.getUserName());
        holder.txvFraction.setText(data.getScore() + "分");
        // getRanking must not return null, because the comparison below unboxes it.
        Integer ranking = data.getRanking();

        // Each branch sets the visibility of the icon, divider and rank text and also the
        // background colour, since recycled holders keep whatever the previous row left. For
        // example, ranking 5 shows the text "5" on bg_rank_not_top3, while ranking 2, and also 0
        // or below, shows the icon on white.
        if (ranking > 3) {
            holder.imvIcon.setVisibility(View.GONE);

            holder.viewBottomDivide.setVisibility(View.VISIBLE);
            holder.viewBg.setBackgroundColor(ContextCompat.getColor(holder.viewBg.getContext(), R.color.bg_rank_not_top3));

            holder.txvRank.setVisibility(View.VISIBLE);
            holder.txvRank.setText(String.valueOf(ranking));
        } else {
            holder.imvIcon.setVisibility(View.VISIBLE);
            holder.imvIcon.setImageResource(data.getIconId());

            holder.viewBottomDivide.setVisibility(View.GONE);
            holder.viewBg.setBackgroundColor(Color.WHITE);

            holder.txvRank.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rank, parent, false);
        return new ViewHolder(view);
    }

    public RankBean getItem(int position) {
        return items.get(position);
    }

    /**
     * The incoming list is copied into items, so later additions or removals in the caller's list
     * do not reach the adapter; null simply empties the list.
     */
    public void setItems(List<RankBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvRank)
        public TextView  txvRank;
        @BindView(R.id.imvIcon)
        public ImageView imvIcon;
        @BindView(R.id.txvName)
        public TextView  txvName;
        @BindView(R.id.txvFraction)
        public TextView  txvFraction;

        @BindView(R.id.viewBottomDivide)
        public View viewBottomDivide;
        @BindView(R.id.viewBg)
        public View viewBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
