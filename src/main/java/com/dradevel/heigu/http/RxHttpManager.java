/*
 * Builds one OkHttp client, with a cookie file, 10-second timeouts and an interceptor that can
 * redirect requests, and gives it to both RxHttp and OkGo, then sets RxHttp's disk cache and a
 * hook that adds common headers to each request. init needs an Application whose external cache
 * directory holds the cookie and cache files, and must run before requests go out. The interceptor
 * reads the heigu.server property on every request, so setting it after init still takes effect.
 */
package com.dradevel.heigu.http;

import android.app.Application;

import com.dradevel.heigu.base.GameApplication;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DeviceUtil;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.FastJsonConverter;
import rxhttp.wrapper.converter.XmlConverter;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {
    /**
     * Held as shared statics; init does not register either converter.
     */
    public static IConverter fastJsonConverter = FastJsonConverter.create();
    public static IConverter xmlConverter = XmlConverter.create();//XML解析器

    /**
     * Setting, unset by default: the address ("http://127.0.0.1:8080") of a stand-in server that
     * receives every request instead of the host written in the code. Tests and runs set it.
     */
    public static final String SERVER_SETTING = "heigu.server";

    public static void init(Application context) {
        /*设置全局cookie缓存*/
        File cookieCacheFile = new File(context.getExternalCacheDir(), "RxHttpCookie");

        // addInterceptor registers an application interceptor, which OkHttp runs before it
        // attaches cookies, so the cookie jar sees the rewritten host.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieCacheFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(RxHttpManager::toServerSetting)
                .build();

        /*初始化RxHttp，如果不想在Application里初始化，
         * 或者需要动态设置OkHttpClient(比如添加拦截器，ssl证书等)，调用RxHttp.init(xxx)重新初始化即可*/
        RxHttp.init(okClient, false);
        // Downloads go through the same client, so the server setting holds for them too.
        OkGo.getInstance().setOkHttpClient(okClient);

        //RxHttp全局缓存
        File cacheFile = new File(context.getExternalCacheDir(), "RxHttpCache");
        // The size limit is 100 * 1000 = 100000 bytes; with REQUEST_NETWORK_FAILED_READ_CACHE each
        // request goes to the network first and reads the cache only when that fails.
        RxHttpPlugins.setCache(cacheFile, 100 * 1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
//设置全局缓存key过滤器，有些时候同一个接口返回的数据，仅仅只是时间不同就导致了md5 key发生了变化，这时就能需要去掉一些变化的参数(如time)，然后再求md5 key
        RxHttpPlugins.setExcludeCacheKeys("time");

//全局其它公共参数设置
        RxHttp.setOnParamAssembly(param -> {
            Method method = param.getMethod();
            if (!method.isGet()) {
                method.isPost();
            }
            return param.add("", "")
                    .add("", "")
                    .addHeader("sys-name", "android")
                    .addHeader("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel())
                    .addHeader("device-imei", DeviceUtil.getDeviceId(GameApplication.getContext()))
                    .addHeader("user-id", DataUtil.getUserId(GameApplication.getContext()))
                    .addHeader("user-token", DataUtil.getToken(GameApplication.getContext()))
                    .addHeader("accept-language", DataUtil.getToken(GameApplication.getContext()))
                    .addHeader("app-version", DeviceUtil.getVersion(GameApplication.getContext()))
                    .addHeader("heigu-channel",DeviceUtil.getChannel(GameApplication.getContext()))
                    .addHeader("heigu-invite",DeviceUtil.getinvite(GameApplication.getContext()))
                    .addHeader("sys-version", DeviceUtil.getSystemVersion());

        });

    }

    private static Response toServerSetting(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read per request rather than at init; when unset the request passes through untouched.
        String server = System.getProperty(SERVER_SETTING);
        if (server == null) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException for a value that is not a well-formed http
        // or https URL.
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
