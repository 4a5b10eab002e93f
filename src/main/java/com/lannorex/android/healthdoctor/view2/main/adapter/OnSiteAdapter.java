/*
 * Shows on-site visit entries in a RecyclerView and reports a tapped card through
 * OnSiteClickListener. setItems replaces the list and appendItems extends it, each followed by a
 * full refresh. onBindViewHolder fills the row, splits the disease names into at most two labels,
 * loads the avatar with Glide, and hands the deadline to setCutOffText. setCutOffText formats the
 * time relative to the current date and colors it by whether that time has passed. Taps go through
 * onTodoSite, which resolves the item from the holder's current adapter position.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.OnSiteBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OnSiteAdapter extends RecyclerView.Adapter<OnSiteAdapter.ViewHolder> {

  /**
   * Backing list read by getItemCount and getItem. Because it is public, changes made outside
   * setItems and appendItems need their own notify call.
   */
  public ArrayList<OnSiteBean> items = new ArrayList<>();

  /**
   * May be null, in which case taps are ignored.
   */
  public OnSiteClickListener listener;

  public interface OnSiteClickListener {

    void onItemSelected(OnSiteBean item);
  }

  public OnSiteAdapter(OnSiteClickListener listener) {
    this.listener = listener;
  }

  /**
   * A null argument leaves the adapter empty. The elements are copied in, so later edits to the
   * caller's list are not seen.
   */
  public void setItems(List<OnSiteBean> items) {
    this.items.clear();
    if (items != null) {
      this.items.addAll(items);
    }
    notifyDataSetChanged();
  }

  /**
   * A null argument adds nothing but still triggers a full refresh of every row.
   */
  public void appendItems(List<OnSiteBean> items) {
    if (items != null) {
      this.items.addAll(items);
    }
    notifyDataSetChanged();
  }

  /**
   * Throws IndexOutOfBoundsException for a position outside the list.
   */
  public OnSiteBean getItem(int position) {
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
        .inflate(2131493077, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    OnSiteBean item = getItem(position);
    holder.txvAddress.setText(item.getAddress());
    holder.txvAge.setText(item.getAgeText());
    holder.txvName.setText(item.getSickName());
    // Text and color both come from setCutOffText, which decides them from the current time at
    // bind time.
    setCutOffText(holder.txvCutOffTime, item.getLastCycleTime());
    holder.txvSex.setText(item.getSexText());
    holder.txvPhone.setText(item.getPhone());

    // Comma-separated disease names; only the first two are shown
    String diseaseName = item.getDiseaseName();
    // Both labels are hidden here, so a recycled row does not keep the disease labels of its
    // previous item.
    if (TextUtils.isEmpty(diseaseName)) {
      holder.txvDisease1.setVisibility(View.GONE);
      holder.txvDisease2.setVisibility(View.GONE);
    } else {
      // String.split drops trailing empty strings, so "a,b,c" shows a and b, while "," yields zero
      // parts and hides both labels.
      String[] diseaseArr = diseaseName.split(",");
      int size = diseaseArr.length;
      // Visibility is set on every bind, so a row that showed two labels before shows only one
      // when the new item has a single name.
      holder.txvDisease1.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
      holder.txvDisease2.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
      if (size > 0) {
        holder.txvDisease1.setText(diseaseArr[0]);
      }
      if (size > 1) {
        holder.txvDisease2.setText(diseaseArr[1]);
      }
    }

    // Round avatar with the default head image as placeholder and error image
    Glide.with(holder.imvHead.getContext())
        .load(item.getAvatar())
        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .placeholder(2131623960)
        .error(2131623960)
        .into(holder.imvHead);

  }

  /**
   * Shows the cut-off time, leaving out the date when it is today and the year when it is
   * the current year; the text color changes once the time has passed.
   */
  public final void setCutOffText(TextView view, String time) {
    // Empty input, and input that DateUtil.parseCalendar returns null for, both clear the text and
    // return before any color is set.
    if (TextUtils.isEmpty(time)) {
      view.setText("");
      return;
    }
    Calendar calendar = DateUtil.parseCalendar(time);
    if (calendar == null) {
      view.setText("");
      return;
    }
    // The current moment is read once and used for both the date comparison and the passed-or-not
    // check.
    Calendar today = Calendar.getInstance();

    int year = calendar.get(Calendar.YEAR);
    int todayYear = today.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so 1 is added to get the month number shown in the text.
    int month = calendar.get(Calendar.MONTH) + 1;
    int todayMonth = today.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int todayDay = today.get(Calendar.DAY_OF_MONTH);

    StringBuilder builder = new StringBuilder();
    // Another year gives e.g. "2025年3月5日 9:07"; the same year on another day gives "3月5日 9:07";
    // today gives only "9:07".
    if (year != todayYear) {
      builder
          .append(year).append("年")
          .append(month).append("月")
          .append(day).append("日")
          .append(" ");
    } else if (month != todayMonth || day != todayDay) {
      // Month and day are compared together, so the same day number in another month still counts
      // as another day and gets the date prefix.
      builder
          .append(month).append("月")
          .append(day).append("日")
          .append(" ");
    }
    // The minute is zero-padded, so 09:07 shows as "9:07".
    int minute = calendar.get(Calendar.MINUTE);
    // HOUR_OF_DAY runs from 0 to 23 and is not padded, so 14:05 shows as "14:05" and 00:05 as
    // "0:05".
    builder
        .append(calendar.get(Calendar.HOUR_OF_DAY)).append(":")
        .append(minute < 10 ? "0" : "").append(minute);
    view.setText(builder.toString());

    // A time earlier than now, down to the millisecond, takes the first color; a time equal to or
    // later than now takes the second. Both color ids are resolved through the view's context.
    if (today.getTimeInMillis() > calendar.getTimeInMillis()) {
      view.setTextColor(ContextCompat.getColor(view.getContext(), 2131099717));
    } else {
      view.setTextColor(ContextCompat.getColor(view.getContext(), 2131099708));
    }
  }

  /**
   * Non-static inner class, so onTodoSite can reach the adapter's listener and getItem.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_type)
    public TextView txvType;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.txv_address)
    public TextView txvAddress;
    @BindView(R.id.txv_disease_1)
    public TextView txvDisease1;
    @BindView(R.id.txv_disease_2)
    public TextView txvDisease2;
    @BindView(R.id.txv_cut_off_time)
    public TextView txvCutOffTime;
    @BindView(R.id.card_view)
    public CardView cardView;
    @BindView(R.id.view_label_color)
    public View viewLabelColor;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.card_view)
    public void onTodoSite(View v) {
      // ClickUtil.isValidClick is given the view and 1000L and decides whether this tap counts; a
      // rejected tap returns early.
      if (!ClickUtil.isValidClick(v, 1000L)) {
        return;
      }
      // The position is read at click time, so it follows inserts and removals since binding.
      // NO_POSITION means the holder is no longer tied to an item, for example after its item was
      // removed.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      if (listener != null) {
        listener.onItemSelected(getItem(position));
      }
    }

  }
}
