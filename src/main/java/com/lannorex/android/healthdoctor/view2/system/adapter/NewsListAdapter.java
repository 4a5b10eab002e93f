package com.lannorex.android.healthdoctor.view2.system.adapter;

import android.text.TextUtils;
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
import com.lannorex.android.healthdoctor.model.bean.news.NewsCenter;

import app.utils.ClickUtil;
import app.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息中心adapter
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    /**
     * Backing list for the rows; it is exposed directly, so callers that change it must call a
     * notify method themselves or the RecyclerView goes stale.
     */
    public ArrayList<NewsCenter> items = new ArrayList<>();

    public OnItemClickListener listener;

    public NewsListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current rows; a null list adds nothing but still triggers a full refresh.
     */
    public void addItems(List<NewsCenter> list) {

        if (list != null) {
            items.addAll(list);
        }

        notifyDataSetChanged();
    }

    public NewsCenter getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_news_center, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        NewsCenter item = getItem(position);

        holder.txvTitle.setText(item.getMessageTitle());
        // Parses the create time and formats it with DateUtil style 7, so the row shows that
        // layout rather than the raw stored string.
        holder.txvDatetime.setText(DateUtil.format(DateUtil.parse(item.getCreateTime()), 7));
        // The unread marker is shown only while the item has no read time; a null or empty read
        // time both count as unread.
        holder.txvNewsNum.setVisibility(TextUtils.isEmpty(item.getReadTime()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces every row; passing null clears the list and leaves it empty.
     */
    public void setItems(List<NewsCenter> list) {
        items.clear();

        if (list != null) {
            items.addAll(list);
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvTitle)
        public TextView txvTitle;//主题

        @BindView(R.id.txvDatetime)
        public TextView txvDatetime;//发布时间

        @BindView(R.id.txvHintText)
        public TextView txvHintText;//提示文字

        @BindView(R.id.txvNewsNum)
        public TextView txvNewsNum;//消息数量

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.clickSystemNews)
        public void onClickSystemNews(View view) {

            // Returns early when ClickUtil reports a repeated tap, so one tap sends only one item
            // to the listener.
            if (!ClickUtil.isValidClick(view)) {
                return;
            }

            // The position is read at click time and not captured at bind time, so the click goes
            // to the row's current item after inserts or removals.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            NewsCenter items = getItem(pos);
            if (listener != null) {
                listener.onItemClick(items);
            }
        }
    }

    public interface OnItemClickListener {

        void onItemClick(NewsCenter items);
    }
}
