// Stand-in for ShareSDK's OnekeyShare (the real SDK can't be had here): show() opens a small share panel with the WeChat
// targets that are not hidden and the app's own setCustomerLogo entries. A target hands the title, text, url and image (the
// image file, or the image url downloaded into the cache, as a FileProvider content stream) to Android's share as an
// ACTION_SEND and then reports onComplete; an own entry runs its listener; closing the panel reports onCancel.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calvitia.cardealer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    /** ShareSDK's Platform.ACTION_SHARE. */
    private static final int ACTION_SHARE = 9;
    private static final String WECHAT_MOMENTS = "WechatMoments";

    private PlatformActionListener mCallback;
    private String title, text, url, imagePath, imageUrl;
    private final Set<String> hidden = new HashSet<>();
    private final List<String> logoLabels = new ArrayList<>();
    private final List<View.OnClickListener> logoListeners = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void addHiddenPlatform(String platform) {
        hidden.add(platform);
    }

    /**
     * The body is empty here. In ShareSDK's OnekeyShare, this call turns off client single sign-on
     * before authorizing.
     */
    public void disableSSOWhenAuthorize() {
    }

    /**
     * The logo bitmap is ignored, and each entry is a plain button with only its label. ShareSDK's
     * panel shows the logo image for such an entry.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        logoLabels.add(label);
        logoListeners.add(listener);
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(final Context context) {
        final Dialog panel = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] names = {Wechat.NAME, WECHAT_MOMENTS};
        int[] labels = {R.string.ssdk_wechat, R.string.ssdk_wechatmoments};
        for (int i = 0; i < names.length; i++) {
            if (hidden.contains(names[i])) {
                continue;
            }
            final String label = context.getString(labels[i]);
            entry(root, label, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    panel.dismiss();
                    share(context, label);
                }
            });
        }
        for (int i = 0; i < logoLabels.size(); i++) {
            final View.OnClickListener listener = logoListeners.get(i);
            entry(root, logoLabels.get(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    panel.dismiss();
                    listener.onClick(v);
                }
            });
        }
        entry(root, context.getString(R.string.ssdk_oks_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.cancel();
            }
        });
        panel.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCallback != null) {
                    mCallback.onCancel(null, ACTION_SHARE);
                }
            }
        });
        panel.setContentView(root);
        panel.show();
    }

    private static void entry(LinearLayout root, String label, View.OnClickListener listener) {
        Button button = new Button(root.getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Gets the image off the main thread (a url is downloaded into the cache), then hands everything to Android's share. */
    private void share(final Context context, final String label) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File image = imagePath != null ? new File(imagePath) : imageUrl != null ? download(context, imageUrl) : null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
                        send.putExtra(Intent.EXTRA_SUBJECT, title);
                        send.putExtra(Intent.EXTRA_TEXT, text == null ? url : url == null ? text : text + "\n" + url);
                        if (image != null) {
                            send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", image));
                        }
                        Intent chooser = Intent.createChooser(send, label);
                        if (!(context instanceof Activity)) {
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(chooser);
                        if (mCallback != null) {
                            // onComplete fires as soon as the chooser is started, with a new empty
                            // Platform and an empty result map. ShareSDK instead reports
                            // completion with the real platform once the share itself has
                            // finished.
                            mCallback.onComplete(new Platform() {
                            }, ACTION_SHARE, new HashMap<String, Object>());
                        }
                    }
                });
            }
        }).start();
    }

    private static File download(Context context, String imageUrl) {
        File file = new File(context.getCacheDir(), "share_image");
        try (InputStream in = new URL(imageUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
