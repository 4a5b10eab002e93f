/*
 * Shows a multi-select list of diseases in which some rows also display a heading with their
 * first-pinyin text. A tap on a row's content toggles that position in selectedPositions and
 * redraws only that row, and getSelectedDiseases maps selected positions back to items. When
 * onBindViewHolder binds a row flagged as a title, it records that row's position under its
 * first-pinyin key for getTitlePosition. setDiseases replaces the data and drops every selection.
 */
package com.lannorex.android.healthdoctor.view.doctor.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvDisease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选项咨询
 */
public class OptionAdvAdapter extends RecyclerView.Adapter<OptionAdvAdapter.ViewHolder> {

    /**
     * Adapter-owned copy that setDiseases refills. Selection keys are indexes into it.
     */
    public List<AdvDisease> diseases = new ArrayList<>();
    /**
     * Selection is keyed by adapter position, not by item. setDiseases clears it when new data
     * arrives, since old positions would otherwise point at whatever items now sit there.
     */
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public OptionAdvAdapter() {
    }

    public void setDiseases(List<AdvDisease> diseases) {
        this.diseases.clear();
        selectedPositions.clear();
        if (diseases != null) {
            this.diseases.addAll(diseases);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_title)
        public View viewTitle;
        @BindView(R.id.txv_title)
        public TextView txvTitle;
        @BindView(R.id.view_bg_content)
        public View viewBgContent;
        @BindView(R.id.imv_option)
        public ImageView imvOption;
        @BindView(R.id.txv_advisory_name)
        public TextView txvAdvisoryName;
        @BindView(R.id.group_title)
        public Group groupTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg_content)
        public void modifySelected(View view) {
            // getAdapterPosition may be NO_POSITION (-1) during a pending layout; such a tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            toggleSelected(position);
        }
    }

    /**
     * Tapping row 3 twice first stores 3 as true and then deletes key 3 again. So the array size
     * always equals the number of selected rows.
     */
    public void toggleSelected(int position) {
        // only selected positions are kept as keys
        if (!selectedPositions.get(position, false)) {
            selectedPositions.put(position, true);
        } else {
            selectedPositions.delete(position);
        }
        // Only this row's image depends on its selection, so rebinding just this position is
        // enough.
        notifyItemChanged(position);
    }

    public List<AdvDisease> getSelectedDiseases() {
        int total = selectedPositions.size();
        // Returns null rather than an empty list when nothing is selected, so callers must check
        // for null.
        if (total == 0)
            return null;
        List<AdvDisease> selecteds = new ArrayList<>();
        // SparseBooleanArray keeps its keys in ascending order, so the result follows list order.
        // For example, selecting rows 5 then 2 yields the items at 2 and 5, in that order.
        for (int i = 0; i < total; i++) {
            selecteds.add(diseases.get(selectedPositions.keyAt(i)));
        }
        return selecteds;
    }

    public AdvDisease getItem(int position) {
        return diseases.get(position);
    }

    @Override
    public int getItemCount() {
        return diseases.size();
    }

    /**
     * Filled only as title rows get bound, so a key appears here only after its row has been bound
     * at least once. setDiseases does not clear it, so keys from earlier data remain until a new
     * title with the same key replaces them.
     */
    public HashMap<String, Integer> titlePositions = new HashMap<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493078, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        AdvDisease item = getItem(position);
        if (item.isTitle()) {
            titlePositions.put(item.getFirstPinYin(), position);
        }
        // Visibility is set both ways because holders are recycled. A holder that last showed a
        // title row would otherwise keep its heading on a plain row.
        viewHolder.groupTitle.setVisibility(item.isTitle() ? View.VISIBLE : View.GONE);
        // The heading text is set on every row, but it only shows where the title group above is
        // visible.
        viewHolder.txvTitle.setText(item.getFirstPinYin());
        viewHolder.txvAdvisoryName.setText(item.getIcd10Name());
        // Looked up by position, the same key toggleSelected uses. One of two image resources is
        // chosen depending on whether the position is selected.
        viewHolder.imvOption.setImageResource(selectedPositions.get(position, false) ? 2131623975 : 2131623974);
    }

    /**
     * Returns null for a key whose title row has not been bound yet or does not exist.
     */
    public Integer getTitlePosition(String firstPinyin) {
        return titlePositions.get(firstPinyin);
    }
}
