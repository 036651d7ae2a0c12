/*
 * Binds one game entry from the discovery list into the item_flgames layout each time convert is
 * called for a row. Every view that depends on the data is set on each call, either filled or
 * hidden, so a recycled row keeps nothing from the game it showed before. From one GameListBean it
 * fills, in order, the name, an optional ranking badge, the category-and-players line, a
 * description area, the icon and a discount tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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

public class DiscoveryGameAdapter extends BaseQuickAdapter<GameInfo.GameListBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, and every row inflates item_flgames.
     */
    public DiscoveryGameAdapter(List<GameInfo.GameListBean> gameNew) {
        super(R.layout.item_flgames,gameNew);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull GameInfo.GameListBean item) {
        TextView game_name = helper.getView(R.id.game_name);
        TextView game_intro = helper.getView(R.id.game_intro);
        ImageView game_icon = helper.getView(R.id.game_icon);
        LinearLayout ll_welfare = helper.getView(R.id.ll_welfare);
        TextView discount_tag = helper.getView(R.id.dis_tag);
        TextView intro_text = helper.getView(R.id.intro_text);
        LinearLayout ll_zhekou = helper.getView(R.id.ll_zhekou);
        LinearLayout ll_bang = helper.getView(R.id.ll_bang);
        TextView tv_bang_left = helper.getView(R.id.tv_bang_left);
        TextView tv_bang_right = helper.getView(R.id.tv_bang_right);

        // With a top label, the name is replaced by whatever CenterImageSpan.set_img builds from
        // the name and the label. Without one, the plain name is shown.
        if (!TextUtils.isEmpty(item.getTop_lable())) {
            game_name.setText(CenterImageSpan.set_img(getContext(),item.getGame_name(),item.getTop_lable()));
        } else {
            game_name.setText(item.getGame_name());
        }
        // Bottom label type 0 hides the badge. Type 1 uses the ff8-named drawables and colour, and
        // any other non-zero type uses the 9f9-named ones. The left and right text are set the
        // same way in both cases.
        if (item.getBottom_lable().getType() != 0) {
            ll_bang.setVisibility(View.VISIBLE);
            if (item.getBottom_lable().getType() == 1) {
                ll_bang.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_ff8));
                tv_bang_left.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_ff8));
                tv_bang_right.setTextColor(getContext().getResources().getColor(R.color.color_ff8));
            } else {
                ll_bang.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_9f9));
                tv_bang_left.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_huang9f9));
                tv_bang_right.setTextColor(getContext().getResources().getColor(R.color.color_9f9));
            }
            tv_bang_left.setText(item.getBottom_lable().getLeft_content());
            tv_bang_right.setText(item.getBottom_lable().getRight_content());
        } else {
            ll_bang.setVisibility(View.GONE);
        }
        // Shows the trimmed category, a separator and the player count, so " RPG " and 120 give
        // "RPG 丨 120人在玩".
        game_intro.setText(item.getGame_classify_type().trim() + " 丨 " + item.getHowManyPlay() + "人在玩");
        String introduction = item.getIntroduction();
        // An empty introduction switches the row to the welfare strip built from game_desc.
        // Otherwise the trimmed introduction text takes the strip's place.
        if (StringUtil.isEmpty(introduction)) {
            ll_welfare.setVisibility(View.VISIBLE);
            intro_text.setVisibility(View.GONE);
            String mstr = item.getGame_desc();
            // +是表示用多色字体时需要用到的标记
            String[] arr = mstr.split("\\+");
            // Only a desc with an inner "+" takes the multi-colour path: "a+b+c+d" gives four
            // single-line labels, coloured first, second, third, then first again by index mod 3.
            // String.split drops trailing empty pieces, so "a+" yields one element and falls to
            // the single-label path with the "+" still in it.
            if (arr != null && arr.length > 1) {
                // Children are rebuilt on every bind because the strip may be a recycled one that
                // still holds labels from another game.
                ll_welfare.removeAllViews();
                for (int i = 0, size = arr.length; i < size; i++) {
                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(6), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(arr[i]);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    if (i % 3 == 0) {
                        textView.setTextColor(Color.parseColor("#FF4200"));
                    } else if (i % 3 == 1) {
                        textView.setTextColor(Color.parseColor("#75D100"));
                    } else {
                        textView.setTextColor(Color.parseColor("#2893FF"));
                    }
                    ll_welfare.addView(textView);
                }
            } else {
                // Without a "+", a non-empty desc becomes one padded pill label on the
                // text_yuan_lv background, with that background's alpha set to 40 of 255. An empty
                // desc leaves the strip visible but empty.
                ll_welfare.removeAllViews();
                if (!StringUtil.isEmpty(mstr)) {
                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5),DisplayUtil.dip2px(3),DisplayUtil.dip2px(5),DisplayUtil.dip2px(3));
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(mstr);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.getBackground().setAlpha(40);
                    ll_welfare.removeAllViews();
                    ll_welfare.addView(textView);
                }
            }

        } else {
            intro_text.setText(introduction.trim());
            intro_text.setVisibility(View.VISIBLE);
            ll_welfare.setVisibility(View.GONE);
        }

        // The icon is loaded from the image thumb, with the game_icon mipmap as the placeholder.
        ImageLoaderUtils.displayCorners(getContext(), game_icon, item.getGame_image().getThumb(), R.mipmap.game_icon);
        //控制折扣
        switch (item.getGame_species_type()) {
            case 1:
                ll_zhekou.setVisibility(View.GONE);
                break;
            case 2:
                if (item.getDiscount() != 1) {
                    discount_tag.setText(StringUtil.getSingleDouble2((item.getDiscount() * 10) + ""));
                    ll_zhekou.setVisibility(View.VISIBLE);
                } else {
                    ll_zhekou.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (item.getDiscount() != 1) {
                    discount_tag.setText(StringUtil.getSingleDouble2((item.getDiscount() * 10) + ""));
                    ll_zhekou.setVisibility(View.VISIBLE);
                } else {
                    ll_zhekou.setVisibility(View.GONE);
                }
                break;
            default:
                ll_zhekou.setVisibility(View.GONE);
                break;
        }
    }



}
