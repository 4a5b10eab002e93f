package com.lannorex.android.healthdoctor.view.own.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.R2;
import com.lannorex.android.healthdoctor.model.bean.adv.AdvSick;

import app.utils.ClickUtil;
import app.utils.DateUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Patient list. items holds the display order, and sickIndexMap maps each sick id to its position
 * in items. Every mutation must keep both in step.
 */
public class AdvNewsAdapter extends RecyclerView.Adapter<AdvNewsAdapter.ViewHolder> {
    public ArrayList<AdvSick> items = new ArrayList<>();
    public Handler handler;
    public ItemClickListener listener;
    public ArrayMap<String, Integer> sickIndexMap = new ArrayMap<>();

    public AdvNewsAdapter(ItemClickListener listener) {
        this.listener = listener;
        initHandler();
    }


    public final void initHandler() {
        // Notifications go through a Handler on the constructing thread's looper, so that thread
        // needs a looper. The what codes are: 0 = full refresh, 1 = change at arg1, 2 = insert at
        // arg1.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        notifyDataSetChanged();
                        break;
                    case 1:
                        notifyItemChanged(msg.arg1);
                        break;

                    case 2:
                        notifyItemInserted(msg.arg1);
                        break;
                    default:
                        break;

                }
            }
        };
    }

    /**
     * Returns null instead of throwing for a position outside items.
     */
    public AdvSick getItem(int position) {
        try {
            return items.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdvSick advSick = getItem(position);
        if (advSick != null) {
            String sickName = advSick.getSickName();
            holder.txvUserName.setText(sickName);
            if (!TextUtils.isEmpty(sickName)) {
                int len = sickName.length();
                // Keeps only the last character of the name, e.g. "Anna" gives "a".
                holder.txvRoundName.setText(sickName.substring(len - 1, len));
            }

            holder.txvPhoneNumber.setText(advSick.getPhone());
            holder.txvAge.setText(String.valueOf(advSick.getAge()));
            // Without a conversation the count stays 0 and the badge is hidden.
            int newsCount = 0;
            Conversation conv = advSick.getConv();
            if (conv != null) {
                holder.txvDataTime.setText(DateUtil.formatRelative(conv.getSentTime()));
                newsCount = conv.getUnreadMessageCount();
            }

            holder.txvNewsNum.setText(String.valueOf(newsCount));
            holder.txvNewsNum.setVisibility(newsCount > 0 ? View.VISIBLE : View.GONE);

            holder.txvSex.setText(advSick.getSex());
            holder.txvDisease.setText(advSick.getQuestion());
            holder.txvTypeName.setText("咨询");
            holder.txvTypeName.setBackgroundResource(R.drawable.bg_item_adv_type_1);

            // Rows without an avatar URL hide the image instead of showing a placeholder.
            if (TextUtils.isEmpty(advSick.getAvatar())) {
                holder.imvHead.setVisibility(View.GONE);
            } else {
                holder.imvHead.setVisibility(View.VISIBLE);
                Glide.with(holder.imvHead.getContext())
                        .load(advSick.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.img_default_avatar)
                        .error(R.mipmap.img_default_avatar)
                        .into(holder.imvHead);

            }

        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of distinct sick ids, not items.size(). If ids repeat, the later
        // position wins in rebuildIndex and the count is smaller.
        return sickIndexMap.size();
    }

    /**
     * A null list empties the adapter. The map is already cleared above, so rebuildIndex does not
     * clear again.
     */
    public void setItems(List<AdvSick> newItems) {
        sickIndexMap.clear();
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
            rebuildIndex(newItems, false);
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Maps each sick id to its index. With clear == false, existing entries for other ids stay.
     */
    public final void rebuildIndex(List<AdvSick> items, boolean clear) {
        if (clear) {
            sickIndexMap.clear();
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            sickIndexMap.put(items.get(i).getSickId(), i);
        }

    }

    /**
     * Appends only unseen sick ids. The new position is the old size, e.g. 3 items gives position
     * 3.
     */
    public void addItem(AdvSick item) {
        Integer index = sickIndexMap.get(item.getSickId());
        if (index == null) {
            int position = items.size();
            items.add(item);
            sickIndexMap.put(item.getSickId(), position);
            Message msg = Message.obtain();
            msg.what = 2;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }

    }


    /**
     * Attaches each conversation to the patient whose sick id equals its target id. Ids not in the
     * list are ignored.
     */
    public void updateConversations(List<Conversation> conList) {
        if (conList == null || conList.isEmpty()) {
            return;
        }
        for (Conversation c : conList) {
            String sickId = c.getTargetId();
            if (TextUtils.isEmpty(sickId)) {
                return;
            }
            Integer index = sickIndexMap.get(sickId);
            if (index != null) {
                AdvSick item = getItem(index);
                if (item == null) {
                    continue;
                }
                item.setConv(c);
            }
        }
        // Sorting by AdvSick's natural order moves positions, so the index must be rebuilt and the
        // whole list refreshed.
        Collections.sort(items);
        rebuildIndex(items, true);
        handler.sendEmptyMessage(0);
    }

    /**
     * Single-conversation form of updateConversations. The list is re-sorted and refreshed even
     * when the id is not in the list.
     */
    public void updateConversation(Conversation con) {
        if (con == null) {
            return;
        }
        String sickId = con.getTargetId();
        if (TextUtils.isEmpty(sickId)) {
            return;
        }
        Integer index = sickIndexMap.get(sickId);
        if (index != null) {
            AdvSick item = getItem(index);
            if (item == null) {
                return;
            }
            item.setConv(con);
        }
        Collections.sort(items);
        rebuildIndex(items, true);

        handler.sendEmptyMessage(0);

    }

    /**
     * Drops pending notifications. Call it when the list is no longer shown.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface ItemClickListener {
        void onItemClick(AdvSick item);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.txvTypeName)
        public TextView txvTypeName;
        @BindView(R2.id.txvRoundName)
        public TextView txvRoundName;
        @BindView(R2.id.txvUserName)
        public TextView txvUserName;
        @BindView(R2.id.txvPhoneNumber)
        public TextView txvPhoneNumber;
        @BindView(R2.id.txvDataTime)
        public TextView txvDataTime;
        @BindView(R2.id.txvSex)
        public TextView txvSex;
        @BindView(R2.id.txvAge)
        public TextView txvAge;
        @BindView(R2.id.txvDisease)
        public TextView txvDisease;
        @BindView(R2.id.txvNewsNum)
        public TextView txvNewsNum;

        @BindView(R2.id.imvHead)
        public ImageView imvHead;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R2.id.ctlItemRoot)
        public void itemClick(View view) {
            if (!ClickUtil.isValidClick(view, 1000L)) {
                return;
            }
            // NO_POSITION means the row was removed or is awaiting layout, so the click is
            // ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }
}
