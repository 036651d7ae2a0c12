/*
 * Shows the signed-in user's account rows and lets each be changed. Every onResume refetches the
 * member info, stores it under "sp_key_member_info" and redraws the rows, so edits made on the
 * screens opened from here show up on return. Changing the avatar is a chain: the photo picker
 * returns a path under PICK_AVATAR, ClipImageActivity crops it, the crop result arrives under
 * CLIP_AVATAR, its bytes are copied into the cache and uploaded, and a successful upload triggers
 * another fetch. memberInfo is the state shared by the fetch, the redraw and the click handler.
 */
package com.dradevel.heigu.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.Urlhttp;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.SPUtils;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.CircleImageView;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.rxjava.rxlife.RxLife;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;

/**
 * Account and security: avatar (picked, cropped in ClipImageActivity and uploaded), nickname,
 * phone binding and real name, each row opening the screen that changes it.
 */
public class AccountSafeActivity extends BaseActivity {
    /**
     * Request code for the photo picker; onActivityResult matches on it to take the picked path to
     * the crop screen.
     */
    private static final int PICK_AVATAR = 1311;
    /**
     * Request code onActivityResult matches to take the cropped image to the upload.
     */
    private static final int CLIP_AVATAR = 1234;

    @BindView(R.id.avatar_image)
    CircleImageView avatarImage;
    @BindView(R.id.avatar_status)
    TextView avatarStatus;
    @BindView(R.id.bind_phone_parent)
    LinearLayout bindPhoneParent;
    @BindView(R.id.identity_card_parent)
    LinearLayout identityCardParent;
    @BindView(R.id.identity_card_text)
    TextView identityCardText;
    @BindView(R.id.logo_parent)
    LinearLayout logoParent;
    @BindView(R.id.modify_pwd_parent)
    LinearLayout modifyPwdParent;
    @BindView(R.id.modify_qq_parent)
    LinearLayout modifyQqParent;
    @BindView(R.id.nick_name_parent)
    LinearLayout nickNameParent;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.qq_text)
    TextView qq_text;
    @BindView(R.id.real_name_parent)
    LinearLayout real_name_parent;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.tv_qqbd)
    TextView tv_qqbd;
    @BindView(R.id.tv_weibo)
    TextView tv_weibo;

    /**
     * Starts empty so that onViewClicked has an object to read before the first fetch answers; its
     * getters then give whatever an empty bean holds.
     */
    MemberInfo memberInfo = new MemberInfo();

    @Override
    protected int initLayout() {
        return R.layout.act_account_safe;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the rows each time the user comes back
        // from a sub-screen.
        getUserInfo();
    }

    private void getUserInfo() {
        // PATCH form request whose body is parsed into MemberInfo. RxLife.toMain delivers the
        // result on the main thread and ties the request to this screen's lifecycle, so the
        // callbacks can touch views.
        RxHttp.patchForm(Urlhttp.getUserInfo)
                .asResponse(MemberInfo.class)
                .to(RxLife.toMain(this))
                .subscribe(info -> {
                    memberInfo = info;
                    // Saved under the same key LoginActivity uses, so other code reading it sees
                    // the latest info.
                    SPUtils.setSharedObjectData(mContext, "sp_key_member_info", info);
                    showData();
                }, (OnError) e -> e.show());
    }

    private void showData() {
        // An avatar awaiting verification is shown in place of the current one, so the user sees
        // what they uploaded.
        String avatar = memberInfo.getVerifyAvatar() != null ? memberInfo.getVerifyAvatar().getAvatar() : memberInfo.getAvatar();
        ImageLoaderUtils.displayRound(mContext, avatarImage, avatar, R.mipmap.zhan_tou);
        // Status "0" shows "审核中" (under review), "-1" shows "审核失败" (review failed), and any other
        // status or no pending avatar hides the label. INVISIBLE keeps its space in the layout.
        if (memberInfo.getVerifyAvatar() != null && "0".equals(memberInfo.getVerifyAvatar().getStatus())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText("审核中");
        } else if (memberInfo.getVerifyAvatar() != null && "-1".equals(memberInfo.getVerifyAvatar().getStatus())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText("审核失败");
        } else {
            avatarStatus.setVisibility(View.INVISIBLE);
        }
        nickNameText.setText(memberInfo.getNickname());
        phoneText.setText(TextUtils.isEmpty(memberInfo.getPhone()) ? "未绑定" : memberInfo.getPhone());
        // With no real name the row keeps whatever text it already has, which is the layout's
        // until one is set.
        if (!TextUtils.isEmpty(memberInfo.getRealname())) {
            identityCardText.setText(memberInfo.getRealname());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backs:
                finish();
                break;
            case R.id.logo_parent:
                // Multi-select mode capped at one picture and without the camera, so the result is
                // a list holding a single path.
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(false);
                intent.setMaxTotal(1);
                startActivityForResult(intent, PICK_AVATAR);
                break;
            case R.id.nick_name_parent:
                NickNameActivity.startAction(mContext, memberInfo.getNickname());
                break;
            case R.id.bind_phone_parent:
                // An empty phone means nothing is bound yet, so the bind screen opens. Otherwise
                // the rebind screen gets the current number.
                if (TextUtils.isEmpty(memberInfo.getPhone())) {
                    BangDingPhoneActivity.startAction(mContext);
                } else {
                    ReBindPhoneActivity.startAction(mContext, memberInfo.getPhone());
                }
                break;
            case R.id.identity_card_parent:
                RealNameActivity.startAction(mContext, memberInfo.getRealname(), memberInfo.getIdentityNumber());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or one with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_AVATAR) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // Only the first path is used; an empty or missing list ends the flow silently.
            if (paths != null && paths.size() > 0) {
                ClipImageActivity.startAction(this, Uri.fromFile(new File(paths.get(0))));
            }
        } else if (requestCode == CLIP_AVATAR) {
            // The crop comes back as a media store Uri: its bytes go to a file of the app's own.
            Uri uri = data.getParcelableExtra("imageUri");
            // The name is fixed, so each new crop overwrites the previous copy.
            File avatar = new File(getCacheDir(), "avatar.jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(avatar)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the n bytes just read.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                // Any failure to open or copy, including a missing Uri, ends here and no upload is
                // made.
                Tips.show("上传失败,请稍后再试!");
                return;
            }
            uploadAvatar(avatar.getPath());
        }
    }

    private void uploadAvatar(String path) {
        // Sent as a multipart form with the file under the field "avatar". The reply is parsed by
        // hand because it has no model: "success" decides the outcome and "message" carries the
        // server's text.
        RxHttp.postForm(Urlhttp.uploadAvatar)
                .addFile("avatar", path)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optBoolean("success", false)) {
                        Tips.show("上传成功");
                        // Refetching redraws the avatar and its review status from the server.
                        getUserInfo();
                    } else {
                        Tips.show(jsonObject.optString("message", null));
                    }
                }, (OnError) e -> e.show("上传失败,请稍后再试!"));
    }
}
