/*
 * Binds ranked game rows for a BaseQuickAdapter list built on the item_games layout. For each
 * game, convert writes an intro line, the name with an optional top label, a coloured bottom badge
 * and either a free-text introduction or a row of tag labels split from the description. It then
 * sets the thumbnail, a rank marker derived from the adapter position and a discount tag. Because
 * rows are recycled, each of these branches sets or hides its views so values from an earlier game
 * do not carry over. updateCheckedPos stores a position and rebinds the whole list.
 */
package com.cyberia.game.ui.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.util.CenterImageSpan;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeRankingListChildAdapter extends BaseQuickAdapter<GameInfo.GameListBean, BaseViewHolder> {

    private int currentPos = 0;

    /**
     * Starts negative as a not-yet-read marker. convert fills it once from a rank text view before
     * any size change, so later rows can restore that original pixel size.
     */
    private float rankTextSizePx = -1;

    public HomeRankingListChildAdapter(List<GameInfo.GameListBean> models) {
        super(R.layout.item_games, models);
    }

    /**
     * 更新选中项
     *
     * @param pos 选中项的位置
     */
    public void updateCheckedPos(int pos) {
        currentPos = pos;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull GameInfo.GameListBean item) {
        //游戏简介
        String str = item.getGame_classify_type()
                + " 丨 " + item.getHowManyPlay() + "人在玩";
        // The intro line joins the classify type and the play count, e.g. a type of RPG with 120
        // players becomes RPG 丨 120人在玩.
        helper.setText(R.id.game_intro, str);

        //设置名称描述

        if (!TextUtils.isEmpty(item.getTop_lable())) {
            // With a non-empty top label, the name text comes from CenterImageSpan.set_img, built
            // from the name and the label; otherwise the plain name is set.
            helper.setText(R.id.game_name, CenterImageSpan.set_img(getContext(), item.getGame_name(), item.getTop_lable()));
        } else {
            helper.setText(R.id.game_name, item.getGame_name());
        }

        LinearLayout ll_bang = helper.getView(R.id.ll_bang);
        TextView tv_bang_left = helper.getView(R.id.tv_bang_left);

        // Bottom label type 0 hides the badge row. Type 1 uses the ff8 drawables and colour, and
        // any other non-zero type the 9f9 set, before both texts are filled.
        if (item.getBottom_lable().getType() != 0) {
            helper.setGone(R.id.ll_bang, false);
            if (item.getBottom_lable().getType() == 1) {

                ll_bang.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_ff8));
                tv_bang_left.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_ff8));
                helper.setTextColor(R.id.tv_bang_right, getContext().getResources().getColor(R.color.color_ff8));
            } else {
                ll_bang.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_9f9));
                tv_bang_left.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_huang9f9));
                helper.setTextColor(R.id.tv_bang_right, getContext().getResources().getColor(R.color.color_9f9));

            }
            helper.setText(R.id.tv_bang_left, item.getBottom_lable().getLeft_content());
            helper.setText(R.id.tv_bang_right, item.getBottom_lable().getRight_content());
        } else {
            helper.setGone(R.id.ll_bang, true);
        }

        //设置简介
        LinearLayout ll_welfare = helper.getView(R.id.ll_welfare);
        String introduction = item.getIntroduction();
        // A non-empty introduction takes the place of the tag row; otherwise the tags are rebuilt
        // from the description below.
        if (!StringUtil.isEmpty(introduction)) {
            helper.setText(R.id.intro_text, introduction);
            helper.setVisible(R.id.intro_text, true);
            helper.setVisible(R.id.ll_welfare, false);
        } else {
            helper.setVisible(R.id.intro_text, false);
            helper.setVisible(R.id.ll_welfare, true);

            String str_biaoqian = item.getGame_desc();
            String[] split = str_biaoqian.split("\\+");
            if (split != null && split.length > 1) {
                // Old tag views are removed first because a recycled row still holds the labels of
                // the game it showed before.
                ll_welfare.removeAllViews();
                for (int i = 0, length = split.length; i < length; i++) {
                    TextView tv = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(6), 0);
                    tv.setLayoutParams(layoutParams);
                    tv.setSingleLine(true);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    tv.setText(split[i]);
                    // Colours cycle with the tag index modulo 3: for A+B+C+D, A and D get the
                    // first colour, B the second and C the third.
                    int mariginLeft = i % 3;
                    if (mariginLeft == 0) {
                        tv.setTextColor(Color.parseColor("#FF4200"));
                    } else if (mariginLeft == 1) {
                        tv.setTextColor(Color.parseColor("#75D100"));
                    } else {
                        tv.setTextColor(Color.parseColor("#2893FF"));
                    }
                    ll_welfare.addView(tv);
                }
            } else if (!StringUtil.isEmpty(str_biaoqian)) {
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5),
                        DisplayUtil.dip2px(3));
                tv.setLayoutParams(layoutParams);
                tv.setSingleLine(true);
                tv.setBackgroundResource(R.drawable.text_yuan_lv);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                tv.setText(str_biaoqian);
                tv.setBackgroundResource(R.drawable.text_yuan_lv);
                // Alpha 40 out of 255 leaves the badge background mostly transparent behind the
                // text.
                tv.getBackground().setAlpha(40);
                ll_welfare.removeAllViews();
                ll_welfare.addView(tv);
            } else {
                // With an empty description the tag row stays visible but holds no labels.
                ll_welfare.removeAllViews();
            }
        }


        //设置游戏logo
        ImageLoaderUtils.displayCorners(getContext(), helper.getView(R.id.game_icon), item.getGame_image().getThumb(), R.mipmap.game_icon);


        TextView tv_ranking = helper.getView(R.id.rank_tag_text);

        // Rank comes from the adapter position, not from the item. The first three rows show icon
        // backgrounds with no text, and later rows show a number on white.
        if (helper.getAdapterPosition() == 0) {
            tv_ranking.setBackground(getContext().getResources().getDrawable(R.mipmap.weektop_one_icon));
            tv_ranking.setText("");
        } else if (helper.getAdapterPosition() == 1) {
            tv_ranking.setBackground(getContext().getResources().getDrawable(R.mipmap.weektop_two_icon));
            tv_ranking.setText("");
        } else if (helper.getAdapterPosition() == 2) {
            tv_ranking.setBackground(getContext().getResources().getDrawable(R.mipmap.weektop_three_icon));
            tv_ranking.setText("");
        } else {
            tv_ranking.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            // Read before any setTextSize call in this adapter, so the layout's own size is what
            // gets cached.
            if (rankTextSizePx < 0) {
                rankTextSizePx = tv_ranking.getTextSize();
            }
            String pos = String.valueOf(helper.getAdapterPosition() + 1);
            // Numbers above 99 switch to 10sp so three digits fit. Adapter position 99 shows 100
            // at 10sp, while position 98 shows 99 at the cached size, undoing any shrink left on a
            // recycled view.
            if (!TextUtils.isEmpty(pos) && Integer.parseInt(pos) > 99) {
                tv_ranking.setTextSize(10);
            } else {
                tv_ranking.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankTextSizePx);
            }

            tv_ranking.setText(pos);
        }

        // Types 0 and 1 hide ll_zhekou. Types 2 and 3 show it only when
        // the discount differs from 1.
        int type = item.getGame_species_type();
        switch (type) {
            case 0:
                helper.setGone(R.id.ll_zhekou, true);
                break;
            case 1:
                helper.setGone(R.id.ll_zhekou, true);
                break;
            case 2:
                // A discount of exactly 1 hides the tag; otherwise it is scaled by ten before
                // formatting, so 0.5 becomes the string 5.0 handed to StringUtil.getSingleDouble2.
                if (item.getDiscount() != 1) {
                    helper.setText(R.id.dis_tag, StringUtil.getSingleDouble2(item.getDiscount() * 10 + ""));
                    helper.setGone(R.id.ll_zhekou, false);
                } else {
                    helper.setGone(R.id.ll_zhekou, true);
                }
                break;
            case 3:
                if (item.getDiscount() != 1) {
                    helper.setText(R.id.dis_tag, StringUtil.getSingleDouble2(item.getDiscount() * 10 + ""));
                    helper.setGone(R.id.ll_zhekou, false);
                } else {
                    helper.setGone(R.id.ll_zhekou, true);
                }
                break;
        }
    }
}
