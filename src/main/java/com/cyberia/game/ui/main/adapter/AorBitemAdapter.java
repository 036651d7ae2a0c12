/*
 * Feeds a RecyclerView with game cards taken from a hot-games list. Each bind fills the title,
 * adding an inline label image when a top label is present, then an optional two-color ranking
 * strip and a line with the class and player count. It then shows either a plain introduction or a
 * row of tag views that it builds at bind time from the game description. The discount badge
 * depends on the game's species type, and a tap on the card is passed to the registered listener
 * with the position, game id and name. addAllData and addData both replace the whole list.
 */
package com.cyberia.game.ui.main.adapter;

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

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.util.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;

public class AorBitemAdapter extends RecyclerView.Adapter<AorBitemAdapter.TypeHolder> {
    /**
     * Row data for every count and bind; each mutation calls notifyDataSetChanged, so all visible
     * rows rebind.
     */
    private List<HomeListBean.ListBeanX.HotGameslistBean> modelList;
    private Context mContext;
    public AorBitemAdapter(Context context) {
        this.mContext=context;
        modelList = new ArrayList<HomeListBean.ListBeanX.HotGameslistBean>();

    }
    public void addAllData(List<HomeListBean.ListBeanX.HotGameslistBean> data) {
        clearData();
        modelList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Behaves like addAllData: it clears first, so it replaces the list rather than appending to
     * it.
     */
    public void addData(List<HomeListBean.ListBeanX.HotGameslistBean> data) {
        clearData();
        modelList.addAll(data);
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
     * An out-of-range position makes the remove call throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /*****自定义监听**/
    private setOnItemClickListener mOnItemClickListener = null;
    /**
     * Holds a single listener; while it is null, card taps do nothing because the click handler
     * checks for it first.
     */
    public void setOnItemClickLitener(setOnItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }

    /**
     * Callback for card taps; it receives the adapter position with the game id and name of that
     * row.
     */
    public interface setOnItemClickListener
    {
        void onItemClick(int postion,String game_id,String game_name);

    }

    @Override
    public void onBindViewHolder(final TypeHolder holder, final int position) {
        final HomeListBean.ListBeanX.HotGameslistBean good_list = modelList.get(position);
        int listType = good_list.getGame_species_type();

        // A non-empty top label turns the title into a span built by CenterImageSpan.set_img from
        // the name and the label; otherwise the plain name is shown.
        if (!TextUtils.isEmpty(good_list.getTop_lable())){
            holder.game_name.setText(CenterImageSpan.set_img(mContext,good_list.getGame_name(),good_list.getTop_lable()));
        }else{
            holder.game_name.setText(good_list.getGame_name());
        }

        // Bottom label type 0 hides the strip. Type 1 uses one drawable and color set, and every
        // other nonzero type uses the second set. In both shown cases the left and right texts are
        // then filled.
        if (good_list.getBottom_lable().getType() == 0){
            //不展示
            holder.ll_bang.setVisibility(View.GONE);
        }else{
            //展示
            holder.ll_bang.setVisibility(View.VISIBLE);
            if (good_list.getBottom_lable().getType() == 1){
                holder.ll_bang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_ff8));
                holder.tv_bang_left.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff8));
                holder.tv_bang_right.setTextColor(mContext.getResources().getColor(R.color.color_ff8));
            }else{
                holder.ll_bang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_9f9));
                holder.tv_bang_left.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_huang9f9));
                holder.tv_bang_right.setTextColor(mContext.getResources().getColor(R.color.color_9f9));
            }
            holder.tv_bang_left.setText(good_list.getBottom_lable().getLeft_content());
            holder.tv_bang_right.setText(good_list.getBottom_lable().getRight_content());
        }

        // Joins the trimmed class, a separator and the play count; for example, class " RPG " and
        // count 120 give "RPG 丨 120人在玩".
        String info_one = good_list.getGame_classify_type().trim()+" 丨 "+good_list.getHowManyPlay()+"人在玩";
        holder.game_intro.setText(info_one);

        String introduction = good_list.getIntroduction();
        // A non-empty introduction is shown as plain text and the tag row is hidden; otherwise the
        // tag row is built from game_desc.
        if (!StringUtil.isEmpty(introduction)){
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.ll_welfare.setVisibility(View.GONE);
        }else{
            holder.ll_welfare.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);

            String game_desc = good_list.getGame_desc();
            //标签字段 填充
            String[] split = game_desc.split("\\+");
            if (split!=null && split.length > 1){
                // Old tag views are removed first because the holder may be recycled from another
                // game's card.
                holder.ll_welfare.removeAllViews();
                    for (int i = 0, length = split.length; i < length; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, DisplayUtil.dip2px(6), 0);
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(split[i]);
                    textView.setEllipsize(TextUtils.TruncateAt.END);

                    // Tag colors repeat every three tags: indexes 0, 3 and 6 share the first
                    // color, 1 and 4 the second, and 2 and 5 the third.
                    if (i%3 == 0){
                        textView.setTextColor(Color.parseColor("#FF4200"));
                    }else if (i%3 == 1){
                        textView.setTextColor(Color.parseColor("#75D100"));
                    }else{
                        textView.setTextColor(Color.parseColor("#2893FF"));
                    }
                    holder.ll_welfare.addView(textView);
                }
            }else{
                //总标签填充
                holder.ll_welfare.removeAllViews();
                // An empty description leaves the tag row empty; otherwise one padded tag with a
                // rounded background is added.
                if (!StringUtil.isEmpty(game_desc)){
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(""+game_desc);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    // Drawable alpha runs from 0 to 255, so 40 makes the background mostly
                    // transparent while the text keeps full opacity.
                    textView.getBackground().setAlpha(40);
                    holder.ll_welfare.removeAllViews();
                    holder.ll_welfare.addView(textView);
                }
            }

        }

        // Loads the thumbnail with rounded corners, showing the default game icon in its place.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, good_list.getGame_image().getThumb(), R.mipmap.game_icon);

        // Species types 2 and 3 show the badge unless the discount is exactly 1.0f, multiplying by
        // 10, so 0.8f is passed on as "8.0"; type 1 hides it, and any other type leaves the badge
        // as the recycled holder last had it.
        switch (listType) {
            case 3:
                if (good_list.getDiscount() != 1.0f) {
                    float discount = good_list.getDiscount() * 10;
                    holder.dis_tag.setText(StringUtil.getSingleDouble2( "" + discount));
                    holder.ll_zhekou.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_zhekou.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (good_list.getDiscount() != 1.0f) {
                    float discount = good_list.getDiscount() * 10;
                    holder.dis_tag.setText(StringUtil.getSingleDouble2("" + discount));
                    holder.ll_zhekou.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_zhekou.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.ll_zhekou.setVisibility(View.GONE);
                break;
        }
        // A new listener is attached on each bind so that it captures this row's position and
        // game; its onNoDoubleClick forwards to the listener only when one is set.
        holder.game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, good_list.getGame_id(), good_list.getGame_name());
                }
            }
        });
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the layout params come from the
        // RecyclerView and the RecyclerView itself adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_aorbitem_time, parent, false);
        TypeHolder holder = new TypeHolder(view);
        return holder;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds a card's views, looked up once when the holder is created and reused on every later
     * bind.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView game_icon;
        private TextView game_name,game_intro,dis_tag,intro_text,tv_time;
        private LinearLayout ll_welfare,game_top_parent,ll_zhekou;
        private LinearLayout ll_bang;
        private TextView tv_bang_left,tv_bang_right;

        public TypeHolder(View convertView) {
            super(convertView);
            tv_time = convertView.findViewById(R.id.tv_time);
            game_name = convertView.findViewById(R.id.game_name);
            game_intro = convertView.findViewById(R.id.game_intro);
            game_icon = convertView.findViewById(R.id.game_icon);
            ll_welfare = convertView.findViewById(R.id.ll_welfare);
            dis_tag = convertView.findViewById(R.id.dis_tag);
            intro_text = convertView.findViewById(R.id.intro_text);
            game_top_parent = convertView.findViewById(R.id.game_top_parent);
            ll_zhekou = convertView.findViewById(R.id.ll_zhekou);
            ll_bang = convertView.findViewById(R.id.ll_bang);
            tv_bang_left = convertView.findViewById(R.id.tv_bang_left);
            tv_bang_right = convertView.findViewById(R.id.tv_bang_right);
        }
    }
}
