/*
 * Builds, shows and wires up the app's modal dialogs: agreement-gated confirmations, voucher
 * detail cards, notice popups that route to other screens, wheel pickers, photo and video source
 * choosers, and a dialog for claiming a limited-time gift pack or voucher. Each static method
 * takes a Context and inflates a layout into a DialogPlus, MaterialDialog or MyDialog. It then
 * looks up the child views by id, attaches click listeners, shows the dialog and reports the
 * user's choice through one of the callback interfaces. The DialogPlus methods return null when
 * the context is null and otherwise return the dialog they showed; the MaterialDialog and MyDialog
 * methods return nothing. The only shared state is the two static strings, which the gift and
 * voucher claim dialog writes and its own click handlers read back. All of it touches Android
 * views, so it must be called on the main thread.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GoldCoinVouchersBean;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.SelectQufuBean;
import com.cyberia.game.bean.TimeLimitInfo;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.Djj_ListCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.GoldExchangeCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.TimeLimCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.interfaces.ZtCallBack;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.InviteFriendsActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.adapter.VouchergdListAdapter;
import com.cyberia.game.ui.main.adapter.XzgameAdapter;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.FlashSaleActivity;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewFuliWebViewActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity01;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.ExpandListView;
import com.cyberia.game.widget.MyDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Stateless apart from its two static fields; every method is static and builds a fresh dialog on
 * each call, so two calls show two independent dialogs.
 */
public class DialogUtil {
    /**
     * Voucher rule text such as "满50减10元代金券,", built by showEnsureDialogsViews for non-gift items
     * and read back by the same dialog for its description line and its analytics payload. It is
     * static and only reassigned in the voucher branches. A gift-pack dialog, or a voucher whose
     * money value throws while being parsed, leaves whatever an earlier dialog stored here.
     */
    static String ruleText = "";
    /**
     * Gift card code returned by the server after a successful gift claim in
     * showEnsureDialogsViews; the "复制礼包码" button copies this value. Being static, it holds the
     * most recent claim across all open dialogs.
     */
    static String giftCode = "";

    /**
     * 交易须知dialog
     */
    public static DialogPlus showJYXZView(final Context context, final CommonCallBack back) {
        // A null context yields a null return instead of a dialog, so callers that keep the result
        // must check it.
        if (context == null) {
            return null;
        }
        // One-element array so the anonymous listeners below can change a value captured from this
        // final local. It starts false, so confirmation is blocked until the user ticks the box
        // once.
        final boolean[] isChecked = {false};
        // Centered, wrap-content dialog with a transparent backdrop colour. It cannot be cancelled
        // by back press or an outside tap, so the close icon and the confirm button are the only
        // ways out.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_required_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        ImageView closeImg = (ImageView) holderView.findViewById(R.id.close_img);
        // The close icon only dismisses; the callback does not run, so closing counts as
        // declining.
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView checkboxImg = (ImageView) holderView.findViewById(R.id.checkbox_img);
        Button ensureBtn = (Button) holderView.findViewById(R.id.ensure_btn);
        // Each tap flips the agreement state and keeps three things in step: the checkbox icon,
        // the confirm button's clickability and its background (gray when off, the highlighted
        // shape when on).
        checkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked[0]) {
                    checkboxImg.setImageResource(R.mipmap.no_agree_icon);
                    ensureBtn.setClickable(false);
                    ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                    isChecked[0] = false;
                } else {
                    checkboxImg.setImageResource(R.mipmap.agree_icon);
                    ensureBtn.setClickable(true);
                    ensureBtn.setBackgroundResource(R.drawable.botton_yuan_newh);
                    isChecked[0] = true;
                }
            }
        });

        // setOnClickListener on the next line sets the view clickable again, so the isChecked test
        // inside the listener is what actually stops confirmation before the box is ticked.
        ensureBtn.setClickable(false);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so a callback that opens another dialog or screen
                // does not stack on top of this one.
                if (isChecked[0]){
                    dialog.dismiss();
                    back.getCallBack();
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 购买须知dialog
     * @param context
     * @param back
     * @return
     */
    public static DialogPlus showMJBDView(final Context context, final CommonCallBack back) {
        // Same agreement-gated flow as the trade notice dialog, but inflating the purchase notice
        // layout; a null context returns null.
        if (context == null) {
            return null;
        }
        // Per-dialog agreement flag, captured by both listeners; false until the checkbox is
        // tapped.
        final boolean[] isChecked = {false};
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_buy_required_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        ImageView closeImg = (ImageView) holderView.findViewById(R.id.close_img);
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView checkboxImg = (ImageView) holderView.findViewById(R.id.checkbox_img);
        Button ensureBtn = (Button) holderView.findViewById(R.id.ensure_btn);
        // Toggles the icon, clickability, background and flag together, exactly as in the trade
        // notice dialog, so both dialogs look and behave the same.
        checkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked[0]) {
                    checkboxImg.setImageResource(R.mipmap.no_agree_icon);
                    ensureBtn.setClickable(false);
                    ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                    isChecked[0] = false;
                } else {
                    checkboxImg.setImageResource(R.mipmap.agree_icon);
                    ensureBtn.setClickable(true);
                    ensureBtn.setBackgroundResource(R.drawable.botton_yuan_newh);
                    isChecked[0] = true;
                }
            }
        });

        // Because the listener attached next makes the button clickable again, the flag check
        // inside it is the real gate.
        ensureBtn.setClickable(false);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while unticked is ignored silently; no toast is shown here, unlike
                // showqrshView.
                if (isChecked[0]){
                    dialog.dismiss();
                    back.getCallBack();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 不同游戏优惠券使用说明
     */
    public static void showNormalDialog(Context context, final VouchersInfo.VouchersList vouchersList) {
        // The MaterialDialog is built and shown in one chain by .show(). Unlike the DialogPlus
        // methods there is no null-context check and no return value. cancelable(false) leaves the
        // cancel text as the only way to close it.
        final MaterialDialog materialdialog =
                    new MaterialDialog.Builder(context)
                            .cancelable(false)
                            .customView(R.layout.dialog_djjs, false)
                            .show();
        // Replaces the window background with fully transparent colour 0, so only the custom
        // layout's own background is visible.
        materialdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ListView mlv_xzyx = (ListView) materialdialog.getCustomView().findViewById(R.id.lv_xzyx);
        TextView mtv_quxiao = (TextView) materialdialog.getCustomView().findViewById(R.id.tv_quxiao);
        // Fills the list from the voucher's except_games, passing the list straight to
        // XzgameAdapter.
        mlv_xzyx.setAdapter(new XzgameAdapter(context, vouchersList.getExcept_games()));
        // Closing is the only interaction; nothing is reported back to the caller.
        mtv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialdialog.dismiss();
            }
        });
    }

    /**
     * 不同游戏优惠券使用说明
     */
    public static void showNormalDialogs(Context context, GameDetailInfo.VoucherslistBean vouchersList) {
        // Same layout and window setup as showNormalDialog, but takes the game-detail voucher
        // bean.
        final MaterialDialog materialdialog =
                new MaterialDialog.Builder(context)
                        .cancelable(false)
                        .customView(R.layout.dialog_djjs, false)
                        .show();
        materialdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ListView mlv_xzyx = (ListView) materialdialog.getCustomView().findViewById(R.id.lv_xzyx);
        TextView mtv_quxiao = (TextView) materialdialog.getCustomView().findViewById(R.id.tv_quxiao);
        // The cancel text is the only listener wired here, and with cancelable(false) it is the
        // only way to close the dialog.
        mtv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialdialog.dismiss();
            }
        });
    }

    /**
     * 申请返利成功dialog
     *
     * @param context
     * @return
     */
    public static DialogPlus showFlsqSubmitView(final Context context,final CommonCallBack callBack) {
        // Success dialog after a rebate submission; a null context returns null.
        if (context == null) {
            return null;
        }
        // Transparent, centered and wrap-content. The builder receives setCancelable twice, first
        // false and then true.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_flsq_submit_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .create();
        View holderView = dialog.getHolderView();
        TextView ensureBtn = (TextView) holderView.findViewById(R.id.ensure_btn);
        TextView chalookText = (TextView) holderView.findViewById(R.id.back_btn);
        // The back button only closes the dialog, without notifying the caller.
        chalookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ensure button closes first and then runs the caller's follow-up action.
                dialog.dismiss();
                callBack.getCallBack();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 游戏详情优惠券列表dialog
     *
     * @param context
     * @return
     */
    public static DialogPlus showGameDetailDjjView(final Context context,
                                                   final GameDetailInfo gameDetailInfo,
                                                   final int type,final Djj_ListCallBack back) {
        // Bottom sheet that lists the voucher beans of a game detail; a null context returns null.
        if (context == null) {
            return null;
        }

        // Bottom gravity with match-parent width makes it span the screen like a sheet. It is
        // cancelable, so back or an outside tap also closes it.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_djj_list))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View holderView = dialog.getHolderView();
        ExpandListView lv_trade = (ExpandListView)holderView.findViewById(R.id.tradeListView);
        RelativeLayout back_img = (RelativeLayout)holderView.findViewById(R.id.rl_back);
        TextView tv_tetle = (TextView)holderView.findViewById(R.id.tv_tetle);
        LinearLayout ll_yueka = (LinearLayout)holderView.findViewById(R.id.ll_yueka);
        // The ll_yueka row is shown only when the game's species type equals 1; for any other
        // value it is removed from layout with GONE.
        if (gameDetailInfo.getGame_info().getGame_species_type() != 1){
            ll_yueka.setVisibility(View.GONE);
        }

        // A new adapter is made per dialog, attached to the list, and then handed the voucher list
        // from gameDetailInfo.
        final VouchergdListAdapter adapter = new VouchergdListAdapter(context);

        lv_trade.setAdapter(adapter);
        adapter.addData(gameDetailInfo.getVoucherslist());

        // The title is fixed text set in code, not read from a string resource.
        tv_tetle.setText("代金券领取");
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A tap opens NewFuliWebViewActivity with argument 2 when DataUtil reports a login, and
        // the login screen otherwise. The dialog is not dismissed on either path, so it is still
        // there when the user comes back.
        ll_yueka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(context)) {
                    NewFuliWebViewActivity.startAction(context,2);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 代金券详情dialog
     *
     * @param context
     */
    public static void showGdDjjAppView(Context context, final GameDetailInfo.VoucherslistBean bean) {
        // Voucher detail card shown as a MaterialDialog. There is no cancelable(false) in the
        // chain, so the builder's default applies, and no null-context check.
        final MaterialDialog materialdialog =
                new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_djj, false)
                        .show();
        // A transparent window background lets the dialog_djj layout draw its own card shape.
        materialdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView mtv_quxiao = (TextView) materialdialog.getCustomView().findViewById(R.id.tv_quxiao);
        TextView mtv_fw = (TextView) materialdialog.getCustomView().findViewById(R.id.tv_fw);
        TextView mtv_time = (TextView) materialdialog.getCustomView().findViewById(R.id.tv_time);
        TextView mtv_tioajian = (TextView) materialdialog.getCustomView().findViewById(R.id.tv_tioajian);


        // Start and end times arrive as strings of Unix seconds, with "0" meaning not set. The
        // four ifs below test the zero/non-zero combinations, which are mutually exclusive, so
        // exactly one of them writes the validity text. A null string is not equal to "0" and
        // reaches Long.decode, which throws a NullPointerException; a non-numeric string throws a
        // NumberFormatException.
        String starttime = bean.getStart_time();
        String endtime = bean.getEnd_time();

        //如果开始时间不为0，结束时间为0,就是该券开始的时间有效期
        if ((!"0".equals(starttime)) && ("0".equals(endtime))) {
            // Start only. Seconds are multiplied by 1000L to get the milliseconds
            // TimeUtil.formatData expects; for example, start "86400" becomes 86400000 ms before
            // formatting as a year-month-day date.
            mtv_time.setText(
                    "有效期：" + context.getString(R.string.yysyqssj) +
                            TimeUtil.formatData(TimeUtil.dateFormatYMD,
                                    (Long.decode(starttime)*1000L)));
        }
        //当开始时间为0的时候而结束时间不为0时，表明无该券开始的有效期
        if (("0".equals(starttime)) && (!"0".equals(endtime))) {
            // End only. The R.string.yysyjzsj prefix is followed by the formatted end date.
            mtv_time.setText("有效期：" + context.getString(R.string.yysyjzsj) +

                    TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(endtime) *1000L)));
        }
        // 两个条件都存在
        if ((!"0".equals(starttime)) && (!"0".equals(endtime))) {
            // Both times are set, so the text is start date, then the R.string.yyzhi separator,
            // then end date, each converted from seconds to milliseconds.
            mtv_time.setText("有效期：" +
                    TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(starttime)*1000L)) +
                    context.getString(R.string.yyzhi) +

                    TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(endtime)*1000L)));
        }
        //如果两个条件都不存在
        if (("0".equals(starttime)) && ("0".equals(endtime))) {
            // Neither time is set, so no date is formatted and only the R.string.yybxzsysj text
            // follows the prefix.
            mtv_time.setText("有效期：" + context.getString(R.string.yybxzsysj));
        }
        // A "direct" voucher shows only its amount, rounded to a whole number. For example, amount
        // "9.5" parses to 9.5f, Math.round gives 10, and the text is "仅限10元档可用". A non-numeric
        // amount makes Float.parseFloat throw.
        if ("direct".equals(bean.getUse_type())){
            mtv_tioajian.setText("仅限"+ Math.round(Float.parseFloat(bean.getAmount())) +"元档可用");
        }else {
            // Only the exact string "0" counts as no threshold in this method. A value such as
            // "0.00" takes the else branch and prints as "满0.00元可用", whereas showUpdateAppView
            // also accepts "0.0" and "0.00".
            if (bean.getMeet_amount().equals("0")) {
                mtv_tioajian.setText("任意金额");
            } else {
                mtv_tioajian.setText("满"+ bean.getMeet_amount() + "元可用");
            }
        }


        // The whole text is passed to String.format as the single %s argument, so a '%' in the
        // game name or in the string resources is kept as plain text.
        String string = String.format("%s", "可用范围：" + context.getString(R.string.yyjinxian) +
                bean.getGame_name() + context.getString(R.string.yyczsy));

        // Both indices are always 0: a string is found at index 0 in itself, and indexOf("")
        // returns 0. So the color span covers only the first character, and the click span runs
        // from 0 to the end of the text.
        int tofindstartBegin =  string.indexOf("可用范围：" + context.getString(R.string.yyjinxian)
                + bean.getGame_name() + context.getString(R.string.yyczsy));
        int tofindBegin = string.indexOf("");
        int[] startArr = new int[] {tofindstartBegin,tofindBegin};

        // The span builder wraps the formatted scope text, so the spans below attach to a copy
        // that the TextView can display.
        final SpannableStringBuilder  mspanBuilder = new SpannableStringBuilder(string);

        // 首字符着色，并在开头挂上点击span
        mspanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black2)),
                startArr[0], startArr[0] + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The click span is a MyClicksText built from the context and this voucher bean, and
        // covers the whole text as the comment above explains.
        mspanBuilder.setSpan(new MyClicksText(context,bean), startArr[1],
                string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mtv_fw.setText(mspanBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span, and
        // tapping the scope text would do nothing.
        mtv_fw.setMovementMethod(LinkMovementMethod.getInstance());
        // The cancel text only dismisses; no result is reported to the caller.
        mtv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialdialog.dismiss();
            }
        });
    }

    /**
     * 代金券详情dialog
     * @param context
     * @return
     */
    public static DialogPlus showUpdateAppView(final Context context, final VouchersInfo.VouchersList vouchersList) {
        // The same voucher detail card as showGdDjjAppView, but shown through DialogPlus for a
        // VouchersInfo.VouchersList item and returned to the caller; a null context returns null.
        if (context == null) {
            return null;
        }

        // Not cancelable, so the cancel text is the only way to close it.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_djj))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        TextView mtv_quxiao = (TextView)holderView.findViewById(R.id.tv_quxiao);
        TextView mtv_fw = (TextView)holderView.findViewById(R.id.tv_fw);
        TextView mtv_time = (TextView)holderView.findViewById(R.id.tv_time);
        TextView mtv_tioajian = (TextView)holderView.findViewById(R.id.tv_tioajian);

        // The same seconds-as-strings convention as showGdDjjAppView: "0" means unset, and exactly
        // one of the four branches below writes the validity text.
        String starttime = vouchersList.getStart_time();
        String endtime = vouchersList.getEnd_time();

        //如果开始时间不为0，结束时间为0,就是该券开始的时间有效期
        if ((!"0".equals(starttime)) && ("0".equals(endtime))) {
            mtv_time.setText(
                    "有效期：" + context.getString(R.string.yysyqssj) +
                            TimeUtil.formatData(TimeUtil.dateFormatYMD,
                                    (Long.decode(starttime)*1000L)));
        }
        //当开始时间为0的时候而结束时间不为0时，表明无该券开始的有效期
        if (("0".equals(starttime)) && (!"0".equals(endtime))) {
            mtv_time.setText("有效期：" + context.getString(R.string.yysyjzsj) +
                    TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(endtime) *1000L)));
        }
        // 两个条件都存在
        if ((!"0".equals(starttime)) && (!"0".equals(endtime))) {
            mtv_time.setText("有效期：" +
                    TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(starttime)*1000L)) +
                    context.getString(R.string.yyzhi) +
                    TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(endtime)*1000L)));
        }
        //如果两个条件都不存在
        if (("0".equals(starttime)) && ("0".equals(endtime))) {
            mtv_time.setText("有效期：" + context.getString(R.string.yybxzsysj));
        }
        // "direct" vouchers show the rounded amount; for example, "20.00" becomes "仅限20元档可用".
        if ("direct".equals(vouchersList.getUse_type())){
            mtv_tioajian.setText("仅限"+ Math.round(Float.parseFloat(vouchersList.getAmount())) +"元档可用");
        }else {
            // "0", "0.0" and "0.00" all mean no threshold. Any other string, such as "50", is
            // shown as-is in "满50元可用". getMeet_amount() must not be null, because equals is called
            // on it.
            if (vouchersList.getMeet_amount().equals("0") || vouchersList.getMeet_amount().equals("0.0") || vouchersList.getMeet_amount().equals("0.00")) {
                mtv_tioajian.setText("任意金额");
            } else {
                mtv_tioajian.setText("满" + vouchersList.getMeet_amount() + "元可用");
            }
        }

        // The scope line is written only when except_games is non-null. When it is null, tv_fw
        // keeps whatever text the layout gives it.
        if (vouchersList.getExcept_games() != null){
            if (vouchersList.getExcept_games().size() > 0){
                // Excluded games exist, so the scope text gets a clickable span built from
                // MyClickText and this voucher. The %s wrapping and the zero indices work as
                // described in showGdDjjAppView.
                String string = String.format("%s", "可用范围：" + context.getString(R.string.yyjinxian) +
                        vouchersList.getGame_name() + context.getString(R.string.yyczsy));

                int tofindstartBegin =string.indexOf("可用范围：" + context.getString(R.string.yyjinxian)
                        + vouchersList.getGame_name() + context.getString(R.string.yyczsy));
                int tofindBegin = string.indexOf("");
                int[] startArr = new int[] {tofindstartBegin,tofindBegin};

                final SpannableStringBuilder  mspanBuilder = new SpannableStringBuilder(string);

                // 首字符着色，并在开头挂上点击span
                mspanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black2)),
                        startArr[0], startArr[0] + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The span runs from index 0 to the end, so a tap anywhere on the scope line
                // reaches the MyClickText span.
                mspanBuilder.setSpan(new MyClickText(context,vouchersList), startArr[1],
                        string.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mtv_fw.setText(mspanBuilder);
                mtv_fw.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                // An empty except_games list gives the same wording as plain text, with no span
                // and no movement method, so the line does not react to taps.
                String string = "可用范围：" + context.getString(R.string.yyjinxian) +
                        vouchersList.getGame_name() + context.getString(R.string.yyczsy);
                mtv_fw.setText(string);
            }
        }

        mtv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * First-recharge promotion dialog built on MyDialog, with no return value. The context must be
     * an Activity, because it is cast to one to get a LayoutInflater; any other Context type
     * throws ClassCastException.
     */
    public static void showShouChongView(final Context context, final CommonCallBack callBack) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // Inflated with no parent, so the root's layout parameters come from MyDialog, not from a
        // container.
        View contentView = inflater.inflate(R.layout.dialog_shouchong, null);
        final MyDialog dialog = new MyDialog(context, 0, 0, contentView, R.style.DialogTheme);
        // Not cancelable, so only the close icon or the receive button can end it.
        dialog.setCancelable(false);
        RelativeLayout main_bg = (RelativeLayout) contentView.findViewById(R.id.sc_bg);
        // mutate() gives this view its own drawable state before the alpha is set to 160 of 255
        // (about 63% opacity). Without it the change could reach other views that share the same
        // background resource.
        main_bg.getBackground().mutate().setAlpha(160);
        ImageView close_img = (ImageView) contentView.findViewById(R.id.close_img);
        Button receiver_btn = (Button) contentView.findViewById(R.id.receiver_btn);
        // The stored value is the member name joined with TimeUtil.getCurrentDay3(), under key
        // "sp_key_first_shou_chong". It is written when the dialog is built, before the user does
        // anything, so the mark is recorded even if the user just closes it.
        String name = DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMember_name() + TimeUtil.getCurrentDay3();
        SPUtils.setSharedStringData(context, "sp_key_first_shou_chong", name);
        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        // The receive button dismisses first and then runs the caller's action.
        receiver_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.getCallBack();
            }
        });
        dialog.show();
    }

    /**
     * 活动弹窗dialog
     *
     * @param context
     * @return
     */
    public static void showWuYiActivityView(final Context context,final CommonCallBack callBack) {
        // Activity popup with an image; null context returns without showing anything, and a
        // non-Activity context fails at the cast below.
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_wyactivity, null);
        final MyDialog dialog = new MyDialog(context, 0, 0, contentView, R.style.DialogTheme);
        // Not cancelable; the close icon and the image are the only ways out.
        dialog.setCancelable(false);
        LinearLayout main_bg = (LinearLayout) contentView.findViewById(R.id.sc_bg);
        // mutate() before setAlpha(160) keeps the translucency local to this background, as in
        // showShouChongView.
        main_bg.getBackground().mutate().setAlpha(160);
        ImageView close_img = (ImageView) contentView.findViewById(R.id.close_img);
        ImageView iv_tu = (ImageView) contentView.findViewById(R.id.iv_tu);

        // Analytics payload sent as soon as the popup is built: age goes through String.valueOf,
        // the other profile values from Constants are put as they are, and type is the fixed "活动".
        // It is logged under event "ShowFloatingWndowAds" via MobclickAgent.onEventObject.
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("age1",String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        map.put("type", "活动");
        MobclickAgent.onEventObject(context,"ShowFloatingWndowAds", map);

        // Records member name plus the current day string under "sp_key_first_open_day" at build
        // time, using the same value format as the first-recharge mark but a separate key.
        SPUtils.setSharedStringData(context, "sp_key_first_open_day",
                DataUtil.getMemberInfo(BaseApplication.getAppContext()).getMember_name() + TimeUtil.getCurrentDay3());
        // The picture comes from DataUtil.getIsImg and is loaded with rounded corners into iv_tu,
        // which is also the tap target.
        ImageLoaderUtils.displayRounds(activity, iv_tu, DataUtil.getIsImg(activity));

        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the picture dismisses the popup and then runs the caller's action; the close
        // icon dismisses without it.
        iv_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.getCallBack();
            }
        });
        dialog.show();
    }

    /**
     * 选择小号
     *
     * @param context
     * @return
     */
    public static DialogPlus showSelectXHListDialogView(final Context context, final List<XHUserNameInfo.XhListBean> xhList, final XHUserNameCallBack callBack) {
        // Bottom wheel picker over the given XhListBean list; the confirm handler returns the
        // selected bean itself. A null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_select))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView cancelText = holderView.findViewById(R.id.cancel_text);
        TextView ensureText = holderView.findViewById(R.id.ensure_text);

        final WheelView wheelView = holderView.findViewById(R.id.picker_view);
        // Labels are built in list order, so wheel position i always stands for xhList.get(i). The
        // ensure handler reads the list by that position, so the list must contain at least one
        // entry.
        List<String> gameNameList = new ArrayList<>();
        for (int i = 0; i < xhList.size(); i++) {
            gameNameList.add(xhList.get(i).getXh_alias());
        }
        // The wheel starts at the first entry and does not wrap around from the last entry back to
        // the first.
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(gameNameList));
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses, then passes the bean at the wheel's current position to the callback;
                // cancel reports nothing.
                dialog.dismiss();
                callBack.getCallBack(xhList.get(wheelView.getCurrentItem()));
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * show提示窗
     *
     * @param context
     * @param ensureCallBack
     * @return
     */
    public static DialogPlus showDialogWithCancelView(final Context context, String title, String cancelText, String ensureText,
                                                      final CommonCallBack ensureCallBack) {
        // Generic prompt with caller-supplied title and button texts; a null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint_view))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView titleText = holderView.findViewById(R.id.title_text);
        TextView ensure_text = holderView.findViewById(R.id.ensure_text);

        TextView cancle_text = holderView.findViewById(R.id.cancel_text);
        // When StringUtil.isEmpty reports the cancel text empty, the cancel button is hidden,
        // leaving the ensure button as the only way out of this non-cancelable dialog.
        if (StringUtil.isEmpty(cancelText)) {
            cancle_text.setVisibility(View.GONE);
        }
        titleText.setText(title);
        cancle_text.setText(cancelText);
        ensure_text.setText(ensureText);
        // Cancel only dismisses; only the ensure button calls back.
        cancle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                ensureCallBack.getCallBack();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 公告dialog
     *
     * @param context
     * @return
     */
    public static DialogPlus showNoticeView(final Context context, final NoticeInfo.noticeDate date) {
        // Notice popup driven by a NoticeInfo.noticeDate, in text or image form, whose button and
        // image both navigate according to the notice's link info. A null context returns null.
        if (context == null) {
            return null;
        }
        // Not cancelable: the close icon, the button and the image are the ways out.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_notice))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        LinearLayout image_parent = (LinearLayout) holderView.findViewById(R.id.image_parent);
        LinearLayout text_parent = (LinearLayout) holderView.findViewById(R.id.text_parent);

        TextView title_text = (TextView) holderView.findViewById(R.id.title_text);
        ImageView pic_image = (ImageView) holderView.findViewById(R.id.pic_image);
        TextView content_text = (TextView) holderView.findViewById(R.id.content_text);
        Button ensure_btn = (Button) holderView.findViewById(R.id.ensure_btn);
        ImageView close_img = (ImageView) holderView.findViewById(R.id.close_img);
        // Type "1" shows the text block with title, description and button label. Type "2" shows
        // the image block and loads the picture. Any other type leaves both blocks as the layout
        // defines them. getType() must be non-null, because equals is called on it.
        if (date.getType().equals("1")) {
            image_parent.setVisibility(View.GONE);
            text_parent.setVisibility(View.VISIBLE);
            title_text.setText(date.getContent().getTitle());
            content_text.setText(date.getContent().getDesc());
            ensure_btn.setText(date.getContent().getButton());
        } else if (date.getType().equals("2")) {
            image_parent.setVisibility(View.VISIBLE);
            text_parent.setVisibility(View.GONE);

            ensure_btn.setText(date.getContent().getButton());
            // The notice image is loaded by URL through ImageLoaderUtils.displayCornersnos.
            ImageLoaderUtils.displayCornersnos(context, pic_image, date.getContent().getImage());
        }

        // The close icon only dismisses and never navigates.
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is dismissed first, then the link route picks the destination. A route not
        // listed falls to default and only closes the popup. A null route throws
        // NullPointerException, because a switch on a String dereferences it. Route names are
        // case-sensitive exact matches.
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String link_route = date.getLink_info().getLink_route();
                switch (link_route) {
                    // Opens the in-app web page only for a logged-in user; otherwise it sends the
                    // user to the login screen and does not come back to the link afterwards.
                    case "inner_web":
                        if (DataUtil.isLogin(context)) {
                            AdWebViewActivity.startAction(context, date.getLink_info().getLink_value());
                            dialog.dismiss();
                        } else {
                            LoginActivity.startAction(context);
                        }
                        break;
                    // Hands the link value to any app that handles ACTION_VIEW for that URI. If
                    // none is installed, startActivity throws ActivityNotFoundException.
                    case "outer_web":


                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(date.getLink_info().getLink_value());
                        intent.setData(content_url);
                        context.startActivity(intent);
                        dialog.dismiss();
                        break;

                    // Opens the game detail screen, passing the link value as its identifier and
                    // an empty second argument.
                    case "game_info":
                        //游戏详情
                        GameDetailActivity.startAction(context, date.getLink_info().getLink_value(), "");
                        dialog.dismiss();
                        break;

                    case "news_info":
                        //资讯详情
                        NewsDetailActivity.startAction(context, date.getLink_info().getLink_value() + "", "", "", true,false);
                        dialog.dismiss();
                        break;

                    // The style is not known locally, so it is fetched asynchronously by
                    // getZtData. When the reply arrives, style "6" opens SpecialDetailsActivity01,
                    // behind a login check if the reply demands one, and any other style opens
                    // SpecialDetailsActivity. The popup is already dismissed by then, so the
                    // captured context is all the callback uses.
                    case "special":

                        DataRequestUtil.getInstance(context).getZtData(date.getLink_info().getLink_value(), new ZtCallBack() {
                            @Override
                            public void getCallBack(HomeListBean.ListBeanX listBeanX) {
                                if ("6".equals(listBeanX.getStyle())) {
                                    if (listBeanX.isCheckLogin()) {
                                        if (DataUtil.isLogin(context)) {
                                            SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                        } else {
                                            Intent intent1 = new Intent(context, LoginActivity.class);
                                            context.startActivity(intent1);
                                        }
                                    } else {
                                        SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                    }


                                } else {
                                    SpecialDetailsActivity.startAction(context, date.getLink_info().getLink_value());
                                }
                            }
                        });
                        break;
                    // Opens the invite screen directly, with no login check.
                    case "invite":
                        InviteFriendsActivity.startAction(context);
                        break;
                    case "activity":
                        //活动中心
                        Intent intent_account = new Intent(context, ActivityCenterActivity.class);
                        context.startActivity(intent_account);
                        break;
                    case "rebate":
                        //返利
                        Intent intent_record = new Intent(context, FlsqAlreadyActivity.class);
                        context.startActivity(intent_record);
                        break;

                    case "voucher":
                        BringStockCenterActivity.startAction(context);
                        break;
                    case "limitbuy":
                        //限时折扣列表
                        FlashSaleActivity.startAction(context);
                        break;
                    case "trade":
                        //交易,账号商城首页
                        HomeTradeActivity.startAction(context,true);
                        break;
                    // Posts the Integer 5 on the default EventBus instead of starting a screen;
                    // whichever subscriber handles Integer events decides what happens next.
                    case "task":
                        EventBus.getDefault().post(5);
                        break;

                    // Opens the link in AdWebViewActivity without the login check that "inner_web"
                    // applies.
                    case "holidayEvent":
                        AdWebViewActivity.startAction(context, date.getLink_info().getLink_value());
                        break;
                    // Handled exactly like "special": fetch the data by link value, then pick the
                    // screen by style and login requirement. A change to one branch should be made
                    // to the other too.
                    case "project":

                        DataRequestUtil.getInstance(context).getZtData(date.getLink_info().getLink_value(), new ZtCallBack() {
                            @Override
                            public void getCallBack(HomeListBean.ListBeanX listBeanX) {
                                if ("6".equals(listBeanX.getStyle())) {
                                    if (listBeanX.isCheckLogin()) {
                                        if (DataUtil.isLogin(context)) {
                                            SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                        } else {
                                            Intent intent1 = new Intent(context, LoginActivity.class);
                                            context.startActivity(intent1);
                                        }
                                    } else {
                                        SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                    }


                                } else {
                                    SpecialDetailsActivity.startAction(context, date.getLink_info().getLink_value());
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // In the image form the picture is also a tap target, and it goes through the same routing
        // table as the button. A new route has to be added to both switches, or the button and the
        // image will behave differently.
        pic_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String link_route = date.getLink_info().getLink_route();
                switch (link_route) {
                    // As on the button, the web page opens only for logged-in users; others go to
                    // login.
                    case "inner_web":
                        if (DataUtil.isLogin(context)) {
                            AdWebViewActivity.startAction(context, date.getLink_info().getLink_value());
                            dialog.dismiss();
                        } else {
                            LoginActivity.startAction(context);
                        }
                        break;
                    // Opens the link with ACTION_VIEW, which throws ActivityNotFoundException when
                    // no app can handle the URI.
                    case "outer_web":

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(date.getLink_info().getLink_value());
                        intent.setData(content_url);
                        context.startActivity(intent);
                        dialog.dismiss();
                        break;
                    case "game_info":
                        //游戏详情
                        GameDetailActivity.startAction(context, date.getLink_info().getLink_value(), "");
                        dialog.dismiss();
                        break;
                    case "news_info":
                        //资讯详情
                        NewsDetailActivity.startAction(context, date.getLink_info().getLink_value() + "", "", "", true,false);
                        dialog.dismiss();
                        break;
                    // Fetches the data asynchronously, then opens SpecialDetailsActivity01 for
                    // style "6" (behind login when required) or SpecialDetailsActivity otherwise.
                    case "special":

                        DataRequestUtil.getInstance(context).getZtData(date.getLink_info().getLink_value(), new ZtCallBack() {
                            @Override
                            public void getCallBack(HomeListBean.ListBeanX listBeanX) {
                                if ("6".equals(listBeanX.getStyle())) {
                                    if (listBeanX.isCheckLogin()) {
                                        if (DataUtil.isLogin(context)) {
                                            SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                        } else {
                                            Intent intent1 = new Intent(context, LoginActivity.class);
                                            context.startActivity(intent1);
                                        }
                                    } else {
                                        SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                    }


                                } else {
                                    SpecialDetailsActivity.startAction(context, date.getLink_info().getLink_value());
                                }
                            }
                        });
                        break;
                    case "invite":
                        InviteFriendsActivity.startAction(context);
                        break;
                    case "activity":
                        //活动中心
                        Intent intent_account = new Intent(context, ActivityCenterActivity.class);
                        context.startActivity(intent_account);
                        break;
                    case "rebate":
                        //返利
                        Intent intent_record = new Intent(context, FlsqAlreadyActivity.class);
                        context.startActivity(intent_record);
                        break;

                    case "voucher":
                        //领券中心(代金券列表页面)
                        BringStockCenterActivity.startAction(context);
                        break;
                    case "limitbuy":
                        //限时折扣列表
                        FlashSaleActivity.startAction(context);
                        break;
                    case "trade":
                        //交易,账号商城首页
                        HomeTradeActivity.startAction(context,true);
                        break;
                    // Posts the Integer 5 on the default EventBus rather than navigating, matching
                    // the button.
                    case "task":
                        EventBus.getDefault().post(5);
                        break;

                    case "holidayEvent":
                        AdWebViewActivity.startAction(context, date.getLink_info().getLink_value());
                        break;
                    // Same asynchronous style lookup and screen choice as "special" in both
                    // switches.
                    case "project":

                        DataRequestUtil.getInstance(context).getZtData(date.getLink_info().getLink_value(), new ZtCallBack() {
                            @Override
                            public void getCallBack(HomeListBean.ListBeanX listBeanX) {
                                if ("6".equals(listBeanX.getStyle())) {
                                    if (listBeanX.isCheckLogin()) {
                                        if (DataUtil.isLogin(context)) {
                                            SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                        } else {
                                            Intent intent1 = new Intent(context, LoginActivity.class);
                                            context.startActivity(intent1);
                                        }
                                    } else {
                                        SpecialDetailsActivity01.startAction(context, date.getLink_info().getLink_value());
                                    }


                                } else {
                                    SpecialDetailsActivity.startAction(context, date.getLink_info().getLink_value());
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * 驳回通知dialog
     *
     * @param context
     * @return
     */
    public static DialogPlus showNoticeViews(final Context context, final NoticeInfo.rejectDate rejectDate) {
        // Rejection notice for a trade or a rebate, with a view button that opens the rejected
        // item; a null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_ok_cancel_tou))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        TextView content_text = holderView.findViewById(R.id.tv_neirong);
        TextView ensure_text = holderView.findViewById(R.id.tv_chakan);
        TextView cancel_text = holderView.findViewById(R.id.tv_quxiao);
        TextView type_text = holderView.findViewById(R.id.tv_type);

        // The heading depends on the link route: "trades_info" uses R.string.gyjybh and
        // "rebate_info" uses R.string.gyflbh. Other routes, or null, leave the layout's heading
        // text.
        String link_route = rejectDate.getLink_info().getLink_route();
        if ("trades_info".equals(link_route)){
            type_text.setText(context.getString(R.string.gyjybh));
        }else if ("rebate_info".equals(link_route)){
            type_text.setText(context.getString(R.string.gyflbh));
        }

        content_text.setText(rejectDate.getContent().getDesc());
        ensure_text.setText(rejectDate.getContent().getButton());

        // Cancel only dismisses.
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first. Anything thrown while reading the link info or starting the
                // screen is caught inside the try, so a bad link just closes the dialog. Routes
                // other than the two cases do nothing beyond the dismiss.
                dialog.dismiss();
                try {
                    String link_route1 = rejectDate.getLink_info().getLink_route();
                    switch (link_route1) {
                        case "trades_info":
                            // Opens the trade detail for the link value, with an empty second
                            // argument.
                            TradeDetailActivity.startAction(context, rejectDate.getLink_info().getLink_value(), "");
                            dialog.dismiss();
                            break;
                        case "rebate_info":
                            // Opens the rebate detail for the link value, with an empty second
                            // argument.
                            FlsqDetailActivity.startAction(context, rejectDate.getLink_info().getLink_value(), "");
                            dialog.dismiss();
                            break;
                    }
                }catch (Exception e){

                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择图片或视频来源的dialog
     *
     * @param context
     * @param callBack
     */
    public static DialogPlus showPictureOrVideoDialogView(Context context, final PictureCallBack callBack) {
        // Bottom sheet asking where media should come from; a null context returns null. The
        // caller gets an integer code: 1 photo from album, 2 photo from camera, 3 video from
        // album, 4 video from camera.
        if (context == null) {
            return null;
        }
        // Not cancelable, so one of the four choices or cancel must be tapped.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_picture_or_video_view))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView photoFromAlbum = (TextView) holderView.findViewById(R.id.tv_photoFromAlbum);
        TextView photoFromCamera = (TextView) holderView.findViewById(R.id.tv_photoFromCamera);
        TextView videoFromAlbum = (TextView) holderView.findViewById(R.id.tv_videoFromAlbum);
        TextView videoFromCamera = (TextView) holderView.findViewById(R.id.tv_videoFromCamera);
        TextView cancel_text = (TextView) holderView.findViewById(R.id.tv_cancel);

        // Each option dismisses before reporting its code, so the caller can start a picker or
        // camera activity without the sheet still on screen.
        photoFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(1);
            }
        });
        photoFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(2);
            }
        });
        videoFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(3);
            }
        });
        videoFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(4);
            }
        });
        // Cancel reports nothing, so the caller cannot tell it apart from a dismissal it did not
        // see.
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * 选择游戏dialog
     *
     * @param context
     * @return
     */
    public static DialogPlus showSelectGameListDialogView(final Context context, final List<GameInfo.GameListBean> gameList, final GameInfoCallBack callBack) {
        // Wheel picker over game beans, labelled by game name, returning the chosen GameListBean;
        // a null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_select))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView cancelText = holderView.findViewById(R.id.cancel_text);
        TextView ensureText = holderView.findViewById(R.id.ensure_text);

        final WheelView wheelView = holderView.findViewById(R.id.picker_view);
        // Labels follow list order, so the wheel position indexes straight into gameList. The
        // ensure handler uses it unchecked, so the list must not be empty.
        List<String> gameNameList = new ArrayList<>();
        for (int i = 0; i < gameList.size(); i++) {
            gameNameList.add(gameList.get(i).getGame_name());
        }
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(gameNameList));
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The selected bean is passed on after the sheet has been dismissed.
                callBack.getCallBack(gameList.get(wheelView.getCurrentItem()));
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 选择区服dialog
     *
     * @param context
     * @param zoneList
     * @param callBack
     * @return
     */
    public static DialogPlus showSelectQufuDialogView(final Context context, final List<SelectQufuBean> zoneList, final StringCallBack callBack) {
        // Wheel picker over server zones; a null context returns null. The callback receives only
        // the zone name string, not the bean.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_select))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView cancelText = holderView.findViewById(R.id.cancel_text);
        TextView ensureText = holderView.findViewById(R.id.ensure_text);

        final WheelView wheelView = holderView.findViewById(R.id.picker_view);

        // Names are collected in list order, so wheel index i matches zoneList.get(i).
        List<String> gameNameList = new ArrayList<>();
        for (int i = 0; i < zoneList.size(); i++) {
            gameNameList.add(zoneList.get(i).getZonename());
        }
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(gameNameList));
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the name is returned, so two zones with the same name look the same to the
                // caller.
                callBack.getCallBack(zoneList.get(wheelView.getCurrentItem()).getZonename());
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择角色dialog
     *
     * @param context
     * @param roleList
     * @param callBack
     * @return
     */
    public static DialogPlus showSelectJiaoSeDialogView(final Context context, final List<SelectQufuBean.RoinfoBean> roleList, final StringCallBack callBack) {
        // Wheel picker over roles; a null context returns null. Like the zone picker, it returns
        // just the selected role's name.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_select))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView cancelText = holderView.findViewById(R.id.cancel_text);
        TextView ensureText = holderView.findViewById(R.id.ensure_text);

        final WheelView wheelView = holderView.findViewById(R.id.picker_view);
        // Role names in list order; the wheel position indexes back into roleList when the user
        // confirms.
        List<String> gameNameList = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            gameNameList.add(roleList.get(i).getRolename());
        }
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(gameNameList));
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismiss happens before the callback receives the role name; cancel reports
                // nothing.
                callBack.getCallBack(roleList.get(wheelView.getCurrentItem()).getRolename());
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Wheel picker over gold-coin exchange items, labelled by name, returning the chosen ListBean;
     * a null context returns null. Its cancel control is a LinearLayout in the dialog_gold_select
     * layout, not a TextView.
     */
    public static DialogPlus GoldSelectGameListDialogView(final Context context, final List<GoldCoinVouchersBean.ListBean> goldList, GoldExchangeCallBack goldExchangeCallBack) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_gold_select))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        final LinearLayout cancelText = holderView.findViewById(R.id.cancel_text);
        TextView ensureText = holderView.findViewById(R.id.ensure_text);

        final WheelView wheelView = holderView.findViewById(R.id.picker_view);
        List<String> gameNameList = new ArrayList<>();
        // Labels in list order, so the wheel position maps back to goldList on confirm; the list
        // must have at least one entry.
        for (int i = 0; i < goldList.size(); i++) {
            gameNameList.add(goldList.get(i).getName());
        }
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(gameNameList));
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other pickers, the callback runs before dismiss. If the callback
                // throws, dismiss is not reached and the sheet stays open.
                goldExchangeCallBack.getCallBack(goldList.get(wheelView.getCurrentItem()));
                dialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 选择相册或拍照的dialog
     *
     * @param context
     * @param callBack
     */
    public static DialogPlus showPictureDialogView(Context context, boolean isHasAlbum, final PictureCallBack callBack) {
        // Photo source sheet: 1 means album and 2 means camera, the same codes the photo/video
        // sheet uses for photos. A null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_picture_view))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView album = (TextView) holderView.findViewById(R.id.dialog_album);
        // isHasAlbum decides whether the album option appears at all; when it is false, only
        // camera and cancel are shown.
        if (isHasAlbum) {
            album.setVisibility(View.VISIBLE);
        } else {
            album.setVisibility(View.GONE);
        }
        TextView camera = (TextView) holderView.findViewById(R.id.take_picture);
        TextView cancel_text = (TextView) holderView.findViewById(R.id.cancel_text);

        // The album option dismisses, then reports code 1.
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(1);
            }
        });
        // The camera option dismisses, then reports code 2.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(2);
            }
        });
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择相册或拍照的dialog
     *
     * @param context
     * @param callBack
     */
    public static DialogPlus showPictureDialogViews(Context context,final PictureCallBack callBack) {
        // The same album/camera choice with codes 1 and 2, but with the item_bingphone layout, no
        // album toggle, and a sheet that back or an outside tap can close.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.item_bingphone))
                .setGravity(Gravity.BOTTOM).setCancelable(true)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView album = (TextView) holderView.findViewById(R.id.dialog_album);
        TextView camera = (TextView) holderView.findViewById(R.id.take_picture);
        TextView cancel_text = (TextView) holderView.findViewById(R.id.cancel_text);

        // The album option dismisses before sending code 1, as in the other photo sheet.
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(1);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack(2);
            }
        });
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 说明弹窗
     *
     * @param context
     * @return
     */
    public static DialogPlus showAnswerDialogView(final Context context) {
        // Fixed explanatory dialog with static layout content; the acknowledge area is its only
        // control and it just closes the dialog. A null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_answer_view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        RelativeLayout back_img = (RelativeLayout) holderView.findViewById(R.id.rl_zhidao);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 说明弹窗
     *
     * @param context
     * @return
     */
    public static DialogPlus showfanliDialogView(final Context context,String content) {
        // Explanatory dialog whose body text comes from the caller. It is cancelable, so back or
        // an outside tap also closes it. A null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_fanli_view))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        RelativeLayout back_img = (RelativeLayout) holderView.findViewById(R.id.rl_zhidao);
        TextView tv_content = (TextView) holderView.findViewById(R.id.tv_content);
        tv_content.setText(content);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 领取成功的dialog
     *
     * @param context   上下文
     * @param time      领取时间
     * @param bean
     * @param callBack  领取成功后的回调
     */
    public static DialogPlus showEnsureDialogsViews(final Context context, final String time, final TimeLimitInfo.ListBean.ItemsBean
            bean, final CommonCallBack callBack) {
        // Claim dialog for a limited-time item: a gift pack when the bean's type is "2", otherwise
        // a voucher bought with gold coins. It first shows the item's terms. The ensure button
        // then claims the item through the server, switches to a result view, and finally copies
        // the gift code or just closes. A null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_xsqg_libao))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View holderView = dialog.getHolderView();
        final TextView titleText = holderView.findViewById(R.id.title_text);
        TextView tv_libao_name = (TextView) holderView.findViewById(R.id.tv_libao_name);
        TextView tv_libao_xq = (TextView) holderView.findViewById(R.id.tv_libao_xq);
        TextView tv_time = (TextView) holderView.findViewById(R.id.tv_time);
        TextView tv_shiyong = (TextView) holderView.findViewById(R.id.tv_shiyong);
        final TextView ensure_btn = (TextView) holderView.findViewById(R.id.ensure_btn);
        TextView tv_gb = (TextView) holderView.findViewById(R.id.tv_gb);
        final LinearLayout code_layout = (LinearLayout) holderView.findViewById(R.id.ll_code);
        final TextView tv_code = (TextView) holderView.findViewById(R.id.tv_code);
        // The gift code row stays hidden until a gift claim succeeds and returns a code.
        code_layout.setVisibility(View.GONE);
        // Gift packs show their own title, pack name, contents and usage text from the bean, and
        // do not touch ruleText.
        if ("2".equals(bean.getType())) {

            tv_time.setText("有效期至：" + bean.getUse_end_time());
            titleText.setText(bean.getTitle());
            tv_libao_name.setText(bean.getPack_title());
            tv_libao_xq.setText(bean.getPackcontent());
            tv_shiyong.setText(bean.getPackuse());

        } else {
            // For "direct" vouchers the rule is built from meet_amount rounded to a whole number.
            // For example, "30.00" gives 30, so ruleText becomes "仅限30元档可用代金券,".
            if ("direct".equals(bean.getUse_type())){
                ruleText="仅限"+ Math.round(Float.parseFloat(bean.getMeet_amount())) +"元档可用代金券,";
                tv_libao_name.setText("仅限"+ Math.round(Float.parseFloat(bean.getMeet_amount()))+"元档可用");
            }else {
                // "0", "0.0" and "0.00" all count as no threshold and give the threshold-free rule
                // text. getMeet_amount() must be non-null, because equals is called on it.
                if (bean.getMeet_amount().equals("0")||bean.getMeet_amount().equals("0.0")||bean.getMeet_amount().equals("0.00")){
                    tv_libao_name.setText("任意金额");
                    ruleText = "无门槛代金券,";
                }else{
                    // If anything in the block throws, for example a null money value, the catch
                    // leaves ruleText with its previous content and tv_libao_name with its layout
                    // text.
                    try {
                        // Takes the integer part of money by cutting at the first '.'. For
                        // example, "10.00" gives "10", so a meet amount of "50" gives
                        // "满50减10元代金券,". A money value without '.' is used whole.
                        int index = bean.getMoney().indexOf(".");
                        String substring = index < 0 ? bean.getMoney() : bean.getMoney().substring(0, index);
                        ruleText = "满"+bean.getMeet_amount()+"减"+substring+"元代金券,";
                        tv_libao_name.setText("满"+bean.getMeet_amount()+"元可用");
                    }catch (Exception e){
                        e.getStackTrace();
                    }
                }
            }

            // Voucher dialogs use a fixed title and a fixed usage line, which replace anything the
            // layout held.
            tv_time.setText("有效期至：" + bean.getUse_end_time());
            titleText.setText("温馨提示");
            // Example: ruleText "无门槛代金券," and exchange coin "100" give "无门槛代金券,需消耗100金币".
            tv_libao_xq.setText(ruleText+"需消耗" + bean.getExchange_coin() + "金币");
            tv_shiyong.setText("仅限BT游戏使用");
        }

        // The ensure button's current label decides what a tap does. Before a claim, the label
        // comes from the layout and falls to the else branch, which sends the claim. After
        // success, code changes it to "确定" for vouchers or "复制礼包码" for gifts. Labels are trimmed
        // before comparison, so surrounding spaces in the layout text do not matter.
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("确定".equals(ensure_btn.getText().toString().trim())) {
                    dialog.dismiss();
                } else if ("复制礼包码".equals(ensure_btn.getText().toString().trim())) {
                    // Copies the code stored by the last successful gift claim, then dismisses and
                    // calls the callback a second time; it already ran once when the claim
                    // succeeded.
                    StringUtil.copyContents(context, giftCode, "复制成功,也可前往我的礼包查看");
                    dialog.dismiss();
                    callBack.getCallBack();
                } else {
                    // Claims the item by its id. Only the success callback is handled here, so the
                    // dialog stays in its pre-claim state unless getReceive calls back.
                    DataRequestUtil.getInstance(context).getReceive(bean.getId(), new TimeLimCallBack() {
                        @Override
                        public void getCallBack(TimeLimitInfo info) {
                            // Analytics payload for a successful claim. nameContent is the gift
                            // title or the current ruleText, and the "typr" key, spelled as it
                            // stands, carries "礼包" or "代金券". It is sent as event
                            // "ExchangeVouchersOrGiftPack". getType() must be non-null here,
                            // because equals is called on it.
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("age1", String.valueOf(Constants.age));
                            map.put("sex", Constants.sex);
                            map.put("level", Constants.level);
                            map.put("username", Constants.username);
                            map.put("time", time);
                            String string = "";
                            if (bean.getType().equals("2")) {
                                string = bean.getTitle();
                            } else {
                                string = ruleText;
                            }
                            map.put("nameContent", string);
                            String string1 = "";
                            if (bean.getType().equals("2")) {
                                string1 = "礼包";
                            } else {
                                string1 = "代金券";
                            }
                            map.put("typr", string1);
                            MobclickAgent.onEventObject(context, "ExchangeVouchersOrGiftPack", map);
                            // The title and the caller's callback are updated before the result
                            // views, so the caller learns of the claim even while the dialog is
                            // still open.
                            titleText.setText("抢购成功");
                            callBack.getCallBack();
                            if ("2".equals(bean.getType())) {
                                // The code is kept in the static giftCode as well as shown,
                                // because the copy branch reads it from that field on a later tap.
                                giftCode = info.getGift_card();
                                code_layout.setVisibility(View.VISIBLE);
                                ensure_btn.setText("复制礼包码");
                                tv_code.setText(info.getGift_card());

                            } else {
                                code_layout.setVisibility(View.GONE);
                                // The voucher result uses the raw money string; for example,
                                // "10.00" shows as "10.00元代金券已到账，共消耗100金币" when 100 coins were
                                // spent.
                                tv_libao_xq.setText(bean.getMoney() + "元代金券已到账，" +
                                        "共消耗" + bean.getExchange_coin() + "金币");
                                ensure_btn.setText("确定");
                            }
                        }
                    });
                }
            }
        });

        // The close control dismisses without calling back, whether or not a claim has already
        // happened.
        tv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 通用选择dialog
     *
     * @param context
     * @param title
     * @param contentList
     * @param callBack
     * @return
     */
    public static DialogPlus showSelectGameListDialogView(final Context context, final String title, final List<String> contentList, final CommCallBack callBack) {
        // Overload that shows any list of strings in the wheel and reports the selected position
        // as an int rather than an item. The caller must map the position back to its own data. A
        // null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_select))
                .setGravity(Gravity.BOTTOM).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView cancelText = holderView.findViewById(R.id.cancel_text);
        TextView ensureText = holderView.findViewById(R.id.ensure_text);

        final WheelView wheelView = holderView.findViewById(R.id.picker_view);
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        // The caller's list goes straight to the adapter, so wheel positions match contentList
        // indices one to one.
        wheelView.setAdapter(new ArrayWheelAdapter<String>(contentList));
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The index is reported after dismiss; with an empty contentList the caller
                // receives whatever position the wheel holds and must not use it to index the
                // list.
                callBack.getCallBack(wheelView.getCurrentItem());
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 勾选同意后才能确认的dialog
     *
     * @param context
     * @param amount
     * @param back
     * @return
     */
    public static DialogPlus showqrshView(final Context context, String amount, final CommonCallBack back) {
        // Confirmation that shows an amount and requires ticking an agreement box before the
        // ensure button acts; a null context returns null.
        if (context == null) {
            return null;
        }
        // Agreement flag shared by the checkbox and ensure listeners; it starts unticked.
        final boolean[] isChecked = {false};
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.trade_qrsh))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        ImageView closeImg = (ImageView) holderView.findViewById(R.id.close_img);
        TextView infoText = (TextView) holderView.findViewById(R.id.tv_querenxinxi);
        // The message is R.string.gyshxhx, then the caller's amount string unchanged, then
        // R.string.yyyuan; no number formatting is applied.
        infoText.setText(context.getString(R.string.gyshxhx) + amount + context.getString(R.string.yyyuan));
        closeImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView checkboxImg = (ImageView) holderView.findViewById(R.id.checkbox_img);
        Button ensureBtn = (Button) holderView.findViewById(R.id.ensure_btn);
        Button cancelBtn = (Button) holderView.findViewById(R.id.bt_quxiao);
        // Flips the icon, clickability, background and flag together, as in the trade notice
        // dialog.
        checkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked[0]) {
                    checkboxImg.setImageResource(R.mipmap.no_agree_icon);
                    ensureBtn.setClickable(false);
                    ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                    isChecked[0] = false;
                } else {
                    checkboxImg.setImageResource(R.mipmap.agree_icon);
                    ensureBtn.setClickable(true);
                    ensureBtn.setBackgroundResource(R.drawable.botton_yuan_newh);
                    isChecked[0] = true;
                }
            }
        });

        // The listener set next makes the button clickable again, so the else branch below, with
        // its toast, is what an unticked tap actually reaches.
        ensureBtn.setClickable(false);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked[0]){
                    dialog.dismiss();
                    back.getCallBack();
                } else {
                    // An unticked tap keeps the dialog open and explains why with a short toast,
                    // instead of ignoring the tap silently.
                    ToastUitl.showShort(context.getString(R.string.gyqxxzwty));
                }
            }
        });
        // The cancel button is an extra way out besides the close icon; neither calls back.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * 确认并复制内容的dialog
     *
     * @param context
     * @param title
     * @param buttonText
     * @param callBack
     * @return
     */
    public static DialogPlus showEnsureDialogView(final Context context, final String title, String buttonText, final CommonCallBack callBack) {
        // Confirmation whose ensure button both calls back and copies the title text to the
        // clipboard; a null context returns null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_ensure))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView titleText = holderView.findViewById(R.id.title_text);
        TextView ensureBtn = holderView.findViewById(R.id.ensure_btn);
        TextView cancelBtn = holderView.findViewById(R.id.btnCancel);
        titleText.setText(title);
        ensureBtn.setText(buttonText);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is dismiss, callback, then copy. If the callback throws, the title is
                // not copied.
                dialog.dismiss();
                callBack.getCallBack();
                StringUtil.copyContent(context, title);
            }
        });
        // Cancel only closes; nothing is copied and nothing is reported.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 确认dialog
     *
     * @param context
     * @param title
     * @param callBack
     * @return
     */
    public static DialogPlus showEnsureDialogViews(final Context context, final String title, final CommonCallBack callBack) {
        // Plain confirm prompt on the hint layout. The title comes from the caller, while both
        // button labels and the visible cancel button come from the layout. A null context returns
        // null.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint_view))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView titleText = holderView.findViewById(R.id.title_text);
        TextView ensure_text = holderView.findViewById(R.id.ensure_text);
        TextView cancle_text = holderView.findViewById(R.id.cancel_text);
        titleText.setText(title);
        // The ensure button dismisses, then runs the callback; cancel just dismisses.
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack();
            }
        });
        cancle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 确认dialog
     *
     * @param context
     * @param title
     * @param callBack
     * @return
     */
    public static DialogPlus showEnsureDialogView(final Context context, final String title, final CommonCallBack callBack) {
        // Three-argument overload of showEnsureDialogView. It builds the same hint-layout prompt
        // as showEnsureDialogViews and, unlike the four-argument form, copies nothing to the
        // clipboard.
        if (context == null) {
            return null;
        }
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint_view))
                .setGravity(Gravity.CENTER).setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View holderView = dialog.getHolderView();
        TextView titleText = holderView.findViewById(R.id.title_text);
        TextView ensure_text = holderView.findViewById(R.id.ensure_text);
        TextView cancle_text = holderView.findViewById(R.id.cancel_text);
        titleText.setText(title);
        // The ensure button dismisses before running the callback; the cancel button only
        // dismisses.
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callBack.getCallBack();
            }
        });
        cancle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


}
