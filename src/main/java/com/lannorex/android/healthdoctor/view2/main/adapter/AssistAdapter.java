/*
 * Lists AssistBean entries in a RecyclerView, one row per item, showing name, sex, age, address,
 * disease and phone. The adapter has no setter and makes no notify calls of its own, so callers
 * fill the public items list and tell the adapter about changes themselves. onBindViewHolder
 * copies the bean's fields straight into the row, and the adapter adds no click handling.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.AssistBean;

import java.util.ArrayList;

public class AssistAdapter extends RecyclerView.Adapter<AssistAdapter.ViewHolder> {

  /**
   * Read by getItemCount and getItem. Rows update only when the code that changes this list calls
   * one of RecyclerView's notify methods.
   */
  public ArrayList<AssistBean> items = new ArrayList<>();

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(2131493041, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    AssistBean item = getItem(position);
    holder.txvAddress.setText(item.getAddress());
    // With a null age the view is cleared, so a recycled row does not keep the age of the
    // item it showed before.
    if (item.getAge() != null) {
      // String concatenation renders an age of 45 as "45岁".
      holder.txvAge.setText(item.getAge() + "岁");
    } else {
      holder.txvAge.setText("");
    }
    holder.txvFirstName.setText(item.getLastName());
    holder.txvName.setText(item.getName());
    holder.txvDisease.setText(item.getDisease());
    holder.txvSex.setText(item.getSex());
    holder.txvPhone.setText(item.getPhone());
  }

  /**
   * Throws IndexOutOfBoundsException when position is outside the list.
   */
  public AssistBean getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txv_first_name)
    public TextView txvFirstName;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_address)
    public TextView txvAddress;
    @BindView(R.id.txv_disease)
    public TextView txvDisease;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      // Fills the seven annotated fields through AssistAdapter$ViewHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }
}
