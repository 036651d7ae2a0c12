/*
 * Shows the comments on an appraisal, each with avatar, text, device, name, relative time and a
 * like control, and sends like and un-like requests. The like state is optimistic. toggledIds
 * records the ids the user flipped since the last setList, and convert derives the shown state and
 * count from the server values plus that set. A failed request flips the id back and rebinds.
 * Reply comments get the replied-to nickname prefixed and marked as a touchable span by
 * generateSp.
 */
package com.dradevel.heigu.adapter;

import android.text.Spannable;
import android.text.SpannableString;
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
import com.dradevel.heigu.bean.AwmayDeatilListBean;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.OnNoDoubleClickListener;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.param.RxHttp;

public class AmwayDeatilListAdapter extends BaseMultiItemQuickAdapter<AwmayDeatilListBean.AppraisalCommentListBean.AppraisalCommentsBean, BaseViewHolder> implements OnItemClickListener {
    String id;
    /**
     * Holds the ids whose shown like state differs from the server's isIsAgreed. An id is present
     * after an odd number of unreverted toggles.
     */
    private final Set<String> toggledIds = new HashSet<>();

    public AmwayDeatilListAdapter() {
        addItemType(1, R.layout.item_amway_deatil_list);

    }

    /**
     * A new list carries the server's like state, so the local toggles are dropped.
     */
    @Override
    public void setList(Collection<? extends AwmayDeatilListBean.AppraisalCommentListBean.AppraisalCommentsBean> list) {
        toggledIds.clear();
        super.setList(list);
    }

    public void addId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AwmayDeatilListBean.AppraisalCommentListBean.AppraisalCommentsBean item) {
        ImageLoaderUtils.displayCorners(getContext(), helper.getView(R.id.iv_use_img), item.getUser().getAvatar(), R.mipmap.zhan_tou);
        QMUISpanTouchFixTextView qmuiCommentItemContent = helper.getView(R.id.qmu_comment_item_content);
        qmuiCommentItemContent.setMovementMethodDefault();
        qmuiCommentItemContent.setNeedForceEventToParent(true);
        if (item.getReplyComment() != null) {
            // The text becomes 回复 + nickname + content, and every occurrence of the nickname gets
            // a span. For nickname Ann and content "Ann hi", the spans cover 2–5 and 5–8.
            SpannableString ss = generateSp(qmuiCommentItemContent, "回复" + item.getReplyUser().getNickname() + item.getContent(), item.getReplyUser().getNickname(), "");
            qmuiCommentItemContent.setText(ss);
        } else {
            SpannableString ss = generateSp(qmuiCommentItemContent, item.getContent(), "", "");
            qmuiCommentItemContent.setText(ss);
        }
        helper.setText(R.id.tv_device, item.getDeviceName());

        helper.setText(R.id.tv_ues_name, item.getUser().getNickname());
        // The time is in seconds, and the 1000L factor makes it milliseconds as a long.
        helper.setText(R.id.tv_time, TimeUtil.getDateCompareNow(item.getTime() * 1000L));
        // This is an XOR of the server flag and set membership. Server false with the id toggled
        // gives true, and server true with the id toggled gives false.
        boolean agreed = item.isIsAgreed() != toggledIds.contains(item.getId());
        // The count moves by one only when the local state differs from the server's. With server
        // false and count 5, a toggle to true shows 6 and a toggle back shows 5.
        helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount() + (agreed == item.isIsAgreed() ? 0 : (agreed ? 1 : -1))) + "");
        TextView tv_dianzan_bg = helper.getView(R.id.tv_dianzan_bg);
        if (agreed) {
            tv_dianzan_bg.setSelected(true);
        } else {
            tv_dianzan_bg.setSelected(false);
        }
        // A new listener is set on each bind, so a recycled row never keeps the previous item's
        // handler.
        helper.getView(R.id.ll_dianzan).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The new count comes from the server count and flag, never from the number on
                // screen, so repeated taps alternate between two values. With the server flag true
                // and a count of 0, neither branch acts and the tap does nothing.
                if (item.isIsAgreed()) {
                    if (tv_dianzan_bg.isSelected()) {
                        if (item.getAgreeCount() > 0) {
                            helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount() - 1) + "");
                            qxdianzan(item.getId());
                            tv_dianzan_bg.setSelected(false);
                        }
                    } else {
                        if (item.getAgreeCount() > 0) {
                            helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount()) + "");
                            dianzan(item.getId());
                            tv_dianzan_bg.setSelected(true);
                        }
                    }
                } else {
                    // With the server flag false, a selected badge means a local like. Un-liking
                    // returns to the server count, and liking shows one more.
                    if (tv_dianzan_bg.isSelected()) {
                        if (item.getAgreeCount() >= 0) {
                            helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount()) + "");
                            qxdianzan(item.getId());
                            tv_dianzan_bg.setSelected(false);
                        }
                    } else {
                        if (item.getAgreeCount() >= 0) {
                            helper.setText(R.id.tv_dianzan_num, (item.getAgreeCount() + 1) + "");
                            dianzan(item.getId());
                            tv_dianzan_bg.setSelected(true);
                        }
                    }
                }

            }
        });


    }

    /**
     * Sends a like for the comment id. The success toast appears only if the reply parses and has
     * a "data" object. A missing "data" throws JSONException, which is printed, and no toast is
     * shown. On a network error the row's like state is restored.
     */
    private void dianzan(String id) {
        // The set is flipped before the request, so a rebind during the request already shows the
        // new state. A success leaves the flip in place.
        toggle(id);
        RxHttp.postJson("https://appapi.heigu.com/agreeAppraisalComment")
                .add("id", id)
                .asString()
                .subscribe(s -> {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");
                        data.optInt("verifyStatus", 0);
                        Tips.show("点赞");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, (OnError) error -> {
                    // The undo is posted to the main looper, so the set change and rebind happen
                    // on the UI thread. Toggling again undoes the earlier flip.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        toggle(id);
                        notifyDataSetChanged();
                    });
                });
    }

    /**
     * Adds the id if it is absent and removes it if present, so two calls with the same id cancel
     * out.
     */
    private void toggle(String id) {
        if (!toggledIds.remove(id)) {
            toggledIds.add(id);
        }
    }

    /**
     * Sends an un-like for the comment id. It has the same parsing rules as dianzan, and errors
     * likewise restore the row's like state.
     */
    private void qxdianzan(String id) {
        // Uses the same optimistic flip as dianzan. toggle only flips membership, so liking and
        // un-liking share it.
        toggle(id);
        RxHttp.postJson("https://appapi.heigu.com/cancelAgreeAppraisalComment")
                .add("id", id)
                .asString()
                .subscribe(s -> {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");
                        data.optInt("verifyStatus", 0);
                        Tips.show("点赞");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, (OnError) error -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        toggle(id);
                        notifyDataSetChanged();
                    });
                });
    }

    /**
     * Builds a SpannableString of content with a touchable span on each occurrence of atString and
     * of hashString. An empty or null search string adds no spans.
     */
    private SpannableString generateSp(TextView qmuiCommentItemContent, String content, String atString, String hashString) {
        SpannableString ss = new SpannableString(content);
        if (!TextUtils.isEmpty(atString)) {
            int fromIndex = 0;
            int start;
            while (true) {
                // fromIndex moves past each match, so matches never overlap. Searching "aaa" for
                // "aa" gives one span, 0–2.
                start = content.indexOf(atString, fromIndex);
                if (start <= -1) {
                    break;
                }
                fromIndex = start + atString.length();
                ss.setSpan(new QMUITouchableSpan(qmuiCommentItemContent, R.attr.app_skin_span_normal_text_color,
                                R.attr.app_skin_span_pressed_text_color, R.attr.app_skin_span_normal_bg_color,
                                R.attr.app_skin_span_pressed_bg_color) {
                            @Override
                            public void onSpanClick(View widget) {
                                Toast.makeText(getContext(), "click @qmui", Toast.LENGTH_SHORT).show();
                            }
                        },
                        start, fromIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With no atString, the result is a copy of the same characters with no spans.
            ss = SpannableString.valueOf(ss.toString());
        }
        // Both calls in convert pass an empty hashString, so this block does not run for them.
        if (!TextUtils.isEmpty(hashString)) {
            int fromIndex = 0;
            int start;
            while (true) {
                start = content.indexOf(hashString, fromIndex);
                if (start <= -1) {
                    break;
                }
                fromIndex = start + hashString.length();
                ss.setSpan(new QMUITouchableSpan(qmuiCommentItemContent, R.attr.app_skin_span_normal_text_color,
                                R.attr.app_skin_span_pressed_text_color, R.attr.app_skin_span_normal_bg_color,
                                R.attr.app_skin_span_pressed_bg_color) {
                            @Override
                            public void onSpanClick(View widget) {
                                Toast.makeText(getContext(), "click #qmui#", Toast.LENGTH_SHORT).show();
                            }
                        },
                        start, fromIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row click only shows a toast with the position. The like control and the spans have
        // their own handlers.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
