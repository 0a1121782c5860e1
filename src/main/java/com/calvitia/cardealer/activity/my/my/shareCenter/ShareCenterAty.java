/*
 * Builds a 300×300 QR code for a registration page URL with the stored phone number appended, and
 * shows it on screen. It also renders a separate layout holding the same code into a screen-sized
 * bitmap and saves it to the cache directory under a timestamp name. Tapping share hands that
 * saved file's path to OnekeyShare. initData must run before shareTG, because it sets path. It
 * must also run before makeEmptyImage, because it fills the static width and height that
 * makeEmptyImage measures with.
 */
package com.calvitia.cardealer.activity.my.my.shareCenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareCenterAty extends BaseActivity{


    @BindView(R.id.iv_share_qr_code)
    ImageView ivQRCode;

    private String path;

    @Override
    public int setLayout() {
        return R.layout.activity_share_center;
    }

    @Override
    public void initView() {setTitle("4S维保App推广");
    }

    @Override
    public void initData() {
        final Bitmap mBitmap = CodeUtils.createImage("http://app.example/api/page/registerPage" +
                "?mobile=" + SharedPreferencesUtils.getTel(this), 300, 300, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Stored in static fields before makeEmptyImage runs. That method measures the layout with
        // EXACTLY specs from these values, so without them it would measure at zero size.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        Bitmap bitmap = makeEmptyImage(this, R.layout.activity_share_center_include, mBitmap);
        // Produces a 14-digit name, from year down to second. Two saves within the same second get
        // the same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String mFileName = dateFormat.format(date);
        File mFile = getCacheDir();
        //保存到缓存目录
        File file =Utils.saveBitmap(mFile, mFileName, bitmap);
        // This is the only place path is set; shareTG reads it later.
        path =file.getPath();
        ivQRCode.setImageBitmap(mBitmap);
    }

    /**
     * Static, so these values are shared by every instance and by the static makeEmptyImage.
     */
    private static int width,height;
    public static Bitmap makeEmptyImage(Context context, int layoutID,  Bitmap bitmap){
        // The view is inflated with no parent and never attached to a window, which is why it is
        // measured and laid out by hand below.
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        ImageView iv_card = (ImageView) view.findViewById(R.id.iv_share_qr_code);
        iv_card.setImageBitmap(bitmap);
        //指定宽高为屏幕宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        //设置布局的尺寸和位置
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //获得绘图缓存中的Bitmap
        view.buildDrawingCache(); //创建
        // The returned bitmap is the view's own drawing cache, not a separate copy made here.
        Bitmap bmp = view.getDrawingCache();
        return bmp;
    }

    @OnClick(R.id.iv_share_tg)
    public void shareTG() {
        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(path);
        oks.show(this);
    }
}
