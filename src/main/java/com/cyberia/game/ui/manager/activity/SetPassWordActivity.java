/*
 * Screen where the user enters a password to finish a login that the launching intent identifies
 * by username and token. On save, the trimmed input is checked for emptiness and emoji, then sent
 * with the username and token through DataRequestUtil.finalCellularLogin. Its callback stores the
 * account locally, writes username, password and token to a text file and saves the returned token
 * and id as login info. It then fetches member info, records analytics events and closes the
 * screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.FinalCellularLoginIifo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.UserAccountNumberBean;
import com.cyberia.game.interfaces.FinalCellularLoginCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.greendao.UserAccountNumberBeanUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SetPassWordActivity extends BaseActivity {

    /**
     * Filled in by SetPassWordActivity_ViewBinding, which also routes save_btn clicks to
     * onViewClicked().
     */
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * These fields are read from the intent only when save is pressed, not in initView().
     */
    private String username;
    private String token;
    /**
     * The same instance is reused, and only its token and user id are set before it is saved.
     */
    LoginInfo loginInfo = new LoginInfo();


    /**
     * The extra keys here must match the reads in onViewClicked(). Without them, both values
     * arrive as null.
     */
    public static void startAction(Context context, String username, String token) {
        Intent intent = new Intent(context, SetPassWordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setpassword;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.gyszmm), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }


    /**
     * All later steps run inside nested callbacks, so the screen stays open until both requests
     * answer.
     */
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Trimming means input of only spaces becomes empty and is rejected below; "  ab1 " is
        // sent as "ab1".
        String s = ed_password.getText().toString().trim();
        if (StringUtil.isEmpty(s)) {
            showShortToast(getString(R.string.gymmbnwk));
            return;
        }
        if (StringUtil.isEmoji(s)) {
            showShortToast(getString(R.string.gybnytsfh));
            return;
        }
        // The values come from the intent at click time and are null if startAction was not used.
        username = getIntent().getStringExtra("username");
        token = getIntent().getStringExtra("token");
        DataRequestUtil.getInstance(mContext).finalCellularLogin(username, token, s, new FinalCellularLoginCallBack() {
            @Override
            public void getCallBack(FinalCellularLoginIifo finalCellularLoginIifo) {
                // The flag only adds a long toast; the login flow continues either way.
                if (finalCellularLoginIifo.isIs_unset_del_user()) {
                    showLongToast(getString(R.string.gyzhzxzz));
                }
                // The local record uses the intent's username, while the file line below uses the
                // username from the response.
                UserAccountNumberBean userAccountNumberBean = new UserAccountNumberBean(username, s, System.currentTimeMillis());
                UserAccountNumberBeanUtils.getInstance(SetPassWordActivity.this).insert(userAccountNumberBean);
                // The line is comma-joined, for example "user1,ab1,tok9", and replaces any earlier
                // content of the file.
                writeFileData(finalCellularLoginIifo.getUsername() + "," + s + "," + finalCellularLoginIifo.getToken());
                Log.e("asdasdasdasdas", "getCallBack: " + finalCellularLoginIifo.getUsername());
                loginInfo.setToken(finalCellularLoginIifo.getToken());
                loginInfo.setUser_id(finalCellularLoginIifo.getId());
                // The same preference key is written by SetPassWordNewActivity, so the last one to
                // run wins.
                SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                // finish() sits inside this second callback, so the screen closes only after
                // member info arrives.
                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        //用日志统计记录用户登录成功数，按年龄、性别、等级分别统计
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The analytics values come from Constants' static fields, not from the
                        // memberInfo argument.
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(SetPassWordActivity.this, "LoginSuccess", map);
                        //用户登陆统计
                        MobclickAgent.onProfileSignIn(memberInfo.getMember_name());
                        finish();
                    }
                });
            }
        });

    }

    /**
     * Each call replaces the file's contents. Failures are printed and ignored, so the login still
     * completes.
     */
    public void writeFileData(String datacontent) {
        String filepath = Configuration.getExternalROOTPath() + "milutext.txt";
        try (FileOutputStream fout = new FileOutputStream(filepath)) {
            byte[] bytes = datacontent.getBytes();
            fout.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
