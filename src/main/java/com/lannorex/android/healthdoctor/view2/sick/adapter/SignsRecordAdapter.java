/*
 * Lists a patient's uploaded sign records in a RecyclerView, with a different row layout for
 * manual measurements, images and voice notes. The adapter keeps two lists: allRecords holds
 * everything loaded, and displayRecords holds what is shown after the data-type filter. setRecords
 * and addRecords fill allRecords and apply the current filterKeyword themselves, while the Filter
 * from getFilter rebuilds displayRecords from allRecords when the keyword changes. Image taps go
 * to the OnImageClickListener given at construction, and voice taps play through one
 * FileAnimPlayer shared by all rows.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;
import com.lannorex.android.healthdoctor.model.bean.sick.UploadRecord;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import e.h.a.a.json.JsonUtils;
import app.utils.DateUtil;
import app.health.mapping.HealthMapper;
import app.media.audio.FileAnimPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignsRecordAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Every record loaded so far, unfiltered. getTotalCount reports its size, and the Filter
     * selects matches from it.
     */
    public ArrayList<UploadRecord> allRecords;
    /**
     * The rows actually shown. getItem and getItemCount read only this list, so adapter positions
     * refer to it and not to allRecords.
     */
    public ArrayList<UploadRecord> displayRecords;
    public RequestOptions imageOptions;
    public OnImageClickListener imageClickListener;
    /**
     * One player for the whole adapter, shared by every voice row.
     */
    public FileAnimPlayer voicePlayer;
    /**
     * The last data-type keyword set through the Filter; null, empty or 全部 means no filtering.
     * setRecords and addRecords check it so that newly loaded records follow the active filter.
     */
    public CharSequence filterKeyword;

    public SignsRecordAdapter(Context context, OnImageClickListener imageClickListener) {
        allRecords = new ArrayList<>();
        displayRecords = new ArrayList<>();
        // The corner radius comes from the dp_4 dimension, converted to pixels, and is used by
        // Glide to round the image thumbnails.
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        imageOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));

        voicePlayer = new FileAnimPlayer();
        voicePlayer.setAnimation(context, R.drawable.voice_playing, R.drawable.voice_default);

        this.imageClickListener = imageClickListener;
    }

    /**
     * Replaces all records. With the keyword image, for example, records of types manual, image
     * and voice give one shown row, the image. With no keyword or 全部, the whole list is shown.
     */
    public void setRecords(List<UploadRecord> records) {
        allRecords.clear();
        // Null or empty input clears both lists and the view.
        if (records == null || records.isEmpty()) {
            showRecords(null);
        } else {
            allRecords.addAll(records);
            if (!TextUtils.isEmpty(filterKeyword) && !TextUtils.equals("全部", filterKeyword)) {
                List<UploadRecord> tempRecords = new ArrayList<>();
                for (UploadRecord record : allRecords) {
                    if (TextUtils.equals(filterKeyword, record.getDataType())) {
                        tempRecords.add(record);
                    }
                }
                showRecords(tempRecords);
            } else {
                showRecords(records);
            }
        }


    }

    /**
     * Appends a page. New records go into allRecords, and only those matching the active keyword
     * are added to displayRecords, so the rows already shown keep their positions. Null or empty
     * input changes nothing and causes no refresh.
     */
    public void addRecords(List<UploadRecord> records) {
        if (records != null && !records.isEmpty()) {
            allRecords.addAll(records);
            if (!TextUtils.isEmpty(filterKeyword) && !TextUtils.equals("全部", filterKeyword)) {
                for (UploadRecord record : records) {
                    if (TextUtils.equals(filterKeyword, record.getDataType())) {
                        displayRecords.add(record);
                    }
                }
            } else {
                displayRecords.addAll(records);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Copies into displayRecords instead of keeping the given list. This matters because
     * publishResults passes allRecords itself, and the two lists must stay separate. Null leaves
     * the display empty.
     */
    public void showRecords(List<UploadRecord> records) {
        displayRecords.clear();
        if (records != null) {
            displayRecords.addAll(records);
        }
        notifyDataSetChanged();
    }

    public int getTotalCount() {
        return allRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        UploadRecord record = getItem(position);
        switch (record.getDataType()) {
            case "manual":
                return 0;
            case "image":
                return 1;
            case "voice":
                return 2;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every type other than 1 and 2 gets the content layout, so manual records and unknown
        // types look the same.
        if (i == 1) {
            //image
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_signs_image, viewGroup, false);
            return new ViewHolderImage(itemView);
        } else if (i == 2) {
            //voice
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_signs_voice, viewGroup, false);
            return new ViewHolderVoice(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_signs_content, viewGroup, false);
            return new ViewHolderContent(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        UploadRecord record = getItem(i);
        if (holder instanceof ViewHolderImage) {
            //image
            ViewHolderImage viewHolderImage = (ViewHolderImage) holder;
            bindBasicInfo(viewHolderImage, record);
            // Glide loads the record URL with rounded corners. The default user icon is shown
            // while loading, on failure, and when the URL is null.
            Glide.with(viewHolderImage.imvImg.getContext())
                    .load(record.getDataUrl())
                    .apply(imageOptions)
                    .placeholder(R.drawable.user_icon_default)
                    .error(R.drawable.user_icon_default)
                    .fallback(R.drawable.user_icon_default)
                    .into(viewHolderImage.imvImg);
        } else if (holder instanceof ViewHolderVoice) {
            ViewHolderVoice viewHolderVoice = (ViewHolderVoice) holder;
            bindBasicInfo(viewHolderVoice, record);
        } else if (holder instanceof ViewHolderContent) {
            ViewHolderContent viewHolderContent = (ViewHolderContent) holder;
            bindBasicInfo(viewHolderContent, record);
            // Manual records store their readings as JSON in the content field, and formatContent
            // turns that JSON into display lines.
            viewHolderContent.txvContent.setText(formatContent(record.getContent()));
        }
    }

    /**
     * Fills the date/time and publisher fields shared by all row kinds. The publisher text comes
     * from HealthMapper, based on the record's source value.
     */
    public final void bindBasicInfo(BasicViewHolder holder, UploadRecord record) {
        Calendar calendar = DateUtil.parseCalendar(record.getCreateTime());
        String dataAndWeekday = DateUtil.format(calendar, 7);
        holder.txvDatetime.setText(dataAndWeekday);
        holder.txvPublisher.setText(HealthMapper.roleLabel(record.getSource()));
    }

    /**
     * Builds one line for each reading present in the JSON, in a fixed order: temperature, heart
     * rate, blood pressure, breathing, blood oxygen, fasting blood sugar, post-meal blood sugar,
     * then each entry of the listJson array. For example, {"temp":36.5,"heartRate":72} gives
     * 体温：36.5°C on the first line and 心率：72次/分钟 on the second. Empty input returns an empty
     * string, as does outer JSON that fails to parse or holds a value of the wrong kind.
     */
    public final String formatContent(String contentText) {
        if (TextUtils.isEmpty(contentText)) {
            return "";
        } else {
            try {
                JSONObject content = new JSONObject(contentText);
                StringBuilder builder = new StringBuilder();
                if (content.has("temp")) {
                    double temp = content.getDouble("temp");
                    builder.append("体温：").append(temp).append("°C");
                }
                if (content.has("heartRate")) {
                    // A newline is added only between entries, so the result never starts or ends
                    // with a line break.
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    int heartRate = content.getInt("heartRate");
                    builder.append("心率：").append(heartRate).append("次/分钟");
                }
                // Blood pressure is shown only when both the systolic and diastolic values exist;
                // a single value on its own is dropped.
                if (content.has("sbp") && content.has("dbp")) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    int sbp = content.getInt("sbp");
                    int dbp = content.getInt("dbp");
                    builder.append("收缩压：").append(sbp).append("mmHg")
                            .append("   ")
                            .append("舒张压：").append(dbp).append("mmHg");
                }
                if (content.has("breathRate")) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    int breathRate = content.getInt("breathRate");
                    builder.append("呼吸：").append(breathRate).append("次/分钟");
                }
                if (content.has("bloodOxygen")) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    int bloodOxygen = content.getInt("bloodOxygen");
                    builder.append("血氧：").append(bloodOxygen).append("%");
                }
                if (content.has("bloodSugar")) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    double bloodSugar = content.getDouble("bloodSugar");
                    builder.append("血糖(空腹)：").append(bloodSugar).append("mmol/L");
                }
                if (content.has("bloodSugarAfter")) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    double bloodSugarAfter = content.getDouble("bloodSugarAfter");
                    builder.append("血糖(餐后)：").append(bloodSugarAfter).append("mmol/L");
                }
                if (content.has("listJson")){
                    String listJson = content.getString("listJson");
                    // The nested list is itself a JSON string. It is parsed separately into
                    // MeasureLabel items, and each one is shown as content：value.
                    List<MeasureLabel> labelList = JsonUtils.fromJson(listJson, new TypeToken<List<MeasureLabel>>() {
                    }.getType(), false);
                    for (MeasureLabel label : labelList) {
                        if (builder.length() > 0) {
                            builder.append("\n");
                        }
                        builder.append(label.getConfigContent()).append("：").append(label.getConfigValue());
                    }
                }
                return builder.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * The position indexes displayRecords, the filtered list.
     */
    public UploadRecord getItem(int position) {
        return displayRecords.get(position);
    }

    @Override
    public int getItemCount() {
        return displayRecords.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * the list swap in showRecords happens on the UI thread.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Clearing the filter returns results whose values are null, which publishResults
            // treats as "show everything".
            if (TextUtils.isEmpty(constraint) || TextUtils.equals("全部", constraint)) {
                filterKeyword = null;
                return results;
            }

            // Stored so that later setRecords and addRecords calls apply the same type filter.
            filterKeyword = constraint;

            List<UploadRecord> ret = new ArrayList<>();

            // Matching is an exact comparison with the data type; for example, the constraint
            // voice keeps only voice records.
            for (UploadRecord record : allRecords) {
                if (TextUtils.equals(constraint, record.getDataType())) {
                    ret.add(record);
                }
            }

            results.values = ret;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values == null) {
                showRecords(allRecords);
            } else {
                showRecords((List<UploadRecord>) results.values);
            }
        }
    };

    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    public class BasicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;
        @BindView(R.id.txv_publisher)
        public TextView txvPublisher;
        @BindView(R.id.txv_type)
        public TextView txvType;
        @BindView(R.id.card_view)
        public CardView cardView;

        public BasicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderImage extends BasicViewHolder {
        @BindView(R.id.imv_img)
        public ImageView imvImg;

        public ViewHolderImage(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Uses the holder's current adapter position. Does nothing if the row is no longer placed
         * in the list or no listener was given.
         */
        @OnClick(R.id.imv_img)
        public void openBigImg(View view) {
            int position = getAdapterPosition();
            if (imageClickListener != null && position != RecyclerView.NO_POSITION) {
                UploadRecord record = getItem(position);
                imageClickListener.onImageClick(record.getDataUrl());
            }
        }
    }

    public class ViewHolderVoice extends BasicViewHolder {
        @BindView(R.id.txv_longtime)
        public TextView txvLongtime;
        @BindView(R.id.imv_animation)
        public ImageView imvAnimation;
        @BindView(R.id.view_voice)
        public View viewVoice;

        public ViewHolderVoice(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Plays the record at the tapped position through the shared player, passing the position
         * and this row's animation image. A holder without a position is ignored.
         */
        @OnClick(R.id.view_voice)
        public void playVoice(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            UploadRecord record = getItem(position);
            if (record != null) {
                voicePlayer.play(record.getDataUrl(), position, imvAnimation);
            }
        }
    }

    public class ViewHolderContent extends BasicViewHolder {
        @BindView(R.id.txv_content)
        public TextView txvContent;

        public ViewHolderContent(@NonNull View itemView) {
            super(itemView);
        }
    }
}
