/*
 * Shows the picked photos followed by an "add" cell. The images list holds the chosen LocalMedia
 * items. getItemCount adds one extra slot while there are fewer than three images, and getItem
 * returns null for that slot. onBindViewHolder uses that null to choose between the add cell and a
 * photo cell. ViewHolder clicks call back into the adapter: the add cell calls
 * listener.onAddClick, a photo calls onImgClick with its path, and the delete icon removes that
 * entry via removeImageAt. Every change to the list ends with notifyDataSetChanged.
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

import com.luck.picture.lib.entity.LocalMedia;
import com.lannorex.android.healthdoctor.R2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:添加图片-适配器
 */
public class AddImgAdapter extends RecyclerView.Adapter<AddImgAdapter.ViewHolder> {
    public ArrayList<LocalMedia> images = new ArrayList<>();
    public RequestOptions requestOptions;

    public ImgAdapterListener listener;


    public AddImgAdapter(Context context, ImgAdapterListener listener) {
        // The rounded-corner radius is read once from a dimension resource, and these options are
        // reused for every photo that is bound.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(context.getResources().getDimensionPixelOffset(2131165684)));
        this.listener = listener;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public LocalMedia getItem(int position) {
        LocalMedia media = null;
        // Positions at or past the image count fall on the add cell and return null.
        if (position < getImageCount()) {
            media = images.get(position);
        }
        return media;
    }

    @Override
    public int getItemCount() {
        int count = getImageCount();
        // With 2 images the count is 3, so position 2 is the add cell. With 3 images the count
        // stays 3 and no add cell is shown. addImages sets no cap, so 5 images give a count of 5.
        if (count < 3) {
            count += 1;
        }
        return count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493036, parent, false));
    }

    /**
     * 填充绑定图片
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalMedia media = getItem(position);
        // A non-null media means a real photo, so its delete icon is shown. The add cell hides the
        // icon.
        if (media != null){
            holder.imvDel.setVisibility(View.VISIBLE);
            // Glide shows the placeholder resource while loading and also on error, and a separate
            // fallback resource when the path is null.
            Glide.with(holder.imvImg.getContext()).load(media.getPath()).apply(requestOptions).placeholder(2131623969).error(2131623969).fallback(2131230893).into(holder.imvImg);
        }else{
            holder.imvDel.setVisibility(View.GONE);
            // The image is set explicitly so a recycled holder that last showed a photo does not
            // keep that photo in the add cell.
            holder.imvImg.setImageResource(2131623969);
        }
    }

    public int getImageCount() {
        return images.size();
    }

    /**
     * 移除选中图片
     */
    public void removeImageAt(int position) {
        images.remove(position);
        // A full refresh rebinds every cell, so the add cell reappears once the count drops below
        // three.
        notifyDataSetChanged();
    }

    public void addImages(List<LocalMedia> localMedias) {
        if (localMedias != null) {
            // A null list leaves the images unchanged, but the view is still refreshed.
            images.addAll(localMedias);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.viewBg)
        public View viewBg;
        @BindView(R2.id.imvImg)
        public ImageView imvImg;
        @BindView(R2.id.imvDel)
        public ImageView imvDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.imvImg)
        public void addImage(View view) {
            final int position = getAdapterPosition();
            // NO_POSITION occurs while the holder is detached or an update is pending, and such a
            // click is ignored.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                LocalMedia media = getItem(position);
                if (media == null) {
                    listener.onAddClick();
                } else {
                    listener.onImgClick(media.getPath());
                }
            }
        }

        @OnClick(R2.id.imvDel)
        public void removeImage(View view) {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The adapter position indexes images directly, because the add cell is always last
            // and has no delete icon to tap.
            removeImageAt(position);
        }
    }

    /**
     * 图片点击监听
     */
    public interface ImgAdapterListener {
        void onAddClick();

        void onImgClick(String path);
    }
}
