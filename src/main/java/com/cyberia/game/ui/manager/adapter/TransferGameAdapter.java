/*
 * Binds transfer-game items into item_transfer_game rows through BaseMultiItemQuickAdapter, which
 * calls convert for each row it shows. Each row gets the name with an optional top label, a
 * coloured label strip, a classify and player-count line, and the icon. It also gets either
 * welfare tags split from game_desc or the introduction text.
 */
package com.cyberia.game.ui.manager.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.TransgerGameInfo;
import com.cyberia.game.util.CenterImageSpan;

public class TransferGameAdapter extends BaseMultiItemQuickAdapter<TransgerGameInfo.ListBean, BaseViewHolder> implements OnItemClickListener {

    public TransferGameAdapter() {
        super();
        // Only view type 0 is registered, so each item must report type 0 through getItemType for
        // its layout to be found.
        addItemType(0, R.layout.item_transfer_game);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransgerGameInfo.ListBean item) {
        if (!TextUtils.isEmpty(item.getTop_lable())) {
            holder.setText(R.id.tv_name, CenterImageSpan.set_img(getContext(), item.getGame_name(), item.getTop_lable()));
        } else {
            holder.setText(R.id.tv_name, item.getGame_name());

        }
        LinearLayout ll_bang = holder.getView(R.id.ll_bang);
        TextView tv_bang_left = holder.getView(R.id.tv_bang_left);

        // Label type 0 hides the strip, and setGone with false shows it. Type 1 uses the ff8
        // drawables and colour, and other values use the 9f9 set.
        if (item.getBottom_lable().getType() != 0) {
            holder.setGone(R.id.ll_bang, false);
            if (item.getBottom_lable().getType() == 1) {
                ll_bang.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_ff8));
                tv_bang_left.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_ff8));
                holder.setTextColor(R.id.tv_bang_right, getContext().getResources().getColor(R.color.color_ff8));
            } else {
                ll_bang.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_9f9));
                tv_bang_left.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_huang9f9));
                holder.setTextColor(R.id.tv_bang_right, getContext().getResources().getColor(R.color.color_9f9));
            }
            holder.setText(R.id.tv_bang_left, item.getBottom_lable().getLeft_content());
            holder.setText(R.id.tv_bang_right, item.getBottom_lable().getRight_content());
        } else {
            holder.setGone(R.id.ll_bang, true);
        }

        // The classify type is only trimmed, not cut. " RPG" with 1200 players gives "RPG 丨 1200"
        // followed by the gyrzw string.
        holder.setText(R.id.tv_gameType, item.getGame_classify_type().trim() + " 丨 " + item.getHowManyPlay() + getContext().getString(R.string.gyrzw));
        ImageView ivLogo = (ImageView) holder.getView(R.id.img_logo);
        ImageLoaderUtils.displayCorners(getContext(), ivLogo, item.getGame_image().getThumb(), R.mipmap.game_icon);

        // Defaults for each bind: the tag row is shown and tv_content is hidden, so a recycled row
        // that last showed the introduction is reset.
        LinearLayout ll_welfare = holder.getView(R.id.ll_welfare);
        ll_welfare.setVisibility(View.VISIBLE);
        holder.setGone(R.id.tv_content, true);
        String game_desc = item.getGame_desc();
        // A description with plus signs becomes one tag per piece, coloured by index mod 3; "A+B"
        // gives #FF4200 and then #75D100.
        String[] s = game_desc.split("\\+");
        if (s != null && s.length > 1) {
            (ll_welfare).removeAllViews();
            for (int i = 0, lengths = s.length; i < lengths; i++) {
                TextView mTextView = new TextView(getContext());
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(0, 0, DisplayUtil.dip2px(6), 0);
                mTextView.setLayoutParams(mLayoutParams);
                mTextView.setSingleLine(true);
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                mTextView.setText(s[i]);
                if (i % 3 == 0) {
                    mTextView.setTextColor(Color.parseColor("#FF4200"));
                } else if (i % 3 == 1) {
                    mTextView.setTextColor(Color.parseColor("#75D100"));
                } else {
                    mTextView.setTextColor(Color.parseColor("#2893FF"));
                }

                (ll_welfare).addView(mTextView);
            }
        } else {
            (ll_welfare).removeAllViews();
            // A description without plus signs becomes a single padded tag. If it is empty, the
            // introduction is shown instead, and when both are empty the tag row stays visible but
            // empty.
            if (!StringUtil.isEmpty(game_desc)) {
                TextView mTextView = new TextView(getContext());
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mTextView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                mTextView.setLayoutParams(mLayoutParams);
                mTextView.setSingleLine(true);
                mTextView.setBackgroundResource(R.drawable.text_yuan_lv);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                mTextView.setText(game_desc);
                mTextView.setBackgroundResource(R.drawable.text_yuan_lv);
                (ll_welfare).removeAllViews();
                (ll_welfare).addView(mTextView);
            } else if (!StringUtil.isEmpty(item.getIntroduction())){
                holder.setText(R.id.tv_content, item.getIntroduction());
                holder.findView(R.id.tv_content).setVisibility(View.VISIBLE);
                ll_welfare.setVisibility(View.GONE);
            }
        }

    }


}
