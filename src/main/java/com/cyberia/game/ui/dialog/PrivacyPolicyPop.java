/*
 * Centered privacy-consent popup. It loads the policy page into an embedded WebView with extra
 * request headers and offers agree, disagree and two links to full documents. Agreeing first runs
 * a config request and reports true only if that request returns a non-null bean. Otherwise it
 * shows a network prompt and stays open. Disagreeing reports false at once. Page scripts can open
 * outside links through the JsToJava bridge.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

public class PrivacyPolicyPop extends CenterPopupView implements View.OnClickListener {
    Context context;
    WebView webView;
    WebSettings settings;
    TextView disagreeText, agreeText, xieyiText, yinsiText;

    /**
     * The embedded page is loaded from this address together with the headers built by getHeader.
     */
    String policyUrl = "https://api.game.example/privacyPolicy?target=_blank";

    OnCallBackListener callback;
    public PrivacyPolicyPop(@NonNull Context context, OnCallBackListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_privacy_policy;
    }

    /**
     * These headers are sent only with the initial page load in initWebView: a fixed device type
     * and the channel read from the application context.
     */
    private Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("device-type", "20");
        headers.put("channel", DeviceUtil.getChannel(BaseApplication.getAppContext()));
        return headers;
    }

    @Override
    protected void k() {
        super.k();
        initView();
        initEvent();
    }

    private void initEvent() {
        disagreeText.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        xieyiText.setOnClickListener(this);
        yinsiText.setOnClickListener(this);

    }

    private void initView() {
        webView = findViewById(R.id.webView);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        xieyiText = findViewById(R.id.tv_xieyi);
        yinsiText = findViewById(R.id.tv_yinsi);
        // The WebView is configured and starts loading as soon as the views are found, before any
        // listener is attached.
        initWebView();
    }

    private void initWebView() {
        settings = webView.getSettings();
        // Single-column layout, wide viewport and overview mode together fit the page to the popup
        // width. Caching is off, so every opening fetches the page again.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);

        //设置字体
        settings.setDefaultFontSize(15);    //设置字体大小
        //是否让JS和内容在画面上生效
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);//加载图片

        settings.setDomStorageEnabled(true); //存储H5的相关信息
        settings.setGeolocationEnabled(true);//启用地理位置

        // Page scripts reach the JsToJava instance under the name "maiyou". Only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");

        webView.loadUrl(policyUrl, getHeader());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // The popup stays until the config request answers. A null bean is treated as
                // having no network and keeps the popup open for another try.
                DataRequestUtil.getInstance(context).getConfigDatappp(new OnCallBackListener() {
                    @Override
                    public void callBack(Object bean) {
                        if(bean!=null){

                            callback.callBack(true);
                            dismiss();
                        }else {
                            ToastUtil.showToast("当前没有网络，请链接后重试...");
                        }
                    }
                });

                break;
            case R.id.tv_disagree:
                // Disagreeing makes no request: the callback gets false and the popup closes.
                callback.callBack(false);
                dismiss();
                break;
            case R.id.tv_xieyi:
                // The two document links open in a separate web view screen and leave this popup
                // showing.
                AdWebViewActivity.startAction(context, "http://api.game.example/userAgreement", "用户协议");
                break;
            case R.id.tv_yinsi:
                AdWebViewActivity.startAction(context, "http://api.game.example/privacyPolicy", "隐私政策");
                break;
        }

    }

    /**
     * Bridge object exposed to the page. openUrl parses the given string and starts an ACTION_VIEW
     * intent on it from the stored context, so the link opens outside the popup.
     */
    public class JsToJava {
        @JavascriptInterface
        public void openUrl(String url) {
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            context.startActivity(browserIntent);
        }

    }
}
