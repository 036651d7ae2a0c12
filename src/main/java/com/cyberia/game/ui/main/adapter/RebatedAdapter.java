/*
 * Lists rebate applications in a ListView. The adapter keeps its own modelList, which getCount,
 * getItem and getView read, and resets the base class state alongside it in clearData and
 * removeItem. getView reuses row views through a Holder stored in the view tag, fills in the game,
 * icon and amount, then picks status text, color and a timestamp from the item's status string.
 * Both tap targets on a row open FlsqDetailActivity with that row's rebate id.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RebatedAdapter extends BaseAdapter {
    /**
     * This is the only source the row methods read. Items reach it only through addAllData or
     * addData.
     */
    private List<RebatedInfo.RebateListBean> modelList = new ArrayList<>();
    public RebatedAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the contents: clearData empties both lists first, then the new items are appended.
     * For example, 5 rows followed by addAllData with 3 items leaves a count of 3.
     */
    public void addAllData(List<RebatedInfo.RebateListBean> aData) {
        clearData();
        modelList.addAll(aData);
        notifyDataSetChanged();
    }

    /**
     * Appends for the next page without clearing. Duplicate items are not filtered out.
     */
    public void addData(List<RebatedInfo.RebateListBean> aData) {
        modelList.addAll(aData);
        notifyDataSetChanged();
    }

    public void clearData() {
        // The base class data is cleared in the same step, so it stays in step with modelList.
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return modelList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        // The item id is simply the position, so ids shift when an item is removed.
        return arg0;
    }

    @Override
    public void removeItem(int position) {
        // The base class removes first, then the local list. The position must be valid in
        // modelList, or remove throws IndexOutOfBoundsException.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        Holder holder;
        // A row view is inflated only when ListView has none to reuse. Its Holder rides in the
        // tag, so the findViewById calls run once per view.
        if (arg1 == null) {
            holder = new Holder();
            arg1 = layoutInflater.inflate(R.layout.item_sqmx, null, false);
            holder.bindViews(arg1);
            arg1.setTag(holder);
        } else {
            holder = (Holder) arg1.getTag();
        }

        final RebatedInfo.RebateListBean itemModel = modelList.get(arg0);
        holder.game_name.setText(itemModel.getGame_name());
        ImageLoaderUtils.displayCorners(mContext,holder.game_icon,itemModel.getGame_img(),R.mipmap.game_icon);
        // The amount string is shown as given, followed by the yyyuan string resource.
        holder.money_text.setText(itemModel.getRecharge_amount()+mContext.getString(R.string.yyyuan));

        // Statuses "0" and "1" show the submit time from add_time. Statuses "-1" and "2" show the
        // handle time from handle_time, and only "-1" also shows the handle remark. Any other
        // value leaves the reused row's earlier text as it was. Each time is in seconds:
        // Long.decode of "1000" times 1000 gives 1000000 ms. A non-numeric value throws
        // NumberFormatException.
        switch (itemModel.getStatus()) {
            case "0":
                holder.apply_status.setText("正在审核");
                // Every branch sets the visibility of deal_content_text, because a reused row may
                // still show a remark from a "-1" item.
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                holder.time_content.setText("提交时间：" + TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getAdd_time()) * 1000));
                break;
            case "1":
                holder.apply_status.setText(mContext.getString(R.string.yyffz));
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                holder.time_content.setText("提交时间：" + TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getAdd_time()) * 1000));
                break;
            case "-1":
                holder.apply_status.setText(mContext.getString(R.string.yybh));
                holder.deal_content_text.setVisibility(View.VISIBLE);
                holder.deal_content_text.setText(mContext.getString(R.string.gybhyy) + itemModel.getHandle_remark());
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.time_content.setText("处理时间：" + TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getHandle_time()) * 1000));
                break;
            case "2":
                holder.apply_status.setText("已完成");
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.color_66));
                holder.time_content.setText("处理时间：" + TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getHandle_time()) * 1000));
                break;
        }

        // The listeners are set again on each bind and capture the current itemModel, so a reused
        // row opens the item it now shows.
        holder.tv_ddxq.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FlsqDetailActivity.startAction(mContext,itemModel.getRebate_id());
            }
        });

        holder.ll_flxq.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FlsqDetailActivity.startAction(mContext,itemModel.getRebate_id());
            }
        });

        return arg1;
    }

    /**
     * Caches the row's child views so that rebinding avoids new lookups.
     */
    class Holder {
        private TextView game_name, apply_status, time_content, money_text, deal_content_text;
        private ImageView game_icon;
        private TextView tv_ddxq;
        private LinearLayout ll_flxq;
        void bindViews(View arg) {
            game_name = (TextView) arg.findViewById(R.id.game_name);
            apply_status = (TextView) arg.findViewById(R.id.apply_status);
            time_content = (TextView) arg.findViewById(R.id.time_content);
            money_text = (TextView) arg.findViewById(R.id.money_text);
            deal_content_text = (TextView) arg.findViewById(R.id.deal_content_text);
            game_icon = (ImageView) arg.findViewById(R.id.game_icon);
            tv_ddxq = arg.findViewById(R.id.tv_ddxq);
            ll_flxq = arg.findViewById(R.id.ll_flxq);
        }
    }
}
