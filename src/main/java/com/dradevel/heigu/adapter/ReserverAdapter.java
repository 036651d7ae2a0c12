/*
 * Binds reservable games to rows showing icon, name, tag line, start time, either a description or
 * coloured label chips, and a reserve toggle. The toggle's selected state is set from the bean on
 * each bind. Tapping the toggle posts the game id to the reserve or cancel endpoint. On success
 * the bean and the row's views are updated in place; on failure only a message is shown and
 * nothing changes. Requests are tied to the row view's lifecycle.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.ReservesBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ReserverAdapter extends BaseMultiItemQuickAdapter<ReservesBean.GameListBean.GamesBean, BaseViewHolder> implements OnItemClickListener {

    public ReserverAdapter() {
        addItemType(1, R.layout.item_resver_yy);
        // Registers the reserve button as a child click target with the list library; convert also
        // sets its own click listener on the same view.
        addChildClickViewIds(R.id.rl_tixing);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReservesBean.GameListBean.GamesBean bean) {

        // getIcon() is used without a null check, so every game must carry an icon.
        ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), bean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.setText(R.id.tv_game_name, bean.getName());
        TextView tv_game_nr = holder.getView(R.id.tv_game_nr);
        LinearLayout welfare_parent = holder.getView(R.id.welfare_parent);
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);
        TextView tv_tixing = holder.getView(R.id.tv_tixing);
        // Each tag name is followed by a space and the line always ends with " · ": tags A and B
        // give "A B  · ", and an empty tag list gives just " · ".
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < bean.getTags().size(); j++) {
            sb.append(bean.getTags().get(j).getName() + " ");
        }
        holder.setText(R.id.tv_game_js, sb.append(" · ").toString());

        // The start time is in seconds and already a long, so ×1000 cannot overflow int.
        holder.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormatM_Ds, (bean.getStartTime() * 1000)));
        // A description and the label chips are shown one at a time: a non-empty description hides
        // the chip row, an empty one shows it.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(bean.getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            //标签数组
            welfare_parent.removeAllViews();
            // Chips are rebuilt from scratch on every bind, after the row is emptied, so a
            // recycled row never collects extra chips.
            for (int i = 0; i < bean.getLabels().size(); i++) {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Padding, margin and text size are converted from dp to pixels through
                // DisplayUtil, which is why the size is set with COMPLEX_UNIT_PX.
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                params.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                textView.setText(bean.getLabels().get(i));
                //根据标签数组设置不同的样式效果
                if (i == 0) {
                    // The first three chips each get their own background, the fourth and later
                    // all share the fourth, and every chip uses white text.
                    textView.setBackgroundResource(R.drawable.game_dec_bg1);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 1) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg2);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 2) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg3);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.game_dec_bg4);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(textView);
            }
        }
        // The button's selected flag is what the click handler reads, so it is set on every bind
        // to match the bean.
        if (bean.isIsReserved()) {
            tv_tixing.setText("已预约");
            rl_tixing.setSelected(true);
        } else {
            tv_tixing.setText("预约");
            rl_tixing.setSelected(false);
        }
        rl_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the view's selected flag, not the bean, so the two must stay
                // in step.
                if (rl_tixing.isSelected()) {//取消预约
                    // RxLife.toMain delivers the result on the main thread and drops it if the row
                    // view is detached before the response arrives.
                    RxHttp.postJson("https://appapi.sample-host.example/cancelReserveGame")
                            .add("id", bean.getId())
                            .asString()
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(s -> {
                                Tips.show("已取消预约");
                                // Updating the bean keeps the state right when the row is bound
                                // again later; the view updates show it at once.
                                bean.setIsReserved(false);
                                tv_tixing.setText("预约");
                                rl_tixing.setSelected(false);
                            }, (OnError) (ErrorInfo error) -> {
                                // On failure neither the bean nor the button changes, so the row
                                // keeps showing the reserved state.
                                error.show("取消预约失败");
                            });

                } else {//预约
                    // Same request shape as cancelling, sent to the reserve endpoint with the game
                    // id.
                    RxHttp.postJson("https://appapi.sample-host.example/reserveGame")
                            .add("id", bean.getId())
                            .asString()
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(s -> {
                                Tips.show("预约成功");
                                bean.setIsReserved(true);
                                tv_tixing.setText("已预约");
                                rl_tixing.setSelected(true);
                            }, (OnError) (ErrorInfo error) -> {
                                // The button stays unselected after a failed reservation.
                                error.show("预约失败");
                            });
                }
            }
        });

    }
    private void tongzhi(String name) {
    }
    private void quxiaotongzhi(String name) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Shows a toast naming the clicked position.
        Tips.show("item: 点击了第 " + position + " 一次");
    }

}
