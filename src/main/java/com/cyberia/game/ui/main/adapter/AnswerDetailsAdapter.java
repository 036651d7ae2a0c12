/*
 * Binds a list of answer entries to list rows. Each row is inflated once, and its holder is kept
 * in the view's tag so recycled rows skip the view lookups. addAllData replaces the data and
 * addData appends to it. addData also stores the context that getView uses for text colors, and
 * every change calls notifyDataSetChanged. getView styles a row by whether the entry is official,
 * then fills in the name, relative time, avatar and text, and shows a reward badge whose tier
 * follows the whole-number reward amount.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailsAdapter extends BaseAdapter {
    /**
     * Backing list for the count, item and row lookups; getItem and getView index into it
     * directly, so a position must be below its size.
     */
    private List<GameAnswerInfo.listinfo> modelList;
    /**
     * Context used only for the color lookups in getView; only addData assigns it, so addData has
     * to run before any row is drawn.
     */
    private Context contexts;
    public AnswerDetailsAdapter(Context context) {
        super(context);
         this. modelList = new ArrayList<GameAnswerInfo.listinfo>();

    }
    /**
     * Replaces the contents: clears the base adapter's data and this list, then copies in the new
     * entries; an empty list leaves the adapter empty.
     */
    public void addAllData(List<GameAnswerInfo.listinfo> data) {
        clearData();
        modelList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Appends to the current entries without clearing them, and records the context that is later
     * used for text colors.
     */
    public void addData(Context context, List<GameAnswerInfo.listinfo> data) {
        this.contexts=context;
        modelList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Clears the base adapter first and then this list, so the two stay in step.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    /**
     * Removes the same position from the base adapter and from this list; an out-of-range position
     * makes modelList.remove throw IndexOutOfBoundsException.
     */
    @Override
    public void removeItem(final int itemPosition) {
        super.removeItem(itemPosition);
        modelList.remove(itemPosition);
        notifyDataSetChanged();
    }



    /**
     * The id is the position, so ids shift when earlier rows are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    public void setNewRecommend(boolean recommend) {

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GameAnswerInfo.listinfo topic_list = modelList.get(position);
        Holder holder;
        // Inflates a view only when none is offered for reuse; a reused view brings back its
        // holder, which is why each branch below sets every view state explicitly.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_answerdetails, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Official entries get red name and text, show the marker layout and hide both level
        // icons; the avatar listener is set to null so a recycled row cannot keep the previous
        // user's click.
        if ("1".equals(topic_list.getIs_official())){
            holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.red));
            holder.tv_pinglun.setTextColor(contexts.getResources().getColor(R.color.red));
            holder.rl_biaoshi.setVisibility(View.VISIBLE);
            holder.vip_icon.setVisibility(View.GONE);
            holder.hg_icon.setVisibility(View.GONE);
            holder.comment_item_logo.setOnClickListener(null);
        }else {
            holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.heizi));
            holder.tv_pinglun.setTextColor(contexts.getResources().getColor(R.color.heizi));
            holder.rl_biaoshi.setVisibility(View.GONE);
            holder.vip_icon.setVisibility(View.VISIBLE);
            holder.hg_icon.setVisibility(View.VISIBLE);
            // For non-official entries, tapping the avatar opens that user's page with the row's
            // user id.
            holder.comment_item_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfPageActivity.startAction(mContext,topic_list.getUser_id(),false,"1");
                }
            });
            DataUtil.setVipImageView(topic_list.getUser_level(), holder.vip_icon, holder.hg_icon);
        }
        if (!StringUtil.isEmpty(topic_list.getUser_nickname())) {
            holder.tv_userName.setText(topic_list.getUser_nickname());
        } else {
            holder.tv_userName.setText("");
        }

        if (!StringUtil.isEmpty(topic_list.getUser_level())){
            DataUtil.setVipImageView(topic_list.getUser_level(), holder.vip_icon, holder.hg_icon);
        }
        //时间
        String timestamp = topic_list.getTime();
        // The time is read as seconds and scaled to milliseconds, so "1700" becomes 1700000;
        // Long.decode also accepts a 0x prefix, reads a leading 0 as octal, and throws
        // NumberFormatException on non-numeric text.
        long aLong = Long.decode(timestamp);
        long lt = aLong * 1000;
        holder.tv_time.setText(TimeUtil.getDateCompareNow(lt));

        ImageLoaderUtils.displayRound(mContext, holder.comment_item_logo, topic_list.getUser_icon(),R.mipmap.avatar_default);
        //评论
        String content = topic_list.getContent();
        if (!StringUtil.isEmpty(content)) {
            holder.tv_pinglun.setText(content);
        } else {
            holder.tv_pinglun.setText("");
        }
        //红包  悬赏
        if (StringUtil.isEmpty(topic_list.getReward_intergral_amount()) || "0".equals(topic_list.getReward_intergral_amount())) {
            holder.ll_bonusGoldCoins.setVisibility(View.GONE);
        } else {
            holder.ll_bonusGoldCoins.setVisibility(View.VISIBLE);
            double integralNumber = Double.parseDouble(topic_list.getReward_intergral_amount());
            // Truncates toward zero, so "12.7" becomes 12, shows as "12" and lands in the 10 to 14
            // tier with icon_reward_3.
            int integralNumberInt = (int) integralNumber;
            holder.tv_bonusGoldCoins.setText(integralNumberInt + "");
            // Amounts of 15 and up use icon_reward_4 with their own text color; 10 to 14, 5 to 9
            // and below 5 use icon_reward_3, 2 and 1 and share a second color.
            if (integralNumberInt >= 15) {
                holder.ll_bonusGoldCoins.setBackgroundResource(R.mipmap.icon_reward_4);
                holder.tv_bonusGoldCoins.setTextColor(Color.parseColor("#FA4D47"));
            } else if (integralNumberInt >= 10 && integralNumberInt < 15) {
                holder.ll_bonusGoldCoins.setBackgroundResource(R.mipmap.icon_reward_3);
                holder.tv_bonusGoldCoins.setTextColor(Color.parseColor("#5574FE"));
            } else if (integralNumberInt >= 5 && integralNumberInt < 10) {
                holder.ll_bonusGoldCoins.setBackgroundResource(R.mipmap.icon_reward_2);
                holder.tv_bonusGoldCoins.setTextColor(Color.parseColor("#5574FE"));
            } else {
                holder.ll_bonusGoldCoins.setBackgroundResource(R.mipmap.icon_reward_1);
                holder.tv_bonusGoldCoins.setTextColor(Color.parseColor("#5574FE"));
            }
        }
        return convertView;
    }
    /**
     * Caches the row's views after a single pass of findViewById calls, so that rebinding a
     * recycled row only updates contents.
     */
    class Holder {
        private CircleImageView comment_item_logo;
        private TextView tv_userName, tv_pinglun, tv_time;
        private ImageView vip_icon,hg_icon;
        private RelativeLayout rl_biaoshi;
        //红包   悬赏
        private LinearLayout ll_bonusGoldCoins;
        private TextView tv_bonusGoldCoins;

        void initViews(View view) {
            tv_userName = view.findViewById(R.id.tv_userName);
            tv_pinglun = view.findViewById(R.id.tv_pinglun);
            tv_time = view.findViewById(R.id.tv_time);
            vip_icon = view.findViewById(R.id.vip_icon);
            hg_icon = view.findViewById(R.id.hg_icon);
            comment_item_logo = view.findViewById(R.id.comment_item_logo);
            rl_biaoshi = view.findViewById(R.id.rl_biaoshi);
            ll_bonusGoldCoins = view.findViewById(R.id.ll_bonusGoldCoins);
            tv_bonusGoldCoins = view.findViewById(R.id.tv_bonusGoldCoins);
        }
    }
}
