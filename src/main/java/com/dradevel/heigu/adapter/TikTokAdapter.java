/*
 * Binds full-screen short-video rows, one per VideosBean in a list owned by the caller. Each row
 * shows the video thumbnail, the linked game's icon, name, download line, and either a description
 * or coloured labels, plus like, comment and share counts. On bind the video is queued with
 * PreloadManager under its position. On detach it is removed again, using the bean kept in
 * VideoHolder. Like taps post to a like or unlike endpoint when the user is logged in and open
 * LoginActivity otherwise. Comment taps go to the registered setOnItemClickListener, game taps
 * open GameDetailsActivity, and share taps open an AdWebViewActivity page. The constructor's list
 * is held by reference, not copied, so the caller must notify the adapter after changing it.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.base.GameApplication;
import com.dradevel.heigu.bean.VideoListBean;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.OnNoDoubleClickListener;
import com.dradevel.heigu.videogame.PreloadManager;
import com.dradevel.heigu.videogame.TikTokView;
import com.dradevel.heigu.videogame.like.ShineButton;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

@Deprecated
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {
    /**
     * This is the same list object the caller passed in. getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<VideoListBean.VideoListsBean.VideosBean> videos;
    private static final String TAG = "TikTokAdapter";
    Context mContext;
    /**
     * Receives comment-button taps. Register it through setOnItemClickLitener before rows can be
     * tapped.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    public TikTokAdapter(Context context, List<VideoListBean.VideoListsBean.VideosBean> crurrent) {
        this.videos = crurrent;
        this.mContext = context;
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @NonNull
    @Override
    public TikTokAdapter.VideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        // Inflates with the parent's context and attachToRoot false, as RecyclerView requires,
        // since it attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tik_tok, viewGroup, false);
        return new TikTokAdapter.VideoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TikTokAdapter.VideoHolder holder, int mPosition) {
        Log.d(TAG, "onBindViewHolder: " + mPosition);
        VideoListBean.VideoListsBean.VideosBean item = videos.get(mPosition);
        // The thumbnail is the medium video image, loaded with no placeholder. The game icon uses
        // the black00 colour as its placeholder.
        ImageLoaderUtils.displayCornersnos(GameApplication.getContext(), holder.thumb, item.getVideoImg().getMedium());
        ImageLoaderUtils.displayCorners(GameApplication.getContext(), holder.iv_game_img, item.getGame().getIcon().getSmall(), R.color.black00);
        // The item is stored so onViewDetachedFromWindow can find which video to drop from
        // preloading, even if the videos list has changed by then.
        holder.mPosition = mPosition;
        holder.mBean = item;
        // Queues this video for preloading, tagged with its adapter position.
        // onViewDetachedFromWindow later removes it by the same getVideo value.
        PreloadManager.getInstance(holder.itemView.getContext()).addPreloadTask(item.getVideo(), mPosition);
        // Builds the info line: the download count with a fixed suffix, then " · ", then each tag
        // name followed by a space. For example, 1200 downloads with tags A and B gives the count
        // text, then " · A B ".
        StringBuffer sb = new StringBuffer();
        sb.append(item.getGame().getDownloadCount() + "次下载");
        sb.append(" · ");
        for (int i = 0; i < item.getGame().getTags().size(); i++) {
            sb.append(item.getGame().getTags().get(i).getName() + " ");
        }
        holder.tv_game_js.setText(sb.toString());
        // Shows the Android package size, or empty text when the game has no Android version.
        holder.tv_xiazainum.setText(item.getGame().getAndroidVersion() != null ? item.getGame().getAndroidVersion().getSize() : "");
        // A non-empty description takes the row's text slot and hides the label strip. An empty or
        // null description shows the labels instead.
        if (!TextUtils.isEmpty(item.getGame().getDesc())) {
            holder. tv_game_nr.setVisibility(View.VISIBLE);
            holder. welfare_parent.setVisibility(View.GONE);
            holder. tv_game_nr.setText(item.getGame().getDesc());
        } else {
            holder. tv_game_nr.setVisibility(View.GONE);
            holder. welfare_parent.setVisibility(View.VISIBLE);
            // A recycled row may still hold label views from its earlier item, so they are cleared
            // before this item's labels are added.
            holder. welfare_parent.removeAllViews();
            for (int i = 0; i < item.getGame().getLabels().size(); i++) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                params.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                tv.setLayoutParams(params);
                tv.setSingleLine(true);
                // dip2px already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid a
                // second density scaling.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                tv.setText(item.getGame().getLabels().get(i));
                // The first three labels each get their own background, and the fourth and later
                // all share game_dec_bg4. Text is white in every case. For example, with five
                // labels, labels 4 and 5 look alike.
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg1);
                    tv.setTextColor(Color.parseColor("#ffffff"));

                } else if (i == 1) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg2);
                    tv.setTextColor(Color.parseColor("#ffffff"));

                } else if (i == 2) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg3);
                    tv.setTextColor(Color.parseColor("#ffffff"));

                } else {
                    tv.setBackgroundResource(R.drawable.game_dec_bg4);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                holder. welfare_parent.addView(tv);
            }
        }
        // Hands the listener the video id and the game's score count, which this row also shows as
        // its comment count.
        holder.ll_pinglun.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mOnItemClickListener.onItemClick(item.getId(), item.getGame().getScore().getCount());
            }
        });

        /*点赞的初始化*/
        if (holder.shineButton != null) {
            // init runs on every bind, including binds of recycled rows.
            holder.shineButton.init(mContext);
        }
        // Checked state mirrors isIsLike from the loaded bean. The like handlers below never write
        // back to the bean, so this always reflects the state as loaded.
        if (item.isIsLike()) {
            holder.shineButton.setChecked(true);
        } else {
            holder.shineButton.setChecked(false);
        }

        holder. tv_game_name.setText(item.getGame().getName());
        holder.tv_dianzanshu.setText(item.getLikeCount() + "");
        holder. tv_pinlun.setText(item.getGame().getScore().getCount() + "");
        holder. tv_fenxaingnum.setText(item.getShareCount() + "");
        // OnNoDoubleClickListener filters rapid repeat taps. The button's checked state at tap
        // time decides between unlike and like.
        holder.shineButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (DataUtil.isLogin(mContext)) {
                    // Responses arrive on the main thread and are bound to the row view's lifetime
                    // through RxLife.toMain. A failed request runs the empty error handler, so the
                    // button and count stay as they were.
                    if (holder.shineButton.isChecked()) {
                        //请求网络，取消点赞接口
                        RxHttp.postJson("https://api.game-portal.example/cancelLikeVideo")
                                .add("id", item.getId())
                                .asString()
                                .to(RxLife.toMain(holder.itemView))
                                .subscribe(s -> {
                                    // The count is derived from the loaded count, not the one on
                                    // screen. Loaded as liked with 10 likes, it shows 9 after
                                    // unliking. Loaded as not liked, it shows the loaded 10 again.
                                    if (item.isIsLike()) {
                                        holder.shineButton.setCancel();
                                        holder.shineButton.setChecked(false);
                                        holder.tv_dianzanshu.setText(String.valueOf(item.getLikeCount()-1));
                                    } else {
                                        holder.shineButton.setCancel();
                                        holder.shineButton.setChecked(false);
                                        holder.tv_dianzanshu.setText(item.getLikeCount() + "");
                                    }
                                },error -> {
                                });
                    } else {
                        //请求网络，点赞接口
                        RxHttp.postJson("https://api.game-portal.example/likeVideo")
                                .add("id", item.getId())
                                .asString()
                                .to(RxLife.toMain(holder.itemView))
                                .subscribe(s -> {
                                    // Mirrors the unlike case. Loaded as not liked with 10 likes,
                                    // it shows 11. Loaded as liked, it shows the loaded 10, which
                                    // already includes this user's like.
                                    if (item.isIsLike()) {
                                        holder.shineButton.showAnim();
                                        holder.shineButton.setChecked(true);
                                        holder.tv_dianzanshu.setText(item.getLikeCount() + "");
                                    } else {
                                        holder.shineButton.showAnim();
                                        holder.shineButton.setChecked(true);
                                        holder.tv_dianzanshu.setText(String.valueOf(item.getLikeCount() + 1));
                                    }
                                }, error -> {
                                });
                    }
                } else {
                    // Without a login, a like tap sends no request and only opens the login
                    // screen.
                    mContext.startActivity(new Intent(
                            mContext, LoginActivity.class));
                }
            }
        });

        // Opens the game linked to the video, not the video itself.
        holder.ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(mContext, item.getGame().getId(), item.getGame().getName());

            }
        });

        holder. ll_fenxaing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing also requires a login. Otherwise the login screen opens instead of the
                // share page.
                if (DataUtil.isLogin(mContext)) {
                    AdWebViewActivity.startAction(mContext, "https://web.game-portal.example/invite", "2");
                } else {
                    mContext.startActivity(new Intent(
                            mContext, LoginActivity.class));
                }

            }
        });

    }


    @Override
    public void onViewDetachedFromWindow(@NonNull TikTokAdapter.VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the item stored at bind, so preloading stops for the video this holder showed
        // even if rows have moved since.
        PreloadManager preloadManager = PreloadManager.getInstance(holder.itemView.getContext());
        // Removes by the bean stored at bind, so the video dropped is the one this holder last
        // showed.
        preloadManager.removePreloadTask(holder.mBean.getVideo());
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so its size must match what the adapter was last
        // notified of.
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public TikTokView mTikTokView;
        /**
         * Written at each bind with the row's adapter position; nothing here reads it.
         */
        public int mPosition;
        /**
         * Set at bind and read at detach to find which video to stop preloading.
         */
        VideoListBean.VideoListsBean.VideosBean mBean;
        public FrameLayout mPlayerContainer;
        private ImageView thumb;
        LinearLayout ll_pinglun;//评论
        LinearLayout ll_game;//游戏

        ShineButton shineButton;

        TextView tv_dianzanshu;
        TextView tv_pinlun;
        TextView tv_fenxaingnum;
        private ImageView iv_game_img;
        TextView tv_game_name;
        TextView tv_xiazainum;
        public TextView tv_game_js;//下载次数和标签
        public TextView tv_game_nr;
        public LinearLayout welfare_parent;//游戏福利
        public LinearLayout ll_fenxaing;//分享按钮

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the TikTokView rather than in the row as a whole.
            thumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);

            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            ll_game = itemView.findViewById(R.id.ll_game);
            shineButton = itemView.findViewById(R.id.po_image0);
            tv_dianzanshu = itemView.findViewById(R.id.tv_dianzanshu);
            tv_pinlun = itemView.findViewById(R.id.tv_pinlun);
            tv_fenxaingnum = itemView.findViewById(R.id.tv_fenxaingnum);
            iv_game_img = itemView.findViewById(R.id.iv_game_img);
            tv_game_name = itemView.findViewById(R.id.tv_game_name);
            tv_game_js = itemView.findViewById(R.id.tv_game_js);
            tv_game_nr = itemView.findViewById(R.id.tv_game_nr);
            tv_xiazainum = itemView.findViewById(R.id.tv_xiazainum);
            welfare_parent = itemView.findViewById(R.id.welfare_parent);
            ll_fenxaing = itemView.findViewById(R.id.ll_fenxaing);
            // Tags the row view with its holder, so code that only has the view can get the holder
            // back through getTag.
            itemView.setTag(this);
        }
    }

    /**
     * Callback for comment taps. It receives the video id and the comment count shown for that
     * row.
     */
    public interface setOnItemClickListener {
        public void onItemClick(String id, int pinglunNum);
    }
}
