/*
 * Shows a filterable list of consultation departments with one highlighted entry. allDepts holds
 * the full list and visibleDepts the rows actually shown, and setAllDepts fills both. The Filter
 * narrows visibleDepts to names containing the search text, and an empty search restores the full
 * list. Each row's image depends on whether its id equals selectedId. A tap passes the row
 * position and its department to the listener.
 */
package com.lannorex.android.healthdoctor.view.doctor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDept;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询科室
 */
public class AdvDeptAdapter extends RecyclerView.Adapter<AdvDeptAdapter.ViewHolder> implements Filterable {

    /**
     * Master list the filter searches; among the shown methods only setAllDepts changes it.
     */
    public ArrayList<AdvDept> allDepts = new ArrayList<>();
    /**
     * Rows on screen. getItem, getItemCount and the position handed to the listener all index this
     * list, not allDepts.
     */
    public ArrayList<AdvDept> visibleDepts = new ArrayList<>();

    public OnDeptClickListener listener;
    public String selectedId;

    /**
     * No refresh is triggered here, so bound rows keep their old image until they are rebound or
     * the data is reset.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setAllDepts(List<AdvDept> allDepts) {
        this.allDepts.clear();
        if (allDepts != null) {
            this.allDepts.addAll(allDepts);
        }
        // Passes the caller's list rather than this.allDepts. A null argument still empties
        // visibleDepts, because showDepts treats null as an empty list.
        showDepts(allDepts);
    }

    /**
     * Elements are copied into visibleDepts, so later changes to the passed list do not alter the
     * rows until this is called again.
     */
    public void showDepts(List<AdvDept> depts) {
        visibleDepts.clear();
        if (depts != null) {
            visibleDepts.addAll(depts);
        }
        notifyDataSetChanged();
    }

    public Filter deptFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence key) {
            FilterResults filterResults = new FilterResults();
            // TextUtils.isEmpty is true for both null and zero-length keys, so clearing the search
            // text leaves values null.
            if (!TextUtils.isEmpty(key)) {
                List<AdvDept> children = new ArrayList<>();
                for (AdvDept dept : allDepts) {
                    // Matching is a case-sensitive substring test on the name. For example, key
                    // "ology" keeps "Cardiology" and "Neurology", while "card" keeps neither.
                    if (dept.getDeptName().contains(key)) {
                        children.add(dept);
                    }
                }
                // A key that matches nothing still yields a non-null empty list, so zero rows are
                // shown rather than the full list.
                filterResults.values = children;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Null values here only come from an empty key, and they mean the whole department
            // list is shown.
            if (filterResults.values == null) {
                showDepts(allDepts);
            } else {
                showDepts((List<AdvDept>) filterResults.values);
            }
        }
    };

    @Override
    public Filter getFilter() {
        return deptFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_dept_name)
        public TextView txvDeptName;
        @BindView(R.id.imv_option)
        public ImageView imvOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.c_layout_item)
        public void selectedDept(View view) {
            // This can be NO_POSITION (-1) while a layout change is pending. In that case the click
            // is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // During a search the position is the row index in the filtered list, not in allDepts.
            // The department passed along is taken from that same list.
            if (listener != null) {
                listener.onDeptSelected(position, getItem(position));
            }
        }
    }

    public AdvDept getItem(int position) {
        return visibleDepts.get(position);
    }

    @Override
    public int getItemCount() {
        return visibleDepts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493038, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        AdvDept item = getItem(position);
        if (item != null) {
            viewHolder.txvDeptName.setText(item.getDeptName());
            // TextUtils.equals treats two nulls as equal. So while selectedId is unset, a
            // department whose id is null also gets the first image.
            viewHolder.imvOption.setImageResource(TextUtils.equals(selectedId, item.getId()) ? 2131623975 : 2131623974);
        }
    }

    /**
     * The listener may be null, in which case taps are ignored.
     */
    public AdvDeptAdapter(OnDeptClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeptClickListener {

        /**
         * Called with the tapped row's index in the visible list and the department shown there.
         */
        void onDeptSelected(int position, AdvDept dept);
    }
}
