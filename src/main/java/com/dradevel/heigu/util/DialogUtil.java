/*
 * Builds and shows modal DialogPlus popups for gift details, for choosing a picture source and for
 * the privacy prompt, and copies text to the clipboard. Each show method returns null when the
 * context is null. Otherwise it inflates a layout, looks up views on the holder view, wires click
 * listeners, shows the dialog and returns it so the caller can keep a handle or dismiss it later.
 * Both gift dialogs use the dialog_ensure layout, and on the copy path they run the caller's
 * callback before passing the code to copyContent. The privacy dialog stores the user's choice as
 * a boolean preference under sp_yinsi_tanchuang.
 */
package com.dradevel.heigu.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.bean.GameDetailsBean;
import com.dradevel.heigu.bean.MyLiBaoBean;
import com.dradevel.heigu.interfaces.CommonCallBack;
import com.dradevel.heigu.interfaces.PictureCallBack;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * The class holds only static helpers and no fields. Each call builds a new dialog, so no state is
 * shared between dialogs.
 */
public class DialogUtil {



    /**
     * Shows the detail dialog for a gift taken from a game's gift groups. code chooses between the
     * claimed and unclaimed layouts, and ensureStr is both the button text and the switch for what
     * the button does. Returns the shown dialog, or null without showing anything when context is
     * null.
     */
    public static DialogPlus showEnsureDialogView(Context context, GameDetailsBean.GameDetailBean.GiftGroupsBean.GiftsBean giftsBean, String code, String ensureStr, CommonCallBack commonCallBack){
        if(context==null){
            return null;
        }
        // setCancelable(false) keeps taps outside the content from closing the dialog, so only
        // tvGb or the ensure button dismiss it.
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_ensure))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();
        TextView textTitle = view.findViewById(R.id.title_text);
        TextView textTime = view.findViewById(R.id.tv_time);
        TextView tvCode = view.findViewById(R.id.tv_code);
        TextView tvLibaoName = view.findViewById(R.id.tv_libao_name);
        TextView tvLibaoXq = view.findViewById(R.id.tv_libao_xq);
        TextView tvShiyong = view.findViewById(R.id.tv_shiyong);
        TextView tvGb = view.findViewById(R.id.tv_gb);
        TextView tvEnsure = view.findViewById(R.id.ensure_btn);
        LinearLayout linCode = view.findViewById(R.id.ll_code);
        // The end time is formatted with TimeUtil's dateFormatYMDS pattern and put after a fixed
        // label. The pattern itself lives in TimeUtil.
        textTime.setText("有效期至："+ TimeUtil.formatDataString(TimeUtil.dateFormatYMDS,giftsBean.getEndTime()));
        // A non-empty code is treated as a claimed one: the code row appears and the heading
        // says the claim succeeded. An empty or null code hides the row and uses the gift name as
        // the heading instead.
        if(!TextUtils.isEmpty(code)){
            linCode.setVisibility(View.VISIBLE);
            tvCode.setText(code);
            textTitle.setText("领取成功");
        } else {
            linCode.setVisibility(View.GONE);
            textTitle.setText(giftsBean.getName());
        }
        // The name is also written into the body, so for an empty code it appears both as the
        // heading and as the gift name.
        tvLibaoName.setText(giftsBean.getName());
        tvLibaoXq.setText(giftsBean.getContent());
        tvShiyong.setText(giftsBean.getExplain());
        tvEnsure.setText(ensureStr);
        // The listener compares ensureStr with exact string equality. Any other button text,
        // including null, takes the dismiss, callback and copy path.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gifts claimed inside the game only close the dialog, nothing is copied
                if("请到游戏悬浮球中领取".equals(ensureStr)){
                    dialogPlus.dismiss();
                } else{
                    // Dismiss runs first, then the callback, then the code is copied, so the copy
                    // toast comes after the callback.
                    dialogPlus.dismiss();
                    commonCallBack.getCallBack();
                    copyContent(context,code);
                }
            }
        });
        // The close control only dismisses. It never runs the callback and never copies.
        tvGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Variant for gifts already in the user's list. The code row is always shown, even for an
     * empty code, and the layout's own heading is kept. The ensure button always runs the
     * callback and copies the code.
     */
    public static DialogPlus showEnsureDialogViews(Context context, MyLiBaoBean.GameGiftListBean.GameGiftsBean giftsBean, String code, String ensureStr, CommonCallBack commonCallBack){
        // Same null-context guard as the other show methods: nothing is shown and the caller gets
        // null.
        if(context==null){
            return null;
        }
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_ensure))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();
        TextView textTime = view.findViewById(R.id.tv_time);
        TextView tvCode = view.findViewById(R.id.tv_code);
        TextView tvLibaoName = view.findViewById(R.id.tv_libao_name);
        TextView tvLibaoXq = view.findViewById(R.id.tv_libao_xq);
        TextView tvShiyong = view.findViewById(R.id.tv_shiyong);
        TextView tvGb = view.findViewById(R.id.tv_gb);
        TextView tvEnsure = view.findViewById(R.id.ensure_btn);
        textTime.setText("有效期至："+ TimeUtil.formatDataString(TimeUtil.dateFormatYMDS,giftsBean.getEndTime()));
        tvCode.setText(code);
        tvLibaoName.setText(giftsBean.getName());
        tvLibaoXq.setText(giftsBean.getContent());
        tvShiyong.setText(giftsBean.getExplain());
        tvEnsure.setText(ensureStr);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the copy path of the first gift dialog: dismiss, then the caller's
                // callback, then copyContent with its toast.
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
                copyContent(context,code);
            }
        });
        tvGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Bottom sheet for choosing a picture source. showAlbum controls whether the album option
     * is shown. The callback receives 1 for album and 2 for camera. Cancel only dismisses and
     * never calls back.
     */
    public static DialogPlus showPictureDialogView(Context context, boolean showAlbum, PictureCallBack pictureCallBack){
        if(context==null){
            return null;
        }
        // Anchored at the bottom and stretched to full width, unlike the centred, wrap-sized gift
        // dialogs. It is still not cancelable, so only its three options close it.
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_picture_view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View view = dialogPlus.getHolderView();
        TextView tvAlbum = view.findViewById(R.id.dialog_album);
        // GONE rather than INVISIBLE, so the remaining options close up with no empty row where
        // the album option was.
        if(showAlbum){
            tvAlbum.setVisibility(View.VISIBLE);
        } else{
            tvAlbum.setVisibility(View.GONE);
        }
        TextView tvOpenPicture = view.findViewById(R.id.take_picture);
        TextView tvCancle = view.findViewById(R.id.cancel_text);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is already dismissed when the callback runs with 1. The camera option
                // does the same with 2.
                dialogPlus.dismiss();
                pictureCallBack.getCallBack(1);
            }
        });
        tvOpenPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                pictureCallBack.getCallBack(2);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Puts text on the clipboard through the system clipboard service and then shows a fixed toast
     * through Tips. There is no guard on context, so callers must pass a non-null one. The two
     * gift dialogs reach this only from their ensure button.
     */
    public static void copyContent(Context context, String text){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        cm.setText(text);
        // The toast is shown after every call, once setText has returned.
        Tips.show("已复制到粘贴板");
    }

    /**
     * Shows the privacy prompt centred and not cancelable, so the dialog only closes through
     * cancel or confirm. The two message texts open pages but leave the dialog open.
     */
    public static DialogPlus showPrivacySealAppView(final Context context){
        if(context==null){
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_privacy_policy))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        TextView tvMessagea = view.findViewById(R.id.tvMessagea);
        TextView tvMessageb = view.findViewById(R.id.tvMessageb);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);
        // Each message text starts AdWebViewActivity with its own page and "8" as the third
        // argument. Neither dismisses the dialog, so the prompt is still there when the user comes
        // back.
        tvMessagea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdWebViewActivity.startAction(context,"https://appweb.vendor.example/userAgreement","8");
            }
        });
        tvMessageb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdWebViewActivity.startAction(context,"https://appweb.vendor.example/privacyPolicy","8");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores true under sp_yinsi_tanchuang, closes the dialog and then ends the
                // whole process with System.exit(0). The preference write comes first so it is
                // issued before the exit.
                SPUtils.setSharedBooleanData(context,"sp_yinsi_tanchuang",true);
                dialogPlus.dismiss();
                System.exit(0);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm stores false under the same key and only closes the dialog, leaving the
                // app running.
                SPUtils.setSharedBooleanData(context,"sp_yinsi_tanchuang",false);
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

}
