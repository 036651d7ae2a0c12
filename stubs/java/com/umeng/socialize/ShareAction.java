/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves. The
 * real SDK signs in to WeChat/QQ/Weibo and shares through them; that service is not rebuilt here.
 * This plain stand-in hands the text and web link (title, description, url) to the system share
 * sheet (an ACTION_SEND chooser). open() reports onStart and then onResult to the listener once
 * the sheet is shown (the chooser does not tell which app was picked, so the platform passed is
 * the first of the display list), or onError if no app can take the text.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private String text;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        String subject = web != null && !TextUtils.isEmpty(web.getTitle()) ? web.getTitle() : text;
        StringBuilder body = new StringBuilder();
        append(body, subject);
        if (web != null) {
            append(body, web.getDescription());
            append(body, web.toUrl());
        } else if (image != null) {
            append(body, image.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (listener != null) listener.onStart(platform);
        try {
            activity.startActivity(Intent.createChooser(send, subject));
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        if (listener != null) listener.onResult(platform);
    }

    private static void append(StringBuilder body, String part) {
        if (TextUtils.isEmpty(part)) return;
        if (body.length() > 0) body.append('\n');
        body.append(part);
    }
}
