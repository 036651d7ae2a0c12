/*
 * Binds comments into an expandable list. Each group row is one comment with a header (game or
 * author), full text, a half-score rating, up to three thumbnails, time, device name and
 * agree/disagree buttons. Each child row is one of that comment's replies. Rows come in through
 * addData and go through clearData, and both refresh the list. Group-row votes post to the server
 * and, on success, record in two id sets how the vote now differs from the loaded bean, so a
 * recycled row rebinds with the right selection and count. Reply rows hand vote taps to the two
 * registered listeners, and the last reply row carries the parent's footer.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AmwayDeatilActivity;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.PhotosShowsActivity;
import com.dradevel.heigu.bean.CommentDetailBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.interfaces.CommentDetailCallBack;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.view.CircleImageView;
import com.rxjava.rxlife.RxLife;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rxhttp.wrapper.param.RxHttp;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    /**
     * Used to inflate rows, read span colors and start the screens that taps open.
     */
    private Context context;
    private boolean isShowCommentStatus = false;
    private boolean isShowGameInfo = false;
    CommentDetailCallBack commentDetailCallBack;
    /**
     * Both stay null until the matching setOnItemClickLitener overload is called.
     */
    private setOnItemClickListenerZan mOnItemClickListenerZan = null;
    private setOnItemClickListenerNz mOnItemClickListenerNz = null;

    /**
     * Receives the parent comment's id and its loaded isAgreed flag when the agree footer on a
     * reply row is tapped.
     */
    public interface setOnItemClickListenerZan {   //接口回调
        void onItemClick(String id,boolean is);
    }
    /**
     * Same contract for the disagree footer, passing the parent's loaded isDisagreed flag.
     */
    public interface setOnItemClickListenerNz {   //接口回调
        void onItemClick(String id,boolean is);
    }

    /**
     * One entry per group row, in the order addData appended them, so a group position indexes
     * straight into it.
     */
    List<CommentDetailBean.AppraisalListBean.AppraisalsBean> commentBeanList;
    // Ids of comments whose agree or disagree, as voted here, differs from the bean as loaded.
    private final Set<String> agreeToggledIds = new HashSet<>();
    /**
     * mark adds an id only while the vote differs from the loaded flag. A vote made and then
     * undone takes the id out again, so each set holds only net changes.
     */
    private final Set<String> disagreeToggledIds = new HashSet<>();
    /**
     * Starts with an empty list; no rows appear until addData is called.
     */
    public CommentExpandAdapter(Context context, boolean isShowCommentStatus,boolean isShowGameInfo,CommentDetailCallBack commentDetailCallBack) {
        this.context = context;
        this.isShowCommentStatus = isShowCommentStatus;
        this.isShowGameInfo = isShowGameInfo;
        this.commentDetailCallBack = commentDetailCallBack;
        commentBeanList=new ArrayList<>();
    }
    /**
     * Leaves isShowCommentStatus and isShowGameInfo false, so rows show the author header and
     * status_img is hidden.
     */
    public CommentExpandAdapter(Context context,CommentDetailCallBack commentDetailCallBack) {
        this.context = context;
        this.commentDetailCallBack = commentDetailCallBack;
        commentBeanList=new ArrayList<>();
    }

    /**
     * The two overloads differ only in parameter type, and both interfaces have the same method
     * shape, so a bare lambda is ambiguous here. Pass an instance typed as the wanted interface,
     * such as an anonymous class or a cast lambda.
     */
    public void setOnItemClickLitener(setOnItemClickListenerZan onItemClickLitener)
    {
        this.mOnItemClickListenerZan = onItemClickLitener;
    }
    public void setOnItemClickLitener(setOnItemClickListenerNz onItemClickLitener)
    {
        this.mOnItemClickListenerNz = onItemClickLitener;
    }

    /**
     * Clears all comments and the votes made here, and refreshes the list. Expanded state is kept
     * by the list view by position.
     */
    public void clearData(){
        commentBeanList.clear();
        agreeToggledIds.clear();
        disagreeToggledIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds id when differs is true and removes it otherwise, so calling again with the same answer
     * changes nothing. Example: the loaded bean is agreed and the user cancels, so differs is true
     * and the id is added; agreeing again passes false and removes it.
     */
    private void mark(Set<String> toggledIds, String id, boolean differs) {
        if (differs) {
            toggledIds.add(id);
        } else {
            toggledIds.remove(id);
        }
    }

    /**
     * Appends without checking ids, so a page added twice shows its comments twice. addAll throws
     * on a null list, and an empty list still triggers a refresh.
     */
    public void addData(List<CommentDetailBean.AppraisalListBean.AppraisalsBean> data){
        commentBeanList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    /**
     * A null reply list counts as no children. Because a size is never negative, the conditional
     * returns the size unchanged, e.g. three replies give three child rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (commentBeanList.get(groupPosition).getComments()==null){
            return 0;
        }
        return commentBeanList.get(groupPosition).getComments().size()>0?commentBeanList.get(groupPosition).getComments().size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    /**
     * Throws if the group's reply list is null; getChildrenCount reports zero children for that
     * case.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getComments().get(childPosition);
    }

    /**
     * Ids are plain positions. An item's id changes when entries before it go away or the list is
     * cleared and refilled.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition,childPosition);
    }

    /**
     * Defers to BaseExpandableListAdapter, which packs the group and child ids into one long so a
     * child's id stays distinct from group ids.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    /**
     * The ids reported as stable are the positions from getGroupId and getChildId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 控制上级条目的界面展示
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled: a row is inflated only when convertView is null and its holder lives
        // in the tag. Any view state the code below sets conditionally keeps whatever the previous
        // item in that row left.
        final GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (GroupHolder) convertView.getTag();
        }
        // The screen-opening listeners capture this item, while the vote handlers look the
        // position up again when their response arrives.
        CommentDetailBean.AppraisalListBean.AppraisalsBean gameInfo=commentBeanList.get(groupPosition);
        holder.bottomParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Shows exactly one of two headers. The game block uses the comment's content as its
        // title, and its icon opens the game detail screen with the comment id. The author block
        // shows avatar and nickname.
        if (isShowGameInfo) {
            holder.game_top_info_parent.setVisibility(View.VISIBLE);
            holder.comment_top_info_parent.setVisibility(View.GONE);
            holder.game_name.setText(gameInfo.getContent());
            holder.game_name_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.game_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailsActivity.startAction(context, gameInfo.getId(), "");
                }
            });
        } else {
            holder.comment_top_info_parent.setVisibility(View.VISIBLE);
            holder.game_top_info_parent.setVisibility(View.GONE);
            holder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Reads getUser() without a null check, so in this branch every comment must carry a
            // user.
            ImageLoaderUtils.displayRound(context, holder.logo, gameInfo.getUser().getAvatar(), R.mipmap.zhan_tou);
            holder.tv_name.setText(gameInfo.getUser().getNickname());
        }
        holder.tv_content.setText(gameInfo.getContent());

        // Each bind starts fully open at up to 500 lines with the collapse control shown, so a row
        // collapsed before recycling opens again.
        holder.tv_content.setMaxLines(500);
        holder.feature_open_parent.setVisibility(View.GONE);
        holder.feature_close_parent.setVisibility(View.VISIBLE);

        // The bar shows half the score, e.g. a score of 8 shows 4.
        holder.srb_bar.setRating(gameInfo.getScore()/2);
        // Tapping the text or the whole item opens the detail screen for this comment's id.
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmwayDeatilActivity.startAction(context,gameInfo.getId());
            }
        });

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmwayDeatilActivity.startAction(context,gameInfo.getId());
            }
        });
        // The two controls swap. Collapse limits the text to 4 lines and shows the expand control;
        // expand restores 500 lines and shows collapse. The state lives only in the views.
        holder.feature_open_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.tv_content.setMaxLines(500);
                holder.feature_open_parent.setVisibility(View.GONE);
                holder.feature_close_parent.setVisibility(View.VISIBLE);
            }
        });
        holder.feature_close_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tv_content.setMaxLines(4);
                holder.feature_open_parent.setVisibility(View.VISIBLE);
                holder.feature_close_parent.setVisibility(View.GONE);
            }
        });
        SpannableString spannableString = new SpannableString("回复"+gameInfo.getUser().getNickname()+" "+gameInfo.getContent());
        int contentStart=3+gameInfo.getUser().getNickname().length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
            @Override
            public void onClick(View view) {
            }
        }, 3, 3+gameInfo.getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
            @Override
            public void onClick(View widget) {
            }
        }, contentStart, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With no replies the group row shows its own footer; otherwise it hides it and
        // getChildView shows it on the last reply row.
        if (gameInfo.getComments()==null||gameInfo.getComments().size()==0) {
            holder.bottomParent.setVisibility(View.VISIBLE);
        } else {
            holder.bottomParent.setVisibility(View.GONE);
        }
        // The time is in seconds and is turned into milliseconds. The L suffix makes the product
        // long, so it cannot wrap at the int limit.
        String time = TimeUtil.getDateCompareNow(gameInfo.getTime() * 1000L);
        holder.tv_time.setText(time);
        if (gameInfo.getDeviceName()!=null) {
            holder.tv_device_name.setText(gameInfo.getDeviceName());
        }else {
            holder.tv_device_name.setText("");
        }
        // Status -1 and 0 show the same icon and hide the reward block, and 1 hides the icon. Any
        // other value leaves both views as the recycled row had them. Without the flag the icon is
        // hidden.
        if (isShowCommentStatus) {
            int status = gameInfo.getStatus();
            switch (status) {
                case -1:
                    holder.status_img.setVisibility(View.VISIBLE);
                    holder.status_img.setImageResource(R.mipmap.zhan_game_icon);
                    holder.rewardParent.setVisibility(View.GONE);
                    break;
                case 0:
                    holder.status_img.setVisibility(View.VISIBLE);
                    holder.status_img.setImageResource(R.mipmap.zhan_game_icon);
                    holder.rewardParent.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.status_img.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.status_img.setVisibility(View.GONE);
        }
        // Gathers each image's medium URL. One to three images fill that many slots, and unused
        // slots are INVISIBLE rather than GONE so the shown ones keep their place. More than three
        // fill all slots and show the rest as a hint, e.g. 5 images give "+2". getImgs() must not
        // be null.
        List<String> picList=new ArrayList<>();
        if (gameInfo.getImgs().size()>0) {
            for (int j = 0; j < gameInfo.getImgs().size(); j++) {
                picList.add(gameInfo.getImgs().get(j).getMedium());
            }
            holder.pic_parent.setVisibility(View.VISIBLE);
            switch (picList.size()) {
                case 1:
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.INVISIBLE);
                    holder.img_three_parent.setVisibility(View.INVISIBLE);
                    holder.img_hint.setVisibility(View.GONE);
                    ImageLoaderUtils.displayCorners(context, holder.img_one, picList.get(0), R.mipmap.zhan_game_icon);
                    break;
                case 2:
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.VISIBLE);
                    holder.img_three_parent.setVisibility(View.INVISIBLE);
                    holder.img_hint.setVisibility(View.GONE);
                    ImageLoaderUtils.displayCorners(context, holder.img_one, picList.get(0), R.mipmap.zhan_game_icon);
                    ImageLoaderUtils.displayCorners(context, holder.img_two, picList.get(1), R.mipmap.zhan_game_icon);
                    break;
                case 3:
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.VISIBLE);
                    holder.img_three_parent.setVisibility(View.VISIBLE);
                    holder.img_hint.setVisibility(View.GONE);
                    ImageLoaderUtils.displayCorners(context, holder.img_one, picList.get(0), R.mipmap.zhan_game_icon);
                    ImageLoaderUtils.displayCorners(context, holder.img_two, picList.get(1), R.mipmap.zhan_game_icon);
                    ImageLoaderUtils.displayCorners(context, holder.img_three, picList.get(2), R.mipmap.zhan_game_icon);
                    break;
                default:
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.VISIBLE);
                    holder.img_three_parent.setVisibility(View.VISIBLE);
                    holder.img_hint.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, holder.img_one, picList.get(0), R.mipmap.zhan_game_icon);
                    ImageLoaderUtils.displayCorners(context, holder.img_two, picList.get(1), R.mipmap.zhan_game_icon);
                    ImageLoaderUtils.displayCorners(context, holder.img_three, picList.get(2), R.mipmap.zhan_game_icon);
                    holder.img_hint.setText("+" + (picList.size() - 3));
                    break;
            }
        }else {
            holder.pic_parent.setVisibility(View.GONE);
            holder.img_one.setVisibility(View.GONE);
            holder.img_two.setVisibility(View.GONE);
            holder.img_three_parent.setVisibility(View.GONE);
            holder.img_hint.setVisibility(View.GONE);
        }
        // Each thumbnail opens the viewer at its own index over the full list, and the size check
        // skips taps on a slot with no image. The cast holds because picList is created as an
        // ArrayList.
        holder.img_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picList.size() >=1) {
                    PhotosShowsActivity.startAction(context, 0, (ArrayList<String>) picList, "");
                }
            }
        });
        holder.img_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picList.size() >=2) {
                    PhotosShowsActivity.startAction(context, 1, (ArrayList<String>) picList, "");
                }
            }
        });
        holder.img_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picList.size() >=3) {
                    PhotosShowsActivity.startAction(context, 2, (ArrayList<String>) picList, "");
                }
            }
        });
        // The shown vote is the loaded flag, flipped when the id is in its set, and the count
        // moves one step the same way. Example: loaded isAgreed false, count 10, id present gives
        // agreed true, "11" and a selected button. Loaded true with the id present gives false and
        // "9".
        boolean agreed = gameInfo.isIsAgreed() != agreeToggledIds.contains(gameInfo.getId());
        boolean disagreed = gameInfo.isIsDisagreed() != disagreeToggledIds.contains(gameInfo.getId());
        holder.tv_dianzan_num.setText((gameInfo.getAgreeCount() + (agreed == gameInfo.isIsAgreed() ? 0 : (agreed ? 1 : -1)))+"");
        holder.tv_nozan_num.setText((gameInfo.getDisagreeCount() + (disagreed == gameInfo.isIsDisagreed() ? 0 : (disagreed ? 1 : -1)))+"");

        if (agreed){
            holder.tv_dianzan_bg.setSelected(true);
        }else{
            holder.tv_dianzan_bg.setSelected(false);
        }
        if (disagreed){
            holder.tv_nozan_bg.setSelected(true);
        }else{
            holder.tv_nozan_bg.setSelected(false);
        }

        // A copy of the holder that the request callbacks capture.
        GroupHolder groupHolder=holder;
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the selected state of the view, not the bean, so repeated
                // taps alternate between cancel and agree. The bean's agreeCount and isAgreed are
                // never changed here; a success records the vote by id, so a rebind shows it.
                if (groupHolder.tv_dianzan_bg.isSelected()){
                    // Cancel agree. On success the button is cleared, and the id is marked as
                    // differing if the loaded bean was agreed. The count becomes the loaded count
                    // minus one in that case, else the loaded count; e.g. loaded agreed with 10
                    // shows 9. An error changes nothing.
                    RxHttp.postJson("https://api.app.example/cancelAgreeAppraisal")
                            .add("id",commentBeanList.get(groupPosition).getId())
                            .asString()
                            .to(RxLife.toMain(parent))
                            .subscribe(s->{
                                groupHolder.tv_dianzan_bg.setSelected(false);
                                mark(agreeToggledIds, commentBeanList.get(groupPosition).getId(), commentBeanList.get(groupPosition).isIsAgreed());
                                int num=commentBeanList.get(groupPosition).isIsAgreed()?commentBeanList.get(groupPosition).getAgreeCount()-1:commentBeanList.get(groupPosition).getAgreeCount();
                                groupHolder.tv_dianzan_num.setText(""+num);
                            }, (OnError) (ErrorInfo error) -> {
                            });
                }else{
                    // Agree. On success the count is the loaded count if the bean was already
                    // agreed, else one more, and the id counts as differing only when the bean was
                    // not agreed. Example: loaded not agreed with 10 shows 11 and adds the id; a
                    // later cancel shows 10 and removes it.
                    RxHttp.postJson("https://api.app.example/agreeAppraisal")
                            .add("id",commentBeanList.get(groupPosition).getId())
                            .asString()
                            .to(RxLife.toMain(parent))
                            .subscribe(s->{
                                int num=commentBeanList.get(groupPosition).isIsAgreed()?commentBeanList.get(groupPosition).getAgreeCount():commentBeanList.get(groupPosition).getAgreeCount()+1;
                                groupHolder.tv_dianzan_num.setText(""+num);
                                groupHolder.tv_dianzan_bg.setSelected(true);
                                mark(agreeToggledIds, commentBeanList.get(groupPosition).getId(), !commentBeanList.get(groupPosition).isIsAgreed());
                            }, (OnError) (ErrorInfo error) -> {
                            });
                }
            }
        });
        holder.ll_nozan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the agree handler for disagree, with its own endpoints, flag, count and
                // id set.
                if (groupHolder.tv_nozan_bg.isSelected()){
                    // Cancel disagree: loaded disagreed with 4 shows 3 and adds the id; loaded not
                    // disagreed keeps 4 and removes it.
                    RxHttp.postJson("https://api.app.example/cancelDisagreeAppraisal")
                            .add("id",commentBeanList.get(groupPosition).getId())
                            .asString()
                            .to(RxLife.toMain(parent))
                            .subscribe(s->{
                                groupHolder.tv_nozan_bg.setSelected(false);
                                mark(disagreeToggledIds, commentBeanList.get(groupPosition).getId(), commentBeanList.get(groupPosition).isIsDisagreed());
                                int num=commentBeanList.get(groupPosition).isIsDisagreed()?commentBeanList.get(groupPosition).getDisagreeCount()-1:commentBeanList.get(groupPosition).getDisagreeCount();
                                groupHolder.tv_nozan_num.setText(""+num);
                            }, (OnError) (ErrorInfo error) -> {
                            });
                }else{
                    // Disagree: loaded not disagreed with 4 shows 5 and adds the id; loaded
                    // disagreed keeps 4 and removes it.
                    RxHttp.postJson("https://api.app.example/disagreeAppraisal")
                            .add("id",commentBeanList.get(groupPosition).getId())
                            .asString()
                            .to(RxLife.toMain(parent))
                            .subscribe(s->{
                                groupHolder.tv_nozan_bg.setSelected(true);
                                mark(disagreeToggledIds, commentBeanList.get(groupPosition).getId(), !commentBeanList.get(groupPosition).isIsDisagreed());
                                int num=commentBeanList.get(groupPosition).isIsDisagreed()?commentBeanList.get(groupPosition).getDisagreeCount():commentBeanList.get(groupPosition).getDisagreeCount()+1;
                                groupHolder.tv_nozan_num.setText(""+num);
                            }, (OnError) (ErrorInfo error) -> {
                            });
                }
            }
        });

        return convertView;
    }

    /**
     * 控制下级条目的界面展示
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycling as the group rows, using the reply layout and ChildHolder.
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (ChildHolder) convertView.getTag();
        }
        final CommentDetailBean.AppraisalListBean.AppraisalsBean.CommentsBean itemModel = commentBeanList.get(groupPosition).getComments().get(childPosition);

        // In practice the last reply row alone carries the footer, since itemModel has already
        // been read from the list. With more than 3 replies it also shows the total, e.g. 5
        // replies give "查看全部5条回复".
        if (childPosition == commentBeanList.get(groupPosition).getComments().size()-1||commentBeanList.get(groupPosition).getComments().size()==0||commentBeanList.get(groupPosition).getComments()==null){
            holder.bottomParent.setVisibility(View.VISIBLE);
            int num = commentBeanList.get(groupPosition).getComments().size();
            if (num > 3) {
                holder.all_reply_num.setVisibility(View.VISIBLE);
                holder.all_reply_num.setText("查看全部" + num + "条回复");
            }else{
                holder.all_reply_num.setVisibility(View.GONE);
            }
        }else{
            holder.bottomParent.setVisibility(View.GONE);
            holder.all_reply_num.setVisibility(View.GONE);
        }
        // Tapping the reply opens the detail screen with the reply's own id, not the parent's.
        holder.ll_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmwayDeatilActivity.startAction(context,itemModel.getId());
            }
        });
        holder.bottomParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.session_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The text is built only when the reply has a user. An empty or missing nickname falls
        // back to the fixed default name.
        if (itemModel.getUser() != null) {
            String nickname = "潘多拉星球玩家";
            if (itemModel.getUser() != null && !TextUtils.isEmpty(itemModel.getUser().getNickname())) {
                nickname = itemModel.getUser().getNickname();
            }
            // With no reply target the text is "nickname: content". contentStart is the length
            // before the first ": " plus one, so the name span also covers the colon. Example:
            // "Ann: hi" spans 0..4 for "Ann:", and the rest, " hi", gets textcolor66. A nickname
            // that itself contains ": " ends the name span early.
            if (itemModel.getReplyComment() == null) {
                SpannableString spannableString = new SpannableString(nickname + ": " + itemModel.getContent());
                final int contentStart = spannableString.toString().split(": ")[0].length() + 1;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    }
                    @Override
                    public void onClick(View view) {
                    }
                }, 0, contentStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.textcolor66));
                    }
                    @Override
                    public void onClick(View widget) {

                    }
                }, contentStart, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (itemModel.getReplyUser().getNickname()!=null) {
                    holder.tv_device_name.setText(itemModel.getReplyUser().getNickname());
                }else {
                    holder.tv_device_name.setText("");
                }
                holder.tv_contents.setText(itemModel.getContent());
                holder.tv_contents.setText(spannableString);
                // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
                // highlight hides the tap highlight.
                holder.tv_contents.setMovementMethod(LinkMovementMethod.getInstance());
                holder.tv_contents.setHighlightColor(Color.TRANSPARENT);
            } else {
                // The prefix "回复   " is five characters and starts the string, so spanStart is 5,
                // the first index of the replied-to nickname. Example: nickname "Bo", content "hi"
                // gives "回复   Bo hi" of length 10 and spanEnd 7. The name span runs 4..7 including
                // the space before the name, and the content span runs 7..10.
                SpannableString spannableString = new SpannableString("回复   " + itemModel.getReplyUser().getNickname() + " " + itemModel.getContent());
                // spanStart - 5 is the length of the text before the reply prefix
                final int spanStart = spannableString.toString().split("回复   ")[0].length() + 5;
                final int spanEnd = spanStart + itemModel.getReplyUser().getNickname().length();
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    }
                    @Override
                    public void onClick(View view) {

                    }
                }, 0, spanStart - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    }
                    @Override
                    public void onClick(View view) {
                    }
                }, spanStart - 1, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.textcolor66));
                    }
                    @Override
                    public void onClick(View view) {

                    }
                }, spanEnd, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_contents.setText(spannableString);
                holder.tv_contents.setMovementMethod(LinkMovementMethod.getInstance());
                holder.tv_contents.setHighlightColor(Color.TRANSPARENT);
            }
        }
        // Runs after both text branches, so it replaces any device name set there with the parent
        // comment's, or with empty text.
        if (!TextUtils.isEmpty(commentBeanList.get(groupPosition).getDeviceName())) {
            holder.tv_device_name.setText(commentBeanList.get(groupPosition).getDeviceName());
        }else {
            holder.tv_device_name.setText("");
        }
        // This footer stands for the parent comment, so it shows the parent's counts and votes.
        holder.tv_dianzan_num.setText(commentBeanList.get(groupPosition).getAgreeCount()+"");
        holder.tv_nozan_num.setText(commentBeanList.get(groupPosition).getDisagreeCount()+"");
        // Selection comes straight from the loaded flags; the id sets used by group rows are not
        // consulted here.
        holder.tv_dianzan_bg.setSelected(commentBeanList.get(groupPosition).isIsAgreed());
        holder.tv_nozan_bg.setSelected(commentBeanList.get(groupPosition).isIsDisagreed());
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Zan listener must be registered before a tap, or this call throws. This footer
                // stands for the parent comment (its device name, its flag), so it passes its id.
                mOnItemClickListenerZan.onItemClick(commentBeanList.get(groupPosition).getId(),commentBeanList.get(groupPosition).isIsAgreed());
            }
        });
        holder.ll_nozan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as above: the Nz listener must be set first, and the id and flag are
                // the parent comment's.
                mOnItemClickListenerNz.onItemClick(commentBeanList.get(groupPosition).getId(),commentBeanList.get(groupPosition).isIsDisagreed());
            }
        });
        return convertView;
    }

    /**
     * Group位置和Child位置上的条目是否能被点击，返回false不能被点击，返回true可以被点击
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }




    /**
     * Views of a group row, looked up once when comment_item_layout is inflated and reused through
     * the row's tag by getGroupView.
     */
    class GroupHolder {
        private LinearLayout commentLikeParent;
        private ImageView iv_like;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_device_name;
        private TextView tv_like_num;
        private TextView tv_comment_num;
        private ImageView iv_commentNums;
        private LinearLayout commentNumParent;
        private LinearLayout bottomParent;

        private CircleImageView logo;
        private TextView game_name;
        private TextView game_intro;
        private ScaleRatingBar srb_bar;
        private ImageView game_icon;

        private LinearLayout rewardParent;
        private TextView rewardNum;
        private ImageView vip_icon;
        private ImageView status_img;
        private ImageView hg_icon;
        private LinearLayout game_top_info_parent;
        private LinearLayout game_name_parent;
        private LinearLayout comment_top_info_parent;

        private LinearLayout user_comment_parent;

        private ImageView img_one;
        private ImageView img_two;
        private ImageView img_three;
        private RelativeLayout img_three_parent;
        private TextView img_hint;

        private LinearLayout pic_parent;
        private LinearLayout feature_open_parent;
        private LinearLayout feature_close_parent;
        TextView tv_dianzan_bg;
        TextView tv_dianzan_num;
        TextView tv_nozan_bg;
        TextView tv_nozan_num;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_nozan;
        private LinearLayout ll_item;
        /**
         * Each id must exist in the inflated layout, since findViewById returns null for a missing
         * one and the bind then fails on first use.
         */
        public GroupHolder(View view) {
            this.logo = view.findViewById(R.id.comment_item_logo);

            srb_bar=view.findViewById(R.id.srb_bar);
            this.tv_content = view.findViewById(R.id.comment_item_content);
            this.tv_name = view.findViewById(R.id.comment_item_userName);
            this.tv_time = view.findViewById(R.id.comment_item_time);
            this.tv_device_name = view.findViewById(R.id.comment_device_name);
            this.img_hint = view.findViewById(R.id.img_hint);
            this.tv_comment_num = view.findViewById(R.id.comment_num);
            this.rewardNum = view.findViewById(R.id.reward_num_hint);

            this.game_name= view.findViewById(R.id.game_name);
            this.game_intro= view.findViewById(R.id.game_intro);
            this.iv_commentNums = view.findViewById(R.id.comment_item_num);

            this.game_icon= view.findViewById(R.id.game_icon);
            this.vip_icon= view.findViewById(R.id.vip_icon);
            this.hg_icon= view.findViewById(R.id.hg_icon);
            this.img_one= view.findViewById(R.id.img_one);
            this.img_two= view.findViewById(R.id.img_two);
            this.img_three= view.findViewById(R.id.img_three);
            this.status_img = view.findViewById(R.id.status_img);

            this.commentNumParent = view.findViewById(R.id.comment_num_parent);
            this.bottomParent = view.findViewById(R.id.bottom_parent);
            this.rewardParent = view.findViewById(R.id.reward_parent);

            this.game_top_info_parent = view.findViewById(R.id.game_top_info_parent);
            this.game_name_parent= view.findViewById(R.id.game_name_parent);
            this.comment_top_info_parent = view.findViewById(R.id.comment_top_info_parent);

            this.user_comment_parent= view.findViewById(R.id.user_comment_parent);

            this.img_three_parent= view.findViewById(R.id.img_three_parent);
            this.pic_parent= view.findViewById(R.id.pic_parent);
            this.feature_open_parent= view.findViewById(R.id.feature_open_parent);
            this.feature_close_parent= view.findViewById(R.id.feature_close_parent);
            this.tv_dianzan_bg= view.findViewById(R.id.tv_dianzan_bg);
            this.tv_dianzan_num= view.findViewById(R.id.tv_dianzan_num);
            this.tv_nozan_bg= view.findViewById(R.id.tv_nozan_bg);
            this.tv_nozan_num= view.findViewById(R.id.tv_nozan_num);
            this.ll_dianzan= view.findViewById(R.id.ll_dianzan);
            this.ll_nozan= view.findViewById(R.id.ll_nozan);
            this.ll_item= view.findViewById(R.id.ll_item);
        }

    }

    /**
     * Views of a reply row, looked up once from comment_reply_item_layout and reused through the
     * row's tag by getChildView.
     */
    private class ChildHolder{
        private LinearLayout commentLikeParent;
        private ImageView iv_like;
        private TextView tv_contents;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_device_name;
        private TextView tv_like_num;
        private TextView tv_comment_num;
        private TextView all_reply_num;
        private ImageView iv_commentNums;
        private LinearLayout commentNumParent;
        private LinearLayout bottomParent;
        private LinearLayout session_parent;
        private TextView tv_dianzan_bg;
        private TextView tv_dianzan_num;
        private TextView tv_nozan_bg;
        private TextView tv_nozan_num;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_nozan;
        private LinearLayout ll_items;

        public ChildHolder(View itemView) {

            this.tv_name = itemView.findViewById(R.id.reply_item_user);
            this.tv_contents = itemView.findViewById(R.id.reply_item_content);
            this.tv_device_name = itemView.findViewById(R.id.comment_device_name);
            this.tv_comment_num = itemView.findViewById(R.id.comment_num);
            this.all_reply_num = itemView.findViewById(R.id.all_reply_num);
            this.iv_commentNums = itemView.findViewById(R.id.comment_item_num);
            this.commentNumParent = itemView.findViewById(R.id.comment_num_parent);
            this.bottomParent = itemView.findViewById(R.id.bottom_parent);
            this.session_parent = itemView.findViewById(R.id.session_parent);
            this.tv_dianzan_bg= itemView.findViewById(R.id.tv_dianzan_bg);
            this.tv_dianzan_num= itemView.findViewById(R.id.tv_dianzan_num);
            this.tv_nozan_bg= itemView.findViewById(R.id.tv_nozan_bg);
            this.tv_nozan_num= itemView.findViewById(R.id.tv_nozan_num);
            this.ll_dianzan= itemView.findViewById(R.id.ll_dianzan);
            this.ll_nozan= itemView.findViewById(R.id.ll_nozan);
            this.ll_items= itemView.findViewById(R.id.ll_items);

        }
    }
}
