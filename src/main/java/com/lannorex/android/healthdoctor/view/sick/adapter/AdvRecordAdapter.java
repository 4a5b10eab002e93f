/*
 * Lists AdvRecord items and lets the user narrow them by doctor name. allRecords holds every
 * record the adapter was given, and records holds the subset currently shown; positions, counts
 * and clicks all read from records. The Filter computes matches from allRecords, and
 * publishResults passes them to setVisibleRecords. addRecords applies the last filter text to new
 * items, so appended rows follow the current filter. A click on a card resolves the adapter
 * position to a record and passes it to the OnRecordClickListener.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.AdvRecord;

import java.util.ArrayList;
import java.util.List;

public class AdvRecordAdapter extends RecyclerView.Adapter<AdvRecordAdapter.ViewHolder> implements Filterable{

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_round_name)
        public TextView txvRoundName;
        @BindView(R.id.txv_doctor_name)
        public TextView txvDoctorName;
        @BindView(R.id.txv_level)
        public TextView txvLevel;
        @BindView(R.id.txv_last_dialogue)
        public TextView txvLastDialogue;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void mRecordDetail(View view) {
            // The position can be NO_POSITION (-1) while an update is pending, and such a click
            // is then ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onRecordClick(getItem(position));
            }
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick(AdvRecord item);
    }

    /**
     * Used as the lock for the filter, setRecords and addRecords, because the Filter's
     * performFiltering runs off the main thread and reads this list.
     */
    public ArrayList<AdvRecord> allRecords = new ArrayList<>();
    public ArrayList<AdvRecord> records = new ArrayList<>();
    /**
     * Holds the last non-empty constraint, or null after the filter was cleared. addRecords reads
     * it to decide which new records become visible.
     */
    public CharSequence filterText;
    public OnRecordClickListener listener;
    public Filter filter= new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            synchronized (allRecords) {
                // An empty or null constraint leaves results.values null, which publishResults
                // treats as "show every record".
                if (!TextUtils.isEmpty(constraint)) {
                    AdvRecordAdapter.this.filterText = constraint.toString();
                    List<AdvRecord> _records = new ArrayList<>();
                    for (AdvRecord item: allRecords) {
                        // This is a case-sensitive substring match on the doctor name. For
                        // example, constraint "ab" keeps "xaby" but drops "xABy".
                        if (!item.getDoctorName().contains(constraint))
                            continue;
                        _records.add(item);
                    }
                    results.values = _records;
                } else {
                    AdvRecordAdapter.this.filterText = null;
                }
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values == null) setVisibleRecords(allRecords);
            else
                setVisibleRecords((List<AdvRecord>) results.values);
        }
    };

    public AdvRecordAdapter(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public void addRecords(List<AdvRecord> records) {
        // Null or empty input returns before notifyDataSetChanged, so nothing is redrawn.
        if (records == null || records.isEmpty()) return;
        synchronized (allRecords) {
            allRecords.addAll(records);
            // While a filter is active, only matching new records are shown. For example, with
            // filterText "ab", adding three records of which one doctor name contains "ab" grows
            // allRecords by three and records by one.
            if (TextUtils.isEmpty(this.filterText)) {
                this.records.addAll(records);
            } else {
                List<AdvRecord> _records = new ArrayList<>();
                for (AdvRecord item: records) {
                    if (!item.getDoctorName().contains(this.filterText)) continue;
                    _records.add(item);
                }
                this.records.addAll(_records);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the full list and shows all of it. A null argument empties both lists.
     */
    public void setRecords(List<AdvRecord> records) {
        synchronized (allRecords) {
            allRecords.clear();
            if (records != null) allRecords.addAll(records);
        }
        setVisibleRecords(records);
    }

    public void setVisibleRecords(List<AdvRecord> records) {
        this.records.clear();
        if (records != null) this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * position indexes the visible list, not allRecords.
     */
    public AdvRecord getItem(int position) {
        return this.records.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adv_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdvRecord record = getItem(position);
        holder.txvLevel.setText(record.getWorkTitle());
        holder.txvDoctorName.setText(record.getDoctorName());
        holder.txvRoundName.setText(record.getLastName());
        holder.txvLastDialogue.setText(record.getQuestion());
        holder.txvDatetime.setText(record.getShowTime());
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }
}
