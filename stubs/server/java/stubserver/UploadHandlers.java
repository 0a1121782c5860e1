// Part of the dealer back-end stand-in (see DealerServer): 上传
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上传：七牛上传、资料管理的接口。七牛的上传域名连不上，app 的覆盖地址开着时上传发到这里：
 * putb64（OkHttp，参数 key、upToken）和 SDK 的表单上传（根路径 "/"，multipart 字段 token、key、file）。
 * 文件存在 qiniu.files 下（键为七牛的 key），每个产品的资料在 datum[账号] 下。
 */
final class UploadHandlers {

    private UploadHandlers() {
    }

    static void register(DealerServer s) {
        // 七牛上传凭证：accessKey:签名:策略（策略含空间和过期时间，签名为 HMAC-SHA1）
        s.on("/ally/getToken.do", r -> {
            s.who(r);
            JsonObject q = s.data().getAsJsonObject("qiniu");
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", DealerServer.str(q, "bucket"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + q.get("expires").getAsLong());
            String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
            return new com.google.gson.JsonPrimitive(DealerServer.str(q, "accessKey") + ":" + sign(q, encoded) + ":" + encoded);
        });
        // 七牛 putb64：请求体是文件的 Base64，key 参数是 Base64 的文件名（没有则用文件的 hash）
        s.on("/putb64/-1", r -> {
            String auth = r.opt("upToken");
            checkToken(s, auth == null ? null : auth.replaceFirst("^UpToken ", ""));
            byte[] file = Base64.getMimeDecoder().decode(new String(r.body, StandardCharsets.US_ASCII).trim());
            String key = r.opt("key") == null ? null : new String(Base64.getMimeDecoder().decode(r.opt("key").trim()), StandardCharsets.UTF_8);
            return store(s, r, key, file, "image/jpeg");
        });
        // 七牛 SDK 的表单上传（视频、语音）
        s.on("/", r -> {
            if (r.contentType == null || !r.contentType.contains("boundary=")) throw new DealerServer.Fail("400", "不是上传请求");
            String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
            String token = null, key = null, mime = null;
            byte[] file = null;
            for (byte[] part : parts(r.body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) {
                int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (split < 0) continue;
                String head = new String(part, 0, split, StandardCharsets.UTF_8);
                byte[] value = java.util.Arrays.copyOfRange(part, split + 4, part.length - 2);
                String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
                if (name.equals("token")) token = new String(value, StandardCharsets.UTF_8);
                else if (name.equals("key")) key = new String(value, StandardCharsets.UTF_8);
                else if (name.equals("file")) {
                    file = value;
                    mime = head.contains("Content-Type:") ? head.replaceAll("(?s).*Content-Type:\\s*([^\\r\\n]*).*", "$1").trim() : null;
                }
            }
            checkToken(s, token);
            if (file == null || file.length == 0) throw new DealerServer.Fail("400", "没有文件");
            return store(s, r, key, file, mime);
        });
        // 资料管理：给产品登记图片（picUrl 为七牛地址的列表，picName 为资料名称）
        s.on("/datumManage/addPic.do", r -> {
            JsonObject product = product(s, r, r.need("productId"));
            List<String> urls = r.list("picUrl");
            if (urls == null || urls.isEmpty()) throw new DealerServer.Fail("1001", "缺少参数 picUrl");
            String name = r.need("picName");
            JsonArray all = new JsonArray();
            for (JsonElement p : s.data().getAsJsonObject("datum").getAsJsonArray(account(s, r))) {
                all.addAll(p.getAsJsonObject().getAsJsonArray("pics"));
            }
            int id = DealerServer.nextId(all, "id");
            for (String url : urls) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", id++);
                pic.addProperty("picName", name);
                pic.addProperty("picUrl", url);
                pic.addProperty("type", "newpic");
                product.getAsJsonArray("pics").add(pic);
            }
            return null;
        });
        // 资料管理：删除新增的图片（只有 newpic 可删）
        s.on("/datumManage/delNewPic.do", r -> {
            String id = r.need("id");
            for (JsonElement p : s.data().getAsJsonObject("datum").getAsJsonArray(account(s, r))) {
                for (Iterator<JsonElement> it = p.getAsJsonObject().getAsJsonArray("pics").iterator(); it.hasNext(); ) {
                    JsonObject pic = it.next().getAsJsonObject();
                    if (!DealerServer.str(pic, "id").equals(id)) continue;
                    if (!"newpic".equals(DealerServer.str(pic, "type"))) throw new DealerServer.Fail("1003", "只能删除新增的资料");
                    it.remove();
                    return null;
                }
            }
            throw new DealerServer.Fail("1002", "资料不存在");
        });
        // 面签摄像头照片：已有的图片地址和新拍照片的 Base64，记在该账号下
        s.on("/dealer/auditContract/queryAudit", r -> {
            String acc = DealerServer.str(s.existing(r.need("acountId")), "account");
            List<String> pictures = r.list("cameraPicture");
            if (pictures == null || pictures.isEmpty()) throw new DealerServer.Fail("1001", "缺少参数 cameraPicture");
            JsonArray saved = new JsonArray();
            for (String p : pictures) saved.add(p);
            s.data().getAsJsonObject("cameraAudits").add(acc, saved);
            return null;
        });
    }

    private static String account(DealerServer s, DealerServer.Req r) {
        String acc = DealerServer.str(s.who(r).account, "account");
        JsonObject datum = s.data().getAsJsonObject("datum");
        if (!datum.has(acc)) datum.add(acc, new JsonArray());
        return acc;
    }

    private static JsonObject product(DealerServer s, DealerServer.Req r, String productId) {
        JsonObject p = DealerServer.find(s.data().getAsJsonObject("datum").getAsJsonArray(account(s, r)), "productId", productId);
        if (p == null) throw new DealerServer.Fail("1002", "产品不存在");
        return p;
    }

    /** 七牛的验证：accessKey、签名和过期时间都对才收。 */
    private static void checkToken(DealerServer s, String token) {
        JsonObject q = s.data().getAsJsonObject("qiniu");
        String[] t = token == null ? new String[0] : token.split(":");
        // Only the access key, signature and deadline are checked here; the policy's scope is
        // never compared with the bucket, unlike Qiniu, which rejects a token for another bucket.
        if (t.length != 3 || !t[0].equals(DealerServer.str(q, "accessKey")) || !t[1].equals(sign(q, t[2]))) {
            throw new DealerServer.Fail("401", "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) throw new DealerServer.Fail("401", "expired token");
    }

    /** 存下文件，像七牛那样答 {"hash", "key"}（没给 key 时以 hash 为 key）。 */
    private static JsonElement store(DealerServer s, DealerServer.Req r, String key, byte[] file, String mime) {
        String hash;
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            // The hash always uses the 0x16 prefix over the SHA-1 of the whole file, unlike
            // Qiniu's etag, which for files over 4 MB uses the 0x96 prefix over the SHA-1 of the
            // joined per-block SHA-1s, so hashes for large uploads differ from Qiniu's.
            byte[] etag = new byte[21];
            etag[0] = 0x16;
            System.arraycopy(sha1, 0, etag, 1, 20);
            hash = b64(etag);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (key == null || key.isEmpty()) key = hash;
        JsonObject f = new JsonObject();
        f.addProperty("hash", hash);
        f.addProperty("size", file.length);
        f.addProperty("mimeType", mime);
        f.addProperty("data", Base64.getEncoder().encodeToString(file));
        s.data().getAsJsonObject("qiniu").getAsJsonObject("files").add(key, f);
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", hash);
        answer.addProperty("key", key);
        r.replyBytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        r.replyType = "application/json";
        return null;
    }

    private static String sign(JsonObject q, String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(DealerServer.str(q, "secretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** multipart 请求体按分隔行切开的各段（不含分隔行本身）。 */
    private static List<byte[]> parts(byte[] body, byte[] delimiter) {
        List<byte[]> out = new java.util.ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, from);
            if (next < 0) break;
            out.add(java.util.Arrays.copyOfRange(body, from, next));
            start = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** 七牛的下载地址：传上来的文件在以其 key 为路径的地址上答出；没有这个文件时为 null。 */
    static DealerServer.Handler download(DealerServer s, String path) {
        JsonElement f = s.data().getAsJsonObject("qiniu").getAsJsonObject("files").get(path.substring(1));
        if (f == null) return null;
        return r -> {
            r.replyBytes = Base64.getDecoder().decode(DealerServer.str(f.getAsJsonObject(), "data"));
            r.replyType = DealerServer.str(f.getAsJsonObject(), "mimeType");
            return null;
        };
    }
}
