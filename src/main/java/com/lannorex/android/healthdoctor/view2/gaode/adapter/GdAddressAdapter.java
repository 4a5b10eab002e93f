/*
 * Holds the list of AMap search Tip results for a RecyclerView and tracks one selected row. Each
 * row shows the address and district, an icon that reflects selection, and a top view that is
 * hidden on the first row. A tap goes through the ViewHolder to selectPosition, which marks the
 * row and tells the TipSelectedListener. setItems replaces the list and drops any selection, so a
 * selected position never refers to an earlier list.
 */
package com.lannorex.android.healthdoctor.view2.gaode.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Tip;
import com.lannorex.android.healthdoctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 高德AMap地图 Search Tip提示 适配器
 */
public class GdAddressAdapter extends RecyclerView.Adapter<GdAddressAdapter.ViewHolder>
{
	public ArrayList<Tip> items = new ArrayList<>();
	/**
	 * Holds at most one true entry, keyed by adapter position, because selectPosition clears it
	 * before each put.
	 */
	public SparseBooleanArray selectedPositions = new SparseBooleanArray();
	public TipSelectedListener listener;
	public Lock lock = new ReentrantLock();

	public GdAddressAdapter(TipSelectedListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		Tip tip = getItem(position);

		holder.txvAddress.setText(tip.getAddress());
		holder.txvArea.setText(tip.getDistrict());
		// Positions that are missing from selectedPositions default to false and get the
		// unselected image.
		holder.imvOption.setImageResource(selectedPositions.get(position, false) ? 2131623975 : 2131623974);
		holder.viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
	}

	public Tip getItem(int index)
	{
		return items.get(index);
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gd_address, parent, false);
		return new ViewHolder(view);
	}

	public void setItems(List<Tip> items)
	{
		lock.lock();
		this.items.clear();
		this.items.addAll(items);
		// Old positions would point at unrelated tips in the new list, so the selection is reset
		// along with the list.
		selectedPositions.clear();
		notifyDataSetChanged();
		lock.unlock();
	}

	public void selectPosition(int position, boolean callListener)
	{
		// 每次只能选中单个，先排空
		selectedPositions.clear();
		selectedPositions.put(position, true);
		// Rebinding every row lets the previously selected row switch back to the unselected icon.
		notifyDataSetChanged();

		// Callers pass false to change the highlight without notifying the listener.
		if (callListener && listener != null)
		{
			listener.onTipSelected(getItem(position));
		}
	}

	@Nullable
	public Tip getSelectedItem()
	{
		if (selectedPositions.size() == 0) return null;
		else return getItem(selectedPositions.keyAt(0));
	}

	public interface TipSelectedListener
	{
		void onTipSelected(Tip tip);
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.txv_address) public TextView txvAddress;
		@BindView(R.id.txv_area) public TextView txvArea;
		@BindView(R.id.imv_option) public ImageView imvOption;
		@BindView(R.id.view_top) public View viewTop;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.ll_content)
		public void onClickItem(View v)
		{
			int position = getAdapterPosition();
			// Taps during a pending layout or after the row was removed report NO_POSITION and are
			// ignored.
			if (position == RecyclerView.NO_POSITION)
			{
				return;
			}
			selectPosition(position, true);
		}
	}
}
