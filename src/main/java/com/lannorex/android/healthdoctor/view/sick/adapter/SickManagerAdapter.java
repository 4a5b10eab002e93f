/*
 * Shows MemberBean rows in a RecyclerView: each row displays the member's last name, sick name and
 * phone. Tapping the row's txvItem view hands that member to OnMemberClickListener. The members
 * list is filled by setMembers, which replaces it, or by addMembers, which appends to it, and both
 * redraw every row afterwards.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SickManagerAdapter extends RecyclerView.Adapter<SickManagerAdapter.ViewHolder> {
    public ArrayList<MemberBean> members = new ArrayList<>();
    public OnMemberClickListener listener;

    public SickManagerAdapter(OnMemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appending keeps existing rows, so loading 10 and then 10 more leaves 20 items. A null batch
     * changes nothing but still triggers a full refresh.
     */
    public void addMembers(List<MemberBean> datas) {
        if (datas != null) this.members.addAll(datas);

        notifyDataSetChanged();
    }

    public MemberBean getItem(int position) {
        return members.get(position);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every row of this adapter is a member, so the position indexes members directly, with no
        // extra entries.
        MemberBean item = getItem(position);
        holder.txvFirstName.setText(item.getLastName());
        holder.txvName.setText(item.getSickName());
        holder.txvPhone.setText(item.getPhone());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493101, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvName)
        public TextView txvName;
        @BindView(R.id.txvFirstName)
        public TextView txvFirstName;
        @BindView(R.id.txvPhone)
        public TextView txvPhone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txvItem)
        public void onClickItem(View view) {
            int position = getAdapterPosition();
            // A holder detached from the adapter reports NO_POSITION, and the click is ignored
            // instead of reading members at -1.
            if (position == RecyclerView.NO_POSITION) return;

            if (listener != null) listener.onMemberClick(getItem(position));
        }
    }

    public void setMembers(List<MemberBean> groupList) {
        // Clearing before adding means a null argument empties both the list and the view.
        this.members.clear();

        if (groupList != null) {
            this.members.addAll(groupList);
        }

        notifyDataSetChanged();
    }

    public interface OnMemberClickListener {

        void onMemberClick(MemberBean bean);
    }
}
