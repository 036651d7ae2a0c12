/*
 * Renders a game's detail page from a single GameDetailBean: three collapsible text sections, a
 * horizontal image strip, version, size, date, download and issuer info, a list of appraisals, and
 * two horizontal game rows filled from the network. setDate stores the bean, and initData reads it
 * once, so the bean must be set before initData runs. initData fills the text views, then calls
 * initRv to build the list adapters, then getUserInfo, which sends two requests and fills those
 * adapters when the responses arrive. Clicks on the expand/collapse bars, the VIP row and the
 * issuer name all go through onViewClicked, while the refresh text runs getUserInfo again.
 */
package com.dradevel.heigu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.activity.AmwayDeatilActivity;
import com.dradevel.heigu.activity.ReleasePlatformDetailsActivity;
import com.dradevel.heigu.adapter.GameQtAdapter;
import com.dradevel.heigu.adapter.GamedetPlAdapter;
import com.dradevel.heigu.adapter.HotSaleAdapter;
import com.dradevel.heigu.adapter.PicAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.FaxingBean;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.RelatedGamesBean;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.TimeUtil;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class DetailsFragment extends BaseFragment {

    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    /**
     * Starts as an empty bean so the field is never null before setDate replaces it.
     */
    GameDetailsBean.GameDetailBean gameDetailsBean = new
            GameDetailsBean.GameDetailBean();
    @BindView(R.id.tv_huanyihuan)
    TextView tv_huanyihuan;
    @BindView(R.id.tv_fuli)
    TextView tv_fuli;
    @BindView(R.id.il_bottom)
    LinearLayout il_bottom;
    @BindView(R.id.ll_yzpl)
    LinearLayout ll_yzpl;
    @BindView(R.id.rv_off1)
    RecyclerView rvOff1;
    @BindView(R.id.rv_hotSale)
    RecyclerView rvHotSale;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_hotSale1)
    RecyclerView rvHotSale1;
    @BindView(R.id.rl_fx)
    RelativeLayout rl_fx;

    @BindView(R.id.banben)
    TextView banben;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;
    @BindView(R.id.tv_down_num)
    TextView tvDownNum;
    @BindView(R.id.tv_faxing)
    TextView tvFaxing;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_qita_game)
    TextView tv_qita_game;//其他游戏
    @BindView(R.id.rl_yzpl)
    RelativeLayout rlYzpl;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;

    /**
     * The three adapters below are created in initRv and refilled by getUserInfo's callbacks, so
     * initRv has to run before any response arrives.
     */
    GameQtAdapter gameQtAdapter;
    GamedetPlAdapter gamedetPlAdapter;
    HotSaleAdapter hotSaleAdapter1;

    @BindView(R.id.feature_open_parent)
    LinearLayout featureOpenParent;
    @BindView(R.id.feature_close_parent)
    LinearLayout featureCloseParent;

    @BindView(R.id.tv_fuli1)
    TextView tvFuli1;
    @BindView(R.id.feature_open_parent1)
    LinearLayout featureOpenParent1;
    @BindView(R.id.feature_close_parent1)
    LinearLayout featureCloseParent1;
    @BindView(R.id.tv_fuli2)
    TextView tvFuli2;
    @BindView(R.id.feature_open_parent2)
    LinearLayout featureOpenParent2;
    @BindView(R.id.feature_close_parent2)
    LinearLayout featureCloseParent2;
    @BindView(R.id.fanli_parent)
    LinearLayout fanliParent;
    @BindView(R.id.fanli_parent1)
    LinearLayout fanliParent1;
    @BindView(R.id.fanli_parent2)
    LinearLayout fanliParent2;

    /**
     * These two hold the latest response of each request in getUserInfo and are overwritten on
     * every refresh.
     */
    RelatedGamesBean relatedGamesBean = new RelatedGamesBean();
    FaxingBean.GameListBean gameListBean = new FaxingBean.GameListBean();

    @BindView(R.id.ll_fuli)
    LinearLayout ll_fuli;

    @BindView(R.id.ll_fanli)
    LinearLayout ll_fanli;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details, container, false);
    }

    /**
     * Only stores the reference and touches no views, so a bean passed after initData has run
     * shows up only when initData runs again.
     */
    public void setDate(GameDetailsBean.GameDetailBean gameDetailsBean) {
        this.gameDetailsBean = gameDetailsBean;
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty is true for both null and "", so either value hides the whole welfare
        // section, including its outer container ll_fuli.
        if (!TextUtils.isEmpty(gameDetailsBean.getWelfare())) {
            // A single left-to-right pass that turns each pair of line breaks into one:
            // "a\r\n\r\nb" becomes "a\r\nb", but "a\r\n\r\n\r\nb" becomes "a\r\n\r\nb", because
            // the scan resumes after the first match.
            String replace =
                    gameDetailsBean.getWelfare().replace("\r\n" +
                            "\r\n", "\r\n");
            tv_fuli.setText(replace);
            featureOpenParent.setVisibility(View.VISIBLE);
            // The section starts collapsed at 4 lines with the open bar showing, and onViewClicked
            // switches between this state and the expanded one.
            tv_fuli.setMaxLines(4);
        } else {
            fanliParent.setVisibility(View.GONE);
            featureCloseParent.setVisibility(View.GONE);
            featureOpenParent.setVisibility(View.GONE);

            ll_fuli.setVisibility(View.GONE);
        }
        // Same handling for the rebate text, which hides ll_fanli when empty.
        if (!TextUtils.isEmpty(gameDetailsBean.getRebate())) {
            String replace1 =
                    gameDetailsBean.getRebate().replace("\r\n\r\n",
                            "\r\n");
            tvFuli1.setText(replace1);
            featureOpenParent1.setVisibility(View.VISIBLE);
            tvFuli1.setMaxLines(4);
        } else {
            fanliParent1.setVisibility(View.GONE);
            featureCloseParent1.setVisibility(View.GONE);
            featureOpenParent1.setVisibility(View.GONE);
            ll_fanli.setVisibility(View.GONE);
        }
        // The intro starts collapsed at 3 lines, and only its own parent and bars are hidden when
        // it is empty.
        if (!TextUtils.isEmpty(gameDetailsBean.getIntro())) {
            String replace1 =
                    gameDetailsBean.getIntro().replace("\r\n\r\n",
                            "\r\n");
            tvFuli2.setText(replace1);
            featureOpenParent2.setVisibility(View.VISIBLE);
            tvFuli2.setMaxLines(3);
        } else {
            fanliParent2.setVisibility(View.GONE);
            featureCloseParent2.setVisibility(View.GONE);
            featureOpenParent2.setVisibility(View.GONE);
        }

        tv_vip.setText("《" + gameDetailsBean.getName() + "》VIP表");
        // Horizontal strip of the game's images, filled once from getImgs.
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOff1.setLayoutManager(linearLayoutManager);
        PicAdapter picAdapter = new
                PicAdapter(getActivity());
        rvOff1.setAdapter(picAdapter);
        picAdapter.addData(gameDetailsBean.getImgs());

        // initRv creates the adapters that getUserInfo's callbacks write into, so this order is
        // required.
        initRv();
        getUserInfo();
        // Each tap sends both related-game requests again, and their callbacks replace the rows'
        // contents instead of appending to them.
        tv_huanyihuan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                getUserInfo();
            }
        });
        // Opens the same issuer page with the same arguments as the tv_faxing case in
        // onViewClicked.
        rl_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReleasePlatformDetailsActivity.startAction(getActivity(),
                        gameDetailsBean.getIssuer().getId(), 0,
                        "发行");
            }
        });
        rlYzpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Posts the boxed Integer 1 to the default EventBus and does nothing else here.
               EventBus.getDefault().post(1);
            }
        });
    }

    /**
     * Fills the version, size, date, download and issuer text, then sets up the appraisals list
     * and the two horizontal game rows with empty adapters.
     */
    private void initRv() {

        // The version block is skipped when there is no Android version, which leaves those three
        // views at their layout defaults.
        if (gameDetailsBean.getAndroidVersion() != null) {
            banben.setText(gameDetailsBean.getAndroidVersion().getVersion());
            tvGameSize.setText(gameDetailsBean.getAndroidVersion().getSize());
            // Long.valueOf throws NumberFormatException if the time string is not a whole number,
            // and that would stop initData here.
            tvTime.setText(TimeUtil.formatDataString(TimeUtil.dateFormatYMD,
                    Long.valueOf(gameDetailsBean.getAndroidVersion().getTime())));
        }
        tvDownNum.setText(DataUtil.formatNum(gameDetailsBean.getDownloadCount(),
                false));
        tvFaxing.setText(gameDetailsBean.getIssuer().getName());
        tv_qita_game.setText(gameDetailsBean.getIssuer().getName() + "其他游戏");

        // getAppraisals must return a non-null list, and the header row shows only when the list
        // has at least one entry.
        if (gameDetailsBean.getAppraisals().size() > 0) {
            ll_yzpl.setVisibility(View.VISIBLE);
        } else {
            ll_yzpl.setVisibility(View.GONE);
        }

        // The list does not scroll vertically by itself.
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        gamedetPlAdapter = new GamedetPlAdapter();
        recyclerView.setAdapter(gamedetPlAdapter);
        gamedetPlAdapter.setList(gameDetailsBean.getAppraisals());
        // The click position indexes the same list that was passed to setList, so positions line
        // up as long as that list is not changed afterward.
        gamedetPlAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,
                                    int position) {
                AmwayDeatilActivity.startAction(getActivity(),
                        gameDetailsBean.getAppraisals().get(position).getId());
            }
        });

        // The related-games row starts empty and is filled by the first request in getUserInfo.
        LinearLayoutManager linearLayoutManager1 = new
                LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotSale.setLayoutManager(linearLayoutManager1);

        hotSaleAdapter1 = new HotSaleAdapter(getActivity());
        rvHotSale.setAdapter(hotSaleAdapter1);

        // The issuer's-other-games row starts empty and is filled by the second request in
        // getUserInfo.
        LinearLayoutManager linearLayoutManager3 = new
                LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotSale1.setLayoutManager(linearLayoutManager3);
        gameQtAdapter = new GameQtAdapter(getActivity());
        rvHotSale1.setAdapter(gameQtAdapter);
        il_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Sends two independent JSON POST requests whose responses can arrive in either order.
     * RxLife.toMain delivers the results on the main thread and ends the subscriptions with the
     * fragment's lifecycle.
     */
    private void getUserInfo() {
        RxHttp.postJson("https://api.example/getHomeRelatedGames")
                .asResponse(RelatedGamesBean.class)
                .to(RxLife.toMain(this))
                .subscribe(relatedGamesBean -> {
                            this.relatedGamesBean = relatedGamesBean;
                            if (hotSaleAdapter1 != null) {
                                hotSaleAdapter1.clearData();
                            }
                            hotSaleAdapter1.addData(relatedGamesBean.getGames());
                        },
                        (OnError) errorInfo -> {
                            // errors are ignored
                        });

        // Sends the issuer id as "id", so the bean must have a non-null issuer.
        RxHttp.postJson("https://api.example/getGameIssuerGameList")
                .add("id", gameDetailsBean.getIssuer().getId())
                .asResponse(FaxingBean.class)
                .to(RxLife.toMain(this))
                .subscribe(faxingBean -> {
                            gameListBean = faxingBean.getGameList();
                            if (gameQtAdapter != null) {
                                gameQtAdapter.clearData();
                            }
                            gameQtAdapter.addData(faxingBean.getGameList().getGames());
                        },
                        (OnError) errorInfo -> {
                            // errors are ignored
                        });
    }

    /**
     * Expanding sets 500 lines as an effectively unlimited height, and collapsing goes back to 4;
     * each case also swaps which of the section's two bars is visible.
     */
    @OnClick({R.id.feature_open_parent, R.id.feature_close_parent,
            R.id.feature_open_parent1, R.id.feature_close_parent1,
            R.id.feature_open_parent2, R.id.feature_close_parent2,
            R.id.rl_vip, R.id.tv_faxing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_faxing:
                ReleasePlatformDetailsActivity.startAction(getActivity(),
                        gameDetailsBean.getIssuer().getId(), 0, "发行");
                break;

            case R.id.rl_vip:
                // The VIP page opens only when the URL is non-empty, and the "3" is passed through
                // unchanged.
                if (!TextUtils.isEmpty(gameDetailsBean.getVippriceUrl())) {
                    AdWebViewActivity.startAction(getActivity(), gameDetailsBean.getVippriceUrl(), "3");
                }

                break;
            case R.id.feature_open_parent:
                tv_fuli.setMaxLines(500);
                featureOpenParent.setVisibility(View.GONE);
                featureCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.feature_close_parent:
                tv_fuli.setMaxLines(4);
                featureOpenParent.setVisibility(View.VISIBLE);
                featureCloseParent.setVisibility(View.GONE);
                break;

            case R.id.feature_open_parent1:
                tvFuli1.setMaxLines(500);
                featureOpenParent1.setVisibility(View.GONE);
                featureCloseParent1.setVisibility(View.VISIBLE);
                break;
            case R.id.feature_close_parent1:
                tvFuli1.setMaxLines(4);
                featureOpenParent1.setVisibility(View.VISIBLE);
                featureCloseParent1.setVisibility(View.GONE);
                break;

            case R.id.feature_open_parent2:
                tvFuli2.setMaxLines(500);
                featureOpenParent2.setVisibility(View.GONE);
                featureCloseParent2.setVisibility(View.VISIBLE);
                break;
            case R.id.feature_close_parent2:
                tvFuli2.setMaxLines(4);
                featureOpenParent2.setVisibility(View.VISIBLE);
                featureCloseParent2.setVisibility(View.GONE);
                break;
        }
    }
}
