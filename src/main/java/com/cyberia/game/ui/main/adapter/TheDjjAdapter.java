/*
 * Lists vouchers in a ListView. getView picks a background and text colors from two things:
 * whether the voucher type is "1", and whether it has been received. It then writes the amount and
 * a usage condition line. A tap on the card passes the voucher id to the single listener
 * registered through setOnItemClickLitener. That listener must be set before a card is tapped,
 * because the click handler calls it without a null check.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class TheDjjAdapter extends BaseAdapter {
    /**
     * This is what getCount, getItem and getView read. The base class data is never touched here.
     */
    private List<GameDetailInfo.VoucherslistBean> modelList = new ArrayList<>();
    /**
     * Holds one listener at a time. It stays null until setOnItemClickLitener is called.
     */
    private setOnItemClickListener mOnItemClickListener = null;
    private Context context;

    public TheDjjAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Appends without clearing, the same as addData. To replace the contents, call clearData
     * first.
     */
    public void addAllData(List<GameDetailInfo.VoucherslistBean> aData) {
        modelList.addAll(aData);
        notifyDataSetChanged();
    }

    public void addData(List<GameDetailInfo.VoucherslistBean> aData) {
        modelList.addAll(aData);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return modelList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        // The id is the position.
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        Holder holder;
        // A new row view is inflated only when there is none to reuse. Its Holder is kept in the
        // view tag.
        if (arg1 == null) {
            holder = new Holder();
            arg1 = layoutInflater.inflate(R.layout.item_the_djj, null, false);
            holder.bindViews(arg1);
            arg1.setTag(holder);
        } else {
            holder = (Holder) arg1.getTag();
        }

        final GameDetailInfo.VoucherslistBean itemModel = modelList.get(arg0);
        // Only type "1" takes the first branch. Any other type, including null, gets the vip
        // backgrounds.
        if ("1".equals(itemModel.getType())) {
            // The received flag is compared as a string, "0" meaning not received. A null flag
            // throws a NullPointerException here.
            if (itemModel.getIs_received().equals("0")) {//未领取
                holder.news_look.setBackground(context.getResources().getDrawable(R.mipmap.djj_wlq));
                holder.tv_sflq.setText(mContext.getString(R.string.simon_lq));
                holder.tv_rmb.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_gamename.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_sflq.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.news_look.setBackground(context.getResources().getDrawable(R.mipmap.djj_ylq));
                holder.tv_sflq.setText(mContext.getString(R.string.gyylq));
                holder.tv_rmb.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_gamename.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_sflq.setTextColor(mContext.getResources().getColor(R.color.white));
            }

        } else {//vip
            if (itemModel.getIs_received().equals("0")) {//未领取
                holder.news_look.setBackground(context.getResources().getDrawable(R.mipmap.djj_wlq_vip));
                // Vip cards show no text in tv_sflq. Not-received vip cards use dark text, and
                // every other combination uses white text.
                holder.tv_sflq.setText("");
                holder.tv_rmb.setTextColor(mContext.getResources().getColor(R.color.color_111111));
                holder.tv_gamename.setTextColor(mContext.getResources().getColor(R.color.color_111111));
                holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.color_111111));
                holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.color_111111));
                holder.tv_sflq.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            } else {
                holder.news_look.setBackground(context.getResources().getDrawable(R.mipmap.djj_ylq_vip));
                holder.tv_sflq.setText("");
                holder.tv_rmb.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_gamename.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_sflq.setTextColor(mContext.getResources().getColor(R.color.white));
            }

        }

        String meet_amount = itemModel.getMeet_amount();
        String amount = itemModel.getAmount();
        // This drops a trailing ".00" for display. "10.00" becomes "10", while "10.50" is left as
        // it is.
        meet_amount = meet_amount.replace(".00", "");
        amount = amount.replace(".00", "");


        // "direct" vouchers show the rounded amount: "9.6" parses to 9.6f and rounds to 10. Other
        // vouchers check the minimum spend. Zero written as "0", "0.0" or "0.00" shows the ryje
        // text, and any other value such as "100.00" shows man, 100 and yky. A non-numeric amount
        // throws NumberFormatException.
        if ("direct".equals(itemModel.getUse_type())) {
            holder.tv_gametype.setText(mContext.getString(R.string.jx) + Math.round(Float.parseFloat(itemModel.getAmount())) + mContext.getString(R.string.ydky));
        } else {
            if (itemModel.getMeet_amount().equals("0") || itemModel.getMeet_amount().equals("0.0") || itemModel.getMeet_amount().equals("0.00")) {
                holder.tv_gametype.setText(mContext.getString(R.string.ryje));
            } else {
                holder.tv_gametype.setText(mContext.getString(R.string.man) + Math.round(Float.parseFloat(itemModel.getMeet_amount())) + mContext.getString(R.string.yky));
            }
        }


        // tv_gamename shows the amount with ".00" stripped, not a game name.
        holder.tv_gamename.setText(amount);

        // The listener is set again on each bind, so a reused row reports the id of the voucher it
        // now shows.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mOnItemClickListener.onItemClick(itemModel.getId());
            }
        });
        return arg1;
    }

    /**
     * 设置ListView点击事件
     */
    public void setOnItemClickLitener(setOnItemClickListener li) {
        // Replaces any listener set earlier.
        this.mOnItemClickListener = li;
    }

    /**
     * Receives the id string of the tapped voucher.
     */
    public interface setOnItemClickListener {
        void onItemClick(String id);
    }

    /**
     * Caches the row's child views so that rebinding avoids new lookups.
     */
    class Holder {
        private LinearLayout news_look;
        private TextView tv_sflq, tv_rmb, tv_gamename, tv_price, tv_gametype;

        void bindViews(View arg) {
            tv_gamename = (TextView) arg.findViewById(R.id.tv_gamename);
            tv_gametype = (TextView) arg.findViewById(R.id.tv_gametype);
            tv_sflq = (TextView) arg.findViewById(R.id.tv_sflq);
            news_look = (LinearLayout) arg.findViewById(R.id.news_look);

            tv_rmb = (TextView) arg.findViewById(R.id.tv_rmb);
            tv_price = (TextView) arg.findViewById(R.id.tv_price);

        }
    }
}
