/*
 * Bridges three image actions from React Native JavaScript to Android. share() writes the launcher
 * icon to a cache file and opens the ShareSDK one-key share sheet with the given title and text.
 * shareImages() copies the passed URLs into picList and shows a two-item selection dialog, whose
 * click handler later forwards that array to one of two share activities, so picList must be
 * filled before the dialog appears. saveImages() downloads each URL, writes it as a JPEG under a
 * fixed folder on external storage and asks the media scanner to index it.
 */
package com.calvitia.cardealer.activity.react;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.Button;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.FileUtil;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.weixinpicturepicker.weixinshare.WeixinShareActivity;
import com.calvitia.cardealer.weixinpicturepicker.weixinshare.WeixinShareToFriendActivity;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class NativeShare extends ReactContextBaseJavaModule {

    /**
     * Built by showDailog and kept as a field so the item click listener can dismiss it after
     * starting an activity.
     */
    private NormalSelectionDialog dialog;
    /**
     * Image URLs from the latest shareImages call. The dialog click handler reads it later, so a
     * second call before a click replaces what gets shared.
     */
    private String[] picList;

    public NativeShare(ReactApplicationContext reactContext) {
        super(reactContext);

    }


    @Override
    public String getName() {
        // JavaScript reaches this module under this name through NativeModules.
        return "NativeShare";
    }

    /**
     * The type argument is never read; content and title go straight to the share sheet. A current
     * activity is needed, because its resources give the icon and its cache directory holds the
     * file.
     */
    @ReactMethod
    public void share(String type, String content, String title) {


        BitmapDrawable aBitmapDrawable = (BitmapDrawable) getCurrentActivity().getResources().getDrawable(R.mipmap.ic_launcher); // 存储位图资源的对象
        Bitmap tmpBmpRet = aBitmapDrawable.getBitmap(); // 位图对象
        // The icon is saved under a fixed name in the cache directory because the share sheet is
        // handed a file path rather than a Bitmap.
        File newFile = Utils.saveBitmap(getCurrentActivity().getCacheDir(), "theEuEh", tmpBmpRet);
        // 经 ShareSDK 的一键分享界面分享标题、文字和应用图标
        ShareSDK.initSDK(getCurrentActivity());
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(content);
        oks.setImagePath(newFile.getPath());    //得到文件的路径
        oks.show(getCurrentActivity());
    }

    @ReactMethod
    public void shareImages(ReadableArray list) {

        // The ReadableArray is copied into a plain String array because that array is later put
        // into an Intent as an extra. For example, two URLs give a picList of length 2.
        picList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            picList[i] = list.getString(i);

        }
        showDailog();

    }
    @ReactMethod
    public void saveImages(ReadableArray list) {
        // Images go to "carCardealer/pic/" under the SD card path that FileUtil returns. checkDir
        // runs before any stream is opened in that folder.
        String path = FileUtil.getSDCardPath() + "carCardealer/pic/";
        FileUtil.checkDir(path);

        // Only the first entry is checked for null. Each download or write failure is caught and
        // printed inside the loop, and any failure shows the failure toast after the loop.
        if (list.getString(0) != null) {
            boolean failed = false;
            for (int i = 0; i < list.size(); i++) {

                FileOutputStream fileOutputStream = null;
                try {
                    // Each name is the current time in milliseconds, for example
                    // 1500000000000.jpg.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    fileOutputStream = new FileOutputStream(path +
                            fileName);// 保存到本地
                    // Fetches and decodes the remote image. An exception here, in compress or in
                    // the broadcast marks the whole batch as failed, but the loop still goes on to
                    // the next URL.
                    Bitmap bitmap= Utils.decodeUriAsBitmapFromNet(list.getString(i));
                    // 100 is the highest quality that compress accepts on its 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    File file = new File(path, fileName);
                    getCurrentActivity().sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));// 通知媒体库扫描新文件，使图片出现在相册中
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                } finally {
                    // Also closes the stream when an exception skipped the close inside the try
                    // block.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (failed) {
                Utils.showShortToast("保存失败");
            } else {
                Utils.showShortToast("保存成功");
            }
        } else {
            Utils.showShortToast("保存失败");

        }
    }
    /**
     * Builds and shows the dialog, then sets its entries. The click handler maps by position, so
     * the order of dataList must match it: entry 0 goes to WeixinShareToFriendActivity and entry 1
     * to WeixinShareActivity.
     */
    private void showDailog() {
        dialog = new NormalSelectionDialog.Builder(getCurrentActivity())
                .setlTitleVisible(true)
                .setTitleHeight(40)
                .setTitleTextSize(12)
                .setTitleText("分享图片")
                .setTitleTextSize(10)
                .setTitleTextColor(R.color.gray)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText(getCurrentActivity().getResources().getString(R.string.no_choose))
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onItemClick(Button button, int position) {
                        // Both branches pass picList as "dataToWeixin" and a single space as
                        // "shareData". Any other position does nothing and leaves the dialog open.
                        if (position == 0) {
                            Intent intent = new Intent(getCurrentActivity(), WeixinShareToFriendActivity.class);
                            intent.putExtra("dataToWeixin", picList);
                            intent.putExtra("shareData", " ");
                            getCurrentActivity().startActivity(intent);
                            dialog.dismiss();
                        } else if (position == 1) {
                            Intent intent = new Intent(getCurrentActivity(), WeixinShareActivity.class);
                            intent.putExtra("dataToWeixin", picList);
                            intent.putExtra("shareData", " ");
                            getCurrentActivity().startActivity(intent);
                            dialog.dismiss();
                        }

                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialog.show();
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add("分享给微信好友");
        dataList.add("分享到朋友圈");
        dialog.setDataList(dataList);

    }

}
