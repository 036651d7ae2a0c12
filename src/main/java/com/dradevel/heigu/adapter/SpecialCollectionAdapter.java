/*
 * Shows game topic rows, each with a rounded-corner image and a title. There is one row layout,
 * registered under item type 1. Clicking an item shows a tip that contains its position.
 */
package com.dradevel.heigu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.GameTopicListBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;

public class SpecialCollectionAdapter extends BaseMultiItemQuickAdapter<GameTopicListBean.GameTopicListBeans.TopicsBean, BaseViewHolder> implements OnItemClickListener {


    /**
     * Only type 1 has a layout, so every topic item must report item type 1 to be rendered.
     */
    public SpecialCollectionAdapter() {
        super();
        // 单种布局 直接使用此布局id注册即可
        addItemType(1, R.layout.item_special_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTopicListBean.GameTopicListBeans.TopicsBean item) {
        ImageView game_icon = helper.getView(R.id.game_icon);
        // If the image cannot be shown, the topic placeholder drawable is used in its place.
        ImageLoaderUtils.displayCorners(this.getContext(), game_icon, item.getImg(), R.mipmap.zhan_zhaunti);
        helper.setText(R.id.tv_gamename, item.getTitle());


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is the adapter position that the click callback passes in.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
