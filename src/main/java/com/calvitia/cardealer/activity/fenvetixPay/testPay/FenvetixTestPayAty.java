/*
 * Shows one of four states of a trial-payment application, chosen by a status string passed in the
 * starting intent, and lets the user upload a certificate image or view the one under review.
 * initData reads the status into statusStr and showData fills the views. The first button's action
 * depends on statusStr: while a certificate is awaited, it asks for storage and camera
 * permissions, and once they are granted it offers a gallery or camera choice whose result
 * onActivityResult uploads to /lkl/apply.do. While under review, it fetches and opens the
 * submitted image. The second button asks for the call permission and then confirms a phone call.
 * statusStr and the visible state must change together, which the upload callbacks do on success.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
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
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.fenvetix.checkLalaBean;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：拉卡拉试支付界面
 */
public class FenvetixTestPayAty extends BaseActivity
{
    /**
     * Assigned directly by FenvetixTestPayAty_ViewBinding, so these fields cannot be private, and
     * they are nulled again in its unbind().
     */
    @BindView(R.id.fenvetix_test_title_img)
    public ImageView titleImg;
    @BindView(R.id.fenvetix_test_info_img)
    public ImageView infoImg;
    @BindView(R.id.fenvetix_pay_tip_tv_1)
    public TextView tipTv1;
    @BindView(R.id.fenvetix_pay_tip_tv_2)
    public TextView tipeTv2;
    @BindView(R.id.fenvetix_pay_tip_tv_3)
    public TextView tipTv3;
    @BindView(R.id.fenvetix_test_button_1)
    public TextView button1;

    /**
     * Kept as a field so the item listener built inside showDailog() can dismiss the same dialog
     * it belongs to.
     */
    private NormalSelectionDialog dialog9;
    /**
     * Current application status. button1Click() switches on it, and the upload callbacks set it
     * to "WAIT_REVIEW" so a later tap follows the review path.
     */
    private String statusStr;
    /**
     * Kept as a field so the button listeners created with the dialog can dismiss it.
     */
    private NormalAlertDialog calldialog;
    /**
     * Uri of the file the camera writes to. It is saved and restored with instance state so that
     * onActivityResult can still read the path if the activity is recreated while the camera is
     * open.
     */
    private Uri imgUri;

    /**
     * Paths of the latest gallery selection, cleared before each fill in onActivityResult.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int setLayout()
    {
        return R.layout.activity_fenvetix_test_pay;
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initData()
    {
        // The "fenvetix_status" extra is required; switching on a null String throws
        // NullPointerException.
        statusStr = getIntent().getStringExtra("fenvetix_status");
        showData(statusStr);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Sent on every destroy, whatever the status, so receivers of this action are notified
        // each time this screen closes.
        Intent intent1 = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Null is stored as is when no photo has been started, and restores as null.
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
    }

    /**
     * Each known status sets both images, the tips and the title; an unknown status leaves the
     * layout's defaults untouched. Only "WAIT_REVIEW" makes button1 visible, the two failure
     * states hide it, and "WAIT_UPLOAD_TRADE_CERTIFICATE" leaves its visibility as the layout
     * defines it.
     */
    public void showData(String lakalStatus)
    {
        switch (lakalStatus)
        {
            case "WAIT_UPLOAD_TRADE_CERTIFICATE":
                titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_try_pay_test_title));
                infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_pay_test));
                tipTv1.setText(getResources().getString(R.string.fenvetix_account_receive_pay_success));
                tipeTv2.setText(getResources().getString(R.string.fenvetix_account_receive_pay_success_tip));
                tipTv3.setText(getResources().getString(R.string.fenvetix_account_commit_certificate_tip));
                setTitle(getResources().getString(R.string.fenvetix_account_receive_success_title));
                break;
            // Also reached after a successful upload, so these views must overwrite whatever the
            // upload state showed.
            case "WAIT_REVIEW":
                titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_test_try_check_title));
                infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_pay_test));
                tipTv1.setVisibility(View.GONE);
                tipeTv2.setVisibility(View.GONE);
                button1.setText("查看凭证");
                button1.setVisibility(View.VISIBLE);
                tipTv3.setText(getResources().getString(R.string.fenvetix_account_receive_check_tip));
                setTitle(getResources().getString(R.string.fenvetix_account_receive_success_check_title));
                break;
            case "REVIEW_FAIL":
                titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_test_try_check_fail_title));
                infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_pay_test_check_fail));
                tipTv1.setVisibility(View.GONE);
                tipeTv2.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                tipTv3.setText(getResources().getString(R.string.fenvetix_account_receive_check_fail_tip));
                setTitle(getResources().getString(R.string.fenvetix_account_receive_success_get_money_title));
                break;
            case "FAIL_FENVETIX_TEST_PAY":
                titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_try_pay_test_title));
                infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_pay_test_fail));
                tipTv1.setVisibility(View.GONE);
                tipeTv2.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                tipTv3.setText(getResources().getString(R.string.fenvetix_account_receive_fail_title));
                setTitle(getResources().getString(R.string.fenvetix_account_receive_fail_title));
                break;
        }
    }

    @OnClick(R.id.fenvetix_test_button_1)
    public void button1Click()
    {
        // Statuses other than the two cases do nothing, which matches the two failure states
        // hiding this button.
        switch (statusStr)
        {
            case "WAIT_UPLOAD_TRADE_CERTIFICATE":
                // 0x236 must match the @PermissionGrant and @PermissionDenied methods below. A
                // grant leads to requestSuccessCamera(), then to the gallery or camera dialog, and
                // a denial to a toast.
                MPermissions.requestPermissions(this, 0x236, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case "WAIT_REVIEW":
                // Nothing is shown when isSuccess() is false or the request errors.
                NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/lkl/checkApplyLkl.do", null, checkLalaBean.class,
                        new NewCallBack<checkLalaBean>()
                        {
                            @Override
                            public void onSuccess(checkLalaBean response)
                            {
                                if (response.isSuccess())
                                {
                                    List<String> list = new ArrayList<String>();
                                    // The viewer receives a one-element list holding the applied
                                    // image, opened at position 0.
                                    list.add(response.getData().getApplyImage());
                                    Intent intent = new Intent(FenvetixTestPayAty.this, CarImageAty.class);
                                    // The extra keys come from string resources, so CarImageAty
                                    // must read the same resource keys.
                                    intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
                                    intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), (Serializable) list);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(Throwable e)
                            {

                            }
                        });
                break;
        }
    }

    /**
     * 0x182 is routed to requestSuccess() or requestFailed() by the matching annotations.
     */
    @OnClick(R.id.fenvetix_test_button_2)
    public void button2Click()
    {
        //拨打电话
        MPermissions.requestPermissions(this, 0x182, Manifest.permission.CALL_PHONE);
    }

    //图库
    private void Tuku()
    {
        // Single selection of images only, with no camera tile and no compression. The result
        // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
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
     * When external storage is not mounted, nothing happens and the user gets no message.
     */
    private void Paizhao()
    {
        //拍照
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // Created if missing, so the camera has a directory to write into.
            File dir = new File(Environment.getExternalStorageDirectory() + "/.jpg");
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The fixed name "picture" means each new capture overwrites the previous one.
            File f = new File(dir, "picture");
            imgUri = null;
            imgUri = Uri.fromFile(f);

            intent.putExtra("orientation", 0);
            // With EXTRA_OUTPUT the image goes to imgUri, and onActivityResult reads the file from
            // there instead of from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            // 0xc8 must match the camera check in onActivityResult.
            startActivityForResult(intent, 0xc8);
        }
    }

    /**
     * Two independent checks. The gallery branch needs only a non-null intent, while the camera
     * branch needs RESULT_OK, because the photo is read from imgUri rather than from data.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null)//图库返回值
        {
            // In single selection the list holds one path, and index 0 is the one uploaded.
            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++)
            {
                urlList.add(selectList.get(i).getPath());
            }
            final String imagePath = urlList.get(0);
            LogUtil.d(imagePath);
            Map<String, String> map = new HashMap<String, String>();
            // The converted image is sent as the "imgstr" field.
            String url = ImageUtils.bitmapToString(imagePath);
            map.put("imgstr", url);
            // Only retCode "0000" moves the screen to the review state. Other codes and errors
            // leave the screen and statusStr unchanged, so the user can retry.
            NewNetTool.getInstance().startRequestNoSuccess(this, true, "/lkl/apply.do", map, LoginBean.class,
                    new NewCallBack<LoginBean>()
                    {
                        @Override
                        public void onSuccess(LoginBean response)
                        {
                            if ("0000".equals(response.getRetCode()))
                            {
                                showData("WAIT_REVIEW");
                                statusStr = "WAIT_REVIEW";
                            }
                        }

                        @Override
                        public void onError(Throwable e)
                        {

                        }
                    });

        }

        if (requestCode == 0xc8 && resultCode == RESULT_OK)//拍照返回值
        {
            // Relies on imgUri set in Paizhao() or restored in onRestoreInstanceState().
            final String imagePath = imgUri.getPath();
            Map<String, String> map = new HashMap<>();
            String url = ImageUtils.bitmapToString(imagePath);
            map.put("imgstr", url);
            // Same upload and success handling as the gallery branch, so changes to one should be
            // mirrored in the other.
            NewNetTool.getInstance().startRequestNoSuccess(this, true, "/lkl/apply.do", map, LoginBean.class,
                    new NewCallBack<LoginBean>()
                    {
                        @Override
                        public void onSuccess(LoginBean response)
                        {
                            if ("0000".equals(response.getRetCode()))
                            {
                                showData("WAIT_REVIEW");
                                statusStr = "WAIT_REVIEW";
                            }
                        }

                        @Override
                        public void onError(Throwable e)
                        {

                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // MPermissions routes the result through FenvetixTestPayAty$$PermissionProxy to the
        // annotated method for this request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //call
    @PermissionGrant(0x182)
    public void requestSuccess()
    {
        // The content text is the number placed between two resource strings, and it must stay the
        // same number as the tel: Uri in the right-button handler.
        calldialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.call_dialog_title))
                .setTitleTextColor(R.color.black_light)
                .setContentText(getResources().getString(R.string.call_dialog_detail_1) + "010-12345678" + getResources().getString(R.string.call_dialog_detail_2))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText(getResources().getString(R.string.no_choose))
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText(getResources().getString(R.string.call_dialog_sure))
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener()
                {
                    @Override
                    public void clickLeftButton(View view)
                    {
                        calldialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view)
                    {
                        calldialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-12345678"));
                        // The permission is checked again before ACTION_CALL. If it is missing, a
                        // new request is made with code 1111 and no call is placed.
                        if (ActivityCompat
                                .checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED)
                        {
                            MPermissions.requestPermissions(FenvetixTestPayAty.this, 1111, Manifest.permission.CALL_PHONE);
                        } else
                        {
                            // A one-element array, so exactly one activity, the dialer call, is
                            // started.
                            startActivities(new Intent[]{intent});
                        }
                    }
                })
                .build();
        calldialog.show();
    }

    @PermissionDenied(0x182)
    public void requestFailed()
    {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    //image
    @PermissionGrant(0x236)
    public void requestSuccessCamera()
    {
        showDailog();
    }

    @PermissionDenied(0x236)
    public void requestFailedCamera()
    {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    /**
     * The list is set after show(). Positions 0 and 1 in onItemClick follow the order items are
     * added, album first and camera second, so reordering the items requires changing that
     * mapping.
     */
    private void showDailog()
    {
        dialog9 = new NormalSelectionDialog.Builder(this).setlTitleVisible(true)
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
                .setOnItemListener(new DialogOnItemClickListener()
                {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(Button button, int position)
                    {
                        // Positions other than 0 and 1 leave the dialog open; cancel and outside
                        // touches are handled by the dialog itself.
                        if (position == 0)
                        {
                            Tuku();
                            dialog9.dismiss();
                        } else if (position == 1)
                        {
                            Paizhao();
                            dialog9.dismiss();
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialog9.show();
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.choose_from_photo_album));
        items.add(getResources().getString(R.string.choose_from_photo_camera));
        dialog9.setDataList(items);
    }

}
