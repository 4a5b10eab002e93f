/*
 * Lists SickEvaluateChild records as cards that show scale name, remark, creation time, an
 * optional answer and a score line, and passes a tapped record to an OnEvaluateChildClickListener.
 * Data arrives only through setItems, which swaps the whole list and redraws it. The inner
 * ViewHolder reads the adapter's items and listener directly. Its card click is wired by the
 * generated ViewHolder binding.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.text.TextUtils;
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
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluateChild;

import java.util.ArrayList;
import java.util.List;

public class SickEvaluateChildAdapter extends RecyclerView.Adapter<SickEvaluateChildAdapter.ViewHolder>{

    public ArrayList<SickEvaluateChild> items = new ArrayList<>();
    public OnEvaluateChildClickListener listener;

    public SickEvaluateChildAdapter(OnEvaluateChildClickListener listener) {
        this.listener = listener;
    }

    public SickEvaluateChild getItem(int pos){
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickEvaluateChild item = getItem(position);

        holder.txvTitle.setText(item.getScaleName());
        holder.txvContent.setText(item.getRemark());
        holder.txvCreateTime.setText(item.getCreateTime());

        // The answer label and value are hidden together when the answer id is null or empty.
        // Holders are reused, so visibility is set on every bind, not only when hiding.
        boolean showAnswer1 = !TextUtils.isEmpty(item.getAnswerId());
        holder.txvAnswer.setVisibility(showAnswer1 ? View.VISIBLE : View.GONE);
        holder.txvAnswer.setText(item.getAnswerId());
        holder.txvAnswer1.setVisibility(showAnswer1 ? View.VISIBLE : View.GONE);

        // Without a score the fixed default label stays. Otherwise score 12 with evaluate text "x"
        // gives "12分——x", and score 12 with empty evaluate text gives just "12分".
        String level = "未评估";
        if (null != item.getScore()){
            StringBuilder builder = new StringBuilder();
            builder.append(item.getScore()).append("分");
            if (!TextUtils.isEmpty(item.getEvaluate())) builder.append("——").append(item.getEvaluate());
            level = builder.toString();
        }
        holder.txvEvaluateLevel.setText(level);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493095, parent, false));
    }

    /**
     * Clearing before adding replaces the list rather than extending it; a null argument leaves it
     * empty.
     */
    public void setItems(List<SickEvaluateChild> items) {
        this.items.clear();
        if (null != items) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txvTitle)
        public TextView txvTitle;
        @BindView(R.id.txvContent)
        public TextView txvContent;
        @BindView(R.id.txvEvaluateLevel)
        public TextView txvEvaluateLevel;
        @BindView(R.id.txvCreateTime)
        public TextView txvCreateTime;
        @BindView(R.id.txvAnswer1)
        public TextView txvAnswer1;
        @BindView(R.id.txvAnswer)
        public TextView txvAnswer;
        @BindView(R.id.cardView)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onSickEvaluate(View view){
            // A tap at NO_POSITION is ignored, and with a null listener taps do nothing.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (null != listener) listener.onEvaluateChildClick(getItem(pos));
        }
    }

    public interface OnEvaluateChildClickListener{

        void onEvaluateChildClick(SickEvaluateChild scale);
    }
}
