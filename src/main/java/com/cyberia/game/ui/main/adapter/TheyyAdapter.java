/*
 * Shows upcoming games that can be reserved, in a RecyclerView. Each row gets two images, the
 * name, the launch time and a reserve button whose selected state mirrors the item's is_reserve.
 * Tapping the card logs an analytics event and opens GameDetailActivity. Tapping the button sends
 * a reserve or cancel request, and its success callback updates the model, and the view if
 * isBoundTo confirms the holder still shows that item. Both actions are blocked in teen mode, and
 * reserving without a login opens LoginActivity instead.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.interfaces.HomeYyCallBack;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TheyyAdapter extends RecyclerView.Adapter<TheyyAdapter.TypeHolder> {
    private List<HomeListBean.ListBeanX.ReserverGameslistBean> modelList = new ArrayList<>();
    /**
     * Only addData sets this, and it is null until then. It is sent as both the "tetle" and
     * "newtetle" analytics values.
     */
    String topicName;
    private Context context;

    public TheyyAdapter(Context context) {

        this.context = context;
    }

    /**
     * Appends items without changing topicName.
     */
    public void addAllData(List<HomeListBean.ListBeanX.ReserverGameslistBean> aData) {
        modelList.addAll(aData);
        notifyDataSetChanged();
    }

    public void addData(List<HomeListBean.ListBeanX.ReserverGameslistBean> aData, String topicName) {
        modelList.addAll(aData);
        this.topicName = topicName;
        notifyDataSetChanged();
    }


    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void upData(List<HomeListBean.ListBeanX.ReserverGameslistBean> aData) {
        // Swaps in a new list instead of clearing the old one. Items from the previous list then
        // no longer match in isBoundTo, so late callbacks for them leave the views untouched.
        modelList = new ArrayList<>();
        modelList.addAll(aData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final TypeHolder holder, int position) {
        final HomeListBean.ListBeanX.ReserverGameslistBean itemModel = modelList.get(position);

        // Image errors are caught so the row still gets its text and click handlers. Each image
        // falls back to its placeholder on failure.
        try {
            // displayRadius is given 13 as the corner radius.
            ImageLoaderUtils.displayRadius(context, holder.game_icon,itemModel.getVideo_img_url(), R.mipmap.banner_photo, 13);
        } catch (Exception e) {
            e.printStackTrace();
            holder.game_icon.setImageResource(R.mipmap.banner_photo);
        }
        try {
            ImageLoaderUtils.displayRadius(context, holder.game_icon_somle,itemModel.getGame_image().getThumb(), R.mipmap.game_photo, 13);
        } catch (Exception e) {
            e.printStackTrace();
            holder.game_icon_somle.setImageResource(R.mipmap.game_photo);
        }

        holder.tv_gamename.setText(itemModel.getGame_name());
        // starting_time is in seconds and is multiplied by 1000 to get milliseconds. A non-numeric
        // value throws NumberFormatException.
        holder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(itemModel.getStarting_time()) * 1000) + "首发");

        // A value of 0 means not reserved, and any other value means reserved. The selected state
        // set here is also what the button click reads to choose between cancelling and reserving.
        if (itemModel.isIs_reserve()==0) {
            holder.receive_bar.setSelected(false);
            holder.receive_bar.setText("预约");
        } else {
            holder.receive_bar.setSelected(true);
            holder.receive_bar.setText("已预约");
        }


        // Set again on each bind so that a reused row acts on the item it now shows.
        holder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (DataUtil.getTeenMode(context)) {
                    ToastUtil.showToast(context.getResources().getString(
                            R.string.is_youth_model));
                    return;
                }
                // Most values come from static fields on Constants, read at tap time rather than
                // at bind time.
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", "1");
                map.put("game_classify_names", itemModel.getGame_classify_type());
                map.put("gameName", itemModel.getGame_name());
                map.put("tetle", topicName);
                map.put("newtetle", topicName);
                map.put("NandY", "Y");
                MobclickAgent.onEventObject(context, "ClickTheGameInTheTopicNew", map);

                GameDetailActivity.startAction(context, itemModel.getGame_id(), itemModel.getGame_name(), "1");
            }
        });

        holder.receive_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.getTeenMode(context)) {
                    ToastUtil.showToast(context.getResources().getString(
                            R.string.is_youth_model));
                    return;
                }

                if (DataUtil.isLogin(context)) {
                    // The branch follows the button's selected state, which both bind and the
                    // callbacks keep in step with is_reserve.
                    if (holder.receive_bar.isSelected()) {
                        DataRequestUtil.getInstance(context).getcancelReserveGame(itemModel.getMaiyou_gameid(),"", new HomeYyCallBack() {
                            @Override
                            public void getCallBack() {
                                // On success the model is updated, and the view too if it still
                                // shows this item, so a later rebind shows the same state.
                                itemModel.setIs_reserve(0);
                                if (isBoundTo(holder, itemModel)) {
                                    holder.receive_bar.setSelected(false);
                                    holder.receive_bar.setText("预约");
                                }
                                ToastUitl.showShort("已取消预约");
                            }
                        });
                    } else {
                        DataRequestUtil.getInstance(context).getreserveGame(itemModel.getMaiyou_gameid(),"", new HomeYyCallBack() {
                            @Override
                            public void getCallBack() {
                                itemModel.setIs_reserve(1);
                                if (isBoundTo(holder, itemModel)) {
                                    holder.receive_bar.setSelected(true);
                                    holder.receive_bar.setText("已预约");
                                }
                                ToastUitl.showShort("预约成功");
                            }
                        });
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });


    }


    /**
     * A holder can be reused for another item before the network callback arrives. This checks
     * that the holder is still attached, that its position is within the list, and that the same
     * object (compared with ==) is at that position. For example, a holder that showed item 3 and
     * was rebound to item 10 fails the check, because modelList.get(10) is not item 3.
     */
    private boolean isBoundTo(TypeHolder holder, HomeListBean.ListBeanX.ReserverGameslistBean item) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < modelList.size() && modelList.get(pos) == item;
    }

    /**
     * Looks up the row's child views once, when the holder is created.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView tv_gamename, tv_time, receive_bar;
        private LinearLayout ll_quan;
        private ImageView game_icon_somle, game_icon;


        public TypeHolder(View v) {
            super(v);

            tv_gamename = (TextView) v.findViewById(R.id.tv_gamename);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            game_icon_somle = (ImageView) v.findViewById(R.id.game_icon_somle);
            game_icon = (ImageView) v.findViewById(R.id.game_icon);
            ll_quan = (LinearLayout) v.findViewById(R.id.ll_quan);
            receive_bar = (TextView) v.findViewById(R.id.receive_bar);
        }

    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newgame_yy, parent, false);
        return new TypeHolder(view);
    }
}
