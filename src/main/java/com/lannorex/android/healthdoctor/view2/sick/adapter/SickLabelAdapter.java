/*
 * Shows a patient's enabled labels in a RecyclerView, one row per label with a title and a status
 * text. setLabels replaces the list, keeps only labels whose enable flag is 1, and triggers a full
 * refresh. onBindViewHolder then works out each row's title and status from the label's type and
 * levels, using getLabelTitle and getLabelStatus. The status string is also handed to HealthMapper
 * to choose the row's background, so the text and the background come from the same derived value.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.EditLabel;

import app.health.mapping.HealthMapper;

import java.util.ArrayList;
import java.util.List;

public class SickLabelAdapter extends RecyclerView.Adapter<SickLabelAdapter.ViewHolder> {

    /**
     * Owned by the adapter. setLabels copies matching elements into it instead of keeping the
     * caller's list.
     */
    public ArrayList<EditLabel> labels;

    public SickLabelAdapter() {
        labels = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sick_label, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        EditLabel label = getItem(i);

        viewHolder.txvLabelName.setText(getLabelTitle(label));

        String labelStatus = getLabelStatus(label);
        viewHolder.txvLabelStatus.setText(labelStatus);
        // The background is chosen from the status text that is displayed, so the two always match
        // for every row.
        viewHolder.txvLabelStatus.setBackgroundResource(HealthMapper.statusIconResource(labelStatus));

    }

    /**
     * A chronic label shows its disease name when a disease id is present and falls back to a
     * generic chronic title otherwise. The old and mental types get fixed titles, and any
     * unrecognised type gets a generic one.
     */
    public final String getLabelTitle(EditLabel label) {

        switch (label.getLabelType()) {
            case "chronic_label":
                if (!TextUtils.isEmpty(label.getDiseaseId())) {
                    return label.getDiseaseName();
                } else {
                    return "慢病标签";
                }
            case "old_label":
                return "居家标签";
            case "mental_label":
                return "重精标签";
            default:
                return "其他标签";
        }
    }

    /**
     * A chronic label tied to a disease counts as rated only when the manager, sick and doctor
     * levels all agree. Levels 2, 2, 2 give the yellow two-week status, while 1, 2, 1 give the
     * unrated text. Levels 1 and 2 mean one and two weeks for every type; mental labels use
     * stability wording instead of colours. Any other level, including 0, falls to the last
     * branch, which is four weeks for chronic labels and three months for old and mental labels.
     */
    public final String getLabelStatus(EditLabel label) {

        switch (label.getLabelType()) {
            case "chronic_label":
                if (!TextUtils.isEmpty(label.getDiseaseId())) {
                    int managerLevel = label.getManagerLevel();
                    int sickLevel = label.getSickLevel();
                    int doctorLevel = label.getDoctorLevel();
                    if (managerLevel == sickLevel && managerLevel == doctorLevel) {
                        if (managerLevel == 1) {
                            return "红标-1周";
                        } else if (managerLevel == 2) {
                            return "黄标-2周";
                        } else {
                            return "绿标-4周";
                        }
                    } else {
                        return "未定标";
                    }

                } else {
                    // Without a disease id, the single overall level is used instead of requiring
                    // the three levels to agree.
                    int level = label.getLevel();
                    if (level == 1) {
                        return "红标-1周";
                    } else if (level == 2) {
                        return "黄标-2周";
                    } else {
                        return "绿标-4周";
                    }
                }
            case "old_label":
                int level = label.getLevel();
                if (level == 1) {
                    return "红标-1周";
                } else if (level == 2) {
                    return "黄标-2周";
                } else {
                    return "绿标-3个月";
                }
            case "mental_label":
                int lev = label.getLevel();
                if (lev == 1) {
                    return "不稳定-1周";
                } else if (lev == 2) {
                    return "基本稳定-2周";
                } else {
                    return "稳定-3个月";
                }
            default:
                return "其他标签";
        }
    }

    public EditLabel getItem(int position) {
        return labels.get(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public List<EditLabel> getLabels() {
        return labels;
    }

    /**
     * Clears the list first, so null input just empties it. Only labels with enable equal to 1 are
     * kept; for example, three labels flagged 1, 0, 1 give two rows.
     */
    public void setLabels(List<EditLabel> labels) {
        this.labels.clear();
        if (labels != null) {
            for (EditLabel label : labels) {
                if (label.getEnable() == 1) {
                    this.labels.add(label);
                }
            }
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_label_name)
        public TextView txvLabelName;
        @BindView(R.id.txv_label_status)
        public TextView txvLabelStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
