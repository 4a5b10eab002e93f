/*
 * Lists follow-up visits in a RecyclerView, one row per RezVisit in items. setItems replaces the
 * list, addItems appends to it, and both redraw every row. onBindViewHolder fills a row with the
 * patient's details, the remaining days, a label color and up to two disease names. The row's
 * detail button reports the tapped visit to the VisitActionListener passed at construction.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.RezVisit;

import app.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class RezVisitAdapter extends RecyclerView.Adapter<RezVisitAdapter.ViewHolder> {

    public ArrayList<RezVisit> items = new ArrayList<>();

    public VisitActionListener listener;

    public RezVisitAdapter(VisitActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves items unchanged, but every row is still redrawn.
     */
    public void addItems(List<RezVisit> items) {
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public RezVisit getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RezVisit item = getItem(position);

        holder.txvAddress.setText(item.getAddress());
        holder.txvName.setText(item.getSickName());
        // Age is only shown when present; otherwise the field is cleared.
        if (item.getAge() != null) {
            holder.txvAge.setText(item.getAge() + "岁");
        } else {
            holder.txvAge.setText("");
        }
        holder.txvSex.setText(item.getSexText());
        holder.txvFirstName.setText(item.getLastName());
        holder.txvPhone.setText(item.getPhone());
        holder.txvOverDay.setText(String.valueOf(item.getRemainDays()));
        // getLabelColor supplies a color resource id, not a color value, so it is resolved against
        // the row view's context.
        holder.viewLabelColor.setBackgroundColor(ContextCompat.getColor(holder.viewLabelColor.getContext(),item.getLabelColor()));
        String diseaseName = item.getDiseaseName();
        if (!TextUtils.isEmpty(diseaseName)) {
            // Only the first two comma-separated names are shown; for example, "A,B,C" fills both
            // views and drops C. Names are not trimmed, so "A, B" shows " B".
            String[] split = diseaseName.split(",");
            int length = split.length;
            // INVISIBLE keeps each view's space in the layout even when fewer names are present.
            holder.txvDisease1.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.txvDisease2.setVisibility(length > 1 ? View.VISIBLE : View.INVISIBLE);
            if (length > 0) {
                holder.txvDisease1.setText(split[0]);
            }
            if (length > 1) {
                holder.txvDisease2.setText(split[1]);
            }
        } else {
            // Hidden views may still hold text from a recycled row, but that text is not shown.
            holder.txvDisease1.setVisibility(View.INVISIBLE);
            holder.txvDisease2.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_visit_item, parent, false));
    }

    /**
     * Clearing first means a null argument empties the list.
     */
    public void setItems(List<RezVisit> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_first_name)
        public TextView txvFirstName;
        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_sex)
        public TextView txvSex;
        @BindView(R.id.txv_age)
        public TextView txvAge;
        @BindView(R.id.txv_phone)
        public TextView txvPhone;
        @BindView(R.id.txv_address)
        public TextView txvAddress;
        @BindView(R.id.txv_disease_1)
        public TextView txvDisease1;
        @BindView(R.id.txv_disease_2)
        public TextView txvDisease2;
        @BindView(R.id.txv_over_day)
        public TextView txvOverDay;

        @BindView(R.id.view_label_color)
        public View viewLabelColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_order_detail)
        public void mOnOrderDetail(View view) {
            // ClickUtil decides, using a 1000 ms window, whether this tap counts; a rejected tap
            // does nothing.
            if (!ClickUtil.isValidClick(view, 1000L)) {
                return;
            }

            int position = getAdapterPosition();
            // A row being removed reports NO_POSITION, and getItem would throw for it, so the
            // listener is called only with a valid position.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onOrderDetailClick(getItem(position));
            }
        }
    }

    public interface VisitActionListener {
        void onOrderDetailClick(RezVisit visit);
    }
}
