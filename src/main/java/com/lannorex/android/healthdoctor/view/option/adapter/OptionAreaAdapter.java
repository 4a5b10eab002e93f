/*
 * Shows a searchable list of areas in a RecyclerView and reports the tapped one to a listener.
 * setAllAreas stores the full list and shows all of it; the Filter from getFilter builds a subset
 * by name and hands it to setAreas, which replaces the displayed copy and refreshes. Clicks
 * resolve positions against the displayed list, so a tap after filtering returns the area that is
 * actually on screen.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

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
import com.lannorex.android.healthdoctor.model.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class OptionAreaAdapter extends RecyclerView.Adapter<OptionAreaAdapter.ViewHolder>
  implements Filterable {

  /**
   * Full source list; filtering starts from this in both branches, so narrowing a search never
   * loses items.
   */
  private ArrayList<AreaBean> allAreas = new ArrayList<>();
  private ArrayList<AreaBean> areas = new ArrayList<>();
  private OnAreaClickListener listener;

  private Filter areaFilter = new Filter() {

    @Override protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      // An empty constraint or the fixed literal label both restore the complete list instead of
      // filtering.
      if (TextUtils.isEmpty(constraint) || TextUtils.equals("全部成员", constraint)) {
        results.values = allAreas;
      } else {
        List<AreaBean> candidates = new ArrayList<>();
        for (AreaBean area : allAreas) {
          // Plain case-sensitive substring match, so a typed fragment keeps every area whose name
          // contains it anywhere.
          if (area.getName().contains(constraint)) {
            candidates.add(area);
          }
        }
        results.values = candidates;
      }
      return results;
    }

    @Override protected void publishResults(CharSequence constraint, FilterResults results) {
      //noinspection unchecked
      setAreas((List<AreaBean>) results.values);
    }
  };

  public OptionAreaAdapter(OnAreaClickListener listener) {
    this.listener = listener;
  }

  /**
   * A null argument leaves the adapter empty; the items are copied into this adapter's own list,
   * so later changes to the caller's list are not shown.
   */
  public void setAllAreas(List<AreaBean> allAreas) {
    this.allAreas.clear();
    if (allAreas != null) {
      this.allAreas.addAll(allAreas);
    }

    setAreas(this.allAreas);
  }

  @Override public Filter getFilter() {
    return areaFilter;
  }

  public void setAreas(List<AreaBean> areas) {
    this.areas.clear();
    if (areas != null) {
      this.areas.addAll(areas);
    }

    notifyDataSetChanged();
  }

  public AreaBean getItem(int position) {
    return areas.get(position);
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_option_area, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    AreaBean area = getItem(position);
    holder.txvName.setText(area.getName());
  }

  @Override public int getItemCount() {
    return areas.size();
  }

  public interface OnAreaClickListener {
    void onAreaSelected(AreaBean area);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txv_name) TextView txvName;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.root_layout) void mClickArea(View view) {
      int position = this.getAdapterPosition();
      // Skips clicks on a row that is being removed or not yet laid out, where getItem would be
      // out of range.
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onAreaSelected(getItem(position));
      }
    }
  }
}
