/*
 * Lists departments with a single-choice mark. setDepts replaces the list and pre-marks the entry
 * whose id equals checkedId; a row tap calls selectItem, which moves the mark to that position;
 * getSelectedDept reads it back. The mark is kept by position, so it is only meaningful for the
 * list passed to the latest setDepts.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.option.OptionDept;

import java.util.ArrayList;
import java.util.List;

public class OptionDeptAdapter extends RecyclerView.Adapter<OptionDeptAdapter.ViewHolder> {

  private ArrayList<OptionDept> depts = new ArrayList<>();
  /**
   * Row positions that are marked; selectItem leaves at most one entry, though setDepts marks
   * every row sharing the checked id.
   */
  private SparseBooleanArray selected = new SparseBooleanArray();

  public void setDepts(List<OptionDept> depts, String checkedId) {
    this.depts.clear();
    selected.clear();
    if (depts != null) {
      this.depts.addAll(depts);
      // With an empty or null checkedId nothing starts marked.
      if (!TextUtils.isEmpty(checkedId)) {
        int count = depts.size();
        for (int i = 0; i < count; i++) {
          if (checkedId.equals(depts.get(i).getId())) {
            selected.put(i, true);
          }
        }
      }
    }

    notifyDataSetChanged();
  }

  public void selectItem(int position) {
    selected.clear();
    selected.put(position, true);
    // A full refresh is needed because the previously marked row, wherever it is, must also redraw
    // its icon.
    notifyDataSetChanged();
  }

  public OptionDept getItem(int position) {
    return depts.get(position);
  }

  public OptionDept getSelectedDept() {
    if (selected.size() == 0) {
      return null;
    } else {
      // Returns the department at the lowest marked position, or null when nothing has been chosen
      // yet.
      return getItem(selected.keyAt(0));
    }
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_dialog_option, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    OptionDept dept = getItem(position);
    holder.txvName.setText(dept.getDeptName());

    // Rows without an entry default to unmarked.
    boolean isSelected = selected.get(position, false);
    holder.imvOption.setImageResource(
        isSelected ? R.mipmap.ic_option_yes : R.mipmap.ic_option_no);
  }

  @Override public int getItemCount() {
    return depts.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imv_option) ImageView imvOption;
    @BindView(R.id.txv_name) TextView txvName;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.root_layout) void optionItem(View view) {
      int position = this.getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      selectItem(position);
    }
  }
}
