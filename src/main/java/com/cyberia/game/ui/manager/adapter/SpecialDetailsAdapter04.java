/*
 * Feeds a RecyclerView for a topic page. Position 0 becomes a header built from the topic bean,
 * the last position becomes a footer, and each position between them becomes a game card bound
 * from mList at that same index. getItemCount is the plain list size and no offset is applied, so
 * the list's first and last entries are never drawn as games. The header shows the topic
 * description, the top image and a coupon shortcut. Each game card shows its name, label strip,
 * tag line, introduction or welfare tags, icon and discount, and a tap logs an analytics event and
 * then opens the game detail screen.
 */
package com.cyberia.game.ui.manager.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.CenterImageSpan;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialDetailsAdapter04 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Topic bean read only by the header branch: style, description, top image and the coupon
     * flag.
     */
    HomeListBean.ListBeanX listBean;
    /**
     * Same list object the constructor received, so update(list) clears and refills the caller's
     * list as well.
     */
    private List<HomeListBean.ListBeanX.ProjectGameslistBean> mList;
    private int num = 0;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. The
     * header test runs before the footer test, so a one-entry list shows only the header.
     */
    private static final int CONTENT_ITEM = 0;
    private static final int FOOTER_ITEM = 1;
    private static final int HEADER_ITEM = 2;
    private String gameinfo_bg_type = "";

    private int mFooterCount = 1;
    private int mHeaderCount = 1;


    public SpecialDetailsAdapter04(Context context, HomeListBean.ListBeanX listBean, String gameinfo_bg_type ,List<HomeListBean.ListBeanX.ProjectGameslistBean> list) {
        this.mContext = context;
        this.listBean = listBean;
        this.gameinfo_bg_type = gameinfo_bg_type;
        this.mList = list;
    }

    /**
     * Stores the counter and rebinds every row through notifyDataSetChanged.
     */
    public void update(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place with clear and then addAll, then redraws everything. Because
     * the first and last entries take the header and footer slots, the list needs at least three
     * entries before any game card appears.
     */
    public void update(List<HomeListBean.ListBeanX.ProjectGameslistBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Appends at the end. The previous last entry turns into a game card and the new last entry
     * takes the footer slot.
     */
    public void addData(List<HomeListBean.ListBeanX.ProjectGameslistBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }



    /**
     * Header and footer occupy slots inside the list, so the count is the list size unchanged.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Example with five entries: position 0 is HEADER_ITEM, position 4 is FOOTER_ITEM, and
     * positions 1 to 3 are CONTENT_ITEM.
     */
    @Override
    public int getItemViewType(int position) {//根据position返回相应的status
        if (position == 0) {
            return HEADER_ITEM;
        } else if ((mList.size()-1) == position) {
            return FOOTER_ITEM;
        } else {
            return CONTENT_ITEM;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, chosen by onCreateViewHolder from the view type, decides which branch
        // binds the row.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Style "2" uses welfareDesc, and any other style, null included, uses welfareDesc01.
            // The other view is hidden, and the chosen view is hidden again when the description
            // is empty.
            if ("2".equals(listBean.getStyle())) {
                viewHolder.welfareDesc.setVisibility(View.VISIBLE);
                viewHolder.welfareDesc01.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(listBean.getDesc())) {
                    viewHolder.welfareDesc.setVisibility(View.VISIBLE);
                    viewHolder.welfareDesc.setText(listBean.getDesc());
                } else {
                    viewHolder.welfareDesc.setVisibility(View.GONE);
                }
            } else {
                viewHolder.welfareDesc.setVisibility(View.GONE);
                viewHolder.welfareDesc01.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(listBean.getDesc())) {
                    viewHolder.welfareDesc01.setVisibility(View.VISIBLE);
                    viewHolder.welfareDesc01.setText(listBean.getDesc());
                } else {
                    viewHolder.welfareDesc01.setVisibility(View.GONE);
                }
            }
            // Glide loads the top image only when a URL is present; otherwise the view is removed
            // from the layout.
            if (!StringUtil.isEmpty(listBean.getTop_image())) {
                viewHolder.topImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(listBean.getTop_image()).into(viewHolder.topImage);
            } else {
                viewHolder.topImage.setVisibility(View.GONE);
            }

            // Both branches set visibility, so a recycled header never keeps the previous coupon
            // state.
            if(listBean.isIs_show_jump_voucher()){
                viewHolder.couponImage.setVisibility(View.VISIBLE);
            }else{
                viewHolder.couponImage.setVisibility(View.GONE);
            }
            // The animated coupon image is loaded and its click is wired even while hidden. A tap
            // opens BringStockCenterActivity.
            Glide.with(mContext).asGif().load(R.mipmap.ic_special_coupon).into(viewHolder.couponImage);
            viewHolder.couponImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BringStockCenterActivity.startAction(mContext);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bottomLayout.setVisibility(View.VISIBLE);
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The index is used as is, so the card at position 1 shows mList.get(1), with slot 0
            // left to the header.
            final HomeListBean.ListBeanX.ProjectGameslistBean game = mList.get(position);
            int game_species_type = game.getGame_species_type();
            // First pass at the discount. A discount of 0.8 sends "8.0" to the formatter. The
            // switch further down runs afterwards and sets the final state, which also hides a
            // type 2 discount of exactly 1.
            if (game_species_type == 2) {// 折扣
                viewHolder.ll_discount.setVisibility(View.VISIBLE);
                viewHolder.tv_discount.setText(StringUtil.getSingleDouble2(10 * game.getDiscount() + ""));
            } else {
                viewHolder.ll_discount.setVisibility(View.GONE);
            }
            // 名称
            if (!TextUtils.isEmpty(game.getTop_lable())) {
                // A non-empty top label is drawn into the name by CenterImageSpan.set_img;
                // otherwise the plain name is shown.
                viewHolder.game_name.setText(CenterImageSpan.set_img(mContext, game.getGame_name(), game.getTop_lable()));
            } else {
                viewHolder.game_name.setText(game.getGame_name());
            }
            // 底部条

            if (game.getBottom_lable().getType() != 0) {
                // Label type 0 hides the strip. Type 1 uses the ff8 drawables and colour, and any
                // other non-zero type uses the 9f9 set.
                viewHolder.ll_bang.setVisibility(View.VISIBLE);
                if (game.getBottom_lable().getType() == 1) {
                    viewHolder.ll_bang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_ff8));
                    viewHolder.tv_bang_left.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff8));
                    viewHolder.tv_bang_right.setTextColor(mContext.getResources().getColor(R.color.color_ff8));
                } else {
                    viewHolder.ll_bang.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_xian_9f9));
                    viewHolder.tv_bang_left.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_huang9f9));
                    viewHolder.tv_bang_right.setTextColor(mContext.getResources().getColor(R.color.color_9f9));
                }
                // Both texts are set after the styling, for either styled type.
                viewHolder.tv_bang_left.setText(game.getBottom_lable().getLeft_content());
                viewHolder.tv_bang_right.setText(game.getBottom_lable().getRight_content());
            } else {
                viewHolder.ll_bang.setVisibility(View.GONE);

            }
            // A tap logs ClickTheGameInTheTopicNew with the user profile from Constants plus this
            // game's name and classify type. It then opens GameDetailActivity with the game id and
            // name. game is final so the anonymous listener can capture it.
            viewHolder.game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("game_species_type1","1");
                    map.put("game_classify_names", game.getGame_classify_type());
                    map.put("gameName",game.getGame_name());
                    map.put("NandY","N");
                    MobclickAgent.onEventObject(mContext,"ClickTheGameInTheTopicNew",map);

                    GameDetailActivity.startAction(mContext, game.getGame_id(),game.getGame_name());

                }
            });

            // The first character of the classify type is dropped. For example, "#RPG" with 1200
            // players gives "RPG 丨 1200人在玩". An empty type is shown as empty.
            viewHolder.tv_gameTag.setText((game.getGame_classify_type().isEmpty() ? "" : game.getGame_classify_type().substring(1,  game.getGame_classify_type().length())) + " 丨 " + game.getHowManyPlay() + "人在玩");


            // 简介

            String introduction = game.getIntroduction();
            // A non-empty introduction replaces the welfare tags. Tags are built from game_desc
            // only when the introduction is empty.
            if (!StringUtil.isEmpty(introduction)) {// 显示介绍
                viewHolder.intro_text.setText(introduction);
                viewHolder.intro_text.setVisibility(View.VISIBLE);
                viewHolder.welfare_parent.setVisibility(View.GONE);
            } else {
                viewHolder.welfare_parent.setVisibility(View.VISIBLE);
                viewHolder.intro_text.setVisibility(View.GONE);
                // Old tag views are removed first, because holders are recycled and the tags are
                // added as new views on each bind.
                viewHolder.welfare_parent.removeAllViews();
                String game_desc = game.getGame_desc();
                // Splits on a literal plus sign. "A+B+C+D" gives four tags coloured by index mod
                // 3: tags 0 and 3 get #FF4200, tag 1 gets #75D100 and tag 2 gets #2893FF. Trailing
                // empty pieces are dropped, so "A+" yields one piece and falls to the single-tag
                // branch, which shows the whole "A+".
                String[] ss = game_desc.split("\\+");
                if(ss!=null && ss.length>1){
                    (viewHolder).welfare_parent.removeAllViews();
                    for (int i = 0,lengths =  ss.length; i < lengths; i++) {
                                TextView mTextView = new TextView(mContext);
                                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Only a right margin of 6dp is set, spacing the tags along the
                                // row.
                                mLayoutParams.setMargins(0, 0, DisplayUtil.dip2px( 6), 0);
                                mTextView.setLayoutParams(mLayoutParams);
                                mTextView.setSingleLine(true);
                                // The size is 12dp converted to pixels and applied as pixels, so
                                // it does not follow the font-scale setting.
                                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                                mTextView.setText(ss[i]);
                                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                                if (i%3 == 0) {
                                    mTextView.setTextColor(Color.parseColor("#FF4200"));
                                } else  if (i%3 == 1) {
                                    mTextView.setTextColor(Color.parseColor("#75D100"));
                                }else {
                                    mTextView.setTextColor(Color.parseColor("#2893FF"));
                                }

                                (viewHolder).welfare_parent.addView(mTextView);
                            }
                }else{
                    // With no plus sign, the whole description becomes one padded tag on the
                    // text_yuan_lv background. An empty description leaves the container visible
                    // but empty.
                    if (!StringUtil.isEmpty(game_desc)) {
                        TextView mTextView = new TextView(mContext);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        mTextView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                        mTextView.setLayoutParams(mLayoutParams);
                        mTextView.setSingleLine(true);
                        mTextView.setBackgroundResource(R.drawable.text_yuan_lv);
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px( 12));
                        mTextView.setText(game_desc);
                        mTextView.setBackgroundResource(R.drawable.text_yuan_lv);
                        // Background alpha of 40 out of 255 gives the tag a faint tint.
                        mTextView.getBackground().setAlpha(40);
                        (viewHolder).welfare_parent.removeAllViews();
                        (viewHolder).welfare_parent.addView(mTextView);
                    }
                }
            }


            //   头像

            ImageLoaderUtils.displayCorners(mContext, viewHolder.game_icon, game.getGame_image().getThumb(), R.mipmap.game_icon);
            // Types 2 and 3 hide the discount when it equals 1. Type 1 and other types always
            // hide it.
            switch (game_species_type) {
                // Type 1 also clears the text, so a recycled card shows no stale discount.
                case 1:
                    viewHolder.tv_discount.setText("");
                    viewHolder.ll_discount.setVisibility(View.GONE);
                    break;
                case 2:
                    if (game.getDiscount() != 1) {
                        viewHolder.tv_discount.setText(   StringUtil.getSingleDouble2(10 * game.getDiscount() + ""));
                        viewHolder.ll_discount.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_discount.setText("");
                        viewHolder.ll_discount.setVisibility(View.GONE);
                    }

                    break;
                case 3:
                    if (game.getDiscount() != 1) {
                        viewHolder.tv_discount.setText(StringUtil.getSingleDouble2(10 * game.getDiscount() + ""));
                        viewHolder.ll_discount.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_discount.setText("");
                        viewHolder.ll_discount.setVisibility(View.GONE);
                    }

                    break;
                default:
                    viewHolder.ll_discount.setVisibility(View.GONE);
                    break;
            }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_ITEM) {//创建HeaderView
            View view01 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_details_top, parent, false);
            return new HeaderViewHolder(view01);
        }
        if (viewType == FOOTER_ITEM) {//创建FooterView
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_bottom, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the game card's child views, looked up once, so onBindViewHolder avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView game_icon;
        private TextView game_name;
        private LinearLayout welfare_parent;

        private TextView intro_text;
        private LinearLayout game_top_parent;
        private LinearLayout ll_bang;
        private TextView tv_bang_left;
        private TextView tv_bang_right;
        private TextView tv_gameTag;
        private LinearLayout ll_discount;
        private TextView tv_discount;


        public ViewHolder(View itemView) {
            super(itemView);
            game_name = itemView.findViewById(R.id.game_name);
            game_icon = itemView.findViewById(R.id.game_icon);
            welfare_parent = itemView.findViewById(R.id.welfare_parent);
            intro_text = itemView.findViewById(R.id.intro_text);
            game_top_parent = itemView.findViewById(R.id.game_top_parent);
            ll_bang = itemView.findViewById(R.id.ll_bang);
            tv_bang_left = itemView.findViewById(R.id.tv_bang_left);
            tv_bang_right = itemView.findViewById(R.id.tv_bang_right);
            tv_gameTag = itemView.findViewById(R.id.tv_gameTag);
            ll_discount = itemView.findViewById(R.id.ll_discount);
            tv_discount = itemView.findViewById(R.id.tv_discount);
        }


    }
    /**
     * The footer holder keeps only ll_bottom, which binding makes visible.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bottomLayout;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
        }
    }
    /**
     * The header holder keeps the top banner, the coupon image and the two alternative description
     * views that the style chooses between.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView topImage, couponImage;
        TextView welfareDesc, welfareDesc01;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.img_top);
            welfareDesc = itemView.findViewById(R.id.tv_welfareDesc);
            welfareDesc01 = itemView.findViewById(R.id.tv_welfareDesc01);
            couponImage = itemView.findViewById(R.id.img_coupon);
        }
    }

}
