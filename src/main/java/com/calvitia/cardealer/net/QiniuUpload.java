/*
 * Sends Qiniu uploads to the server override from NewNetTool when one is set, and leaves them
 * untouched when getServerOverride returns null. uploadManager covers uploads made through the
 * Qiniu SDK, and request rewrites putb64 requests that OkHttp sends directly. Both read the
 * override at call time, so a manager or request built before the override changes keeps its old
 * target.
 */
package com.calvitia.cardealer.net;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 七牛上传的去处：七牛自己的上传域名在此连不上，服务器替身开着时（NewNetTool.setServerOverride）上传改发往替身；
 * 关着时一切照旧。
 */
public class QiniuUpload {

    /**
     * 七牛 SDK 的上传器：替身开着时上传域名换成替身的地址，上传日志也不发往七牛；关着时用 SDK 的默认配置。
     */
    public static UploadManager uploadManager() {
        String server = NewNetTool.getServerOverride();
        if (server == null) {
            return new UploadManager();
        }
        // A global SDK flag; nothing here sets it back, so later managers also skip log upload
        // even after the override is cleared.
        com.qiniu.android.collect.Config.isUpload = false;
        HttpUrl host = HttpUrl.parse(server);
        // The fixed zone gets only host:port from the override URL, so any path part of the
        // override is not used for SDK uploads.
        return new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host.host() + ":" + host.port()})).build());
    }

    /**
     * putb64 上传（OkHttp 直接发）：替身开着时改发往替身。替身按路径和参数作答，所以路径里 /key/ 之后的文件名（Base64）
     * 和 Authorization 头里的上传凭证改作参数 key、upToken 带上；关着时原样。
     */
    public static Request request(Request request) {
        String server = NewNetTool.getServerOverride();
        if (server == null) {
            return request;
        }
        // Method, headers and body stay as they were because the new request is built from the old
        // one; only the URL changes.
        String path = request.url().encodedPath();
        int key = path.indexOf("/key/");
        HttpUrl.Builder url = HttpUrl.parse(server + (key < 0 ? path : path.substring(0, key))).newBuilder();
        if (key >= 0) {
            url.addQueryParameter("key", path.substring(key + 5));
        }
        // The Authorization value is copied whole, including any scheme word before the token.
        url.addQueryParameter("upToken", request.header("Authorization"));
        return request.newBuilder().url(url.build()).build();
    }
}
