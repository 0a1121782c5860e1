/*
 * Shows profile data fetched from the server and lets the user replace the avatar image. initData
 * fills the text views from "/getChildInfo.do", keeps the split role names for DataSonRoleAty, and
 * creates the Handler that finishes uploads. Tapping the avatar area asks for storage and camera
 * permissions. A grant opens a chooser for gallery or camera, and the picked or captured file
 * comes back through onActivityResult, is uploaded by QiniuTools, and reaches the Handler. On
 * upload success the first URL is saved through "/uploadChildHead.do", a "head" broadcast is sent,
 * and the new image is displayed.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.MySonDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.PathUtils;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSonAty extends BaseActivity {
    @BindView(R.id.my_son_head_img_show)
    public ImageView dataCircleIv;
    @BindView(R.id.data_son_role_name_tv)
    TextView dataRoleNameTv;
    @BindView(R.id.my_data_son_tel_tv)
    TextView myDataTelTv;
    @BindView(R.id.data_son_store_name_tv)
    TextView dataStoreNameTv;
    @BindView(R.id.data_son_address_tv)
    TextView dataAddressTv;
    @BindView(R.id.data_son_store_intr_tv)
    TextView dataStoreIntrTv;
    @BindView(R.id.son_role_name_iv)
    public ImageView nameIv;

    /**
     * Current role names; cleared and refilled on every profile load so repeated loads never
     * duplicate entries.
     */
    private ArrayList<String> roleList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_data_son_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.mine_name_sure));
    }

    @Override
    public void initData() {
        // No parameters are sent; the views below are filled in the callback, so they stay as laid
        // out until the response arrives.
        NewNetTool.getInstance().startRequestNoSuccess(this, false, "/getChildInfo.do", null,
                MySonDataBean.class, new NewCallBack<MySonDataBean>() {
                    @Override
                    public void onSuccess(MySonDataBean response) {
                        // A return code of "-8" shows the server message, clears the stored user
                        // info and logs out instead of filling any view.
                        if ("-8".equals(response.getRetCode())) {
                            Utils.showShortToast(response.getRetMsg());
                            Utils.clearUserInfo();
                            Utils.logout();
                        } else {
                            dataStoreNameTv.setText(response.getData().getMerchantName());
                            myDataTelTv.setText(response.getData().getChildAccountMobile());
                            dataRoleNameTv.setText(response.getData().getRoleName());
                            // 角色名以逗号相连，拆成点开角色列表时传的 role_list
                            roleList.clear();
                            roleList.addAll(Arrays.asList(response.getData().getRoleName().split(",")));
                            dataStoreIntrTv.setText(response.getData().getMerchantDescr());
                            String headUrl = response.getData().getChildHeadPic();
                            // Example: province and city both "Shanghai" give "Shanghai
                            // <address>"; differing values give "<province> <city> <address>", so
                            // a matching province is not printed twice.
                            if (response.getData().getProvince().equals(response.getData().getCity())) {
                                dataAddressTv.setText(response.getData().getCity() + " " +response.getData().getMerchantAddress());
                            } else {
                                dataAddressTv.setText(response.getData().getProvince() + " " + response.getData().getCity() + " " +response.getData().getMerchantAddress());
                            }

                            // The avatar is loaded only for a non-empty URL; a null or empty value
                            // leaves the image view unchanged.
                            if (!TextUtils.isEmpty(headUrl)) {
                                Glide.with(getApplicationContext())
                                        .load(headUrl)
                                        .into(dataCircleIv);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        // Created here and passed to every QiniuTools in onActivityResult, so initData must have
        // run before an image is picked; the no-argument Handler uses the looper of the thread
        // running initData.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Both outcomes dismiss the progress dialog that onActivityResult showed
                    // before starting the upload.
                    case BankingConstants.UPLOAD_FAILED:
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;

                    case BankingConstants.UPLOAD_SUCCESS:
                        // msg.obj is cast to the list of uploaded URLs; only element 0 is sent and
                        // displayed, and any further entries are ignored.
                        urlFinalList = (ArrayList<String>) msg.obj;
                        Utils.DismissProgressDialog();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("childHeadPicURL", urlFinalList.get(0));
                        NewNetTool.getInstance().startRequest(DataSonAty.this, false, "/uploadChildHead.do", map,
                                LoginBean.class, new NewCallBack<LoginBean>() {
                                    @Override
                                    public void onSuccess(LoginBean response) {
                                        // The "head" action broadcast lets any receiver registered
                                        // for it react to the new avatar.
                                        Intent intent = new Intent();
                                        intent.setAction("head");
                                        sendBroadcast(intent);
                                        // The URL is loaded as a Bitmap into a SimpleTarget, so
                                        // the image is set and the success toast shown only once
                                        // the bitmap is ready.
                                        Glide.with(DataSonAty.this)
                                                .load(urlFinalList.get(0))
                                                .asBitmap()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                        dataCircleIv.setImageBitmap(resource);
                                                        Utils.showShortToast(getResources().getString(R.string.to_net_ok));
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                        break;
                }
            }
        };
    }

    /**
     * Held as a field because the item listener, built before this is assigned, calls dismiss on
     * it; rows can only be clicked after build and show have set it.
     */
    private NormalSelectionDialog dialog9;

    private void showDailog() {
        dialog9 = new NormalSelectionDialog.Builder(this)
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
                        // Positions follow the order of the data list set below: 0 is the album
                        // row, 1 the camera row; any other position does nothing.
                        if (position == 0) {
                            Tuku();
                            dialog9.dismiss();
                        } else if (position == 1) {
                            Paizhao();
                            dialog9.dismiss();
                        }
                    }
                }).setCanceledOnTouchOutside(true)
                .build();

        // The rows are supplied after show(); reordering these add calls changes which action each
        // row triggers.
        dialog9.show();
        ArrayList<String> s = new ArrayList<>();
        s.add(getResources().getString(R.string.choose_from_photo_album));
        s.add(getResources().getString(R.string.choose_from_photo_camera));
        dialog9.setDataList(s);
    }

    /**
     * Replaced by the picker's result in onActivityResult; its paths feed urlList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private void Tuku() {
        // The picked images come back to onActivityResult under request code 188.
        PictureSelector.create(this)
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
                .previewEggs(true)
                .forResult(188);
    }

    /**
     * File Uri of the capture target; it must survive until onActivityResult, which resolves it to
     * a path after the camera returns.
     */
    private Uri photoUri;

    private void Paizhao() {
        // Without mounted external storage the method returns without starting the camera.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Every capture targets the same file, "picture" in this directory, so each photo
            // replaces the previous one.
            File dir = new File(Environment.getExternalStorageDirectory() + "/.jpg");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = new File(dir, "picture");
            photoUri = null;
            photoUri = Uri.fromFile(f);
            intent.putExtra("orientation", 0);
            // The camera gets a FileProvider content Uri whose authority is the package name plus
            // ".provider", which must match a provider declared in the manifest; photoUri keeps
            // the plain file Uri of the same file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", f));
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Local paths for the current upload; cleared before each upload so earlier picks are not sent
     * again.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Uploaded URLs from the latest success message; read later inside the nested network and
     * image callbacks.
     */
    private ArrayList<String> urlFinalList = new ArrayList<>();
    private Handler handler;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whenever the picker returns data, collecting the local path of each selected item
        // in order.
        if (requestCode == 188 && data != null) {
            urlList.clear();
            // 图片、视频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            Utils.ShowProgressDialog(this);
            // A fresh QiniuTools per upload, wired to the shared handler, reports its outcome
            // through handleMessage.
            QiniuTools tools = new QiniuTools(this);
            tools.setHandler(handler);
            tools.setImageSource(urlList);
            tools.go();
        }

        // A cancelled capture is ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Utils.ShowProgressDialog(this);
            urlList.clear();
            // The captured file's path is resolved from photoUri set in Paizhao; the returned
            // intent is not read.
            urlList.add(PathUtils.getPath(this, photoUri));
            QiniuTools tools = new QiniuTools(this);
            tools.setHandler(handler);
            tools.setImageSource(urlList);
            tools.go();
        }
    }

    @OnClick(R.id.data_son_head_layout)
    public void headClick() {
        // Request code 566 ties this request to requestSuccess and requestFailed through their
        // annotations and the permission proxy.
        MPermissions.requestPermissions(this, 566, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 把bitmap转换成有最大尺寸限制的图片
     */
    private Bitmap thumbnailWithImageWithoutScale(Bitmap bitmap) {
        // extractThumbnail center-crops to a 100 by 100 square; OPTIONS_RECYCLE_INPUT recycles the
        // passed bitmap, so a caller must not use it afterwards.
        int SCALE = 100;
        Bitmap resultBitmap = ThumbnailUtils.extractThumbnail(bitmap, SCALE, SCALE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return resultBitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result to the methods annotated for 566 before the base
        // handling runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(566)
    public void requestSuccess() {
        // Reached through the proxy on a grant; opens the gallery-or-camera chooser.
        showDailog();
    }

    @PermissionDenied(566)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @OnClick(R.id.data_son_user_name_ll)
    public void roleNameClick() {
        // Role names "A,B,C" give 3 entries and open DataSonRoleAty; "A,B" gives 2 and the tap
        // does nothing.
        if (roleList.size() > 2) {
            Intent intent = new Intent(this, DataSonRoleAty.class);
            // Sent under "role_list", the key DataSonRoleAty reads in initData.
            intent.putExtra("role_list", roleList);
            startActivity(intent);
        }
    }
}
