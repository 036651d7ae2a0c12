/*
 * Binds article rows for type 1 items, each showing a type badge, the title and a year-month-day
 * date. The badge text is always the type name, and its background depends on whether that name is
 * 活动.
 */
package com.dradevel.heigu.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.ActivityBean;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;

public class ActivityAdapter extends BaseMultiItemQuickAdapter<ActivityBean.GameArticleListBean.GameArticlesBean, BaseViewHolder> implements OnItemClickListener {


    public ActivityAdapter() {
        // Items must report item type 1 to be bound with item_activity.
        addItemType(1, R.layout.item_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.GameArticleListBean.GameArticlesBean item) {
        TextView hint = helper.getView(R.id.activity_hint);
        TextView date = helper.getView(R.id.activity_date);
        TextView time = helper.getView(R.id.activity_time);
        // Only the exact type name 活动 gets botton_yuan_ef, and any other name gets botton_yuan_f9.
        if ("活动".equals(item.getType().getName()))
        {
            hint.setText(item.getType().getName());
            hint.setBackground( getContext().getResources().getDrawable(R.drawable.botton_yuan_ef));
        }
        else {
            hint.setText(item.getType().getName());
            hint.setBackground( getContext().getResources().getDrawable(R.drawable.botton_yuan_f9));
        }
        date.setText(item.getTitle());
        time.setText(TimeUtil.formatDataString(TimeUtil.dateFormatYMD,Long.valueOf(item.getTime()).longValue()));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click only shows a toast with the position.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
