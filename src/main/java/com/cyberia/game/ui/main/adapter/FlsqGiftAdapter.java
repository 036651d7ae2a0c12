/*
 * ListView adapter that shows one gift string per row with a receive button. Tapping the button
 * copies the row's text through StringUtil.copyContent when DataUtil reports a logged-in user, and
 * otherwise opens LoginActivity. addAllData replaces the strings, addData appends, and removeItem
 * drops one by index, each followed by a refresh.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class FlsqGiftAdapter extends BaseAdapter {

    private List<String> modelList = new ArrayList<>();

    /**
     * clearData runs first, so the result holds only newList.
     */
    public void addAllData(List<String> newList) {
        clearData();
        modelList.addAll(newList);
        notifyDataSetChanged();
    }
    /**
     * Appends to the current strings and keeps duplicates.
     */
    public void addData(List<String> newList) {
        modelList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public FlsqGiftAdapter(Context context) {
        super(context);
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
        return position;
    }

    class Holder {
        private TextView gift_content,receive_text;

        void initViews(View convertView) {
            gift_content = (TextView) convertView.findViewById(R.id.gift_content);
            receive_text = (TextView) convertView.findViewById(R.id.receive_text);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is inflated only when there is none to reuse, and the holder travels in the view's
        // tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_flsq_gift, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final String gift = modelList.get(position);
        holder.gift_content.setText(gift);
        // A fresh listener is set on every bind, so a recycled row copies its current gift string,
        // not the one it showed before. Login is checked at tap time, not at bind time.
        holder.receive_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (DataUtil.isLogin(mContext)){
                    StringUtil.copyContent(mContext,gift);
                }else {
                    mContext.startActivity(new Intent(mContext , LoginActivity.class));
                }
            }
        });

        return convertView;
    }

    @Override
    public void removeItem(int posid) {
        super.removeItem(posid);
        modelList.remove(posid);
        notifyDataSetChanged();
    }
}
