/*
 * Fills a grid with the chosen image paths, followed by an "add" tile when isShowAdd is set.
 * getCount decides how many cells there are from the number of paths, maxPics and isShowAdd.
 * getView then draws cell N as the add tile when N equals the number of paths, and as an image
 * otherwise. Setters for the paths, the add tile and the delete view each trigger a redraw;
 * setMaxPics does not.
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

public class PictureAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater inflater;

    private boolean isShowAdd = true;

    private int selectedPosition = -1;

    private ArrayList<String> selectPaths = new ArrayList<String>();
    private boolean isDelete=false;
    CommonCallBack commonCallBack;

    /**
     * Defaults to 0 until setMaxPics is called. With isShowAdd on and no paths, that gives a count
     * of 0, so not even the add tile is shown.
     */
    int maxPics;



    public void setComm(CommonCallBack commonCallBack){
        this.commonCallBack=commonCallBack;
    }

    public void setDeleteView(boolean isDelete){
        this.isDelete=isDelete;
        notifyDataSetChanged();
    }


    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear on the
     * next redraw.
     */
    public void setSelectPaths(ArrayList<String> selectPaths){
        this.selectPaths=selectPaths;
        notifyDataSetChanged();
    }

    /**
     * Unlike the other setters this one does not trigger a redraw, so the new limit only applies
     * from the next refresh.
     */
    public void setMaxPics(int maxPics) {
        this.maxPics=maxPics;
    }

    @Override
    public int getCount() {
        // With isShowAdd on, the add tile takes the extra cell until the limit is reached. For
        // example, with maxPics 9, three paths give 4 cells and nine paths give 9 cells with no
        // add tile. With it off, there is one cell per path.
        if (isShowAdd){
            if (selectPaths.size()==maxPics){
                return maxPics;
            }else {
                return selectPaths.size() + 1;
            }
        }else {
            return selectPaths.size();
        }

    }

    public void setShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
        notifyDataSetChanged();
    }

        public PictureAdapter(Context context, boolean isShowAdd) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.isShowAdd = isShowAdd;
    }

    /**
     * Returns null for every position; the cells read selectPaths directly.
     */
    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {

        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, and the passed convertView is not reused.
        convertView = inflater.inflate(R.layout.item_published_grida,
                parent, false);

        ViewHolder holder = new ViewHolder();
        holder.image = convertView
                .findViewById(R.id.item_grida_image);
        holder.delete_image = convertView
                .findViewById(R.id.delete_image);


        // Only the cell just past the last path becomes the add tile, and only when isShowAdd is
        // on.
        if (position ==selectPaths.size() && isShowAdd) {
            holder.delete_image.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.photo_add_icon);
            if (position==maxPics){
                holder.image.setVisibility(View.GONE);
            }

        } else {
            // The delete icon is hidden in both branches. The path is loaded with rounded corners
            // and the default game icon as placeholder.
            holder.delete_image.setVisibility(View.GONE);
            ImageLoaderUtils.displayCorners(mContext, holder.image, selectPaths.get(position), R.drawable.game_icon_default);
        }
        return convertView;
    }

    /**
     * Holds the two image views found in one inflated cell; a new holder is made on every getView
     * call.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView delete_image;


    }

}
