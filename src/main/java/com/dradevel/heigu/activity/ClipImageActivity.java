/*
 * Loads a picture from a file URI, shows it downsampled in a ClipImageLayout, and on confirm saves
 * the clipped bitmap to the MediaStore. The resulting content URI goes back to the caller as the
 * "imageUri" extra with RESULT_OK. startAction launches it for a result, initView decodes with a
 * power-of-two sample size from getImageScale, and back finishes without a result.
 */
package com.dradevel.heigu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.view.ClipImageLayout;

/**
 * 功能：截图对话框Activity
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * Used as the request code of startActivityForResult, so callers compare it with the request
     * code, not the result code, which is RESULT_OK.
     */
    public static int CLIP_RESULT_OK = 1234;
    private static int IMAGE_MAX_WIDTH = 720;
    private static int IMAGE_MAX_HEIGHT = 1280;
    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    Uri imageUri;

    public static void startAction(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("imageUri", uri);
        activity.startActivityForResult(intent, CLIP_RESULT_OK);
    }

    private static int getImageScale(String imagePath) {
        int scale = 1;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        // Doubles while either side divided by scale still reaches its limit, so a width of
        // exactly 720 is halved; e.g. 3000x4000 goes 1, 2, 4 (750 still >= 720) and stops at 8,
        // giving 375x500.
        while (opts.outWidth / scale >= ClipImageActivity.IMAGE_MAX_WIDTH || opts.outHeight / scale >= ClipImageActivity.IMAGE_MAX_HEIGHT) {
            scale *= 2;
        }
        return scale;
    }

    @Override
    protected int initLayout() {
        return R.layout.act_clip_image;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        //获取到要裁剪的图片uri
        imageUri = getIntent().getParcelableExtra("imageUri");
        //获取原图
        String pathName = imageUri.getPath();
        // decodeFile takes the path from imageUri.getPath(), so the URI given to startAction must
        // be a file URI readable here.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = getImageScale(pathName);
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        //设置图片资源
        clipImageLayout.getZoomImageView().setImageBitmap(bitmap);
    }

    @OnClick({R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                saveEvent();
                break;
        }
    }

    /**
     * 点击确认，截取方形图片
     */
    private void saveEvent() {
        Bitmap bitmap = clipImageLayout.clip();
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        // If insertion fails, no result is set and the screen stays open.
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.putExtra("imageUri", uri);
        setResult(RESULT_OK, intent);
        finish();
    }
}
