/*
 * Binds a sectioned list in which header rows show a text label and normal rows show one game
 * server entry: its game icon, game name, tag names and server name. The header layout goes to the
 * base class through the constructor, and the row layout is set right after. Tapping a row opens
 * the game's details screen with that game's id and name.
 */
package com.dradevel.heigu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.bean.KfNewBean;
import com.dradevel.heigu.bean.MySection;
import com.dradevel.heigu.util.ImageLoaderUtils;

import java.util.List;

public class SectionQuickAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {


    /**
     * The base constructor takes only the header layout, so the row layout must be registered
     * separately with setNormalLayout.
     */
    public SectionQuickAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }


    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        // A header whose object is not a String is skipped, and its label is left unset.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.time_text, (String) item.getObject());
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Every non-header section is assumed to wrap a GameServersBean. Any other object type
        // makes this cast throw.
        KfNewBean.GameServerGroupListBean.GameServerGroupsBean.GameServersBean kfNewBean = (KfNewBean.GameServerGroupListBean.GameServerGroupsBean.GameServersBean) item.getObject();
        ImageView game_icon = helper.getView(R.id.game_icon);
        ImageLoaderUtils.displayCorners(this.getContext(), game_icon, kfNewBean.getGame().getIcon().getSmall(), R.mipmap.zhan_game_icon);
        helper.setText(R.id.game_name, kfNewBean.getGame().getName());
        // Each tag name is followed by one space, so tags "RPG" and "MMO" give "RPG MMO " with a
        // trailing space. An empty tag list gives an empty intro.
        StringBuffer tagstext = new StringBuffer();
        for (int i = 0; i < kfNewBean.getGame().getTags().size(); i++) {
            tagstext.append(kfNewBean.getGame().getTags().get(i).getName() + " ");
        }
        helper.setText(R.id.game_intro, tagstext.toString());
        helper.setText(R.id.game_qufu, kfNewBean.getName());
        // The listener is set again on every bind so it captures the game of the item now in this
        // row.
        helper.getView(R.id.ll_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailsActivity.startAction(SectionQuickAdapter.this.getContext(), kfNewBean.getGame().getId(), kfNewBean.getGame().getName());
            }
        });


    }
}
