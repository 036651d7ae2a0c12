/*
 * Binds video comment entries of item type 1 in a multi-type quick adapter and registers two child
 * views for click events. It also builds a bottom-sheet dialog for posting a comment. That dialog
 * first checks login and sends the user to the login screen if needed. It then posts the trimmed
 * text with the platform bean's id as JSON and reports the server's verifyStatus in toasts. The
 * dialog closes only when the response parses; request or parse errors leave it open with the
 * typed text.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.VideoCommentBean;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.Tips;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<VideoCommentBean.AppraisalCommentListBean.AppraisalCommentsBean, BaseViewHolder>
        implements OnItemClickListener {

    /**
     * Used to check login, start the login screen, and inflate and host the dialog.
     */
    Context context;

    public VideoCommentAdapter(Context context) {
        super();
        this.context = context;
        // Item type 1 maps to this layout; this adapter registers no other type.
        addItemType(1, R.layout.fragment_video_comment);
        // Taps on these child ids go to the adapter's child-click listener, not to onItemClick.
        addChildClickViewIds(R.id.ll_game, R.id.rl_down);
    }

    private void showCommentDialog(GamePlatformBean.GamePlatformListBean.PlatformsBean bean) {
        // Not logged in: opens the login screen and shows no dialog, so the user must trigger it
        // again after logging in.
        if (!DataUtil.isLogin(context)) { // 登录状态
            LoginActivity.startAction(context);
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);  //创建BottomSheetDialog
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null);  //自定义布局
        EditText text = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);

        //获取behavior
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());

        //设置弹出高度
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = text.getText().toString().trim();
                // Trimmed first, so input made only of spaces counts as empty and gets the
                // empty-content toast.
                if (!TextUtils.isEmpty(comment)) {
                    RxHttp.postJson("https://api.example/appraisalGame")
                            .add("id", bean.getId())
                            .add("content", comment)
                            .asString()
                            .subscribe(s -> {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // A missing verifyStatus defaults to 0 and is reported as
                                    // under review; a missing "data" object throws JSONException,
                                    // which is only printed, so no toast appears and the dialog
                                    // stays open.
                                    int verifyStatus = data.optInt("verifyStatus", 0);
                                    // Shows the raw status number before the result toast.
                                    Tips.show("状态是：" + verifyStatus);
                                    if (verifyStatus == 0) {
                                        //审核中
                                        Tips.show("评论发表成功，评论正在审核中");
                                    } else {
                                        Tips.show("评论发表成功");
                                    }
                                    // Reached only after the response parsed.
                                    dialog.dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }, throwable -> {
                                // A request failure keeps the dialog and its text, so the user can
                                // tap send again.
                                Tips.show("评论发表失败");
                            });
                } else {
                    Tips.show("评论内容不能为空");
                }
            }
        });
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button color follows the length, counting untrimmed text: "ab" keeps
                // the first color, "abc" switches to the second. It does not block sending; the
                // click handler accepts any non-blank text.
                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is zero-based.
        Tips.show("item: 点击了第 " + position + " 一次");
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCommentBean.AppraisalCommentListBean.AppraisalCommentsBean bean) {

    }
}
