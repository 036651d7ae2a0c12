/*
 * Gives the list adapters a shared context and an inflater made from it for building rows.
 */
package com.dradevel.heigu.base;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Base of the ListView/GridView adapters; the subclasses hold their own data.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    public BaseAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Neither method touches any data here; each only tells the attached list to redraw from the
     * subclass's current data.
     */
    public void removeItem(int position) {
        notifyDataSetChanged();
    }

    public void clearData() {
        notifyDataSetChanged();
    }
}
