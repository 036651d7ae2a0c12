/*
 * Lists activity articles as image cards with a date, and tapping a card opens its url in
 * AdWebViewActivity. Only item type 1 is registered, mapped to the item_act layout.
 */
package com.dradevel.heigu.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.bean.MyActivityBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;

public class MyActivityAdapter extends BaseMultiItemQuickAdapter<MyActivityBean.GameArticleListBean.GameArticlesBean, BaseViewHolder> implements OnItemClickListener {
    String id;


    public MyActivityAdapter() {
        super();
        addItemType(1, R.layout.item_act);
    }


    /**
     * Stores the id and rebinds every visible row.
     */
    public void addId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, MyActivityBean.GameArticleListBean.GameArticlesBean item) {

        // With no image object the placeholder banner is set instead. Because both branches set
        // the image, a recycled row does not keep the previous card's picture.
        if (item.getImg() != null) {
            ImageLoaderUtils.displayCorners(getContext(), helper.getView(R.id.game_bgicon), item.getImg().getOriginal(), R.mipmap.zhan_banner);
        } else {
            helper.setImageResource(R.id.game_bgicon, R.mipmap.zhan_banner);
        }

        LinearLayout ll_gamedeals= helper.getView(R.id.ll_gamedeals);
        helper.setText(R.id.tv_time, TimeUtil.formatDataString(TimeUtil.dateFormatYMD, item.getTime()));

        ll_gamedeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the article url, passing "9" as the extra argument.
                AdWebViewActivity.startAction(getContext(), item.getUrl(),"9");
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows a toast naming the tapped position.
        Tips.show("item: " + "点击了第 " + position + " 一次");

    }


}
