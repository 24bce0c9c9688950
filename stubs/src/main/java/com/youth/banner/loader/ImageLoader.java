// A small working replacement of the youth Banner image loader, written for this project: the app
// subclasses it to put one image (path or URL) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
