/*
 * Binds a list of voucher records to list rows and styles each row by a list-wide mode number and
 * by the voucher's own type string. Callers fill the list through addAllData or addData. Only
 * addData sets the mode in types, and that mode then applies to every row on the next bind.
 * getView reuses row views through a tag-stored Holder and fills in the amount, name, validity and
 * usage text. It also attaches two click handlers: one opens a dialog for the voucher, and the
 * other either opens the game's detail screen with an analytics event or posts a plain string on
 * the default EventBus.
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
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherAdapter extends BaseAdapter {

    /**
     * Backing store for the rows, read by getCount, getItem and getView; each mutating method
     * below follows its change with notifyDataSetChanged.
     */
    private List<VouchersInfo.VouchersList> modelList = new ArrayList<>();
    /**
     * Style mode read by getView's switch. It starts at 0 and changes only in addData. Values 1, 2
     * and 3 select a style set; with any other value no styling step runs, so a row keeps the
     * colors and background it was inflated with or last bound with.
     */
    private int types;

    public VoucherAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the rows: clearData first empties both this list and the superclass's data, then
     * the new items are appended. The mode in types is left as it was.
     */
    public void addAllData(List<VouchersInfo.VouchersList> list) {
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rows and sets the mode for every row, old and new alike, because getView reads the
     * single types field.
     */
    public void addData(List<VouchersInfo.VouchersList> list, int types) {
        modelList.addAll(list);
        this.types = types;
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
        // Removes at the same index in the superclass and here; position must be in 0..size-1 or
        // List.remove throws IndexOutOfBoundsException.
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
        VoucherAdapter.Holder holder;
        // A null convertView means no recycled row, so a new one is inflated and its child views
        // are cached in a Holder stored as the tag. Otherwise that tag is read back, which assumes
        // every recycled view came from this method.
        if (convertView == null) {
            holder = new VoucherAdapter.Holder();
            convertView = layoutInflater.inflate(R.layout.item_voucher, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VoucherAdapter.Holder) convertView.getTag();
        }
        final VouchersInfo.VouchersList vouchersList = modelList.get(position);

        // Each branch sets every color, background and VIP-label state it touches, because a
        // recycled view would otherwise keep the styling of the row it showed before. Type "2" is
        // the only type that can show the VIP label, and only when its description is non-empty.
        switch (types) {
            case 1:
                // In mode 1, type "2" differs from the other types only in tv_text's color, the
                // background and the VIP label. Other type values, null included, take the else
                // branch.
                if ("2".equals(vouchersList.getType())){
                    holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_18));
                    holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray5));
                    holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray5));
                    holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_85fa0c));
                    holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_shiyongs_01));
                    if (StringUtil.isEmpty(vouchersList.getVip_level_desc())){
                        holder.tv_vipLevel.setVisibility(View.GONE);
                        holder.tv_vipLevel.setText("");
                    }else {
                        holder.tv_vipLevel.setVisibility(View.VISIBLE);
                        holder.tv_vipLevel.setText(vouchersList.getVip_level_desc());
                    }
                }else {
                    holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_18));
                    holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray5));
                    holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray5));
                    holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_ea));
                    holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_shiyongs));
                    holder.tv_vipLevel.setVisibility(View.GONE);
                    holder.tv_vipLevel.setText("");
                }

                break;
            case 2:

                // Modes 2 and 3 grey out all four labels with the same color; they differ only in
                // their background drawables.
                if ("2".equals(vouchersList.getType())){
                    holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.color_99));

                    holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjysy_icon_01));
                    if (StringUtil.isEmpty(vouchersList.getVip_level_desc())){
                        holder.tv_vipLevel.setVisibility(View.GONE);
                        holder.tv_vipLevel.setText("");
                    }else {
                        holder.tv_vipLevel.setVisibility(View.VISIBLE);
                        holder.tv_vipLevel.setText(vouchersList.getVip_level_desc());
                    }
                }else {
                    holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.color_99));

                    holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjysy_icon));

                    holder.tv_vipLevel.setVisibility(View.GONE);
                    holder.tv_vipLevel.setText("");
                }

                break;
            case 3:

                if ("2".equals(vouchersList.getType())){
                    holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjbg_icon_01));
                    if (StringUtil.isEmpty(vouchersList.getVip_level_desc())){
                        holder.tv_vipLevel.setVisibility(View.GONE);
                        holder.tv_vipLevel.setText("");
                    }else {
                        holder.tv_vipLevel.setVisibility(View.VISIBLE);
                        holder.tv_vipLevel.setText(vouchersList.getVip_level_desc());
                    }
                }else {
                    holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.color_99));

                    holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjbg_icon));
                    holder.tv_vipLevel.setVisibility(View.GONE);
                    holder.tv_vipLevel.setText("");
                }

                break;
        }

        // The amount string is parsed and rounded to a whole number, e.g. "9.6" shows 10 and
        // "10.00" shows 10. It must be numeric, or parseFloat throws NumberFormatException.
        holder.tv_jine.setText(Math.round(Float.parseFloat(vouchersList.getAmount())) + "");
        holder.tv_game_name.setText(vouchersList.getName());
        String start_time = vouchersList.getStart_time();
        String end_time = vouchersList.getEnd_time();

        // The four checks below cover every pairing of start and end being "0" or not, so exactly
        // one of them sets tv_time. "0" marks an unset bound. Other values are taken as seconds
        // and multiplied by 1000 for the millisecond formatter, e.g. "1500" becomes 1500000.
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

        // A "direct" voucher shows its rounded amount between two string resources. Other use
        // types show either the any-amount text or the threshold.
        if ("direct".equals(vouchersList.getUse_type())) {
            holder.tv_manjj.setText(mContext.getString(R.string.jx) + Math.round(Float.parseFloat(vouchersList.getAmount())) + mContext.getString(R.string.ydky));
        } else {
            // A zero threshold is recognised only in the literal forms "0", "0.0" and "0.00"; any
            // other form, such as "0.000", gets the threshold text. That text shows the raw string
            // without rounding.
            if (vouchersList.getMeet_amount().equals("0") || vouchersList.getMeet_amount().equals("0.0") || vouchersList.getMeet_amount().equals("0.00")) {
                holder.tv_manjj.setText(mContext.getString(R.string.ryje));
            } else {
                holder.tv_manjj.setText(mContext.getString(R.string.man) + vouchersList.getMeet_amount() + mContext.getString(R.string.yky));
            }
        }
        // A non-empty game id wraps the game name in the R.string.yyjinxian and R.string.yyczsy
        // texts; otherwise the name is shown alone.
        if (!TextUtils.isEmpty(vouchersList.getGame_id())) {
            holder.tv_gametype.setText(mContext.getString(R.string.yyjinxian) + vouchersList.getGame_name() + mContext.getString(R.string.yyczsy));
        } else {
            holder.tv_gametype.setText(vouchersList.getGame_name());
        }

        // Listeners are replaced on every bind, so a recycled view acts on the voucher captured
        // for its current position.
        holder.tv_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                DialogUtil.showUpdateAppView(mContext, vouchersList);
            }
        });

        holder.content_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // When the voucher has a game id, an analytics event records the user fields held
                // in Constants plus the game name. The game detail screen then opens with the id
                // passed for two parameters and "11" as the last. Without a game id, a fixed
                // string is posted on the default EventBus for subscribers of String events.
                if (!TextUtils.isEmpty(vouchersList.getGame_id())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("gameName", vouchersList.getGame_name());
                    map.put("username", Constants.username);

                    MobclickAgent.onEventObject(mContext, "ClickToUseTheVoucher", map);
                    GameDetailActivity.startAction(mContext, vouchersList.getGame_id(), vouchersList.getGame_id(), vouchersList.getGame_name(), "11");
                } else {
                    EventBus.getDefault().post("代金券");

                }
            }
        });


        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated view rather than on every
     * bind.
     */
    class Holder {
        private TextView tv_jine;
        private TextView tv_game_name;
        private TextView tv_manjj;
        private TextView tv_time;
        private TextView tv_text;
        private TextView tv_gametype;
        private LinearLayout content_parent;
        private TextView tv_vipLevel;


        void bindViews(View view) {
            tv_jine = (TextView) view.findViewById(R.id.tv_jine);
            tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);
            tv_manjj = (TextView) view.findViewById(R.id.tv_manjj);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
            tv_gametype = (TextView) view.findViewById(R.id.tv_gametype);
            content_parent = (LinearLayout) view.findViewById(R.id.content_parent);
            tv_vipLevel = view.findViewById(R.id.tv_vipLevel);
        }
    }
}
