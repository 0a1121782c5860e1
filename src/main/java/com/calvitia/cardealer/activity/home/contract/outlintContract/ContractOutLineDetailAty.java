/*
 * Shows one offline contract and lets the user share its images from the title-bar menu. The
 * contract name and image URL list come from the launching Intent. The menu click asks for storage
 * read and write permission under request code 1002. On a grant, shareAllPictureG opens a share
 * panel with two custom entries, and each entry starts UpLoadImageActivity with the URLs, the name
 * and a type number. The panel code calls size() on the URL list, so the "imageUrl" extra must be
 * present before the menu is used.
 */
package com.calvitia.cardealer.activity.home.contract.outlintContract;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;

public class ContractOutLineDetailAty extends BaseActivity {

    /**
     * Read from the "name" extra; it is used as the screen title and again as the text handed to
     * the share screen.
     */
    private String title;
    /**
     * Kept so initData can read "imageUrl" from it, which relies on initView having stored it
     * first.
     */
    private Intent intent;
    /**
     * The "id" extra, or -1 when the launching Intent has none.
     */
    private int id1;
    private ArrayList<String> urlArr;
    @BindView(R.id.title_right_tv_zhanwei_2)
    TextView titleRightTvZhanwei2;

    @Override
    public void initView() {
        isRightMenu = true;
        initMenuDrawable(R.mipmap.my_share_tuguang);
        titleRightTv1.setText("分享");
        intent = getIntent();
        id1 = getIntent().getIntExtra("id", -1);
        title = intent.getStringExtra("name");
        setTitle(title);
        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.delete_new));
        titleRightTv2.setVisibility(View.GONE);
        titleRightTvZhanwei.setVisibility(View.VISIBLE);
        titleRightTvZhanwei2.setVisibility(View.VISIBLE);
        titleRightRl2.setVisibility(View.VISIBLE);
        titleRightRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void initData() {
        urlArr = intent.getStringArrayListExtra("imageUrl");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_contract_outline_detail;
    }
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // Code 1002 must match the @PermissionGrant and @PermissionDenied values below and the
        // proxy's switch, or the result reaches neither method.
        MPermissions.requestPermissions(this, 1002, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

    }
    /**
     * Refilled on each share and read by both listeners only when an entry is tapped, so they send
     * the URLs of the latest call.
     */
    private String[] arrayPicG;
    @PermissionGrant(1002)
    public void requestSuccess() {
        shareAllPictureG();
    }
    @PermissionDenied(1002)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }
    //分享图片
    public void shareAllPictureG() {
            // Copies the list into a String array for putExtra; for example, three URLs give an
            // array of length 3 with the same order.
            int size = urlArr.size();
            arrayPicG = new String[size];
            for (int i = 0; i < urlArr.size(); i++) {
                arrayPicG[i] = urlArr.get(i);
            }
            final Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ssdk_oks_classic_wechatmoments);
            // Entry of type 1: unlike the other entry, it also copies the title to the clipboard
            // and shows a toast before starting the upload screen.
            final View.OnClickListener oc1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContractOutLineDetailAty.this, UpLoadImageActivity.class);
                    intent.putExtra("shareUrls", arrayPicG);
                    intent.putExtra("type",1);
                    intent.putExtra("shareData",title);//放入分享的内容
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cm.setText(title);//复制到剪贴板
                    Utils.showShortToast("分享的描述内容已复制到您的剪贴板，可以发给朋友们了。");
                    startActivity(intent);
                }
            };

            final Bitmap icon2 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ssdk_oks_classic_wechat);

            // Entry of type 2: starts the same screen with the same URLs and title, with no
            // clipboard copy.
            final View.OnClickListener oc2 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContractOutLineDetailAty.this, UpLoadImageActivity.class);
                    intent.putExtra("shareUrls", arrayPicG);
                    intent.putExtra("type",2);
                    intent.putExtra("shareData",title);//放入分享的内容
                    startActivity(intent);

                }
            };
            // 两个入口放进分享面板
            OnekeyShare oks = new OnekeyShare();
            oks.setCustomerLogo(icon, "朋友圈", oc1);
            oks.setCustomerLogo(icon2, "微信好友", oc2);
            oks.show(this);
        }
}
