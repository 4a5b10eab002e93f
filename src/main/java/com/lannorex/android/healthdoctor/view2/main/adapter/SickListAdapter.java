/*
 * Shows member rows (MemberBean) in a RecyclerView and supports a multi-select mode. Two lists are
 * kept: allMembers collects every member received, and displayMembers holds what is shown and is
 * indexed by adapter position. selectedPositions maps display positions to selection flags;
 * toggleItem, clearSelection and setSelectMode change it, and getSelectedItems and
 * getSelectedSickIds read it back. setData replaces the content but moves the currently selected
 * members to the front and keeps them selected, and while a selection exists both setData and
 * appendData skip incoming members whose id is already selected. A tap on a row either toggles its
 * selection or goes to the listener, depending on selectMode.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.health.mapping.HealthMapper;
import app.utils.ClickUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SickListAdapter extends RecyclerView.Adapter<SickListAdapter.ViewHolder> {
    /**
     * When true, rows show a selection icon and taps toggle selection instead of notifying the
     * listener.
     */
    public boolean selectMode;
    /**
     * Every member passed to setData or appendData, including ones kept out of displayMembers; it
     * is only read through getAllCount.
     */
    public ArrayList<MemberBean> allMembers = new ArrayList<>();
    /**
     * Rows actually shown; getItem, getItemCount and every position in this class refer to this
     * list.
     */
    public ArrayList<MemberBean> displayMembers = new ArrayList<>();
    /**
     * Keys are positions in displayMembers, and a false value means deselected, so readers must
     * check the value and not just whether the key is present.
     */
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public OnSickItemClickListener listener;

    /**
     * Flips the flag for one position, treating an absent key as unselected (absent becomes true,
     * then false on the next tap), and rebinds only that row.
     */
    public final void toggleItem(int position) {
        selectedPositions.put(position, !selectedPositions.get(position, false));
        notifyItemChanged(position);
    }

    public void setSelectMode(boolean mode) {
        this.selectMode = mode;
        // Leaving select mode forgets all selections, while entering it keeps any existing ones; a
        // full refresh is needed because the icon visibility changes on every row.
        if (!mode) {
            selectedPositions.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Walks the sparse array in key order, so the result comes out in ascending position order;
     * entries toggled back to false are skipped, and each key must still be a valid index in
     * displayMembers.
     */
    public List<MemberBean> getSelectedItems() {
        List<MemberBean> selectedItems = new ArrayList<>();
        for (int i = 0, size = selectedPositions.size(); i < size; i++) {
            int position = selectedPositions.keyAt(i);
            if (selectedPositions.get(position, false)) {
                selectedItems.add(getItem(position));
            }
        }
        return selectedItems;
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of the selected rows with commas, skipping unselected entries and members with
     * an empty id; for example, selected rows with ids "7", "" and "9" give "7,9", and no
     * selection gives "".
     */
    public String getSelectedSickIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0, size = selectedPositions.size(); i < size; i++) {
            int position = selectedPositions.keyAt(i);
            if (!selectedPositions.get(position, false)) {
                continue;
            }
            if (TextUtils.isEmpty(getItem(position).getSickId())) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(getItem(position).getSickId());
        }
        return ids.toString();
    }

    public SickListAdapter(OnSickItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds another page of members. Null or empty input changes nothing and sends no refresh.
     */
    public void appendData(List<MemberBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // allMembers receives the whole page, including members that the filter below keeps off
        // the display.
        allMembers.addAll(list);

        List<MemberBean> selectedItems = getSelectedItems();
        // With nothing selected the page is shown unfiltered, including members with an empty id.
        if (selectedItems.isEmpty()) {
            displayMembers.addAll(list);
            notifyDataSetChanged();
            return;
        }

        // 已选中的成员已在列表中，不重复添加
        StringBuilder selectedIds = new StringBuilder();
        for (MemberBean item : selectedItems) {
            if (selectedIds.length() > 0) {
                selectedIds.append(",");
            }
            selectedIds.append(item.getSickId());
        }
        String ids = selectedIds.toString();
        // Splitting the joined string compares each incoming id against whole tokens; for example,
        // with "7,9" selected, "79" is kept and "9" is dropped. Members with an empty id are also
        // dropped in this branch.
        for (MemberBean item : list) {
            if (TextUtils.isEmpty(item.getSickId())) {
                continue;
            }
            if (!Arrays.asList(ids.split(",")).contains(item.getSickId())) {
                displayMembers.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the content. Selected members are read before displayMembers is cleared because
     * getSelectedItems resolves positions through displayMembers.
     */
    public void setData(List<MemberBean> list) {
        allMembers.clear();

        List<MemberBean> selectedItems = getSelectedItems();
        displayMembers.clear();
        // The old positions no longer match once the list is rebuilt; the loop below recreates
        // them for the carried-over members.
        selectedPositions.clear();

        // 已选中的成员保留在列表前部并保持选中
        displayMembers.addAll(selectedItems);
        StringBuilder selectedIds = new StringBuilder();
        int index = 0;
        for (MemberBean item : selectedItems) {
            if (selectedIds.length() > 0) {
                selectedIds.append(",");
            }
            selectedIds.append(item.getSickId());
            // Carried-over selections take positions 0 to n-1 in order, matching their place at
            // the front of displayMembers; for example, two selected members become positions 0
            // and 1.
            selectedPositions.put(index, true);
            index++;
        }

        // A null list still keeps the carried-over selected members on screen, while allMembers
        // stays empty.
        if (list == null) {
            notifyDataSetChanged();
            return;
        }
        allMembers.addAll(list);
        if (selectedIds.length() > 0) {
            String ids = selectedIds.toString();
            for (MemberBean item : list) {
                // The same rules as in appendData apply here: rows with an empty id are dropped,
                // and rows already selected are not added twice.
                if (TextUtils.isEmpty(item.getSickId())) {
                    continue;
                }
                if (!Arrays.asList(ids.split(",")).contains(item.getSickId())) {
                    displayMembers.add(item);
                }
            }
        } else {
            // Without a selection nothing is filtered, so members with an empty id are kept here.
            displayMembers.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated without attaching so that RecyclerView can add
        // it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493100, parent, false));
    }

    public MemberBean getItem(int position) {
        return displayMembers.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberBean item = getItem(position);
        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }
        // 基本信息
        holder.txvAddress.setText(item.getAddress());
        holder.txvAge.setText(item.getAgeText());
        holder.txvFirstName.setText(item.getLastName());
        holder.txvName.setText(item.getSickName());
        holder.txvSex.setText(item.getSexText());
        holder.txvPhone.setText(item.getTelPhone());

        // 疾病等级
        boolean noDisease = TextUtils.isEmpty(item.getDiseaseName());
        if (noDisease) {
            holder.txvDisease1.setVisibility(View.GONE);
            holder.txvDisease2.setVisibility(View.GONE);
        } else {
            // Names and levels are parallel comma-separated lists, and index i of one pairs with
            // index i of the other. Only the first two entries are shown: names "A,B,C" with
            // levels "1,2,3" show A with the background for level 1 and B with the background for
            // level 2. Each level used must parse as an integer.
            String[] diseaseNames = item.getDiseaseName().split(",");
            String[] diseaseLevels = item.getDiseaseLevel().split(",");
            holder.txvDisease1.setVisibility(View.VISIBLE);
            holder.txvDisease1.setText(diseaseNames[0]);
            holder.txvDisease1.setBackgroundResource(HealthMapper.levelIconResource(Integer.parseInt(diseaseLevels[0])));
            boolean hasSecond = diseaseNames.length > 1;
            holder.txvDisease2.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
            if (hasSecond) {
                holder.txvDisease2.setText(diseaseNames[1]);
                holder.txvDisease2.setBackgroundResource(HealthMapper.levelIconResource(Integer.parseInt(diseaseLevels[1])));
            }
        }

        // 预警提醒
        String alarmContent = item.getAlarmMsg();
        // The text is set even when the view is hidden, so a recycled row does not keep the
        // previous member's alarm.
        holder.txvAlarm.setVisibility(TextUtils.isEmpty(alarmContent) ? View.GONE : View.VISIBLE);
        holder.txvAlarm.setText(alarmContent);

        // The icon shows one of two images according to this position's flag; outside select mode
        // it is hidden and its image is left unchanged.
        holder.imvOption.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            holder.imvOption.setImageResource(selectedPositions.get(position, false) ?
                    2131623975 : 2131623974);
        }

        // 访视状态
        if (item.getComplete()) {
            if (item.getMentalComplete()) {
                holder.txvHint2.setText("访视已完成");
                holder.groupVisit.setVisibility(View.GONE);
            } else {
                holder.groupVisit.setVisibility(View.VISIBLE);
                holder.txvHint2.setText("【重精】剩余访视时间");
                holder.txvOverDay.setText(String.valueOf(item.getMentalRemainDays()));
            }
        } else {
            holder.groupVisit.setVisibility(View.VISIBLE);
            holder.txvHint2.setText("剩余访视时间");
            holder.txvOverDay.setText(String.valueOf(item.getRemainDays()));
        }

        // 头像
        if (TextUtils.isEmpty(item.getAvatar())) {
            holder.imvHead.setVisibility(View.GONE);
        } else {
            holder.imvHead.setVisibility(View.VISIBLE);
            Context context = holder.imvHead.getContext();
            Glide.with(context)
                    .load(item.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(2131623960)
                    .error(2131623960)
                    .into(holder.imvHead);
        }

        // 未读消息
        if (item.getAlarmCount() != null && item.getAlarmCount() > 0) {
            holder.txvRed.setVisibility(View.VISIBLE);
            holder.txvRed.setText(String.valueOf(item.getAlarmCount()));

        } else {
            holder.txvRed.setText("");
            holder.txvRed.setVisibility(!item.getRead() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return displayMembers.size();
    }

    /**
     * Counts every member received, which can exceed getItemCount when members with an empty id or
     * already-selected members were kept off the display.
     */
    public int getAllCount() {
        return allMembers.size();
    }

    public interface OnSickItemClickListener {
        void onSickItemClick(MemberBean item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvFirstName)
        public TextView txvFirstName;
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
        @BindView(R.id.txvAddress)
        public TextView txvAddress;
        @BindView(R.id.txvDisease1)
        public TextView txvDisease1;
        @BindView(R.id.txvDisease2)
        public TextView txvDisease2;
        @BindView(R.id.txvHint1)
        public TextView txvHint1;
        @BindView(R.id.txvOverDay)
        public TextView txvOverDay;
        @BindView(R.id.txvHint2)
        public TextView txvHint2;
        @BindView(R.id.imvOption)
        public ImageView imvOption;
        @BindView(R.id.txvAlarm)
        public TextView txvAlarm;
        @BindView(R.id.groupVisit)
        public Group groupVisit;
        @BindView(R.id.viewLabelColor)
        public View viewLabelColor;
        @BindView(R.id.txvRed)
        public TextView txvRed;
        @BindView(R.id.cardView)
        public CardView cardView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onClickItem(View view) {
            // Clicks that ClickUtil rejects under its 1000 ms interval do nothing.
            if (!ClickUtil.isValidClick(view, 1000L)) {
                return;
            }
            int position = getAdapterPosition();
            // NO_POSITION occurs while a row is being removed or before layout, and indexing with
            // it would fail.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // With no listener, taps do nothing, including in select mode, where the toggle sits
            // inside this check.
            if (listener != null) {
                if (selectMode) {
                    toggleItem(position);
                } else {
                    listener.onSickItemClick(getItem(position));
                }
            }
        }
    }
}
