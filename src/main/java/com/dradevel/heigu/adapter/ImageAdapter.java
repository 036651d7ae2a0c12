/*
 * Feeds pages to a youth banner, one recommended game per page. Each page shows the game's
 * original image, its name, and a line of tag names followed by the Android build size. Below that
 * it shows either the description or, when the description is empty, coloured label chips.
 * updateData replaces the contents of the library's mDatas list and redraws.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.RecommBannerBean;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<RecommBannerBean.BannersBean, ImageAdapter.ImageHolders> {
    Context context;

    public ImageAdapter(List<RecommBannerBean.BannersBean> list, Context context) {
        super(list);
        this.context = context;

    }

    /**
     * Clears and refills mDatas, the list the banner binds from, so the same list object now holds
     * only the new items.
     */
    public void updateData(List<RecommBannerBean.BannersBean> datas) {

        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolders onCreateHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_sybanner, parent, false);
        return new ImageHolders(mView);
    }

    /**
     * Binds one page's bean, resetting every view because holders are reused between pages.
     */
    @Override
    public void onBindView(ImageHolders holder, RecommBannerBean.BannersBean data, int position, int size) {
        // With no img, no load call is made, so the image left from the page a reused holder
        // showed before is cleared.
        if (data.getImg() != null) {
            ImageLoaderUtils.displayCornersnos(context, holder.imageView, data.getImg().getOriginal());
        } else {
            holder.imageView.setImageDrawable(null);
        }
        holder.tv_game_name.setText(data.getName());
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.getTags().size(); i++) {
            sb.append(data.getTags().get(i).getName() + " ");
        }
        // The separator is appended even when the version is missing, which leaves the size part
        // empty; tags A and B with size S give "A B  · S", with two spaces from the last tag's
        // trailing space plus the separator.
        sb.append(" · " + (data.getAndroidVersion() != null ? data.getAndroidVersion().getSize() : ""));
        holder.tv_game_js.setText(sb.toString());
        // A non-empty description hides the chip strip; otherwise the chips are rebuilt from the
        // labels.
        if (!TextUtils.isEmpty(data.getDesc())) {
            holder.tv_game_nr.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
            holder.tv_game_nr.setText(data.getDesc());
        } else {
            holder.tv_game_nr.setVisibility(View.GONE);
            holder.welfare_parent.setVisibility(View.VISIBLE);
            // Drops chips from the page this holder showed before.
            holder.welfare_parent.removeAllViews();
            for (int i = 0; i < data.getLabels().size(); i++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(layoutParams);
                textView.setSingleLine(true);
                // The value from dip2px is set as raw pixels through COMPLEX_UNIT_PX, so it is not
                // scaled a second time.
                float textSize = DisplayUtil.dip2px(8);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setText(data.getLabels().get(i));
                // Labels one to three get game_dec_bg1 to game_dec_bg3 in order, and all later
                // labels get game_dec_bg4.
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg1);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 1) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg2);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 2) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg3);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.game_dec_bg4);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                holder.welfare_parent.addView(textView);

            }
        }
    }

    /**
     * Finds each page's views once; the image view has the id convenientBanner.
     */
    public class ImageHolders extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tv_game_name, tv_game_js, tv_game_nr;
        public LinearLayout welfare_parent;
        public ImageHolders(View view) {
            super(view);
            imageView = view.findViewById(R.id.convenientBanner);
            tv_game_name = view.findViewById(R.id.tv_game_name);
            tv_game_js = view.findViewById(R.id.tv_game_js);
            tv_game_nr = view.findViewById(R.id.tv_game_nr);
            welfare_parent = view.findViewById(R.id.welfare_parent);
        }
    }
}
