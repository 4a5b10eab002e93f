/*
 * Shows OptionSick entries in a RecyclerView and tracks which rows are checked. allSicks holds
 * every entry received from the loader, items holds the displayed order, and selected maps
 * positions in items to checked state. Each new page goes through refreshItems, which moves
 * checked entries to the top and appends the rest of allSicks, skipping any whose id is already
 * checked. The activity reads the result with getSelectedItem or getSelectedItems.
 */
package com.lannorex.android.healthdoctor.view2.option.adapter;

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
import com.lannorex.android.healthdoctor.model.bean.option.OptionSick;

import app.utils.ClickUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionSickAdapter extends RecyclerView.Adapter<OptionSickAdapter.ViewHolder> {

	public ArrayList<OptionSick> allSicks = new ArrayList<>();
	public ArrayList<OptionSick> items = new ArrayList<>();
	/**
	 * Keys are positions in items, not ids, so they must be rebuilt whenever items is reordered.
	 */
	public SparseBooleanArray selected = new SparseBooleanArray();
	public boolean multiple;

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
		OptionSick sick = getItem(i);
		holder.txvName.setText(sick.getUsername());
		holder.txvPhone.setText(sick.mGetTelPhone());
		holder.txvAge.setText(sick.mGetAgeText());
		holder.txvSex.setText(sick.mGetSexText());
		// Rows with no entry in selected are shown as unchecked.
		holder.imvSelected.setImageResource(selected.get(i, false) ? R.mipmap.icon_check_round_yes : R.mipmap.icon_check_round_no);
		// Glide loads the avatar cropped to a circle and shows the default head image while
		// loading and on error.
		Glide.with(holder.imvHead.getContext()).load(sick.getAvatar())
				.apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.placeholder(R.mipmap.icon_default_head)
				.error(R.mipmap.icon_default_head)
				.into(holder.imvHead);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_option_select_sick, parent, false);
		return new ViewHolder(view);
	}

	public OptionSick getItem(int i) {
		return items.get(i);
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	public void setItems(List<OptionSick> sicks) {
		allSicks.clear();
		// A null page is treated as empty.
		if (sicks != null) {
			allSicks.addAll(sicks);
		}
		refreshItems(allSicks);
	}

	//已选中的排在前面，其余未选中的追加在后面
	public void refreshItems(List<OptionSick> sicks) {
		// Selections are read before items is cleared, because getSelectedItems looks them up by
		// position in the old list.
		List<OptionSick> selectedItems = getSelectedItems();
		items.clear();
		selected.clear();

		items.addAll(selectedItems);
		int selectedSize = selectedItems.size();
		StringBuilder selectedIds = new StringBuilder();
		for (int i = 0; i < selectedSize; i++) {
			OptionSick sick = selectedItems.get(i);
			if (selectedIds.length() > 0) {
				selectedIds.append(",");
			}
			selectedIds.append(sick.getId());
			// Checked entries now sit at positions 0 to n-1, so their flags are put again at those
			// positions.
			selected.put(i, true);
		}
		if (selectedIds.length() > 0) {
			// Ids are wrapped in commas so matching is exact. With checked ids 3 and 7 the string
			// is ",3,7,": an entry with id 7 is skipped as a duplicate, while id 17 is kept
			// because ",17," is not found.
			String selectedString = "," + selectedIds.toString() + ",";
			for (OptionSick sick : sicks) {
				String id = sick.getId();
				// When anything is checked, entries with an empty id are left out; when nothing is
				// checked, every entry is shown.
				if (!TextUtils.isEmpty(id)) {
					if (selectedString.contains("," + id + ",")) {
						continue;
					}
					items.add(sick);
				}
			}
		} else {
			items.addAll(sicks);
		}
		notifyDataSetChanged();
	}

	public void appendSicks(List<OptionSick> sicks) {
		// An empty page changes nothing and skips the redraw.
		if (sicks == null || sicks.isEmpty()) {
			return;
		}
		allSicks.addAll(sicks);
		refreshItems(allSicks);
	}

	/**
	 * Marks positions 0 to size-1 as checked, which matches the appended entries only while items
	 * was empty beforehand, as in initRecycler. These entries are not added to allSicks, so after
	 * refreshItems they stay only while checked.
	 */
	public void appendItems(List<OptionSick> sicks) {
		int size = sicks.size();
		items.addAll(sicks);
		for (int i = 0; i < size; i++) {
			selected.put(i, true);
		}
		notifyDataSetChanged();
	}

	public void toggleSelect(int position) {
		// Multiple mode flips the row. Single mode clears all flags and checks only the tapped
		// row, so tapping it again keeps it checked. The whole list is redrawn because another row
		// may have lost its mark.
		if (multiple) {
			selected.put(position, !selected.get(position, false));
		} else {
			selected.clear();
			selected.put(position, true);
		}
		notifyDataSetChanged();
	}

	public OptionSick getSelectedItem() {
		int size = selected.size();
		// SparseBooleanArray keeps its keys in ascending order, so this returns the checked entry
		// nearest the top, or null when none is checked.
		for (int i = 0; i < size; i++) {
			int index = selected.keyAt(i);
			if (selected.get(index, false)) {
				return getItem(index);
			}
		}
		return null;
	}

	public List<OptionSick> getSelectedItems() {
		List<OptionSick> sicks = new ArrayList<>();
		int size = selected.size();
		for (int i = 0; i < size; i++) {
			int index = selected.keyAt(i);
			if (selected.get(index, false)) {
				sicks.add(getItem(index));
			}
		}
		return sicks;
	}

	/**
	 * Counts only the entries loaded from pages; the activity bases the next load-more request on
	 * this number.
	 */
	public int getAllCount() {
		return allSicks.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.imvHead)
		public ImageView imvHead;
		@BindView(R.id.txvName)
		public TextView txvName;
		@BindView(R.id.txvSex)
		public TextView txvSex;
		@BindView(R.id.txvAge)
		public TextView txvAge;
		@BindView(R.id.txvPhone)
		public TextView txvPhone;
		@BindView(R.id.imvSelected)
		public ImageView imvSelected;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick({R.id.selectLayout})
		public void onSelectedSick(View v) {
			if (!ClickUtil.isValidClick(v, 500)) {
				return;
			}
			// getAdapterPosition returns NO_POSITION when the row has no valid adapter position,
			// for example while it is being removed, and such clicks are dropped.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			toggleSelect(position);
		}
	}
}
