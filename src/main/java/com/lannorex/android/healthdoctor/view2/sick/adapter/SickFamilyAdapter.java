/*
 * Lists family members, with each row showing name, sex, age, address, relation and a circular
 * avatar, and a button that opens the phone dialer for that member. setMembers replaces the list
 * and redraws every row. Binding reads the MemberBean at the position and loads its avatar with
 * Glide. The contact button looks up the member's phone number when it is tapped, using the
 * holder's current position.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.content.Intent;
import android.net.Uri;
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
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SickFamilyAdapter extends RecyclerView.Adapter<SickFamilyAdapter.ViewHolder> {

    /**
     * Filled only by setMembers, which copies the caller's references.
     */
    public ArrayList<MemberBean> members = new ArrayList<>();

    /**
     * There is no range check; positions outside 0 to size-1 make ArrayList throw.
     */
    public MemberBean getItem (int position) {
        return members.get(position);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sick_family, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberBean bean = getItem(position);
        holder.txvName.setText(bean.getSickName());
        holder.txvSex.setText(bean.getSexText());
        holder.txvAddress.setText(bean.getAddress());
        holder.txvAge.setText(bean.getAgeText());
        holder.txvRelation.setText(bean.getRelation());

        // Made visible on every bind, because rows are recycled.
        holder.imvHead.setVisibility(View.VISIBLE);
        // into(imvHead) replaces any earlier Glide request on this recycled view, so an old avatar
        // does not appear on a new row. The same placeholder image covers loading and failure.
        Glide.with(holder.imvHead.getContext())
                .load(bean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.ic_placeholder_personal_head)
                .error(R.drawable.ic_placeholder_personal_head)
                .into(holder.imvHead);
    }

    /**
     * null leaves the list empty.
     */
    public void setMembers(List<MemberBean> items) {
        members.clear();
        if (items != null) {
            members.addAll (items);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_head) public ImageView imvHead;
        @BindView(R.id.txv_name) public TextView txvName;
        @BindView(R.id.txv_sex) public TextView txvSex;
        @BindView(R.id.txv_age) public TextView txvAge;
        @BindView(R.id.txv_address) public TextView txvAddress;
        @BindView(R.id.txv_relation) public TextView txvRelation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only opens the dialer with the number filled in; no call is placed. Nothing happens for
         * an empty number, or for a tap without a position (-1).
         */
        @OnClick(R.id.btn_contact_family)
        public void onContactFamily (View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            MemberBean member = getItem(position);
            String tel = member.getTelPhone();
            if (TextUtils.isEmpty(tel)) {
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
            // permission, unlike ACTION_CALL.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            view.getContext().startActivity(intent);
        }
    }
}
