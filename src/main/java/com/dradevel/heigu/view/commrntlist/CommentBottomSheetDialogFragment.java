/*
 * Shows a bottom sheet that lists a game's appraisals with their replies, lets a logged-in user
 * post a rated appraisal, and sends votes on reply rows. setDjjType must be called before the view
 * is created: onViewCreated reads the count for the header once, and each request reads id when it
 * is sent. loadData appends the server's appraisals to the adapter and sets the loading layout's
 * state. Each successful vote clears the adapter before reloading. Two keyboard watchers, a
 * global-layout listener on the activity's content view and a SoftKeyBoardUtils instance, move the
 * input row above the keyboard, and onDestroyView detaches both.
 */
package com.dradevel.heigu.view.commrntlist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.adapter.CommentExpandAdapter;
import com.dradevel.heigu.bean.CommentDetailBean;
import com.dradevel.heigu.bean.Pagination;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.interfaces.CommentDetailCallBack;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DeviceUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.NestedExpandaleListView;
import com.rxjava.rxlife.RxLife;
import com.willy.ratingbar.ScaleRatingBar;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CommentBottomSheetDialogFragment extends BottomSheetDialogFragment {

    View views;
    String id;
    Pagination commentPagination;
    NestedExpandaleListView commentListContentParent;
    List<CommentDetailBean.AppraisalListBean.AppraisalsBean> appraisalsBean;
    CommentExpandAdapter adapter;
    Pagination pagination;
    LinearLayout noCommentDataView;
    boolean isMoreComment;
    TextView tv_dspl, tv_fsong;

    ScaleRatingBar srb_bar;
    LoadingLayout loading;
    LinearLayout ll_dshurukuang, ll_pf;
    EditText tv;
    int Count;

    /**
     * Stores the target id sent as "id" by loadData and submit, and the total used in the header.
     * Count is read only in onViewCreated, so a later call changes later requests but not the
     * header.
     */
    public void setDjjType(String id, int count) {
        this.id = id;
        this.Count = count;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a frameless style with the given theme before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.QMUI_Dialog_Action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.dialog_video_comment, container, false);
        // The width matches the parent. The height is fixed at two thirds of the display height.
        views.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(this.getActivity())));
        return views;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        commentPagination = new Pagination(1, 10);
        commentListContentParent = view.findViewById(R.id.comment_list_content_parent);
        tv_dspl = view.findViewById(R.id.tv_dspl);
        tv_fsong = view.findViewById(R.id.tv_fsong);
        loading = view.findViewById(R.id.loading);
        ll_dshurukuang = view.findViewById(R.id.ll_dshurukuang);
        ll_pf = view.findViewById(R.id.ll_pf);
        srb_bar = view.findViewById(R.id.srb_bar);
        tv = view.findViewById(R.id.tv);
        // Stores the frame bottom at view creation in the static openFrameBottom. isKeyboardShown
        // later subtracts the current frame bottom from it to get keyboardHeight, so that height
        // depends on the frame at this moment.
        View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        openFrameBottom = r.bottom;
        // Must run before loadData, whose success callback writes into the adapter created here.
        initExpandableListView();
        // The header reads "全部评论(" plus Count plus ")", for example 全部评论(25) when Count is 25.
        tv_dspl.setText("全部评论(" + Count + ")");
        loadData();
        // Retry is offered from the error state. The failed call added nothing to the adapter, so
        // reloading does not duplicate rows.
        loading.setRetryListener(v -> loadData());
        tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv.setCursorVisible(true);
                // Returning false lets the EditText still handle the touch itself, so it gains
                // focus and the keyboard can open.
                return false;
            }
        });
        tv_fsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(getActivity())) {
                    // The text is trimmed before both checks. For example, "  好游戏  " becomes 3
                    // characters and is rejected by the 10-character minimum without a request.
                    // When the user is not logged in, the login screen opens and the typed text
                    // stays.
                    String content = tv.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Tips.show("评论内容不能为空");
                        return;
                    }
                    if (content.length() < 10) {
                        Tips.show("评论内容不能少于10个字哦");
                        return;
                    }
                    submit(content);
                } else {
                    LoginActivity.startAction(getActivity());
                }
            }
        });
        // Both keyboard listeners write the bottom margin of ll_dshurukuang. One uses the
        // SoftKeyBoardUtils height difference, the other uses keyboardHeight.
        getCurrentSoftInputHeight();
        setListenerToRootView();
    }

    private View layoutRootView;
    private ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;
    private SoftKeyBoardUtils softKeyBoard;

    @Override
    public void onDestroyView() {
        // The listeners sit on the activity's view tree, which outlives this fragment's views.
        // Removing them stops callbacks that would write margins on destroyed views.
        if (layoutRootView != null && rootLayoutListener != null) {
            layoutRootView.getViewTreeObserver().removeOnGlobalLayoutListener(rootLayoutListener);
        }
        if (softKeyBoard != null) {
            softKeyBoard.release();
        }
        layoutRootView = null;
        rootLayoutListener = null;
        softKeyBoard = null;
        super.onDestroyView();
    }

    private void setListenerToRootView() {
        // Watches the activity's content view, not the dialog window. The dialog itself does not
        // resize for the keyboard.
        final View rootView = getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        layoutRootView = rootView;
        rootView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {

                                // When the keyboard is shown, this sets the bottom margin to
                                // keyboardHeight and shows ll_pf. When it is hidden, only ll_pf is
                                // hidden; the margin is reset to 0 by the keyBoardHide callback in
                                // getCurrentSoftInputHeight.
                                if (isKeyboardShown(rootView)) {

                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_dshurukuang
                                            .getLayoutParams();
                                    params.setMargins(0, 0, 0, keyboardHeight);
                                    ll_dshurukuang.setLayoutParams(params);
                                    ll_pf.setVisibility(View.VISIBLE);

                                } else {
                                    ll_pf.setVisibility(View.GONE);
                                }


                            }
                        });
    }

    /**
     * Static, so every instance shares it. It keeps the last measured height until the keyboard is
     * measured again.
     */
    public static int keyboardHeight;   //软键盘的高度

    private boolean isKeyboardShown(View rootView) {

        // A threshold in dp, scaled by the display density. At density 3, heightDiff must exceed
        // 300 px to count as a shown keyboard.
        final int softKeyboardHeight = 100;

        Rect r = new Rect();

        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();

        // The test uses the root view's current bottom, while keyboardHeight is taken from
        // openFrameBottom, so the two can differ.
        int heightDiff = rootView.getBottom() - r.bottom;

        if (heightDiff > softKeyboardHeight * dm.density) {
            // Only updated while the keyboard is shown. For example, with openFrameBottom 2200 and
            // r.bottom 1400, keyboardHeight becomes 800. Otherwise it keeps the last measured height.
            keyboardHeight = openFrameBottom - r.bottom;
        }

        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Captures ll_dshurukuang's params once and reuses them in both callbacks. The cast assumes
     * the row's parent is a LinearLayout. This must be called after the views are looked up in
     * onViewCreated, and the returned instance is kept so onDestroyView can release it.
     */
    public void getCurrentSoftInputHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_dshurukuang
                .getLayoutParams();
        softKeyBoard = SoftKeyBoardUtils.setListener(getActivity(),
                new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        params.setMargins(0, 0, 0, height);
                        ll_dshurukuang.setLayoutParams(params);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        params.setMargins(0, 0, 0, 0);
                        ll_dshurukuang.setLayoutParams(params);
                    }
                });
    }

    public static int openFrameBottom;
    /**
     * 初始化可扩展的列表
     */
    private void initExpandableListView() {
        // A null indicator hides the default expand arrow on each group row.
        commentListContentParent.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(getActivity(), new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean.AppraisalListBean.AppraisalsBean itemCommentBean) {

            }
        });
        commentListContentParent.setAdapter(adapter);
        // Consuming group clicks stops taps from collapsing or expanding groups, so groups stay as
        // loadData expands them.
        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Child clicks are consumed with no action.
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        // The reply rows' 赞/踩 call these, as in the game's comments tab: true cancels, false
        // votes, then the list is loaded again.
        adapter.setOnItemClickLitener(new CommentExpandAdapter.setOnItemClickListenerZan() {
            @Override
            public void onItemClick(String appraisalId, boolean aCase) {
                vote(aCase ? "https://appapi.heigu.com/cancelAgreeAppraisal" : "https://appapi.heigu.com/agreeAppraisal", appraisalId);
            }
        });
        adapter.setOnItemClickLitener(new CommentExpandAdapter.setOnItemClickListenerNz() {
            @Override
            public void onItemClick(String appraisalId, boolean aCase) {
                vote(aCase ? "https://appapi.heigu.com/cancelDisagreeAppraisal" : "https://appapi.heigu.com/disagreeAppraisal", appraisalId);
            }
        });
    }

    /**
     * Posts the appraisal id to the given endpoint. On success the adapter is cleared and the full
     * list reloaded, so the rows show the updated state. Errors are ignored and leave the list as
     * it is. RxLife.toMain delivers results on the main thread and ties the subscription to this
     * fragment's lifecycle.
     */
    private void vote(String url, String appraisalId) {
        RxHttp.postJson(url)
                .add("id", appraisalId)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    adapter.clearData();
                    loadData();
                }, (OnError) error -> {
                });
    }

    /**
     * Sends no page parameter and appends the whole returned list. Any caller that reloads an
     * already filled list must clear the adapter first, as vote does.
     */
    private void loadData() {
        RxHttp.postJson("https://appapi.heigu.com/getGameAppraisalList")
                .add("id", id)
                .asResponse(CommentDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(note -> {
                    // Results are appended to the adapter. An empty list switches the layout to
                    // its empty state. On error the layout switches to its error state.
                    adapter.addData(note.getAppraisalList().getAppraisals());
                    // Expands every group, as the game's comments tab does, so the replies (and
                    // under the last one the appraisal's 赞/踩) show; a tap cannot expand them.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        commentListContentParent.expandGroup(i);
                    }
                    // The state is chosen from this response alone: 0 appraisals shows the empty
                    // view even if rows remain in the adapter.
                    if (note.getAppraisalList().getAppraisals().size() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                }, (OnError) error -> {
                    loading.showError();
                });
    }

    private void submit(String content) {
        // The rating bar's float value is converted to text by DeviceUtil.getSingleDouble1 and
        // sent as score.
        String score = DeviceUtil.getSingleDouble1(String.valueOf(srb_bar.getRating()));
        RxHttp.postJson("https://appapi.heigu.com/appraisalGame")
                .add("id", id)
                .add("score", score)
                .add("content", content)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(note -> {
                            try {
                                JSONObject json = new JSONObject(note);
                                JSONObject data = json.getJSONObject("data");
                                // A missing verifyStatus counts as 0 and shows the "published,
                                // under review" tip; any other value shows the plain success tip.
                                // The input is cleared in both cases, and the list is not
                                // reloaded.
                                int verifyStatus = data.optInt("verifyStatus", 0);
                                if (verifyStatus == 0) {
                                    Tips.show("评论发表成功，评论正在审核中");
                                } else {
                                    Tips.show("评论发表成功");
                                }
                                tv.setText("");
                                tv.setCursorVisible(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, (OnError) error -> {
                    // On a failed request the failure tip is shown and the text stays, so the user
                    // can resend it.
                    Tips.show("评论发表失败");
                }
                );
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // With ADJUST_NOTHING the window neither resizes nor pans for the keyboard, so the input
        // row is moved by the margin code instead.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    /**
     * Returns the default display height divided by 1.5 and rounded, so 2400 px gives 1600 px, two
     * thirds of the screen.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        double x = wm.getDefaultDisplay().getHeight();
        return (int) Math.round(x / 1.5);
    }

}
