/*
 * Builds a shareable free-viewing poster. initData fills the on-screen poster with the contact
 * name, the stored phone number, a 300x300 QR code for a link carrying that number, and the
 * background and optional head images. A tap on share_tuya_iv downloads the background, then the
 * head if a head URL was given, and saves each into the cache directory before it starts PathAs1.
 * That task fills a second, offscreen copy of the layout from the saved files, renders it at
 * screen size, scales it down, saves it and opens the share sheet. backgroundPath, headPath,
 * codeBitmap and the static width and height carry data between these steps, so initData must run
 * before any tap.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the free-viewing poster; on tap it renders an offscreen copy of the poster, scales it and
 * saves it in the cache dir, leaving the file path in SharePath, and shares that file; a completed
 * share is reported (ScrawlShare) for the daily report.
 */
public class TuyaLookShareAty extends BaseActivity {

    /**
     * Render after it is fitted into 720x1280, before the final 0.6 shrink.
     */
    private Bitmap bitMap1;
    @BindView(R.id.share_tuya_look_code_iv)
    ImageView shareTuyaCodeIv;
    @BindView(R.id.look_name_tv)
    TextView nameTv;
    @BindView(R.id.look_tel_tv)
    TextView telTv;
    @BindView(R.id.share_tuya_background_iv)
    ImageView shareTuyaBackgroundIv;
    @BindView(R.id.share_tuya_iv)
    LinearLayout shareTuyaIv;
    @BindView(R.id.look_head_iv)
    ImageView headIv;
    @BindView(R.id.look_book_iv)
    ImageView bookIv;


    private String picUrl;
    private String codeUrl;
    private String merchantName;
    private String SharePath;
    private Bitmap tempBitmip;
    private Bitmap smallBitmap;
    private Bitmap codeBitmap;
    private String headUrl;
    private Bitmap headBitmip;
    private Bitmap bitmap;
    /**
     * Display size in pixels, read in initData. makeEmptyImage measures the offscreen poster to
     * exactly these values, so the rendered bitmap has the display's dimensions.
     */
    private static int width;
    private static int height;
    /**
     * Cache-file paths of the downloaded background and head, set by the click callbacks and read
     * by makeEmptyImage. headPath stays null when no head URL was passed.
     */
    private String backgroundPath;
    private String headPath;
    /**
     * Offscreen copy of the poster layout, inflated without a parent and never attached to the
     * window. This is the view that gets rendered for sharing.
     */
    private View view;
    private PathAs1 pathAs1;

    @Override
    public void initView() {
        setTitle("免费带看");
    }

    @Override
    public void initData() {
        // Inflated once here, so every share renders the same offscreen view again.
        view = LayoutInflater.from(this).inflate(R.layout.activity_share_tuya_look_include, null);
        Intent intent = getIntent();
        picUrl = intent.getStringExtra("tuya_pic_url");
        // The QR link embeds the phone number from preferences, the same number shown in telTv.
        codeUrl = "http://share.example/html/marketing/freeLook.html?phoneNumber="
                + SharedPreferencesUtils.getTel(this);
        merchantName = intent.getStringExtra("tuya_merchantName");
        headUrl = intent.getStringExtra("tuya_merchantHead");
        nameTv.setText("联系人:" + merchantName);
        telTv.setText("手机号:" + SharedPreferencesUtils.getTel(this));
        // The head image is optional; a missing or empty extra leaves headIv as the layout defines
        // it.
        if (headUrl != null && !"".equals(headUrl)) {
            Glide.with(this).load(headUrl).into(headIv);
        }
        Glide.with(this).load(picUrl).into(shareTuyaBackgroundIv);

        // QR bitmap with no logo, kept in a field because PathAs1 draws it again into the
        // offscreen poster.
        codeBitmap = CodeUtils.createImage(codeUrl, 300, 300, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        shareTuyaCodeIv.setImageBitmap(codeBitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-view event to the analytics service each time the activity returns to the
        // foreground.
        MobclickAgent.onEvent(this, "yxzx_picture_read");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_tuya_look_share_aty;
    }


    /**
     * Fills the offscreen view with the same data as the visible poster, but takes the background
     * and head from the cache files saved by the click handler. It then measures the view at
     * exactly the screen size, lays it out at the origin and returns its drawing cache. The
     * parameter shadows the field of the same name.
     */
    public Bitmap makeEmptyImage(Bitmap codeBitmap) {
        ImageView codeImg = (ImageView) view.findViewById(R.id.share_tuya_look_code_iv);
        RelativeLayout backgroundRl = (RelativeLayout) view.findViewById(R.id.tuya_include_rl);
        ImageView headIv = (ImageView) view.findViewById(R.id.look_head_iv);
        TextView nameTv = (TextView) view.findViewById(R.id.look_name_tv);
        TextView telTv = (TextView) view.findViewById(R.id.look_tel_tv);
        nameTv.setText("联系人:" + merchantName);
        telTv.setText("手机号:" + SharedPreferencesUtils.getTel(this));
        codeImg.setImageBitmap(codeBitmap);
        // The saved background file becomes the RelativeLayout's background drawable, so it covers
        // the whole poster area.
        Drawable d = Drawable.createFromPath(backgroundPath);
        backgroundRl.setBackgroundDrawable(d);
        Drawable headDrawable = Drawable.createFromPath(headPath);
        if (headUrl != null && !"".equals(headUrl)) {
            headIv.setImageDrawable(headDrawable);
        }
        // EXACTLY specs force the screen size whatever the layout declares. Without measure and
        // layout the detached view would have zero size and nothing to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    @OnClick(R.id.share_tuya_iv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_tuya_iv:
                // Blocks further taps while the image is built. PathAs1.onPostExecute turns clicks
                // back on, as does a failed image load.
                shareTuyaIv.setClickable(false);
                Toast.makeText(this, "正在生成图片,请稍后", Toast.LENGTH_SHORT).show();
                // 背景图
                Glide.with(this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        tempBitmip = resource;
                        // A timestamp of the current second serves as the file name in the cache
                        // directory.
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date1 = new Date(System.currentTimeMillis());
                        String mFileName1 = format1.format(date1);
                        File tempPath1 = getCacheDir();
                        File newFile1 = Utils.saveBitmap(tempPath1, mFileName1, tempBitmip);
                        backgroundPath = newFile1.getPath();

                        // 头像
                        if (headUrl != null && !"".equals(headUrl)) {
                            Glide.with(TuyaLookShareAty.this).load(headUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    headBitmip = resource;
                                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                                    Date date1 = new Date(System.currentTimeMillis());
                                    // The "head" suffix keeps this file apart from the background
                                    // file, whose name comes from the same kind of timestamp and
                                    // may fall in the same second.
                                    String mFileName1 = format1.format(date1) + "head";
                                    File tempPath1 = getCacheDir();
                                    File newFile1 = Utils.saveBitmap(tempPath1, mFileName1, headBitmip);
                                    headPath = newFile1.getPath();
                                    // Rendering starts only once both files are saved, since
                                    // makeEmptyImage reads both paths.
                                    pathAs1 = new PathAs1();
                                    pathAs1.execute();
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    shareTuyaIv.setClickable(true);
                                }
                            });
                        } else {
                            // With no head image only the background file is needed, so rendering
                            // starts at once.
                            pathAs1 = new PathAs1();
                            pathAs1.execute();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        shareTuyaIv.setClickable(true);
                    }
                });
                break;
        }
    }

    /**
     * Renders, rescales and saves the share image off the main thread, leaves the saved path in
     * SharePath, and then shares it.
     */
    class PathAs1 extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            SystemClock.sleep(500);
            bitmap = makeEmptyImage(codeBitmap);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = 720;
            int newHeight = 1280;
            // Both axes use the smaller of the two ratios, so the image fits within 720x1280 and
            // keeps its aspect ratio.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // Worked example: a 1080x2160 render gives ratios 0.667 and 0.593. The smaller, 0.593,
            // yields 640x1280, and the later 0.6 shrink gives 384x768.
            float scale = Math.min(scaleWidth, scaleHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitMap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
            // A further 0.6 shrink, so the saved file is at most 432x768.
            smallBitmap = small(bitMap1);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            String mFileName = format.format(date);// 保存的文件名称
            File tempPath = getCacheDir(); // 获得缓存文件夹路径
            File newFile = Utils.saveBitmap(tempPath, mFileName, smallBitmap);// 保存bitmap到指定文件夹，并起名
            // Read in onPostExecute, which runs on the main thread after this method returns.
            SharePath = newFile.getPath();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            shareTuyaIv.setClickable(true);
            OnekeyShare oks = new OnekeyShare();
            // The share sheet receives only the local file path of the saved image.
            oks.setImagePath(SharePath);
            oks.setCallback(TuyaShareAty.reportScrawlShare(TuyaLookShareAty.this));
            oks.show(TuyaLookShareAty.this);
        }
    }

    /**
     * Scales both axes by 0.6 into a new, filtered bitmap; a 720x1280 input becomes 432x768.
     */
    private static Bitmap small(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.6f, 0.6f); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the QR code is recycled here; the downloaded background belongs to the image library.
        if (pathAs1 != null) {
            pathAs1.cancel(true);
        }
        if (tempBitmip != null) {
            tempBitmip = null;
        }
        // A task that is still running may yet read codeBitmap in makeEmptyImage. The bitmap is
        // therefore recycled only when no task was started or the task has finished.
        if (codeBitmap != null
                && (pathAs1 == null || pathAs1.getStatus() == AsyncTask.Status.FINISHED)) {
            codeBitmap.recycle();
        }
    }
}
