/*
 * Shows a list of appointments in a RecyclerView, one card per ApptBean, and reports a tapped card
 * back through ApptClickListener. The caller replaces the list with setItems or extends it with
 * appendItems, and both refresh every row. onBindViewHolder copies the patient, organization,
 * department, doctor and time fields into the row and loads the avatar with Glide. A tap goes from
 * the card's listener to onClickRezDetail, which looks up the item by the holder's current adapter
 * position before calling the listener.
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
import com.lannorex.android.healthdoctor.model.bean.service.ApptBean;

import java.util.ArrayList;
import java.util.List;

public class ApptVAdapter extends RecyclerView.Adapter<ApptVAdapter.ViewHolder> {

  /**
   * Backing list read by getItemCount and getItem. It is public, so any change made outside
   * setItems and appendItems needs its own notify call before RecyclerView sees it.
   */
  public ArrayList<ApptBean> items = new ArrayList<>();

  /**
   * May be null; taps are then ignored after the position check.
   */
  public ApptClickListener listener;

  public interface ApptClickListener {

    void onItemSelected(ApptBean item);
  }

  public ApptVAdapter(ApptClickListener listener) {
    this.listener = listener;
  }

  /**
   * A null argument just empties the adapter. The argument's elements are copied into this list,
   * so later changes to the caller's list do not show here.
   */
  public void setItems(List<ApptBean> items) {
    this.items.clear();
    if (items != null) {
      this.items.addAll(items);
    }
    notifyDataSetChanged();
  }

  /**
   * With null, nothing is added, but the full refresh still runs. notifyDataSetChanged rebinds
   * every row even though only the tail changed.
   */
  public void appendItems(List<ApptBean> items) {
    if (items != null) {
      this.items.addAll(items);
    }
    notifyDataSetChanged();
  }

  /**
   * Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
   */
  public ApptBean getItem(int position) {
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
        .inflate(2131493044, parent, false);
    return new ViewHolder(view);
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
    holder.txvResTime.setText(DateUtil.format(DateUtil.parse(item.getExecuteTime()), 7));

    holder.txvOrgName.setText(item.getOrgName());
    holder.txvDeptName.setText(item.getDeptName());
    holder.txvDoctorName.setText(item.getDoctorName());

    // With no avatar the image is hidden. Otherwise it is made visible again, because a recycled
    // holder may have been hidden for an earlier item.
    if (TextUtils.isEmpty(item.getAvatar())) {
      holder.imvHead.setVisibility(View.GONE);
    } else {
      holder.imvHead.setVisibility(View.VISIBLE);
      // Round avatar with the default head image as placeholder and error image
      Glide.with(holder.imvHead.getContext())
          .load(item.getAvatar())
          .apply(RequestOptions.bitmapTransform(new CircleCrop()))
          .placeholder(2131623960)
          .error(2131623960)
          .into(holder.imvHead);
    }

  }

  /**
   * Non-static inner class, so onClickRezDetail can reach the adapter's listener and getItem.
   */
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
    @BindView(R.id.txv_org_1)
    public TextView txvOrg1;
    @BindView(R.id.txv_org_name)
    public TextView txvOrgName;
    @BindView(R.id.txv_dept_1)
    public TextView txvDept1;
    @BindView(R.id.txv_dept_name)
    public TextView txvDeptName;
    @BindView(R.id.txv_doctor_1)
    public TextView txvDoctor1;
    @BindView(R.id.txv_doctor_name)
    public TextView txvDoctorName;
    @BindView(R.id.txv_res_time)
    public TextView txvResTime;
    @BindView(R.id.view_label_color)
    public View viewLabelColor;
    @BindView(R.id.card_view)
    public CardView cardView;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      // Fills the annotated fields through ApptVAdapter$ViewHolder_ViewBinding and hooks the card
      // click to onClickRezDetail.
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.card_view)
    public void onClickRezDetail(View v) {
      // ClickUtil.isValidClick is given the view and 1000L and decides whether this tap counts; a
      // rejected tap ends here.
      if (!ClickUtil.isValidClick(v, 1000L)) {
        return;
      }
      // The position is read at click time, not captured at bind time, so inserts and removals
      // since binding do not pick the wrong item. NO_POSITION means the holder has no current
      // position, for example after its item was removed.
      int position = getAdapterPosition();
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onItemSelected(getItem(position));
      }
    }
  }
}
