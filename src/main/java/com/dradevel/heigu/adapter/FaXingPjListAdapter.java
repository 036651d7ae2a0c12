/*
 * Binds review rows (avatar, text, device, nickname, relative time, star score and a like counter)
 * and sends agree or cancel-agree requests when the counter is tapped. The review items are never
 * modified; toggledIds records which reviews the user has flipped, and convert combines that set
 * with each item's isIsAgreed flag and agreeCount to decide the shown state and count. A tap
 * updates the row at once, then dianzan or qxdianzan flips the id in the set and posts the
 * request. On failure the id is flipped back on the main thread and every row is rebound.
 */
package com.dradevel.heigu.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.FaXingPjBean;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.OnNoDoubleClickListener;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.willy.ratingbar.ScaleRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.param.RxHttp;

public class FaXingPjListAdapter extends BaseMultiItemQuickAdapter<FaXingPjBean.AppraisalListBean.AppraisalsBean, BaseViewHolder> implements OnItemClickListener {

    String id;
    /**
     * Holds each review id whose like state has been flipped an odd number of times since the last
     * setList; being in the set means "show the opposite of the server flag".
     */
    private final Set<String> toggledIds = new HashSet<>();

    public FaXingPjListAdapter() {
        // Only item type 1 is registered, so items reporting type 1 get the review layout.
        addItemType(1, R.layout.item_amway_deatil_list);
    }

    /**
     * A new list carries the server's like state, so the local toggles are dropped.
     */
    @Override
    public void setList(Collection<? extends FaXingPjBean.AppraisalListBean.AppraisalsBean> list) {
        toggledIds.clear();
        super.setList(list);
    }

    /**
     * Keeps the id and redraws every row.
     */
    public void addId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FaXingPjBean.AppraisalListBean.AppraisalsBean item) {
        // Shows the avatar rounded, with the game icon as placeholder while loading or on failure.
        ImageLoaderUtils.displayRound(getContext(), helper.getView(R.id.iv_use_img), item.getUser().getAvatar(), R.mipmap.zhan_game_icon);
        QMUISpanTouchFixTextView spanTouchFixTextView = helper.getView(R.id.qmu_comment_item_content);
        // Turns on span click handling; the next call also hands touches to the parent view.
        spanTouchFixTextView.setMovementMethodDefault();
        spanTouchFixTextView.setNeedForceEventToParent(true);
        // Both markers are empty, so generateSp adds no spans and the content shows as plain text.
        SpannableString spannableString = generateSp(spanTouchFixTextView, item.getContent(), "", "");
        spanTouchFixTextView.setText(spannableString);
        helper.setText(R.id.tv_device,item.getDeviceName());
        helper.setText(R.id.tv_ues_name,item.getUser().getNickname());
        // The time is scaled by 1000 into milliseconds before TimeUtil compares it with now.
        helper.setText(R.id.tv_time, TimeUtil.getDateCompareNow(Long.valueOf(item.getTime()*1000L)));
        // Server flag XOR local toggle: isIsAgreed true and id in toggledIds gives false;
        // isIsAgreed false and id absent gives false.
        boolean agreed = item.isIsAgreed() != toggledIds.contains(item.getId());
        // The count moves by one only when the shown state differs from the server's. With
        // agreeCount 5: not agreed on the server and toggled gives 6; agreed and toggled gives 4;
        // untoggled gives 5 either way.
        helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount() + (agreed == item.isIsAgreed() ? 0 : (agreed ? 1 : -1))) + "");
        TextView tv_dianzan_bg = helper.getView(R.id.tv_dianzan_bg);
        ScaleRatingBar srb_bar = helper.getView(R.id.srb_bar);
        // The rating bar gets half of the score.
        srb_bar.setRating(item.getScore() / 2);
        // The selected state is reset from the item and this list's taps on every bind, because a
        // recycled view keeps the last row's state.
        if (agreed) {
            tv_dianzan_bg.setSelected(true);
        } else {
            tv_dianzan_bg.setSelected(false);
        }
        // item is never changed here, so the shown count is worked out from the server count and
        // the current selection. If already agreed, the count includes this user: with 5, tapping
        // shows 4 and tapping again shows 5. If not agreed: with 5, tapping shows 6 and tapping
        // again shows 5. A rebind shows the item's values with this list's taps applied.
        helper.getView(R.id.ll_dianzan).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Branches on the server flag first, then on the view's selected state, which the
                // last bind set from toggledIds; each branch writes the same count convert would
                // show after the flip.
                if (item.isIsAgreed()) {
                    if (tv_dianzan_bg.isSelected()) {
                        // With the server flag set and a count of 0, this guard makes the tap do
                        // nothing: no text change, no request, no toggle.
                        if (item.getAgreeCount() > 0) {
                            helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount() - 1)+"");
                            qxdianzan(item.getId());
                            tv_dianzan_bg.setSelected(false);
                        }
                    } else {
                        if (item.getAgreeCount() > 0) {
                            helper.setText(R.id.tv_dianzan_num, item.getAgreeCount() + "");
                            dianzan(item.getId());
                            tv_dianzan_bg.setSelected(true);
                        }
                    }
                } else {
                    if (tv_dianzan_bg.isSelected()) {
                        // Here >= 0 lets a review with zero likes be liked; only a negative count
                        // blocks the tap.
                        if (item.getAgreeCount() >= 0) {
                            helper.setText(R.id.tv_dianzan_num, item.getAgreeCount() + "");
                            qxdianzan(item.getId());
                            tv_dianzan_bg.setSelected(false);
                        }
                    } else {
                        if (item.getAgreeCount() >= 0) {
                            helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount() + 1)+"");
                            dianzan(item.getId());
                            tv_dianzan_bg.setSelected(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * appraisalId is item.getId(), sent as the JSON field "id".
     */
    private void dianzan(String appraisalId) {
        // A failed request undoes the tap and rebinds the rows.
        toggle(appraisalId);
        // The set is already flipped before the request goes out, so a rebind while it is pending
        // shows the tapped state.
        RxHttp.postJson("https://appapi.gamehub.example/agreeAppraisalComment")
                .add("id", appraisalId)
                .asString()
                .subscribe(s -> {
                    try {
                        // The reply must carry a data object; without one a JSONException is
                        // thrown and only printed, and the local toggle stays.
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");
                        int verifyStatus = data.optInt("verifyStatus",0);
                        Tips.show("点赞");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // The rollback is posted to the main looper so the set change and
                    // notifyDataSetChanged run on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        toggle(appraisalId);
                        notifyDataSetChanged();
                    });
                });
    }

    /**
     * Flips membership: remove returns false when the id is absent, and then it is added. Two
     * calls for one id leave the set as before, so like then unlike returns the row to the server
     * state.
     */
    private void toggle(String appraisalId) {
        if (!toggledIds.remove(appraisalId)) {
            toggledIds.add(appraisalId);
        }
    }

    /**
     * Works like dianzan against the cancel endpoint: flip first, and flip back and rebind on
     * failure.
     */
    private void qxdianzan(String appraisalId) {
        toggle(appraisalId);
        RxHttp.postJson("https://appapi.gamehub.example/cancelAgreeAppraisalComment")
                .add("id", appraisalId)
                .asString()
                .subscribe(s -> {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");
                        int verifyStatus = data.optInt("verifyStatus",0);
                        Tips.show("点赞");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        toggle(appraisalId);
                        notifyDataSetChanged();
                    });
                });
    }


    /**
     * Builds the text with a touchable span over each occurrence of start and of end, each span
     * showing a toast when tapped; an empty marker adds no spans for that marker.
     */
    private SpannableString generateSp(TextView textView, String content, String start, String end) {
        SpannableString spannableString = new SpannableString(content);
        if (!TextUtils.isEmpty(start)) {
            int indexStart = 0;
            int indexEnd = 0;
            // Each search resumes at the end of the previous match, so matches never overlap. The
            // isEmpty guard matters: indexOf with an empty marker would return the same index
            // forever.
            while ((indexStart = content.indexOf(start, indexEnd)) > -1) {
                indexEnd = indexStart + start.length();
                spannableString.setSpan(new QMUITouchableSpan(textView, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color, R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        Toast.makeText(getContext(), "click @qmui", Toast.LENGTH_SHORT).show();
                    }
                }, indexStart, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With no start marker the text is rebuilt as a span-free copy of the content.
            spannableString = SpannableString.valueOf(spannableString.toString());
        }
        if (!TextUtils.isEmpty(end)) {
            int indexStart = 0;
            int indexEnd = 0;
            // Same scan as for start, adding spans to whichever SpannableString the first step
            // produced.
            while ((indexStart = content.indexOf(end, indexEnd)) > -1) {
                indexEnd = indexStart + end.length();
                spannableString.setSpan(new QMUITouchableSpan(textView, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color, R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        Toast.makeText(getContext(), "click #qmui#", Toast.LENGTH_SHORT).show();
                    }
                }, indexStart, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows a tip with the zero-based position of the tapped row.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
