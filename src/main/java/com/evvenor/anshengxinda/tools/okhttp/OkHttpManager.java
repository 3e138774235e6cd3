/*
 * Wraps a single OkHttp client behind a lazily created singleton that builds GET, form, JSON, PUT,
 * DELETE and multipart requests and enqueues them with a caller's CallBackUTF8. Most builders
 * start from addHeaders, and NetInterceptor then rewrites every URL through Constants.toServer
 * before it goes out. The client, a cookie jar persisted in shared preferences, and a main-looper
 * Handler are shared by all calls. The two file downloads and the ReqCallBack helpers use that
 * Handler to deliver results on the UI thread. Obtain the object through getInstance, because the
 * constructor is private.
 */
package com.evvenor.anshengxinda.tools.okhttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evvenor.anshengxinda.app.MyApplication;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.Constants;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpManager {

    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_JSON = 1;
    public static final int TYPE_POST_FORM = 2;
    public static final int TYPE_POST_NOURLDECODE = 3;
    public static final int TYPE_POST_JSON_TEST = 4;
    public static final int TYPE_POST_JSONSTR = 6;
    public static final int TYPE_PUT = 7;

    /**
     * Bound to the main looper in the constructor; download and the successCallBack,
     * failedCallBack and progressCallBack helpers post through it so listeners run on the UI
     * thread.
     */
    private Handler okHttpHandler;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile OkHttpManager mInstance;//单利对象
    /**
     * Keeps cookies in a SetCookieCache in memory, backed by SharedPrefsCookiePersistor, so they
     * outlive the process; the client reads and stores cookies through it on every call.
     */
    private ClearableCookieJar cookieJar;
    private OkHttpClient mOkHttpClient;//okHttpClient 实例


    /**
     * The cast holds because the constructor assigns only a PersistentCookieJar; callers use the
     * result to inspect or clear the stored cookies.
     */
    public PersistentCookieJar getOkHttpCookieJar() {
        return (PersistentCookieJar) cookieJar;


    }

    /**
     * The context is used only for its main looper; the cookie persistor takes
     * MyApplication.sContext instead.
     */
    private OkHttpManager(Context context) {


        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.sContext));
        //设置缓存目录
        File cacheExternalDirectory = new File(Constants.PATH_CACHE);
        // 50 * 1024 * 1024 = 52,428,800 bytes as the size limit for the cache directory.
        long cacheSize = 50 * 1024 * 1024;
        Cache cache = new Cache(cacheExternalDirectory, cacheSize);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        // 处理网络请求处理是否有网络问题，
        // 处理没有网络时的假数据的显示
        Interceptor netInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();

                if (!SystemUtil.isNetworkConnected()) {

                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                if (SystemUtil.isNetworkConnected()) {
                    int maxAge = 0;
                    // 有网络时, 不缓存, 最大保存时长为0
                    response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();

                } else {
                    // 无网络时，设置超时为4周
                    int maxStale = 60 * 60 * 24 * 28;
                    response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };
        // Each phase times out after 20 seconds, and retryOnConnectionFailure(false) lets a
        // dropped connection reach the callback's failure path instead of being retried.
        // NetInterceptor is an application interceptor, so it runs once per call, before cookies
        // and the network.
        mOkHttpClient = httpClientBuilder
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)  //重连机制
                .addInterceptor(new NetInterceptor())
                .cookieJar(cookieJar)
                .build();

        // Handler creation needs the looper, so the singleton can be built from any thread while
        // its posts still land on the main thread.
        okHttpHandler = new Handler(context.getMainLooper());
    }



    /**
     * The first call builds the instance from MyApplication.sContext, which must already be set;
     * the synchronized second check keeps two racing threads from each creating one.
     */
    public static OkHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpManager(MyApplication.sContext);
                }
            }
        }
        return mInstance;
    }
    /**
     * Query parameters go through setParams, and the header map must not be null because its key
     * set is iterated directly.
     */
    public void get(String url, Map<String, String> par, Map<String, String> header, final CallBackUTF8 callback){
        String url_ = setParams(url, par,null);
        Request.Builder builders= addHeaders();
        // addHeader appends rather than replaces, so a caller's Connection or origin header
        // becomes a second value next to the defaults from addHeaders.
        for(String key:header.keySet()){
            builders.addHeader(key,header.get(key));
        }

        final Request request = builders.url(url_).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; OkHttp invokes the callback later from its dispatcher threads.
        call.enqueue(callback);
    }




    /**
     * The third map holds repeated query parameters, not headers: par {a=1} with {id=[3,4]} yields
     * url?a=1&id=3&id=4. If par is empty, setParams returns the bare URL and the repeated
     * parameters are dropped.
     */
    public void getWithArray(String url, Map<String, String> par, Map<String, List<String>> header, final CallBackUTF8 callback){
        String url_ = setParams(url, par,header);
        Log.d("TAG", "getWithArray: "+url_);
        final Request request = addHeaders().url(url_).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }




    // 获取带参数的get请求

    public void get(String url, final Map<String, String> par, final CallBackUTF8 callback){
        String url_ = setParams(url, par,null);
        final Request request = addHeaders().url(url_).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }




    // 获取带参数的get请求路径出来
    public String setParams(String baseUrl, Map<String, String> params,Map<String, List<String>> multParams) {
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        // A null or empty params map returns baseUrl unchanged, even when multParams has entries.
        if (null == params || params.size() == 0) {
            return baseUrl;
        }
        String connect = "?";
        StringBuilder build = null;
        build = new StringBuilder(baseUrl + connect);
        Iterator iter = params.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();

            build.append(key).append("=").append(params.get(key)).append(
                    "&");

        }
        //获取多个同名查询参数的集合
        if (multParams!=null){
            for (String key : multParams.keySet()) {
                List<String> valueList=multParams.get(key);

                for (String part:valueList) {
                    build.append(key).append("=").append(part).append(
                            "&");
                }

            }
        }
        // At least one pair was appended, so the last character is always a trailing '&', and it
        // is cut off here.
        return build.substring(0, build.length() - 1);
    }


    /**
     * Sends the URL as given, with only the default headers.
     */
    public void get(String url, final CallBackUTF8 callback){

        final Request request = addHeaders().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);

    }


    

    // 处理Post的键值对参数请求
    public void postForm(String url, final Map<Object, Object> par,final CallBackUTF8 callback){
        // Keys are cast to String, so a non-String key throws ClassCastException; values pass
        // through String.valueOf, so null becomes "null". FormBody URL-encodes each pair, and a
        // null map sends an empty form.
        FormBody.Builder builder = new FormBody.Builder();
        if (par!=null) {
            for (Object key : par.keySet()) {
                String name = (String) key;

                builder.add(name, String.valueOf(par.get(name)));
            }
        }
        final Request request = addHeaders().url(url).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    //Json的请求

    public void postJson(String url,final Map<?, ?> par,final CallBackUTF8 callback){


        // The whole map becomes one JSON object via GsonUtil, sent as application/json with UTF-8
        // charset.
        String jesonStr = GsonUtil.GsonString(par);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jesonStr);
        final Request request = addHeaders().url(url).post(body).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Splits its input: par is appended to the URL as a query string through setPostParams, and
     * par1 becomes the JSON body.
     */
    public void postJson(String url, Map<Object, Object> par, Map<Object, Object> par1, CallBackUTF8 callback) {

        String url_ = setPostParams(url, par);

        String jesonStr = GsonUtil.GsonString(par1);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jesonStr);
        final Request request = addHeaders().url(url_).post(body).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);

    }

    // 获取带参数的post请求路径出来
    public String setPostParams(String baseUrl, Map<Object, Object> params) {
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        if (null == params || params.size() == 0) {
            return baseUrl;
        }
        String connect = "?";
        StringBuilder build = null;
        build = new StringBuilder(baseUrl + connect);
        Iterator iter = params.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();

            build.append(key).append("=").append(params.get(key)).append(
                    "&");

        }

        // Removes the trailing '&' left by the last pair.
        return build.substring(0, build.length() - 1);
    }

    /**
     * Same body as postJson(url, par, callback), sent with the PUT method.
     */
    public void putJson( String url, Map<?, ?> par,CallBackUTF8 callback){
        String jesonStr = GsonUtil.GsonString(par);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jesonStr);
        final Request request = addHeaders().url(url).put(body).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    // 上传一个文件的请求到服务器
    public void upLoadOneFileList(String url, Map par, String filePath, CallBackUTF8 callback) {
        // Builds a multipart/form-data body: every map entry becomes a text part via
        // String.valueOf, and the optional file becomes one part named "file", typed by judgeType
        // from its extension.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();


        //参数分为三大类
        //1.普通类型的参数key-value，这种放在一个表单类型的请求体对象下
        //2.普通的文件类型，单独放在每个一个请求对象下
        //3.多媒体类型（这里分为视频或者图片,分别为"video/mp4"类型 "image/jpeg"）类型

        multipartBuilder.setType(MultipartBody.FORM);
        if (par != null) {
            for (Object key : par.keySet()) {
                String value = String.valueOf(par.get(key));
                String key_ = String.valueOf(key);

                multipartBuilder.addFormDataPart(key_, value);
            }
        }

        // A null or empty path skips the file part, and the request still goes out with only the
        // text parts.
        if (filePath != null && !filePath.equals("")) {


            // Keeps the last path segment: "/sdcard/a/b.jpg" gives "b.jpg"; a path without '/'
            // gives lastIndexOf -1, so the whole string is kept.
            String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());

            //详细解释在网上有，只要记住格式是这样就好了
            MediaType mediaType = MediaType.parse(judgeType(filename));
            String path = Uri.parse(filePath).getPath();
            multipartBuilder.addFormDataPart("file", filename, RequestBody.create(mediaType, new File(path)));
        }



        // header() replaces any earlier Authorization value, while the Connection and origin
        // defaults from addHeaders stay.
        final Request request = addHeaders().header("Authorization", "Client-ID YOUR_CLIENT_ID").url(url).post(multipartBuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);


    }
    //上传带有文件的列表

    public void upLoadFileList(String url, Map par, ArrayList<String> filePaths, CallBackUTF8 callback) {
        // Same layout as upLoadOneFileList, but for many files. Each part is named after the media
        // type's top-level type, so "b.jpg" with "image/jpeg" is sent under "image", and two
        // images share that part name.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        //参数分为三大类
        //1.普通类型的参数key-value，这种放在一个表单类型的请求体对象下
        //2.普通的文件类型，单独放在每个一个请求对象下
        //3.多媒体类型（这里分为视频或者图片,分别为"video/mp4"类型 "image/jpeg"）类型
        multipartBuilder.setType(MultipartBody.FORM);
        if (par != null) {
            for (Object key : par.keySet()) {
                String value = String.valueOf(par.get(key));
                String key_ = String.valueOf(key);

                multipartBuilder.addFormDataPart(key_, value);

            }
        }
     
        if (filePaths != null) {
            for (int i = 0; i < filePaths.size(); i++) {

                String filePath = filePaths.get(i);
                // Empty strings are skipped; a null entry would throw on equals.
                if (!filePath.equals("") ) {
                    String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                    //详细解释在网上有，只要记住格式是这样就好了
                    MediaType mediaType = MediaType.parse(judgeType(filename));
                    String path = Uri.parse(filePath).getPath();
                    multipartBuilder.addFormDataPart(mediaType.type(), filename, RequestBody.create(mediaType, new File(path)));
                }
            }
        }
        final Request request = addHeaders().url(url).post(multipartBuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    //判断文件的类型，这一步很简单的啦
    private String judgeType(String imgFile) {
        // Looks the content type up by file extension in the JDK's file-name map; an unknown
        // extension such as "b.xyz" yields null, which maps to application/octet-stream.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(imgFile);
        if (contentType == null) {
            return "application/octet-stream";
        }
        return contentType;
    }

    // 发送一个删除
    public void deleteJson(String url, String object, CallBackUTF8 callback) {
        // Starts from a bare Request.Builder, so the origin header from addHeaders is absent.
        // NetInterceptor still rewrites the URL and adds Connection: close, and the string is sent
        // as given as the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object);
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);

    }

    //不带参数
    public void delete(String url, CallBackUTF8 callback) {

        // DELETE without a body, using the default headers.
        Request request = addHeaders().url(url)
                .delete()
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);

    }



    /**
     * 下载文件
     */
    public void download(final String baseUrl, HashMap<String, String> params, final String destFileDir, final String destFileName, final OnOkHttpDownloadListener listener) {

        // 拼接URL，此处是自定义BaseUrl + URL
        StringBuilder paramUrl = new StringBuilder();
        // Joins the pairs with '&' only between entries, formatted via %s. params must not be
        // null, and an empty map produces "base?" with nothing after the '?'. For example, {v=2,
        // t=a} gives "base?v=2&t=a" in map order.
        int size = 0;
        for (String key : params.keySet()) {
            if (size > 0) {
                paramUrl.append("&");
            }
            paramUrl.append(String.format("%s=%s", key, params.get(key)));
            size++;
        }

        final String url = String.format("%s?%s", baseUrl, paramUrl.toString());

        final Request request = addHeaders().url(url).build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        // OkHttp runs this callback on its own thread; the file I/O happens there, and only the
        // listener calls are posted to the main handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                // 主线程中返回数据
                okHttpHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadFailed(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response){
                // A non-2xx status is turned into an IOException carrying the code and sent
                // through onFailure, so the listener sees onDownloadFailed on the main thread.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("错误码：" + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buffer = new byte[2048];
                // One-element array used as a mutable holder for the byte count of the last read.
                final int[] len = new int[1];
                final File file;
                // 目标文件
                File dir = new File(destFileDir);
                // Creates missing parent directories before the file is opened, so a fresh
                // destFileDir works.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, destFileName);
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // Bytes announced by the server; the percentage below divides by it.
                    final long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len[0] = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len[0]);
                        sum += len[0];
                        // Running percentage, e.g. 2048 of 10,000 bytes gives 2048 / 10000 * 100 =
                        // 20.48, truncated to 20.
                        final int progress = (int) (sum * 1.0f / total * 100);
                        // 主线程中返回数据
                        okHttpHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onDownloading(progress);
                                }
                            }
                        });
                    }
                    // Success is posted only after the whole stream has been written and flushed.
                    fos.flush();
                    // 主线程中返回数据
                    okHttpHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadSuccess(file);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // 主线程中返回数据
                    okHttpHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadFailed(e);
                            }
                        }
                    });
                } finally {
                    // Both streams are closed whichever path was taken, and close errors are
                    // ignored so neither close blocks the other.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Every method is invoked on the main thread through okHttpHandler, and only by download.
     */
    public interface OnOkHttpDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * 图片下载结果回调
     */
    public interface LoadImagCallBack {
        /**
         * downloadImg calls both methods directly from OkHttp's callback thread, not through the
         * handler.
         */
        void onLoadSucc(Bitmap map);

        void onLoadErr(String description);

    }

    /**
     * 获取网络图片
     *
     * @param imageUrl
     * @param callBack
     */

    public void downloadImg(String imageUrl, final LoadImagCallBack callBack) {
        // Uses a bare builder without addHeaders, but NetInterceptor still rewrites the URL.
        Request request = new Request.Builder().get().url(imageUrl).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("d", e.getMessage());
                if (callBack != null) {
                    callBack.onLoadErr(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                //得到ResponseBody
                try {
                    //读取响应的全部字节
                    byte[] data = response.body().bytes();
                    //根据流的byte[]得到bitmap

                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                    // decodeByteArray returns null for bytes it cannot decode as an image, for
                    // example an HTML error page; that case is reported through onLoadErr.
                    if (bitmap == null) {
                        if (callBack != null) {
                            callBack.onLoadErr(response.body().toString());

                        }
                        return;
                    }
                    if (callBack != null) {
                        callBack.onLoadSucc(bitmap);
                    }
                } catch (IOException e) {
                    // A read error is only printed, and neither callback fires for it.
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * 添加request的head
     * @return
     */
    private Request.Builder addHeaders() {
        // Returns a new builder each time, carrying Connection: close and origin: AndroidApp; most
        // request methods here start from it.
        return new Request.Builder().addHeader("Connection", "close").addHeader("origin", "AndroidApp");
    }


    /**
     * 请求结果回调接口，使用时需要什么实现什么
     *
     * @param <T>
     */
    public static interface ReqCallBack<T> {
        /**
         * successCallBack and failedCallBack deliver these on the main thread, and downLoadFile2
         * is their caller.
         */
        void onReqSuccess(T result);

        void onReqFailed(String errorMsg);
    }

    public interface ReqProgressCallBack<T> extends ReqCallBack<T> {
        /**
         * total is the announced content length in bytes and current is the running count written
         * so far.
         */
        void onProgress(long total, long current);
    }


    /**
     * 成功回调处理
     *
     * @param result
     * @param <T>
     */
    private <T> void successCallBack(final T result, final ReqCallBack<T> callBack) {
        // A null callBack is tolerated; the check runs on the main thread when the post executes.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    /**
     * 失败回调处理
     *
     * @param errorMsg
     * @param <T>
     */
    private <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack) {
        // Posts the failure text to the main thread; a null callBack is ignored.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }

    /**
     * 进度回调处理
     *
     * @param total
     * @param current
     * @param <T>
     */
    private <T> void progressCallBack(final long total, final long current, final ReqProgressCallBack<T> callBack) {
        // Posts one progress update per call, so downLoadFile2 queues one runnable per chunk read.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onProgress(total, current);
                }
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url      文件的下载地址
     * @param destPath 文件的目标存储路径
     * @param callBack 下载回调接口
     * @param <T>
     */

    @SuppressWarnings("resource")

    public <T> void downLoadFile2(final String url, final String destPath, final ReqProgressCallBack<T> callBack) {
        // Runs entirely on the caller's thread over HttpURLConnection, outside the OkHttp client,
        // so no interceptor or cookie jar applies. On Android it must be called off the main
        // thread, and only the callbacks are posted there. The request uses POST with no body.
        HttpURLConnection conn = null;

        try {
            URL rulUrl = new URL(url);
            conn = (HttpURLConnection) rulUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();

            int fileLen = conn.getContentLength();
            InputStream is = conn.getInputStream();
            byte[] temp = new byte[2048];
            int readLine;
            FileOutputStream fos = null;
            try {

                // getContentLength returns -1 when the server sends no length.
                long total = conn.getContentLength();
                Log.e("OkHttpManager", "total------>" + total);
                long current = 0;

                fos = new FileOutputStream(destPath);
                while ((readLine = is.read(temp)) != -1) {
                    current += readLine;
                    fos.write(temp, 0, readLine);
                    // Reports after each chunk of up to 2048 bytes, with current growing to the
                    // bytes written.
                    progressCallBack(total, current, callBack);
                }
                fos.flush();
                // destPath is passed as T; a caller whose T is not String gets a
                // ClassCastException inside onReqSuccess.
                successCallBack((T) destPath, callBack);

            } catch (IOException e) {
                e.printStackTrace();
                failedCallBack("下载失败", callBack);
            } finally {
                // The input stream is closed first; if that throws, the catch is reached and fos
                // is left open.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    Log.e("", e.toString());
                }
            }
        } catch (IOException e) {

            // Errors opening the connection (an error status among them) post the failure too.
            e.printStackTrace();
            failedCallBack("下载失败", callBack);
        }
    }


    public void getWithToken(String url, Map<String, String> par, final CallBackUTF8 callback){

    }

    public void postJsonWithToken(String url,final Map<Object, Object> par, CallBackUTF8 callBackUTF8){


    }
    public void postFormWithToken(String url,final Map<Object, Object> par, CallBackUTF8 callback){

    }
    public void deleteForm(String url, Map<Object,Object>par,CallBackUTF8 callback){

    }







    /**
     * 为每个请求添加 Connection: close 请求头
     */

    class NetInterceptor implements Interceptor {
        /**
         * Every outgoing URL is replaced by Constants.toServer applied to its string form, and
         * Connection: close is added before the request continues down the chain.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

//拿到我们的request 然后进行处理 在返回给客户端
            Request.Builder builder = request.newBuilder().url(Constants.toServer(request.url().toString()));
            builder.addHeader("Connection", "close");
            Request build = builder.build();

            return chain.proceed(build);
        }
    }
    /**
     * 取消请求
     *
     * @param tag 请求的tag
     */
    public void cancel(Object tag) {
        // Cancels queued calls first, then running ones, whenever the request tag's string
        // contains the given tag's string, so tag "user" also cancels calls tagged "user/list".
        // Any exception, such as a null tag, is printed and ends the scan.
        try {
            for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                if (call.request().tag().toString().contains(tag.toString())) {
                    call.cancel();
                }
            }
            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                if (call.request().tag().toString().contains(tag.toString())) {
                    call.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Token 过期（返回 code 为 10002）时带新 Token 重新请求
     */

    public class TokenInterceptor implements Interceptor {
        private static final String TAG = "TokenInterceptor";

        /**
         * 发送请求前拦截
         *
         * @param chain
         * @return
         * @throws IOException
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // 发送请求前，对 Request 做修改（需要加 Token）, 或直接通过，这是处理不了的.

            Response response = chain.proceed(chain.request());

            /**
             * 发送请求后拦截
             */
            // 读取服务器返回的 response body(判断 Token 是否过期)
            String content = response.body().string();
            // 获取 mediaType
            MediaType mediaType = response.body().contentType();

            // 请求成功，并且 Token 过期，需要刷新。返回新的请求（重新请求）
            if (response.code() == 200 && isTokenExpired(content)) {
                // 获取新的 Token
                String newToken = getNewToken();
                // 用新的 Token 生成新的 Request 请求
                Request newRequest = chain.request().newBuilder().header("access_token", newToken).build();
                // 重新请求
                Response newResponse = chain.proceed(newRequest);
                // 返回新的请求结果
                return newResponse;
            }

            // 请求成功，并且 Token 没过期，请求无需处理，直接放行即可
            Response newResponse = response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
            // string() has consumed the body, so a new ResponseBody with the same content and
            // media type is built for later readers.
            return newResponse;
        }

        /**
         * 判断 Token 是否过期
         *
         * @param
         * @return
         */
        private boolean isTokenExpired(String content) {
            // Returns true only when the body is a JSON object whose "code" is the integer 10002.
            // Content that is not JSON, a missing code (left at -1), or a code like "x" that fails
            // getAsInt all end as false, for example {"code":10002} gives true and {"msg":1} gives
            // false.
            try {
                JsonParser parser = new JsonParser();
                JsonObject root = parser.parse(content).getAsJsonObject();


                int code = -1;

                if (root.has("code")) {
                    code = root.get("code").getAsInt();
                }

                if (code==10002){
                    return  true;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // 默认返回 false
            return false;
        }

        /**
         * 获取新的 Token
         *
         * @param
         * @return 返回一个新的 Token
         */
        private String getNewToken() {
            String newToken = "";
            // 返回最新的 Token
            return newToken;
        }
    }



}
