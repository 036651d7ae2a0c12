/*
 * Shows reserved games in a RecyclerView whose rows can be swiped to reveal a red delete action.
 * Row data sits in mData, with a parallel list of Boolean ticks in isClicks. addData, remove and
 * clearData change both lists together so that index i of each refers to the same row, which
 * onBindViewHolder relies on when it reads a tick by position. Two switches set from outside shape
 * every bind: flag hides or shows the checkboxes, and biaoshi forces all ticks on or shows each
 * row's own tick. Checkbox taps write into isClicks and then post the whole list on EventBus.
 */
package com.dradevel.heigu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.bean.ReservesBean;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyReserveGameAdapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
    /**
     * Select-all switch applied at the end of every bind: 0 ticks every row's checkbox and 1
     * shows the row's own flag. Any other value leaves the state set earlier in the bind.
     */
    int biaoshi =1;
    /**
     * Built once in the constructor and added to every view holder, so all rows share this one
     * action object.
     */
    private final QMUISwipeAction mDeleteAction;
    private List<ReservesBean.GameListBean.GamesBean> mData;
    private Context context;
    /**
     * Holds one tick per entry in mData, at the same index; each row added through addData starts
     * as false.
     */
    private List<Boolean> isClicks;
    /**
     * When true, each bind hides the checkbox area. When false (the default), the area is shown
     * and given its tap handler.
     */
    boolean flag;

    public MyReserveGameAdapter(Context context) {

        // The builder holds the shared text size, colour and padding; the delete action is built
        // from it further down.
        QMUISwipeAction.ActionBuilder builder =
                new QMUISwipeAction.ActionBuilder()
                        .textSize(QMUIDisplayHelper.sp2px(context, 14))
                        .textColor(Color.WHITE)
                        .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14));

        mData = new ArrayList<>();
        isClicks = new ArrayList<>();
        this.context = context;
        mDeleteAction = builder.text("删除").backgroundColor(Color.RED).build();

    }

    /**
     * Appends one false tick per new row, so both lists grow by data.size() and stay
     * index-aligned; the whole list is then rebound.
     */
    public void addData(List<ReservesBean.GameListBean.GamesBean> data) {
        mData.addAll(data);

        for (int i = 0; i < data.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only changes what the next bind shows; the tick values already in isClicks are kept.
     */
    public void addflag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }
    /**
     * Ticks (0) or clears (1) every row's flag; the rows show it on the next bind, which
     * notifyDataSetChanged triggers for all visible rows.
     */
    public void addbiaoshi(int biaoshi){
        this.biaoshi=biaoshi;
        // Any value other than 0 clears every tick, and the switch in onBindViewHolder then leaves
        // the checkbox as the flag branch set it.
        Collections.fill(isClicks, biaoshi == 0);
        notifyDataSetChanged();

    }

    /**
     * Empties both lists together so their lengths stay equal; biaoshi and flag keep their values.
     */
    public void clearData() {
        mData.clear();
        isClicks.clear();
        notifyDataSetChanged();
    }

    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Removes the row and its tick at the same index, so later ticks shift along with their rows;
     * an index outside 0..size-1 throws.
     */
    public void remove(int position) {
        mData.remove(position);
        isClicks.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myreserve, parent, false);
        QMUISwipeViewHolder swipeViewHolder = new QMUISwipeViewHolder(inflate);
        // Every holder gets the same shared delete action.
        swipeViewHolder.addSwipeAction(mDeleteAction);
        // The empty listener makes the row root clickable, but a tap on it does nothing.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return swipeViewHolder;
    }

    @Override
    public void onBindViewHolder(QMUISwipeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder keeps no view references, so every bind looks the views up again.
        TextView game_name = holder.itemView.findViewById(R.id.game_name);
        ImageView game_icon = holder.itemView.findViewById(R.id.game_icon);
        ImageView checkbox_img = holder.itemView.findViewById(R.id.checkbox_img);
        RelativeLayout rl_checkbox_img = holder.itemView.findViewById(R.id.rl_checkbox_img);
        TextView tv_game_nr = holder.itemView.findViewById(R.id.tv_game_nr);
        TextView tv_game_js = holder.itemView.findViewById(R.id.tv_game_js);
        RelativeLayout rl_tixing = holder.itemView.findViewById(R.id.rl_tixing);
        TextView tv_tixing = holder.itemView.findViewById(R.id.tv_tixing);
        LinearLayout welfare_parent = holder.itemView.findViewById(R.id.welfare_parent);
        LinearLayout ll_game = holder.itemView.findViewById(R.id.ll_game);

        final ReservesBean.GameListBean.GamesBean downloadgamesBean = mData.get(position);


        // The icon uses the small image URL, with the placeholder mipmap shown until it loads or
        // if it fails.
        if (downloadgamesBean != null) {
            game_name.setText(downloadgamesBean.getName());
            ImageLoaderUtils.displayCorners(context, game_icon,
                    downloadgamesBean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        }

        // Tapping the game area opens the details screen with this bean's id and name.
        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context, downloadgamesBean.getId(), downloadgamesBean.getName());
            }
        });

        // Builds the summary line from each tag name plus a space, then " · " and the Android
        // build size, or an empty string if there is no Android build. For example, tags RPG and
        // Online with size 1.2G give "RPG Online  · 1.2G".
        StringBuffer stringBuffer = new StringBuffer();
        //设置标签
        for (int a = 0; a < downloadgamesBean.getTags().size(); a++) {
            stringBuffer.append(downloadgamesBean.getTags().get(a).getName() + " ");
        }

        stringBuffer.append(" · ").append(downloadgamesBean.getAndroidVersion() != null ? downloadgamesBean.getAndroidVersion().getSize() : "");

        tv_game_js.setText(stringBuffer.toString());

        // A non-empty description hides the label chips; otherwise the chips take its place.
        if (!TextUtils.isEmpty(downloadgamesBean.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(downloadgamesBean.getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Recycled rows keep their old chips, so these are removed before new ones are added.
            welfare_parent.removeAllViews();
            for (int b = 0; b < downloadgamesBean.getLabels().size(); b++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams txtParm = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                txtParm.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(txtParm);
                textView.setSingleLine(true);//配置单行,回默认单行
                // The size is read as raw pixels, which dip2px(8) supplies as 8dp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                textView.setText(downloadgamesBean.getLabels().get(b));
                // The first three labels each get their own background, and the fourth and later
                // labels all share game_dec_bg4. The text is white in every case.
                if (b == 0) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg1);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (b == 1) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg2);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (b == 2) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg3);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.game_dec_bg4);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(textView);
            }

        }
        //isReserved
        if (downloadgamesBean.isIsReserved()) {
            tv_tixing.setText("已预约");
            rl_tixing.setSelected(true);
        } else {
            tv_tixing.setText("预约");
            rl_tixing.setSelected(false);
        }


        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        if (!flag) {
            rl_checkbox_img.setVisibility(View.VISIBLE);
            rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the tick and records it at the row's current position. The whole
                    // isClicks list is then posted on EventBus for subscribers to read the
                    // selection.
                    if (checkbox_img.isSelected()) {
                        checkbox_img.setSelected(false);
                        isClicks.set(holder.getAdapterPosition(), false);
                    } else {
                        checkbox_img.setSelected(true);
                        isClicks.set(holder.getAdapterPosition(), true);
                    }
                    EventBus.getDefault().post(isClicks);
                }
            });
        } else {
            rl_checkbox_img.setVisibility(View.GONE);
            checkbox_img.setSelected(false);
        }

            // Runs after the flag branch, so it overrides the tick set above, even on hidden
            // checkboxes: all ticked after select-all, else the row's own flag.
            switch (biaoshi){
                case 0:
                    checkbox_img.setSelected(true);
                    break;
                case 1:
                    // Reads the tick by bind position, so isClicks must have an entry at every
                    // index that mData has.
                    checkbox_img.setSelected(isClicks.get(position));
                    break;
            }


    }

    @Override
    public int getItemCount() {
        // Counts only mData, so isClicks must be at least this long for bind to read it.
        return mData.size();
    }
}
