/*
 * Loads every game server group in one request and shows the groups in a two-column grid. The
 * response is flattened into a single list of MySection entries: one header entry for each group,
 * followed by one item entry for each of its servers. That list is handed to a new
 * SectionQuickAdapter, and the loading layout shows the content, or the empty view when there are
 * no groups or the request fails.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.SectionQuickAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.KfNewBean;
import com.dradevel.heigu.bean.MySection;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.GridSectionAverageGapItemDecoration;
import com.rxjava.rxlife.RxLife;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class TodayKfFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    Pagination page;
    SectionQuickAdapter adapter;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_menu_two, container, false);
    }

    @Override
    protected void initData() {
        // Page 1 with a size of 1000 fetches the whole list in one go; no further pages are ever
        // requested.
        page = new Pagination(1,1000);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 10, 20, 15));

        getUserInfo();
    }

    private void getUserInfo() {
        RxHttp.postJson("https://api.gamehub.example/getGameServerGroupList")
                .add("pagination",page)
                .asResponse(KfNewBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {

                            // Flattening example: group A with servers s1 and s2, and group B with
                            // s3, gives [A header, s1, s2, B header, s3], which is 5 entries.
                            List<MySection> list = new ArrayList<>();
                            for (int i = 0; i < bean.getGameServerGroupList().getGameServerGroups().size(); i++) {
                                list.add(new MySection(true, bean.getGameServerGroupList().getGameServerGroups().get(i).getGroup()));
                                for (int j = 0; j < bean.getGameServerGroupList().getGameServerGroups().get(i).getGameServers().size(); j++) {
                                    list.add(new MySection(false, bean.getGameServerGroupList().getGameServerGroups().get(i).getGameServers().get(j)));
                                }
                            }
                            // A new adapter is built on every response and replaces any earlier
                            // one on the RecyclerView.
                            adapter = new SectionQuickAdapter (R.layout.today_kf,R.layout.item_today_kf, list);
                            mRecyclerView.setAdapter(adapter);
                            // Emptiness is judged by the number of groups, not entries, so a group
                            // with no servers still shows content.
                            if (bean.getGameServerGroupList().getGameServerGroups().size() > 0){
                                loading.showContent();
                            } else {
                                loading.showEmpty();
                            }

                }, (OnError) error -> {
                    // A failed request shows the empty view, the same as a reply with no groups.
                    loading.showEmpty();
                });
    }
}
