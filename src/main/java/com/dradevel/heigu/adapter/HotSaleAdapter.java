/*
 * Lays out games two to a row in a RecyclerView: row r shows the game at index 2r on the left and,
 * when it exists, the game at 2r+1 on the right. Each half shows an icon, the name, its tag names
 * joined by spaces, and either the description or, when that is empty, a strip of coloured label
 * chips rebuilt on each bind. Tapping a half opens GameDetailsActivity for that game. The add
 * methods append to the list, and clearData empties it.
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
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.bean.RelatedGamesBean;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class HotSaleAdapter extends RecyclerView.Adapter<HotSaleAdapter.TypeHolder> {

    private Context context;
    /**
     * Flat game list; row r reads indexes 2r and 2r+1 from it.
     */
    private List<RelatedGamesBean.GamesBean> modelList = new ArrayList<>();

    public HotSaleAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Appends to the current list without clearing it, so call clearData first to replace the
     * contents.
     */
    public void addData(List<RelatedGamesBean.GamesBean> addList) {
        modelList.addAll(addList);
        notifyDataSetChanged();
    }
    /**
     * Same as addData: appends without clearing.
     */
    public void addAllData(List<RelatedGamesBean.GamesBean> addList) {
        modelList.addAll(addList);
        notifyDataSetChanged();
    }
    // Two games are shown per row.
    @Override
    public int getItemCount() {
        // Rounds up so a lone last game still gets a row: 5 games give 5/2+1 = 3 rows, and 4 games
        // give 2.
        return modelList.size() % 2 == 0 ? modelList.size() / 2 : modelList.size() / 2 + 1;
     }
    public void clearData(){
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout, which holds both halves.
     */
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_hotsale, parent, false);

        return new TypeHolder(mView);
    }

    /**
     * Binds the row at position to the games at position*2 and position*2+1, setting every view
     * each time because holders are reused across rows.
     */
    @Override
    public void onBindViewHolder(final TypeHolder holder, final int position) {
        RelatedGamesBean.GamesBean prData = modelList.get(position);
        // The left half always exists, since position*2 stays below the list size for any position
        // under getItemCount.
        ImageLoaderUtils.displayCorners(context, holder.iv_game_img1, modelList.get(position*2).getIcon().getSmall(),R.mipmap.zhan_game_icon);
        holder.tv_game_name1.setText(modelList.get(position*2).getName());
        StringBuffer sb = new StringBuffer();
        // Each tag name is followed by a space, so tags a and b give "a b ".
        for (int i = 0; i <modelList.get(position*2).getTags().size(); i++) {
            sb.append(modelList.get(position*2).getTags().get(i).getName()+" ");
        }

        holder.tv_game_js1.setText(sb.toString());

        holder.tv_game_nr1.setText(modelList.get(position*2).getDesc());
        // The description and the label chips share one space: a non-empty description hides the
        // chips, and a null or empty one shows the chips instead.
        if (!TextUtils.isEmpty(modelList.get(position*2).getDesc())){
            holder.tv_game_nr1.setVisibility(View.VISIBLE);
            holder.welfare_parent1.setVisibility(View.GONE);
            holder.tv_game_nr1.setText(modelList.get(position * 2).getDesc());

        }else{
            holder.tv_game_nr1.setVisibility(View.GONE);
            holder.welfare_parent1.setVisibility(View.VISIBLE);
            // Removes chips left from an earlier bind of this recycled holder before adding this
            // game's labels.
            holder.welfare_parent1.removeAllViews();
            for (int i = 0; i < modelList.get(position*2).getLabels().size(); i++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(layoutParams);
                textView.setSingleLine(true);
                // The value from dip2px is applied with COMPLEX_UNIT_PX, so it is taken as raw
                // pixels and not scaled again.
                float textSize = DisplayUtil.dip2px(8);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setText(modelList.get(position*2).getLabels().get(i) );
                // The first three labels get game_dec_bg1, game_dec_bg2 and game_dec_bg3 in order,
                // all later ones share game_dec_bg4, and every chip uses white text.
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
                holder.welfare_parent1.addView(textView);

            }

        }
        // The right half exists only when index position*2+1 is in range; for 5 games, row 2 gives
        // 4+1 = 5, which is not below 5, so ll_game2 is hidden.
        if (position*2+1<modelList.size()){
            holder.ll_game2.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCorners(context, holder.iv_game_img2, modelList.get(position*2+1).getIcon().getSmall(),R.mipmap.zhan_game_icon);
            holder.tv_game_name2.setText(modelList.get(position*2+1).getName());
            StringBuffer sb2 = new StringBuffer();
            for (int i = 0; i <modelList.get(position*2+1).getTags().size(); i++) {
                sb2.append(modelList.get(position*2+1).getTags().get(i).getName()+" ");
            }
            holder.tv_game_js2.setText(sb2.toString());
            // Same description-or-chips choice as the left half.
            if (!TextUtils.isEmpty(modelList.get(position * 2 + 1).getDesc())) {
                holder.tv_game_nr2.setVisibility(View.VISIBLE);
                holder.welfare_parent2.setVisibility(View.GONE);
                holder.tv_game_nr2.setText(modelList.get(position * 2 + 1).getDesc());
            } else {
                holder.tv_game_nr2.setVisibility(View.GONE);
                holder.welfare_parent2.setVisibility(View.VISIBLE);
                holder.welfare_parent2.removeAllViews();
                for (int i = 0; i < modelList.get(position * 2 + 1).getLabels().size(); i++) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    float textSize = DisplayUtil.dip2px(8);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setText(modelList.get(position * 2 + 1).getLabels().get(i));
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
                    holder.welfare_parent2.addView(textView);
                }
            }
        }else{
            holder.ll_game2.setVisibility(View.GONE);
        }

        // Each handler reads the list when tapped, using the position captured at bind time.
        holder.ll_game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context,modelList.get(position*2).getId(),modelList.get(position*2).getName(),"");
            }
        });

        // This is set even when ll_game2 is hidden; a GONE view is not drawn and gets no taps.
        holder.ll_game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context,modelList.get(position*2+1).getId(),modelList.get(position*2+1).getName(),"");

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of both halves: fields ending in 1 belong to the left game and those ending
     * in 2 to the right.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView tv_game_name1, tv_game_js1, tv_game_nr1, tv_game_name2, tv_game_js2, tv_game_nr2;
        private LinearLayout ll_game1, ll_game2;
        private ImageView iv_game_img1, iv_game_img2;
        private LinearLayout welfare_parent1, welfare_parent2;
        public TypeHolder(View convertView) {
            super(convertView);
            tv_game_name1 = convertView.findViewById(R.id.tv_game_name1);
            tv_game_name2 = convertView.findViewById(R.id.tv_game_name2);

            tv_game_js1 = convertView.findViewById(R.id.tv_game_js1);
            tv_game_js2 = convertView.findViewById(R.id.tv_game_js2);

            tv_game_nr1 = convertView.findViewById(R.id.tv_game_nr1);
            tv_game_nr2 = convertView.findViewById(R.id.tv_game_nr2);

            ll_game1 = convertView.findViewById(R.id.ll_game1);
            ll_game2 = convertView.findViewById(R.id.ll_game2);

            iv_game_img1 = convertView.findViewById(R.id.iv_game_img1);
            iv_game_img2 = convertView.findViewById(R.id.iv_game_img2);
            welfare_parent1 = convertView.findViewById(R.id.welfare_parent1);
            welfare_parent2 = convertView.findViewById(R.id.welfare_parent2);
        }

    }
}
