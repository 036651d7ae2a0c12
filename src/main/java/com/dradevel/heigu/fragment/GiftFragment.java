/*
 * Shows the gifts of one game in a vertical RecyclerView, handing the game's gift groups to
 * GiftAdapter together with a type string. A parent must call setDate before initData runs,
 * because initData reads both stored values to build and fill the adapter. initData also registers
 * the fragment with EventBus, and the registration lasts until onDestroy. When the matching String
 * event arrives, the fragment requests the game detail again by the stored id and refills the
 * adapter from the response.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.GiftAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class GiftFragment extends BaseFragment {
    /**
     * Set only through setDate and passed unchanged to every adapter.addData call.
     */
    String  type;
    String  url = "";
    //初始化有几个礼包
    GameDetailsBean.GameDetailBean        gameDetailsBean = new GameDetailsBean.GameDetailBean();
    Pagination                            page;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private GiftAdapter adapter;

    /**
     * Must run before initData, which reads both fields.
     */
    public void setDate(GameDetailsBean.GameDetailBean gameDetailsBean, String type) {
        this.gameDetailsBean = gameDetailsBean;
        this.type = type;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gifts, container, false);
    }

    @Override
    protected void initData() {
        // The older greenrobot EventBus finds onEventMainThread by its name and delivers posted
        // events to it on the main thread.
        EventBus.getDefault().register(this);
        // initRv has to come first, because it creates the adapter that the next line fills.
        initRv();
        adapter.addData(gameDetailsBean.getGiftGroups(),type);
    }

    /**
     * Receives every String posted on the bus. Only the one case label does any work, and any
     * other string passes through the switch unhandled.
     */
    public void onEventMainThread(String method) {
        switch (method) {
            case "领取礼包"://刷新领取情况
                // RxLife.toMain delivers the response on the main thread and ties the request to
                // this fragment's lifecycle. The error callback is empty, so a failed refresh
                // leaves the current list as it is.
                RxHttp.postJson("https://appapi.heigu.com/getGameDetail")
                        .add("id",gameDetailsBean.getId())
                        .asResponse(GameDetailsBean.class)
                        .to(RxLife.toMain(this))
                        .subscribe(new Consumer<GameDetailsBean>() {
                                       @Override
                                       public void accept(GameDetailsBean bean) {
                                           adapter.addData(bean.getGameDetail().getGiftGroups(),type);
                                       }
                                   }
                                , new OnError() {
                                    @Override
                                    public void onError(ErrorInfo error) throws Exception {
                                    }
                                });
                break;

        }


    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built before it is attached, and initData relies on it existing right
        // after this call.
        adapter = new GiftAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

}
