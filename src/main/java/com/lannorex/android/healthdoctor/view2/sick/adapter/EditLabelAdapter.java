/*
 * Backs a list where each row is a disease label with an on/off switch and three level options,
 * and edits the EditLabel objects in place. Tapping an option calls setDoctorLevel, and flipping
 * the switch calls setItemEnable. Each of these changes the label, redraws that row and then calls
 * notifyEnabledState, which tells the listener whether any label is still enabled. userRole
 * decides which level the options show and write: role 3 uses the manager level, and other roles
 * write the doctor level, which only role 2 displays. setLabels replaces the whole list and
 * reports the enabled state; disableAll turns every label off without telling the listener.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.EditLabel;

import app.health.mapping.HealthMapper;
import app.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置标签 数据集合
 *
 */
public class EditLabelAdapter extends RecyclerView.Adapter<EditLabelAdapter.ViewHolder> {

    /**
     * Called from notifyEnabledState after a list replacement, an enable change or a level change.
     */
    public interface OnEnableStateListener {
        /**
         * 总开关状态发生改变
         * @param onEnabled 总开关是否开启
         */
        void onEnableStateChanged(boolean onEnabled);
    }

    /**
     * setLabels copies references into this list, so the EditLabel objects are shared with the
     * caller and are changed in place by the edit methods.
     */
    @NonNull public ArrayList<EditLabel>labels  =  new ArrayList<>();
    /**
     * Compared with 2 and 3 when binding and with 3 in setDoctorLevel; for any other value the
     * options show no selection and the level text is left as it was.
     */
    public int  userRole;
    public EditLabelAdapter.OnEnableStateListener  listener;

    public EditLabelAdapter(int userRole, EditLabelAdapter.OnEnableStateListener listener) {
        this.userRole = userRole;
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes through it skip the notify
     * calls.
     */
    public List<EditLabel> getLabels () {
        return labels;
    }

    /**
     * Finds the smallest doctor level among enabled labels, with 0 meaning none found: enabled
     * levels 3, 1, 2 give 1, and a list with nothing enabled gives 0. Because 0 is the marker, an
     * enabled label at level 0 is replaced by the next enabled label's level.
     */
    public int getMinDoctorLevel () {
        int lowestLevel = 0;
        for (EditLabel label: labels) {
            if (label.getEnable() != 1) {
                continue;
            }
            Integer doctorLevel = label.getDoctorLevel();
            int intLevel = doctorLevel.intValue();
            if (lowestLevel == 0 || lowestLevel > intLevel) {
                lowestLevel = intLevel;
            }
        }
        return lowestLevel;
    }

    /**
     * Stops at the first label whose enable is 1; an empty list reports false. When listener is
     * null, nothing is reported.
     */
    public final void notifyEnabledState () {
        boolean hasEnabledItem = false;
        for (EditLabel label: labels) {
            if (label.getEnable() == 1) {
                hasEnabledItem = true;
            }
            if (hasEnabledItem) {
                break;
            }
        }
        if (listener != null) {
            listener.onEnableStateChanged(hasEnabledItem);
        }
    }

    /**
     * Valid indices are 0 to size-1. Anything else, including -1 from a holder without a position,
     * gives null.
     */
    public EditLabel getItem(int position) {
        if (position >= 0 && position <= getItemCount() - 1) {
            return labels.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @NonNull
    @Override
    public EditLabelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row root's layout params but leaves
        // adding the row to RecyclerView.
        View convertView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_edit_label, parent, false);
        return new EditLabelAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EditLabel label = getItem(position);
        boolean isEnabled = label.getEnable() == 1;
        // bring the switch in line with the item's enable flag
        if (holder.switchButton.isChecked() != isEnabled) {
            holder.switchButton.toggle(false, false);
        }
        holder.txvDiseaseName.setText(label.getDiseaseName());

        int labelLevel = 0;

        // Role 2 selects options by the doctor level but prints the manager level, and role 3 does
        // the reverse, so the text always shows the other role's level.
        if (userRole == 2) {
            labelLevel = label.getDoctorLevel();
            String levelString = holder.txvDoctorLabel.getContext().getString(R.string.text_manager_level_label, HealthMapper.levelLabel(label.getManagerLevel()));
            holder.txvDoctorLabel.setText(levelString);
        }
        else if (userRole == 3) {
            labelLevel = label.getManagerLevel();
            String levelString = holder.txvDoctorLabel.getContext().getString(R.string.text_doctor_level_label, HealthMapper.levelLabel(label.getDoctorLevel()));
            holder.txvDoctorLabel.setText(levelString);
        }

        // The options map in reverse: option 0 is level 3, option 1 is level 2 and option 2 is
        // level 1. A level of 0, which other roles also get, selects none.
        holder.txvOption0.setSelected(labelLevel == 3);
        holder.txvOption1.setSelected(labelLevel == 2);
        holder.txvOption2.setSelected(labelLevel == 1);

        String sickLevelString = holder.txvSickLabel.getContext().getString(R.string.text_sick_level_label, HealthMapper.levelLabel(label.getSickLevel()));
        holder.txvSickLabel.setText(sickLevelString);

        // The Group shows or hides all the views it references together, so a switched-off label
        // shows only its name and switch.
        holder.groupContent.setVisibility(label.getEnable() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * null empties the list. notifyEnabledState runs after the reload, so the listener sees the
     * new items.
     */
    public void setLabels(List<EditLabel> items) {
        labels.clear();
        if (items != null) {
            labels.addAll (items);
        }
        notifyDataSetChanged();
        notifyEnabledState();
    }

    /**
     * Redraws every row but does not call notifyEnabledState, so the listener is not told that
     * everything is off.
     */
    public void disableAll () {
        for (EditLabel label: labels) {
            label.setEnable(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, such as -1 from a holder being removed, are ignored.
     */
    public final void setItemEnable (int position, boolean enabled) {
        EditLabel label = getItem(position);
        if (label == null) {
            return;
        }
        label.setEnable(enabled ? 1 : 0);
        notifyItemChanged(position);
        notifyEnabledState();
    }

    /**
     * Writes the doctor level, or the manager level for role 3, whose bound options show the manager level.
     * Reselecting the current level is a no-op.
     */
    public final void setDoctorLevel (int position, int level) {
        EditLabel label = getItem(position);
        if (label == null) {
            return;
        }
        int currentLevel = userRole == 3 ? label.getManagerLevel() : label.getDoctorLevel();
        if (currentLevel == level) {
            return;
        }
        if (userRole == 3) {
            label.setManagerLevel(level);
        } else {
            label.setDoctorLevel(level);
        }
        // Redrawing the row moves the option highlight. notifyEnabledState also runs here even
        // though no enable flag changed, so the listener hears about level edits too.
        notifyItemChanged(position);
        notifyEnabledState();
    }

    /**
     * A non-static inner class, so its click and switch handlers can call the adapter's
     * setDoctorLevel and setItemEnable directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_disease_name) public TextView txvDiseaseName;
        @BindView(R.id.txv_option_0) public TextView txvOption0;
        @BindView(R.id.txv_option_1) public TextView txvOption1;
        @BindView(R.id.txv_option_2) public TextView txvOption2;
        @BindView(R.id.switch_button) public SwitchButton switchButton;
        @BindView(R.id.txv_sick_label) public TextView txvSickLabel;
        @BindView(R.id.txv_doctor_level) public TextView txvDoctorLabel;

        @BindView(R.id.group_content) public Group groupContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind fills the @BindView fields. switchButton is null before this call, so the
            // listener can only be registered after it.
            ButterKnife.bind(this, itemView);

            // Registered once per holder. The listener reads the holder's position when it fires,
            // so it follows the row when the holder is recycled.
            switchButton.setOnCheckedChangeListener(switchListener);
        }

        @OnClick(R.id.txv_option_0)
        public void option0Selected (View view) {
            if (ClickUtil.isValidClick (view)) {
                // The position can be -1 during layout changes, and setDoctorLevel then finds no
                // item and returns; the same holds for the two handlers below.
                int position = getAdapterPosition();
                setDoctorLevel(position, 3);
            }
        }

        @OnClick(R.id.txv_option_1)
        public void option1Selected (View view) {
            if (ClickUtil.isValidClick (view)) {
                int position = getAdapterPosition();
                setDoctorLevel(position, 2);
            }
        }

        @OnClick(R.id.txv_option_2)
        public void option2Selected (View view) {
            if (ClickUtil.isValidClick (view)) {
                int position = getAdapterPosition();
                setDoctorLevel(position, 1);
            }
        }

        /**
         * Field initializers run before the constructor body, so switchListener already exists
         * when the constructor registers it.
         */
        public SwitchButton.OnCheckedChangeListener  switchListener = new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // A -1 position is ignored by setItemEnable.
                int position = getAdapterPosition();
                setItemEnable(position, isChecked);
            }
        };

    }
}
