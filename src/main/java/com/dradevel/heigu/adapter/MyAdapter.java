/*
 * A BaseBinderAdapter whose binding, default holder creation and convert overrides each call
 * straight through to the parent, so it behaves like the base adapter.
 */
package com.dradevel.heigu.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyAdapter extends BaseBinderAdapter {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        super.convert(helper, item);
    }
}
