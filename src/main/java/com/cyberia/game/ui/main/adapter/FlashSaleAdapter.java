/*
 * ListView adapter for flash-sale offers, built on the common BaseAdapter, which supplies mContext
 * and layoutInflater. addAllData replaces the offers and stores a time string that is later handed
 * to the exchange dialog. getView styles each row as a gift pack or a coupon, sets the exchange
 * button from the offer's status, and fills in the value, stock and price text. It attaches a
 * click handler only while the button is enabled. When the dialog calls back, a String event is
 * posted on the default EventBus.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.TimeLimitInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleAdapter extends BaseAdapter {
    /**
     * Set by addAllData and passed unchanged to DialogUtil.showEnsureDialogsViews on every
     * exchange.
     */
    private String time;

    private List<TimeLimitInfo.ListBean.ItemsBean> modelList = new ArrayList<>();

    public FlashSaleAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list, since clearData runs first; an empty input leaves the list empty.
     */
    public void addAllData(List<TimeLimitInfo.ListBean.ItemsBean> model,String time) {
        this.time = time;
        clearData();
        modelList.addAll(model);
        notifyDataSetChanged();
    }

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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's views and is stored as the row's tag, so recycled rows skip findViewById.
     */
    class Holder {
        private TextView tv_jine, tv_number, tv_jiage, tv_duihuan,tv_libao_name,tv_jiazhi;
        private RelativeLayout rl_game;
        private LinearLayout ll_lbjz;
        private RelativeLayout rl_djj;

        void initViews(View convertView) {
            tv_jine = (TextView) convertView.findViewById(R.id.tv_jine);
            tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            tv_duihuan = (TextView) convertView.findViewById(R.id.tv_duihuan);
            rl_game = (RelativeLayout) convertView.findViewById(R.id.rl_game);
            ll_lbjz = (LinearLayout) convertView.findViewById(R.id.ll_lbjz);
            rl_djj = (RelativeLayout) convertView.findViewById(R.id.rl_djj);
            tv_libao_name = (TextView) convertView.findViewById(R.id.tv_libao_name);
            tv_jiazhi = (TextView) convertView.findViewById(R.id.tv_jiazhi);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // attached. Otherwise the holder comes back from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_flash_sale, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final TimeLimitInfo.ListBean.ItemsBean item = modelList.get(position);
        // Type "2" uses the gift-pack style: pack_type "0" picks one background and any other
        // value picks the second, and the pack title is shown. Every other type uses the coupon
        // style.
        if ("2".equals(item.getType())) {
            if ("0".equals(item.getPack_type())) {
                holder.rl_game.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_libao_icon));
            } else {
                holder.rl_game.setBackground(mContext.getResources().getDrawable(R.mipmap.xsqg_czk_icon));
            }
            holder.ll_lbjz.setVisibility(View.VISIBLE);
            holder.rl_djj.setVisibility(View.GONE);
            holder.tv_libao_name.setVisibility(View.VISIBLE);
            holder.tv_libao_name.setText(item.getTitle());
            holder.tv_libao_name.setSelected(true);
        } else {
            // Coupon backgrounds cycle through four images by position. Rows 0 and 4 share
            // djj_red_icon, and row 5 uses djj_huang_icon.
            final int flag = position % 4;
            //其余均为代金券样式
            holder.tv_libao_name.setVisibility(View.GONE);
            holder.rl_djj.setVisibility(View.VISIBLE);
            holder.ll_lbjz.setVisibility(View.GONE);
            switch (flag){
                case 0:
                    holder.rl_game.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_red_icon));
                    break;
                case 1:
                    holder.rl_game.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_huang_icon));
                    break;
                case 2:
                    holder.rl_game.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_bule_icon));
                    break;
                case 3:
                    holder.rl_game.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_zi_icon));
                    break;
                default:
                    holder.rl_game.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_red_icon));
                    break;
            }
        }
        //status_type 1抢完，2未抢完
        if (item.getStatus_type() == 2) {
            if (item.getIs_receive() == 0) {
                //未兑换
                holder.tv_duihuan.setSelected(false);
                holder.tv_duihuan.setClickable(true);
                holder.tv_duihuan.setText("立即兑换");
                holder.tv_duihuan.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                //已兑换
                holder.tv_duihuan.setSelected(true);
                holder.tv_duihuan.setClickable(false);
                holder.tv_duihuan.setText("已兑换");
                holder.tv_duihuan.setTextColor(mContext.getResources().getColor(R.color.color_99));
            }
        } else if (item.getStatus_type() == 1) {
            //已经抢完
            holder.tv_duihuan.setSelected(true);
            holder.tv_duihuan.setText("已抢完");
            holder.tv_duihuan.setClickable(false);
            holder.tv_duihuan.setTextColor(mContext.getResources().getColor(R.color.color_99));
        } else {
            //即将开始
            holder.tv_duihuan.setSelected(true);
            holder.tv_duihuan.setText("即将开始");
            holder.tv_duihuan.setClickable(false);
            holder.tv_duihuan.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        // Keeps the part before the first ".", so "10.00" shows as "10". A money string without
        // a "." is shown whole.
        int dot = item.getMoney().indexOf(".");
        String jin = dot < 0 ? item.getMoney() : item.getMoney().substring(0, dot);
        holder.tv_jine.setText(""+jin);
        //库存
        holder.tv_number.setText("剩余"+item.getSurplus()+"/"+item.getTotal()) ;
        // The price line shows the normal and member coin amounts side by side.
        holder.tv_jiage.setText(item.getAmount()+"金币（会员"+item.getVip_amount()+"金币）");
        holder.tv_jiazhi.setText("价值："+item.getHow_much()+"元");
        // The listener is set only on an enabled button, because setOnClickListener makes a view
        // clickable again. A recycled disabled row may keep an older listener, but a view that is
        // not clickable does not fire it on touch.
        if (holder.tv_duihuan.isClickable()){
            holder.tv_duihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the row's item and the stored time. When it invokes the
                    // callback, the String is posted to any subscriber on the default bus.
                    DialogUtil.showEnsureDialogsViews(mContext , time , item , new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            EventBus.getDefault().post("兑换成功");
                        }
                    });
                }
            });
        }
        return convertView;
    }

    @Override
    public void removeItem(int posid) {
        super.removeItem(posid);
        modelList.remove(posid);
        notifyDataSetChanged();
    }
}
