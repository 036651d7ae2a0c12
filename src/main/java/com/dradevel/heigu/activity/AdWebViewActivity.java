package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.base.GameApplication;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DeviceUtil;
import com.dradevel.heigu.util.SystemUtils;
import com.dradevel.heigu.util.Tips;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdWebViewActivity extends BaseActivity {


    @BindView(R.id.title_texts)
    TextView titleTexts;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.webview)
    WebView webview;
    String url = "";

    /**
     * Holds the entry type string from the intent. Only the values listed in the switches act: in
     * initView a value outside "1" to "11" loads no page at all.
     */
    String type;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_dh)
    TextView tv_dh;
    private static final int RQF_PAY = 1000;


    /**
     * The from argument becomes the type extra. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start this screen, and CLEAR_TOP removes activities stacked above an existing instance in
     * the task.
     */
    public static void startAction(Context context, String url, String from) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        intent.putExtra("type", from);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        titleTexts.setSelected(true);
        // The WebView is configured before any load, so the user agent, JavaScript bridge and
        // clients already apply to the first page.
        initWebView();
        progressBar.setMax(100);

        // 5、6 显示记录入口
        switch (type) {
            case "1":
                webview.loadUrl(url, getHeader());


                break;
            case "2":
                webview.loadUrl(url, getHeader());
                break;
            case "3":
                webview.loadUrl(url, getHeader());
                break;
            case "4":
                webview.loadUrl(url, getHeader());
                break;
            case "5":
                // Type 5 labels the button for points details and type 6 for exchange records. The
                // listener set in initData opens whichever list matches the type.
                tv_dh.setText("积分明细");
                tv_dh.setVisibility(View.VISIBLE);

                webview.loadUrl(url, getHeader());
                break;
            case "6":
                tv_dh.setText("兑换记录");
                tv_dh.setVisibility(View.VISIBLE);

                webview.loadUrl(url, getHeader());
                break;
            case "7":
                webview.loadUrl(url, getHeader());
                break;
            case "8":

                webview.loadUrl(url, getHeader());
                break;
            case "9":
                webview.loadUrl(url, getHeader());
                break;
            case "10":
                webview.loadUrl(url, getHeader());
                break;
            case "11":
                webview.loadUrl(url, getHeader());
                break;
        }
    }

    @Override
    protected void initData() {
        tv_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(AdWebViewActivity.this)) {
                    Intent intent = new Intent();
                    switch (type) {
                        case "5":
                            intent.putExtra("url", "https://app.example/credit/records");
                            intent.putExtra("type", "11");
                            intent.setClass(AdWebViewActivity.this, AdWebViewActivity.class);
                            startActivity(intent);
                            break;
                        case "6":
                            intent.putExtra("url", "https://app.example/creditShop/orders");
                            intent.putExtra("type", "10");
                            intent.setClass(AdWebViewActivity.this, AdWebViewActivity.class);
                            startActivity(intent);


                            break;
                    }
                } else {
                    LoginActivity.startAction(AdWebViewActivity.this);
                }


            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.act_webview;
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        // Replaces the whole user agent with "Android--brand--model", the same string
        // JsToJava.getUserAgent returns to page scripts.
        webSettings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        // Never serves pages from the cache, so each load is fetched again from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true);

        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持  js调用Java方法,第一个参数是接口，第二个参数是暴露给 H5的对象名
        webview.addJavascriptInterface(new JsToJava(), "maiyou");

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
               if (progressBar!=null){
                   // The bar is hidden from 80% onward, so it disappears before the load fully
                   // completes. For example, at 75 it stays visible showing 75, and at 80 it is
                   // hidden.
                   if (newProgress>=80){
                       progressBar.setVisibility(View.GONE);
                   }else {
                       progressBar.setVisibility(View.VISIBLE);
                       progressBar.setProgress(newProgress);
                   }
               }

                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the activity title each time a page reports one.
                titleTexts.setText(title);
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Every branch below ends by returning true, so the WebView never navigates on its
                // own. Any link that should load goes through an explicit loadUrl call.
                Log.e("webview url", url);

                // These are substring checks made before the other branches, so a URL containing
                // these strings anywhere counts as a payment link. startPayActivity then finishes
                // this screen.
                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    startPayActivity(url);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // 启动微信支付
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        // 没安装微信客户端
                        finish();
                        // The activity is finished before the tip shows, and returning true stops
                        // the link from loading.
                        Tips.show("请先安装微信客户端");
                        return true;
                    }
                    startPayActivity(url);
                } else if (url.startsWith("weixin://")) {
                    // 启动微信
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        // 没安装微信客户端
                        finish();
                        Tips.show("请先安装微信客户端");
                        return true;
                    }
                    startPayActivity(url);
                } else if (url.startsWith("mqqwpa://")) {
                    try {
                        // SystemUtils.URLRequest turns the link's query into JSON, and the uin
                        // value is URL-decoded before use. Any parsing or decoding failure is only
                        // printed, and the link is consumed either way.
                        JSONObject params = new JSONObject(SystemUtils.URLRequest(url));
                        String uid = URLDecoder.decode(params.optString("uin", null), "UTF-8");
                        if (DeviceUtil.isQQInstall(mContext))
                            DeviceUtil.skipQQ(mContext, uid);
                        else
                            Tips.show("请先安装QQ客户端");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("heigu://")) {
                    // 2：原生分享，5：原生跳转，其余重新加载页面
                    switch (type) {
                        case "1":

                            webview.loadUrl(AdWebViewActivity.this.url, getHeader());


                            break;
                        case "2":
                            try {
                                // The share data comes from the title, description, img and url
                                // query parameters, each URL-decoded. The panel offers Weibo, QQ
                                // and WeChat, and the result is reported through shareListener.
                                JSONObject params = new JSONObject(SystemUtils.URLRequest(url));
                                String title = URLDecoder.decode(params.optString("title", null), "UTF-8");
                                String content = URLDecoder.decode(params.optString("description", null), "UTF-8");
                                String image = URLDecoder.decode(params.optString("img", null), "UTF-8");
                                String shareUrl = URLDecoder.decode(params.optString("url", null), "UTF-8");
                                UMImage umImage = new UMImage(AdWebViewActivity.this, image);
                                UMWeb umWeb = new UMWeb(shareUrl);
                                umWeb.setTitle(title);//标题
                                umWeb.setThumb(umImage);  //缩略图
                                umWeb.setDescription(content);//描述
                                new ShareAction(AdWebViewActivity.this).withText(title)
                                        .withMedia(umImage).withMedia(umWeb)
                                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                                        .setCallback(shareListener).open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case "3":
                            webview.loadUrl(AdWebViewActivity.this.url, getHeader());

                            break;
                        case "4":
                            webview.loadUrl(AdWebViewActivity.this.url, getHeader());

                            break;
                        case "5":
                            try {

                                // These are exact string comparisons, so a link with a query
                                // string or a trailing slash matches none of them. Each check is
                                // independent, and an unmatched link is still consumed.
                                if (url.equals("heigu://setAvatar")){
                                    startActivity(new Intent(AdWebViewActivity.this,AccountSafeActivity.class));
                                }
                                if (url.equals("heigu://setNickname")){
                                    // Passes the nickname stored in the saved member info so the
                                    // editing screen can start from the current value.
                                    NickNameActivity.startAction(mContext, DataUtil.getMemberInfo(mContext).getNickname());

                                }
                                if (url.equals("heigu://setRelatedExternalAccount")){
                                    startActivity(new Intent(AdWebViewActivity.this,AccountSafeActivity.class));
                                }
                                if (url.equals("heigu://setPhone")){
                                    BangDingPhoneActivity.startAction(mContext);
                                }

                                if (url.equals("heigu://setRealname")){
                                    RealNameActivity.startAction(mContext,"","");
                                }
                                if (url.equals("heigu://startGame")){
                                    TodaySfActivity.startAction(AdWebViewActivity.this);
                                }
                                if (url.equals("heigu://gameServer")){
                                    KfActivity.startAction(AdWebViewActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case "6":
                            webview.loadUrl(AdWebViewActivity.this.url, getHeader());


                            break;
                        case "7":
                            webview.loadUrl(AdWebViewActivity.this.url, getHeader());

                             break;
                    }
                } else if (isSameHost(url)) {
                    // Only pages on the start page's host receive the user id and token headers.
                    // Links to any other host load without custom headers.
                    webView.loadUrl(url, getHeader());
                } else {
                    webView.loadUrl(url);
                }


                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });
    }




    private void payTask(String payInfo) {
    }

    private boolean isSameHost(String other) {
        if (url == null || other == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(other).getHost());
    }

    private Map<String, String> getHeader() {
        // The map is built fresh for every load, so it always carries the currently stored user id
        // and token.
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("sys-name", "android");
        header.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        header.put("device-imei", DeviceUtil.getDeviceId(GameApplication.getContext()));
        header.put("user-id", DataUtil.getUserId(GameApplication.getContext()));
        header.put("user-token", DataUtil.getToken(GameApplication.getContext()));
        header.put("accept-language", DataUtil.getToken(GameApplication.getContext()));
        header.put("heigu-channel", DeviceUtil.getChannel(GameApplication.getContext()));
        header.put("heigu-invite", DeviceUtil.getinvite(GameApplication.getContext()));
        header.put("sys-version", DeviceUtil.getSystemVersion());
        header.put("Referer", "http://www.web.example");
        return header;
    }

    private void startPayActivity(String url) {
        try {
            // URI_INTENT_SCHEME parses both intent: URIs and plain app schemes. The BROWSABLE
            // category and the null component limit the target to activities that accept being
            // opened from links, ignoring any component named in the URI.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            // The activity finishes only after startActivity succeeds. If no app can handle the
            // link, the exception is printed and the page stays open.
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.rl_backs, R.id.tv_dh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backs:
                // Steps back through the page history first, and closes the screen only when there
                // is no earlier page.
                if (webview.canGoBack()) webview.goBack();
                else finish();
                break;
        }
    }

    //重写onKeyDown，当浏览网页，WebView可以后退时执行后退操作。
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has no history, the key falls through to the superclass's default back
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //表示按返回键 webview.canGoBack()是用来判断webview是否能返回，如果可以返回则返回上一页
            if (webview.canGoBack()) {
                Log.i("mxwebviewact","webview can go back");
                webview.goBack();
                //返回上个页面
                return false;
            }
            else{
                Log.i("mxwebviewact","webview cannot go back");

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        //释放资源
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached and JavaScript is turned off before destroy, so no callbacks
        // reach the finishing activity. super.onDestroy runs last.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.clearCache(true);
        webview.destroy();
        super.onDestroy();
    }


    /**
     * Reports the share outcome as a short tip. On error the tip shows the failure message, and
     * the start of sharing is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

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
     * Exposed to page scripts as the object named maiyou. WebView calls these methods on a
     * background thread, not on the UI thread.
     */
    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {

            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void back() {

            finish();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Hands the url to whichever installed app handles ACTION_VIEW, outside this WebView,
            // instead of loading it here.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);

        }
    }

}
