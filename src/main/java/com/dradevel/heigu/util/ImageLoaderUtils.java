/*
 * Glide wrappers that load a URL into an ImageView with one of four treatments: no transform,
 * centre crop with rounded corners, stretched, or circular. Every method first calls canLoad,
 * which skips null arguments and activities that are finishing or destroyed. Those that take a
 * placeholder also use it as the error image.
 */
package com.dradevel.heigu.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class ImageLoaderUtils {

    /** 圆角半径 dp */
    private static final float CORNER_RADIUS_DP = 6;

    /**
     * 普通加载（大图预览），不做裁剪
     */
    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        // Without an explicit transform, Glide may still choose one from the ImageView's scale
        // type.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 居中裁剪 + 圆角
     */
    public static void displayCorners(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context)
                .load(url)
                .apply(cornersOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 居中裁剪 + 圆角，无占位图
     */
    public static void displayCornersnos(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context)
                .load(url)
                .apply(cornersOptions())
                .into(imageView);
    }

    /**
     * 拉伸铺满控件（FIT_XY）
     */
    public static void displayFITXY(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        // The scale type is set before loading so the image stretches to fill both dimensions.
        // dontTransform stops Glide from cropping it first.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().dontTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void displayRound(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    @SuppressWarnings("unchecked")
    private static RequestOptions cornersOptions() {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap.
        // The radius is at least 1 px because RoundedCorners rejects a radius of 0.
        return new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(Math.max(1, DisplayUtil.dip2px(CORNER_RADIUS_DP))));
    }

    /**
     * 页面已销毁时 Glide 会抛异常，直接跳过
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) return false;
        // Only an Activity context has its lifecycle checked; any other context passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
