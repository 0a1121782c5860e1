/*
 * Sends signed HTTPS POST requests with a JSON body and turns each reply into an HttpResult.
 * requestSync does all the work on the calling thread. It builds a timestamp, a nonce and the
 * body's MD5, gets a signature from a native method, and appends the given path segments to a
 * fixed base path. It then writes the body and reads the whole reply. requestAsync runs that same
 * call in a RequestTask on a new thread and drops the result. No state is kept between calls.
 */
package com.sensetime.library.finance.common.network;

import android.net.Uri;

import com.sensetime.library.finance.common.type.ResultCode;
import com.sensetime.library.finance.common.util.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * HTTP 通讯类
 */
public final class HttpUtils {
    /**
     * 隐藏默认构造函数
     */
    private HttpUtils() {}

    /**
     * 生成签名值
     */
    private static native String getSignature(String timestamp, String strBody, String nonce,
                                               String apiKey, String apiSecret);

    /**
     * 获取 Bundle ID，包名
     */
    private static native String getBundleId();

    /**
     * 异步通讯
     */
    public static void requestAsync(final String apiKey,
                                    final String apiSecret,
                                    final String strBody,
                                    final String... strUri) {
        // Each call starts its own new thread. The HttpResult is discarded, so the caller gets no
        // code or reply data back.
        Runnable task = new RequestTask(apiKey, apiSecret, strBody, strUri);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * 同步通讯
     */
    public static HttpResult requestSync(final String apiKey,
                                         final String apiSecret,
                                         final String strBody,
                                         final String... strUri) {
        // The timestamp is in milliseconds since the epoch. It is taken once because the same
        // value must go into both the signature and the timestamp header.
        long timestamp = System.currentTimeMillis();
        // The nonce is a random UUID with its hyphens removed, which leaves 32 hex characters.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The signature is computed over the MD5 hex of the body, not the raw body. An empty body
        // gives "" here, because md5 returns "" for empty input.
        String bodyMD5 = StringUtil.md5(strBody);
        String signature = getSignature(String.valueOf(timestamp), bodyMD5, nonce,
                apiKey, apiSecret);
        String strData = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // Path segments are added in order after the fixed v2/mobile prefix. appendPath
            // encodes each segment, so a '/' inside a segment is escaped rather than starting a
            // new segment.
            Uri.Builder uriBuilder = new Uri.Builder()
                    .scheme("https")
                    .encodedAuthority("auth-api.example")
                    .appendPath("v2")
                    .appendPath("mobile");
            for (String path : strUri) {
                uriBuilder.appendPath(path);
            }
            URL url = new URL(uriBuilder.build().toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Authorization", "Basic");
            httpURLConnection.setRequestProperty("X-SenseTime-Api-Key", apiKey);
            httpURLConnection.setRequestProperty("X-SenseTime-Timestamp", String.valueOf(timestamp));
            httpURLConnection.setRequestProperty("X-SenseTime-Nonce", nonce);
            httpURLConnection.setRequestProperty("X-SenseTime-Signature", signature);
            // The client source header carries whatever the native getBundleId call returns.
            httpURLConnection.setRequestProperty("X-SenseTime-Client-Source", getBundleId());
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setConnectTimeout(60 * 1000);  // 60 seconds
            httpURLConnection.setReadTimeout(60 * 1000);  // 60 seconds
            // Output must be enabled before getOutputStream is called. Together with POST set
            // above, this sends strBody as the request entity.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);

            // body
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(strBody.getBytes());
            outputStream.flush();
            outputStream.close();

            // response
            int responseCode = httpURLConnection.getResponseCode();
            InputStream inputStream = null;
            // When the status is not 200, the body is read from the error stream, so the server's
            // error text still reaches strData.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = httpURLConnection.getInputStream();//获取输入流
            } else {
                inputStream = httpURLConnection.getErrorStream();//获取错误流
            }
            // getErrorStream can return null when there is no error body. Substituting an empty
            // stream lets the read loop run unchanged and produce "".
            if (inputStream == null) {
                inputStream = new ByteArrayInputStream(new byte[0]);
            }

            // get response data
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder lastResult = new StringBuilder();
            String readLine = null;
            // Every line gets a trailing "\n", so a non-empty reply always ends with a newline and
            // any CR/LF line endings become LF.
            while ((readLine = bufReader.readLine()) != null) {
                lastResult.append(readLine).append("\n");
            }
            inputStream.close();
            strData = lastResult.toString();

            // Only 200 maps to OK and only 401 maps to ERROR_API_KEY_SECRET. Any other status,
            // such as 403 or 500, becomes ERROR_SERVER, and the reply body is still returned with
            // it.
            ResultCode code = ResultCode.ERROR_SERVER;
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    code = ResultCode.OK;
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    code = ResultCode.ERROR_API_KEY_SECRET;
                    break;
                default:
                    code = ResultCode.ERROR_SERVER;
                    break;
            }
            httpURLConnection.disconnect();

            return new HttpResult(code, strData);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        // This is reached only after an IOException or SecurityException has been caught. A
        // connect or read timeout also ends here as ERROR_SERVER, not ERROR_TIMEOUT.
        return new HttpResult(ResultCode.ERROR_SERVER, strData);
    }

    /**
     * 异步通讯请求任务
     */
    private static class RequestTask implements Runnable {

        /**
         * These fields hold the constructor arguments so that run can repeat the call on the
         * worker thread. The path array is kept by reference, not copied.
         */
        private String apiKey;
        private String apiSecret;
        private String strBody;
        private String[] strUriList;

        private RequestTask(final String apiKey,
                            final String apiSecret,
                            final String strBody,
                            final String[] strUri) {
            this.apiKey = apiKey;
            this.apiSecret = apiSecret;
            this.strBody = strBody;
            this.strUriList = strUri;
        }

        /**
         * 无返回结果的请求
         */
        @Override
        public void run() {
            requestSync(apiKey, apiSecret, strBody, strUriList);
        }
    }

}
