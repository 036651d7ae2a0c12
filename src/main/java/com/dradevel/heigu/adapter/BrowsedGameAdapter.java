/*
 * Binds game rows with a rounded icon, the name, a tag line with package size, and either the
 * description text or a row of coloured label chips. The chips appear when the description is
 * empty. They are built in code on each bind, after the row's old chips are cleared.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.XbtjBean;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;

public class BrowsedGameAdapter extends BaseMultiItemQuickAdapter<XbtjBean.GameListBean.GamesBean, BaseViewHolder> implements OnItemClickListener {

    public BrowsedGameAdapter() {
        addItemType(1, R.layout.item_special_deatil);
    }

    @Override
    protected void convert(BaseViewHolder helper, XbtjBean.GameListBean.GamesBean item) {

        ImageLoaderUtils.displayCorners(getContext(), helper.getView(R.id.iv_game_img), item.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        helper.setText(R.id.tv_game_name, item.getName());

        TextView tv_game_nr = helper.getView(R.id.tv_game_nr);
        LinearLayout welfare_parent = helper.getView(R.id.welfare_parent);
        // Each tag name is followed by a space, then " · " and the size. Tags RPG and Card with
        // size 1.2G give "RPG Card  · 1.2G", and the size is empty when there is no Android
        // version.
        StringBuffer tag = new StringBuffer();
        for (int p = 0; p < item.getTags().size(); p++) {
            tag.append(item.getTags().get(p).getName() + " ");
        }
        helper.setText(R.id.tv_game_js, tag.append(" · ").append(item.getAndroidVersion() != null ? item.getAndroidVersion().getSize() : "").toString());
        // The description and the chips are exclusive. A non-empty description hides
        // welfare_parent, and an empty or null one hides the text.
        if (!TextUtils.isEmpty(item.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(item.getDesc());

        } else {

            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Rows are recycled, so old chips must go before new ones are added. Without this, a
            // reused row would keep the previous game's labels.
            welfare_parent.removeAllViews();
            for (int i = 0; i < item.getLabels().size(); i++) {
                TextView view = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Sets 2dp by 1dp padding and a 3dp right margin, converted to pixels.
                view.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                view.setLayoutParams(layoutParams);
                view.setSingleLine(true);
                // The 8dp size is converted to pixels and set with COMPLEX_UNIT_PX, so it is not
                // scaled again as sp.
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                view.setText(item.getLabels().get(i));
                // The first three labels each get their own background, and the fourth and later
                // share game_dec_bg4. Every chip has white text.
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.game_dec_bg1);
                    view.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 1) {
                    view.setBackgroundResource(R.drawable.game_dec_bg2);
                    view.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 2) {
                    view.setBackgroundResource(R.drawable.game_dec_bg3);
                    view.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    view.setBackgroundResource(R.drawable.game_dec_bg4);
                    view.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(view);
            }
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
