package com.dradevel.heigu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.dradevel.heigu.R;
import com.dradevel.heigu.base.GameApplication;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DeviceUtil;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.SystemUtils;
import com.dradevel.heigu.util.Tips;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5GameWebActivity extends Activity {
    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private static final int RQF_PAY = 1000;

    /**
     * Set to this activity in initView and used by the WeChat check, logout and the Alipay install
     * check, so those calls need initView to have run first.
     */
    private Context mContext;
    WebView wv;

    boolean isFirst = true;
    /**
     * Its contents are what handleAliPayUrl reloads, with headers, when the SDK does not intercept
     * a URL.
     */
    StringBuffer urlBuffer = new StringBuffer();

    /**
     * Puts the page address under the "url" extra, which both initView and isStartHost read back.
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, H5GameWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private static final String TAG = "PayWebActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before setContentView, and initView has to come after
        // setContentView because it looks up the WebView by id.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pay_web);
        initView();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {


        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    /**
     * Loads the intent's start URL with the custom headers. An empty or missing URL shows an error
     * tip and closes the activity instead. initWebView must run first because it assigns wv.
     */
    public void initView() {
        mContext = this;
        initWebView();
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(url)) {
            Tips.show("游戏链接出错");
            finish();
        } else {
            wv.loadUrl(url, getHeader());
        }


    }

    /**
     * Sets up the WebView for scripted HTML5 pages. JavaScript and DOM storage are on, and the
     * cache is off so each load goes to the network. Wide viewport plus overview mode fit the page
     * to the screen width. A suffix is appended to the user agent, and JsToJava is exposed to page
     * scripts under the name "maiyou", so a page can call maiyou.closeView().
     */
    private void initWebView() {
        wv = findViewById(R.id.webview);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setUseWideViewPort(true);// 关键点
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultFontSize(15);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDomStorageEnabled(true); //设置适应Html5 //重点是这个设置
        wv.getSettings().setGeolocationEnabled(true);//是否使用定位
        String ua = wv.getSettings().getUserAgentString();
        wv.getSettings().setUserAgentString(ua + " MaiyouGameBox1.0");
        wv.addJavascriptInterface(new JsToJava(), "maiyou");
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        wv.setWebViewClient(new WebViewClient() {

            /**
             * 控制链接跳转
             *
             * @return 始终返回 true，跳转由此处处理
             */
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webview url", url);

                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    //支付宝支付
                    startPayActivity(url);
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    //微信支付
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {//判断微信客户端是否存在
                        Tips.show("请先安装微信客户端");
                        return true;
                    } else {
                        startPayActivity(url);
                    }
                } else if (url.contains("heigu://")) {
                    //APP的schemes链接，解析参数后打开分享面板
                    try {
                        // The whole URL is percent-decoded, and the result of
                        // SystemUtils.URLRequest is parsed as a JSON object. Its title,
                        // description, img and url fields build the share card, and any field that
                        // is absent comes back as null from optString.
                        String hieguUrl = URLDecoder.decode(url, "UTF-8");
                        JSONObject json = new JSONObject(SystemUtils.URLRequest(hieguUrl));
                        String title = json.optString("title", null);
                        String description = json.optString("description", null);
                        String img = json.optString("img", null);
                        String shareUrl = json.optString("url", null);
                        UMImage image = new UMImage(H5GameWebActivity.this, img);//分享图片
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(title);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(description);//描述
                        // Opens the share panel limited to three platforms, and each outcome is
                        // reported through shareListener.
                        new ShareAction(H5GameWebActivity.this).withText(title)
                                .withMedia(image)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener).open();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else if (isStartHost(url)) {
                    view.loadUrl(url, getHeader());
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    /**
     * Shows a short tip for each share outcome, and onStart does nothing. The error tip appends
     * the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Tips.show("成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Tips.show("失败" + throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Tips.show("取消");
        }
    };

    /**
     * Returns false when either URL is null. It also returns false when the start URL has no host,
     * so a hostless start URL never matches anything.
     */
    private boolean isStartHost(String url) {
        String start = getIntent().getStringExtra("url");
        if (start == null || url == null) {
            return false;
        }
        String host = Uri.parse(start).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Builds a new map on every call and reads the device details and the stored user id and token
     * each time, so loads made after a login change carry the current values.
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("sys-name", "android");
        header.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        header.put("device-imei", DeviceUtil.getDeviceId(GameApplication.getContext()));
        header.put("user-id", DataUtil.getUserId(GameApplication.getContext()));
        header.put("user-token", DataUtil.getToken(GameApplication.getContext()));
        header.put("accept-language", DataUtil.getToken(GameApplication.getContext()));
        header.put("sys-version", DeviceUtil.getSystemVersion());
        header.put("Referer", "http://www.gamebox.example");

        return header;
    }

    /**
     * Lets the Alipay SDK inspect a URL, and the SDK returns whether it intercepted it. When it
     * does, its callback brings the result to the UI thread to show a tip. Success needs both a
     * non-empty return URL and result code 9000, and anything else shows failure. When it does not
     * intercept, the page reloads urlBuffer's contents with headers.
     */
    private void handleAliPayUrl(String url) {
        PayTask task = new PayTask(H5GameWebActivity.this);
        // 调用 H5 支付接口, 会返回拦截到的交易信息
        boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel result) {
                // 支付结果返回之后, 通过此接口获取支付结果
                final String url = result.getReturnUrl();
                final String resultStatus = result.getResultCode();
                H5GameWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 商家可以根据自己的需求, 来处理支付结果
                        if (!TextUtils.isEmpty(url)) {
                            if ("9000".equals(resultStatus)) {
                                Tips.show("支付成功");
                            } else {
                                Tips.show("支付失败");
                            }
                        } else {
                            Tips.show("支付失败");
                        }
                    }
                });
            }
        });
        if (!isIntercepted) {
            wv.loadUrl(urlBuffer.toString(), getHeader());
        }
    }

    /**
     * 开启微信支付界面或者支付宝支付界面
     *
     * @param url
     */
    private void startPayActivity(String url) {
        Intent intent;
        try {
            // The URL is parsed as an intent URI so that scheme links open the matching app.
            // Adding the browsable category and clearing the component and selector limits the
            // target to apps that accept browsable links for that data, not a component named
            // inside the URI. If parsing or launching throws, the exception is printed and nothing
            // else happens.
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // alipay sdk pay.
    private void payTask(final String orderInfo) {
        // The SDK pay call runs on a new thread, as the note below requires. Its raw result string
        // is posted to handler under RQF_PAY, and because handler was created with the activity on
        // the main thread, the result is handled there.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(H5GameWebActivity.this);
                // 调用支付接口，获取支付结果
                String payResult = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = payResult;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Parses the SDK result string by splitting it on ';'. The status is the integer between the
     * first '{' and the last '}' of the first segment, so a first segment of the form key={9000}
     * gives 9000. Status 9000 shows success and calls window.MAIYOU_PAY.getResult(1) in the page,
     * and any other status calls getResult(0). A null result shows only a tip, and the page is not
     * told.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == RQF_PAY) {
                String result = (String) msg.obj;
                if (result != null) {
                    String[] resu = result.split(";");
                    //获取支付状态码
                    int resultStatu = Integer.parseInt((resu[0].substring(resu[0].indexOf("{") + 1, resu[0].lastIndexOf("}"))));
                    String payResu = resu[1].substring(resu[1].indexOf("{") + 1, resu[1].lastIndexOf("}"));

                    if (resultStatu == 9000) {
                        Tips.show("支付成功");
                        wv.loadUrl("javascript:window.MAIYOU_PAY.getResult(1)", getHeader());
                    } else {
                        Tips.show("支付失败");
                        wv.loadUrl("javascript:window.MAIYOU_PAY.getResult(0)", getHeader());
                    }
                } else {
                    Tips.show("无法判别充值是否成功！具体请查看后台数据");
                }
            }
        }
    };

    /**
     * Clears the stored user data, closes this page and opens LoginActivity. Page scripts reach it
     * through the bridge's logout.
     */
    public void logoutUser() {
        Tips.show("登录失效，请重新登录");
        DataUtil.clearData(mContext);
        finish();
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    public class JsToJava {
        @JavascriptInterface

        public void showToast(String message) {
            showShortToast(message);
        }

        @JavascriptInterface
        public void logout() {
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        /**
         * Hands the URL to whichever app can view it through ACTION_VIEW. startActivity throws if
         * no app can handle it.
         */
        @JavascriptInterface
        public void openUrl(String url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void payresult(String orderNo) {

        }

        /**
         * Starts the app-based payment with the order string from the page, but only if the Alipay
         * client is installed. The result comes back through payTask and handler.
         */
        @JavascriptInterface
        public void alipayapp(String order) {
            //充值
            boolean hasInstall = DeviceUtil.checkAliPayInstalled(mContext);
            if (hasInstall) {
                payTask(order);
            } else {
                Tips.show("请先安装支付宝客户端");
            }
        }

        @JavascriptInterface
        public void invite(final String url, final String botton, final String cance, final String strDesc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    private void showShortToast(String message) {
        Tips.show(message);
    }

    /**
     * Back steps through the WebView's history first, and closes the activity only when there is
     * no earlier page. Returning true consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 网页返回事件
            if (wv.canGoBack()) {
                wv.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Stops loading, blanks the page and destroys the WebView, then sets wv to null so that the
     * null check keeps a later call from touching the destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            wv.stopLoading();
            wv.loadUrl("about:blank");
            wv.destroy();
            wv = null;
        }
        finish();
    }


}
