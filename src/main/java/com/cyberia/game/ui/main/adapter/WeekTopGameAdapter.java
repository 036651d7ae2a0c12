/*
 * Adapter that fills a RecyclerView with a weekly ranking of games, one row per
 * WeekTopBean.ListBean held in an internal list. Callers replace, append, clear or remove entries
 * through the public mutators, and each of them calls notifyDataSetChanged so the whole list
 * rebinds. onCreateViewHolder inflates item_week_top_game, and TypeHolder looks up its child views
 * once. onBindViewHolder then fills a recycled holder from the item at that position: rank icon,
 * name with an optional label image, a side tag, a tag line, an intro or welfare row and a
 * discount badge. Clicking a row records an analytics event and opens GameDetailActivity.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.WeekTopBean;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.CenterImageSpan;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekTopGameAdapter extends RecyclerView.Adapter<WeekTopGameAdapter.TypeHolder> {
    /**
     * Used for inflation, resources, image loading, building the welfare TextViews and the
     * analytics call.
     */
    private Context mContext;
    /**
     * Backing list for the rows. It is changed only through the methods below, and each of them
     * notifies the adapter.
     */
    private List<WeekTopBean.ListBean> modelList;
    /**
     * Ten rank drawable ids, read by adapter position: position 0 uses ic_rank_01 and position 9
     * uses ic_rank_10.
     */
    private List<Integer> mListRankIcon = new ArrayList<>();

    public WeekTopGameAdapter(Context context) {
        mContext = context;

        modelList = new ArrayList<>();

        //排行
        mListRankIcon.add(R.mipmap.ic_rank_01);
        mListRankIcon.add(R.mipmap.ic_rank_02);
        mListRankIcon.add(R.mipmap.ic_rank_03);
        mListRankIcon.add(R.mipmap.ic_rank_04);
        mListRankIcon.add(R.mipmap.ic_rank_05);
        mListRankIcon.add(R.mipmap.ic_rank_06);
        mListRankIcon.add(R.mipmap.ic_rank_07);
        mListRankIcon.add(R.mipmap.ic_rank_08);
        mListRankIcon.add(R.mipmap.ic_rank_09);
        mListRankIcon.add(R.mipmap.ic_rank_10);
    }

    /**
     * Replaces the contents: clears first, then appends. A null list makes ArrayList.addAll throw
     * after the list has already been emptied.
     */
    public void addAllData(List<WeekTopBean.ListBean> items) {
        clearData();
        modelList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end without clearing, then rebinds every row.
     */
    public void addData(List<WeekTopBean.ListBean> items) {
        modelList.addAll(items);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public void removeItem(int position_x) {
        modelList.remove(position_x);
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {

        final WeekTopBean.ListBean item = modelList.get(position);
        int game_species_type = item.getGame_species_type();//1 手游 2 H5 3 BT

        // Only ten rank icons exist, so rows at position 10 or later show no rank icon.
        if (position < mListRankIcon.size()) {
            holder.img_rank.setImageResource(mListRankIcon.get(position));
        } else {
            // Clears any rank icon a reused holder kept from a row in the top ten.
            holder.img_rank.setImageDrawable(null);
        }
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, item.getGame_image().getThumb(), R.mipmap.game_icon);

        // With a non-empty top label, the name text comes from CenterImageSpan.set_img using the
        // name and that label. Otherwise it is the plain name.
        if (!TextUtils.isEmpty(item.getTop_lable())) {
            holder.game_name.setText(CenterImageSpan.set_img(mContext, item.getGame_name(), item.getTop_lable()));
        } else {
            holder.game_name.setText(item.getGame_name());
        }

        //bottom_lable 右侧标签
        if (item.getBottom_lable().getType() != 0) {
            holder.ll_bang.setVisibility(View.VISIBLE);
            if (item.getBottom_lable().getType() == 1) {
                holder.ll_bang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_ff8));
                holder.tv_bang_left.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff8));
                holder.tv_bang_right.setTextColor(mContext.getResources().getColor(R.color.color_ff8));
            } else {
                holder.ll_bang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_9f9));
                holder.tv_bang_left.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_huang9f9));
                holder.tv_bang_right.setTextColor(mContext.getResources().getColor(R.color.color_9f9));
            }

            holder.tv_bang_left.setText(item.getBottom_lable().getLeft_content());
            holder.tv_bang_right.setText(item.getBottom_lable().getRight_content());

        } else {
            holder.ll_bang.setVisibility(View.GONE);
        }

        //独代今日首发
        if (!StringUtil.isEmpty(item.getLabel())) {
            holder.tv_jrsf.setText(item.getLabel());
            holder.tv_jrsf.setVisibility(View.GONE);
        } else {
            holder.tv_jrsf.setVisibility(View.GONE);
        }

        //ssc 直充定制
        if ("direct".equals(item.getUse_type())) {
            holder.tv_ssc.setVisibility(View.GONE);
        } else {
            holder.tv_ssc.setVisibility(View.GONE);
        }

        //rebate 可返利的   deduct 可抵扣的
        if ("deduct".equals(item.getUse_type())) {
            holder.tv_djj.setVisibility(View.GONE);
        } else {
            holder.tv_djj.setVisibility(View.GONE);
        }

        //游戏标签
        holder.tv_gameTag.setText((item.getGame_classify_type().isEmpty() ? "" : item.getGame_classify_type().substring(1, item.getGame_classify_type().length())) + " 丨 " + item.getHowManyPlay() + "人在玩");

        String intro = item.getIntroduction();
        // 是否有介绍
        if (!StringUtil.isEmpty(intro)) {
            //有
            holder.intro_text.setText(intro);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            // Removes the TextViews added by an earlier bind of this holder, so they do not pile
            // up on reuse.
            holder.welfare_parent.removeAllViews();
            holder.intro_text.setVisibility(View.GONE);
            String game_desc = item.getGame_desc();
            //手游福利
            String[] items = game_desc.split("\\+");
            if (items != null && items.length > 1) {
                holder.welfare_parent.removeAllViews();
                for (int i = 0, length = items.length; i < length; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, DisplayUtil.dip2px(6), 0);
                    textView.setLayoutParams(lp);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(items[i]);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Colors cycle by index modulo 3: parts 0, 1 and 2 take the three colors in
                    // order, and part 3 starts over with the first.
                    if (i % 3 == 0) {
                        textView.setTextColor(Color.parseColor("#FF4200"));
                    } else if (i % 3 == 1) {
                        textView.setTextColor(Color.parseColor("#75D100"));
                    } else {
                        textView.setTextColor(Color.parseColor("#2893FF"));
                    }
                    holder.welfare_parent.addView(textView);
                }
            } else {
                // An empty game_desc adds nothing, so the welfare row stays visible but empty.
                if (!StringUtil.isEmpty(game_desc)) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    textView.setLayoutParams(lp);
                    textView.setSingleLine(true);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(game_desc);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    // Drawable alpha runs from 0 to 255, so 40 makes the background mostly
                    // transparent.
                    textView.getBackground().setAlpha(40);
                    holder.welfare_parent.removeAllViews();
                    holder.welfare_parent.addView(textView);
                }
            }
        }

        // Type 1 never shows a discount; types 2 and 3 share the same rule; other values hide the
        // badge.
        switch (game_species_type) {
            //手游
            case 1:
                holder.tv_discount.setText("");
                holder.ll_discount.setVisibility(View.GONE);
                break;
            //H5
            case 2:
                // A discount of exactly 1 hides the badge. Any other value is multiplied by ten
                // before StringUtil formats it; for example, 0.8 becomes 8.
                if (item.getDiscount() != 1) {
                    holder.tv_discount.setText(StringUtil.getSingleDouble2((item.getDiscount() * 10) + ""));
                    holder.ll_discount.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_discount.setText("");
                    holder.ll_discount.setVisibility(View.GONE);
                }
                break;
            //bt
            case 3:
                if (item.getDiscount() != 1) {
                    holder.tv_discount.setText(StringUtil.getSingleDouble2((item.getDiscount() * 10) + ""));
                    holder.ll_discount.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_discount.setText("");
                    holder.ll_discount.setVisibility(View.GONE);
                }
                break;
            default:
                // The text is left unchanged here; only the container is hidden.
                holder.ll_discount.setVisibility(View.GONE);
                break;
        }

        // The bottom spacer is shown only on the last row, for example position 4 when the list
        // holds five items.
        if (position == modelList.size() - 1) {
            holder.v_bottom.setVisibility(View.VISIBLE);
        }else {
            holder.v_bottom.setVisibility(View.GONE);
        }



        // A new listener is attached on every bind, replacing the one from the holder's previous
        // row. It captures the final item for this position.
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //统计
                Map<String, Object> map = new HashMap<>();
                // The event map takes values from the static Constants fields at click time, not
                // when the row was bound.
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", String.valueOf(item.getGame_species_type()));
                map.put("game_classify_names", item.getGame_classify_type());
                map.put("gameName", item.getGame_name());
                MobclickAgent.onEventObject(mContext, "ViewGameDetailsOnStartingTodayPag", map);
                // The analytics event is recorded before the detail screen is started, using the
                // game id and name.
                GameDetailActivity.startAction(mContext, item.getGame_id(),item.getGame_name());
            }
        });

    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_week_top_game, parent, false);
        return new TypeHolder(view);
    }

    /**
     * Caches the child views of one inflated row so that binding avoids repeated findViewById
     * calls.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView img_rank;
        private ImageView game_icon;
        private TextView game_name, tv_gameTag;
        private LinearLayout ll_discount;
        private TextView tv_discount;
        private TextView tv_jrsf, tv_ssc, tv_djj;
        private TextView intro_text;
        private LinearLayout welfare_parent;
        private LinearLayout ll_bang;
        private TextView tv_bang_left, tv_bang_right;
        private View v_bottom;

        public TypeHolder(View view) {
            super(view);
            img_rank = (ImageView) view.findViewById(R.id.img_rank);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
            game_name = (TextView) view.findViewById(R.id.game_name);
            welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
            tv_gameTag = (TextView) view.findViewById(R.id.tv_gameTag);
            ll_discount = view.findViewById(R.id.ll_discount);
            intro_text = (TextView) view.findViewById(R.id.intro_text);
            tv_discount = view.findViewById(R.id.tv_discount);
            tv_jrsf = (TextView) view.findViewById(R.id.tv_jrsf);
            tv_ssc = (TextView) view.findViewById(R.id.tv_ssc);
            tv_djj = (TextView) view.findViewById(R.id.tv_djj);
            ll_bang = (LinearLayout) view.findViewById(R.id.ll_bang);
            tv_bang_left = (TextView) view.findViewById(R.id.tv_bang_left);
            tv_bang_right = (TextView) view.findViewById(R.id.tv_bang_right);
            v_bottom = view.findViewById(R.id.v_bottom);
        }
    }

}
