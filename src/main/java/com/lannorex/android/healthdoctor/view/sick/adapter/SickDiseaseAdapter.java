/*
 * Shows past diseases as a striped list of names. It can hand the whole list back as a
 * comma-separated id string or as JSON. setItems replaces the contents, and both exports read
 * every item regardless of what is on screen.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;

import e.h.a.a.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 既往病史
 */
public class SickDiseaseAdapter extends RecyclerView.Adapter<SickDiseaseAdapter.ViewHolder> {

    /**
     * The single source for display and for both exports; setItems replaces it, and a null
     * argument leaves it empty.
     */
    public ArrayList<SickDisease> items = new ArrayList<>();

    public void setItems(List<SickDisease> ds) {
        items.clear();
        if (ds != null) {
            items.addAll(ds);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SickDisease getItem(int position) {
        return items.get(position);
    }

    // 1.创建ViewHolder: 父布局,布局的类型
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493045, parent, false);
        return new ViewHolder(itemView);
    }

    // 2.数据绑定，ViewHolder和ItemView的绑定
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickDisease item = getItem(position);
        holder.txvName.setText(item.getDiseaseName());
        // 奇偶行交替背景
        holder.txvName.setBackgroundResource(position % 2 == 0 ? 2131230883 : 2131230886);
    }

    // 3.复用的ViewHolder 优化和释放资源
    public class ViewHolder extends RecyclerView.ViewHolder {
        @butterknife.BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取所有行回传
     */
    public String getDiseaseIds() {
        // A comma goes before every id except the first, so ids 3, 7 and 9 give "3,7,9". An empty
        // list gives an empty string, not null.
        StringBuilder ids = new StringBuilder();
        for (SickDisease disease : items) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(disease.getId());
        }
        return ids.toString();
    }

    /**
     * Serializes all items with JsonUtils.toJson, passing false as the second argument.
     */
    public String getDiseaseNames() {
        return JsonUtils.toJson(items, false);
    }
}
