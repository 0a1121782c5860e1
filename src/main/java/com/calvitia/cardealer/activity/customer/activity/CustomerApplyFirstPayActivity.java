/*
 * Lets the user pick one image from the gallery or the camera and posts it as an encoded string to
 * "/lkl/apply.do". A click asks for storage and camera permission under code 566. When that is
 * granted, a two-item dialog opens: item 0 starts the picker with request 188 and item 1 starts
 * the system camera with request 200. onActivityResult tells the two apart by request code, finds
 * the image path, encodes it with ImageUtils.bitmapToString and sends it, and both response
 * callbacks are empty. The camera's target Uri is kept in imgUri and saved with instance state, so
 * it is still known if the activity is recreated while the camera is open.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.widget.Button;

import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerApplyFirstPayActivity extends BaseActivity {
    /**
     * Set just before the camera starts and read back in the 200 result, so it is the only link
     * between launch and result.
     */
    private Uri imgUri; // 照片的Uri地址
    /**
     * Paths from the latest gallery pick; it is cleared on each 188 result, so index 0 comes from
     * the current selection.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Kept in a field so the item listener can dismiss the same dialog it belongs to.
     */
    private NormalSelectionDialog pictureSourceDialog;
    @Override
    public int setLayout() {
        return R.layout.customer_apply_pay_acitivity;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.customer_apply_status_first));

    }

    @Override
    public void initData() {


    }

    @OnClick(R.id.cuatomer_img_choose_first_price)
    public void chooseImg() {
        MPermissions.requestPermissions(this, 566, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");


    }
    @PermissionGrant(566)
    public void requestSuccessCamera() {
        showDailog();
    }

    @PermissionDenied(566)
    public void requestFailedCamera() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    /**
     * A new dialog is built on each grant and replaces the previous reference.
     */
    private void showDailog() {
        /**
         * 自定义一个Dialog
         */
        pictureSourceDialog = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(true)
                .setTitleHeight(40)
                .setTitleTextSize(12)
                .setTitleText(getResources().getString(R.string.choose_pic))
                .setTitleTextSize(10)
                .setTitleTextColor(R.color.gray)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText(getResources().getString(R.string.no_choose))
                .setOnItemListener(new DialogOnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(Button button, int position) {
                        // Positions follow the order of the items list below: 0 is the album and 1
                        // is the camera; any other position does nothing and leaves the dialog
                        // open.
                        if (position == 0) {
                            Tuku();
                            pictureSourceDialog.dismiss();
                        } else if (position == 1) {
                            Paizhao();
                            pictureSourceDialog.dismiss();

                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        pictureSourceDialog.show();
        // The list is filled after show(), and its order decides what each position in the
        // listener means.
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.choose_from_photo_album));
        items.add(getResources().getString(R.string.choose_from_photo_camera));
        pictureSourceDialog.setDataList(items);

    }

    // 从图库选择图片
    private void Tuku() {
        // Request code 188 is the value onActivityResult checks to tell a gallery result from a
        // camera result.
        PictureSelector.create(CustomerApplyFirstPayActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);

    }

    // 拍摄照片
    private void Paizhao() {
        // If external storage is not mounted, nothing happens: no camera starts and no message is
        // shown.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {

            // This is a directory named ".jpg" in the storage root; mkdirs creates it when absent,
            // so the "picture" file below has a parent.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + ".jpg");//文件夹
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//系统相机action！！！
            File pictureFile = new File(file, "picture");//文件
            // A new Uri is set before each launch so the 200 result reads this capture's file.
            imgUri = null;
            imgUri = Uri.fromFile(pictureFile);
            intent.putExtra("orientation", 0);
            // With EXTRA_OUTPUT the camera writes the image to pictureFile, so the result path
            // comes from imgUri rather than from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    imgUri);//把imageUri传递过去！！！
            // 以请求码200启动相机，结果在onActivityResult中处理
            startActivityForResult(intent, 200);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "imgUri" must match the one read in onRestoreInstanceState.
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the target Uri when the activity is recreated, before the camera result
        // arrives.
        imgUri = savedInstanceState.getParcelable("imgUri");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 图库选择图片回调
         */
        if (requestCode == 188 && data != null) {
            urlList.clear();
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            // Only the first path is uploaded; get(0) expects the selection to hold at least one
            // item.
            String imgUrl=  urlList.get(0);
            LogUtil.d(imgUrl);

            Map<String, String> params = new HashMap<>();
            // The image is sent as a string under the key "imgstr", the same key the camera branch
            // uses.
            params.put("imgstr", ImageUtils.bitmapToString(imgUrl));
            NewNetTool.getInstance().startRequestNoSuccess(CustomerApplyFirstPayActivity.this, true, "/lkl/apply.do", params, LoginBean.class, new NewCallBack<LoginBean>() {
                @Override
                public void onSuccess(LoginBean response) {


                }

                @Override
                public void onError(Throwable e) {

                }
            });

        }

        /**
         * 拍照回调
         */
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // For a file Uri, getPath gives the filesystem path of pictureFile, which
            // bitmapToString reads.
            String url = imgUri.getPath();
            Map<String, String> params = new HashMap<>();
            params.put("imgstr", ImageUtils.bitmapToString(url));
            NewNetTool.getInstance().startRequestNoSuccess(CustomerApplyFirstPayActivity.this, true, "/lkl/apply.do", params, LoginBean.class, new NewCallBack<LoginBean>() {
                @Override
                public void onSuccess(LoginBean response) {


                }

                @Override
                public void onError(Throwable e) {

                }
            });

        }

    }

}
