/*
 * Shows a grid of picture cells from a list of path strings, optionally followed by one extra
 * "add" cell. Callers set the paths, the limit and the add/delete flags through the setters.
 * getCount sizes the grid from the path count and the limit. getView builds each cell, loading the
 * image for path positions and the add icon for the one after them. setDeleteView, setSelectPaths
 * and setShowAdd redraw the grid; setMaxPics does not.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.interfaces.CommonCallBack;
import com.dradevel.heigu.util.ImageLoaderUtils;

import java.util.ArrayList;

public class PicturesAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private ArrayList<String> selectPaths = new ArrayList<>();
    private boolean isShowAdd = true;
    private boolean isDelete = false;
    CommonCallBack commonCallBack;
    /**
     * Stays 0 until setMaxPics is called, and setting it does not redraw, so getCount compares
     * against whatever value is current at the next refresh.
     */
    int maxPics;

    public PicturesAdapter(Context mContext, boolean isShowAdd) {
        this.mContext = mContext;
        this.isShowAdd = isShowAdd;
        inflater = LayoutInflater.from(mContext);
    }

    public void setComm(CommonCallBack commonCallBack) {
        this.commonCallBack = commonCallBack;
    }

    public void setDeleteView(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public void setSelectPaths(ArrayList<String> selectPaths) {
        // The list is kept by reference, so later changes the caller makes to it show up at the
        // next refresh.
        this.selectPaths = selectPaths;
        notifyDataSetChanged();
    }

    public void setMaxPics(int maxPics) {
        this.maxPics = maxPics;
    }

    @Override
    public int getCount() {
        // With maxPics 9, three paths give 4 cells (the add cell at index 3), while nine paths
        // give 9 cells and no add cell. With maxPics left at 0 and no paths, the count is 0, so
        // even the add cell is absent.
        int count;
        if (isShowAdd) {
            // the extra "add" cell is hidden once the limit is reached
            count = (selectPaths.size() == maxPics) ? maxPics : (selectPaths.size() + 1);
        } else {
            count = selectPaths.size();
        }
        return count;
    }

    public void setShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so nothing from a
        // previous position carries over.
        convertView = inflater.inflate(R.layout.item_publis_grida, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.image = convertView
                .findViewById(R.id.item_grida_image);

        // Only the index just past the last path is the add cell; every other position indexes
        // selectPaths directly, so the count must never exceed size + 1.
        if (position == selectPaths.size() && isShowAdd) {
            holder.image.setImageResource(R.mipmap.photo_add_icon);
            if (position == maxPics) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            ImageLoaderUtils.displayCorners(mContext, holder.image, selectPaths.get(position), R.drawable.game_icon_default);
        }

        return convertView;
    }


    public class ViewHolder {
        public ImageView image;

    }
}
