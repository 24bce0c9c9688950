package com.rennoria.huracan.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's picture (URL or path) with Glide, cropped to fill the page.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).centerCrop().placeholder(R.mipmap.default_big)
                .error(R.mipmap.default_big).into(imageView);
    }
}
