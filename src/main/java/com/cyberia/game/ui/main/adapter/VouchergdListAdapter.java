/*
 * Binds a game's voucher offers to list rows and lets the user claim one. getView styles each row
 * by whether the voucher's type is "1" and by its is_received flag, then fills the amount,
 * validity and usage text the same way for all types. A claim goes through a login check and an
 * asynchronous receiveVoucher request. The request's callback marks the voucher as received in the
 * shared Constants.DJJ_id list and in this row's bean, redraws the list, logs an analytics event
 * and posts two refresh strings on the default EventBus.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VouchergdListAdapter extends BaseAdapter {

    /**
     * Rows in display order; each change below is followed by notifyDataSetChanged. Beans are held
     * by reference, so the claim callback's change to a bean shows here too.
     */
    private List<GameDetailInfo.VoucherslistBean> modelList = new ArrayList<>();

    public VouchergdListAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces all rows; clearData empties the superclass's data as well as this list.
     */
    public void addAllData(List<GameDetailInfo.VoucherslistBean> list) {
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<GameDetailInfo.VoucherslistBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // Removes at the same index in the superclass and here; an out-of-range position makes
        // List.remove throw.
        super.removeItem(position);
        modelList.remove(position);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row is reused when given, and the Holder tag set on its first inflation is
        // read back.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_vouchergd_list, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final GameDetailInfo.VoucherslistBean vouchersList = modelList.get(position);
        // Type "1" gets the plain background and white amount text, and never shows the VIP label.
        // Every other type value, null included, gets the VIP background and shows the label when
        // its description is non-empty. Both branches set all of these views, so recycled rows do
        // not keep old colors.
        if ("1".equals(vouchersList.getType())) {

            holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_wlq_bg));
            holder.tv_rmb.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_jine.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_manjj.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_ea));
            // An is_received of "0" means not yet claimed and shows the claim label in the accent
            // color; any other value shows the claimed label in grey.
            if (vouchersList.getIs_received().equals("0")) {
                holder.tv_qushiyong.setText("立即领取");
                holder.tv_qushiyong.setTextColor(mContext.getResources().getColor(R.color.color_ea));
            } else {
                holder.tv_qushiyong.setText("已领取");
                holder.tv_qushiyong.setTextColor(mContext.getResources().getColor(R.color.color_99));
            }
            holder.tv_vipLevel.setVisibility(View.GONE);
            holder.tv_vipLevel.setText("");
        } else {
            holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_wlq_vip_bg));
            holder.tv_rmb.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            holder.tv_jine.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            holder.tv_manjj.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_85fa0c));
            if (vouchersList.getIs_received().equals("0")) {
                holder.tv_qushiyong.setText("立即领取");
                holder.tv_qushiyong.setTextColor(mContext.getResources().getColor(R.color.color_85fa0c));
            } else {
                holder.tv_qushiyong.setText("已领取");
                holder.tv_qushiyong.setTextColor(mContext.getResources().getColor(R.color.color_99));
            }
            if (StringUtil.isEmpty(vouchersList.getVip_level_desc())) {
                holder.tv_vipLevel.setVisibility(View.GONE);
                holder.tv_vipLevel.setText("");
            } else {
                holder.tv_vipLevel.setVisibility(View.VISIBLE);
                holder.tv_vipLevel.setText(vouchersList.getVip_level_desc());
            }
        }


        // Rounded to a whole number, e.g. "9.6" shows 10; non-numeric text makes parseFloat throw.
        holder.tv_jine.setText(Math.round(Float.parseFloat(vouchersList.getAmount())) + "");
        holder.tv_game_name.setText(vouchersList.getName());
        String start_time = vouchersList.getStart_time();
        String end_time = vouchersList.getEnd_time();

        // The same four mutually exclusive cases as in the voucher list: "0" marks an unset bound,
        // and other values are seconds scaled by 1000 to milliseconds.
        if (!"0".equals(start_time) && "0".equals(end_time)) {
            holder.tv_time.setText(mContext.getString(R.string.yysyqssj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_time) * 1000));
        }
        if ("0".equals(start_time) && !"0".equals(end_time)) {
            holder.tv_time.setText(mContext.getString(R.string.yysyjzsj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_time) * 1000));
        }
        if (!"0".equals(start_time) && !"0".equals(end_time)) {
            holder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_time) * 1000)
                    + mContext.getString(R.string.yyzhi) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_time) * 1000));
        }
        if ("0".equals(start_time) && "0".equals(end_time)) {
            holder.tv_time.setText(mContext.getString(R.string.yybxzsysj));
        }

        if ("direct".equals(vouchersList.getUse_type())) {
            holder.tv_manjj.setText("仅限" + Math.round(Float.parseFloat(vouchersList.getAmount())) + "元档可用");
        } else {
            // The threshold is rounded like the amount, e.g. "49.5" displays as 50. Zero is
            // recognised only as "0", "0.0" or "0.00".
            if (vouchersList.getMeet_amount().equals("0") || vouchersList.getMeet_amount().equals("0.0") || vouchersList.getMeet_amount().equals("0.00")) {
                holder.tv_manjj.setText("任意金额");
            } else {
                holder.tv_manjj.setText("满" + Math.round(Float.parseFloat(vouchersList.getMeet_amount())) + "元可用");
            }
        }
        if (!TextUtils.isEmpty(vouchersList.getGame_id())) {
            holder.tv_gametype.setText(mContext.getString(R.string.yyjinxian) + vouchersList.getGame_name() + mContext.getString(R.string.yyczsy));
        } else {
            holder.tv_gametype.setText(vouchersList.getGame_name());
        }

        // Listeners are reset on every bind, so a recycled view acts on the voucher bound to its
        // current position.
        holder.tv_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                DialogUtil.showGdDjjAppView(mContext, vouchersList);
            }
        });

        //领取
        holder.ll_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen instead. For a voucher already
                // marked received, the click does nothing.
                if (DataUtil.isLogin(mContext)) {
                    if (vouchersList.getIs_received().equals("0")) {
                        // The request is sent with the voucher id and game id. Nothing in the
                        // adapter changes until the callback runs.
                        DataRequestUtil.getInstance(mContext).receiveVoucher(mContext, vouchersList.getId(), vouchersList.getGame_id(), new ReceiveVoucherCallBack() {
                            @Override
                            public void getCallBack() {
                                // Each entry of the shared static Constants.DJJ_id list with the
                                // same id is marked "1", so other code reading that list sees the
                                // claim. The voucher id must be non-null, or equals throws.
                                for (int i = 0; i < Constants.DJJ_id.size(); i++) {
                                    if (vouchersList.getId().equals(Constants.DJJ_id.get(i).getId())) {
                                        Constants.DJJ_id.get(i).setIs_received("1");
                                    }
                                }


                                Map<String, Object> map = new HashMap<>();
                                map.put("age1", String.valueOf(Constants.age));
                                map.put("sex", Constants.sex);
                                map.put("level", Constants.level);
                                map.put("username", Constants.username);
                                map.put("gameName", vouchersList.getGame_name());

                                // The analytics event records the same user fields kept in
                                // Constants, plus the game name.
                                MobclickAgent.onEventObject(mContext, "ClickToViewGameCoupon", map);
                                ToastUitl.showShort("领取成功");
                                // Flips this row to claimed without a reload. It uses the voucher
                                // captured when the row was bound.
                                vouchersList.setIs_received("1");
                                notifyDataSetChanged();
                                // Two plain strings go to the default EventBus. The second has the
                                // voucher id appended, so a subscriber can match a single voucher.
                                EventBus.getDefault().post("刷新代金券列表");
                                EventBus.getDefault().post("刷新福利中心代金券" + vouchersList.getId());
                            }
                        });
                    }
                } else {
                    LoginActivity.startAction(mContext);
                }


            }
        });


        return convertView;
    }

    /**
     * Caches child views so findViewById runs once per inflated row.
     */
    class Holder {
        private TextView tv_jine;
        private TextView tv_game_name;
        private TextView tv_manjj;
        private TextView tv_time;
        private TextView tv_text;
        private TextView tv_gametype;
        private TextView tv_qushiyong;
        private LinearLayout ll_lingqu;
        private TextView tv_rmb;
        private LinearLayout content_parent;
        private TextView tv_vipLevel;


        void bindViews(View view) {
            tv_jine = (TextView) view.findViewById(R.id.tv_jine);
            tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);
            tv_manjj = (TextView) view.findViewById(R.id.tv_manjj);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
            tv_gametype = (TextView) view.findViewById(R.id.tv_gametype);
            tv_qushiyong = view.findViewById(R.id.tv_qushiyong);
            content_parent = view.findViewById(R.id.content_parent);
            ll_lingqu = view.findViewById(R.id.ll_lingqu);
            tv_rmb = view.findViewById(R.id.tv_rmb);
            tv_vipLevel = view.findViewById(R.id.tv_vipLevel);
        }
    }
}
