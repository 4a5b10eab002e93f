/*
 * Shows SickGroup names in a RecyclerView, one tappable text row per group, and reports the tapped
 * group to an OnItemClickListener. Both items and listener are public fields assigned from
 * outside, since the class has no constructor or setter for them.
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
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;

import java.util.ArrayList;

public class MigrateGroupAdapter extends RecyclerView.Adapter<MigrateGroupAdapter.ViewHolder> {

    /**
     * Must be assigned by the caller before the list is shown, because getItemCount and getItem
     * read it directly.
     */
    public ArrayList<SickGroup> items;
    public OnItemClickListener listener;

    public interface OnItemClickListener {

        void onItemClick(SickGroup item);

    }

    public SickGroup getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1.创建ViewHolder: 父布局,布局的类型
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493072, parent, false);
        return new ViewHolder(itemView);
    }

    // 2.数据绑定，ViewHolder和ItemView的绑定
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickGroup item = getItem(position);
        holder.txvName.setText(item.getGroupName());
    }

    // 3.复用的ViewHolder 优化和释放资源
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_name)
        public void selectedGroup(View v) {
            // The adapter position is taken at tap time; taps with NO_POSITION or with no listener
            // set are ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }

    }

}
