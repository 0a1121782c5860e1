/*
 * Lets the user pick or shoot one store photo, upload it, and submit the returned URL. Tapping the
 * add area requests storage and camera permissions under code 5266, and a grant opens a chooser
 * that starts either the gallery picker or the camera. onActivityResult puts the image path into
 * urlList, swaps the add area for the preview, and hands the list and the shared handler to
 * QiniuTools. The handler stores the returned URLs in urlFinalList and shows the first one. The
 * submit view posts that first URL and closes the screen on success.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealStoreAty extends BaseActivity {
    @BindView(R.id.real_store_iv)
    ImageView realStoreIv;
    @BindView(R.id.real_store_img_rl)
    RelativeLayout realStoreImgRl;
    @BindView(R.id.real_store_add_rl)
    RelativeLayout realStoreAddRl;
    @BindView(R.id.real_store_over_tv)
    TextView realStoreOverTv;

    /**
     * Receives upload results. It is created in initData and handed to every QiniuTools run, so
     * initData must have run before any image result arrives.
     */
    private Handler handler;

    /**
     * Base64 text of the last camera photo, set in the camera branch of onActivityResult.
     */
    private String url;
    private String pathUrl;
    /**
     * Local paths of the image to upload; it is cleared before each pick so only the newest image
     * is sent.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * URLs from the last successful upload; it stays empty until one succeeds, and submit sends
     * only its first entry.
     */
    private ArrayList<String> urlFinalList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Kept in a field so the item listener can dismiss the dialog it belongs to.
     */
    private NormalSelectionDialog dialog5;

    @Override
    public int setLayout() {
        return R.layout.activity_real_store_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.host_sure));
    }

    @Override
    public void initData() {
        // The no-argument Handler binds to the looper of the thread that creates it, so results
        // posted to it are handled on that thread and can update views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // On failure urlFinalList is left unchanged, so a URL from an earlier
                    // successful upload can still be submitted.
                    case BankingConstants.UPLOAD_FAILED://上传失败
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                    case BankingConstants.UPLOAD_SUCCESS://获取服务器返回URL
                        // The whole list is replaced by msg.obj; with single selection its first
                        // entry is the one shown here and later submitted.
                        urlFinalList = (ArrayList<String>) (msg.obj);
                        Glide.with(RealStoreAty.this).load(urlFinalList.get(0)).into(realStoreIv);
                        Utils.DismissProgressDialog();
                        break;
                }
            }
        };
    }

    /**
     * 相册选择
     */
    private void Tuku() {
        // Opens a single-image gallery picker. PictureConfig.CHOOSE_REQUEST is the request code
        // that onActivityResult matches.
        PictureSelector.create(RealStoreAty.this)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Starts the camera writing into external storage at .jpg/picture; when storage is not mounted
     * the tap does nothing.
     */
    private void Paizhao() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/.jpg");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is fixed, so each shot overwrites the last one; the authority must
            // match a FileProvider declared for this app or getUriForFile throws.
            Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(dir, "picture"));
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 200 is the one the camera branch of onActivityResult waits for.
            startActivityForResult(intent, 200);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery branch does not check resultCode; it runs whenever data is non-null.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            // With single selection mode this copies one path into urlList.
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            realStoreImgRl.setVisibility(View.VISIBLE);
            realStoreAddRl.setVisibility(View.GONE);
            // The progress dialog opened here is closed by the handler on either upload outcome.
            Utils.ShowProgressDialog(this);
            QiniuTools qntoken = new QiniuTools(this);
            qntoken.setHandler(handler);
            qntoken.setImageSource(urlList);
            qntoken.go();
        }
        // Reads back the file at the same path Paizhao passed as EXTRA_OUTPUT, so the two paths
        // must stay in step.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            File f = new File(
                    Environment.getExternalStorageDirectory()
                            + "/.jpg/picture");
            Glide.with(this).load(f).into(realStoreIv);
            realStoreImgRl.setVisibility(View.VISIBLE);
            realStoreAddRl.setVisibility(View.GONE);
            // The full-size photo is decoded and Base64-encoded into url before the upload starts.
            Bitmap bm = BitmapFactory.decodeFile(f.getAbsolutePath());
            url = Utils.imgToBase64(bm);
            urlList.clear();
            urlList.add(f.getAbsolutePath());
            Utils.ShowProgressDialog(this);
            QiniuTools qntoken = new QiniuTools(this);
            qntoken.setHandler(handler);
            qntoken.setImageSource(urlList);
            qntoken.go();
        }
    }

    /**
     * Re-encodes image as JPEG and decodes it back subsampled so the longer side lands near 512
     * px; square images, and images whose longer side is at most 512, come back at full size.
     */
    public static Bitmap compressScale(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division: a 1,100,000-byte quality-100 JPEG is 1074 KB, which is over 1024, so
        // it is re-encoded at quality 80; 1,048,576 bytes gives exactly 1024 and is kept.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth and
        // outHeight.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 512f;
        float ww = 512f;
        int be = 1;
        // Example: 3000x2000 gives be = (int)(3000/512f) = (int)5.86 = 5, while 400x300 fails the
        // size test and be stays 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;
        // A fresh stream over the same bytes is needed because the bounds pass already read the
        // first one.
        ByteArrayInputStream isBm1 = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm1, null, newOpts);
        return bitmap;
    }

    /**
     * Builds the gallery/camera chooser. Its entries are set after show(), with index 0 for the
     * album and index 1 for the camera, matching the positions the item listener checks.
     */
    private void showDailog() {
        dialog5 = new NormalSelectionDialog.Builder(RealStoreAty.this)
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
                        // Positions other than 0 and 1 match neither branch and leave the dialog
                        // open.
                        if (position == 0) {
                            Tuku();
                            dialog5.dismiss();
                        } else if (position == 1) {
                            Paizhao();
                            dialog5.dismiss();
                        }
                    }
                }).setCanceledOnTouchOutside(true)

                .build();
        dialog5.show();
        ArrayList<String> s = new ArrayList<>();
        s.add(getResources().getString(R.string.choose_from_photo_album));
        s.add(getResources().getString(R.string.choose_from_photo_camera));
        dialog5.setDataList(s);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions is called first; it dispatches to RealStoreAty$$PermissionProxy, which for
        // code 5266 calls requestSuccess or requestFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs when request 5266 is granted and opens the image-source chooser.
     */
    @PermissionGrant(5266)
    public void requestSuccess() {
        showDailog();
    }

    @PermissionDenied(5266)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @OnClick({R.id.real_store_add_rl, R.id.real_store_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.real_store_add_rl:
                // All three permissions go out in one request under code 5266, the only code the
                // permission proxy acts on.
                MPermissions.requestPermissions(RealStoreAty.this, 5266, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
                break;
            case R.id.real_store_over_tv:
                // The null test also covers a null msg.obj stored by the upload handler.
                if (urlFinalList == null || urlFinalList.size() == 0) {
                    Utils.showShortToast(getResources().getString(R.string.please_in_head));
                } else {
                    Map<String, String> map = new HashMap<>();
                    // Only the first uploaded URL is sent, under the key licenceURLPath.
                    map.put("licenceURLPath", urlFinalList.get(0));
                    NewNetTool.getInstance().startRequest(this, true, "/applyBusinessLicense.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            Utils.showShortToast(getResources().getString(R.string.up_success));
                            // An empty string is posted on the default EventBus before finish(),
                            // the same signal UserNameAty sends after its update.
                            EventBus.getDefault().post("");
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
                break;
        }
    }
}
