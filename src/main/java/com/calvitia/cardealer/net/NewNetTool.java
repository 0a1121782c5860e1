/*
 * Each public start method only picks a request builder (post for form fields, postJson for a JSON
 * body, or get) plus two flags, and hands the Request to send. send is the single shared path: it
 * may open a loading dialog, adds the saved token header when there is one, enqueues the call on
 * the shared OkHttpClient, parses and checks the reply on an OkHttp thread, then posts one outcome
 * through the main-thread Handler. Failures before a usable reply go through deliverError instead.
 * The singleton shares one client, one Gson and one Handler, and the static serverOverride feeds
 * resolveUrl for the POST builders.
 */
package com.calvitia.cardealer.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求（OkHttp）：相对路径拼在 SharedPreferencesUtils.getIP() 之后，返回的 JSON 用 Gson 解析成调用方给的类，
 * 回调都在主线程。
 * 普通方法只把成功的结果（retCode 为 "0000"，消费贷接口 code 为 0）交给 onSuccess，失败时提示 retMsg/msg 并调用 onError；
 * NoSuccess 方法把每个解析出的结果都交给 onSuccess，由调用方自己判断。网络失败或无法解析时调用 onError。
 */
public class NewNetTool {

    /**
     * 服务器替身地址，默认关闭（null）。设置后（例如 "http://127.0.0.1:8080"，或启动时的系统属性 cardealer.server）
     * 每个请求都发往它：相对路径变成 地址+路径，完整 URL 只保留其路径和参数拼在该地址之后。
     */
    private static String serverOverride = System.getProperty("cardealer.server");

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static NewNetTool instance;
    /**
     * One client serves every request, so connections and threads are pooled; after 15 s trying to
     * connect or 30 s on a read, the call fails into onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so each callback and each dialog dismissal posted through it runs
     * on the UI thread, whichever OkHttp thread finished.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized NewNetTool getInstance() {
        if (instance == null) {
            instance = new NewNetTool();
        }
        return instance;
    }

    /**
     * resolveUrl reads the field each time a POST request is built, so a change applies to later
     * requests; null switches resolution back to getIP.
     */
    public static void setServerOverride(String baseUrl) {
        serverOverride = baseUrl;
    }

    static String getServerOverride() {
        return serverOverride;
    }

    /**
     * url must be non-null. Without an override, a relative path P becomes getIP() + P and an
     * absolute URL passes unchanged. With override base B, P becomes B + P, and an absolute URL
     * with path /a/b and query c=1 becomes B + /a/b?c=1, dropping its scheme, host and port.
     * Nothing inserts a slash, so B and P must join cleanly on their own.
     */
    static String resolveUrl(String url) {
        boolean absolute = url.startsWith("http://") || url.startsWith("https://");
        if (serverOverride == null) {
            return absolute ? url : SharedPreferencesUtils.getIP() + url;
        }
        if (!absolute) {
            return serverOverride + url;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        String query = httpUrl.encodedQuery();
        return serverOverride + httpUrl.encodedPath() + (query == null ? "" : "?" + query);
    }

    /**
     * POST 表单
     */
    public <T> void startRequest(Context context, boolean isLoading, String url, Map<String, ?> params, Class<T> clazz, NewCallBack<T> callBack) {
        send(context, isLoading, post(url, params), clazz, callBack, false, false);
    }

    /**
     * POST 表单，返回原始 JSON 文本
     */
    public void startRequest(Context context, String url, Map<String, ?> params, boolean isLoading, NewCallBack<String> callBack) {
        // With String.class the raw body is handed over without Gson conversion, but it must still
        // parse as JSON and carry retCode 0000 to reach onSuccess.
        send(context, isLoading, post(url, params), String.class, callBack, false, false);
    }

    /**
     * noSuccess means onSuccess gets every parsed result whatever retCode says, and no toast is
     * shown for a failing code.
     */
    public <T> void startRequestNoSuccess(Context context, boolean isLoading, String url, Map<String, ?> params, Class<T> clazz, NewCallBack<T> callBack) {
        send(context, isLoading, post(url, params), clazz, callBack, true, false);
    }

    public <T> void startGetRequest(Context context, boolean isLoading, String url, Map<String, ?> params, Class<T> clazz, NewCallBack<T> callBack) {
        send(context, isLoading, get(url, params), clazz, callBack, false, false);
    }

    public <T> void startGetRequestNoSuccess(Context context, boolean isLoading, String url, Map<String, ?> params, Class<T> clazz, NewCallBack<T> callBack) {
        send(context, isLoading, get(url, params), clazz, callBack, true, false);
    }

    /**
     * 消费贷接口：POST JSON
     */
    public <T> void startPostRequestXiaofeiOutLine(Context context, boolean isLoading, String url, Map<String, ?> params, Class<T> clazz, NewCallBack<T> callBack) {
        // xiaofei switches the check to code 0 with the message in msg, and the parameters travel
        // as one JSON object instead of form fields.
        send(context, isLoading, postJson(url, params), clazz, callBack, false, true);
    }

    public <T> void startGetRequestXiaofeiOutLine(Context context, boolean isLoading, String url, Map<String, ?> params, Class<T> clazz, NewCallBack<T> callBack) {
        send(context, isLoading, get(url, params), clazz, callBack, false, true);
    }

    public <T> void startPostRequestXiaofeiNoSucccess(Context context, boolean isLoading, String url, Map<String, ?> params, Class<T> clazz, NewCallBack<T> callBack) {
        send(context, isLoading, postJson(url, params), clazz, callBack, true, true);
    }

    /**
     * A null map and null values are skipped; Strings are sent as is and anything else as Gson
     * JSON, so Integer 5 becomes 5 and a list of 1 and 2 becomes [1,2].
     */
    private Request post(String url, Map<String, ?> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value != null) {
                    body.add(entry.getKey(), value instanceof String ? (String) value : gson.toJson(value));
                }
            }
        }
        return new Request.Builder().url(resolveUrl(url)).post(body.build()).build();
    }

    private Request postJson(String url, Map<String, ?> params) {
        // A null map is sent as {}; Gson leaves out map entries whose value is null by default, so
        // those keys are absent from the body.
        String json = gson.toJson(params == null ? new HashMap<String, Object>() : params);
        return new Request.Builder().url(resolveUrl(url)).post(RequestBody.create(JSON, json)).build();
    }

    private Request get(String url, Map<String, ?> params) {
        // The final GET URL, including where params go, comes from NewOkTool.formatGetParameter.
        return new Request.Builder().url(NewOkTool.formatGetParameter(url, params)).get().build();
    }

    private <T> void send(Context context, boolean isLoading, final Request request, final Class<T> clazz,
                          final NewCallBack<T> callBack, final boolean noSuccess, final boolean xiaofei) {
        // loading is null when isLoading is false or showLoading declines, and hideLoading ignores
        // null, so later steps need no check; the dialog is created on the calling thread.
        final Dialog loading = isLoading ? showLoading(context) : null;
        LogUtil.d("request: " + request.url());
        // The token is read for each request, so a newly saved token applies to the next call; a
        // null or empty token means no token header is sent.
        String token = SharedPreferencesUtils.getToken(MyApp.getmContext());
        client.newCall(TextUtils.isEmpty(token) ? request : request.newBuilder().header("token", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(loading, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T result;
                final boolean success;
                final String msg;
                try {
                    // A non-2xx status such as 404 becomes an IOException, so it follows the same
                    // error path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    LogUtil.d("response: " + body);
                    // Malformed text throws into the catch. An empty body parses to JsonNull,
                    // leaving result null and no code, so it fails unless noSuccess is set, in
                    // which case null goes to onSuccess.
                    JsonElement json = JsonParser.parseString(body);
                    // Gson converts from the tree already parsed, so the text is not parsed twice;
                    // a type mismatch, such as an object where a String field sits, throws into
                    // the catch.
                    result = clazz == String.class ? clazz.cast(body) : gson.fromJson(json, clazz);
                    // A top-level array or primitive is checked as an empty object, so no code is
                    // found and the reply counts as failed.
                    JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                    String codeKey = xiaofei ? "code" : "retCode";
                    String msgKey = xiaofei ? "msg" : "retMsg";
                    String code = object.has(codeKey) && !object.get(codeKey).isJsonNull() ? object.get(codeKey).getAsString() : null;
                    // Matching is by text: retCode must be exactly 0000, so a numeric 0 fails; a
                    // xiaofei code of 0, numeric or quoted, passes, but 0.0 does not.
                    success = (xiaofei ? "0" : "0000").equals(code);
                    msg = object.has(msgKey) && !object.get(msgKey).isJsonNull() ? object.get(msgKey).getAsString() : null;
                } catch (Exception e) {
                    // Parse and type errors also land here, so the caller gets onError with the
                    // fixed toast instead of an exception on the OkHttp thread.
                    deliverError(loading, callBack, e);
                    return;
                } finally {
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading(loading);
                        // With noSuccess, a failing code still reaches onSuccess without a toast;
                        // otherwise msg is toasted when non-empty, and onError gets an IOException
                        // carrying msg, which may be null.
                        if (noSuccess || success) {
                            callBack.onSuccess(result);
                        } else {
                            if (!TextUtils.isEmpty(msg)) {
                                Utils.showShortToast(msg);
                            }
                            // The caller's onError undoes what it set up for the request (re-enables a button, stops a refresh).
                            callBack.onError(new IOException(msg));
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs the failure, then on the main thread hides the dialog, shows the fixed retry toast and
     * passes the original Throwable to onError.
     */
    private <T> void deliverError(final Dialog loading, final NewCallBack<T> callBack, final Throwable e) {
        LogUtil.e("request failed: " + e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading(loading);
                Utils.showShortToast("网络请求失败，请稍后重试");
                callBack.onError(e);
            }
        });
    }

    private Dialog showLoading(Context context) {
        // No dialog is made for a non-Activity context, such as an application context, or for a
        // finishing Activity, since a dialog cannot be shown there; the request still proceeds.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = Utils.createLoadingDialog(context);
        dialog.show();
        return dialog;
    }

    private void hideLoading(Dialog loading) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
