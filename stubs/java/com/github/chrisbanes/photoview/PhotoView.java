// Stand-in for the PhotoView library (com.github.chrisbanes.photoview.PhotoView) in this project, written from the app's calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The zoomable image view, declared in layouts; the app only shows an image in it (as a Glide
 * target), so the stand-in is a plain image view.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
