/*
 * Shows a list of CircleRecord entries in a RecyclerView, each as one of five row layouts chosen
 * by the record's type string. getItemViewType maps the type to a code, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder picks the branch by holder class: each branch
 * fills the shared header through bindCommon, then adds its own content such as an image,
 * thumbnails, formatted vital signs or a scale result. The rows read from the records list and the
 * one shared voice player. Detail and image taps go to the OnRecordClickListener given at
 * construction.
 */
package com.lannorex.android.healthdoctor.view.own.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.CircleRecord;
import com.lannorex.android.healthdoctor.model.bean.service.MeasureLabel;
import e.h.a.a.json.JsonUtils;
import app.media.audio.FileAnimPlayer;
import app.health.mapping.HealthMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleRecordAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; setRecords and appendRecords copy elements in, so the caller's list is
     * never kept.
     */
    public List<CircleRecord> records = new ArrayList<>();

    /**
     * Rounded-corner transform reused for image-row pictures and follow-up thumbnails; built once
     * in the constructor.
     */
    public RequestOptions imageOptions;

    /**
     * One player shared by every voice row; each play call passes the row position and its
     * animation view.
     */
    public FileAnimPlayer voicePlayer;

    public OnRecordClickListener listener;

    public CircleRecordAdapter(Context context, OnRecordClickListener listener) {
        this.listener = listener;
        // Corner radius comes from the x12 dimension, truncated to whole pixels.
        this.imageOptions = RequestOptions.bitmapTransform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x12)));
        this.voicePlayer = new FileAnimPlayer();
        this.voicePlayer.setAnimation(context, R.drawable.voice_playing, R.drawable.voice_default);
    }

    public CircleRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Codes 0–4 select layouts in onCreateViewHolder. The default case returns the base adapter's
     * 0, so an unknown type is shown like "manual", with the signs layout.
     */
    @Override
    public int getItemViewType(int position) {
        CircleRecord circleRecord = getItem(position);
        switch (circleRecord.getRecordType()) {
            case "manual":
                return 0;
            case "image":
                return 1;
            case "voice":
                return 2;
            case "visit":
                return 3;
            case "ability":
                return 4;
            default:return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                      int viewType) {
        // Any code other than 1–4, including 0, falls through to the signs layout.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_circle_record_image,
                    viewGroup, false);
            return new ImageViewHolder(inflate);
        }
        else if (viewType == 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_circle_record_voice,
                    viewGroup, false);
            return new VoiceViewHolder(inflate);
        } else if (viewType == 3) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_circle_record_article,
                    viewGroup, false);
            return new VisitViewHolder(inflate);
        } else if (viewType == 4) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_circle_record_scale,
                    viewGroup, false);
            return new ScaleViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_circle_record_signs,
                    viewGroup, false);
            return new SignsViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 int position) {
        CircleRecord record = getItem(position);

        // Each holder class extends BasicViewHolder directly and none extends another, so the
        // branch order does not change which one matches.
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            bindCommon(imageViewHolder, record);

            // Placeholder shows while loading, error on a failed load, fallback when the URL is
            // null.
            RequestBuilder<Drawable> builder = Glide.with(imageViewHolder.imvImg.getContext()).load(record.getUrl()).apply(imageOptions);
            RequestBuilder<Drawable> requestBuilder = builder.placeholder(R.mipmap.default_image);
            requestBuilder.error(R.mipmap.default_image).fallback(R.mipmap.default_image).into(imageViewHolder.imvImg);
            
        } else if (viewHolder instanceof VoiceViewHolder) {
            VoiceViewHolder voiceViewHolder = (VoiceViewHolder) viewHolder;
            // Only the header is bound here; the row's audio is played by playVoice on tap.
            bindCommon(voiceViewHolder, record);

        } else if (viewHolder instanceof VisitViewHolder) {
            VisitViewHolder visitViewHolder = (VisitViewHolder) viewHolder;
            bindCommon(visitViewHolder, record);
            visitViewHolder.txvContent.setText(record.getContent());
            // For follow-up records the url field holds a comma-separated list of image URLs.
            showImages(((VisitViewHolder) viewHolder).lilImg, record.getUrl());

        } else if (viewHolder instanceof SignsViewHolder){
            SignsViewHolder signsViewHolder = (SignsViewHolder) viewHolder;
            bindCommon(signsViewHolder, record);
            String content = formatVitals(record.getContent());
            signsViewHolder.txvContent.setText(content);

        } else if (viewHolder instanceof ScaleViewHolder) {
            ScaleViewHolder scaleViewHolder = (ScaleViewHolder) viewHolder;
            bindCommon(scaleViewHolder, record);

            // An empty or null result shows a fixed "not completed" label instead of blank text.
            String content = TextUtils.isEmpty(record.getContent()) ? "未完成" : record.getContent();
            scaleViewHolder.txvEvaluate.setText(content);

            // The raw content is passed on unchanged, even when empty, to pick the background for
            // its level.
            int damageLevel = HealthMapper.damageLevelCode(record.getContent());
            scaleViewHolder.txvEvaluate.setBackgroundResource(HealthMapper.levelIconResource(damageLevel));
        }
    }

    /**
     * Replaces the whole list; passing null leaves the adapter empty.
     */
    public void setRecords(List<CircleRecord> dataList) {
        records.clear();
        if (dataList != null) {
            records.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing, but a full refresh is still requested.
     */
    public void appendRecords(List<CircleRecord> dataList) {
        if (dataList != null) {
            records.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Releases the shared voice player.
     */
    public void stopPlayback() {
        if(voicePlayer!=null){
            voicePlayer.release();
        }
    }

    public interface OnRecordClickListener {
        void onDetailClick(CircleRecord record);

        void onImageClick(String imgUrl);
    }

    /**
     * Fills the header every row type shares; runs before each type's own binding.
     */
    public final void bindCommon(BasicViewHolder viewHolder, CircleRecord record) {
        viewHolder.txvName.setText(record.getSickName());
        viewHolder.txvPublisher.setText(record.getCreateUserName());
        viewHolder.txvDatetime.setText(record.getCreateTime());

        // Avatars are circle-cropped and fall back to a round default image while loading or on
        // error.
        RequestBuilder<Drawable> builder = Glide.with(viewHolder.imvHead.getContext()).load(record.getSickAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()));
        RequestBuilder<Drawable> requestBuilder = builder.placeholder(R.mipmap.bg_default_circle);
        requestBuilder.error(R.mipmap.bg_default_circle).into(viewHolder.imvHead);
    }

    /**
     * 体征评估格式
     */
    public final String formatVitals(String json) {
        // Null or empty input gives an empty string and skips JSON parsing.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);

            StringBuilder sb = new StringBuilder();

            // Each key present adds one line, with a newline only before lines after the first.
            // Example: {"temp":36.5,"heartRate":72} gives "体温：36.5°C\n心率：72次/分钟".
            if (jsonObject.has("temp")) {
                double temp = jsonObject.getDouble("temp");
                sb.append("体温：").append(temp).append("°C");
            }
            if (jsonObject.has("heartRate")) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                // getInt coerces numeric JSON values to int, so a fractional value loses its
                // fraction.
                int heartRate = jsonObject.getInt("heartRate");
                sb.append("心率：").append(heartRate).append("次/分钟");
            }
            // Blood pressure is shown only when both readings are present; one alone is skipped.
            if (jsonObject.has("sbp") && jsonObject.has("dbp")) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                int sbp = jsonObject.getInt("sbp");
                int dbp = jsonObject.getInt("dbp");
                sb.append("收缩压：").append(sbp).append("mmHg").append("   ").append("舒张压：").append(dbp).append("mmHg");
            }
            if (jsonObject.has("breathRate")) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                int breathRate = jsonObject.getInt("breathRate");
                sb.append("呼吸：").append(breathRate).append("次/分钟");
            }
            if (jsonObject.has("bloodOxygen")) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                int bloodOxygen = jsonObject.getInt("bloodOxygen");
                sb.append("血氧：").append(bloodOxygen).append("%");
            }
            if (jsonObject.has("bloodSugar")) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                Double bloodSugar = jsonObject.getDouble("bloodSugar");
                sb.append("血糖(空腹)：").append(bloodSugar).append("mmol/L");
            }
            if (jsonObject.has("bloodSugarAfter")) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                Double bloodSugarAfter = jsonObject.getDouble("bloodSugarAfter");
                sb.append("血糖(餐后)：").append(bloodSugarAfter).append("mmol/L");
            }

            // listJson is itself a JSON array held as a string; each label becomes a
            // "content：value" line after the fixed fields.
            if (jsonObject.has("listJson")) {
                String listJson = jsonObject.getString("listJson");
                List<MeasureLabel> dataList = JsonUtils.fromJson(listJson, new TypeToken<List<MeasureLabel>>(){}.getType(), false);
                for (MeasureLabel measureLabel : dataList) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(measureLabel.getConfigContent()).append("：").append(measureLabel.getConfigValue());
                }
            }

            return sb.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 显示随访图片
     */
    public final void showImages(LinearLayout rootView, String imageUrls) {
        // Splitting drops trailing empty parts, so a string of only commas gives no images and
        // hides the container.
        String[] images = TextUtils.isEmpty(imageUrls) ? new String[0] : imageUrls.split(",");
        if (images.length == 0) {
            // Old thumbnails stay as children but are hidden with the container.
            rootView.setVisibility(View.GONE);

        } else {
            rootView.setVisibility(View.VISIBLE);
            // Holders are recycled, so previous thumbnails must be removed or they would pile up.
            rootView.removeAllViews();

            for (final String url : images) {

                ImageView imvImg = (ImageView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.view_visit_image, rootView, false);
                rootView.addView(imvImg);

                RequestBuilder<Drawable> builder = Glide.with(imvImg.getContext()).load(url).apply(imageOptions);
                RequestBuilder<Drawable> requestBuilder = builder.placeholder(R.mipmap.default_image);
                requestBuilder.error(R.mipmap.default_image).fallback(R.mipmap.default_image).into(imvImg);
                // Each listener captures its own url, so a tap reports the image that was tapped.
                imvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(url);
                        }
                    }
                });
            }

            //图片不足3个时用不可见的占位图补齐
            int childCount = rootView.getChildCount();
            // Invisible views still take up layout space. Example: one image adds two invisible
            // views; three or more images add none.
            if (childCount < 3) {
                for (int i = 0; i < 3-childCount; i++) {
                    ImageView imvImg = (ImageView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.view_visit_image, rootView, false);
                    rootView.addView(imvImg);
                    imvImg.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Inner, not static, so holders can reach getItem, listener and voicePlayer.
     */
    public class BasicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imvHead)
        public ImageView imvHead;

        @BindView(R.id.txvName)
        public TextView txvName;

        @BindView(R.id.txvDatetime)
        public TextView txvDatetime;

        @BindView(R.id.txvPublisher)
        public TextView txvPublisher;

        public BasicViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs the binding class for the holder's runtime type, which chains through
            // the header binding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.action_item)
        public void onClickDetail(View view) {
            // During layout changes the position can be NO_POSITION; the check avoids passing it
            // to getItem.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onDetailClick(getItem(position));
            }
        }
    }

    //图文
    public class ImageViewHolder extends BasicViewHolder {

        @BindView(R.id.imvImg)
        public ImageView imvImg;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //语音
    public class VoiceViewHolder extends BasicViewHolder {

        @BindView(R.id.viewVoice)
        public View viewVoice;

        @BindView(R.id.imvAnimation)
        public ImageView imvAnimation;

        @BindView(R.id.txvLongtime)
        public TextView txvLongtime;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.viewVoice)
        public void playVoice(View view) {
            int position = getAdapterPosition();
            // Ignores taps while the row has no adapter position.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            CircleRecord circleRecord = getItem(position);
            if (circleRecord != null) {
                // Plays the record's url with this row's animation view.
                voicePlayer.play(circleRecord.getUrl(), position, imvAnimation);
            }
        }
    }

    //随访
    public class VisitViewHolder extends BasicViewHolder {

        @BindView(R.id.txvContent)
        public TextView txvContent;

        @BindView(R.id.lilImg)
        public LinearLayout lilImg;

        public VisitViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //体征数据
    public class SignsViewHolder extends BasicViewHolder {

        @BindView(R.id.txvContent)
        public TextView txvContent;

        public SignsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //量表
    public class ScaleViewHolder extends BasicViewHolder {

        @BindView(R.id.txvEvaluate)
        public TextView txvEvaluate;

        public ScaleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
