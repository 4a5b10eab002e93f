/*
 * Keeps records in its own list, which setRecords refills and appendRecords grows; either call
 * redraws the whole list. Rows are inflated from item_visit_record and filled with time, user and
 * content. Tapping a row hands that row's record to the listener.
 */
package com.lannorex.android.healthdoctor.view2.visit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.VisitRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * A patient's visit records, newest page first as the server gives them; a row opens the visit's detail.
 */
public class VisitRecordAdapter extends RecyclerView.Adapter<VisitRecordAdapter.ViewHolder> {

    public interface OnVisitDetailListener {
        void onVisitClick(VisitRecord record);
    }

    public final Context context;
    public final OnVisitDetailListener listener;
    /**
     * Owned list: callers' lists are copied in with addAll and never kept, so later changes to
     * them do not show here.
     */
    public final List<VisitRecord> records = new ArrayList<>();

    public VisitRecordAdapter(Context context, OnVisitDetailListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces the list (a refresh); null clears it. */
    public void setRecords(List<VisitRecord> records) {
        // Clearing first and then appending means a refresh of 20 rows with a 10-row page ends at
        // 10 rows. A null list ends at 0.
        this.records.clear();
        appendRecords(records);
    }

    /** Adds a further page. */
    public void appendRecords(List<VisitRecord> records) {
        // A null page adds nothing but still notifies, so 30 rows stay 30.
        if (records != null) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent to get layout params, without attaching; RecyclerView attaches
        // the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_visit_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VisitRecord record = records.get(position);
        holder.txvTime.setText(record.getCreateTime());
        holder.txvUser.setText(record.getUserName());
        holder.txvContent.setText(record.getContent());
        // A new listener is set on each bind and captures this row's record, so a recycled row
        // reports its current record. With a null listener, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVisitClick(record);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txvTime;
        public final TextView txvUser;
        public final TextView txvContent;

        /**
         * Looks up the three text views once per inflated row, not on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txvTime = itemView.findViewById(R.id.txv_visit_time);
            txvUser = itemView.findViewById(R.id.txv_visit_user);
            txvContent = itemView.findViewById(R.id.txv_visit_content);
        }
    }
}
