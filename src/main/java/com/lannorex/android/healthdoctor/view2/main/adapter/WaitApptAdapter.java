/*
 * Lists appointment entries (ApptBean) in a RecyclerView backed by a single items list. setData
 * replaces the list and appendData adds to it, and each is followed by a full refresh.
 * onBindViewHolder fills the row's text, reformats the apply time through DateUtil, builds a
 * description whose prefix has its own text size, and loads the avatar with Glide. Tapping a card
 * passes that row's bean to the listener.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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

public class WaitApptAdapter extends RecyclerView.Adapter<WaitApptAdapter.ViewHolder> {
    /**
     * Backing list; the positions used by getItem and getItemCount index it directly.
     */
    public ArrayList<ApptBean> items = new ArrayList<>();

    public OnApptItemClickListener listener;

    public WaitApptAdapter(OnApptItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null input adds nothing but still triggers a full refresh.
     */
    public void appendData(List<ApptBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493043, parent, false));
    }

    public ApptBean getItem(int position) {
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
        String applyDate = item.getApplyTime();
        // The apply time is parsed and then reformatted with DateUtil format code 7, so the raw
        // string has to be something DateUtil.parse accepts.
        holder.txvResTime.setText(DateUtil.format(DateUtil.parse(applyDate), 7));

        // The prefix styling is rebuilt on every bind, using the description view's own context to
        // resolve the size.
        holder.txvDescription.setText(buildDescription(holder.txvDescription.getContext(), item.getContent()));

        // Same avatar rules as the member rows: an empty value hides the image, and otherwise it
        // is circle-cropped with one drawable as both placeholder and error image.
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
    }

    /**
     * Returns the prefixed text with the size span applied. For example, content "头痛" gives an
     * 8-character string in which only the first 6 take the span, and the last two keep the
     * TextView's size. A null content is appended as the text "null" by string concatenation.
     */
    public SpannableStringBuilder buildDescription(Context context, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("【问题描述】" + content);
        // 前缀“【问题描述】”共 6 个字符，单独设置字号
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(2131165920), false);
        // The size is an absolute pixel value (dip is false). INCLUSIVE_EXCLUSIVE means text
        // inserted inside or at the start of the span takes the size, while text inserted at index
        // 6 does not.
        ssb.setSpan(textSizeSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Null clears the list so that no rows are shown.
     */
    public void setData(List<ApptBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface OnApptItemClickListener {
        void onApptItemClick(ApptBean item);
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
        @BindView(R.id.txvDescription)
        public TextView txvDescription;
        @BindView(R.id.txvResTime)
        public TextView txvResTime;
        @BindView(R.id.viewLabelColor)
        public View viewLabelColor;
        @BindView(R.id.cardView)
        public CardView cardView;

        /**
         * ButterKnife.bind fills the fields and wires onClickRezDetail to the card.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardView)
        public void onClickRezDetail(View view) {
            // ClickUtil, with a 1000 ms interval, filters repeated taps in addition to the
            // binding's debounce.
            if (!ClickUtil.isValidClick(view, 1000L)) {
                return;
            }
            int position = getAdapterPosition();
            // Ignores taps on a row that is being removed or has not yet been laid out.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onApptItemClick(getItem(position));
            }
        }
    }
}
