/*
 * Shows news and activity entries in a list, one row each with a type badge, status text, title
 * and date. Rows are recycled, with a holder kept in the view's tag. addAllData replaces the list
 * and addData extends it, and each is followed by notifyDataSetChanged. A tap on a row goes to the
 * registered listener with the entry's id, title, content, position and type.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticlesAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView; positions index into it directly.
     */
    private List<ActivityInfo.TopNewsListBeans> modelList;
    public ArticlesAdapter(Context context) {
        super(context);
         this. modelList = new ArrayList<ActivityInfo.TopNewsListBeans>();

    }
    /**
     * Clears the base adapter and this list before copying in the new entries; an empty list
     * leaves the adapter empty.
     */
    public void addAllData(List<ActivityInfo.TopNewsListBeans> data) {
        clearData();
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows without clearing them.
     */
    public void addData(List<ActivityInfo.TopNewsListBeans> data) {
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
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

    /**
     * Removes the position from the base data and from this list; an out-of-range position makes
     * modelList.remove throw IndexOutOfBoundsException.
     */
    @Override
    public void removeItem(final int itemPosition) {
        super.removeItem(itemPosition);
        modelList.remove(itemPosition);
        notifyDataSetChanged();
    }

    /*****自定义监听**/
    private setOnItemClickListener mOnItemClickListener = null;
    /**
     * Holds a single listener; while it is null, row taps are ignored by the check in the click
     * handler.
     */
    public void setOnItemClickLitener(setOnItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }

    /**
     * Tap callback; the type it receives is the same value that picked the row's badge.
     */
    public interface setOnItemClickListener
    {
        void onItemClick(String news_id, String news_title, String news_content,int position,int type);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates only when no view is offered for reuse; a reused row brings back its holder, so
        // the badge, texts and listener are set again below.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_activity, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Declared final so the click listener created below can capture this entry.
        final ActivityInfo.TopNewsListBeans topic_list = modelList.get(position);
        int typeValue = topic_list.getType();
        // The type picks the badge drawable and label. Type 2 clears the status text. Types outside 0
        // and 2 to 6 leave both the badge and tv_status unchanged.
        switch (typeValue) {
            case 0:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff84));
                holder.tv_gonglue.setText(mContext.getString(R.string.activity_value_01));
                holder.tv_status.setText(topic_list.getStatus_title());
                break;
            case 2:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_5b));
                holder.tv_gonglue.setText(mContext.getString(R.string.activity_value_02));
                holder.tv_status.setText("");
                break;
            case 4:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_6b));
                holder.tv_gonglue.setText(mContext.getString(R.string.activity_value_04));
                holder.tv_status.setText(topic_list.getStatus_title());
                break;
            case 5:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff84));
                holder.tv_gonglue.setText(mContext.getString(R.string.activity_value_05));
                holder.tv_status.setText(topic_list.getStatus_title());
                break;
            case 6:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ffc));
                holder.tv_gonglue.setText(mContext.getString(R.string.activity_value_06));
                holder.tv_status.setText(topic_list.getStatus_title());
                break;
            case 3:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_51c));
                holder.tv_gonglue.setText(mContext.getString(R.string.activity_value_03));
                holder.tv_status.setText(topic_list.getStatus_title());
                break;
        }
        holder.activity_hint.setText(topic_list.getNews_title());
        String timestamp = topic_list.getNews_date();
        // news_date is taken as seconds and multiplied by 1000, so "86400" becomes 86400000 before
        // TimeUtil.formatData applies dateFormatYMD; Long.decode reads a leading 0 as octal and
        // throws NumberFormatException on non-numeric text.
        long aLong = Long.decode(timestamp);
        long lt = aLong * 1000;
        holder.activity_date.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, lt));
        // A new listener is set on each bind so that a recycled row reports its current entry and
        // position.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(topic_list.getNews_id(),topic_list.getNews_title(),topic_list.getNew_content(),position,topic_list.getType());
                }
            }
        });
        return convertView;
    }
    /**
     * View cache for one row, filled once when the row is inflated and reused on each later
     * getView.
     */
    class Holder {
        private TextView activity_hint, activity_date,tv_status;
        private TextView tv_gonglue;
        private RelativeLayout rl_item;

        void initViews(View view) {
            activity_hint = view.findViewById(R.id.activity_hint);
            activity_date = view.findViewById(R.id.activity_date);
            tv_status = view.findViewById(R.id.tv_status);
            tv_gonglue = view.findViewById(R.id.tv_gonglue);
            rl_item = view.findViewById(R.id.rl_item);
        }
    }
}
