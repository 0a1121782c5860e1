/*
 * Shows the user's profile and lets the user edit it. Two network requests fill the bound views
 * with verification status and account details, row taps open editor screens, and the avatar can
 * be replaced. The avatar path starts with a permission request and goes through a
 * gallery-or-camera dialog to onActivityResult, which hands local file paths to QiniuTools
 * together with the handler built in initData. That handler expects UPLOAD_SUCCESS with a list of
 * URLs or UPLOAD_FAILED; on success it posts the first URL to the server and shows the new image.
 * Any String posted on EventBus reloads the same profile data, and onDestroy posts such a String
 * and also sends a broadcast.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.IsRealBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.model.shopRefuse.ShopRefuseBean;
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

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataAty extends BaseActivity {


    @BindView(R.id.data_head_iv)
    ImageView dataHeadIv;
    @BindView(R.id.data_icon_ll)
    LinearLayout dataIconLl;
    @BindView(R.id.tv_ren_name)
    TextView tvRenName;
    @BindView(R.id.my_data_real_name_icon_iv)
    ImageView myDataRealNameIconIv;
    @BindView(R.id.data_real_name_ll)
    LinearLayout dataRealNameLl;
    @BindView(R.id.my_data_tel_tv)
    TextView myDataTelTv;
    @BindView(R.id.data_tel_ll)
    LinearLayout dataTelLl;
    @BindView(R.id.data_user_name_tv)
    TextView dataUserNameTv;
    @BindView(R.id.data_user_name_ll)
    LinearLayout dataUserNameLl;
    @BindView(R.id.my_data_real_store_icon_iv)
    ImageView myDataRealStoreIconIv;
    @BindView(R.id.data_real_store_ll)
    LinearLayout dataRealStoreLl;
    @BindView(R.id.data_store_name_tv)
    TextView dataStoreNameTv;
    @BindView(R.id.data_store_name_ll)
    LinearLayout dataStoreNameLl;
    @BindView(R.id.data_address_tv)
    TextView dataAddressTv;
    @BindView(R.id.data_address_ll)
    LinearLayout dataAddressLl;
    @BindView(R.id.data_store_intr_tv)
    TextView dataStoreIntrTv;
    @BindView(R.id.data_intr_ll)
    LinearLayout dataIntrLl;
    @BindView(R.id.data_shop_ll)
    LinearLayout dataShopLl;
    /**
     * Compared as a string. "2" shows the approved store icon, a tap with "1" shows an
     * under-review toast, a tap with "3" shows the refusal dialog, and any other value opens
     * RealStoreAty.
     */
    private String accountApproveStatus;
    private String telPhone;
    /**
     * nick, merchantName and intr are cached from getUserInfo so onClick can pass them to their
     * editor screens. They stay null until the first response arrives.
     */
    private String nick;
    private String merchantName;
    private int isMerchantAudit;
    private String address;
    private String intr;
    /**
     * Kept as a field so the refusal dialog's button listeners can dismiss or cancel the instance
     * that is currently shown.
     */
    private Dialog dialog;


    @Override
    public int setLayout() {
        return R.layout.activity_data_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.mine_name_sure));
    }

    @Override
    public void initData() {
        //注册EventBus消息总线
        EventBus.getDefault().register(this);
        //是否实名认证
        NewNetTool.getInstance().startRequest(this, true, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
            @Override
            public void onSuccess(IsRealBean response) {
                // isVerify 2 and 3 both get the verified icon and any other value gets the
                // unverified one. Only values other than 2 overwrite the label with the
                // WeChat-verification text; with 2 the label keeps its layout text.
                if (response.getData().getIsVerify() == 2) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.myprofileicon2x);
                    myDataRealNameIconIv.setImageBitmap(bitmap);
                }else if (response.getData().getIsVerify() == 3){
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.myprofileicon2x);
                    myDataRealNameIconIv.setImageBitmap(bitmap);
                    tvRenName.setText("微信认证");
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.real2x);
                    myDataRealNameIconIv.setImageBitmap(bitmap);
                    tvRenName.setText("微信认证");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {
                // Stored in fields as well as shown, because onClick and the editor screens read
                // these values later.
                accountApproveStatus = response.getData().getAccountApproveStatus();
                isMerchantAudit = response.getData().getIsMerchantAudit();
                nick = response.getData().getNick();
                telPhone = response.getData().getMobile();
                merchantName = response.getData().getMerchantName();
                address = response.getData().getMerchantAddress();
                intr = response.getData().getMerchantDescr();
                dataStoreIntrTv.setText(intr);
                dataUserNameTv.setText(nick);
                myDataTelTv.setText(telPhone);
                dataStoreNameTv.setText(merchantName);
                // If province is null or equals city, only city and address are joined, so
                // province "Shanghai", city "Shanghai" and address "Road 5" give "Shanghai Road
                // 5". Otherwise all three are joined with single spaces, for example "Guangdong
                // Shenzhen Road 5".
                if (response.getData().getProvince() == null || response.getData().getProvince().equals(response.getData().getCity())) {
                    dataAddressTv.setText(response.getData().getCity() + " " + address);
                } else {
                    dataAddressTv.setText(response.getData().getProvince() + " " + response.getData().getCity() + " " + address);
                }

                if ("2".equals(accountApproveStatus)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.myicon2x);
                    myDataRealStoreIconIv.setImageBitmap(bitmap);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.real_store);
                    myDataRealStoreIconIv.setImageBitmap(bitmap);
                }
                // Glide is called only for a non-empty path. The application context ties the load
                // to the application's lifecycle instead of this activity's.
                String headUrl = response.getData().getHeadPortraitPath();
                if (!headUrl.equals("")) {
                    Glide.with(getApplicationContext()).load(headUrl).into(dataHeadIv);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // A no-argument Handler binds to the looper of the thread that runs initData. It must
        // exist before onActivityResult passes it to QiniuTools, so initData has to run before any
        // avatar upload starts.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BankingConstants.UPLOAD_SUCCESS:
                        //拿到上传后的图片地址
                        urlFinalList = (ArrayList<String>) msg.obj;
                        Utils.DismissProgressDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put("imgstrURL", urlFinalList.get(0));
                        // Once the server has stored the new avatar URL, a broadcast with action
                        // "head" notifies other receivers. The image is then fetched again from
                        // the uploaded URL.
                        NewNetTool.getInstance().startRequest(DataAty.this, true, "/uploadHead.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean response) {
                                Intent intent = new Intent();
                                intent.setAction("head");
                                sendBroadcast(intent);
                                // With a SimpleTarget, the bitmap is set and the success toast
                                // shown only after the download completes, so the toast never
                                // comes before the image.
                                Glide.with(DataAty.this).load(urlFinalList.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        dataHeadIv.setImageBitmap(resource);
                                        Utils.showShortToast(getResources().getString(R.string.to_net_ok));
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        break;
                    // The progress dialog opened in onActivityResult is closed here as well, so it
                    // does not stay open after a failed upload. No server request is made.
                    case BankingConstants.UPLOAD_FAILED:
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                }
            }
        };
    }

    /**
     * Held in a field so the item listener can dismiss the dialog after either choice.
     */
    private NormalSelectionDialog dialog9;

    /**
     * Builds the picture-source dialog, shows it, and only then fills in the two items through
     * setDataList. Position 0 is the album entry and position 1 is the camera entry, in the order
     * they are added below.
     */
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
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onItemClick(Button button, int position) {
                        // Positions follow the order of the list built after show: 0 is the album
                        // and 1 is the camera. Any other position leaves the dialog open.
                        if (position == 0) {
                            // 相册取图
                            Tuku();
                            dialog9.dismiss();
                        }
                        if (position == 1) {
                            //调用拍照的意图
                            Paizhao();
                            dialog9.dismiss();
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialog9.show();
        ArrayList<String> s = new ArrayList<>();
        s.add(getResources().getString(R.string.choose_from_photo_album));
        s.add(getResources().getString(R.string.choose_from_photo_camera));
        dialog9.setDataList(s);
    }

    /**
     * 相册取图*/
    private void Tuku() {
        // Opens a single-image gallery picker with no camera button, no compression and no GIFs.
        // The picked item comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST, where
        // its path is uploaded.
        PictureSelector.create(DataAty.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .minSelectNum(1)// 最少选择
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }

    /**
     * 拍照*/
    private Uri photoUri;

    /**
     * Does nothing when external storage is not mounted. Every capture targets the same file,
     * named picture, so each new photo overwrites the previous one.
     */
    private void Paizhao() {
        //判断是否有SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //设置路径
            File dir = new File(Environment.getExternalStorageDirectory() + "/.jpg");
            if (!dir.exists()) {
                dir.mkdirs();//建立文件夹
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //准备最终的保存路径
            File f = new File(dir, "picture");
            // Reset before reassignment so a Uri from an earlier capture is not kept.
            photoUri = null;
            photoUri = Uri.fromFile(f);
            intent.putExtra("orientation", 0);
            // The authority is the package name plus ".provider". It must match the provider this
            // app declares, otherwise getUriForFile throws instead of starting the camera.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", f));
            startActivityForResult(intent, PAIZHAO);

        }
    }

    /**
     * Request code that sends the camera result to the second branch of onActivityResult.
     */
    private static final int PAIZHAO = 200;
    private Handler handler;

    /**
     * Both branches clear urlList first, so QiniuTools receives only the paths from this result.
     * The gallery branch checks only that data is non-null, while the camera branch requires
     * RESULT_OK, because the camera writes to EXTRA_OUTPUT rather than returning data.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            urlList.clear();
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }

            // The progress dialog shown here is closed by the handler on both UPLOAD_SUCCESS and
            // UPLOAD_FAILED.
            Utils.ShowProgressDialog(this);
            QiniuTools qiniuTools = new QiniuTools(this);
            qiniuTools.setHandler(handler);
            qiniuTools.setImageSource(urlList);
            qiniuTools.go();
        }
        if (requestCode == PAIZHAO && resultCode == Activity.RESULT_OK) {
            Utils.ShowProgressDialog(this);
            urlList.clear();
            // The path comes from photoUri saved in Paizhao, because a capture with EXTRA_OUTPUT
            // delivers its image through that file and not through the result intent.
            String type = PathUtils.getPath(DataAty.this, photoUri);
            urlList.add(type);
            QiniuTools qiniuTools = new QiniuTools(this);
            qiniuTools.setHandler(handler);
            qiniuTools.setImageSource(urlList);
            qiniuTools.go();
        }

    }

    /**
     * 封装的一个缩小图片资源的方法
     *
     * @param originalBitmap
     * @return
     */
    private Bitmap thumbnailWithImageWithoutScale(Bitmap originalBitmap) {
        int SCALE = 100;
        // extractThumbnail center-crops to 100 by 100 pixels. OPTIONS_RECYCLE_INPUT recycles
        // originalBitmap, so the caller must not use the original after this call.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(originalBitmap, SCALE, SCALE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Any String posted on the default EventBus reruns both profile requests; the message content
     * is ignored. Unlike initData, both callbacks run inside try/catch, so an exception during the
     * update is swallowed. The avatar and isMerchantAudit are not refreshed here.
     */
    @Subscribe
    public void helloEventBus(String message) {
        NewNetTool.getInstance().startRequest(this, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
            @Override
            public void onSuccess(IsRealBean response) {
                try {
                    // Same icon and label rules as the first request in initData.
                    if (response.getData().getIsVerify() == 2) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.myprofileicon2x);
                        myDataRealNameIconIv.setImageBitmap(bitmap);
                    } else if (response.getData().getIsVerify() == 3){
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.myprofileicon2x);
                        myDataRealNameIconIv.setImageBitmap(bitmap);
                        tvRenName.setText("微信认证");
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.real2x);
                        myDataRealNameIconIv.setImageBitmap(bitmap);
                        tvRenName.setText("微信认证");
                    }
                }  catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {
                try {

                    accountApproveStatus = response.getData().getAccountApproveStatus();
                    nick = response.getData().getNick();
                    telPhone = response.getData().getMobile();
                    merchantName = response.getData().getMerchantName();
                    address = response.getData().getMerchantAddress();
                    intr = response.getData().getMerchantDescr();
                    dataUserNameTv.setText(nick);
                    myDataTelTv.setText(telPhone);
                    dataStoreNameTv.setText(merchantName);
                    if (!"2".equals(accountApproveStatus)) {

                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.real_store);
                        myDataRealStoreIconIv.setImageBitmap(bitmap);

                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.myicon2x);
                        myDataRealStoreIconIv.setImageBitmap(bitmap);
                    }
                    dataStoreIntrTv.setText(intr);
                    // Unlike initData, there is no null check on province here; an exception from
                    // this comparison lands in the catch below, and any remaining updates are
                    // skipped.
                    if (response.getData().getProvince().equals(response.getData().getCity())) {
                        dataAddressTv.setText(response.getData().getCity() + " " + address);
                    } else {
                        dataAddressTv.setText(response.getData().getProvince() + " " + response.getData().getCity() + " " + address);

                    }
                }  catch (Exception e) {

                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Local paths handed to QiniuTools. The list is cleared before each upload so only the latest
     * pick is sent.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Holds the most recent gallery result; each entry's getPath fills urlList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int RC_CAMERA_AND_LOCATION = 566;
    /**
     * Kept as a field because the nested upload and Glide callbacks read the first uploaded URL
     * after handleMessage has moved on.
     */
    private ArrayList<String> urlFinalList = new ArrayList<>();

    /**
     * Forwarding to MPermissions is what makes the proxy call requestSuccess or requestFailed for
     * code 566. Without it, the picture-source dialog is never reached.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //将回调转发给库
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //当允许权限时，调用此方法
    @PermissionGrant(RC_CAMERA_AND_LOCATION)
    public void requestSuccess() {
        // showDailog is called only from here, so the avatar flow always goes through this
        // permission callback first.
        showDailog();
    }

    @PermissionDenied(RC_CAMERA_AND_LOCATION)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @OnClick({R.id.data_icon_ll, R.id.data_real_name_ll, R.id.data_tel_ll, R.id.data_user_name_ll
            , R.id.data_real_store_ll, R.id.data_store_name_ll, R.id.data_address_ll, R.id.data_intr_ll, R.id.data_shop_ll
    })
    public void onClick(View view) {
        // Each row either fetches fresh state before acting or starts an editor screen directly
        // with the values cached from the last getUserInfo response.
        switch (view.getId()) {
            case R.id.data_real_name_ll:
                //判断是否实名认证
                NewNetTool.getInstance().startRequest(this, true, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                    @Override
                    public void onSuccess(IsRealBean response) {
                        // isVerify is mapped to RealNameAty's type extra: 2 becomes "2", 3 becomes
                        // "3", and any other value becomes "10086".
                        if (response.getData().getIsVerify() == 2) {
                            Intent realNameIntent = new Intent(DataAty.this, RealNameAty.class);
                            realNameIntent.putExtra("type", "2");
                            startActivity(realNameIntent);
                        } else if (response.getData().getIsVerify() == 3){
                            Intent realNameIntent = new Intent(DataAty.this, RealNameAty.class);
                            realNameIntent.putExtra("type", "3");
                            startActivity(realNameIntent);
                        } else {
                            Intent realNameIntent = new Intent(DataAty.this, RealNameAty.class);
                            realNameIntent.putExtra("type", "10086");
                            startActivity(realNameIntent);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                break;
            case R.id.data_real_store_ll:
                //请求网络,判断是否认证商家
                NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                    @Override
                    public void onSuccess(MyDataBean response) {
                        try {
                            accountApproveStatus = response.getData().getAccountApproveStatus();
                            if ("2".equals(accountApproveStatus)) {
                                Utils.showShortToast(getResources().getString(R.string.pass_approve));
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.myicon2x);
                                myDataRealStoreIconIv.setImageBitmap(bitmap);
                            } else if ("1".equals(accountApproveStatus)) {
                                Utils.showShortToast("认证审核中,请耐心等待");
                            } else if ("3".equals(accountApproveStatus)) {
                                // 商家认证拒绝的原因
                                NewNetTool.getInstance().startRequest(DataAty.this, true, "/businessRefuse.do", null, ShopRefuseBean.class, new NewCallBack<ShopRefuseBean>() {
                                    @Override
                                    public void onSuccess(ShopRefuseBean response) {
                                        // A new dialog replaces the field on each refusal
                                        // response. The listeners read the field when clicked, so
                                        // they act on the latest dialog.
                                        dialog = new Dialog(DataAty.this, R.style.tip_dialog_style);
                                        RelativeLayout root = (RelativeLayout) LayoutInflater.from(DataAty.this)
                                                .inflate(R.layout.dialog_shop_refuse_reason, null);
                                        // Retrying closes the dialog first and then opens
                                        // RealStoreAty so the store details can be submitted
                                        // again.
                                        root.findViewById(R.id.refause_again).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                Intent realStoreIntent = new Intent(DataAty.this, RealStoreAty.class);
                                                startActivity(realStoreIntent);
                                            }
                                        });
                                        ImageView imgView = (ImageView) root.findViewById(R.id.refuse_img);
                                        // Image u0 is shown while the license image loads and also
                                        // if the load fails.
                                        Glide.with(DataAty.this).load(response.getData().getBusinessLicencePathRefuse()).asBitmap().error(R.mipmap.u0).placeholder(R.mipmap.u0).into(imgView);
                                        TextView reasonTv = (TextView) root.findViewById(R.id.refuse_reason);
                                        reasonTv.setText(response.getData().getRefuseReason());
                                        root.findViewById(R.id.refuse_dialog_close).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.cancel();
                                            }
                                        });
                                        //将布局设置给Dialog
                                        dialog.setContentView(root);
                                        //获取Dialog所在的窗体
                                        Window dialogWindow = dialog.getWindow();
                                        //设置Dialog从窗体底部弹出
                                        dialogWindow.setGravity(Gravity.BOTTOM);
                                        //设置窗口动画
                                        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
                                        //获得窗体的属性
                                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                        lp.x = 0;//设置x坐标
                                        lp.y = 0;//设置y坐标
                                        // The width is set to the full screen width in pixels and
                                        // the height to MATCH_PARENT. Together with bottom gravity
                                        // and zero offsets, the dialog covers the screen and
                                        // animates up from the bottom.
                                        lp.width = getApplication().getResources().getDisplayMetrics().widthPixels;//设置宽
                                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//设置高
                                        lp.alpha = 9.0f; //设置透明度
                                        //将属性设置给窗体
                                        dialogWindow.setAttributes(lp);
                                        dialog.show();//显示对话框
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                            } else {
                                // Any status other than "1", "2" or "3", including null, leads
                                // straight to RealStoreAty.
                                Intent realStoreIntent = new Intent(DataAty.this, RealStoreAty.class);
                                startActivity(realStoreIntent);
                            }
                        }  catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                break;
            case R.id.data_icon_ll:
                //请求权限
                MPermissions.requestPermissions(this, RC_CAMERA_AND_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                );

                break;
            case R.id.data_user_name_ll:
                Intent userNameIntent = new Intent(this, UserNameAty.class);
                // Passes the cached nick, which is null if getUserInfo has not answered yet.
                userNameIntent.putExtra("nick", nick);
                startActivity(userNameIntent);
                break;
            case R.id.data_store_name_ll:
                Intent merchantNameIntent = new Intent(this, MerchantNameAty.class);
                merchantNameIntent.putExtra("merchant_name", merchantName);
                startActivity(merchantNameIntent);
                break;
            case R.id.data_address_ll:
                // AddressAty receives no extras, unlike the name and description editors.
                Intent addressIntent = new Intent(this, AddressAty.class);
                startActivity(addressIntent);
                break;
            case R.id.data_intr_ll:
                Intent descrIntent = new Intent(this, DescrAty.class);
                // The description editor gets intr under the key "descr". Like the other cached
                // values, it may still be null.
                descrIntent.putExtra("descr", intr);
                startActivity(descrIntent);
                break;
            case R.id.data_shop_ll:
                Intent shopIntent = new Intent(this, MerchantImageAty.class);
                startActivity(shopIntent);
                break;
        }
    }

    /**
     * Posts an empty String to all String subscribers, then unregisters. Finally it broadcasts
     * "com.calvitia.cardealder.update1" for other screens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        String event = "";
        EventBus.getDefault().post(event);
        //解绑
        EventBus.getDefault().unregister(DataAty.this);
        Intent intent1 = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent1);

    }
}
