/*
 * Lists groups with either single or multiple choice, depending on setMultiSelect. setGroups
 * replaces the list and pre-marks groups whose ids appear in a comma-separated string; row taps go
 * through selectItem, which toggles the row in multi-select mode and moves the only mark
 * otherwise. getSelectedGroup and getSelectedGroups read the marks in ascending position order.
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
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionGroupAdapter extends RecyclerView.Adapter<OptionGroupAdapter.ViewHolder> {

  private ArrayList<SickGroup> groups = new ArrayList<>();
  private SparseBooleanArray selected = new SparseBooleanArray();
  /**
   * Defaults to false, meaning single choice; changing it does not clear or redraw existing marks.
   */
  private boolean multiSelect;

  /**
   * A group is marked when its id is one of the comma-separated checkedIds. A null list clears
   * everything.
   */
  public void setGroups(List<SickGroup> groups, String checkedIds) {
    this.groups.clear();
    selected.clear();
    if (groups != null) {
      this.groups.addAll(groups);
      if (!TextUtils.isEmpty(checkedIds)) {
        // For example checkedIds "a,c" marks every group with id a or c, whatever their order in
        // the list.
        List<String> checked = Arrays.asList(checkedIds.split(","));
        int count = groups.size();
        for (int i = 0; i < count; i++) {
          if (checked.contains(groups.get(i).getId())) {
            selected.put(i, true);
          }
        }
      }
    }

    notifyDataSetChanged();
  }

  public void setMultiSelect(boolean multiSelect) {
    this.multiSelect = multiSelect;
  }

  public void selectItem(int position) {
    if (multiSelect) {
      // Toggling off leaves a false entry, which the readers below skip.
      selected.put(position, !selected.get(position, false));
    } else {
      // Clearing first leaves exactly one mark in single-choice mode.
      selected.clear();
      selected.put(position, true);
    }

    // Full refresh so that a mark cleared on another row is redrawn too.
    notifyDataSetChanged();
  }

  public SickGroup getItem(int position) {
    return groups.get(position);
  }

  public SickGroup getSelectedGroup() {
    int count = selected.size();
    for (int i = 0; i < count; i++) {
      int position = selected.keyAt(i);
      // Returns the first marked group by position, or null if none; in multi-select mode any
      // further marks are ignored.
      if (selected.get(position, false)) return getItem(position);
    }

    return null;
  }

  public List<SickGroup> getSelectedGroups() {
    List<SickGroup> selectedGroups = new ArrayList<>();

    int count = selected.size();
    for (int i = 0; i < count; i++) {
      int position = selected.keyAt(i);
      // Entries toggled off remain in the array as false, so the value, not just the key, decides.
      if (selected.get(position, false)) {
        selectedGroups.add(getItem(position));
      }
    }

    return selectedGroups;
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_option_group, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    SickGroup group = getItem(position);
    holder.txvName.setText(group.getGroupName());

    boolean isSelected = selected.get(position, false);
    holder.imvOption.setImageResource(
        isSelected ? R.mipmap.ic_option_yes : R.mipmap.ic_option_no);
  }

  @Override public int getItemCount() {
    return groups.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imv_option) ImageView imvOption;
    @BindView(R.id.txv_name) TextView txvName;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.root_layout) void modifyOption(View view) {
      int position = this.getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) return;
      selectItem(position);
    }
  }
}
