/*
 * Shows service bookings in a RecyclerView, one row per RezService in items. setItems replaces the
 * whole list and redraws it. onBindViewHolder copies each booking's fields into the row, formats
 * its date relative to today and sets the order button from the booking's status. Taps on a row
 * and on its order button go through the ViewHolder, which looks up the current item by adapter
 * position and passes it to the ServiceActionListener given at construction.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.RezService;

import app.utils.ClickUtil;
import app.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RezServiceAdapter extends RecyclerView.Adapter<RezServiceAdapter.ViewHolder> {

    /**
     * Backing list read by getItemCount, getItem and the holder's click handlers; within this
     * class only setItems changes its contents, and the field is never reassigned.
     */
    public ArrayList<RezService> items = new ArrayList<>();

    /**
     * May be null; both click handlers check it before calling.
     */
    public ServiceActionListener listener;

    public RezServiceAdapter(ServiceActionListener listener) {
        this.listener = listener;
    }

    public RezService getItem(int position) {
        // Throws for a position outside items, so the click handlers first rule out NO_POSITION.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RezService item = getItem(position);

        holder.txvAddress.setText(item.getAddress());
        holder.txvName.setText(item.getName());
        // Age is set when present and cleared otherwise, so a recycled holder never keeps the
        // previous row's age text.
        if (item.getAge() != null) {
            holder.txvAge.setText(item.getAge() + "岁");
        } else {
            holder.txvAge.setText("");
        }
        holder.txvSex.setText(item.getSex());
        holder.txvFirstName.setText(item.getLastName());
        holder.txvPhone.setText(item.getPhone());
        holder.txvDatetime.setText(formatDateTime(item.getDateTime()));
        holder.txvService.setText(item.getmService());
        int status = item.getStatus();
        // Status 2 hides the button. Status 0 shows one label and any other status shows a second
        // label; for example, status 1 is visible with the second label.
        holder.btnOrders.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
        holder.btnOrders.setText(status == 0 ? "接单" : "签到");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_service_item, parent, false));
    }

    /**
     * Clearing first means a null argument empties the adapter; notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void setItems(List<RezService> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    // Another year: full date followed by the time; same year, other day: month and day only; today: time only.
    public final String formatDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }

        Calendar dateFrom = DateUtil.parseCalendar(dateTime);
        // A null from parseCalendar gives an empty label instead of an exception further down.
        if (dateFrom == null) {
            return "";
        }

        Calendar now = Calendar.getInstance();


        int fromYear = dateFrom.get(Calendar.YEAR);
        int nowYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added to show January as 1.
        int fromMonth = dateFrom.get(Calendar.MONTH) + 1;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int fromDay = dateFrom.get(Calendar.DATE);
        int nowDay = now.get(Calendar.DATE);

        StringBuilder datetime = new StringBuilder();

        // Another year gives e.g. "2023年3月5日14:07": no space before the time.
        if (fromYear != nowYear) {
            datetime.append(fromYear)
                    .append("年")
                    .append(fromMonth)
                    .append("月")
                    .append(fromDay)
                    .append("日");
            datetime.append(dateFrom.get(Calendar.HOUR_OF_DAY))
                    .append(":")
                    .append(String.format("%02d", dateFrom.get(Calendar.MINUTE)));
        } else {
            // This branch runs only within the current year, so a matching month and day means
            // today. For example, 14:07 today prints "14:07", while another day prints month and
            // day followed by a trailing space.
            if (fromMonth == nowMonth && fromDay == nowDay) {
                datetime.append(dateFrom.get(Calendar.HOUR_OF_DAY))
                        .append(":")
                        .append(String.format("%02d", dateFrom.get(Calendar.MINUTE)));
            } else {
                datetime.append(fromMonth)
                        .append("月")
                        .append(fromDay)
                        .append("日")
                        .append(" ");
            }
        }

        return datetime.toString();
    }

    /**
     * Non-static so its click handlers can read the adapter's items and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_service)
        public TextView txvService;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;
        @BindView(R.id.txv_first_name)
        public TextView txvFirstName;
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
        @BindView(R.id.btn_orders)
        public Button btnOrders;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated fields and the @OnClick methods below to views inside itemView.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_orders)
        public void mOnInterceptOrder(View view) {
            // ClickUtil decides, using a 1000 ms window, whether this tap counts; a rejected tap
            // does nothing.
            if (!ClickUtil.isValidClick(view, 1000L)) {
                return;
            }

            int position = getAdapterPosition();
            // The holder reports NO_POSITION while its row is being removed or the data is being
            // reset, and getItem would throw for it.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onOrderClick(getItem(position));
            }
        }

        @OnClick(R.id.view_bg)
        public void mOrderDetail(View view) {
            // Row taps are not filtered by ClickUtil, only by the binding's debouncing listener.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onDetailClick(getItem(position));
            }
        }
    }

    /**
     * Both callbacks receive the booking at the tapped row's current adapter position.
     */
    public interface ServiceActionListener {
        void onOrderClick(RezService rezService);

        void onDetailClick(RezService rezService);
    }
}
