/*
 * Lets the user list a game sub-account for sale. The user picks a game and a sub-account, fills
 * in server, price, title, description and an optional second-level password, and attaches
 * pictures. initView wires the form, showData prefills it from a TradeDetailInfo extra, and the
 * submit button validates the input. submitEvent then prepares the pictures through lubanPic,
 * qingqiu asks for an SMS code, and after checkPhoneCode succeeds the local files are uploaded one
 * after another before mPresenter.submitTrade sends the trade. gameId, xhUsername, the three
 * picture lists and uploadedUrls are state shared across these steps. The presenter answers
 * through getGameListSuccess, getXHListSuccess, submitTradeSuccess and submitTradeFail, while
 * handler and countdownRunnable drive a resend countdown on whichever codeButton was bound last.
 */
package com.cyberia.game.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.ImageUrlCallBack;
import com.cyberia.game.interfaces.ImageUrlFailCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.ui.manager.presenter.TradeSubmitPresenter;
import com.cyberia.game.util.CirclePercentView;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.GlideEngine;
import com.cyberia.game.util.VerCodeInputView;
import com.luck.picture.lib.PictureSelector;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements TradeSubmitContract.View, so the presenter's results come back through the four
 * overridden callbacks below; mPresenter and mContext are used here as inherited from
 * BaseActivity.
 */
public class TradeSubmitActivity extends BaseActivity<TradeSubmitPresenter> implements TradeSubmitContract.View {

    @BindView(R.id.select_game_parent)
    RelativeLayout selectGameParent;
    @BindView(R.id.game_text)
    TextView gameText;
    @BindView(R.id.select_xh_parent)
    RelativeLayout selectXhParent;
    @BindView(R.id.xh_username_text)
    TextView xhUsernameText;
    @BindView(R.id.game_qf_edit)
    EditText gameQfEdit;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    /**
     * Shows the net amount computed by the price watcher and by showData, not the fee itself; it
     * is cleared when the price is emptied.
     */
    @BindView(R.id.poundage_text)
    TextView poundageText;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    /**
     * Empty-state picker button; it and noScrollgridview are toggled together, so only one of them
     * is visible: this one when no picture is selected, the grid otherwise.
     */
    @BindView(R.id.ll_selectPic)
    LinearLayout ll_selectPic;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.second_pwd_edit)
    EditText secondPwdEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Receives a two-colour span in initView, with its first three characters highlighted.
     */
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    /**
     * Receives a two-colour span in initView, with its first five characters highlighted.
     */
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;

    /**
     * Trade read from the "tradeInfo" intent extra in showData; when it is null the form starts
     * blank and a notice dialog is shown instead of prefilling.
     */
    TradeDetailInfo tradeInfo;

    /**
     * 平台收取交易手续费的费率
     */
    private float poundage = 0.05f;
    /**
     * 选择的游戏id
     */
    String gameId = "";
    /**
     * 选中的小号用户名
     */
    String xhUsername = "";
    /**
     * 选中的小号昵称
     */
    String xhAlias = "";
    /**
     * Null until the presenter delivers the game list; showGameListData treats null and empty the
     * same way and asks for the list.
     */
    List<GameInfo.GameListBean> gameList = null;
    /**
     * Always belongs to the currently selected game; it is reset to null when a different game is
     * picked, so a list loaded for the old game is never offered again.
     */
    List<XHUserNameInfo.XhListBean> xhList = null;

    /**
     * Set the first time the user opens the game picker while no list is loaded;
     * getGameListSuccess opens the picker only when this is true, so the prefetch from initView
     * fills gameList without popping up a dialog.
     */
    boolean gameListRequested = false;
    /**
     * Same role for sub-accounts. Nothing in this class resets it, so after the first on-demand
     * request every later getXHListSuccess, including the refetch that follows each game choice,
     * opens the sub-account picker straight away.
     */
    boolean xhListRequested = false;
    /**
     * Created in initView with a cap of five pictures, matching the picker's 5 -
     * selectedPaths.size() limit; it must exist before showData or onActivityResult push paths
     * into it.
     */
    PictureAdapter pictureAdapter;

    /**
     * 选中的图片路径
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * 压缩后待上传的本地图片
     */
    ArrayList<String> compressedPaths = new ArrayList<>();
    /**
     * 待处理（压缩）的图片
     */
    ArrayList<String> pendingPaths = new ArrayList<>();

    /**
     * 上传后的图片地址
     */
    JSONArray uploadedUrls = new JSONArray();
    /**
     * submitDialog belongs to showSubmitDialogView and uploadDialog to qingqiu; uploadDialog is
     * rebuilt on every qingqiu call, and whether it is still showing gates the verification
     * result.
     */
    DialogPlus submitDialog, uploadDialog;
    /**
     * Created lazily by showLoadingDialog and reused for every later message; it spans the time
     * between submitTrade and the presenter's success or fail callback.
     */
    private ProgressDialog mProgressDialog;

    /**
     * A plain Handler with no handleMessage, used only to schedule countdownRunnable; its
     * no-argument constructor binds it to the looper of the thread that builds the activity, so
     * ticks run where the views can be touched.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
    };
    /**
     * Resend button of the most recently built verification dialog; qingqiu and
     * showSubmitDialogView both overwrite it, so the countdown always updates the last dialog
     * created.
     */
    TextView codeButton;
    /**
     * Reset to 60 before each run; the first tick decrements it at once, and when a tick finds 0
     * the label is restored, so the button stays disabled for about sixty seconds.
     */
    int countdown = 60; // 60秒倒计时
    /**
     * 获取验证码后返回的手机号，用于校验验证码
     */
    String verifyPhone = "";

    /**
     * One countdown tick. The first call runs synchronously from the code callback, so the button
     * reads "59s" at once. It re-posts itself every second until countdown reaches 0, then
     * restores the label and re-enables the button. Any pending tick is dropped first, so a new
     * code restarts the countdown instead of starting a second tick chain.
     * Exceptions are ignored so a tick never propagates one.
     */
    Runnable countdownRunnable = new Runnable() {
        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void run() {
            try {
                handler.removeCallbacks(this);
                if (countdown > 0) {
                    countdown--;
                    codeButton.setEnabled(false);
                    codeButton.setText(countdown + "s");
                    handler.postDelayed(countdownRunnable, 1000); // 每隔1秒执行一次
                } else {
                    // At zero the original label returns and the button is clickable again, which
                    // is the only way a new code can be requested from it.
                    codeButton.setText(getString(R.string.gysbdyzm));
                    codeButton.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_trade_submit;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // The title-bar back action only finishes the screen; nothing typed or selected is kept.
        showTitle(getString(R.string.yywymh), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Colours characters 0 to 4 of the yywxtsshxx text orange and the rest dark grey; setSpan
        // throws when an end index passes the text length, so this relies on the string having at
        // least five characters.
        SpannableString ss = new SpannableString(getString(R.string.yywxtsshxx));
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 5, getString(R.string.yywxtsshxx).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tishi.setText(ss);

        // Same split for yywxtsshms, but only the first three characters are orange, so that
        // string needs at least three characters.
        SpannableString ss2 = new SpannableString(getString(R.string.yywxtsshms));
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 3, getString(R.string.yywxtsshms).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_beizhu.setText(ss2);
        // When DataUtil.getIsCloseTrade reports trading closed, the submit button is disabled and
        // restyled grey; the form still works, but the submit click handler set below never fires
        // on a disabled button.
        if (DataUtil.getIsCloseTrade(mContext)) {
            submitBtn.setEnabled(false);
            submitBtn.setText(getString(R.string.yycjqjfj));
            submitBtn.setTextSize(12f);
            submitBtn.setTextColor(mContext.getResources().getColor(R.color.color_3));
            submitBtn.setBackgroundResource(R.drawable.gray_shape_bg);
        }
        // Prefetches the user's games with Pagination(1, 1000) while gameListRequested is still
        // false, so the reply is only stored and the picker opens instantly later.
        mPresenter.getSelfGameList(false,new Pagination(1, 1000));
        pictureAdapter = new PictureAdapter(mContext, true);
        pictureAdapter.setMaxPics(5);
        // The adapter's remove callback passes the tapped index as an Integer, so the cast and
        // remove(int) delete by position, not by value; the empty-state button comes back when the
        // last picture is removed, and the grid height is recomputed from the new count.
        pictureAdapter.setComm(new OnCallBackListener() {

            @Override
            public void callBack(Object obj) {
                int position = (int) obj;
                selectedPaths.remove(position);
                if(selectedPaths.size() == 0) {
                    ll_selectPic.setVisibility(View.VISIBLE);
                    noScrollgridview.setVisibility(View.GONE);
                } else {
                    ll_selectPic.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                }
                pictureAdapter.setSelectPaths(selectedPaths);
                StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
            }
        });
        noScrollgridview.setAdapter(pictureAdapter);

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of selected paths is the cell after the last
                // picture, which opens the picker; any other cell opens a full-screen preview of
                // selectedPaths starting at that index.
                if (position == selectedPaths.size()) {
                    showPictureView();
                } else {
                    ImagePreview.getInstance().setContext(TradeSubmitActivity.this).setIndex(position).setImageList(selectedPaths).setEnableDragClose(true).setShowCloseButton(true).start();
                }
            }
        });

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().trim();
                if (!StringUtil.isEmpty(price)) {
                    try {
                        // Net amount = price minus the platform fee, where the fee is poundage
                        // times price but never less than 5, and the result is multiplied by 10
                        // for display. Example: 200 gives a fee of 10, leaving 190, shown as
                        // "1900.0" followed by yyptb; 50 gives 2.5, so the minimum 5 applies and
                        // "450.0" is shown. A price of 5 or less shows the yylptb text instead.
                        float price_f = StringUtil.getSingleDouble(price);
                        if (price_f > 5) {
                            float poundage_f = price_f * poundage;
                            if (poundage_f > 5) {
                                price_f = price_f - poundage_f;
                            } else {
                                price_f = price_f - 5;
                            }
                            price_f = price_f * 10;
                            poundageText.setText(price_f + getString(R.string.yyptb));

                        } else {
                            poundageText.setText(TradeSubmitActivity.this.getString(R.string.yylptb));
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // An empty or whitespace-only price clears the hint rather than showing a zero
                    // amount.
                    poundageText.setText("");
                }
            }
        });

        // showData pushes prefilled screenshots into pictureAdapter, so it has to stay after the
        // adapter is created and attached to the grid.
        showData();
        submitBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String gameQf = gameQfEdit.getText().toString().trim();// 游戏区服
                String price = priceEdit.getText().toString().trim();// 出售价格
                String title = titleEdit.getText().toString().trim();// 商品标题
                String content = contentEdit.getText().toString().trim();// 描述
                String narcissisticPwd = secondPwdEdit.getText().toString().trim();// 二级密码
                // Checks run in a fixed order and stop at the first failure with its own toast:
                // game, sub-account, server, price present, price at least 6, title present, title
                // at most 15 characters, at least one picture, then at least three pictures. The
                // description and the second-level password may be empty.
                if (StringUtil.isEmpty(gameId)) {
                    showShortToast(getString(R.string.yyqxzxydyx));
                    return;
                }
                if (StringUtil.isEmpty(xhUsername)) {
                    showShortToast(getString(R.string.yyqxzxydxh));
                    return;
                }
                if (StringUtil.isEmpty(gameQf)) {
                    showShortToast(getString(R.string.yyqsrxydxx));
                    return;
                }
                if (StringUtil.isEmpty(price)) {
                    showShortToast(getString(R.string.yyqsrcsjg));
                    return;
                }
                // The floor of 6 sits above the hint's threshold of 5, so every accepted price
                // gives a positive net amount: 6 has a fee of 0.3, the minimum 5 applies, and 1 is
                // shown as 10.0.
                if (StringUtil.getSingleDouble(price) < 6) {
                    showShortToast(getString(R.string.yycsjgbdly));
                    return;
                }
                if (StringUtil.isEmpty(title)) {
                    showShortToast(getString(R.string.yyqsbtwz));
                    return;
                }
                if (title.length() > 15) {
                    showShortToast(mContext.getString(R.string.btzd15gz));
                    return;
                }
                if (selectedPaths.size() == 0) {
                    showShortToast(getString(R.string.yyqscyxjt));
                    return;
                }
                // Together with the five-picture cap of the picker and adapter, a listing picked
                // here goes out with three to five pictures.
                if (selectedPaths.size() < 3) {
                    showShortToast(getString(R.string.yyqxzjt));
                    return;
                }
                // submitEvent only prepares the pictures; the trade itself is sent later, after
                // the SMS code is confirmed in qingqiu.
                submitEvent(gameQf, price, title, content, narcissisticPwd);
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires only when the title reaches exactly 15 characters, as a warning at the
                // limit; a longer title is refused by the submit check, not blocked here.
                if (editable.length() == 15) {
                    showShortToast(mContext.getString(R.string.btzd15gz));
                }
            }
        });
    }

    /**
     * 提交交易的动作
     *
     * @param gameQf
     * @param price
     * @param title
     * @param content
     * @param narcissisticPwd
     */
    private void submitEvent(String gameQf, String price, String title, String content, String narcissisticPwd) {
        // Resetting both work lists and replacing uploadedUrls makes every attempt start fresh
        // from selectedPaths, so URLs left over from a failed earlier upload are not sent again;
        // selectedPaths is copied, not consumed, so the pictures on screen stay intact.
        compressedPaths.clear();
        pendingPaths.clear();
        uploadedUrls = new JSONArray();
        pendingPaths.addAll(selectedPaths);
        // The int passed to the callback is ignored; qingqiu runs only once lubanPic has handled
        // every pending path.
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int type) {
                qingqiu(gameQf, price, title, content, narcissisticPwd);
            }
        });
    }

    /**
     * Works through pendingPaths from the head, recursing after each step, so paths are handled
     * strictly in order. A path starting with "http" is reused as is and goes straight into
     * uploadedUrls; any other path is compressed by DataUtil.lubanPic and queued in
     * compressedPaths. Example: remote A, local B, remote C leave uploadedUrls as [A, C] and
     * compressedPaths as [compressed B]; after the upload the URL of B is appended, giving [A, C,
     * B].
     */
    private void lubanPic(final PictureCallBack callBack) {
        // Serves both as the recursion's end and as the case of no pictures at all, which finishes
        // synchronously.
        if (pendingPaths.size() == 0) {
            callBack.getCallBack(0);
            return;
        }
        // 已是网络地址，直接使用
        if (pendingPaths.get(0).startsWith("http")) {
            uploadedUrls.put(pendingPaths.get(0).toString());
            pendingPaths.remove(0);
            if (pendingPaths.size() > 0) {
                lubanPic(callBack);
            } else {
                callBack.getCallBack(0);
            }
        } else {
            DataUtil.lubanPic(mContext, pendingPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String path) {
                    // The compressed copy is queued before the head is removed, so compressedPaths
                    // keeps the same relative order as the local entries of selectedPaths.
                    compressedPaths.add(path);
                    pendingPaths.remove(0);
                    if (pendingPaths.size() > 0) {
                        lubanPic(callBack);
                    } else {
                        callBack.getCallBack(0);
                    }
                }
            });
        }
    }

    private void qingqiu(String gameQf, String price, String title, String content, String narcissisticPwd) {
        // Builds a new, non-cancelable dialog on every call; it opens on the confirmation panel,
        // with the progress panel hidden, and switches to progress once the code is accepted.
        uploadDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.item_progress))
                .setBackgroundColorResId(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View contactView = uploadDialog.getHolderView();

        CirclePercentView progressView = contactView.findViewById(R.id.cpv);
        TextView tipText = contactView.findViewById(R.id.tv_tishi);
        LinearLayout linearLayout = contactView.findViewById(R.id.ll_jindu);
        LinearLayout ll_queren = contactView.findViewById(R.id.rl_queren);
        TextView title_text = contactView.findViewById(R.id.title_text);
        TextView ensure_text = contactView.findViewById(R.id.ensure_text);
        // Points the shared codeButton at this dialog's resend view, so countdown ticks now update
        // this dialog.
        codeButton = contactView.findViewById(R.id.tv_title_text);
        TextView cancel_text = contactView.findViewById(R.id.cancel_text);
        VerCodeInputView viv_yzm = contactView.findViewById(R.id.viv_yzm);
        ll_queren.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);

        // For an 11-character mobile, substring(7, 11) yields the last four characters, so the
        // prompt names the number's ending; any other length gets the generic prompt. getMobile
        // must not return null here, because length() is called on it.
        String masPhone = DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMobile();
        if (masPhone.length() == 11) {
            String lastFourNumbers = masPhone.substring(7, 11);
            title_text.setText(mContext.getString(R.string.gyyxn) + lastFourNumbers + mContext.getString(R.string.gysjfyzm));
        } else {
            title_text.setText(mContext.getString(R.string.gysjfyzms));
        }
        // A code is requested as soon as the dialog is built; the callback restarts the countdown
        // and stores verifyPhone, the value that checkPhoneCode later verifies against.
        DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
            @Override
            public void getCallBack(VerifyCodeInfo codeInfo) {
                countdown = 60;
                // 开始倒计时
                if (countdownRunnable != null) countdownRunnable.run();
                // 截取后 Base64 解码得到手机号
                verifyPhone = DataUtil.getFromBase64(codeInfo.getMobile().substring(5, codeInfo.getMobile().length() - 1));
            }
        });
        //重新获取
        codeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo codeInfo) {
                        countdown = 60;
                        // 开始倒计时
                        if (countdownRunnable != null) countdownRunnable.run();
                        // 截取后 Base64 解码得到手机号
                        verifyPhone = DataUtil.getFromBase64(codeInfo.getMobile().substring(5, codeInfo.getMobile().length() - 1));
                    }
                });
            }
        });

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = viv_yzm.getEditContent();

                // The code must be non-empty and at least six characters long before the server
                // check is attempted.
                if (TextUtils.isEmpty(code)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                    return;
                }
                if (code.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                    return;
                }
                // 验证码校验通过后，依次上传压缩后的图片（最多 5 张），全部上传完再提交交易
                DataRequestUtil.getInstance(mContext).checkPhoneCode(verifyPhone, code, new StringCallBack() {
                    @Override
                    public void getCallBack(String result) {
                        // The result is ignored unless the dialog is still showing with its
                        // confirmation panel: cancel dismisses the dialog, and once uploading
                        // starts the panel is hidden, so a late or repeated success cannot start a
                        // second upload chain.
                        if (ll_queren.getVisibility() != View.VISIBLE || !uploadDialog.isShowing()) return;
                        if (compressedPaths.size() > 0) {
                            tipText.setText(getString(R.string.zzscd1zt));
                            ll_queren.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                            // 上传第 1 张图
                            DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(0), new ImageUrlCallBack() {
                                @Override
                                public void getCallBack(ObjectInfo imageInfo) {
                                    uploadedUrls.put(imageInfo.getImageUrl());
                                    if (compressedPaths.size() == 1) {
                                        tipText.setText(getString(R.string.scwb));
                                        progressView.setPercentage(100f);
                                        // The loading dialog is shown before submitTrade and
                                        // hidden by submitTradeSuccess or submitTradeFail; the
                                        // price is sent through getSingleDouble2, and an empty
                                        // description or password is sent as "".
                                        showLoadingDialog(getString(R.string.qsdzztjsj));
                                        mPresenter.submitTrade(gameId, xhUsername, gameQf, StringUtil.getSingleDouble2(price), title,
                                                StringUtil.isEmpty(content) ? "" : content,
                                                StringUtil.isEmpty(narcissisticPwd) ? "" : narcissisticPwd, uploadedUrls);
                                        uploadDialog.dismiss();
                                        return;
                                    }
                                    if (compressedPaths.size() == 2) {
                                        progressView.setPercentage(50f);
                                    }
                                    if (compressedPaths.size() == 3) {
                                        progressView.setPercentage(40f);
                                    }
                                    if (compressedPaths.size() == 4) {
                                        progressView.setPercentage(25f);
                                    }
                                    if (compressedPaths.size() == 5) {
                                        progressView.setPercentage(20f);
                                    }
                                    tipText.setText(getString(R.string.zzscd2zt));
                                    // 上传第 2 张图
                                    DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(1), new ImageUrlCallBack() {
                                        @Override
                                        public void getCallBack(ObjectInfo imageInfo) {
                                            uploadedUrls.put(imageInfo.getImageUrl());
                                            if (compressedPaths.size() == 2) {
                                                tipText.setText(getString(R.string.scwb));
                                                progressView.setPercentage(100f);
                                                showLoadingDialog(getString(R.string.qsdzztjsj));
                                                mPresenter.submitTrade(gameId, xhUsername, gameQf, StringUtil.getSingleDouble2(price), title,
                                                        StringUtil.isEmpty(content) ? "" : content,
                                                        StringUtil.isEmpty(narcissisticPwd) ? "" : narcissisticPwd, uploadedUrls);
                                                uploadDialog.dismiss();
                                                return;
                                            }
                                            if (compressedPaths.size() == 3) {
                                                progressView.setPercentage(70f);
                                            }
                                            if (compressedPaths.size() == 4) {
                                                progressView.setPercentage(50f);
                                            }
                                            if (compressedPaths.size() == 5) {
                                                progressView.setPercentage(40f);
                                            }
                                            tipText.setText(getString(R.string.zzscd3zt));
                                            // 上传第 3 张图
                                            DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(2), new ImageUrlCallBack() {
                                                @Override
                                                public void getCallBack(ObjectInfo imageInfo) {
                                                    uploadedUrls.put(imageInfo.getImageUrl());
                                                    if (compressedPaths.size() == 3) {
                                                        tipText.setText(getString(R.string.scwb));
                                                        progressView.setPercentage(100f);
                                                        showLoadingDialog(getString(R.string.qsdzztjsj));
                                                        mPresenter.submitTrade(gameId, xhUsername, gameQf, StringUtil.getSingleDouble2(price), title,
                                                                StringUtil.isEmpty(content) ? "" : content,
                                                                StringUtil.isEmpty(narcissisticPwd) ? "" : narcissisticPwd, uploadedUrls);
                                                        uploadDialog.dismiss();
                                                        return;
                                                    }
                                                    if (compressedPaths.size() == 4) {
                                                        progressView.setPercentage(75f);
                                                    }
                                                    if (compressedPaths.size() == 5) {
                                                        progressView.setPercentage(60f);
                                                    }
                                                    tipText.setText(getString(R.string.zzscd4zt));
                                                    // 上传第 4 张图
                                                    DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(3), new ImageUrlCallBack() {
                                                        @Override
                                                        public void getCallBack(ObjectInfo imageInfo) {
                                                            uploadedUrls.put(imageInfo.getImageUrl());
                                                            // With four files this is the last step, so the
                                                            // dialog is dismissed and the trade submitted here,
                                                            // and the return keeps the fifth upload from
                                                            // starting.
                                                            if (compressedPaths.size() == 4) {
                                                                progressView.setPercentage(100f);
                                                                uploadDialog.dismiss();
                                                                tipText.setText(getString(R.string.scwb));
                                                                showLoadingDialog(getString(R.string.qsdzztjsj));
                                                                mPresenter.submitTrade(gameId, xhUsername, gameQf, StringUtil.getSingleDouble2(price), title,
                                                                        StringUtil.isEmpty(content) ? "" : content,
                                                                        StringUtil.isEmpty(narcissisticPwd) ? "" : narcissisticPwd, uploadedUrls);
                                                                return;
                                                            }
                                                            if (compressedPaths.size() == 5) {
                                                                tipText.setText(getString(R.string.zzscd5zt));
                                                                progressView.setPercentage(80f);
                                                            }
                                                            // 上传第 5 张图
                                                            DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(4), new ImageUrlCallBack() {
                                                                @Override
                                                                public void getCallBack(ObjectInfo imageInfo) {
                                                                    uploadedUrls.put(imageInfo.getImageUrl());
                                                                    tipText.setText(getString(R.string.scwb));
                                                                    // The finished label is set before the size check;
                                                                    // the trade is submitted only when exactly five
                                                                    // files were queued.
                                                                    if (compressedPaths.size() == 5) {
                                                                        progressView.setPercentage(100f);
                                                                        uploadDialog.dismiss();
                                                                        showLoadingDialog(getString(R.string.qsdzztjsj));
                                                                        mPresenter.submitTrade(gameId, xhUsername, gameQf, StringUtil.getSingleDouble2(price), title,
                                                                                StringUtil.isEmpty(content) ? "" : content,
                                                                                StringUtil.isEmpty(narcissisticPwd) ? "" : narcissisticPwd, uploadedUrls);
                                                                    }
                                                                }
                                                            }, new ImageUrlFailCallBack() {
                                                                // Each failure handler stops the chain at its step:
                                                                // it shows the server message, hides any loading
                                                                // dialog and dismisses the upload dialog. URLs
                                                                // uploaded before the failure stay in uploadedUrls
                                                                // until the next submitEvent replaces the array.
                                                                @Override
                                                                public void getCallBack(String code, String msg) {
                                                                    showShortToast(msg);
                                                                    hideLoadingDialog();
                                                                    uploadDialog.dismiss();
                                                                }
                                                            });
                                                        }
                                                    }, new ImageUrlFailCallBack() {
                                                        @Override
                                                        public void getCallBack(String code, String msg) {
                                                            showShortToast(msg);
                                                            hideLoadingDialog();
                                                            uploadDialog.dismiss();
                                                        }
                                                    });
                                                }
                                            }, new ImageUrlFailCallBack() {
                                                @Override
                                                public void getCallBack(String code, String msg) {
                                                    showShortToast(msg);
                                                    hideLoadingDialog();
                                                    uploadDialog.dismiss();
                                                }
                                            });
                                        }
                                    }, new ImageUrlFailCallBack() {
                                        @Override
                                        public void getCallBack(String code, String msg) {
                                            showShortToast(msg);
                                            hideLoadingDialog();
                                            uploadDialog.dismiss();
                                        }
                                    });
                                }
                            }, new ImageUrlFailCallBack() {
                                @Override
                                public void getCallBack(String code, String msg) {
                                    showShortToast(msg);
                                    hideLoadingDialog();
                                    uploadDialog.dismiss();
                                }
                            });
                        } else {
                            // No local file needed uploading, because every picture was a reused
                            // http path, so the trade is submitted at once with those URLs.
                            ll_queren.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.GONE);
                            showLoadingDialog(getString(R.string.qsdzztjsj));
                            mPresenter.submitTrade(gameId, xhUsername, gameQf, StringUtil.getSingleDouble2(price), title,
                                    StringUtil.isEmpty(content) ? "" : content,
                                    StringUtil.isEmpty(narcissisticPwd) ? "" : narcissisticPwd, uploadedUrls);
                            uploadDialog.dismiss();
                        }
                    }
                });
            }
        });
        // Cancel only dismisses the dialog; the countdown keeps ticking on its button, and the
        // guard in the verification callback then drops a success that arrives afterwards.
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
    }

    /**
     * 获取游戏列表成功
     *
     * @param gameInfo
     */
    @Override
    public void getGameListSuccess(GameInfo gameInfo) {
        // Both the prefetch from initView and the on-demand request from showGameListData land
        // here; the list is always stored, but the picker opens only after an on-demand request.
        gameList = gameInfo.getGame_list();
        if (gameListRequested) {
            showGameListData();
        }
    }

    /**
     * 获取小号列表成功
     *
     * @param xHUserNameInfo
     */
    @Override
    public void getXHListSuccess(XHUserNameInfo xHUserNameInfo) {
        // Receives both the refetch made after each game choice and the request from
        // showXHUserNameListData, and always replaces xhList.
        xhList = xHUserNameInfo.getXh_list();
        if (xhListRequested) {
            showXHUserNameListData();
        }
    }

    private void showData() {
        // The key must match the one used in startAction; a missing extra leaves tradeInfo null
        // and takes the else branch.
        tradeInfo = (TradeDetailInfo) getIntent().getSerializableExtra("tradeInfo");
        if (tradeInfo != null) {
            // gameId and xhUsername are set directly, so a prefilled trade can be submitted
            // without reopening either picker; xhList stays null, so the sub-account picker
            // fetches its list for this gameId when opened.
            gameId = tradeInfo.getGame_info().getGame_id();
            xhUsername = tradeInfo.getXh_username();
            xhAlias = tradeInfo.getXh_alias();
            gameText.setText(tradeInfo.getGame_info().getGame_name());
            xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
            gameQfEdit.setText(tradeInfo.getServer_name());
            // Moves the cursor to the end of the prefilled server name; getServer_name must not be
            // null, because its length is read.
            gameQfEdit.setSelection(tradeInfo.getServer_name().length());
            priceEdit.setText(tradeInfo.getSell_price());
            try {
                // Same net-amount formula as the price watcher, applied to the prefilled price.
                float price_f = StringUtil.getSingleDouble(tradeInfo.getSell_price());
                if (price_f > 5) {
                    float poundage_f = price_f * poundage;
                    if (poundage_f > 5) {
                        price_f = price_f - poundage_f;
                    } else {
                        price_f = price_f - 5;
                    }
                    price_f = price_f * 10;
                    poundageText.setText(price_f + getString(R.string.yyptb));

                } else {
                    poundageText.setText(getString(R.string.yylptb));
                }
            } catch (Exception e) {

            }
            titleEdit.setText(tradeInfo.getTitle());
            contentEdit.setText(tradeInfo.getContent());
            secondPwdEdit.setText(tradeInfo.getSecond_level_pwd());

            // Screenshot thumbs become selectedPaths entries; at submit time lubanPic reuses the
            // ones starting with "http" instead of compressing and uploading them.
            List<TradeDetailInfo.GameScreenshotsBean> game_screenshots = tradeInfo.getGame_screenshots();
            for (int i = 0; i < game_screenshots.size(); i++) {
                selectedPaths.add(game_screenshots.get(i).getThumb());
            }
            ll_selectPic.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            pictureAdapter.setSelectPaths(selectedPaths);
            StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
        } else {//没有交易详情的数据  弹窗提示

            // Without an extra only a DialogUtil notice is shown; its callback does nothing, and
            // the form stays blank.
            DialogUtil.showJYXZView(mContext, new CommonCallBack() {
                @Override
                public void getCallBack() {

                }
            });
        }
    }

    /**
     * Each call updates the message and shows the dialog again; the dialog is cancelable, so the
     * user can dismiss it while submitTrade is still pending.
     */
    final void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Does nothing when showLoadingDialog never ran, so failure handlers can call it before any
     * loading dialog exists.
     */
    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * With a loaded, non-empty list the picker opens. Otherwise the first call sets
     * gameListRequested and fetches with Pagination(1, 100), letting getGameListSuccess come back
     * here with the list; any later call that still finds no games just shows a toast.
     */
    private void showGameListData() {
        if (gameList != null && gameList.size() > 0) {
            DialogUtil.showSelectGameListDialogView(mContext, gameList, new GameInfoCallBack() {
                @Override
                public void getCallBack(GameInfo.GameListBean data) {
                    // Switching to a different game clears the xh selection and resets the label, because
                    // the previous xh list belonged to the old game.
                    if (!data.getGame_id().equals(gameId)) {
                        xhUsername = "";
                        xhAlias = "";
                        xhList = null;
                        xhUsernameText.setText(getString(R.string.yyselect));
                    }
                    // After any choice, even the same game again, the sub-account list is
                    // refetched for that game; while xhListRequested is false the result is only
                    // stored.
                    gameId = data.getGame_id();
                    gameText.setText(data.getGame_name());
                    gameText.setTextColor(getResources().getColor(R.color.black));
                    mPresenter.getSelfXhUserNameList(false, gameId, new Pagination(1, 999));
                }
            });
        } else {
            if (!gameListRequested) {
                gameListRequested = true;
                mPresenter.getSelfGameList(true, new Pagination(1, 100));
            } else {
                showShortToast(getString(R.string.yynhmwgyx));
            }
        }
    }

    /**
     * Same scheme as showGameListData: open the picker when xhList has entries, otherwise request
     * the list once for the current gameId, and show a toast on later empty attempts.
     */
    private void showXHUserNameListData() {
        if (xhList != null && xhList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean data) {
                    // The username is what submitTrade sends; the alias, when present, is only
                    // used for the label.
                    xhUsername = data.getXh_username();
                    xhAlias = data.getXh_alias();
                    xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
                    xhUsernameText.setTextColor(getResources().getColor(R.color.black));
                }
            });
        } else {
            if (!xhListRequested) {
                xhListRequested = true;
                mPresenter.getSelfXhUserNameList(true, gameId, new Pagination(1, 999));
            } else {
                showShortToast(getString(R.string.yyzwxhlb));
            }
        }
    }

    /**
     * 提交交易成功
     *
     * @param tradeId
     */
    @Override
    public void submitTradeSuccess(TradeSubmitSuccessInfo tradeId) {
        // Hides the loading dialog, shows a toast, then posts the "交易成功" String on the default
        // EventBus, so any String subscriber registered there is notified before this screen
        // finishes.
        hideLoadingDialog();
        showShortToast(getString(R.string.yysjtjcgshz));
        EventBus.getDefault().post("交易成功");
        finish();
    }

    /**
     * 提交交易异常
     */
    @Override
    public void submitTradeFail(String msg) {
        // The form and selectedPaths stay as they were, so the user can resubmit; the next submit
        // rebuilds the upload lists from selectedPaths.
        showShortToast(msg);
        hideLoadingDialog();
    }

    /**
     * Entry point for this screen; tradeInfo may be null, in which case showData shows the notice
     * instead of prefilling.
     */
    public static void startAction(Context context, TradeDetailInfo tradeInfo) {
        Intent intent = new Intent(context, TradeSubmitActivity.class);
        intent.putExtra("tradeInfo", tradeInfo);
        context.startActivity(intent);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 189, the code both picker branches pass to forResult;
        // cancelled or other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 189:
                    // 图片选择结果回调
                    if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                        for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                            String sendPath;
                            // getCompressPath is read because both picker branches enable
                            // compression; the new paths are appended after the existing ones, and
                            // maxSelectNum keeps the total at five or fewer.
                            sendPath = PictureSelector.obtainMultipleResult(data).get(i).getCompressPath();
                            selectedPaths.add(sendPath);
                        }
                        ll_selectPic.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        pictureAdapter.setSelectPaths(selectedPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
            }
        }
    }

    /**
     * Click routing for the three views bound here with ButterKnife: the empty-state picture
     * button, the game row and the sub-account row.
     */
    @OnClick({R.id.ll_selectPic, R.id.select_game_parent, R.id.select_xh_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selectPic:
                showPictureView();
                break;
            case R.id.select_game_parent:
                showGameListData();
                break;
            case R.id.select_xh_parent:
                showXHUserNameListData();
                break;
            default:
                break;
        }
    }

    /**
     * The choice dialog passes 1 for the gallery and 2 for the camera; both open PictureSelector
     * with room for 5 - selectedPaths.size() more pictures, for example 3 when two are already
     * selected, and both return through onActivityResult.
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int tag) {
                if (tag == 1) {//相册
                    PictureSelector.create(TradeSubmitActivity.this)
                            .openGallery(1)
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .theme(R.style.picture_default_style)// 主题样式设置 具 体可参考 values/styles
                            .maxSelectNum(5-selectedPaths.size())// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .selectionMode(2)// 多选
                            .previewImage(false)// 是否可预览图片 true or false
                            .previewVideo(false)// 是否可预览视频 true or false
                            .enablePreviewAudio(false) // 是否可播放音频 true or false
                            .isCamera(false)// 是否显示拍照按钮 ture or false
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .enableCrop(false)// 是否裁剪 true or false
                            .isCompress(true)// 是否压缩 true or false
                            .synOrAsy(true)//压缩开启同步或异步 true or false
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(false)// 是否显示uCrop工具栏
                            .isGif(false)// 是否显示gif图片 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(189);//结果回调onActivityResult code
                } else if (tag == 2) {//拍照
                    PictureSelector.create(TradeSubmitActivity.this)
                            .openCamera(0)
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .theme(R.style.picture_default_style)// 主题样式设置 具 体可参考 values/styles
                            .maxSelectNum(5-selectedPaths.size())// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .selectionMode(2)// 多选
                            .previewImage(false)// 是否可预览图片 true or false
                            .previewVideo(false)// 是否可预览视频 true or false
                            .enablePreviewAudio(false) // 是否可播放音频 true or false
                            .isCamera(false)// 是否显示拍照按钮 ture or false
                            .enableCrop(false)// 是否裁剪 true or false
                            .isCompress(true)// 是否压缩 true or false
                            .synOrAsy(true)//压缩开启同步或异步 true or false
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(false)// 是否显示uCrop工具栏
                            .isGif(false)// 是否显示gif图片 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(189);//结果回调onActivityResult code
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick before nulling the runnable, because once the field is null it
        // can no longer be matched; the null checks before run() in the code callbacks then skip
        // restarting the countdown when a response arrives after destroy.
        handler.removeCallbacks(countdownRunnable);
        if (countdownRunnable != null) {
            countdownRunnable = null;
        }
    }

    /**
     * 显示 验证弹窗
     *
     * @param context
     * @param callBack
     */
    public void showSubmitDialogView(final Context context, final CommonCallBack callBack) {
        // Verification dialog without an upload step: it requests a code on creation, runs the
        // same countdown, and calls callBack once checkPhoneCode succeeds. Only the cancel button
        // dismisses it, and it shares codeButton and verifyPhone with qingqiu, so the dialog built
        // last owns them.
        submitDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_submit))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View contactView = submitDialog.getHolderView();
        TextView title_text = contactView.findViewById(R.id.title_text);
        TextView ensure_text = contactView.findViewById(R.id.ensure_text);
        codeButton = contactView.findViewById(R.id.tv_title_text);
        TextView cancel_text = contactView.findViewById(R.id.cancel_text);
        VerCodeInputView viv_yzm = contactView.findViewById(R.id.viv_yzm);
        String masPhone = DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMobile();
        if (masPhone.length() == 11) {
            String lastFourNumbers = masPhone.substring(7, 11);
            title_text.setText(context.getString(R.string.gyyxn) + lastFourNumbers + context.getString(R.string.gysjfyzm));
        } else {
            title_text.setText(context.getString(R.string.gysjfyzms));
        }
        DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
            @Override
            public void getCallBack(VerifyCodeInfo codeInfo) {
                countdown = 60;
                // 开始倒计时
                if (countdownRunnable != null) countdownRunnable.run();
                // Unlike qingqiu, the mobile is stored exactly as returned, without trimming or
                // decoding, and that raw value is what checkPhoneCode receives from this dialog.
                verifyPhone = codeInfo.getMobile();
            }
        });
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo codeInfo) {
                        countdown = 60;
                        // 开始倒计时
                        if (countdownRunnable != null) countdownRunnable.run();
                        verifyPhone = codeInfo.getMobile();
                    }
                });
            }
        });
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = viv_yzm.getEditContent();
                if (TextUtils.isEmpty(code)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                    return;
                }
                if (code.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                    return;
                }
                // The entered code is checked against verifyPhone from the latest code response,
                // which may have come from this dialog or from qingqiu, because the field is
                // shared.
                DataRequestUtil.getInstance(mContext).checkPhoneCode(verifyPhone, code, new StringCallBack() {
                    @Override
                    public void getCallBack(String mcode) {
                        callBack.getCallBack();
                    }
                });
            }
        });
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDialog.dismiss();
            }
        });
        submitDialog.show();
    }

    private void setData(int position, float count) {

    }
}
