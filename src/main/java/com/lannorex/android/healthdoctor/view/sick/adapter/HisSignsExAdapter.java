/*
 * Shows a list of SickExSigns readings in a RecyclerView, one card per item with name, high/low
 * icon, normal range, alarm value with unit and start time. Callers fill the list with setItems,
 * which replaces it, or addItems, which appends; both redraw the whole list. A tap on a card goes
 * through the holder's onClickItem to the OnItemClickListener passed to the constructor. The item
 * passed is the one at the holder's current adapter position.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.SickExSigns;

import app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康预警
 */
public class HisSignsExAdapter extends RecyclerView.Adapter<HisSignsExAdapter.ViewHolder> {

    /**
     * The adapter's own list; setItems and addItems copy element references into it, so later
     * changes to the caller's list are not seen until the next call.
     */
    public ArrayList<SickExSigns> items = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SickExSigns item);
    }

    public HisSignsExAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setItems(List<SickExSigns> ds) {
        items.clear();
        if (ds != null) {
            items.addAll(ds);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list leaves items unchanged but still triggers a full redraw.
     */
    public void addItems(List<SickExSigns> ds) {
        if (ds != null) {
            items.addAll(ds);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SickExSigns getItem(int position) {
        return items.get(position);
    }

    // 1.创建ViewHolder: 父布局,布局的类型
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView adds the view itself while the row
        // still gets the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493096, parent, false);
        return new ViewHolder(itemView);
    }

    // 2.数据绑定，ViewHolder和ItemView的绑定
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickExSigns item = getItem(position);
        holder.txvName.setText(item.getSignName());
        // 按高低状态选择图标
        holder.imvStatus.setImageResource(item.getHigherOrLower() == 1 ? 2131230958 : 2131230957);
        // The normal range is the single argument of a format string resource.
        holder.txvRange.setText(holder.txvRange.getContext().getString(2131820744, item.getNormalRange()));
        // The alarm value is formatted by NumberFormatUtils and then combined with the unit as the
        // two arguments of a format string resource.
        holder.txvValue.setText(holder.txvValue.getContext().getString(2131820745, NumberFormatUtils.format(item.getAlarmValue(), 1, 1, true), item.getUnit()));
        holder.txvDatetime.setText(item.getStartTime());
    }

    // 3.复用的ViewHolder 优化和释放资源
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        public CardView cardView;
        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.imv_status)
        public ImageView imvStatus;
        @BindView(R.id.txv_range)
        public TextView txvRange;
        @BindView(R.id.imv_right)
        public ImageView imvRight;
        @BindView(R.id.txv_value)
        public TextView txvValue;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void onClickItem(View v) {
            // The position is read at tap time rather than captured at bind, so it matches the
            // list after inserts or removals; NO_POSITION means the holder is no longer tied to a
            // row and the tap is dropped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }

}
