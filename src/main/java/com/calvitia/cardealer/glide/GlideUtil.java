/*
 * Static helpers that load an image URL into an ImageView with Glide. Each helper pairs one
 * drawable, used both as placeholder while loading and as the image on error, with a decoding and
 * scaling choice. Helpers with asBitmap decode a still bitmap. The others keep Glide's drawable
 * path, which allows crossFade and the circular avatar transform.
 */
package com.calvitia.cardealer.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.calvitia.cardealer.R;

public class GlideUtil {
    /**
     * 专用于显示头像
     */
    public static void showHeadImg(Context context, String imgUrl, ImageView imgView) {

        // The default avatar covers both loading and failure; GlideCircleTransform is applied
        // after centerCrop, and crossFade fades the result in.
        Glide.with(context)
                .load(imgUrl)
                .centerCrop()
                .error(R.mipmap.headortraitsicon3x)
                .placeholder(R.mipmap.headortraitsicon3x)
                .crossFade()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(imgView);
    }

    /**
     * 显示一般图片
     */
    public static void showImg(Context context, String imgUrl, ImageView imgView) {

        // asBitmap decodes a still bitmap, so an animated source shows a single frame; centerCrop
        // fills the view and crops any overflow.
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.u0)
                .placeholder(R.mipmap.u0)
                .into(imgView);
    }


    /**
     * 显示一般图片(适应ImageView大小)
     */
    public static void showImgFit(Context context, String imgUrl, ImageView imgView) {

        // fitCenter scales the whole image to fit inside the view, so margins can remain where the
        // aspect ratios differ.
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .fitCenter()
                .error(R.mipmap.u0)
                .placeholder(R.mipmap.u0)
                .into(imgView);
    }

    /**
     * 显示托管的图片
     */
    public static void showHostingImg(Context context, String imgUrl, ImageView imgView) {

        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.u0)
                .placeholder(R.mipmap.u0)
                .into(imgView);
    }

    /**
     * 显示banner的图片
     */
    public static void showBannerImg(Context context, String imgUrl, ImageView imgView) {

        // No scaling call is made, so Glide picks its default from the ImageView's scaleType.
        Glide.with(context)
                .load(imgUrl)
                .error(R.mipmap.u0)
                .placeholder(R.mipmap.u0)
                .into(imgView);
    }

    /**
     * 显示商学院图片
     */
    public static void showSchoolImg(Context context, String imgUrl, ImageView imgView) {

        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.dealer_school_special_img)
                .placeholder(R.mipmap.dealer_school_special_img)
                .into(imgView);
    }


    /**
     * 显示商学院圆角图片
     */
    public static void showSchoolRoundImg(Context context, String imgUrl, ImageView imgView) {

        // No scaling or rounding transformation is set here, so the shape and fit depend on the
        // ImageView's own settings.
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .error(R.mipmap.dealer_school_special_img)
                .placeholder(R.mipmap.dealer_school_special_img)
                .into(imgView);
    }

    /**
     * 显示商学院图片(上级信息页使用)
     */
    public static void showSchoolImgTwo(Context context, String imgUrl, ImageView imgView) {

        // Not decoded as a bitmap, which keeps crossFade available for the fade-in.
        Glide.with(context)
                .load(imgUrl)
                .error(R.mipmap.higherups_list_place)
                .placeholder(R.mipmap.higherups_list_place)
                .crossFade()
                .into(imgView);
    }

    /**
     * 显示头条的图片
     */
    public static void showHeadLineImg(Context context, String imgUrl, ImageView imgView) {

        // Same still-bitmap, center-cropped load as showImg, but with the headline drawable as
        // placeholder and error image.
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.message_toutiao)
                .placeholder(R.mipmap.message_toutiao)
                .into(imgView);
    }

}
