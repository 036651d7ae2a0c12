/*
 * Lays out games two per row in a RecyclerView: row n shows the games at indexes 2n and 2n+1, and
 * the second card is hidden on the last row of an odd-length list. Each card shows the icon, name,
 * tags joined by spaces, and either the description or, when that is empty, a strip of label chips
 * built at bind time. Tapping a card opens GameDetailsActivity for that game. addData and
 * addAllData both append, so clearData is the only way to empty the list.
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
import com.dradevel.heigu.bean.FaxingBean;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class GameQtAdapter extends RecyclerView.Adapter<GameQtAdapter.TypeHolder> {
    /**
     * Flat game list; rows index into it in pairs.
     */
    private List<FaxingBean.GameListBean.GamesBean> modelList = new ArrayList<>();//数据集合
    private Context context;

    public GameQtAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加集合数据
     *
     * @param list
     */
    public void addData(List<FaxingBean.GameListBean.GamesBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends just like addData; nothing is cleared first.
     */
    public void addAllData(List<FaxingBean.GameListBean.GamesBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rows are half the game count rounded up: 4 games give 2 rows, 5 give 3, 0 give 0.
        int i = 0;
        if (modelList.size() % 2 == 0){
            i = modelList.size() / 2;
        }else {
            i = modelList.size() / 2 + 1;
        }
        return i;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotsale, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        FaxingBean.GameListBean.GamesBean workEntity = modelList.get(position);
        // The left card reads index position*2, which exists for every row because the row count
        // rounds up.
        if (modelList.get(position * 2).getIcon() != null) {
            // A missing icon gets the placeholder, so a recycled card does not keep the previous
            // game's image.
            ImageLoaderUtils.displayCorners(context, holder.iv_game_img1, modelList.get(position * 2).getIcon().getSmall(), R.mipmap.zhan_game_icon);
        } else {
            holder.iv_game_img1.setImageResource(R.mipmap.zhan_game_icon);
        }
        holder.tv_game_name1.setText(modelList.get(position * 2).getName());
        // Each tag name is followed by a space, e.g. tags "RPG" and "Card" give "RPG Card ".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < modelList.get(position*2).getTags().size() ; i++) {
            stringBuffer.append(modelList.get(position*2).getTags().get(i).getName()+ " ");
        }
        holder.tv_game_js1.setText(stringBuffer.toString());
        // A non-empty description replaces the label strip; otherwise the strip shows and the
        // description is hidden.
        if (!TextUtils.isEmpty(modelList.get(position * 2).getDesc())){
            holder.tv_game_nr1.setVisibility(View.VISIBLE);
            holder.welfare_parent1.setVisibility(View.GONE);
            holder.tv_game_nr1.setText(modelList.get(position * 2).getDesc());
        }else {
            holder.tv_game_nr1.setVisibility(View.GONE);
            holder.welfare_parent1.setVisibility(View.VISIBLE);
            // Drops chips left from the previous binding of this recycled holder before adding new
            // ones.
            holder.welfare_parent1.removeAllViews();
            for (int i = 0; i < modelList.get(position*2).getLabels().size(); i++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(layoutParams);
                textView.setSingleLine(true);
                // The text size is 8 dp converted to pixels and set in px units.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                textView.setText(modelList.get(position*2).getLabels().get(i));
                // The first three labels each get their own background; the fourth and later share
                // bg4. All chips use white text.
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
        // The second card appears only when its index exists, e.g. with 5 games row 2 would need
        // index 5, which is not below 5, so it is hidden.
        if (position * 2 + 1 < modelList.size()) {
            // Set visible explicitly because a recycled holder may have been hidden on an earlier
            // bind.
            holder.ll_game2.setVisibility(View.VISIBLE);
            if (modelList.get(position * 2 + 1).getIcon() != null) {
                ImageLoaderUtils.displayCorners(context, holder.iv_game_img2, modelList.get(position * 2 + 1).getIcon().getSmall(), R.mipmap.zhan_game_icon);
            } else {
                holder.iv_game_img2.setImageResource(R.mipmap.zhan_game_icon);
            }
            holder.tv_game_name2.setText(modelList.get(position * 2 + 1).getName());
            StringBuffer stringBuffer2 = new StringBuffer();
        for (int i = 0; i < modelList.get(position*2 + 1).getTags().size() ; i++) {
            stringBuffer2.append(modelList.get(position*2 + 1).getTags().get(i).getName()+ " ");
        }
            holder.tv_game_js2.setText(stringBuffer2.toString());
            holder.tv_game_nr2.setText(modelList.get(position * 2 + 1).getDesc());
            if (!TextUtils.isEmpty(modelList.get(position * 2 + 1).getDesc())){
                holder.tv_game_nr2.setVisibility(View.VISIBLE);
                holder.welfare_parent2.setVisibility(View.GONE);
                holder.tv_game_nr2.setText(modelList.get(position * 2 + 1).getDesc());
            }else {
                holder.tv_game_nr2.setVisibility(View.GONE);
                holder.welfare_parent2.setVisibility(View.VISIBLE);
                // Same chip rebuild as the left card, for the game at position*2+1.
                holder.welfare_parent2.removeAllViews();
                for (int i = 0; i < modelList.get(position*2 + 1).getLabels().size(); i++) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                    textView.setText(modelList.get(position*2 + 1).getLabels().get(i));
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
        }
        else {
            holder.ll_game2.setVisibility(View.GONE);
        }

        // The listeners capture the row position at bind time and read modelList when tapped.
        holder.ll_game1.setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context,modelList.get(position * 2).getId(),modelList.get(position * 2).getName(),"");
            }
        });

        holder.ll_game2.setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context,modelList.get(position * 2 + 1).getId(),modelList.get(position * 2 + 1).getName(),"");

            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id.
        return position;
    }

    /**
     * 自定义TypeHolder
     */
    public class TypeHolder extends RecyclerView.ViewHolder {

        private TextView tv_game_name1;
        private TextView tv_game_name2;
        private TextView tv_game_js1;
        private TextView tv_game_js2;
        private TextView tv_game_nr1;
        private TextView tv_game_nr2;
        private LinearLayout ll_game1;
        private LinearLayout ll_game2;
        private ImageView iv_game_img1;
        private ImageView iv_game_img2;
        private LinearLayout welfare_parent1;
        private LinearLayout welfare_parent2;

        /**
         * Looks up both cards' views once per holder.
         */
        public TypeHolder(View itemView) {
            super(itemView);
            tv_game_name1 = itemView.findViewById(R.id.tv_game_name1);
            tv_game_name2 = itemView.findViewById(R.id.tv_game_name2);
            tv_game_js1 = itemView.findViewById(R.id.tv_game_js1);
            tv_game_js2 = itemView.findViewById(R.id.tv_game_js2);
            tv_game_nr1 = itemView.findViewById(R.id.tv_game_nr1);
            tv_game_nr2 = itemView.findViewById(R.id.tv_game_nr2);
            ll_game1 = itemView.findViewById(R.id.ll_game1);
            ll_game2 = itemView.findViewById(R.id.ll_game2);
            iv_game_img1 = itemView.findViewById(R.id.iv_game_img1);
            iv_game_img2 = itemView.findViewById(R.id.iv_game_img2);
            welfare_parent1 = itemView.findViewById(R.id.welfare_parent1);
            welfare_parent2 = itemView.findViewById(R.id.welfare_parent2);
        }
    }

}
