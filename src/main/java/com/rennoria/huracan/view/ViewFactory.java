/*
 * Loads images into ImageViews through Glide. The overloads fill in centre crop, default_big as
 * placeholder or error image, and dontAnimate, then all delegate to the six-argument version. That
 * version applies each option and starts the load. getAnimation hands out one lazily built fade-in
 * animation that every caller shares.
 */
package com.rennoria.huracan.view;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.MyApplication;

/**
 * 利用工厂模式特殊效果处理
 */

public class ViewFactory {
    public final static int SCALE_TYPE_FITCENTER = 1;
    public final static int SCALE_TYPE_CENTERCROP = 2;

    private static AlphaAnimation animation;


    public static void setImageView(ImageView imageView, String iconUrl){
        setImageView(imageView,iconUrl, SCALE_TYPE_CENTERCROP, R.mipmap.default_big,R.mipmap.default_big,true);
    }

    public static void setImageView(ImageView imageView, String iconUrl,int errorId){
        setImageView(imageView,iconUrl, SCALE_TYPE_CENTERCROP, R.mipmap.default_big,errorId,true);
    }
    public static void setImageView(ImageView imageView, String iconUrl,int placeholderIconId,int errorIcon){
        setImageView(imageView,iconUrl, SCALE_TYPE_CENTERCROP, placeholderIconId,errorIcon,true);
    }
    public static void setImageView(ImageView imageView, String iconUrl,int scaletype,int placeholderIcon,int errorIcon){
        setImageView(imageView,iconUrl, scaletype, placeholderIcon,errorIcon,true);
    }

    public static void setImageView(ImageView imageView, String iconUrl,int scaleType,int placeholderIcon,int errorIcon,boolean isDontAnimate){
        // Requests use the application as their Glide context, so they follow the application's
        // lifecycle rather than that of an Activity or Fragment.
        DrawableTypeRequest<String> load = Glide.with(MyApplication.getApplicationInstance()).load(iconUrl);
        // A scaleType other than the two constants applies no scale transform and leaves Glide's
        // default.
        if(scaleType==SCALE_TYPE_FITCENTER){
            load.fitCenter();
        }else if(scaleType ==SCALE_TYPE_CENTERCROP){
            load.centerCrop();
        }
        // Passing 0 or a negative id skips the placeholder, and the same holds for the error image
        // below.
        if(placeholderIcon>0){
            load.placeholder(placeholderIcon);
        }
        if(errorIcon>0){
            load.error(errorIcon);
        }
        if(isDontAnimate){
            load.dontAnimate();
        }
        load.into(imageView);
    }

    /**
     * Built on the first call as a fade from 0.3 to full opacity over 800 ms. Every caller gets
     * the same instance, so a change one caller makes affects all of them.
     */
    public static AlphaAnimation getAnimation(){
        if(animation==null){
            animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(800);
        }
        return animation;
    }
}
