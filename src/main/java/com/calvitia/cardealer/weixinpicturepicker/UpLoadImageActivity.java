/*
 * Downloads a list of image URLs to external storage and hands the saved files to the share screen
 * of the com.tencent.mm app, then closes the activity. initData reads the URLs, caption and share
 * kind from the intent and calls shareImages, which other activities also call with their own
 * extras. The downloads run on a new thread; the results are collected in a list that is read on
 * the UI thread only after all downloads have finished. That UI step either shows a toast or
 * starts the share intent and sends a broadcast, and it finishes the activity in every case.
 */
package com.calvitia.cardealer.weixinpicturepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 多图分享到微信：下载 shareUrls 中的图片后交给微信（type 1 朋友圈，2 微信好友），shareData 为分享描述
 */
public class UpLoadImageActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_up_load_image;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.share_weixin_title));
    }

    @Override
    public void initData() {
        // type is read as a plain Object, so both an Integer 2 and a String "2" choose friend
        // sharing; a missing value becomes "null" and selects timeline.
        Object type = getIntent().getExtras() != null ? getIntent().getExtras().get("type") : null;
        shareImages(this, getIntent().getStringArrayExtra("shareUrls"), getIntent().getStringExtra("shareData"), !"2".equals(String.valueOf(type)));
    }

    /**
     * 下载图片并打开微信的分享界面（交出后广播 .isShareOk），完成后关闭 activity
     *
     * @param timeline true 朋友圈，false 微信好友
     */
    public static void shareImages(final Activity activity, final String[] urls, final String text, final boolean timeline) {
        ((TextView) activity.findViewById(R.id.share_weixin_content_tv)).setText(text);
        // With no URLs, nothing is downloaded: a toast is shown and the activity closes at once.
        if (urls == null || urls.length == 0) {
            Utils.showShortToast(activity.getResources().getString(R.string.share_weixin_no_pic));
            activity.finish();
            return;
        }
        // Network reads on the main thread would throw NetworkOnMainThreadException, so the
        // downloads run on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<>();
                // The result of mkdirs is not checked; if the folder cannot be made, each
                // FileOutputStream fails and that image is skipped.
                File dir = new File(Environment.getExternalStorageDirectory(), "download/share");
                dir.mkdirs();
                for (int i = 0; i < urls.length; i++) {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        // Files are named by index, so each share overwrites the files from an
                        // earlier one, e.g. share_0.jpg.
                        File file = new File(dir, "share_" + i + ".jpg");
                        conn = (HttpURLConnection) new URL(urls[i]).openConnection();
                        is = conn.getInputStream();
                        os = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        // Streams are closed before building the URI so the file is complete;
                        // closing again in finally is harmless for these streams.
                        os.close();
                        is.close();
                        // getUriForFile requires a FileProvider registered under this authority
                        // whose paths cover the file, otherwise it throws and this image is
                        // skipped.
                        uris.add(FileProvider.getUriForFile(activity, "com.calvitia.cardealer.provider", file));
                    } catch (Exception e) {
                        // A failed URL only drops its own image, so uris may hold fewer entries
                        // than urls and the loop continues with the rest.
                        e.printStackTrace();
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
                // Toasts and startActivity must run on the main thread, so the result is posted
                // back there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A toast appears only if every download failed; if even one image was
                        // saved, the share goes ahead with just the saved images.
                        if (uris.isEmpty()) {
                            Utils.showShortToast(activity.getResources().getString(R.string.share_weixin_download_fail));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            // An explicit component chooses the timeline or image-share screen
                            // directly instead of showing a chooser.
                            intent.setComponent(new ComponentName("com.tencent.mm", timeline
                                    ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
                            intent.setType("image/*");
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            // The caption goes in the Kdescription extra, which the receiving
                            // screen can read.
                            intent.putExtra("Kdescription", text);
                            // Without this grant, the receiving app could not open the content
                            // URIs from the provider.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                activity.startActivity(intent);
                                // The broadcast is sent only after startActivity returned without
                                // throwing.
                                activity.sendBroadcast(new Intent(activity.getPackageName() + ".isShareOk"));
                            } catch (ActivityNotFoundException e) {
                                Utils.showShortToast(activity.getResources().getString(R.string.share_weixin_not_install));
                            }
                        }
                        // Runs on every path, so the activity closes whether the share started,
                        // failed, or nothing was downloaded.
                        activity.finish();
                    }
                });
            }
        }).start();
    }
}
