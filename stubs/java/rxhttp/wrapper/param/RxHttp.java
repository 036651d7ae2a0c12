/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves. In the real library
 * this class is generated into the app by an annotation processor. Here it is a small client on
 * OkHttp and RxJava 3: it builds the request from a Param (after the app's global assembly step),
 * runs it on the io scheduler, throws HttpStatusCodeException for a status other than 2xx, keeps
 * the last good body of each request in the disk cache set by RxHttpPlugins and answers from it
 * when the network fails, and hands the body to a Parser: asResponse to the app's ResponseParser,
 * asString the raw text.
 */
package rxhttp.wrapper.param;

import com.dradevel.heigu.http.ResponseParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static Function<Param, Param> onParamAssembly;

    private final Param param;
    private Consumer<Progress> progressConsumer;
    private Scheduler progressScheduler;

    private RxHttp(Param param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient, boolean debug) {
        client = okHttpClient;
    }

    /** Runs on every request just before it is built. */
    public static void setOnParamAssembly(Function<Param, Param> assembly) {
        onParamAssembly = assembly;
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(new Param(Method.POST, url, true));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new Param(Method.POST, url, false));
    }

    public static RxHttp patchForm(String url) {
        return new RxHttp(new Param(Method.PATCH, url, false));
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp addFile(String key, String filePath) {
        param.addFile(key, filePath);
        return this;
    }

    /** Reports the upload's progress on the given scheduler. */
    public RxHttp upload(Consumer<Progress> progressConsumer, Scheduler observeOn) {
        this.progressConsumer = progressConsumer;
        this.progressScheduler = observeOn;
        return this;
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<>(type));
    }

    public Observable<String> asString() {
        return asParser(response -> response.body().string());
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromSupplier(() -> parser.onParse(execute())).subscribeOn(Schedulers.io());
    }

    private Response execute() throws Throwable {
        Param assembled = onParamAssembly == null ? param : onParamAssembly.apply(param);
        Request request = assembled.buildRequest();
        if (progressConsumer != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressBody(request.body())).build();
        }
        File cacheFile = null;
        if (RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            String key = assembled.cacheKey(RxHttpPlugins.getExcludeCacheKeys());
            cacheFile = new File(RxHttpPlugins.getCacheDirectory(), ByteString.encodeUtf8(key).md5().hex());
        }
        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            if (cacheFile == null || !cacheFile.exists()) throw e;
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                    .message("cache").body(ResponseBody.create(null, Files.readAllBytes(cacheFile.toPath())))
                    .build();
        }
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpStatusCodeException(response);
        }
        if (cacheFile == null) return response;
        ResponseBody body = response.body();
        MediaType type = body.contentType();
        byte[] bytes = body.bytes();
        cacheFile.getParentFile().mkdirs();
        Files.write(cacheFile.toPath(), bytes);
        return response.newBuilder().body(ResponseBody.create(type, bytes)).build();
    }

    /** A request body that counts the bytes written and reports them. */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    Progress progress = new Progress(written, total);
                    progressScheduler.scheduleDirect(() -> {
                        try {
                            progressConsumer.accept(progress);
                        } catch (Throwable ignored) {
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
