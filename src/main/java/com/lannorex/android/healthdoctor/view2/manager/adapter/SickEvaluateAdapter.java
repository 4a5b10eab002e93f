/*
 * Shows SickEvaluate records in a RecyclerView, one card per record with its scale name, status
 * text and creation time, and hands a tapped record to an OnEvaluateClickListener. Callers fill
 * the list through setItems, which replaces the contents, or appendItems, which adds to the end;
 * both redraw the whole list. ViewHolder is an inner class so its click handler can reach the
 * adapter's items and listener. The card click itself is wired by the generated ViewHolder binding
 * when the holder is constructed.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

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
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluate;

import java.util.ArrayList;
import java.util.List;

public class SickEvaluateAdapter extends RecyclerView.Adapter<SickEvaluateAdapter.ViewHolder>{

    public ArrayList<SickEvaluate> items = new ArrayList<>();
    public OnEvaluateClickListener listener;

    public SickEvaluateAdapter(OnEvaluateClickListener listener) {
        this.listener = listener;
    }

    /**
     * New rows go after the current ones; a null list leaves the items unchanged but still
     * triggers a full redraw.
     */
    public void appendItems(List<SickEvaluate> items){
        if (null != items) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public SickEvaluate getItem(int pos){
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickEvaluate item = getItem(position);

        holder.txvTitle.setText(item.getScaleName());

        // color resource ids: pending vs evaluated
        String status = "";
        int textColor = 2131099701;
        // Only status 0 gets the fixed pending label and its own colour; every other status value
        // shows the record's evaluate text in the default colour.
        if (item.getStatus() == 0){
            status = "未完成";
            textColor = 2131099719;
        } else {
            status = item.getEvaluate();
        }

        holder.txvEvaluateStatus.setText(status);
        // The colour values are resource ids, so they are resolved through the view's context on
        // each bind.
        holder.txvEvaluateStatus.setTextColor(ContextCompat.getColor(holder.txvEvaluateStatus.getContext(), textColor));

        holder.txvCreateTime.setText(item.getCreateTime());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493094, parent, false));
    }

    public void setItems(List<SickEvaluate> items) {
        this.items.clear();
        if (null != items) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txvTitle)
        public TextView txvTitle;
        @BindView(R.id.txvEvaluateStatus)
        public TextView txvEvaluateStatus;
        @BindView(R.id.txvCreateTime)
        public TextView txvCreateTime;
        @BindView(R.id.cardView)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onSickEvaluate(View view){
            // While the holder is being removed or the data change has not been laid out, the
            // position is NO_POSITION; the tap is dropped then rather than calling getItem with
            // -1.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (null != listener) listener.onEvaluateClick(getItem(pos));
        }
    }

    public interface OnEvaluateClickListener{

        void onEvaluateClick(SickEvaluate scale);
    }
}
