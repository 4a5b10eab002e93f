/*
 * Holds a photo's path and its thumbnail drawable, read through plain getters.
 */
package app.model.photo;

import android.graphics.drawable.Drawable;

public class PhotoItem {

    public String path;
    public Drawable thumbnail;

    public Drawable getThumbnail() {
        return thumbnail;
    }

    public String getPath() {
        return path;
    }
}
