/*
 * Shows editable SignsParam rows, each with a name, a fixed label, a lowest and highest value with
 * unit, and a sustain time. Tapping one of the three values reports the row position, a field tag
 * and the current value through onParamEdit. The new value comes back through updateParam, which
 * writes it into the item, redraws that row and hands the whole list, serialized by JsonUtils, to
 * onParamsSaved. setSigns replaces the list and redraws everything.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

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
import com.lannorex.android.healthdoctor.model.bean.sick.SignsParam;

import e.h.a.a.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SignsParamAdapter extends RecyclerView.Adapter<SignsParamAdapter.ViewHolder> {
    public OnSignsParamListener listener;
    public ArrayList<SignsParam> signs = new ArrayList<>();

    public SignsParamAdapter(OnSignsParamListener listener) {
        this.listener = listener;
    }

    public SignsParam getItem(int position) {
        return signs.get(position);
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SignsParam item = getItem(position);
        holder.txvNormalName.setText(item.getSignName());
        // The second label is a fixed text, identical on every row.
        holder.txvExName.setText("异常持续时长");
        // Value and unit are joined with a space, so a lowest value of 60.0 with unit "bpm" shows
        // "60.0 bpm". A null unit would show as the word null.
        holder.txvMinValue.setText(item.getLowestValue() + " " + item.getUnit());
        holder.txvMaxValue.setText(item.getHighestValue() + " " + item.getUnit());
        holder.txvSustainTime.setText(String.valueOf(item.getSustainTime()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493102, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txvNormalName)
        public TextView txvNormalName;
        @BindView(R.id.txvExName)
        public TextView txvExName;
        @BindView(R.id.txvMaxValue)
        public TextView txvMaxValue;
        @BindView(R.id.txvMinValue)
        public TextView txvMinValue;
        @BindView(R.id.txvSustainTime)
        public TextView txvSustainTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txvMaxValue)
        public void onEdtMaxValue(View view) {
            int position = getAdapterPosition();

            if (listener != null && position != RecyclerView.NO_POSITION) {
                SignsParam item = getItem(position);
                // The tag starts with an underscore, so putting the position in front gives the
                // form updateParam parses; for example, 2 and "_maxValue" give "2_maxValue".
                listener.onParamEdit(position, "_maxValue", String.valueOf(item.getHighestValue()));
            }
        }

        @OnClick(R.id.txvMinValue)
        public void onEdtMinValue(View view) {
            int position = getAdapterPosition();

            if (listener != null && position != RecyclerView.NO_POSITION) {
                SignsParam item = getItem(position);
                listener.onParamEdit(position, "_minValue", String.valueOf(item.getLowestValue()));
            }
        }

        @OnClick(R.id.txvSustainTime)
        public void onEdtSustainTime(View view) {
            int position = getAdapterPosition();

            if (listener != null && position != RecyclerView.NO_POSITION) {
                SignsParam item = getItem(position);
                listener.onParamEdit(position, "_sustainTime", String.valueOf(item.getSustainTime()));
            }
        }
    }

    public void setSigns(List<SignsParam> signlist) {
        // Clearing first means a null list leaves the adapter empty.
        this.signs.clear();

        if (signlist != null) {
            this.signs.addAll(signlist);
        }

        notifyDataSetChanged();
    }

    // param has the form "<position>_<field>", e.g. "2_maxValue"
    public void updateParam(String param, String value) {
        // "2_maxValue" splits into "2" and "maxValue". A param without an underscore makes
        // params[1] throw, and a non-numeric position or value throws NumberFormatException.
        String[] params = param.split("_");
        int position = Integer.parseInt(params[0]);
        SignsParam item = getItem(position);

        switch (params[1]) {
            case "minValue":
                item.setLowestValue(Double.parseDouble(value));
                break;
            case "maxValue":
                item.setHighestValue(Double.parseDouble(value));
                break;
            case "sustainTime":
                item.setSustainTime(Integer.parseInt(value));
                break;
            // An unknown field changes nothing, yet the row is still redrawn and the list is still
            // saved.
            default:
                break;
        }

        notifyItemChanged(position);

        // The whole list is serialized, not just the edited item, so the listener receives every
        // parameter after each edit.
        if (listener != null) listener.onParamsSaved(JsonUtils.toJson(signs, false));
    }

    public interface OnSignsParamListener {
        void onParamEdit(int position, String type, String value);

        void onParamsSaved(String jsons);
    }
}
