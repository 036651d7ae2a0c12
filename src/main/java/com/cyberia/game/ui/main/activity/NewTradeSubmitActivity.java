/*
 * A trade-listing form: the user picks a game and an xh entry from lists fetched through the
 * presenter, fills in server, price, title, content and second password, and attaches 3 to 5
 * images. When started with a TradeDetailInfo extra, the form is prefilled and the existing image
 * URLs are kept. Submitting runs in stages. Validation comes first. Local images are then
 * compressed one at a time in lubanPic. A verification-code dialog is shown and the code is
 * checked. Compressed images are uploaded one by one in getsubmit, and finally
 * mPresenter.submitTrade sends the collected URL array. The image lists, uploadedUrls, uploadIndex
 * and the shared countdown state tie these stages together.
 */
package com.cyberia.game.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The presenter calls back into getGameListSuccess, getXHListSuccess, submitTradeSuccess and
 * submitTradeFail. Every other step is driven by clicks and by asynchronous DataRequestUtil and
 * DataUtil callbacks.
 */
public class NewTradeSubmitActivity extends BaseActivity<TradeSubmitPresenter> implements TradeSubmitContract.View {
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.game_qf_edit)
    EditText gameQfEdit;
    @BindView(R.id.game_text)
    TextView gameText;
    /**
     * Holds the listing passed in the "tradeInfo" extra, or null when a new listing is being
     * created; showData assigns it.
     */
    TradeDetailInfo tradeInfo;
    /**
     * Points at the resend button of whichever verification dialog was built last, because both
     * qingqiu and showSubmitDialogView overwrite it. countdownRunnable always updates this field's
     * view.
     */
    TextView codeButton;
    com.orhanobut.dialogplus.DialogPlus submitDialog;

    @BindView(R.id.ll_selectPic)
    LinearLayout ll_selectPic;
    /**
     * Bound only when qingqiu builds the upload dialog; setProgres and getsubmit use it after
     * that.
     */
    CirclePercentView percentView;

    /**
     * A new dialog is created on every pass through qingqiu. The success and fail callbacks
     * null-check it because a submit can finish without this dialog ever having been shown.
     */
    DialogPlus uploadDialog;

    private ProgressDialog mProgressDialog;
    PictureAdapter pictureAdapter;

    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;

    @BindView(R.id.poundage_text)
    TextView poundageText;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    @BindView(R.id.second_pwd_edit)
    EditText secondPwdEdit;
    @BindView(R.id.select_game_parent)
    RelativeLayout selectGameParent;
    @BindView(R.id.select_xh_parent)
    RelativeLayout selectXhParent;
    @BindView(R.id.submit_btn)
    Button submitBtn;


    TextView progressText;

    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.xh_username_text)
    TextView xhUsernameText;

    /**
     * Fee ratio for the payout preview. The fee is the larger of price × poundage and a flat 5.
     */
    private float poundage = 0.05f;  //需要缴纳的手续费比例

    /**
     * An empty string means nothing has been chosen. The submit handler rejects an empty gameId or
     * xhUsername.
     */
    String gameId = "";
    String xhUsername = "";
    String xhAlias = "";
    /**
     * Filled by the verify-code response and passed to checkPhoneCode. It stays empty if that
     * response has not arrived when the user confirms.
     */
    String verifyMobile = "";

    /**
     * Stays null until the first getGameListSuccess; an empty list is treated the same as null.
     */
    List<GameInfo.GameListBean> gameList = null;
    List<XHUserNameInfo.XhListBean> xhList = null;

    /**
     * False while results come only from the silent prefetch. Once the user taps the selector and
     * a fetch is started, it stays true. From then on each result opens the dialog straight away,
     * and a further empty result shows a toast instead of fetching again.
     */
    boolean gameListRequested = false;
    boolean xhListRequested = false;
    /**
     * Collects the final image URLs in order. Paths already starting with "http" are added during
     * compression, and uploaded files are added in getsubmit. submitEvent resets it.
     */
    JSONArray uploadedUrls = new JSONArray();
    /**
     * The images shown in the grid. It can mix local compressed files from the picker with http
     * thumbnails from an existing listing. Its size drives the 3-image minimum and the 5-image
     * cap.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Local files that lubanPic has compressed, in upload order; getsubmit indexes into it with
     * uploadIndex.
     */
    ArrayList<String> compressedPaths = new ArrayList<>();
    /**
     * Work queue for lubanPic. It starts as a copy of selectedPaths and is emptied from the front,
     * so selectedPaths itself is left untouched.
     */
    ArrayList<String> originalPaths = new ArrayList<>();

    /**
     * True when the form was prefilled from an extra. getsubmit uses it to choose how many URLs
     * must be collected before submitting.
     */
    private boolean Ischushou=false;
    /**
     * Index in compressedPaths of the file currently being uploaded. It is reset to 0 before the
     * first upload and incremented after each success.
     */
    int uploadIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_trade_submit;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for request 189 are handled; 189 is the code both picker
        // launches pass to forResult. Each returned item contributes its compressed path, because
        // both launches turn compression on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 189:
                    if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                        for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(i);
                            String path = media.getCompressPath();
                            selectedPaths.add(path);
                        }
                        // After any successful pick the empty-state placeholder is hidden and the
                        // grid is resized to its new item count.
                        ll_selectPic.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        pictureAdapter.setSelectPaths(selectedPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void initView() {
        // The title bar's back action simply closes the screen; no draft is kept.
        showTitle(getString(R.string.yywymh), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        //交易须知连接提示
        SpannableString tvDescription = new SpannableString(getString(R.string.yywxtsshxx));
        // Fixed span offsets: the first 5 characters are orange and the rest dark. The string must
        // therefore be at least 5 characters long, or setSpan throws.
        tvDescription.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescription.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 5, getString(R.string.yywxtsshxx).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tishi.setText(tvDescription);

        SpannableString tvDescription2 = new SpannableString(getString(R.string.yywxtsshms));
        // Same styling for the second notice with a split at 3, so that string must be at least 3
        // characters long.
        tvDescription2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescription2.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 3, getString(R.string.yywxtsshms).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_beizhu.setText(tvDescription2);

        // When trading is closed, the submit button is made unclickable and restyled as a notice.
        // Later it is given a new click listener, which checks the same flag and does nothing.
        if (DataUtil.getIsCloseTrade(mContext)) {
            submitBtn.setClickable(false);
            submitBtn.setText(getString(R.string.yycjqjfj));
            submitBtn.setTextSize(12);
            submitBtn.setTextColor(mContext.getResources().getColor(R.color.color_3));
            submitBtn.setBackgroundResource(R.drawable.gray_shape_bg);
        }

        //提前加载游戏列表
        mPresenter.getSelfGameList(false, new Pagination(1, 1000));
        //显示图片选框
        pictureAdapter = new PictureAdapter(mContext, true);
        // Caps the grid at 5 images; the pickers enforce the same cap with 5 -
        // selectedPaths.size().
        pictureAdapter.setMaxPics(5);
        // Delete callback from the adapter; the callback object carries the index of the removed
        // image.
        pictureAdapter.setComm(new OnCallBackListener() {
            @Override
            public void callBack(Object o) {
                // The cast and unboxing give a primitive int, so remove() works by index rather
                // than by object. If no images are left, the placeholder comes back.
                int position = Integer.valueOf((int) o);
                selectedPaths.remove(position);
                if (selectedPaths.size() == 0) {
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
                // The position just past the last image is treated as the add cell and opens the
                // picker; any other position previews the images starting at the tapped one.
                if (position == selectedPaths.size()) {
                    showPictureView();
                } else {
                    ImagePreview.getInstance()
                            // 上下文，必须是activity
                            .setContext(NewTradeSubmitActivity.this)
                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(position)
                            // 图片的路径
                            .setImageList(selectedPaths)
                            .setEnableDragClose(true)
                            // 显示关闭按钮
                            .setShowCloseButton(true)
                            // 开启预览
                            .start();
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
                // Payout preview = (price − max(5, price × 0.05)) × 10. For price 100, 5 is not
                // above 5, so the result is 95 → 950. For price 200, 10 is above 5, so the result
                // is 190 → 1900. A price of 5 or less shows the fixed zero text, and empty input
                // clears the label.
                String price = s.toString().trim();
                if (!StringUtil.isEmpty(price)) {
                    try {
                        float price_f = StringUtil.getSingleDouble(price);
                        float pt_houtai = 0.0f;
                        if (price_f > 5) {
                            pt_houtai = price_f * poundage;
                            if (pt_houtai > 5) {
                                pt_houtai = price_f - pt_houtai;
                            } else {
                                pt_houtai = price_f - 5.0f;
                            }
                            float miaobi = pt_houtai * 10;
                            poundageText.setText(miaobi + getString(R.string.yyptb));
                        } else {
                            poundageText.setText(getString(R.string.yylptb));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    poundageText.setText("");
                }
            }
        });

        // Must run after pictureAdapter exists, because the prefill branch of showData pushes
        // existing thumbnails into the adapter.
        showData();

        submitBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Rechecks the closed-trade flag, because this listener replaces the unclickable
                // state set above.
                if (DataUtil.getIsCloseTrade(mContext)) {
                    return;
                }
                String gameAreaName = gameQfEdit.getText().toString().trim();
                String price = priceEdit.getText().toString().trim();
                String title = titleEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();
                String second_pwd = secondPwdEdit.getText().toString().trim();

                // Checks run in this order, and only the first failure is reported: game, xh
                // entry, server name, price present, price at least 6, title present, title at
                // most 15 characters, then image count.
                if (StringUtil.isEmpty(gameId)) {
                    showShortToast(getString(R.string.yyqxzxydyx));
                    return;
                }

                if (StringUtil.isEmpty(xhUsername)) {
                    showShortToast(getString(R.string.yyqxzxydxh));
                    return;
                }

                if (StringUtil.isEmpty(gameAreaName)) {
                    showShortToast(getString(R.string.yyqsrxydxx));
                    return;
                }

                if (StringUtil.isEmpty(price)) {
                    showShortToast(getString(R.string.yyqsrcsjg));
                    return;
                }
                // A price below 6 is rejected. Any price at or above 6 is above the 5 threshold,
                // so the fee formula always applies to a submitted price.
                if (StringUtil.getSingleDouble(price) < 6) {
                    showShortToast(getString(R.string.yycsjgbdly));
                    return;
                }

                if (StringUtil.isEmpty(title)) {
                    showShortToast(getString(R.string.yyqsbtwz));
                    return;
                }
                if (title.length() > 15) {
                    showShortToast(getString(R.string.btzd15gz));
                    return;
                }

                // At least 3 images are required; the upper bound of 5 comes from the adapter and
                // picker limits.
                if (selectedPaths.size() == 0) {
                    showShortToast(getString(R.string.yyqscyxjt));
                    return;
                } else if (selectedPaths.size() < 3) {
                    showShortToast(getString(R.string.yyqxzjt));
                    return;
                }
                submitEvent(gameAreaName, price, title, content, second_pwd);
            }
        });
    }

    private void showData() {
        //检查传过来的信息是否为空
        TradeDetailInfo tradeDetailInfo = (TradeDetailInfo) getIntent().getSerializableExtra("tradeInfo");
        tradeInfo = tradeDetailInfo;
        if (tradeDetailInfo != null) {
            Ischushou=true;
            // The prefill assumes game info and server name are present, since both are
            // dereferenced without a check.
            gameId = tradeInfo.getGame_info().getGame_id();
            xhUsername = tradeInfo.getXh_username();
            xhAlias = tradeInfo.getXh_alias();
            gameText.setText(tradeInfo.getGame_info().getGame_name());
            // The alias is shown when it is set; otherwise the raw xh username is shown.
            xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
            gameQfEdit.setText(tradeInfo.getServer_name());
            gameQfEdit.setSelection(tradeInfo.getServer_name().length());
            priceEdit.setText(tradeInfo.getSell_price());
            try {
                // Repeats the payout preview from the price watcher for the stored price. setText
                // on priceEdit may already have triggered the watcher.
                float sell_price_f = StringUtil.getSingleDouble(tradeInfo.getSell_price());
                if (sell_price_f > 5) {
                    float pt_houtai = sell_price_f * poundage;
                    if (pt_houtai > 5) {
                        pt_houtai = sell_price_f - pt_houtai;
                    } else {
                        pt_houtai = sell_price_f - 5.0f;
                    }
                    float miaobi = pt_houtai * 10;
                    poundageText.setText(miaobi + getString(R.string.yyptb));
                } else {
                    poundageText.setText(getString(R.string.yylptb));
                }
            } catch (Exception e) {
            }
            titleEdit.setText(tradeInfo.getTitle());
            contentEdit.setText(tradeInfo.getContent());
            secondPwdEdit.setText(tradeInfo.getSecond_level_pwd());

            // Existing screenshots are added by thumbnail URL. Because these start with "http",
            // lubanPic later passes them straight into uploadedUrls without compressing or
            // uploading them.
            List<TradeDetailInfo.GameScreenshotsBean> tupian = tradeInfo.getGame_screenshots();
            for (int i = 0; i < tupian.size(); i++) {
                selectedPaths.add(tupian.get(i).getThumb());
            }
            ll_selectPic.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            pictureAdapter.setSelectPaths(selectedPaths);
            StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
        } else {

            // New listings first show the trading-notice dialog; its callback does nothing.
            DialogUtil.showJYXZView(mContext, new CommonCallBack() {
                @Override
                public void getCallBack() {}
            });

            Ischushou=false;
        }
        // Toasts only when the title reaches exactly 15 characters; the hard limit is enforced at
        // submit.
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 15) {
                    showShortToast(getString(R.string.btzd15gz));
                }
            }
        });
    }

    @Override
    public void getGameListSuccess(GameInfo gameInfo) {
        // Always caches the list, but opens the selector only after the user has asked for it
        // once.
        gameList = gameInfo.getGame_list();
        if (gameListRequested) {
            showGameListData();
        }
    }

    private void showGameListData() {
        // Three cases. A cached non-empty list opens the selector. Otherwise the first call sets
        // the flag and fetches with page size 100, and getGameListSuccess then opens the dialog.
        // Any later call with the list still empty shows a toast. Example: the prefetch returns
        // nothing, the first tap refetches, and if that also returns nothing, the second tap
        // toasts.
        if (gameList != null && gameList.size() > 0) {
            DialogUtil.showSelectGameListDialogView(mContext, gameList, new GameInfoCallBack() {
                @Override
                public void getCallBack(GameInfo.GameListBean data) {
                    // Choosing a different game clears the xh selection and its cached list, since
                    // those entries belong to the previous game.
                    if (!data.getGame_id().equals(gameId)) {
                        xhUsername = "";
                        xhAlias = "";
                        xhList = null;
                        xhUsernameText.setText(getString(R.string.yyselect));
                    }
                    gameId = data.getGame_id();
                    gameText.setText(data.getGame_name());
                    gameText.setTextColor(getResources().getColor(R.color.black));
                    // Fetches the xh list for the chosen game. It opens the selector automatically
                    // only if xhListRequested was already set by an earlier tap.
                    mPresenter.getSelfXhUserNameList(false, gameId, new Pagination(1, 999));
                }
            });
        } else if (!gameListRequested) {
            gameListRequested = true;
            mPresenter.getSelfGameList(true, new Pagination(1, 100));
        } else showShortToast(getString(R.string.yynhmwgyx));
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        // Same caching rule as the game list: always store the list, and show the dialog only once
        // requested.
        xhList = xhUserNameInfo.getXh_list();
        if (xhListRequested) {
            showXHUserNameListData();
        }
    }

    private void showXHUserNameListData() {
        // Mirrors showGameListData. This is a one-time explicit fetch for the current gameId,
        // followed by a toast if that list is empty too.
        if (xhList != null && xhList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean data) {
                    xhUsername = data.getXh_username();
                    xhAlias = data.getXh_alias();
                    xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
                    xhUsernameText.setTextColor(getResources().getColor(R.color.black));
                }
            });
        } else if (!xhListRequested) {
            xhListRequested = true;
            mPresenter.getSelfXhUserNameList(true, gameId, new Pagination(1, 999));
        } else showShortToast(getString(R.string.yyzwxhlb));
    }

    @OnClick({R.id.ll_selectPic, R.id.select_game_parent, R.id.select_xh_parent})
    public void onViewClicked(View view) {
        // Dispatches the three clickable areas bound through ButterKnife: the image placeholder,
        // the game selector and the xh selector.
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
        }
    }

    private void showPictureView() {
        // Option 1 opens the gallery and option 2 the camera. Both limit the count to the
        // remaining slots, 5 - selectedPaths.size(), and both return through request code 189.
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int data) {
                switch (data) {
                    case 1: {
                        PictureSelector.create(NewTradeSubmitActivity.this)
                                .openGallery(1)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum((5 - selectedPaths.size())) // 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(2)// 多选 or 单选
                                .previewImage(false)// 是否可预览图片
                                .previewVideo(false)// 是否可预览视频
                                .enablePreviewAudio(false) // 是否可播放音频
                                .isCamera(false)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .enableCrop(false)// 是否裁剪
                                .isCompress(true)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)// 是否开启点击声音
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(189);//结果回调onActivityResult code
                        break;
                    }
                    case 2: {
                        PictureSelector.create(NewTradeSubmitActivity.this)
                                .openCamera(0)
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .theme(R.style.picture_default_style)
                                .maxSelectNum((5 - selectedPaths.size())) // 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .selectionMode(2)// 多选 or 单选
                                .previewImage(false)// 是否可预览图片
                                .previewVideo(false)// 是否可预览视频
                                .enablePreviewAudio(false) // 是否可播放音频
                                .isCamera(false)// 是否显示拍照按钮
                                .enableCrop(false)// 是否裁剪
                                .isCompress(true)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)// 是否开启点击声音
                                .previewEggs(false)// 是否开启预览选中图片按钮 ，可以配合setOnPreviewSelectChangeListener
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(189);//结果回调onActivityResult code
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void submitTradeSuccess(TradeSubmitSuccessInfo result) {
        // The upload dialog may already be gone or may never have been built, hence the null
        // check.
        if(uploadDialog!=null){
            uploadDialog.dismiss();
        }
        hideLoadingDialog();
        showShortToast(getString(R.string.yysjtjcgshz));
        // Posts the string as the event payload, so subscribers receive a String event.
        EventBus.getDefault().post("交易成功");
        finish();
    }

    @Override
    public void submitTradeFail(String errMessage) {
        // Closes both dialogs and shows the server message; the form stays filled, so the user can
        // submit again.
        if(uploadDialog!=null){
            uploadDialog.dismiss();
        }
        showShortToast(errMessage);
        hideLoadingDialog();
    }

    private void submitEvent(final String gameAreaName, final String price, final String title, final String content, final String second_pwd) {
        // Resets all per-attempt state so that a retry starts clean. The queue is a copy, so
        // selectedPaths and the grid are left untouched.
        compressedPaths.clear();
        originalPaths.clear();
        uploadedUrls = new JSONArray();
        originalPaths.addAll(selectedPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int data) {
                qingqiu(gameAreaName, price, title, content, second_pwd);
            }
        });
    }

    /**
     * 图片鲁班压缩处理：逐张处理原集合的第一条数据，
     * 网络图片直接加入已上传地址，本地图片压缩后加入压缩集合，处理完后从原集合移除
     */
    private void lubanPic(PictureCallBack pictureCallBack) {
        // An empty queue completes at once. Otherwise each step handles only the head item and
        // recurses, and local files start compressing only after the previous callback. This keeps
        // compressedPaths in the same order as selectedPaths.
        if (originalPaths.size() == 0) {
            pictureCallBack.getCallBack(0);
            return;
        }
        if (originalPaths.get(0).startsWith("http")) {
            uploadedUrls.put(originalPaths.get(0).toString());
            originalPaths.remove(0);
            if (originalPaths.size() > 0) {
                lubanPic(pictureCallBack);
            } else {
                pictureCallBack.getCallBack(0);
            }
        } else {
            DataUtil.lubanPic(mContext, originalPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String path) {
                    compressedPaths.add(path);
                    originalPaths.remove(0);
                    if (originalPaths.size() > 0) {
                        lubanPic(pictureCallBack);
                    } else {
                        pictureCallBack.getCallBack(0);
                    }
                }
            });
        }
    }

    //开始图片上传
    private void qingqiu(final String serverName, final String price, final String title, final String content, final String pwd) {
        // Builds one non-cancelable dialog with two panels: the verification panel, shown first,
        // and the upload-progress panel.
        uploadDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.item_progress))
                .setBackgroundColorResId(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = uploadDialog.getHolderView();
        percentView = view.findViewById(R.id.cpv);
        progressText = view.findViewById(R.id.tv_tishi);
        LinearLayout ll_jindu = view.findViewById(R.id.ll_jindu);
        LinearLayout rl_queren = view.findViewById(R.id.rl_queren);
        TextView title_text = view.findViewById(R.id.title_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        codeButton = view.findViewById(R.id.tv_title_text);
        TextView cancel_text = view.findViewById(R.id.cancel_text);
        VerCodeInputView viv_yzm = view.findViewById(R.id.viv_yzm);

        rl_queren.setVisibility(View.VISIBLE);
        ll_jindu.setVisibility(View.GONE);


        // A mobile number of exactly 11 characters shows its last four (indices 7 to 10) in the
        // prompt; any other length uses the generic text. getMobile() is assumed to be non-null.
        String mobile = DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMobile();
        if (mobile.length() == 11) {
            String lastFourDigits = mobile.substring(7, 11);
            title_text.setText(mContext.getString(R.string.gyyxn) + lastFourDigits + mContext.getString(R.string.gysjfyzm));
        } else {
            title_text.setText(mContext.getString(R.string.gysjfyzms));
        }

        // Requests a code as soon as the dialog opens. On the response, the countdown restarts at
        // 60: pending ticks are removed first, then one tick runs at once, showing 59s.
        DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
            @Override
            public void getCallBack(VerifyCodeInfo data) {
                countdown = 60;
                if (countdownRunnable != null) {
                    handler.removeCallbacks(countdownRunnable);
                    countdownRunnable.run();
                }
                // Keeps the returned mobile minus its first 5 characters and its last character,
                // passed through DataUtil.getFromBase64, and later sends that value to
                // checkPhoneCode.
                verifyMobile = DataUtil.getFromBase64(data.getMobile().substring(5, data.getMobile().length() - 1));
            }
        });

        // Resend repeats the same request. While the countdown runs, the button is disabled by
        // countdownRunnable.
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo data) {
                        countdown = 60;
                        if (countdownRunnable != null) {
                            handler.removeCallbacks(countdownRunnable);
                            countdownRunnable.run();
                        }
                        verifyMobile = DataUtil.getFromBase64(data.getMobile().substring(5, data.getMobile().length() - 1));
                    }
                });
            }
        });

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code must be non-empty and at least 6 characters long before the server
                // check runs.
                String verifyCode = viv_yzm.getEditContent();
                if (TextUtils.isEmpty(verifyCode)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                    return;
                } else if (verifyCode.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                    return;
                }
                DataRequestUtil.getInstance(mContext).checkPhoneCode(verifyMobile, verifyCode, new StringCallBack() {
                    @Override
                    public void getCallBack(String data) {
                        // Drops a late success if the progress panel is already showing or the
                        // dialog has closed. This stops a second confirm tap or a cancelled dialog
                        // from starting another upload.
                        if (rl_queren.getVisibility() != View.VISIBLE || !uploadDialog.isShowing()) return;
                        // If there are local files, the dialog switches to the progress panel and
                        // the chain starts at index 0. If every image was already a URL, the trade
                        // is submitted straight away with uploadedUrls.
                        if (compressedPaths.size() > 0) {
                            rl_queren.setVisibility(View.GONE);
                            ll_jindu.setVisibility(View.VISIBLE);
                            uploadIndex = 0;
                            progressText.setText("正在上传第1张图");
                            getsubmit(gameId, xhUsername, serverName, StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content, StringUtil.isEmpty(pwd) ? "" : pwd, uploadedUrls);
                        } else {
                            rl_queren.setVisibility(View.VISIBLE);
                            ll_jindu.setVisibility(View.GONE);
                            showLoadingDialog(getString(R.string.qsdzztjsj));
                            mPresenter.submitTrade(gameId, xhUsername, serverName, StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content, StringUtil.isEmpty(pwd) ? "" : pwd, uploadedUrls);
                            uploadDialog.dismiss();
                        }
                    }
                });
            }
        });
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
    }

    final void getsubmit(String game_id, String xh_username, String server_name, String price, String title, String content, String second_level_password, JSONArray selfUrlArray) {
        // Uploads compressedPaths[uploadIndex]. Each success appends its URL and either submits or
        // recurses for the next index, so uploads run strictly one after another.
        progressText.setText("正在上传第" + String.valueOf(uploadIndex + 1) + "张图");
        DataRequestUtil.getInstance(mContext).uploadImagePublicOss(compressedPaths.get(uploadIndex), new ImageUrlCallBack() {
            @Override
            public void getCallBack(ObjectInfo data) {
                uploadedUrls.put(data.getImageUrl());
                int size;
                // Sets how many URLs must be collected. A prefilled listing uses
                // pictureAdapter.getSize(), because its http images are already in uploadedUrls; a
                // new listing uses compressedPaths.size(). Example: a new listing with 3 local
                // files submits when uploadedUrls reaches 3.
                if(Ischushou){
                    size= pictureAdapter.getSize();
                }else {
                     size = compressedPaths.size();
                }
                Log.e("adasdasdas", "size=====" + size);
                Log.e("adasdasdas", "length=====" + uploadedUrls.length());

                if (uploadedUrls.length() == size) {
                    progressText.setText(getString(R.string.scwb));
                    percentView.setPercentage(100);
                    showLoadingDialog(getString(R.string.qsdzztjsj));
                    mPresenter.submitTrade(game_id, xh_username, server_name, StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content, StringUtil.isEmpty(second_level_password) ? "" : second_level_password, uploadedUrls);
                } else {
                    // uploadIndex is incremented before the recursive call reads it, so the next
                    // call uploads the following file and its label reads one higher.
                    setProgres(++uploadIndex);
                    getsubmit(game_id, xh_username, server_name, StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content, StringUtil.isEmpty(second_level_password) ? "" : second_level_password, uploadedUrls);
                }
            }
        }, new StringCallBack() {
            @Override
            public void getCallBack(String data) {
                // On upload failure the dialog is closed without retrying. uploadedUrls keeps its
                // partial entries until the next submitEvent resets it.
                showLongToast(data);
                uploadDialog.dismiss();
            }
        });
    }

    final void showLoadingDialog(String msg) {
        // Created lazily and reused; each call only replaces the message before showing it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void setProgres(int currentPosition) {
        // Maps the count of uploaded local files to a percentage per step: 5 files → 25 per step,
        // 4 → 33.33, 3 → 50. For example, 4 files at position 2 give 66.66, passed through
        // getSingleDouble2. Any other count leaves the view unchanged.
        int size = compressedPaths.size();
        switch (size) {
            case 5:
                percentView.setPercentage(25 * currentPosition);
                break;
            case 4:
                percentView.setPercentage((float) StringUtil.getSingleDouble2(33.33f * currentPosition));
                break;
            case 3:
                percentView.setPercentage(50 * currentPosition);
                break;
        }

    }

    private void setData(int currentPosition, float x) {
    }

    /**
     * A verification dialog like the one in qingqiu, but it stores the response mobile as returned
     * and only runs callBack after a successful check. Only the cancel button dismisses it here.
     */
    public void showSubmitDialogView(final Context context, final CommonCallBack callBack) {
        submitDialog = com.orhanobut.dialogplus.DialogPlus.newDialog(context)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_submit))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = submitDialog.getHolderView();
        TextView title_text = view.findViewById(R.id.title_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        // Overwrites the shared codeButton, so the countdown now updates this dialog's button.
        codeButton = view.findViewById(R.id.tv_title_text);
        TextView cancel_text = view.findViewById(R.id.cancel_text);
        VerCodeInputView viv_yzm = view.findViewById(R.id.viv_yzm);

        String mobile = DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMobile();
        if (mobile.length() == 11) {
            String lastFourDigits = mobile.substring(7, 11);
            title_text.setText(context.getString(R.string.gyyxn) + lastFourDigits + context.getString(R.string.gysjfyzm));
        } else {
            title_text.setText(context.getString(R.string.gysjfyzms));
        }

        DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
            @Override
            public void getCallBack(VerifyCodeInfo data) {
                countdown = 60;
                if (countdownRunnable != null) {
                    handler.removeCallbacks(countdownRunnable);
                    countdownRunnable.run();
                }
                verifyMobile = data.getMobile();
            }
        });
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestUtil.getInstance(mContext).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo data) {
                        countdown = 60;
                        if (countdownRunnable != null) {
                            handler.removeCallbacks(countdownRunnable);
                            countdownRunnable.run();
                        }
                        verifyMobile = data.getMobile();
                    }
                });
            }
        });

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String verifyCode = viv_yzm.getEditContent();
                if (TextUtils.isEmpty(verifyCode)) {
                    showShortToast(getString(R.string.simon_qsryzm));
                    return;
                } else if (verifyCode.length() < 6) {
                    showShortToast(getString(R.string.gyyzmbzq));
                    return;
                }
                DataRequestUtil.getInstance(mContext).checkPhoneCode(verifyMobile, verifyCode, new StringCallBack() {
                    @Override
                    public void getCallBack(String data) {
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

    /**
     * Seconds remaining before resend is enabled again. Each verify-code response sets it back to
     * 60.
     */
    int countdown = 60;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity, which is the main thread. The countdown therefore touches views on that thread.
     */
    Handler handler = new Handler() {
    };

    /**
     * Each tick decrements the count, shows it, disables the button and reschedules itself 1
     * second later. A tick that finds 0 restores the label and re-enables the button. Example:
     * starting at 1, one tick shows 0s, and the next tick restores the label. Exceptions, such as
     * a null codeButton, are swallowed.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (countdown > 0) {
                    countdown--;
                    codeButton.setEnabled(false);
                    codeButton.setText(countdown + "s");
                    handler.postDelayed(countdownRunnable, 1000);
                } else {
                    codeButton.setText(getString(R.string.gysbdyzm));
                    codeButton.setEnabled(true);
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除倒计时回调
        handler.removeCallbacks(countdownRunnable);
        if (countdownRunnable != null) {
            countdownRunnable = null;
        }
    }

    /**
     * Pass null to create a new listing, or a TradeDetailInfo to prefill the form. It travels as a
     * Serializable extra under the same key that showData reads.
     */
    public static void startAction(Context context, TradeDetailInfo tradeInfo) {
        Intent intent = new Intent(context, NewTradeSubmitActivity.class);
        intent.putExtra("tradeInfo", tradeInfo);
        context.startActivity(intent);
    }
}
