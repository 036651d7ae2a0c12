/*
 * Shows one topic's detail: a header image, an info text and a list of games fetched by topic id.
 * Tapping a game opens its detail screen. startAction puts the id and name into the Intent,
 * initView reads them and sets up the list, and initData sends the first request through
 * getUserInfo. On success getUserInfo fills the header and the list and shows the content; on
 * failure the LoadingLayout shows its error state, whose retry button calls getUserInfo again. The
 * Pagination counter decides whether a response replaces the list or extends it.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.SpecialDeatilAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.bean.SpecialDeaitlBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.rxjava.rxlife.RxLife;

import ezy.ui.layout.LoadingLayout;

import rxhttp.wrapper.param.RxHttp;

public class SpecialDeatilActivity extends BaseActivity {

    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    String id;
    String name;
    @BindView(R.id.iv_game_img)
    ImageView iv_game_img;
    @BindView(R.id.title_texts)
    TextView title_texts;
    @BindView(R.id.tv_info)
    TextView tv_info;

    private SpecialDeatilAdapter adapter;
    Pagination page;
    /**
     * Starts as an empty bean so the field is not null before the first response. Each successful
     * response overwrites it with that response's topic detail.
     */
    SpecialDeaitlBean.TopicDetailBean topicDetail = new SpecialDeaitlBean.TopicDetailBean();

    /**
     * NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP reuses an existing
     * instance in the task by clearing the activities above it. The id is sent to the server, and
     * the name is only used as the title.
     */
    public static void startAction(Context context, String id,String name) {
        Intent intent = new Intent(context, SpecialDeatilActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        intent.putExtra("name", name);

        context.startActivity(intent);
    }

    @Override
    public void initView() {

        // The error view's retry button runs the same request again, so a failed or offline load
        // can be retried without leaving the screen.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        // Starts at page 1 with a page size of 20. getUserInfo checks currentPage to decide
        // between replacing and appending.
        page = new Pagination(1, 20);

        // A null or empty name falls back to an empty string.
        title_texts.setText(TextUtils.isEmpty(name) ? "" : name);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        manager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialDeatilAdapter();
        adapter.setAnimationEnable(true);
        adapter.updateData();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the id and name at the tapped position from the games list in topicDetail,
                // which holds the latest response.
                GameDetailsActivity.startAction(mContext,topicDetail.getGames().get(position).getId(),topicDetail.getGames().get(position).getName());
            }
        });
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    private void getUserInfo() {
        // When the device is offline no request is sent. The error state is shown so the retry
        // button can call this method again.
        if (!isNetworkConnected(this)) {
            loading.showError();
            return;
        }

        // Posts the topic id as JSON and parses the reply into SpecialDeaitlBean. RxLife.toMain
        // also delivers both callbacks on the main thread, which the view updates inside them
        // require.
        RxHttp.postJson("https://appapi.vendor.example/getGameTopicDetail")
                .add("id", id)
                .asResponse(SpecialDeaitlBean.class)
                .to(RxLife.toMain(this))//感知生命周期，页面销毁，请求自动取消
                .subscribe(bean -> {
                    topicDetail = null;
                    topicDetail = bean.getTopicDetail();
                    ImageLoaderUtils.displayCornersnos(this, iv_game_img, bean.getTopicDetail().getImg().getMedium());//加载圆角图片 medium
                    tv_info.setText(bean.getTopicDetail().getInfo());

                    // On page 1, setList replaces the adapter's data; on later pages, addData
                    // appends to it. For example, the first success runs with currentPage 1,
                    // replaces the list and leaves currentPage at 2, so any later success appends
                    // its games.
                    if (page.currentPage == 1) {
                        adapter.setList(bean.getTopicDetail().getGames());
                    } else {
                        adapter.addData(bean.getTopicDetail().getGames());
                    }
                    page.currentPage++;
                    loading.showContent();
                }, (OnError) (ErrorInfo info) -> {
                    // Any request or parse failure switches to the error view. The page counter is
                    // left unchanged, so a retry takes the same branch as the failed call.
                    loading.showError();
                });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_special_deatil;
    }

    /**
     * Only the back row is bound here, so every click closes the screen.
     */
    @OnClick(R.id.rl_backs)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backs:
                finish();
                break;
        }
    }
}
