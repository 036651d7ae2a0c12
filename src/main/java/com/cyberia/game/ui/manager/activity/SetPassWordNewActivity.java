/*
 * Screen where the user sets a password for the account number passed in the intent. It applies
 * the same emptiness and emoji checks as SetPassWordActivity, then calls
 * DataRequestUtil.setPassword. The callback saves the returned LoginInfo and starts a member-info
 * fetch that posts a refresh event when done. It then stores the account and password locally,
 * writes them with the token to the shared text file, posts a second event and closes.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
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
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.UserAccountNumberBean;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.greendao.UserAccountNumberBeanUtils;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;

public class SetPassWordNewActivity extends BaseActivity {

    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * initView() replaces this default with the intent extra, which is null if startAction was not
     * used.
     */
    String accountNumber = "";
    LoginInfo loginInfo = new LoginInfo();


    public static void startAction(Context context, String accountNumber) {
        Intent intent = new Intent(context, SetPassWordNewActivity.class);
        intent.putExtra("accountNumber", accountNumber);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setpassword;
    }

    @Override
    public void initView() {
        // Read once here, unlike SetPassWordActivity, which reads its extras at click time.
        accountNumber = getIntent().getStringExtra("accountNumber");
        showTitle(getString(R.string.gyszmm), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }


    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        String s = ed_password.getText().toString().trim();
        if (StringUtil.isEmpty(s)) {
            showShortToast(getString(R.string.gymmbnwk));
            return;
        }
        if (StringUtil.isEmoji(s)) {
            showShortToast(getString(R.string.gybnytsfh));
            return;
        }
        // The screen stays open until this callback runs.
        DataRequestUtil.getInstance(mContext).setPassword(s, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                // The cast requires the callback object to be a LoginInfo; anything else throws
                // ClassCastException.
                LoginInfo info = (LoginInfo) object;
                SPUtils.setSharedObjectData(mContext, "sp_key_login_info", info);
                // This fetch is not awaited. finish() below runs right away, so the
                // "shuaxinshouye" event may be posted after the screen has closed.
                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        // 登录成功 更新用户信息
                        EventBus.getDefault().post("shuaxinshouye");
                    }
                });
                UserAccountNumberBean userAccountNumberBean = new UserAccountNumberBean(accountNumber, s, System.currentTimeMillis());
                UserAccountNumberBeanUtils.getInstance(SetPassWordNewActivity.this).insert(userAccountNumberBean);
                // This uses the same line format as SetPassWordActivity, but with the intent's
                // account number, for example "acct1,ab1,tok9".
                writeFileData(accountNumber + "," + s + "," + info.getToken());
                // Subscribers match on this exact string.
                EventBus.getDefault().post("refreshWelfareCenterActivity");
                finish();
            }
        });
    }

    /**
     * Replaces the file's contents; any exception is printed and swallowed, so the caller
     * continues.
     */
    public void writeFileData(String datacontent) {
        String filepath = Configuration.getExternalROOTPath() + "milutext.txt";
        try {
            FileOutputStream fout = new FileOutputStream(filepath);
            byte[] bytes = datacontent.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
