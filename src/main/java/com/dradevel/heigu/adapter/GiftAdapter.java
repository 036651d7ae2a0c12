/*
 * Shows the gifts of one gift group in a RecyclerView and lets a logged-in user claim, view or
 * copy each gift's code. addData picks the matching group, flattens its gifts into modelList and
 * refreshes the list. onBindViewHolder then sets the button label and code visibility from two
 * flags on each gift. The button and the whole row both branch on those flags, sending a
 * receiveGameGift request when the gift can still be claimed and posting an EventBus string on
 * success. Users who are not logged in are sent to LoginActivity instead.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.bean.CdkBean;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.interfaces.CommonCallBack;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DialogUtil;
import com.dradevel.heigu.util.OnNoDoubleClickListener;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.TypeHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before addData runs.
     */
    private List<GameDetailsBean.GameDetailBean.GiftGroupsBean.GiftsBean> modelList = new ArrayList<>();
    /**
     * One flag per gift, built in addData and null until then.
     */
    private List<Boolean> isClicks;
    Context mContext;
    public GiftAdapter(Context context){
        this.mContext=context;
    }


    /**
     * Collects gifts from every group whose getId equals id, so groups sharing an id are joined in
     * group order, and no match leaves the list empty. id.equals is called, so id must not be
     * null.
     */
    public void addData(List<GameDetailsBean.GameDetailBean.GiftGroupsBean> giftGroupsBeans, String id) {


        List<GameDetailsBean.GameDetailBean.GiftGroupsBean.GiftsBean> gifts = new ArrayList<>();

        for (int i = 0; i < giftGroupsBeans.size(); i++) {
            GameDetailsBean.GameDetailBean.GiftGroupsBean giftGroupsBean = giftGroupsBeans.get(i);

            if(id.equals(giftGroupsBeans.get(i).getId())){

                for (int j = 0; j < giftGroupsBeans.get(i).getGifts().size(); j++) {
                    gifts.add(giftGroupsBean.getGifts().get(j));


                }
            }
        }

        // The first three gifts get true and the rest false; five gifts give true, true, true,
        // false, false.
        isClicks=new ArrayList<>();
        for (int i = 0; i < gifts.size(); i++) {
            if(i>2){
                isClicks.add(false);
            }else {
                isClicks.add(true);
            }
            
        }

        // Replaces modelList with a new list instead of clearing it, and notifyDataSetChanged then
        // redraws every row.
        modelList =new ArrayList<>();
        if (gifts.size()>0){
            modelList.addAll(gifts);
        }


        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Empties modelList in place; isClicks keeps its old entries.
     */
    public void clearData() {
        modelList.clear();

        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_game_gift, parent, false);
        return new TypeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        GameDetailsBean.GameDetailBean.GiftGroupsBean.GiftsBean itemModel = modelList.get(position);
        holder.game_name.setText(itemModel.getName());

        // Three states: both flags true shows the copy label and the stored code; isIsReceive
        // alone true shows the claim label with the code hidden; isIsReceive false shows the view
        // label. ll_code is set in every branch because a recycled holder keeps the visibility of
        // the row it showed before.
        if (itemModel.isIsReceive()) {
            if (itemModel.isIsReceived()) {
                holder.receive_bar.setText("复制");
                holder.ll_code.setVisibility(View.VISIBLE);
                holder.gift_code.setText(itemModel.getReceivedCdk());
            } else {
                holder.receive_bar.setText("领取");
                holder.ll_code.setVisibility(View.GONE);
            }
        } else {
            holder.receive_bar.setText("查看");
            holder.ll_code.setVisibility(View.GONE);
        }
        holder.gift_content.setText(itemModel.getContent());
        holder.receive_bar.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Login is checked at click time, not bind time, so logging in after the row was
                // bound still takes effect.
                if (DataUtil.isLogin(mContext)) {

                    if (itemModel.isIsReceive()) {
                        if (itemModel.isIsReceived()) {
                            DialogUtil.copyContent(mContext,itemModel.getReceivedCdk());
                        } else {
                            // On the button path the claim request goes out at once. The returned
                            // cdk is then shown in a confirm dialog, and only that dialog's
                            // callback posts the event. RxLife.toMain delivers the result on the
                            // main thread, tied to the row view.
                            RxHttp.postJson("https://appapi.example/receiveGameGift")
                                    .add("id", itemModel.getId())
                                    .asResponse(CdkBean.class)
                                    .to(RxLife.toMain(holder.itemView))
                                    .subscribe(
                                            bean -> {
                                                DialogUtil.showEnsureDialogView(mContext, itemModel, bean.getGift().getCdk(), "领取", new CommonCallBack() {
                                                    @Override
                                                    public void getCallBack() {
                                                        EventBus.getDefault().post("领取礼包");
                                                    }
                                                });
                                            }, (OnError) errorInfo -> {
                                                // On failure only the claim-failed message is shown
                                                // and no event is posted.
                                                errorInfo.show("领取失败");

                                            });
                        }
                    } else {
                        // Gifts with isIsReceive false cannot be claimed here, so the dialog only
                        // shows a message pointing to the game's floating ball, and its callback
                        // does nothing.
                        DialogUtil.showEnsureDialogView(mContext, itemModel, "", "请到游戏悬浮球中领取", new CommonCallBack() {
                            @Override
                            public void getCallBack() {

                            }
                        });
                    }

                } else {
                    // The item object captured by this listener is the one bound at this position,
                    // so the flags read here are those from bind time.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // The row path reverses the button's order: a dialog with an empty code comes first, and
        // the request is sent only from its callback. The event is posted on success with no
        // second dialog.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (DataUtil.isLogin(mContext)) {

                    if (itemModel.isIsReceive()) {
                        if (itemModel.isIsReceived()) {
                            // An already claimed gift shows its code in a dialog here, whereas the
                            // button copies it directly through DialogUtil.copyContent.
                            DialogUtil.showEnsureDialogView(mContext, itemModel, itemModel.getReceivedCdk(), "复制", new CommonCallBack() {
                                @Override
                                public void getCallBack() {

                                }
                            });
                        } else {
                            DialogUtil.showEnsureDialogView(mContext, itemModel, "", "领取", new CommonCallBack() {
                                @Override
                                public void getCallBack() {

                                    RxHttp.postJson("https://appapi.example/receiveGameGift")
                                            .add("id", itemModel.getId())
                                            .asResponse(CdkBean.class)
                                            .to(RxLife.toMain(holder.itemView))
                                            .subscribe(
                                                    bean -> {
                                                        // Posts the same string as the button path, so one
                                                        // subscriber handles claims from both paths.
                                                        EventBus.getDefault().post("领取礼包");

                                                    }, (OnError) errorInfo -> {
                                                        errorInfo.show("领取失败");
                                                    });
                                }
                            });
                        }
                    } else {
                        DialogUtil.showEnsureDialogView(mContext, itemModel, "", "请到游戏悬浮球中领取", new CommonCallBack() {
                            @Override
                            public void getCallBack() {

                            }
                        });
                    }

                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

    }

    /**
     * Returns the position itself, so an item's id changes whenever rows before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Looks up the six views of item_game_gift once per inflated row and keeps them for every
     * later bind of that holder.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView game_name;
        private TextView gift_code;
        private TextView gift_content;
        private TextView receive_bar;
        private LinearLayout ll_item;
        private LinearLayout ll_code;

        public TypeHolder(View itemView) {
            super(itemView);
            game_name = itemView.findViewById(R.id.game_name);
            gift_content = itemView.findViewById(R.id.gift_content);
            gift_code = itemView.findViewById(R.id.gift_code);
            ll_code = itemView.findViewById(R.id.ll_code);
            ll_item = itemView.findViewById(R.id.ll_item);
            receive_bar = itemView.findViewById(R.id.receive_bar);
        }
    }
}
