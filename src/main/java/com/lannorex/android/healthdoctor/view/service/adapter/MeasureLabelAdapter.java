/*
 * Lists measurement labels, showing each label's config content and value on one row. addLabels
 * merges new labels and skips ids that are already shown. updateLabelValue sets a value by id, and
 * getSelectedLabels returns only the labels whose value is filled. A tap on a label's name passes
 * that label to OnLabelClickListener, which can later write a value back through updateLabelValue.
 */
package com.lannorex.android.healthdoctor.view.service.adapter;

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

import com.lannorex.android.healthdoctor.R2;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:测量-标签-适配器
 */
public class MeasureLabelAdapter extends RecyclerView.Adapter<MeasureLabelAdapter.ViewHolder> {
    public OnLabelClickListener listener;
    public ArrayList<MeasureLabel> labels = new ArrayList<>();

    public MeasureLabelAdapter(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public MeasureLabel getItem(int position) {
        // There is no bounds check, so a position outside the list throws from ArrayList.get.
        return labels.get(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493071, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeasureLabel label = getItem(position);
        holder.txvLabelName.setText(label.getConfigContent());
        holder.txvLabelValue.setText(label.getConfigValue());
    }

    /**
     * 添加标签，已有相同id的标签不再重复添加
     */
    public void addLabels(List<MeasureLabel> labels) {
        // Only the labels already present are used for the duplicate check, so incoming ids are
        // not compared with one another. When the list is empty, the else branch adds everything
        // as given.
        if (getItemCount() > 0) {
            StringBuilder sb = new StringBuilder();
            for (MeasureLabel label : this.labels) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(label.getId());
            }
            // Existing ids 3 and 12 give ",3,12,". An incoming id 1 is tested as ",1,", which is
            // not found, so it is added. The surrounding commas stop "1" from matching inside
            // "12".
            String selectedLabelStr = "," + sb.toString() + ",";
            if (labels != null) {
                for (MeasureLabel label_new : labels) {
                    if (!selectedLabelStr.contains("," + label_new.getId() + ",")) {
                        this.labels.add(label_new);
                    }
                }
            }
        } else {
            if (labels != null) {
                this.labels.addAll(labels);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新标签数据
     */
    public void updateLabelValue(String configId, String value) {
        for (MeasureLabel label : labels) {
            // Only the first label with a matching id is updated. When nothing matches, the list
            // is left as it is but is still refreshed.
            if (label.getId().equals(configId)) {
                label.setConfigValue(value);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取已填值的标签
     */
    public List<MeasureLabel> getSelectedLabels() {
        List<MeasureLabel> selectedLabels = new ArrayList<>();
        for (MeasureLabel label : labels) {
            // TextUtils.isEmpty treats both null and "" as unfilled. The returned list holds the
            // same label objects the adapter shows.
            if (TextUtils.isEmpty(label.getConfigValue())) {
                continue;
            }
            selectedLabels.add(label);
        }
        return selectedLabels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.txvLabelName)
        public TextView txvLabelName;
        @BindView(R2.id.txvLabelValue)
        public TextView txvLabelValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.txvLabelName)
        public void optionItem(View view) {
            final int position = getAdapterPosition();
            // Clicks are dropped while the holder has no adapter position or no listener is set.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onLabelClick(getItem(position));
            }
        }
    }

    /**
     * 标签条目点击接口
     */
    public interface OnLabelClickListener {
        void onLabelClick(MeasureLabel label);
    }
}
