/*
 * Builds a GET URL: formatGetParameter first resolves the address through NewNetTool.resolveUrl.
 * It then appends each parameter whose value is not null as an encoded key=value pair, joined by
 * "&", using "?" before the first one unless the given url already has a query.
 */
package com.calvitia.cardealer.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 拼接 GET 地址
 */
public class NewOkTool {

    /**
     * 相对路径先补全为服务器地址（同 NewNetTool），再把参数编码后拼到 ? 之后
     */
    public static String formatGetParameter(String url, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(NewNetTool.resolveUrl(url));
        if (params != null) {
            // Checked on the url as passed in, not on the resolved one; "list?page=1" with {size:
            // 10} ends in "?page=1&size=10".
            boolean first = !url.contains("?");
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are left out entirely rather than sent as the text "null".
                if (entry.getValue() == null) {
                    continue;
                }
                sb.append(first ? "?" : "&").append(encode(entry.getKey())).append("=")
                        .append(encode(String.valueOf(entry.getValue())));
                first = false;
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // URLEncoder turns a space into "+" and each non-ASCII character into its UTF-8 bytes
            // as %XX.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
