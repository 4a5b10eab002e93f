/*
 * Lists LevelLabel entries as colored cards. Each card shows the label's config name on a
 * background color chosen from that same name through HealthMapper. setItems replaces the list and
 * redraws it. Card taps go through setSelectedOption, which forwards the item to the
 * OnItemClickListener given to the constructor unless the item's status is 2.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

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
import com.lannorex.android.healthdoctor.model.bean.sick.LevelLabel;

import app.health.mapping.HealthMapper;

import java.util.ArrayList;
import java.util.List;

public class LevelLabelAdapter extends RecyclerView.Adapter<LevelLabelAdapter.ViewHolder> {

    /**
     * Replaced wholesale by setItems; a null argument leaves it empty.
     */
    public ArrayList<LevelLabel> items = new ArrayList<>();
    public OnItemClickListener listener;

    public interface OnItemClickListener {

        void onItemClick(LevelLabel item);

    }

    public LevelLabelAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<LevelLabel> ds) {
        items.clear();
        if (ds != null) {
            items.addAll(ds);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public LevelLabel getItem(int position) {
        return items.get(position);
    }

    // 1.创建ViewHolder: 父布局,布局的类型
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493070, parent, false);
        return new ViewHolder(itemView);
    }

    // 2.数据绑定，ViewHolder和ItemView的绑定
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LevelLabel item = getItem(position);
        holder.txvLabelName.setText(item.getConfigName());
        // colorResourceForLabel yields a color resource id that ContextCompat resolves against the
        // card's context. The color is set on every bind, so a recycled card never keeps the
        // previous label's color.
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.cardView.getContext(),
                HealthMapper.colorResourceForLabel(item.getConfigName())));
    }

    // 3.复用的ViewHolder 优化和释放资源
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider)
        public View viewDivider;
        @BindView(R.id.txv_label_name)
        public TextView txvLabelName;
        @BindView(R.id.card_view)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void setSelectedOption(View v) {
            // Read at tap time; NO_POSITION means the holder no longer maps to a row.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                LevelLabel item = getItem(position);
                // Items whose status is 2 swallow the tap, so the listener never receives them.
                if (item.getStatus() != 2) {
                    listener.onItemClick(item);
                }
            }
        }

    }

}
