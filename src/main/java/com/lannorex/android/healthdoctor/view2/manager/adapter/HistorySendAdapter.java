/*
 * Lists HistorySend entries as cards showing the content, a short send time and the receivers, and
 * reports a tapped card to an OnItemClickListener. setItems replaces the list and appendItems adds
 * to its end, and both are followed by a full refresh, so later batches extend the list instead of
 * replacing it. formatTime converts each entry's createTime string while the row is bound, and the
 * text it produces depends on the current date.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.news.HistorySend;

import app.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistorySendAdapter extends RecyclerView.Adapter<HistorySendAdapter.ViewHolder> {

    public ArrayList<HistorySend> items = new ArrayList<>();

    public OnItemClickListener listener;

    public HistorySendAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HistorySend getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistorySend item = getItem(position);
        holder.txvContent.setText(item.getContent());
        holder.txvDatetime.setText(formatTime(item.getCreateTime()));
        // The receiver line is the sick names followed directly by the group names, with no
        // separator added here.
        holder.txvReceiver.setText(item.getSickNames() + item.getGroupNames());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(2131493061, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_receiver)
        public TextView txvReceiver;

        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        @BindView(R.id.txv_content)
        public TextView txvContent;

        @BindView(R.id.card_view)
        public CardView cardView;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.card_view)
        public void sendMsgDetail(View view) {
            // This can be NO_POSITION (-1) if the row is being removed; such a tap is ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // Only the item goes to the listener, not its position.
                listener.onItemClick(getItem(position));
            }
        }
    }

    public void appendItems(List<HistorySend> list) {
        // A null list adds nothing but still triggers the refresh.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string for null or empty input, and also when DateUtil.parseCalendar
     * returns null. Otherwise the prefix depends on how the date compares with today: a different
     * year gives year, month and day; the same year but a different month or day gives month and
     * day; and today gives the time alone.
     */
    public final String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Calendar calendar = DateUtil.parseCalendar(time);
        if (calendar == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int calendarYear = calendar.get(Calendar.YEAR);
        int nowYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1 for display.
        int calendarMonth = calendar.get(Calendar.MONTH) + 1;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        StringBuilder builder = new StringBuilder();
        // Example: month 3, day 5 at 14:07 gives "3月5日 14:7" when it is this year but not today,
        // the same text preceded by the year and 年 when the year differs, and just "14:7" when it
        // is today.
        if (calendarYear != nowYear) {
            builder.append(calendarYear).append("年").append(calendarMonth).append("月").append(calendarDay).append("日").append(" ");
        } else if (calendarMonth != nowMonth || calendarDay != nowDay) {
            builder.append(calendarMonth).append("月").append(calendarDay).append("日").append(" ");
        }
        builder.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(calendar.get(Calendar.MINUTE));
        return builder.toString();
    }

    public void setItems(List<HistorySend> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(HistorySend item);
    }
}
