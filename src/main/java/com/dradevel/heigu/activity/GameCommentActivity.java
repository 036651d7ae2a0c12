/*
 * Lets the user write a game review with a star rating and pictures, then posts it and returns
 * RESULT_OK to the caller. Pictures come from a multi-select picker, the camera, a preview screen
 * or an image-uri result, and each source updates attachPaths and the grid adapter through
 * onActivityResult. On submit, lubanPic walks a copy of the selection and compresses local files
 * into lbPicPahts. qingqiu then uploads those files one at a time and collects the returned image
 * URLs in pic, and finally submit posts the text, score and URLs. nihao, pic and the path lists
 * are shared across these asynchronous steps and are reset at each submit.
 */
package com.dradevel.heigu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dradevel.heigu.adapter.PictureAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.http.AppConstant;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.bean.ImgBean;
import com.dradevel.heigu.interfaces.FileCallBack;
import com.dradevel.heigu.interfaces.PictureCallBack;
import com.dradevel.heigu.util.CirclePercentView;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DeviceUtil;
import com.dradevel.heigu.util.DialogUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.rxjava.rxlife.RxLife;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class GameCommentActivity extends BaseActivity {
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.identity_card_edit)
    EditText identityCardEdit;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.srb_bar)
    ScaleRatingBar srb_bar;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    PictureAdapter pictureAdapter;
    ImageCaptureManager captureManager;
    /**
     * The current selection of image paths shown in the grid. Picker and preview results replace
     * it wholesale, and the 1234 result appends to it.
     */
    ArrayList<String> attachPaths = new ArrayList<>();
    /**
     * Compressed copies of the local images, in selection order. qingqiu uploads from this list.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();
    /**
     * Work queue that lubanPic consumes from the front. It is refilled from attachPaths at each
     * submit.
     */
    ArrayList<String> temAttachPaths = new ArrayList<>();
    /**
     * Small-image URLs returned by each upload, sent as imgs in the final post.
     */
    ArrayList<String> pic = new ArrayList<>();
    /**
     * Collects selected paths that already start with http, so they are not compressed.
     */
    JSONArray uploadedArray = new JSONArray();
    String id = "";
    /**
     * Set to 0 after each successful upload.
     */
    int count;
    QMUIProgressBar mCircleProgressBar;
    /**
     * Static so the static ProgressHandler can write the upload caption. It points into the
     * current upload dialog and is cleared in onDestroy.
     */
    static TextView tv_tishis;
    /**
     * Message codes for ProgressHandler: NEXT updates the bar and caption, and STOP does nothing.
     */
    protected static final int STOP = 0x00010000;
    protected static final int NEXT = 0x00010001;
    private ProgressHandler myHandler = new ProgressHandler();
    /**
     * Index into lbPicPahts of the image being uploaded, reset to 0 at each submit.
     */
    int nihao = 0;
    /**
     * Initial rating from the launching intent, 5 when the extra is missing.
     */
    float rating;

    /**
     * The context must be an Activity, because the result is delivered through
     * startActivityForResult; any other context throws ClassCastException. The rating travels as a
     * float extra and the game name under the key gameGame.
     */
    public static void startAction(Context context, String id, String gameName, int requestCode, float ratingBar) {
        Intent intent = new Intent(context, GameCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("gameGame", gameName);
        intent.putExtra("rating", ratingBar);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_game_comment;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference to the dialog caption so it does not outlive this activity.
        tv_tishis = null;
    }


    @Override
    public void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        rating = intent.getFloatExtra("rating", 5);
        srb_bar.setRating(rating);
        pictureAdapter = new PictureAdapter(mContext, true);
        pictureAdapter.setMaxPics(AppConstant.COMMENT_PIC_SIZE);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position just past the last path opens the picture dialog. Any other
                // position previews the selection, which comes back under REQUEST_PREVIEW_CODE.
                if (position == attachPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(attachPaths);
                    startActivityForResult(intent, AppConstant.REQUEST_PREVIEW_CODE);
                }
            }
        });
    }


    @OnClick({R.id.rl_back, R.id.rl_search, R.id.select_pic_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                // The text is trimmed first, so whitespace alone counts as empty. Example: "  fun
                // " becomes 3 characters and is rejected by the 10-character minimum.
                String content = identityCardEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Tips.show("评论内容不能为空");
                    return;
                }
                if (content.length() < 10) {
                    Tips.show("评论内容不能少于10个字哦");
                    return;
                }
                submitEvent(content);
                break;
            case R.id.select_pic_parent:
                showPictureView();
                break;
        }
    }

    /**
     * Resets per-submit state and copies attachPaths into temAttachPaths. With images, they are
     * compressed into lbPicPahts and uploading starts at index nihao; otherwise the review is
     * posted directly.
     */
    private void submitEvent(String content) {
        lbPicPahts.clear();
        temAttachPaths.clear();
        uploadedArray = new JSONArray();
        nihao = 0;
        temAttachPaths.addAll(attachPaths);
        if(attachPaths.size()>0){
            pic.clear();
            // Uploading starts only after every queued path has been compressed or set aside. The
            // first call uploads lbPicPahts[0] as image number 1.
            lubanPic(type -> qingqiu(lbPicPahts.get(nihao),nihao+1,content));
        }else{
            submit(content);
        }
    }

    /**
     * Uploads one compressed image behind a non-cancelable progress dialog, where i is the 1-based
     * number of that image. On success it either chains to the next image or, after the last one,
     * posts the review. On failure it stops the chain and shows an error, leaving the activity
     * open. Example with three local images: calls run with i = 1, 2 and 3, and the third success
     * reaches i == lbPicPahts.size() and calls submit.
     */
    private void qingqiu(String sPath,int i,String content) {
        DialogPlus dialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(R.layout.item_progress))
                .setBackgroundColorResId(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false).create();
        View view = dialog.getHolderView();
        CirclePercentView cpv = view.findViewById(R.id.cpv);
        mCircleProgressBar = view.findViewById(R.id.circleProgressBar);
        mCircleProgressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                // Integer percentage. Example: value 37 of maxValue 50 gives 3700 / 50 = 74%.
                // maxValue must not be 0.
                return value * 100 / maxValue + "%";
            }
        });
        // Published through the static field so ProgressHandler can set the caption text.
        tv_tishis = view.findViewById(R.id.tv_tishi);
        RxHttp.postForm("https://api.videoapp.example/uploadAppraisalImg")
                .add("id", id)
                .addFile("img", sPath)
                .upload(progress -> {
                    int l = progress.getProgress();
                    long s = progress.getCurrentSize();
                    long m = progress.getTotalSize();
                }, AndroidSchedulers.mainThread())
                .asResponse(ImgBean.class)  //定义异步返回object
                .to(RxLife.toMain(this))
                .subscribe(resultBean -> {
                    // Keeps the small variant of the uploaded image for the review's imgs list.
                    pic.add(resultBean.getImg().getSmall());
                    dialog.dismiss();
                    count = 0;
                    mCircleProgressBar.setProgress(100);
                    // i equal to the number of compressed images means this upload was the last
                    // one.
                    if (i == lbPicPahts.size()) {
                        submit(content);
                    } else {
                        nihao++;
                        // Bounded by attachPaths.size() as a second stop condition before the next
                        // upload.
                        if (nihao < attachPaths.size()) {
                            qingqiu(lbPicPahts.get(nihao), nihao + 1, content);
                        } else {
                            submit(content);
                        }
                    }

                }, (OnError) errorInfo -> {
                    dialog.dismiss();
                    errorInfo.show("上传失败,请稍后再试!");
                });

        // Shown after the request is set up, and dismissed in either result branch.
        dialog.show();

    }

    /**
     * Posts the review with the id from the intent, the rating bar value passed as a string
     * through DeviceUtil.getSingleDouble1, the content, and the uploaded picture URLs, which are
     * empty when no picture was chosen.
     */
    private void submit(String content) {
        String score = DeviceUtil.getSingleDouble1(String.valueOf(srb_bar.getRating()));

        RxHttp.postJson("https://api.videoapp.example/appraisalGame")
                .add("id", id)
                .add("score", score)
                .add("content", content)
                .add("imgs", pic).asString().to(RxLife.toMain(this))
                .subscribe(s -> {
                    String status = "";
                    Tips.show("成功");
                    // A missing or malformed data object is only logged, and the success path
                    // below still runs.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject result = jsonObject.getJSONObject("data");
                        status = result.optString("verifyStatus", null);
                        Tips.show("状态是：" + status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The caller of startAction receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }, (OnError) errorInfo -> {
                    // On failure the activity stays open so the user can submit again.
                    errorInfo.show("提交失败,请稍后再试!");
                });

    }


    /**
     * Processes temAttachPaths from the front, one path per step, and removes each path after
     * handling it. Remote http paths move to uploadedArray at once. Local paths go through
     * DataUtil.lubanPic, and the next step runs from its callback, so compression stays in order.
     * The callback receives 0 once the queue is empty, including when it was empty on entry.
     */
    private void lubanPic(PictureCallBack commonCallBack) {
        if (temAttachPaths.size() == 0) {
            commonCallBack.getCallBack(0);
            return;
        } else {
            if (temAttachPaths.get(0).startsWith("http")) {
                uploadedArray.put(temAttachPaths.get(0).toString());
                temAttachPaths.remove(0);
                if (temAttachPaths.size() > 0) {
                    lubanPic(commonCallBack);
                } else {
                    commonCallBack.getCallBack(0);
                }
            } else {
                DataUtil.lubanPic(mContext, temAttachPaths.get(0), new FileCallBack() {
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


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, @NonNull int[] grantResults) {
        // Only request code 1, the camera permission, continues here. The capture result also
        // comes back under code 1.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Created lazily and kept, because onActivityResult reads the photo path from
                    // this same manager.
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                Tips.show("请打开相册与储存权限");
            }
        }

    }

    /**
     * Type 1 from the dialog opens the picker once storage permission is granted, and type 2 opens
     * the camera once camera permission is granted. A missing permission only starts the request;
     * the camera path resumes in doNext.
     */
    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {

            @Override
            public void getCallBack(int type) {
                switch (type) {
                    case 1:
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(GameCommentActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            ImageConfig imageConfig = new ImageConfig();
                            imageConfig.minHeight = 400;
                            imageConfig.minWidth = 400;
                            imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                            // Picker filters: at least 400 by 400 pixels, JPEG or PNG, and a
                            // minimum size of 512 * 1024 = 524288 bytes.
                            imageConfig.minSize = 512 * 1024;
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(false); // 是否显示拍照
                            intent.setMaxTotal(5); // 最多选择照片数量
                            // Passing the current selection preselects it, so the picker's result
                            // is the whole new selection.
                            intent.setSelectedPaths(attachPaths);
                            startActivityForResult(intent, 1311);
                        }
                        break;
                    case 2:
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(GameCommentActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            try {
                                if (captureManager == null) {
                                    captureManager = new ImageCaptureManager(mContext);
                                }
                                Intent intent = captureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }


                        break;
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored, so the selection stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Registers the captured photo with the gallery and opens ClipImageActivity
                    // with its path as a Uri.
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String Picturepath = captureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction((Activity) mContext, Uri.parse(Picturepath));
                    }
                    break;
                case 1311:
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    // A non-empty result hides the add-picture panel and shows the grid. An empty
                    // or missing result keeps the old selection and layout.
                    if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        attachPaths = stringArrayListExtra;
                        pictureAdapter.setSelectPaths(stringArrayListExtra);

                    }

                    break;
                case AppConstant.REQUEST_PREVIEW_CODE:
                    attachPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(attachPaths);
                    // Resizes the grid to fit the new item count.
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1234:
                    // The result carries an imageUri extra, which is resolved to an absolute file
                    // path and appended to the selection.
                    Uri uriPoth = data.getParcelableExtra("imageUri");
                    String Picturepaths = FileUtil.getImageAbsolutePath(this, uriPoth);
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    attachPaths.add(Picturepaths);
                    pictureAdapter.setSelectPaths(attachPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
            }
        }
    }


    /**
     * Updates the upload progress bar and caption from messages, holding the bar only weakly.
     * setProgressBar must run before a NEXT message arrives, and tv_tishis must be set, since both
     * are read without a null check.
     */
    private static class ProgressHandler extends Handler {

        private WeakReference<QMUIProgressBar> weakCircleProgressBar;

        void setProgressBar(QMUIProgressBar circleProgressBar) {
            this.weakCircleProgressBar = new WeakReference<>(circleProgressBar);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STOP:
                    break;
                case NEXT:
                    // arg1 is the progress value, and arg2 is the image number shown in the
                    // caption.
                    if (!Thread.currentThread().isInterrupted()) {
                        if (weakCircleProgressBar.get() != null) {
                            weakCircleProgressBar.get().setProgress(msg.arg1);
                            tv_tishis.setText("正在上传第" + msg.arg2 + "张图片");
                        }
                    }

                    break;
                default:
                    break;
            }
        }

    }


}
