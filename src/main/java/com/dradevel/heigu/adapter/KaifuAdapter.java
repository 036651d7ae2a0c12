/*
 * Shows a game's server-opening list, one row per ServerBean with its name, opening time and a
 * reminder button. Data comes in through addData or addAllData. Both append to modelList and
 * refresh every row, and clearData empties the list. Bean times are in seconds and are scaled to
 * milliseconds before any comparison with the clock. Binding uses JpushUtil, keyed by the server
 * id, to read, add or remove a local reminder for each upcoming opening.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.util.JpushUtil;
import com.dradevel.heigu.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 开服列表的适配器
 */
public class KaifuAdapter extends RecyclerView.Adapter<KaifuAdapter.TypeHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until data arrives. Items are only ever appended or
     * cleared.
     */
    private List<GameDetailsBean.GameDetailBean.ServerBean> modelList = new ArrayList<>();

    public KaifuAdapter(Context context) {
        this.mContext = context;
    }


    public void addData(List<GameDetailsBean.GameDetailBean.ServerBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<GameDetailsBean.GameDetailBean.ServerBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns true as soon as any server opens after the current moment. Times are in seconds, so
     * a time of 90 becomes 90000 ms before the check. An empty list returns false.
     */
    public boolean isNewKF() {
        if (modelList != null && modelList.size() > 0) {
            for (int i = 0, length = modelList.size(); i < length; i++) {
                if (modelList.get(i).getTime() * 1000L > System.currentTimeMillis()) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_game_new_kaifu, viewGroup, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder storeHolder, int i) {
        GameDetailsBean.GameDetailBean.ServerBean itemModel = modelList.get(i);

        storeHolder.kf_name.setText(itemModel.getName());

        // Converts seconds to milliseconds. A time of 0 stays 0, and the check below treats it as
        // having no opening time, which hides the button.
        Long startTime = itemModel.getTime() * 1000L;

        if (startTime != 0) {
            storeHolder.kf_hint_btn.setVisibility(View.VISIBLE);
            storeHolder.kf_date.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHMs, startTime));
            // An opening at or before now counts as already open. Any reminder stored for it is
            // dropped, and the button is shown unclickable with the 已开服 label.
            if (startTime <= System.currentTimeMillis()) {
                JpushUtil.removeLocalJush(mContext, itemModel.getId());
                storeHolder.kf_hint_btn.setText("已开服");
                storeHolder.kf_hint_btn.setClickable(false);
                storeHolder.kf_hint_btn.setBackgroundResource(R.drawable.botton_yuan_sidp_sh);
            } else {
                storeHolder.kf_hint_btn.setClickable(true);
                storeHolder.kf_hint_btn.setBackgroundResource(R.drawable.botton_yuan_sidp_zhus);
                // The label follows whether a reminder for this id is already stored, so a rebind
                // keeps it in step with JpushUtil.
                if (JpushUtil.isSetPush(mContext, itemModel.getId())) {
                    storeHolder.kf_hint_btn.setText("取消提醒");
                } else {
                    storeHolder.kf_hint_btn.setText("提醒");
                }

                storeHolder.kf_hint_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap toggles the stored reminder. If one exists it is removed.
                        // Otherwise one is added with the id as both keys, the server name as
                        // title, the name plus 即将开服 as text and startTime as the fire time. The
                        // label then flips to match.
                        if (JpushUtil.isSetPush(mContext, itemModel.getId())) {
                            JpushUtil.removeLocalJush(mContext, itemModel.getId());
                            storeHolder.kf_hint_btn.setText("提醒");
                        } else {
                            JpushUtil.addLocalJush(mContext, itemModel.getId(), itemModel.getId(),
                                    itemModel.getName(),
                                    itemModel.getName() + "即将开服",
                                    startTime, "");
                            storeHolder.kf_hint_btn.setText("取消提醒");
                        }
                    }
                });
            }
        } else {
            storeHolder.kf_hint_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id is not tied to a given server once the list changes.
        return position;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {

        private TextView kf_date;
        private TextView kf_name;
        private Button kf_hint_btn;

        /**
         * Looks up the three row views once per inflated layout, so binding does not repeat
         * findViewById.
         */
        public TypeHolder(View itemView) {
            super(itemView);
            kf_date = itemView.findViewById(R.id.kf_date);

            kf_name = itemView.findViewById(R.id.kf_name);
            kf_hint_btn = itemView.findViewById(R.id.kf_hint_btn);
        }
    }
}
