/*
 * A multi-type adapter over DataBean items that uses a single layout type, 1. convert binds no
 * data, so each row shows the layout as inflated.
 */
package com.dradevel.heigu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.DataBean;
import com.dradevel.heigu.util.Tips;

import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<DataBean, BaseViewHolder> implements OnItemClickListener {
    public CommentAdapter(List<DataBean> data) {
        super(data);
        addItemType(1, R.layout.item_commrnt);
        // Taps on ll_game and rl_down are reported as child clicks, separate from item clicks.
        addChildClickViewIds(R.id.ll_game,R.id.rl_down);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tips.show("item: 点击了第 "+ position +" 一次");
    }
}
