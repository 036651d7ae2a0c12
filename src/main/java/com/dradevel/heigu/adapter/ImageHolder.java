/*
 * Banner view holder whose page view is itself the image; building it with any other view type
 * throws ClassCastException.
 */
package com.dradevel.heigu.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
