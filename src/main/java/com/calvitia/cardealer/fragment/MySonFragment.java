/*
 * Shows the sub-account's profile page: initData fetches merchant name, account name and avatar
 * from /getChildInfo.do, and the click handlers open feedback, settings, help, profile data, role
 * and favourite-car screens. Changing the avatar runs as a chain: once permission 566 is granted a
 * dialog offers album or camera, onActivityResult hands the chosen file path to QiniuTools
 * together with the shared handler, the handler's success case posts the first uploaded URL to
 * /uploadHead.do, and that call's success broadcasts "head". The HeadBroadCast receiver,
 * registered in initMustData and unregistered in onDestroy, then refetches the profile and redraws
 * the avatar.
 */
package com.calvitia.cardealer.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.feedback.FeedBackAty;
import com.calvitia.cardealer.activity.home.carSource.CarSourceAty;
import com.calvitia.cardealer.activity.my.my.data.DataSonAty;
import com.calvitia.cardealer.activity.my.my.data.DataSonRoleAty;
import com.calvitia.cardealer.activity.my.my.help.HelpCenterAty;
import com.calvitia.cardealer.activity.my.my.set.SetSonAty;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.MySonDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.PathUtils;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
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

public class MySonFragment extends BaseFragment {
    /**
     * Local file paths handed to QiniuTools; cleared before each new upload so only the latest
     * pick is sent.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Replaced by the list carried in an UPLOAD_SUCCESS message; only its first entry is sent to
     * the server.
     */
    private ArrayList<String> urlFinalList = new ArrayList<>();
    /**
     * Media returned by the gallery picker; with single selection mode it holds one item.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Plain file Uri of the camera output, kept so the request-200 result can turn it back into a
     * path, since the camera app itself is given a FileProvider content Uri.
     */
    private Uri imageUri;
    private Bitmap bmp;
    /**
     * Built in initData; both upload branches in onActivityResult pass this field, so it has to be
     * set before any picture result arrives.
     */
    private Handler handler;

    @BindView(R.id.my_son_merchant_tv)
    public TextView myMerchantTv;
    @BindView(R.id.my_son_role_name_tv)
    public TextView roleNameTv;
    @BindView(R.id.my_son_head_iv)
    public ImageView myHeadIv;
    /**
     * Sent unchanged as the "role_list" extra to DataSonRoleAty.
     */
    private ArrayList<String> roleList = new ArrayList<>();
    /**
     * Kept as a field so the item listener, which runs after build(), can dismiss this same
     * dialog.
     */
    private NormalSelectionDialog dialog9;
    /**
     * Registered in initMustData and unregistered in onDestroy on the same activity; both calls
     * need this single instance.
     */
    private HeadBroadCast broadCast;

    @Override
    public int setLayout() {
        return R.layout.fragment_my_son;
    }

    @Override
    public void initView(View v) {

    }

    @Override
    public void initMustData() {
        super.initMustData();
        // The "head" action is the one sent after a successful avatar upload, so this receiver is
        // what refreshes the picture afterwards.
        broadCast = new HeadBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("head");
        getActivity().registerReceiver(broadCast, intentFilter);
    }

    @Override
    public void initData() {

        // Fetches the sub-account profile with no parameters; onError is empty, so on failure the
        // views keep whatever the layout shows.
        NewNetTool.getInstance().startRequest(getActivity(), false, "/getChildInfo.do", null, MySonDataBean.class, new NewCallBack<MySonDataBean>() {
            @Override
            public void onSuccess(MySonDataBean response) {
                // A retCode of "-8" is handled as an ended session: the server message is shown,
                // stored user data is cleared, the user is logged out, and no view is updated.
                if ("-8".equals(response.getRetCode())) {
                    Utils.showShortToast(response.getRetMsg());
                    Utils.clearUserInfo();
                    Utils.logout();
                } else {
                    String headUrl = response.getData().getChildHeadPic();
                    // The avatar URL is stored in shared preferences as well as drawn into
                    // myHeadIv.
                    SharedPreferencesUtils.saveHeadImg(getContext(), response.getData().getChildHeadPic());
                    GlideUtil.showHeadImg(
                            MyApp.getmContext(),
                            headUrl,
                            myHeadIv);
                    myMerchantTv.setText(response.getData().getMerchantName());
                    roleNameTv.setText(response.getData().getChildAccountName());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Receives the outcome of a QiniuTools upload; both cases close the progress dialog opened
        // in onActivityResult.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BankingConstants.UPLOAD_FAILED:
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                    case BankingConstants.UPLOAD_SUCCESS:
                        // msg.obj is cast without a check, so the sender must put an
                        // ArrayList<String> there.
                        urlFinalList = (ArrayList<String>) msg.obj;
                        Utils.DismissProgressDialog();
                        Map<String, String> param = new HashMap<>();
                        // Only the first uploaded URL is sent; the picker runs in single mode and
                        // the camera branch adds one path, so the list holds one entry in both
                        // flows.
                        param.put("imgstrURL", urlFinalList.get(0));
                        NewNetTool.getInstance().startRequest(getActivity(), false, "/uploadHead.do", param, LoginBean.class, new NewCallBack<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean response) {
                                Intent intent = new Intent();
                                intent.setAction("head");
                                // Broadcasting "head" makes HeadBroadCast refetch the profile, so
                                // the new avatar is drawn from what the server now returns rather
                                // than from the local file.
                                getActivity().sendBroadcast(intent);
                                Utils.showShortToast(getResources().getString(R.string.to_net_ok));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initMustData; without it the activity would keep a
        // receiver that refers to a destroyed fragment.
        getActivity().unregisterReceiver(broadCast);
    }

    /**
     * Called through the permission proxy when request 566 is granted; opens the album-or-camera
     * dialog.
     */
    @PermissionGrant(566)
    public void requestSuccess() {
        showDailog();
    }

    /**
     * Called when request 566 is denied; only a toast is shown and no picker opens.
     */
    @PermissionDenied(566)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    /**
     * 图库按钮
     */
    private void Tuku() {
        // Opens a single-image gallery picker with no camera button, no compression and no GIFs;
        // the result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    /**
     * 拍照按钮
     */
    private void Paizhao() {
        // When external storage is not mounted nothing happens and the user gets no message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断内存卡是否可用,可用进行储存
            // This path names a directory called ".jpg" at the storage root, created with mkdirs;
            // the photo file "picture" is placed inside it.
            File outFile = new File(Environment.getExternalStorageDirectory() + "/.jpg");// 获取指定文件对应的File对象
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 指定图片储存路径
            File inFile = new File(outFile, "picture");
            imageUri = null;
            // The plain file Uri is kept for reading the path back later, while the camera
            // receives a content Uri from the FileProvider whose authority is the package name
            // plus ".provider", which must be declared in the manifest or getUriForFile throws.
            imageUri = Uri.fromFile(inFile);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", inFile));
            // Request code 200 is the value matched by the camera case in onActivityResult.
            startActivityForResult(intent, 200);
        }
    }

    @TargetApi(19)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches clear urlList, fill it with the chosen path, show a progress dialog and
        // start a fresh QiniuTools upload that reports to handler.
        switch (requestCode) {
            /**
             * 从相册来的数据
             */
            case PictureConfig.CHOOSE_REQUEST:
                // The gallery branch tests only that data is non-null, not resultCode; the camera
                // branch tests resultCode because its image goes to the file named in
                // EXTRA_OUTPUT.
                if (data != null) {
                    urlList.clear();
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // 1.media.getPath(); 为原图path
                        urlList.add(selectList.get(i).getPath());
                    }
                    Utils.ShowProgressDialog(getActivity());
                    QiniuTools qiniuTools = new QiniuTools(getActivity());
                    qiniuTools.setHandler(handler);
                    qiniuTools.setImageSource(urlList);
                    qiniuTools.go();
                }
                break;
            /**
             * 拍照数据
             */
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    Utils.ShowProgressDialog(getActivity());
                    urlList.clear();
                    // imageUri was set in Paizhao; PathUtils turns it back into a file path for
                    // the uploader.
                    urlList.add(PathUtils.getPath(getActivity(), imageUri));
                    QiniuTools qiniuTools1 = new QiniuTools(getActivity());
                    qiniuTools1.setHandler(handler);
                    qiniuTools1.setImageSource(urlList);
                    qiniuTools1.go();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 传入原始图片 进行压缩
     *
     * @param originalBitmap 原始图片
     * @return 压缩后的图片
     */
    private Bitmap thumbnailWithImageWithoutScale(Bitmap originalBitmap) {
        // Crops and scales to a 100 by 100 thumbnail; OPTIONS_RECYCLE_INPUT recycles
        // originalBitmap, so the caller must not use it afterwards.
        final int SCALE = 100;
        Bitmap newbit = ThumbnailUtils.extractThumbnail(originalBitmap,
                SCALE, SCALE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return newbit;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which reaches requestSuccess or requestFailed through
        // MySonFragment$$PermissionProxy for code 566.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void showDailog() {
        // Builds a titled selection dialog with a cancel button that also closes on a touch
        // outside it.
        dialog9 = new NormalSelectionDialog.Builder(getActivity())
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
                        // Any other position does nothing and leaves the dialog open.
                        if (position == 0) {
                            Tuku();
                            dialog9.dismiss();
                        } else if (position == 1) {
                            Paizhao();
                            dialog9.dismiss();
                        }

                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialog9.show();
        // The labels are added in the order the listener expects: album at position 0, camera at
        // position 1.
        ArrayList<String> data = new ArrayList<String>();
        data.add(getResources().getString(R.string.choose_from_photo_album));
        data.add(getResources().getString(R.string.choose_from_photo_camera));
        dialog9.setDataList(data);
    }

    /**
     * 点击事件
     */

    //意见反馈
    @OnClick(R.id.my_feedback)
    public void feedBackClick() {
        Intent intent = new Intent(getActivity(), FeedBackAty.class);
        startActivity(intent);
    }

    /**
     * Bound to the same view as userClick; the binding calls this empty method first and then
     * userClick.
     */
    @OnClick(R.id.my_fragment_user)
    public void user() {
    }

    //设置跳转
    @OnClick(R.id.my_set_ll)
    public void setClick() {
        Intent intent = new Intent(getActivity(), SetSonAty.class);
        startActivity(intent);
    }

    //帮助中心
    @OnClick(R.id.my_help_center_ll)
    public void helpClick() {
        Intent intent = new Intent(getActivity(), HelpCenterAty.class);
        startActivity(intent);
    }

    //我的资料
    @OnClick(R.id.my_son_data)
    public void sonDataClick() {
        Intent intent = new Intent(getActivity(), DataSonAty.class);
        startActivity(intent);
    }

    //选择角色
    @OnClick(R.id.my_fragment_user)
    public void userClick() {
        Intent intent = new Intent(getActivity(), DataSonRoleAty.class);
        intent.putExtra("role_list", roleList);
        startActivity(intent);
    }

    //车源收藏
    @OnClick(R.id.my_collect_layout)
    public void collectClick() {
        Intent intent = new Intent(getActivity(), CarSourceAty.class);
        // The same stored token goes under the key "token" for a main account and "subToken"
        // otherwise; formatGetParameter combines it with the favourites page address, and
        // CarSourceAty receives the result as its "url" extra.
        String token = SharedPreferencesUtils.getToken(MyApp.getmContext());
        Map<String, String> map = new HashMap<>();
        if (SharedPreferencesUtils.getMain(MyApp.getmContext())) {
            map.put("token", token);
        } else {
            map.put("subToken", token);
        }
        intent.putExtra("url", NewOkTool.formatGetParameter("https://app.example/html/vehicleSourceCenter/myCollection.html", map));
        startActivity(intent);
    }


    /**
     * Refetches the profile whenever a "head" broadcast arrives but, unlike initData, updates only
     * the avatar and its stored URL, not the merchant or account names.
     */
    class HeadBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NewNetTool.getInstance().startRequest(getActivity(), false, "/getChildInfo.do", null, MySonDataBean.class, new NewCallBack<MySonDataBean>() {
                @Override
                public void onSuccess(MySonDataBean response) {
                    // Same ended-session handling as in initData.
                    if ("-8".equals(response.getRetCode())) {
                        Utils.showShortToast(response.getRetMsg());
                        Utils.clearUserInfo();
                        Utils.logout();
                    } else {
                        String headUrl = response.getData().getChildHeadPic();
                        SharedPreferencesUtils.saveHeadImg(getContext(), response.getData().getChildHeadPic());
                        GlideUtil.showHeadImg(
                                MyApp.getmContext(),
                                headUrl,
                                myHeadIv);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }
}
