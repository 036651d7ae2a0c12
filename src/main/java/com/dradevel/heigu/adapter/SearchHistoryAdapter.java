/*
 * Lists search-history strings, one text row per entry, from its own modelList. That list is kept
 * beside whatever data the base adapter holds. removeItem and clearData update the base data first
 * and then this list. addAllData replaces the list by clearing and appending. Rows reuse a Holder
 * stored as the view's tag.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private List<String> modelList = new ArrayList<>();

    private String currentClassifyId = ""; //当前选中的分类Id

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    public void setCurrentClassifyId(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }


    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates; entries show in the order given.
     */
    public void addData(List<String> models) {
        this.modelList.addAll(models);
        notifyDataSetChanged();
    }

    public void addAllData(List<String> models) {
        // Calls the overridden clearData, so the base data is cleared too and the grid is redrawn
        // before the refill.
        clearData();
        this.modelList.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when earlier entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A view is inflated only when none is offered for reuse; otherwise the saved Holder is
        // taken from the tag, so every row's tag must be a Holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_classify, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String model = modelList.get(position);
        holder.classify_name.setText(model);
        return convertView;
    }

    class Holder {
        private TextView classify_name;

        void initView(View view) {
            classify_name = view.findViewById(R.id.classify_name);
        }
    }

}
