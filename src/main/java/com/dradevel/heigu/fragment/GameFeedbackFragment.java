/*
 * Collects a report form: toggleable tag labels, a text description, contact fields, the device
 * brand and model, and up to five images. Images come either from the camera, passed through
 * ClipImageActivity for cropping, or from a multi-select photo picker, and end up in attachPaths,
 * which the PictureAdapter grid displays. Permission prompts return through
 * onRequestPermissionsResult to doNext, which resumes the camera or picker flow. On submit, the
 * inputs are validated, attachPaths is copied into temAttachPaths and drained one entry at a time
 * by lubanPic, after which a tip message is shown.
 */
package com.dradevel.heigu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dradevel.heigu.util.DeviceUtil;
import com.dradevel.heigu.util.DialogUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GameFeedbackFragment extends BaseFragment {
    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    @BindView(R.id.ll_sq)
    LinearLayout llSq;
    @BindView(R.id.ll_fd)
    LinearLayout llFd;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.ll_qt)
    LinearLayout llQt;
    @BindView(R.id.ll_bl)
    LinearLayout llBl;
    @BindView(R.id.ll_qfbq)
    LinearLayout llQfbq;
    @BindView(R.id.ll_eykf)
    LinearLayout llEykf;
    @BindView(R.id.ll_wfaz)
    LinearLayout llWfaz;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.tv_fd)
    TextView tvFd;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_qt)
    TextView tvQt;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.tv_qfbq)
    TextView tvQfbq;
    @BindView(R.id.tv_eykf)
    TextView tvEykf;
    @BindView(R.id.tv_wfaz)
    TextView tvWfaz;
    @BindView(R.id.ed_qq)
    EditText ed_qq;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ll_selgame)
    LinearLayout ll_selgame;
    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.tv_phone_type)
    TextView tv_phone_type;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    ImageCaptureManager captureManager; //照相机工具
    PictureAdapter pictureAdapter;
    String contact = "", qq = "", content;
    String gameid;
    JSONArray uploadedArray = new JSONArray();//已经上传的图片地址
    ArrayList<String> temAttachPaths = new ArrayList<>(); //待上传的照片
    ArrayList<String> lbPicPahts = new ArrayList<>();//压缩后的照片
    ArrayList<String> attachPaths = new ArrayList<>();//选择上传的图片
    @BindView(R.id.v_xian)
    View v_xian;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedbak_fragment, container, false);
    }
    //初始化数据
    @Override
    protected void initData() {
        //重置VM策略，调用照相机时不再检测文件Uri暴露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        SpannableString ss = new SpannableString("\u8bf7\u63cf\u8ff0\u60a8\u5728\u8f6f\u4ef6\u4f7f\u7528\u4e2d\u9047\u5230\u7684\u95ee\u9898\u6216\u5411\u6211\u4eec\u63d0\u51fa\u4fee\u6539\u5efa\u8bae\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u8fdb\u884c\u5904\u7406\uff01");
        //字体大小（绝对值,单位：dip）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        // The span covers the whole hint from index 0 to its length, at 13 dip because the second
        // AbsoluteSizeSpan argument is true.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Wrapping the spannable keeps the size span when it is used as the hint, so the hint can
        // be smaller than the typed text.
        comment_edit.setHint(new SpannedString(ss));
        //照片
        pictureAdapter = new PictureAdapter(getActivity(), true);
        // Matches the picker's setMaxTotal(5), so the grid and the picker agree on the same limit
        // of five images.
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of selected paths is the cell just past the last
                // picture; with 3 photos, positions 0 to 2 open the preview and position 3 opens
                // the source chooser.
                if (position == attachPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent photoPreviewIntent = new PhotoPreviewIntent(getActivity());
                    photoPreviewIntent.setCurrentItem(position);
                    photoPreviewIntent.setPhotoPaths(attachPaths);
                    // The preview's result comes back to onActivityResult under
                    // REQUEST_PREVIEW_CODE and replaces attachPaths.
                    startActivityForResult(photoPreviewIntent, AppConstant.REQUEST_PREVIEW_CODE);
                }
            }
        });
        // If reading the brand or model throws, the exception is swallowed and the label keeps its
        // layout text.
        try {
            String phone_type = DeviceUtil.getPhoneBrand()+" "+DeviceUtil.getPhoneModel();
            tv_phone_type.setText(phone_type);
        }catch (Exception e){
        }
    }

    /**
     * 处理图片
     */
    private void lubanPic(final PictureCallBack commonCallBack) {
        // With nothing queued, the callback fires at once with 0, so a submit without images still
        // finishes.
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
            return;
        }
        // Each call handles only the head of the queue and then recurses for the rest; an entry
        // starting with http is copied to uploadedArray without compression, while any other entry
        // is compressed. For example, a queue holding one http entry and one local file first
        // moves the http entry to uploadedArray, then compresses the file into lbPicPahts, then
        // calls back with 0.
        if (temAttachPaths.get(0).startsWith("http")) {
            uploadedArray.put(temAttachPaths.get(0).toString());
            temAttachPaths.remove(0);
            if (temAttachPaths.size() > 0)
                lubanPic(commonCallBack);
            else
                commonCallBack.getCallBack(0);
        } else {
            // The head is removed only inside the completion callback, so temAttachPaths stays
            // non-empty while compression is pending; submitEvent relies on this to ignore
            // repeated submits.
            DataUtil.lubanPic(getActivity(), temAttachPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String path) {
                    lbPicPahts.add(path);
                    temAttachPaths.remove(0);
                    if (temAttachPaths.size() > 0)
                        lubanPic(commonCallBack);
                    else
                        commonCallBack.getCallBack(0);
                }
            });
        }
    }

    @OnClick({R.id.ll_fd, R.id.bt_tijiao, R.id.ll_bd, R.id.ll_bt, R.id.ll_qt, R.id.ll_bl, R.id.ll_qfbq, R.id.ll_eykf, R.id.ll_sq, R.id.ll_wfaz, R.id.photo_add_icon, R.id.ll_selgame})
    public void onViewClicked(View view) {
        // Each tag row flips the selected state of its own label, so a second tap deselects it.
        switch (view.getId()) {
            case R.id.ll_fd:
                tvFd.setSelected(!tvFd.isSelected());
                break;
            case R.id.ll_bd:
                tvBd.setSelected(!tvBd.isSelected());
                break;
            case R.id.ll_bt:
                tvBt.setSelected(!tvBt.isSelected());
                break;
            case R.id.ll_qt:
                tvQt.setSelected(!tvQt.isSelected());
                break;
            case R.id.ll_bl:
                tvBl.setSelected(!tvBl.isSelected());
                break;
            case R.id.ll_qfbq:
                tvQfbq.setSelected(!tvQfbq.isSelected());
                break;
            case R.id.ll_sq:
                tvSq.setSelected(!tvSq.isSelected());
                break;
            case R.id.ll_eykf:
                tvEykf.setSelected(!tvEykf.isSelected());
                break;
            case R.id.ll_wfaz:
                tvWfaz.setSelected(!tvWfaz.isSelected());
                break;
            case R.id.bt_tijiao:
                // Tags are added in this fixed if-order, not in tap order, and are then joined
                // with commas; for example, selecting the third label and then the first still
                // yields the first label's text, a comma and the third label's text.
                List<String> tags = new ArrayList<>();
                if (tvSq.isSelected()) {
                    tags.add("\u8272\u60c5\u5185\u5bb9");
                }
                if (tvFd.isSelected()) {
                    tags.add("\u53cd\u52a8\u5185\u5bb9");
                }
                if (tvBd.isSelected()) {
                    tags.add("\u643a\u5e26\u75c5\u6bd2");
                }
                if (tvBt.isSelected()) {
                    tags.add("\u542b\u6709\u4e0d\u826f\u63d2\u4ef6");
                }
                if (tvQt.isSelected()) {
                    tags.add("\u5176\u4ed6");
                }
                if (tvBl.isSelected()) {
                    tags.add("\u66b4\u529b\u5185\u5bb9");
                }
                if (tvQfbq.isSelected()) {
                    tags.add("\u4fb5\u72af\u7248\u6743");
                }
                if (tvEykf.isSelected()) {
                    tags.add("\u6076\u610f\u6263\u8d39");
                }
                if (tvWfaz.isSelected()) {
                    tags.add("\u65e0\u6cd5\u5b89\u88c5\u6216\u542f\u52a8");
                }
                //校验输入
                content = comment_edit.getText().toString().trim();
                contact = ed_phone.getText().toString().trim();
                qq = ed_qq.getText().toString().trim();
                // The QQ field is checked before the content, so when both are empty only the QQ
                // tip appears; the phone field is never validated.
                if (TextUtils.isEmpty(qq)) {
                    Tips.show("\u8054\u7cfbQQ\u4e0d\u5f97\u4e3a\u7a7a");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    Tips.show("\u6295\u8bc9\u53cd\u9988\u5185\u5bb9\u4e0d\u5f97\u4e3a\u7a7a");
                    return;
                }
                submitEvent(contact, qq, content, TextUtils.join(",", tags), attachPaths, gameid);
                break;
            case R.id.photo_add_icon://选择图片
                showPictureView();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            //拍照
            if (requestCode == 1) {
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    String path = captureManager.getCurrentPhotoPath();
                    Intent intent = new Intent();
                    intent.putExtra("imageUri", Uri.parse(path));
                    intent.setClass(getActivity(), ClipImageActivity.class);
                    startActivityForResult(intent, 1234);
                }
            } else if (requestCode == 1234){//裁剪图片
                // The cropped image comes back as a Uri under "imageUri" and is turned into a file
                // path; appending it lets camera shots accumulate with the earlier picks.
                Uri uri = data.getParcelableExtra("imageUri");
                String path = FileUtil.getImageAbsolutePath(getActivity(), uri);
                // Showing the grid and hiding the add-icon row switches the UI from the empty
                // state to the thumbnail state.
                selectPicParent.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                attachPaths.add(path);
                pictureAdapter.setSelectPaths(attachPaths);
                StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
            } else if (requestCode == 1311) {    //选择照片
                // The picker was seeded with the current attachPaths, so its result is the full
                // selection and replacing the list keeps the earlier picks; a null or empty result
                // leaves the current list unchanged.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null) {
                    if (paths.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        attachPaths = paths;
                        pictureAdapter.setSelectPaths(paths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                }
            } else if (requestCode == AppConstant.REQUEST_PREVIEW_CODE) {//图片预览
                // The preview returns the list it ends with, which becomes the new attachPaths,
                // and the grid height is recomputed for the new count.
                attachPaths = data.getStringArrayListExtra("preview_result");
                pictureAdapter.setSelectPaths(attachPaths);
                StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
            }
        }
    }

    /**
     * In the chooser callback, index 2 is the camera and index 1 is the album; if the needed
     * permission is missing, the request codes 1 and 2 used here are the ones doNext tests for.
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(getActivity(), true, new PictureCallBack() {
            @Override
            public void getCallBack(int index) {
                if (index == 2) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        try {
                            if (captureManager==null){
                                captureManager = new ImageCaptureManager(getActivity());
                            }
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } else if (index == 1) { //相册
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        ImageConfig imageConfig = new ImageConfig();
                        //限制最小宽高
                        imageConfig.minHeight = 400;
                        imageConfig.minWidth = 400;
                        //限制文件mimeType
                        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                        //限制文件小大
                        imageConfig.minSize = 512 * 1024;
                        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                        intent.setSelectModel(SelectModel.MULTI);
                        // The picker's own camera tile is turned off because camera shots go
                        // through this fragment's capture-and-crop flow instead.
                        intent.setShowCarema(false);
                        intent.setMaxTotal(5);
                        // Passing the current selection makes the picker return the whole set,
                        // which the 1311 branch relies on when it replaces attachPaths.
                        intent.setSelectedPaths(attachPaths);
                        startActivityForResult(intent, 1311);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class is called first, and then the request code is routed to doNext.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // For code 1, a granted camera permission starts the same capture as the chooser's camera
        // branch, and a denial shows a tip; for code 2, a grant reopens the chooser so the user
        // picks again, while a denial does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //照相
                try {
                    if (captureManager==null){
                        captureManager = new ImageCaptureManager(getActivity());
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Tips.show("\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u201c\u76f8\u673a\u201d\u8bbf\u95ee\u6743\u9650\uff01");
            }
        } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPictureView();
        }
    }

    /**
     * 提交意见反馈
     */
    private void submitEvent(final String contact, final String qq, final String content, final String tags, final List<String> imgUrls, String gameid) {
        // A non-empty queue means an earlier lubanPic run is still compressing, so this submit is
        // dropped rather than started alongside it.
        if (temAttachPaths.size() > 0) {
            return;
        }
        // All results from a previous run are cleared and the queue is refilled from attachPaths,
        // so each submit processes the current selection from scratch.
        lbPicPahts.clear();
        temAttachPaths.clear();
        uploadedArray = new JSONArray();
        temAttachPaths.addAll(attachPaths);
        // The tip is shown only after every queued image has been moved or compressed, and right
        // away when no images are attached.
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int option) {
                Tips.show("\u610f\u89c1\u53cd\u9988\u63d0\u4ea4\u6210\u529f");
            }
        });
    }
}
