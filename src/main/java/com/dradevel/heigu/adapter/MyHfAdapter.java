/*
 * Lists the user's replies to game appraisals, showing the game icon and name, comment text,
 * device, relative time and like count. For a reply, the replied user's nickname inside the text
 * becomes a touchable span built by generateSp. The like control updates the count and selected
 * state on screen at once, then posts to the agree or cancel endpoint through dianzan or
 * qxdianzan. The bean is never modified, so every displayed count is computed from the values
 * loaded with the item. Only item type 1 is registered, mapped to item_amway_deatil_list.
 */
package com.dradevel.heigu.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.MyHhBean;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.OnNoDoubleClickListener;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class MyHfAdapter extends BaseMultiItemQuickAdapter<MyHhBean.AppraisalCommentListBean.AppraisalCommentsBean, BaseViewHolder> implements OnItemClickListener {

    String id;

    public MyHfAdapter() {
        super();
        addItemType(1, R.layout.item_amway_deatil_list);
    }

    /**
     * Stores the id and rebinds every visible row.
     */
    public void addId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, MyHhBean.AppraisalCommentListBean.AppraisalCommentsBean item) {
        ImageLoaderUtils.displayRound(getContext(), helper.getView(R.id.iv_use_img), item.getAppraisal().getSubject().getIcon().getSmall(), R.mipmap.zhan_game_icon);
        QMUISpanTouchFixTextView text_view = helper.getView(R.id.qmu_comment_item_content);
        text_view.setMovementMethodDefault();
        text_view.setNeedForceEventToParent(true);
        // A reply is shown as 回复, then the replied user's nickname, then the content, and the
        // nickname is passed so it gets a span. A plain comment passes an empty user, so no span
        // is added.
        if (item.getReplyComment() != null) {
            text_view.setText(generateSp(text_view, "回复" + item.getReplyUser().getNickname() +
                    item.getContent(), item.getReplyUser().getNickname(), ""));
        } else {
            text_view.setText(generateSp(text_view, item.getContent(), "", ""));
        }

        helper.setText(R.id.tv_device, item.getDeviceName());
        helper.setText(R.id.tv_ues_name, item.getAppraisal().getSubject().getName());
        helper.setText(R.id.tv_time, TimeUtil.getDateCompareNow(item.getTime() * 1000L));
        helper.setText(R.id.tv_dianzan_num, item.getAgreeCount() + "");
        // Hides the rating bar in the shared layout for these rows.
        helper.setGone(R.id.srb_bar, true);

        TextView tv_dianzan_bg= helper.getView(R.id.tv_dianzan_bg);

        // isIsAgreed is the state loaded from the server. The selected flag tracks what the user
        // has set by tapping since then, and the click handler derives the shown count from both.
        if (item.isIsAgreed()) {
            tv_dianzan_bg.setSelected(true);
        } else {
            tv_dianzan_bg.setSelected(false);
        }

        helper.getView(R.id.ll_dianzan).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Example: the stored count is 5 and already includes this user's like. Unliking
                // shows 4 and sends the cancel request, and liking again shows 5. Because of the
                // greater-than-zero guard, a count of 0 ignores taps.
                if (item.isIsAgreed()) {
                    if (tv_dianzan_bg.isSelected()) {
                        if (item.getAgreeCount() > 0) {
                            helper.setText(R.id.tv_dianzan_num, item.getAgreeCount() - 1 + "");
                            qxdianzan(item.getId());
                            tv_dianzan_bg.setSelected(false);
                        }

                    } else {

                        if (item.getAgreeCount() > 0) {
                            // the stored count already includes this user's like
                            helper.setText(R.id.tv_dianzan_num, item.getAgreeCount() + "");
                            dianzan(item.getId());
                            tv_dianzan_bg.setSelected(true);
                        }
                    }

                } else {

                    // Example: the stored count is 5 with no stored like. Liking shows 6 and sends
                    // the agree request, and unliking shows 5 again. A negative count ignores
                    // taps.
                    if (tv_dianzan_bg.isSelected()) {
                        if (item.getAgreeCount() >= 0) {
                            helper.setText(R.id.tv_dianzan_num, item.getAgreeCount()+"");
                            qxdianzan(item.getId());
                            tv_dianzan_bg.setSelected(false);
                        }

                    } else {

                        if (item.getAgreeCount() >= 0) {
                            helper.setText(R.id.tv_dianzan_num, item.getAgreeCount() + 1 + "");
                            dianzan(item.getId());
                            tv_dianzan_bg.setSelected(true);
                        }
                    }
                }

            }
        });

    }


    /**
     * Posts the comment id as JSON to the agree endpoint. The tip appears only when the response
     * parses and holds a data object. A missing data key throws JSONException, which is caught and
     * printed.
     */
    private void dianzan(String mid){
        RxHttp.postJson("https://api.gamehub.example/agreeAppraisalComment")
                .add("id",mid)
                .asString()
                .subscribe(s -> {
                    try {
                        JSONObject jsLevel1 = new JSONObject(s);
                        JSONObject obLevel1 = jsLevel1.getJSONObject("data");
                        int verifyStatus=obLevel1.optInt("verifyStatus",0);
                        Tips.show("点赞");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },(OnError) MyHfAdapter::onDianzanError);
    }

   private  static void onDianzanError(ErrorInfo error) throws Exception {
    }


    /**
     * Sends the same request shape as dianzan, but to the cancel endpoint.
     */
    private void qxdianzan(String mid){
        RxHttp.postJson("https://api.gamehub.example/cancelAgreeAppraisalComment")
                .add("id",mid)
                .asString()
                .subscribe(s -> {
                    try {
                        JSONObject jsLevel1 = new JSONObject(s);
                        JSONObject obLevel1 = jsLevel1.getJSONObject("data");
                        int verifyStatus=obLevel1.optInt("verifyStatus",0);
                        Tips.show("点赞");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },(OnError) MyHfAdapter::onQxdianzanError);
    }

    private  static void onQxdianzanError(ErrorInfo error) throws Exception {
    }




    /**
     * Returns content with a touchable span over every occurrence of user and of topic. Tapping a
     * span shows a toast.
     */
    private SpannableString generateSp(TextView textView, String content, String user, String topic) {
        SpannableString sp = new SpannableString(content);
        // The empty check matters here. indexOf of an empty string matches at the start index, so
        // end would equal the start and the loop would never advance.
        if (!TextUtils.isEmpty(user)) {
            int userAtIndex = 0;
            while ((userAtIndex = content.indexOf(user, userAtIndex)) > -1) {
                int end = userAtIndex + user.length();
                sp.setSpan(new QMUITouchableSpan(textView,
                                R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color,
                                R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                            @Override
                            public void onSpanClick(View widget) {
                                Toast.makeText(getContext(), "click @qmui", Toast.LENGTH_SHORT).show();
                            }
                        }, userAtIndex,
                        end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Searching resumes at the end of each match, so spans never overlap. With user
                // "ab" and content "回复abhi ab", spans cover both occurrences.
                userAtIndex = end;
            }
        } else {
            // When there is no user, this yields a fresh SpannableString of the same text with no
            // spans.
            sp = SpannableString.valueOf(sp.toString());
        }

        // convert always passes an empty topic, so this branch does not run for these rows.
        if (!TextUtils.isEmpty(topic)) {
            int topicIndex = 0;
            while ((topicIndex = content.indexOf(topic, topicIndex)) > -1) {
                int end = topicIndex + topic.length();
                sp.setSpan(new QMUITouchableSpan(textView,
                                R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color,
                                R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                            @Override
                            public void onSpanClick(View widget) {
                                Toast.makeText(getContext(), "click #qmui#", Toast.LENGTH_SHORT).show();
                            }
                        }, topicIndex,
                        end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                topicIndex = end;
            }
        }
        return sp;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows a toast naming the tapped position.
        Tips.show("item: " + "点击了第 " + position + " 一次");

    }


}
