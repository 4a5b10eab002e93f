/*
 * Shows appointment beans in a RecyclerView, one card per bean with patient details, organisation,
 * department and apply time, plus a circular avatar when one is present. setItems replaces the
 * backing list and appendItems extends it, and both redraw the whole list. Each card's ViewHolder
 * binds its views through ButterKnife and reports a tap on the detail area to the listener given
 * to the constructor, passing the bean at the holder's current position.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.text.TextUtils;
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
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.utils.ClickUtil;
import app.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class WaitReceiptAdapter extends RecyclerView.Adapter<WaitReceiptAdapter.ViewHolder> {

    /**
     * Callback for a tap on a card's detail area; receives the bean shown in that card.
     */
    public interface OnReceiptClickListener {
        void onReceiptClick(ApptBean bean);
    }

    /**
     * May be null; the click handler checks it before calling.
     */
    public WaitReceiptAdapter.OnReceiptClickListener listener;

    public WaitReceiptAdapter(WaitReceiptAdapter.OnReceiptClickListener listener) {
        this.listener = listener;
    }

    /**
     * Backing list for getItemCount, getItem and binding; change it only through setItems or
     * appendItems so the view is notified.
     */
    public ArrayList<ApptBean> items = new ArrayList<>();

    public void appendItems(List<ApptBean> data) {
        // A null list adds nothing, but the notify below still runs.
        if (data != null) this.items.addAll(data);
        notifyDataSetChanged();
    }

    public ApptBean getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApptBean item = getItem(position);
        holder.txvAddress.setText(item.getAddress());
        holder.txvAge.setText(item.getAgeText());
        holder.txvFirstName.setText(item.getLastName());
        holder.txvName.setText(item.getSickName());
        holder.txvSex.setText(item.getSexText());
        holder.txvPhone.setText(item.getTelPhone());
        // The raw apply time is parsed into a Calendar, then rendered with DateUtil's format code
        // 7.
        holder.txvResTime.setText(DateUtil.format(DateUtil.parseCalendar(item.getApplyTime()), 7));
        holder.txvOrgName.setText(item.getOrgName());
        holder.txvDeptName.setText(item.getDeptName());
        // Holders are reused, so both branches set visibility; without the VISIBLE call a card
        // shown after one with no avatar would keep its image hidden.
        if (TextUtils.isEmpty(item.getAvatar())) {
            holder.imvHead.setVisibility(View.GONE);
        } else {
            holder.imvHead.setVisibility(View.VISIBLE);
            // Loads the avatar URL cropped to a circle; the same drawable is shown while loading
            // and on failure.
            Glide.with(holder.imvHead.getContext())
                    .load(item.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(2131623960)
                    .error(2131623960)
                    .into((holder.imvHead));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493042, parent, false));
    }

    public void setItems(List<ApptBean> data) {
        // Clearing first means a null argument leaves the list empty.
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_first_name)
        public TextView txvFirstName;
        @BindView(R.id.imv_head)
        public ImageView imvHead;
        @BindView(R.id.txv_name)
        public TextView txvName;
        @BindView(R.id.txv_sex)
        public TextView txvSex;
        @BindView(R.id.txv_age)
        public TextView txvAge;
        @BindView(R.id.txv_phone)
        public TextView txvPhone;
        @BindView(R.id.txv_address)
        public TextView txvAddress;
        @BindView(R.id.view_divider)
        public View viewDivider;
        @BindView(R.id.txv_org_name)
        public TextView txvOrgName;
        @BindView(R.id.txv_dept_name)
        public TextView txvDeptName;
        @BindView(R.id.txv_res_time)
        public TextView txvResTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rez_detail)
        public void onClickRezDetail(View view) {
            // Returns early when ClickUtil.isValidClick rejects this tap for the view with a 1000
            // ms interval, on top of the binding's own debouncing.
            if (!ClickUtil.isValidClick(view, 1000L)) return;
            int pos = getAdapterPosition();
            // NO_POSITION is reported while the holder is being removed or the data has changed
            // without a new layout, so no bean can be matched to it.
            if (pos == RecyclerView.NO_POSITION) return;
            if (WaitReceiptAdapter.this.listener != null) {
                WaitReceiptAdapter.this.listener.onReceiptClick(getItem(pos));
            }
        }
    }
}
