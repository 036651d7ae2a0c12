/*
 * Feeds an AdapterView with hot-tag names, one TextView row per tag, read from its own modelList
 * rather than from the base class. Each mutator changes modelList, calling the matching
 * BaseAdapter method where one exists, then redraws.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseAdapter;
import com.dradevel.heigu.bean.SearchHotTagsBean;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyAdapter extends BaseAdapter {
    private List<SearchHotTagsBean.TagsBean> modelList = new ArrayList<>();//数据集合

    public GameClassifyAdapter(Context context) {
        super(context);
    }

    /**
     * 删除某一项item
     * @param position
     */
    @Override
    public void removeItem(int position) {
        // The position must be valid for modelList, or List.remove throws
        // IndexOutOfBoundsException.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据集合
     *
     * @param list
     */
    public void addData(List<SearchHotTagsBean.TagsBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加数据集合
     *
     * @param list
     */
    public void addAllData(List<SearchHotTagsBean.TagsBean> list) {
        // Replaces rather than appends: clearData empties both the base data and modelList first.
        clearData();
        modelList.addAll(list);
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
        // The row index serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is inflated only when no recycled view is offered; a recycled one reuses the
        // Holder stored in its tag, so findViewById runs once per view.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_classify1, null);
            holder.initView(convertView);//初始化ViewHolder
            convertView.setTag(holder);//设置tag
        } else {
            holder = (Holder) convertView.getTag();//获取tag
        }
        SearchHotTagsBean.TagsBean bean = modelList.get(position);
        holder.classify_name.setText(bean.getName());

        return convertView;
    }


    class Holder {

        private TextView classify_name;

        void initView(View view) {
            classify_name = view.findViewById(R.id.classify_name);
        }

    }



}
