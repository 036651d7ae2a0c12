/*
 * Binds each game of an in-game beta theme list to a row showing its icon, name, category and
 * tester count, plus a nested vertical list of its beta perks drawn by
 * GameInsideThemeChlideAdapter. Taps on a perk's receive button are handled here. A received gift
 * copies its card code, while an unreceived perk needs a login and a joined tester before
 * receive() asks the server for it. The join button logs an analytics event and sends an "add"
 * request through the same server call. Both callbacks edit the beans held in getData() and then
 * rebind the parent row, which rebuilds the nested list from the updated beans.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.SpecialBean02;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class GameInsideThemeAdapter extends BaseQuickAdapter<SpecialBean02.ProjectGameslistBean, BaseViewHolder> {


    public GameInsideThemeAdapter(List<SpecialBean02.ProjectGameslistBean> data) {
        super(R.layout.item_game_inside_theme, data);
    }

    /**
     * Claims one perk: position indexes the game in this adapter's data and positionChild indexes
     * the perk in that game's bate_list, so both must still point at the same items when the
     * callback runs. In the callback the perk is marked received and the whole game row is
     * rebound, which switches its button to "已领" or "复制". Voucher and gift then say where to find
     * the reward, and welfare shows no toast.
     */
    private void receive(int position, int positionChild) {
        String type = getData().get(position).getBate_list().get(positionChild).getType();
        String packid = getData().get(position).getBate_list().get(positionChild).getPackid();
        String maiyou_gameid = getData().get(position).getMaiyou_gameid();
        DataRequestUtil.getInstance(getContext()).receiveGameInsideTheme(type, packid, maiyou_gameid, new OnCallBackListener() {

            @Override
            public void callBack(Object obj) {
                getData().get(position).getBate_list().get(positionChild).setIs_received(true);
                notifyItemChanged(position);
                if ("welfare".equals(type)) {
                } else if ("voucher".equals(type)) {
                    ToastUitl.showShort("领取成功，可前往我的代金券处查看");
                } else if ("gift".equals(type)) {
                    ToastUitl.showShort("领取成功，可前往我的礼包处查看");

                }
            }
        });
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull SpecialBean02.ProjectGameslistBean bean) {
        ImageView gamImage = holder.getView(R.id.img_gamePic);//游戏头像
        ImageLoaderUtils.displayCorners(getContext(), gamImage, bean.getGame_image().getThumb(), R.mipmap.game_icon);
        holder.setText(R.id.tv_gameName, bean.getGame_name());//游戏名称
        // substring(1) drops the first character, for example "abc" becomes "bc". An empty
        // game_classify_type is shown as empty.
        holder.setText(R.id.tv_gameType, (bean.getGame_classify_type().isEmpty() ? "" : bean.getGame_classify_type().substring(1, bean.getGame_classify_type().length())) +
                " 丨 " + bean.getHowManyPlay() + getContext().getString(R.string.gyrzw));
        holder.setText(R.id.tv_userNum, String.valueOf(bean.getBate_test_total()));//内测员人数
        RecyclerView recyclerView = holder.getView(R.id.rv);
        List<SpecialBean02.ProjectGameslistBean.BateListBean> bateList = bean.getBate_list();
        // A fresh layout manager and child adapter are set on every bind, because the nested
        // RecyclerView is recycled between games and must show this bean's own bate_list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<SpecialBean02.ProjectGameslistBean.BateListBean, BaseViewHolder> adapter = new GameInsideThemeChlideAdapter(bateList);
        recyclerView.setAdapter(adapter);
        // Only the receive button forwards clicks, and position in the listener is the perk's
        // index within this game's bate_list.
        adapter.addChildClickViewIds(R.id.tv_receive);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_receive) {
                    // An already received gift copies its pack_card code again; any other received
                    // type only reports that it was claimed.
                    if (bean.getBate_list().get(position).isIs_received()) {
                        if ("gift".equals(bean.getBate_list().get(position).getType())) {
                            StringUtil.copyContents(getContext(), bean.getBate_list().get(position).getPack_card(), getContext().getString(R.string.fzcg));
                        } else {
                            ToastUitl.showShort("您已经领取过了");
                        }
                    } else {
                        // Unclaimed perks need a logged-in user; otherwise the login screen opens
                        // and nothing is requested.
                        if (!DataUtil.isLogin(getContext())) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        //是否加入内测员
                        if ("welfare".equals(bean.getBate_list().get(position).getType())) {
                            // Each of the three types needs the user to have joined as a tester
                            // first, and a type other than welfare, voucher or gift does nothing
                            // on tap.
                            if (bean.isBate_has_joined()) {
                                // holder.getAdapterPosition() is read at click time, so the parent
                                // index reflects the row's current place rather than the one it
                                // had when it was bound.
                                receive(holder.getAdapterPosition(), position);     //领取
                            } else {
                                ToastUitl.showShort("请先加入内测员");
                            }
                        } else if ("voucher".equals(bean.getBate_list().get(position).getType())) {
                            if (bean.isBate_has_joined()) {
                                receive(holder.getAdapterPosition(), position);     //领取
                            } else {
                                ToastUitl.showShort("请先加入内测员");
                            }
                        } else if ("gift".equals(bean.getBate_list().get(position).getType())) {
                            if (bean.isBate_has_joined()) {
                                receive(holder.getAdapterPosition(), position);     //领取
                            } else {
                                ToastUitl.showShort("请先加入内测员");
                            }
                        }
                    }
                }
            }
        });

        // Joined games hide the join image and show the joined block, so exactly one of the two
        // views is visible.
        if (bean.isBate_has_joined()) {
            holder.setGone(R.id.img_join, true);
            holder.setGone(R.id.ll_joined, false);
        } else {
            holder.setGone(R.id.img_join, false);
            holder.setGone(R.id.ll_joined, true);
        }


        holder.getView(R.id.img_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailActivity.startAction(getContext(), bean.getGame_id(), "");
            }
        });


        //加入内测员
        holder.getView(R.id.img_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joining also needs a login, so the analytics event below is only sent for
                // logged-in users.
                if (!DataUtil.isLogin(getContext())) {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // The event properties come from the global Constants profile plus this game's
                // name.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("type", "加入游戏内侧");
                map.put("gamename", bean.getGame_name());
                //统计“点击加入内测员”事件
                MobclickAgent.onEventObject(getContext(), "ClickToBeInternalTestPeople", map);

                // Joining reuses the receive endpoint with type "add" and an empty packid.
                DataRequestUtil.getInstance(getContext()).receiveGameInsideTheme("add", "", bean.getMaiyou_gameid(), new OnCallBackListener() {

                    @Override
                    public void callBack(Object obj) {
                        // The bean is updated locally instead of being reloaded: the user counts
                        // as joined, the tester total goes up by one, and every welfare perk is
                        // marked received. For example, a list of welfare, voucher and gift ends
                        // with only welfare showing "已领".
                        bean.setBate_has_joined(true);
                        bean.setBate_test_total(bean.getBate_test_total() + 1);
                        for (int z = 0; z < bean.getBate_list().size(); z++) {
                            if ("welfare".equals(bean.getBate_list().get(z).getType())) {
                                bean.getBate_list().get(z).setIs_received(true);
                            }
                        }
                        // The row is looked up again with indexOf because the list may have
                        // changed since this bind; -1 means the bean is no longer there and no
                        // refresh is made.
                        int joinedPosition = getData().indexOf(bean);
                        if (joinedPosition >= 0) {
                            notifyItemChanged(joinedPosition);
                        }

                    }
                });

            }
        });
        // For joined games the joined block opens the game's detail page.
        holder.getView(R.id.ll_joined).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivity.startAction(getContext(), bean.getGame_id(), "");
            }
        });
    }
}
