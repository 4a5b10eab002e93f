/*
 * Presents a multi-select list of diseases where checked entries are kept above the rest.
 * setDiseases and appendDiseases receive pages of data into diseases, while displayedDiseases
 * holds what the RecyclerView shows: checked items first, then incoming items whose ids are not
 * already checked. checkedStates maps displayed positions to their check mark; row taps toggle it
 * and getCheckedDiseases collects the checked items in position order.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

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
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionDiseaseAdapter extends RecyclerView.Adapter<OptionDiseaseAdapter.ViewHolder> {

  /**
   * Every item received through setDiseases and appendDiseases, used for getDiseaseCount; checked
   * items carried over from a previous list are not in it unless the new list contains them too.
   */
  private ArrayList<SickDisease> diseases = new ArrayList<>();
  private ArrayList<SickDisease> displayedDiseases = new ArrayList<>();
  private SparseBooleanArray checkedStates = new SparseBooleanArray();

  // Checked items stay at the top, followed by the new items that are not checked.
  public void setDiseases(List<SickDisease> diseases) {
    this.diseases.clear();
    // Must run before displayedDiseases and checkedStates are cleared, because it reads both to
    // find the items to carry over.
    List<SickDisease> checkedItems = getCheckedDiseases();
    this.displayedDiseases.clear();
    this.checkedStates.clear();
    this.displayedDiseases.addAll(checkedItems);

    StringBuilder checkedIdBuilder = new StringBuilder();
    int index = 0;
    for (SickDisease disease : checkedItems) {
      // Carried-over items occupy positions from 0 upward, so their marks are re-keyed to match;
      // for example, items checked at positions 2 and 5 become positions 0 and 1.
      checkedStates.put(index++, true);
      if (checkedIdBuilder.length() > 0) checkedIdBuilder.append(",");
      checkedIdBuilder.append(disease.getId());
    }

    if (diseases == null) {
      notifyDataSetChanged();
      return;
    }

    this.diseases.addAll(diseases);

    if (checkedIdBuilder.length() > 0) {
      // Ids are compared as strings; a new item whose id is already checked is dropped so it does
      // not appear twice.
      List<String> checkedIds = Arrays.asList(checkedIdBuilder.toString().split(","));
      for (SickDisease disease : diseases) {
        if (!checkedIds.contains(disease.getId())) {
          displayedDiseases.add(disease);
        }
      }
    } else {
      this.displayedDiseases.addAll(diseases);
    }

    notifyDataSetChanged();
  }

  public void appendDiseases(List<SickDisease> diseases) {
    if (diseases != null && !diseases.isEmpty()) {
      this.diseases.addAll(diseases);

      List<SickDisease> checkedItems = getCheckedDiseases();
      // Without checked items the new page is simply appended below the existing rows.
      if (checkedItems.isEmpty()) {
        this.displayedDiseases.addAll(diseases);
        notifyDataSetChanged();
        return;
      }

      StringBuilder checkedIdBuilder = new StringBuilder();
      for (SickDisease disease : checkedItems) {
        if (checkedIdBuilder.length() > 0) checkedIdBuilder.append(",");
        checkedIdBuilder.append(disease.getId());
      }

      List<String> checkedIds = Arrays.asList(checkedIdBuilder.toString().split(","));
      // Appended rows land after all current positions, so existing check marks keep pointing at
      // the same items.
      for (SickDisease disease : diseases) {
        if (!checkedIds.contains(disease.getId())) {
          displayedDiseases.add(disease);
        }
      }

      notifyDataSetChanged();
    }
  }

  public int getDiseaseCount() {
    return this.diseases.size();
  }

  public SickDisease getItem(int position) {
    return displayedDiseases.get(position);
  }

  public void addCheckedDiseases(List<SickDisease> checkedDiseases) {
    this.displayedDiseases.addAll(checkedDiseases);
    int count = checkedDiseases.size();
    for (int i = 0; i < count; i++) {
      checkedStates.put(i, true);
    }
    notifyDataSetChanged();
  }

  private void toggleItem(int position) {
    // Only this row's icon changes, so a single-item refresh is enough.
    checkedStates.put(position, !checkedStates.get(position, false));
    notifyItemChanged(position);
  }

  public List<SickDisease> getCheckedDiseases() {
    List<SickDisease> checkedDiseases = new ArrayList<>();
    int count = checkedStates.size();
    for (int i = 0; i < count; i++) {
      int position = checkedStates.keyAt(i);
      // A row toggled off keeps a false entry, so the value is tested rather than just the key.
      if (checkedStates.get(position, false)) {
        checkedDiseases.add(getItem(position));
      }
    }
    return checkedDiseases;
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_option_disease, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    SickDisease disease = getItem(position);
    holder.txvName.setText(disease.getDiseaseName());
    holder.imvOption.setImageResource(checkedStates.get(position, false)
        ? R.mipmap.ic_option_yes : R.mipmap.ic_option_no);
  }

  @Override public int getItemCount() {
    return displayedDiseases.size();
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
      toggleItem(position);
    }
  }
}
