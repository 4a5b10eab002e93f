/*
 * Lists members for migration with multi-select and filtering by group name. members holds the
 * full set from setMembers, and memberFilter derives the shown subset into filteredMembers. Every
 * position-based method, selection included, works on that subset. Selection lives in
 * selectedStates keyed by filtered position, and any change to the shown list clears it.
 * getSelectedIds turns the checked rows into a comma-separated sick-id string for the caller.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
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
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 迁移成员列表
 */
public class MigrateMemberAdapter extends RecyclerView.Adapter<MigrateMemberAdapter.ViewHolder> implements Filterable {

    /**
     * The last constraint passed to the filter, which setMembers reapplies so new data keeps the
     * current filter; it starts null, which shows all members.
     */
    public CharSequence filterKeyword;
    public ArrayList<MemberBean> members = new ArrayList<>();
    /**
     * The rows actually shown; getItem and getItemCount read only this list.
     */
    public ArrayList<MemberBean> filteredMembers = new ArrayList<>();

    /**
     * Maps a filtered position to its checked state; a missing key counts as unchecked.
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches adapter data and notifies the view.
     */
    public Filter memberFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            filterKeyword = constraint;
            FilterResults results = new FilterResults();
            // A null or empty constraint, or one equal to the all-members label, passes the full
            // list through unfiltered.
            if (TextUtils.isEmpty(constraint) || TextUtils.equals("全部成员", constraint)) {
                results.values = members;
            } else {
                List<MemberBean> filteredList = new ArrayList<>();
                for (MemberBean member : members) {
                    // This is a substring match on the group name, so constraint "A" keeps members
                    // in groups "A" and "Team A" and skips members with no group name.
                    if (!TextUtils.isEmpty(member.getGroupName()) && member.getGroupName().contains(constraint)) {
                        filteredList.add(member);
                    }
                }
                results.values = filteredList;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches of performFiltering put a List of MemberBean into values, which is
            // what this cast relies on.
            setFilteredMembers((List<MemberBean>) results.values);
        }
    };

    public void setMembers(List<MemberBean> ds) {
        members.clear();
        if (ds != null) {
            members.addAll(ds);
        }
        // Filtering is asynchronous, so the shown list updates later when publishResults runs, not
        // by the time this method returns.
        getFilter().filter(filterKeyword);
    }

    public void setFilteredMembers(List<MemberBean> ds) {
        filteredMembers.clear();
        // Selection is cleared because positions in the new list no longer refer to the same
        // members.
        selectedStates.clear();
        if (ds != null) {
            filteredMembers.addAll(ds);
        }
        notifyDataSetChanged();
    }

    // 获取已选项集合
    public String getSelectedIds() {
        // Walks the keys of selectedStates in ascending order and joins the sick ids of checked
        // rows with commas. With rows 0 and 2 checked and ids 11 and 13, the result is "11,13".
        // When nothing is checked it returns null, not an empty string.
        StringBuilder selectedIds = new StringBuilder();
        int size = selectedStates.size();
        for (int i = 0; i < size; i++) {
            int index = selectedStates.keyAt(i);
            // Keys switched to false by toggle or invert stay in the array, so the value has to be
            // checked as well as the key.
            boolean value = selectedStates.get(index, false);
            if (value) {
                if (selectedIds.length() > 0) {
                    selectedIds.append(",");
                }
				selectedIds.append(getItem(index).getSickId());
            }
        }
        return selectedIds.length() == 0 ? null : selectedIds.toString();
    }

    // 全选
    public void selectAll() {
        // Only the rows currently shown are selected, positions 0 through getItemCount minus one.
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            selectedStates.put(i, true);
        }
        notifyDataSetChanged();
    }

    // 反选
    public void invertSelection() {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            // Unset positions read as false and become true. For three rows with only row 1
            // checked, rows 0 and 2 end up checked and row 1 unchecked.
            selectedStates.put(i, !selectedStates.get(i, false));
        }
        notifyDataSetChanged();
    }

    // 切换单项选中状态
    public void toggleSelection(int position) {
        selectedStates.put(position, !selectedStates.get(position, false));
        // Only this row is redrawn, which refreshes its check icon.
        notifyItemChanged(position);
    }

    @Override
    public Filter getFilter() {
        return memberFilter;
    }

    @Override
    public int getItemCount() {
        return filteredMembers.size();
    }

    public MemberBean getItem(int position) {
        return filteredMembers.get(position);
    }

    // 1.创建ViewHolder: 父布局,布局的类型
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493073, parent, false);
        return new ViewHolder(itemView);
    }

    // 2.数据绑定，ViewHolder和ItemView的绑定
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberBean item = getItem(position);
		holder.txvFirstName.setText(item.getLastName());
		holder.txvName.setText(item.getSickName());
		holder.txvPhone.setText(item.getPhone());
        // 选中与未选中图标
        holder.imvSelected.setImageResource(selectedStates.get(position, false) ? 2131623975 : 2131623974);
    }

    // 3.复用的ViewHolder 优化和释放资源
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_first_name)
        public TextView txvFirstName;
        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_phone)
        public TextView txvPhone;
        @BindView(R.id.imv_selected)
        public ImageView imvSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg)
        public void selectedMember(View v) {
            int position = getAdapterPosition();
            // Taps on a holder without a position return before selectedStates is touched.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            toggleSelection(position);
        }

    }

}
