/*
 * Lists gifts the user has claimed, with the game icon, game name, received code and gift text.
 * Tapping the game area opens a dialog built from the item that shows the code with a 复制 button.
 * The copy area passes the code straight to DialogUtil.copyContent. Only item type 1 is
 * registered, mapped to item_lb.
 */
package com.dradevel.heigu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.MyLiBaoBean;
import com.dradevel.heigu.interfaces.CommonCallBack;
import com.dradevel.heigu.util.DialogUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;

public class MyLiBAdapter extends BaseMultiItemQuickAdapter<MyLiBaoBean.GameGiftListBean.GameGiftsBean, BaseViewHolder> implements OnItemClickListener {

    public MyLiBAdapter() {
        super();
        addItemType(1, R.layout.item_lb);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyLiBaoBean.GameGiftListBean.GameGiftsBean item) {
        // getGame is read with no null check, so each gift must carry a game with an icon. The
        // small icon is drawn with rounded corners, with the game icon placeholder as fallback.
        ImageLoaderUtils.displayCorners(getContext(), helper.getView(R.id.iv_game_img), item.getGame().getIcon().getSmall(), R.mipmap.zhan_game_icon);

        helper.setText(R.id.tv_game_name, item.getGame().getName());

        TextView tv_game_nr = helper.getView(R.id.tv_game_nr);
        LinearLayout ll_game = helper.getView(R.id.ll_game);
        RelativeLayout rl_fuzhi = helper.getView(R.id.rl_fuzhi);

        helper.setText(R.id.tv_game_js, item.getReceivedCdk());
        tv_game_nr.setText(item.getContent());

        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the whole item, the received code and the button label. The
                // callback passed here has an empty body, so nothing runs in this adapter
                // afterwards.
                DialogUtil.showEnsureDialogViews(getContext(), item, item.getReceivedCdk(), "复制", new CommonCallBack() {
                    @Override
                    public void getCallBack() {

                    }
                });
            }
        });

        rl_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same received code the row shows, without opening the dialog.
                DialogUtil.copyContent(getContext(),item.getReceivedCdk());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows a toast naming the tapped position.
        Tips.show("item: " + "点击了第 " + position + " 一次");

    }


}
