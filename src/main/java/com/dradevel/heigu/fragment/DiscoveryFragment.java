/*
 * Builds a discovery screen with a banner, a vertical list of section cards that each hold a
 * horizontal list of games, and a footer strip of related games that can be refreshed. initData
 * sets the title, builds the list adapter with its header and footer through initRv, and then
 * starts two POST requests. getUserInfo fills the banner and the cards, and whatLike fills the
 * footer strip. The outer BaseBinderAdapter picks a binder from each card's class, so the order of
 * items in the list sets the order of sections, and each binder's click opens that section's full
 * screen.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.DownManagerNewActivity;
import com.dradevel.heigu.activity.EditorsRecommendActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.HotGameActivity;
import com.dradevel.heigu.activity.KfActivity;
import com.dradevel.heigu.activity.ReserverActivity;
import com.dradevel.heigu.activity.SearchGameActivity;
import com.dradevel.heigu.activity.SpecialCollectionActivity;
import com.dradevel.heigu.activity.TodaySfActivity;
import com.dradevel.heigu.adapter.HotSaleAdapter;
import com.dradevel.heigu.adapter.ImageAdapters;
import com.dradevel.heigu.adapter.NewGameAdapter;
import com.dradevel.heigu.adapter.NewGameAndKfAdapter;
import com.dradevel.heigu.adapter.NewGameBookingAdapter;
import com.dradevel.heigu.adapter.SpecialViewPageAdapter;
import com.dradevel.heigu.adapter.TheTopAdapter;
import com.dradevel.heigu.adapter.ThedayAdapter;
import com.dradevel.heigu.adapter.TopDtAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.FrindsBean;
import com.dradevel.heigu.bean.RelatedGamesBean;
import com.dradevel.heigu.util.AlphaTransformer;
import com.dradevel.heigu.util.RoundLinesIndicator;
import com.rxjava.rxlife.RxLife;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>
 * 发现
 */

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {
    TextView tv_rm_name;
    RecyclerView rv_off;


    ViewPager rv_off3;
    TextView tv_zt_name;

    RecyclerView rv_off5;

    RecyclerView rv_off1;
    TextView tv_jr_name;

    RecyclerView rv_off2;
    TextView tv_xb_name;

    RecyclerView rv_off4;
    TextView tv_kf_name;
    TextView tv_xy_name;

    RelativeLayout rl_rm;
    RelativeLayout rl_sf;
    RelativeLayout rl_zt;
    RelativeLayout rl_xyyy;
    RelativeLayout rl_kf;
    RelativeLayout rl_tuijian;
    HotSaleAdapter hotSaleAdapter;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rl_down)
    RelativeLayout rlDown;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.convenientBanner)
    Banner banner;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Replaced by the banner part of each successful card response. setBanner and its click
     * listener both read the banners list from it, so a click indexes the same list that the
     * banner adapter shows.
     */
    FrindsBean.BannerBean bannerBean = new FrindsBean.BannerBean();
    FrindsBean.GameTagBean gameTagBean = new FrindsBean.GameTagBean();
    FrindsBean.RecommendGameBean recommendGameBean = new FrindsBean.RecommendGameBean();
    FrindsBean.GameServerBean gameServerBean = new FrindsBean.GameServerBean();
    FrindsBean.GameTopicBean gameTopicBean = new FrindsBean.GameTopicBean();
    FrindsBean.ReserveGameBean reserveGameBean = new FrindsBean.ReserveGameBean();
    FrindsBean.StartGameBean startGameBean = new FrindsBean.StartGameBean();


    /**
     * Inflates the screen without attaching it to the container; the parent attaches it.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    /**
     * initRv must run before whatLike because whatLike writes into hotSaleAdapter, which initRv
     * creates. The offline check here shows the error view early, and getUserInfo checks again
     * before it sends its request.
     */
    @Override
    protected void initData() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        }
        titleText.setText("发现");
        initRv();
        getUserInfo();
        whatLike();
    }

    /**
     * Requests the card data and, on success, rebuilds the whole card list, the banner and the
     * loading state on the main thread through RxLife. Any failure only switches the loading
     * layout to its error view.
     */
    private void getUserInfo() {
        if (!isNetworkConnected(getActivity())) {
            loading.showError();
        } else {

            String url = "https://appapi.gamebox.example/getFinds";
            RxHttp.postJson(url)

                    .asResponse(FrindsBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(bean -> {
                        bannerBean = bean.getBanner();
                        // The fixed sections go in first at indexes 0 to 5, so before any widgets
                        // are added the order is tags, recommended, first releases, topics,
                        // servers, reservations.
                        List<Object> cardList = new ArrayList<>();
                        FrindsBean.GameTagBean gameTagBean=bean.getGameTag();
                        cardList.add(0,gameTagBean);
                        cardList.add(1,bean.getRecommendGame());
                        cardList.add(2,bean.getStartGame());
                        cardList.add(3,bean.getGameTopic());
                        cardList.add(4,bean.getGameServer());
                        cardList.add(5,bean.getReserveGame());
                        if (bean.getGameWidgets().size()>0){
                            for (int i=0;i<bean.getGameWidgets().size();i++){

                                // Each widget is inserted at its own position and shifts later
                                // cards down, so the position must be from 0 to the current list
                                // size or ArrayList.add throws. Example: a widget at position 2
                                // lands at index 2 and moves the start-game card to 3. Widgets are
                                // inserted in response order, so a later widget's position already
                                // counts the earlier inserts.
                                cardList.add(bean.getGameWidgets().get(i).getPosition(),bean.getGameWidgets().get(i));
                            }
                        }

                        // setList replaces all cards at once, so a repeated request shows only the
                        // newest response.
                        adapter.setList(cardList);
                        setBanner();
                        setDate();
                        loading.showContent();
                    }, throwable -> {
                        loading.showError();
                    });
        }

    }

    /**
     * Loads related games into the footer strip, and runs again on each tap of the footer's
     * refresh text. Failures are ignored, which leaves the previous games on screen.
     */
    private void whatLike() {

        String url = "https://appapi.gamebox.example/getHomeRelatedGames";
        RxHttp.postJson(url)

                .asResponse(RelatedGamesBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Clearing first makes each refresh replace the strip instead of appending to
                    // it.
                    if (hotSaleAdapter!=null){
                        hotSaleAdapter.clearData();
                    }
                    hotSaleAdapter.addData(bean.getGames());

                }, throwable -> {


                });
    }

    /**
     * Must run after bannerBean holds the response, because the adapter and the click listener
     * both read its banners list.
     */
    private void setBanner() {


        ImageAdapters bannerImageAdapter = new ImageAdapters(bannerBean.getBanners(), getActivity());
        banner.setAdapter(bannerImageAdapter);
        banner.setIndicator(new RoundLinesIndicator(getActivity()));
        // Indicator width and corner radius are given in dp and converted to pixels for the
        // current screen density.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                GameDetailsActivity.startAction(getActivity(),bannerBean.getBanners().get(position).getId(),"");

            }
        });
        banner.setBannerRound(BannerUtils.dp2px(10));



    }

    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * Created with the fragment and shared by two methods: initRv registers the binders, header
     * and footer, and getUserInfo supplies the items.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();

    /**
     * Each card class needs a binder registered here, because the adapter looks up the binder by
     * the item's class and cannot bind an item of an unregistered class.
     */
    private void initRv() {


        // 初始化列表

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter.addItemBinder(FrindsBean.GameTagBean.class, new GameItemBinder())
                .addItemBinder(FrindsBean.RecommendGameBean.class, new AmwayBinder())
                .addItemBinder(FrindsBean.StartGameBean.class, new AmwayBinders())
                .addItemBinder(FrindsBean.GameTopicBean.class,new AmwayBinde())
                .addItemBinder(FrindsBean.GameServerBean.class,new toDay())
                .addItemBinder(FrindsBean.ReserveGameBean.class,new xyyyAdapter())
                .addItemBinder(FrindsBean.GameWidgetsBean.class,new DtflAdapter());
        // Header and footer are inflated without a parent because the adapter attaches them. The
        // footer holds the related-games strip and its refresh text.
        View listHeadView = getLayoutInflater().inflate(R.layout.item_game_view, null, false);
        View listFootView = getLayoutInflater().inflate(R.layout.aa_hotsale, null, false);
        RecyclerView rv_hotSale = listFootView.findViewById(R.id.rv_hotSale);
        TextView tv_huanyihuan = listFootView.findViewById(R.id.tv_huanyihuan);
        tv_huanyihuan.setOnClickListener(this);

        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        linearLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_hotSale.setLayoutManager(linearLayoutManagers);

        // Kept in a field so that whatLike can clear and refill it later.
        hotSaleAdapter=new HotSaleAdapter(getActivity());
        rv_hotSale.setAdapter(hotSaleAdapter);
        adapter.setHeaderView(listHeadView);
        adapter.setFooterView(listFootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the footer's refresh text is registered with this listener, and a tap on it reloads the
     * related games.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_huanyihuan) {
            whatLike();
        }
    }

    private void setDate() {

    }

    /**
     * Called by the generated ButterKnife binding for the download and search buttons, and each
     * opens its own screen.
     */
    @OnClick({R.id.rl_down, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_down:

                DownManagerNewActivity.startAction(getActivity());
                break;
            case R.id.rl_search:

                SearchGameActivity.startAction(getActivity(),1);

                break;
        }
    }



    /**
     * Binds the tags card as a horizontal list that shows game types before tags, and opens a
     * dialog when the card is tapped.
     */
    private final class GameItemBinder extends QuickItemBinder<FrindsBean.GameTagBean> {


        @Override
        public void convert(BaseViewHolder holder, FrindsBean.GameTagBean data) {
            RecyclerView rv_off = holder.getView(R.id.rv_off);
            TextView tv_rm_name=holder.getView(R.id.tv_rm_name);
            tv_rm_name.setText("热门分类");
            // Each bind builds a new layout manager and inner adapter, so a recycled holder drops
            // the previous card's list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_off.setLayoutManager(linearLayoutManager);
            NewGameBookingAdapter newGameBookingAdapter = new NewGameBookingAdapter(getContext());
            rv_off.setAdapter(newGameBookingAdapter);
            // Copies the tags so the inserts below leave the bean's own list unchanged. Game types
            // are then inserted at indexes 0, 1 and so on, so they come first in their own order,
            // each marked with type "1". Example: types [A, B] and tags [x, y] give [A, B, x, y].
            List<FrindsBean.GameTagBean.GameTagsBean> tags = new ArrayList<>(data.getGameTags());
            for (int i=0;i<data.getGameTypes().size();i++){
                FrindsBean.GameTagBean.GameTagsBean bean=new FrindsBean.GameTagBean.GameTagsBean();
                bean.setId(data.getGameTypes().get(i).getId());
                bean.setName(data.getGameTypes().get(i).getName());
                bean.setType("1");
                tags.add(i,bean);
            }
            newGameBookingAdapter.addData(tags);
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, FrindsBean.GameTagBean data, int position) {
            HotGameDialogfragFragment fragFragment = new HotGameDialogfragFragment();
            fragFragment.show(getChildFragmentManager(), "");
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_fx;
        }
    }

    /**
     * Binds the recommended card into the shared item_fx layout, and opens the full recommendation
     * list when the card is tapped.
     */
    private final class AmwayBinder extends QuickItemBinder<FrindsBean.RecommendGameBean> {


        @Override
        public void convert(BaseViewHolder holder, FrindsBean.RecommendGameBean data) {
            RecyclerView rv_off = holder.getView(R.id.rv_off);
            TextView tv_rm_name=holder.getView(R.id.tv_rm_name);
            tv_rm_name.setText("小编推荐");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_off.setLayoutManager(linearLayoutManager);
            TheTopAdapter theTopAdapter = new TheTopAdapter(getActivity());
            rv_off.setAdapter(theTopAdapter);
            theTopAdapter.addData(data.getGames());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, FrindsBean.RecommendGameBean data, int position) {
            EditorsRecommendActivity.startAction(getActivity());
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_fx;
        }
    }
    /**
     * Binds the first-release card the same way with ThedayAdapter, and opens the first-release
     * screen when the card is tapped.
     */
    private final class AmwayBinders extends QuickItemBinder<FrindsBean.StartGameBean> {


        @Override
        public void convert(BaseViewHolder holder, FrindsBean.StartGameBean data) {
            RecyclerView rv_off = holder.getView(R.id.rv_off);
            TextView tv_rm_name=holder.getView(R.id.tv_rm_name);
            tv_rm_name.setText("今日首发");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_off.setLayoutManager(linearLayoutManager);
            ThedayAdapter thedayAdapter = new ThedayAdapter(getActivity());
            rv_off.setAdapter(thedayAdapter);
            thedayAdapter.addData(data.getGames());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, FrindsBean.StartGameBean data, int position) {
            TodaySfActivity.startAction(getActivity());
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_fx;
        }
    }

    /**
     * Binds the topic card as a ViewPager in its own layout, and opens the collection screen when
     * the card is tapped.
     */
    private final class AmwayBinde extends QuickItemBinder<FrindsBean.GameTopicBean> {


        @Override
        public void convert(BaseViewHolder holder, FrindsBean.GameTopicBean data) {
            ViewPager vp_off = holder.getView(R.id.id_viewpager);
            SpecialViewPageAdapter specialViewPageAdapter=new SpecialViewPageAdapter(getActivity());
            // The margin of 20 is in pixels. Three pages on each side stay alive, so swiping
            // between nearby topics does not recreate them.
            vp_off.setPageMargin(20);

            //设置缓存
            vp_off.setOffscreenPageLimit(3);
            //设置适配器
            vp_off.setAdapter(specialViewPageAdapter);
            specialViewPageAdapter.setList(data.getGameTopics());
            //设置viewPager切换动画
            vp_off.setPageTransformer(true,new AlphaTransformer());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, FrindsBean.GameTopicBean data, int position) {
            SpecialCollectionActivity.startAction(getActivity());
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_top_zt;
        }
    }

    /**
     * Binds the server card with NewGameAndKfAdapter, and opens the server list when the card is
     * tapped.
     */
    private final class toDay extends QuickItemBinder<FrindsBean.GameServerBean> {


        @Override
        public void convert(BaseViewHolder holder, FrindsBean.GameServerBean data) {
            RecyclerView rv_off = holder.getView(R.id.rv_off);
            TextView tv_rm_name=holder.getView(R.id.tv_rm_name);
            tv_rm_name.setText("今日开服");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_off.setLayoutManager(linearLayoutManager);
            NewGameAndKfAdapter newGameAndKfAdapter=new NewGameAndKfAdapter(getActivity());
            rv_off.setAdapter(newGameAndKfAdapter);
            newGameAndKfAdapter.addData(data.getGameServers());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, FrindsBean.GameServerBean data, int position) {
            KfActivity.startAction(getActivity());
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_fx;
        }
    }

    /**
     * Binds the reservation card with NewGameAdapter, and opens the reservation screen when the
     * card is tapped.
     */
    private final class xyyyAdapter extends QuickItemBinder<FrindsBean.ReserveGameBean> {


        @Override
        public void convert(BaseViewHolder holder, FrindsBean.ReserveGameBean data) {
            RecyclerView rv_off = holder.getView(R.id.rv_off);
            TextView tv_rm_name=holder.getView(R.id.tv_rm_name);
            tv_rm_name.setText("新游预约");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_off.setLayoutManager(linearLayoutManager);
            NewGameAdapter newGameAdapter =new NewGameAdapter(getActivity());
            rv_off.setAdapter(newGameAdapter);
            newGameAdapter.addData(data.getGames());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, FrindsBean.ReserveGameBean data, int position) {
            ReserverActivity.startAction(getActivity());
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_fx;
        }
    }

    /**
     * Binds a server-defined widget card whose title comes from the widget's name. A tap opens the
     * hot game list for the widget's tag id and name.
     */
    private final class DtflAdapter extends QuickItemBinder<FrindsBean.GameWidgetsBean> {


        @Override
        public void convert(BaseViewHolder holder, FrindsBean.GameWidgetsBean data) {
            RecyclerView rv_off = holder.getView(R.id.rv_off);
            TextView tv_rm_name=holder.getView(R.id.tv_rm_name);
            tv_rm_name.setText(data.getName());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_off.setLayoutManager(linearLayoutManager);
            TopDtAdapter topDtAdapter=new TopDtAdapter(getActivity());
            rv_off.setAdapter(topDtAdapter);

            topDtAdapter.addData(data.getGames());
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, FrindsBean.GameWidgetsBean data, int position) {
            HotGameActivity.startAction(getActivity(),data.getGameTags().getId(),"",data.getGameTags().getName(),"");
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_fx;
        }
    }
}
