/*
 * Binds upcoming game-server entries of item type 1 in a multi-type quick adapter and registers
 * the reminder button for child clicks. For each entry, convert sets the icon, the name, and a
 * line built from the formatted open time and the server name. It then shows either the
 * description or colored label chips, and sets the reminder button's text and selected state from
 * two flags on the item. Handling taps on the reminder button is left to the adapter's child-click
 * listener; this class only reflects the item's flags when it binds.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.KfBean;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;

public class WillAdapter extends BaseMultiItemQuickAdapter<KfBean.GameServerListBean.GameServersBean, BaseViewHolder>
        implements OnItemClickListener {

    public WillAdapter() {
        super();
        // Item type 1 is the only type this adapter registers.
        addItemType(1, R.layout.item_will_kf);
        // Taps on the reminder button go to the child-click listener, not to onItemClick.
        addChildClickViewIds(R.id.rl_tixing);
    }

    @Override
    protected void convert(BaseViewHolder holder, KfBean.GameServerListBean.GameServersBean item) {
        // Loads the game's small icon with rounded corners, using a mipmap as the placeholder.
        ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), item.getGame().getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.setText(R.id.tv_game_name, item.getGame().getName());
        TextView tv_game_nr = holder.getView(R.id.tv_game_nr);
        LinearLayout welfare_parent = holder.getView(R.id.welfare_parent);
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);
        TextView tv_tixing = holder.getView(R.id.tv_tixing);
        StringBuffer sb = new StringBuffer();
        // The server time is in seconds and is multiplied by 1000L to get milliseconds; the long
        // literal keeps the product from overflowing int.
        sb.append(TimeUtil.formatData(TimeUtil.dateFormatM_Ds, item.getTime() * 1000L));
        // Builds "<time> · <server name>".
        sb.append(" · ");
        sb.append(item.getName());
        holder.setText(R.id.tv_game_js, sb.toString());
        // A non-empty description wins; label chips are shown only when it is null or empty.
        if (!TextUtils.isEmpty(item.getGame().getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(item.getGame().getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Holders are recycled, so chips left from a previous entry are removed before new
            // ones are added.
            welfare_parent.removeAllViews();
            for (int j = 0; j < item.getGame().getLabels().size(); j++) {
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                lp.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                tv.setLayoutParams(lp);
                tv.setSingleLine(true);
                // The size is applied in px after dp conversion, so it does not follow the user's
                // font-size setting.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                tv.setText(item.getGame().getLabels().get(j));
                // The first three labels each get their own background and the rest share the
                // fourth. Every chip gets the same text color.
                if (j == 0) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg1);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else if (j == 1) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg2);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else if (j == 2) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg3);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundResource(R.drawable.game_dec_bg4);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(tv);
            }
        }
        // isNoticeed is checked first, so when both flags are true the button shows the
        // already-reminded text. Only when neither flag is set is the button unselected with the
        // plain remind text. When just isNotice is set, it is selected with the
        // waiting-for-opening text.
        if (item.isNoticeed()) {
            tv_tixing.setText("已提醒");
            rl_tixing.setSelected(true);
        } else {
            if (item.isNotice()) {
                tv_tixing.setText("等待开服");
                rl_tixing.setSelected(true);
            } else {
                tv_tixing.setText("提醒");
                rl_tixing.setSelected(false);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is zero-based.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
