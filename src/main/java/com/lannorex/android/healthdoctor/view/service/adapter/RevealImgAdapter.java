/*
 * Shows a read-only list of image paths as rounded thumbnails. setImages replaces the whole list
 * and refreshes the view. Each item is loaded by path through Glide using options built once in
 * the constructor. A tap on a thumbnail sends that item's path to OnRevealImgListener.
 */
package com.lannorex.android.healthdoctor.view.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:图片展示-适配器
 */
public class RevealImgAdapter extends RecyclerView.Adapter<RevealImgAdapter.ViewHolder> {
    public ArrayList<String> images = new ArrayList<>();
    public RequestOptions requestOptions;
    public OnRevealImgListener listener;

    public RevealImgAdapter(Context context, OnRevealImgListener listener) {
        // The corner radius comes from a dimension resource, and the options are shared by every
        // bind.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(context.getResources().getDimensionPixelOffset(2131165684)));
        this.listener = listener;
    }

    public String getItem(int position) {
        // Out-of-range positions throw from ArrayList.get, since no add slot or null case exists
        // here.
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493090, parent, false));
    }

    /**
     * 填充图片
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = getItem(position);
        // A null path shows the fallback resource. A failed load shows the same resource used as
        // the placeholder.
        Glide.with(holder.imvImg.getContext()).load(path).apply(requestOptions).placeholder(2131623969).error(2131623969).fallback(2131230893).into(holder.imvImg);
    }

    public void setImages(List<String> paths) {
        // The list is cleared before adding, so passing null leaves the list empty rather than
        // unchanged.
        this.images.clear();
        if (paths != null) {
            this.images.addAll(paths);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.imvImg)
        public ImageView imvImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.imvImg)
        public void addImage(View view) {
            final int position = getAdapterPosition();
            // A click is ignored when no listener is set or the holder has no current adapter
            // position.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onImgClick(getItem(position));
            }
        }
    }

    /**
     * 图片点击监听
     */
    public interface OnRevealImgListener {
        void onImgClick(String path);
    }
}
