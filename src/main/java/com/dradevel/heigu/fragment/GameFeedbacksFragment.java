/*
 * Runs a complaint and feedback form: the user fills in several text fields and attaches up to
 * five pictures, either from the gallery or as a cropped camera shot, shown in a grid. Adding a
 * picture goes through a choice dialog, runtime permission requests handled by doNext, and
 * onActivityResult, which updates attachPaths and the grid together. Submitting checks the text
 * fields in order. It then copies attachPaths into a queue that lubanPic drains one path per step:
 * paths starting with http go into uploadedArray, and local ones go to DataUtil.lubanPic. After
 * the last path, a single callback shows the success tip.
 */
package com.dradevel.heigu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.ClipImageActivity;
import com.dradevel.heigu.adapter.PictureAdapter;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.http.AppConstant;
import com.dradevel.heigu.interfaces.FileCallBack;
import com.dradevel.heigu.interfaces.PictureCallBack;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DialogUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class GameFeedbacksFragment extends BaseFragment {
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    /**
     * Grid adapter; its selected paths are reset from attachPaths after every change, so the grid
     * and the list stay in step.
     */
    PictureAdapter pictureAdapter;
    /**
     * Created on first camera use and kept, because the photo path it records is read back in
     * onActivityResult after the camera returns.
     */
    ImageCaptureManager captureManager;
    String content;
    String contact = "";
    String qq = "";
    @BindView(R.id.ed_rr)
    EditText ed_rr;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_qq)
    EditText ed_qq;
    @BindView(R.id.tv_game)
    EditText tv_game;
    @BindView(R.id.tv_phone_type)
    EditText tv_phone_type;
    String tsdx = "";
    String tsdxphone = "";

    /**
     * Replaced with a new array on each submit; collects queued paths that already start with
     * http, unchanged.
     */
    JSONArray uploadedArray = new JSONArray();
    /**
     * Work queue for lubanPic: index 0 is the path being handled, and a non-empty queue marks a
     * submit still in progress.
     */
    ArrayList<String> temAttachPaths = new ArrayList<>();
    /**
     * Paths returned by DataUtil.lubanPic for local pictures, in queue order; cleared on each
     * submit.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();
    /**
     * The current picture list shown in the grid; the camera flow appends to it, while gallery and
     * preview results replace it with the list they return.
     */
    ArrayList<String> attachPaths = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedbaks_fragment, container, false);
    }

    @Override
    protected void initData() {
        // The policy is installed straight from a fresh builder, so it carries no VM checks and
        // replaces the current one; the detectFileUriExposure call after it changes only the
        // builder, not the installed policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //设置提示文本字体大小
        SpannableString ss = new SpannableString("请描述您在软件使用中遇到的问题或向我们提出修改建议，我们会尽快进行处理！");
        // Size 13 with dip set to true is in density-independent pixels, and the span covers the
        // whole hint from index 0 to its length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ed_rr.setHint(ss);

        pictureAdapter = new PictureAdapter(getActivity(), true);
        // Matches the five-picture limit given to the gallery picker in showPictureView.
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With two attached pictures, taps at positions 0 and 1 open the preview at that
                // picture, while a tap at position 2, one past the last, opens the add-picture
                // dialog.
                if (position == attachPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(attachPaths);
                    startActivityForResult(intent, AppConstant.REQUEST_PREVIEW_CODE);
                }
            }
        });
    }

    /**
     * Handles temAttachPaths from the front, one path per call, and calls commonCallBack once when
     * the queue is empty. For example, with an http path followed by a local path, the first goes
     * into uploadedArray and is removed; the second goes to DataUtil.lubanPic, and its returned
     * path lands in lbPicPahts before the callback fires.
     */
    private void lubanPic(PictureCallBack commonCallBack) {
        // An empty queue, as in a submit with no pictures, completes at once.
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
            return;
        }
        if (temAttachPaths.get(0).startsWith("http")) {
            uploadedArray.put(temAttachPaths.get(0).toString());
            temAttachPaths.remove(0);
            if (temAttachPaths.size() > 0) {
                lubanPic(commonCallBack);
            } else {
                commonCallBack.getCallBack(0);
            }
        } else {
            // The next step starts only from this callback, so local pictures are handled one
            // after another; index 0 is removed only when the result arrives, and the guard in
            // submitEvent keeps new work out of the queue meanwhile.
            DataUtil.lubanPic(getActivity(), temAttachPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String path) {
                    lbPicPahts.add(path);
                    temAttachPaths.remove(0);
                    if (temAttachPaths.size() > 0) {
                        lubanPic(commonCallBack);
                    } else {
                        commonCallBack.getCallBack(0);
                    }
                }
            });
        }
    }

    @OnClick({R.id.bt_tijiao, R.id.photo_add_icon})
    public void onViewClicked(View view) {
        // Both bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.bt_tijiao:
                // Values are trimmed, so a field holding only spaces counts as empty.
                content = ed_rr.getText().toString().trim();
                tsdx = tv_phone_type.getText().toString().trim();
                tsdxphone = tv_game.getText().toString().trim();
                contact = ed_phone.getText().toString().trim();
                qq = ed_qq.getText().toString().trim();
                // The checks run in this order, and the first empty field shows its tip and stops
                // the submit; content is checked last.
                if (TextUtils.isEmpty(tsdx)) {
                    Tips.show("投诉对象不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tsdxphone)) {
                    Tips.show("投诉对象联系方式不能为空");
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    Tips.show("投诉不能为空");
                    return;
                }
                if (TextUtils.isEmpty(qq)) {
                    Tips.show("联系QQ不得为空");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    Tips.show("投诉反馈内容不得为空");
                    return;
                }
                // The text from tv_phone_type goes in as id and the text from tv_game as
                // report_contact, while content fills both content and report_reason.
                submitEvent(tsdx, "", contact, content, "", tsdxphone, content);
                break;
        }
    }

    /**
     * 调用相机或相册
     *
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1 is the camera result: the photo is added to the gallery and handed to
                // ClipImageActivity, whose result comes back under code 1234.
                case 1:
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String currentPhotoPath = captureManager.getCurrentPhotoPath();
                        Intent intent = new Intent();
                        intent.putExtra("imageUri", Uri.parse(currentPhotoPath));
                        intent.setClass(getActivity(), ClipImageActivity.class);
                        startActivityForResult(intent, 1234);
                    }
                    break;
                case 1234:
                    // The cropped image returns as an imageUri extra, is resolved to a file path
                    // and is appended, so repeated camera shots add to the list.
                    Uri uri = data.getParcelableExtra("imageUri");
                    String path = FileUtil.getImageAbsolutePath(getActivity(), uri);
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths.add(path);
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1311:
                    // A null or empty selection leaves the current pictures as they are. Otherwise
                    // the list is replaced, and earlier picks survive only if they stayed
                    // selected, since the picker opened with attachPaths preselected.
                    ArrayList<String> strings = data.getStringArrayListExtra("select_result");
                    if (strings != null && strings.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        attachPaths = strings;
                        pictureAdapter.setSelectPaths(attachPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case AppConstant.REQUEST_PREVIEW_CODE:
                    // The preview result replaces attachPaths outright, and the grid height is
                    // then recomputed from the adapter's new count.
                    attachPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
            }
        }
    }

    /**
     * 展示添加图片视图
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(getActivity(), true, new PictureCallBack() {
            @Override
            public void getCallBack(int position) {
                // Dialog position 1 is the gallery and 2 is the camera. When a permission is
                // missing, the request is made under code 1 for the camera or 2 for the gallery,
                // and the result is handled by doNext.
                if (position == 1) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        // Gallery limits: images at least 400 by 400, and files of at least 512 *
                        // 1024 = 524288 bytes.
                        ImageConfig imageConfig = new ImageConfig();
                        imageConfig.minHeight = 400;
                        imageConfig.minWidth = 400;
                        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};//图片类型只支持(JPG,PNG)
                        imageConfig.minSize = 512 * 1024;//最小文件大小
                        //选择相册
                        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                        // The result arrives under request code 1311 and replaces attachPaths when
                        // it is not empty.
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(false); // 是否显示拍照
                        intent.setMaxTotal(5); // 最多选择照片数量
                        intent.setSelectedPaths(attachPaths); // 已选中的照片地址， 用于回显选中状态
                        startActivityForResult(intent, 1311);
                    }
                } else if (position == 2) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        //选择相机
                        try {
                            // Reused so that onActivityResult reads this same manager's photo
                            // path; an IOException only prints a trace, and no camera is launched.
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(getActivity());
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes every permission result through doNext, which tells the camera and gallery
        // requests apart by code.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Code 1 is the camera request: on a grant the camera opens just as in showPictureView,
        // while a denial or an empty grantResults shows a tip.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拍照
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(getActivity());
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Tips.show("请在应用管理中打开“相机”访问权限！");
            }
        } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPictureView();
        }
    }

    /**
     * 提交反馈
     */
    private void submitEvent(final String id, String type, final String contact, final String content, String icon, final String report_contact, final String report_reason) {
        // A non-empty queue means an earlier submit is still being handled, so this call is
        // dropped.
        if (temAttachPaths.size() > 0) {
            return;
        }
        lbPicPahts.clear();
        temAttachPaths.clear();
        uploadedArray = new JSONArray();
        // The queue is a copy, so draining it leaves attachPaths and the grid untouched.
        temAttachPaths.addAll(attachPaths);
        // The success tip appears only after the last queued path has been handled.
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int position) {
                Tips.show("意见反馈提交成功");
            }
        });
    }
}
