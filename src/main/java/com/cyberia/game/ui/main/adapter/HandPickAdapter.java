/*
 * Feeds a RecyclerView of game cards, each showing a thumbnail, the game name, an optional tag
 * taken from the description and a tap target that opens the game's detail screen. Both add
 * methods append to modelList and rebind everything; only clearData empties it. onCreateViewHolder
 * inflates the card and TypeHolder looks up its views once. onBindViewHolder then fills them for
 * the game at each position.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HandPickAdapter extends RecyclerView.Adapter<HandPickAdapter.TypeHolder> {
    private Context context;
    private List<GameInfo.GameCateBean.GameListBean> modelList = new ArrayList<GameInfo.GameCateBean.GameListBean>();

    public HandPickAdapter(Context mContext) {
        this.context = mContext;
    }

    public void addAllData(List<GameInfo.GameCateBean.GameListBean> url) {
        // Unlike a replacement, this appends: calling it twice with the same two games gives four
        // rows.
        modelList.addAll(url);
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameCateBean.GameListBean> url, String type) {
        modelList.addAll(url);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * 获取列表中某项的ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        final GameInfo.GameCateBean.GameListBean game = modelList.get(position);

        ImageLoaderUtils.displayCorners(context, holder.gameIcon, game.getGame_image().getThumb(),R.mipmap.game_icon);
        holder.tv_gamename.setText(game.getGame_name());
        // Set on every bind so a recycled holder always shows the name in the normal style.
        holder.tv_gamename.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Only the part after the first plus sign is shown as the tag. A description of A+B+C
        // shows B, while one with no plus sign hides the tag.
        String[] split = game.getGame_desc().split("\\+");
        if (split.length>1){
            holder.tv_bq.setText(split[1]);
            holder.tv_bq.setVisibility(View.VISIBLE);
        }else {
            holder.tv_bq.setVisibility(View.GONE);
        }



        // A new listener per bind captures this row's game, so a tap on a recycled holder opens
        // the game now bound to it.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GameDetailActivity.startAction(context,game.getGame_id(),game.getGame_name());

            }
        });


    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the card the parent's layout parameters while
        // leaving the adding of the view to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rmhh, parent, false);
        return new TypeHolder(itemView);
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        protected ImageView gameIcon;
        private TextView tv_gamename,tv_bq;
        private LinearLayout news_look;

        public TypeHolder(View itemView) {
            super(itemView);
            gameIcon = itemView.findViewById(R.id.game_icon);
            tv_gamename = itemView.findViewById(R.id.tv_gamename);
            news_look = itemView.findViewById(R.id.news_look);
            tv_bq = itemView.findViewById(R.id.tv_bq);
        }
    }

}
