/*
 * Shows a picture loaded from an intent URL, a QR code built from another intent URL, and two
 * editable text lines, each cut down to a length limit whenever it is set or typed. Tapping share
 * makes Glide load the picture again as a bitmap. A copy is saved to the cache directory, then
 * SaveShareImageTask fills a separately inflated layout with that file, the QR bitmap and the
 * current texts, draws it at screen size, scales it down and saves the result. onPostExecute opens
 * a OnekeyShare panel on that file, and its listener sends two counting requests when a share
 * completes.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen that previews a picture with a QR code, a title line and a description line. It renders
 * the same content off-screen into a smaller image file whose path ends up in sharePath, and shares
 * that file; a completed share is reported (ScrawlShare) for the daily report.
 */
public class TuyaShareAty extends BaseActivity {

    @BindView(R.id.share_tuya_code_iv)
    ImageView shareTuyaCodeIv;//二维码
    @BindView(R.id.share_tuya_titlt_et)
    EditText shareTuyaTitltEt;//文字头
    @BindView(R.id.share_tuya_titlt_iv)
    ImageView shareTuyaTitltIv;//文字头背景
    @BindView(R.id.share_tuya_source_et)
    EditText shareTuyaSourceEt;//文字尾
    @BindView(R.id.share_tuya_source_iv)
    ImageView shareTuyaSourceIv;//文字尾背景
    @BindView(R.id.share_tuya_background_iv)
    ImageView shareTuyaBackgroundIv;//背景
    @BindView(R.id.tuya_know_iv)
    ImageView tuyaKnowIv;
    @BindView(R.id.tuya_know_rl)
    RelativeLayout tuyaKnowRl;
    @BindView(R.id.share_tuya_iv)
    LinearLayout shareTuyaIv;

    private Bitmap codeBitmap;
    private String sharePath;
    private String codeUrl;
    /**
     * Static, so every instance shares the last screen size read in initData; makeEmptyImage
     * measures the off-screen layout at exactly this width and height.
     */
    private static int width;
    private static int height;
    private File backgroundFile;
    /**
     * Kept so onDestroy can tell whether the task has finished before recycling codeBitmap, which
     * a running task still draws.
     */
    private SaveShareImageTask shareImageTask;
    private String backgroundPath;
    private Bitmap backgroundBitmap;
    private Bitmap shareBitmap;
    private Bitmap scaledBitmap;
    private Bitmap smallBitmap;
    private String picUrl;
    /**
     * Off-screen layout inflated once in initData and never attached to the window; each share
     * refills it and draws it again.
     */
    private View view;

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics event sent each time the screen comes to the foreground, not only on first
        // open.
        MobclickAgent.onEvent(this, "yxzx_picture_read");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_tuya_share_aty;
    }

    @Override
    public void initView() {
        setTitle("图片分享");
    }

    @Override
    public void initData() {
        //得到include里面的那个View
        view = LayoutInflater.from(this).inflate(R.layout.activity_share_tuya_include, null);
        // The hint overlay stays hidden once tuya_know_iv has been tapped, because that tap stores
        // this flag.
        if (SharedPreferencesUtils.getTuya(TuyaShareAty.this)) {
            tuyaKnowRl.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        picUrl = intent.getStringExtra("tuya_pic_url");
        codeUrl = intent.getStringExtra("tuya_url");
        String merchantName = intent.getStringExtra("tuya_merchantName");
        String merchantDescr = intent.getStringExtra("tuya_merchantDescr");

        //加载图片
        Glide.with(this).load(picUrl).into(shareTuyaBackgroundIv);

        //商户名称
        if (!"".equals(merchantName) && merchantName != null && !"null".equals(merchantName)) {
            // A name over 13 characters keeps its first 10 plus "..": a 14-character name becomes
            // 12 characters, while one of exactly 13 is shown whole.
            if (merchantName.length() > 13) {
                shareTuyaTitltEt.setText(merchantName.substring(0, 10) + "..");
            } else {
                shareTuyaTitltEt.setText(merchantName);
            }
        } else {
            shareTuyaTitltEt.setText("");
        }
        shareTuyaTitltEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text follows the same rule: passing 13 characters cuts it to 12. The
                // setText call fires this listener again, but 12 is under the limit, so the
                // recursion stops after one level.
                if (shareTuyaTitltEt.getText().toString().length() > 13) {
                    shareTuyaTitltEt.setText(shareTuyaTitltEt.getText().toString().substring(0, 10) + "..");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //商户简介
        if (!"".equals(merchantDescr) && merchantDescr != null && !"null".equals(merchantDescr)) {
            // The description limit is 15: longer text keeps 12 characters plus "..", so 16
            // characters become 14.
            if (merchantDescr.length() > 15) {
                shareTuyaSourceEt.setText(merchantDescr.substring(0, 12) + "..");

            } else {
                shareTuyaSourceEt.setText(merchantDescr);
            }
        } else {
            shareTuyaSourceEt.setText("");
        }
        shareTuyaSourceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same cut as on load; the 14-character result is under 15, so the nested call
                // from setText does nothing.
                if (shareTuyaSourceEt.getText().toString().length() > 15) {
                    shareTuyaSourceEt.setText(shareTuyaSourceEt.getText().toString().substring(0, 12) + "..");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts the cursor after the possibly shortened title so typing appends to it.
        shareTuyaTitltEt.setSelection(shareTuyaTitltEt.getText().toString().length());
        // 300x300 QR image encoding codeUrl, with no logo bitmap passed; it is shown here and also
        // drawn into every shared image.
        codeBitmap = CodeUtils.createImage(codeUrl, 300, 300, null);
        //得到屏幕宽高
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Full display size in pixels, stored in the static fields for the off-screen render.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        shareTuyaCodeIv.setImageBitmap(codeBitmap);
    }

    /**
     * Copies the given QR bitmap, texts and background file into the off-screen layout, hides the
     * two text background icons, lays it out at exactly width x height and returns the view's
     * drawing cache, so the bitmap belongs to that view.
     */
    public Bitmap makeEmptyImage(Context context, Bitmap codeBitmap, String title, String source, String backgroundPath) {
        ImageView codeImg = (ImageView) view.findViewById(R.id.share_tuya_code_iv);
        RelativeLayout backgroundRl = (RelativeLayout) view.findViewById(R.id.tuya_include_rl);
        EditText editText1 = (EditText) view.findViewById(R.id.share_tuya_titlt_et);
        EditText editText2 = (EditText) view.findViewById(R.id.share_tuya_source_et);
        ImageView titleIcon = (ImageView) view.findViewById(R.id.share_tuya_titlt_iv);
        ImageView sourceIcon = (ImageView) view.findViewById(R.id.share_tuya_source_iv);
        codeImg.setImageBitmap(codeBitmap);
        //由背景图片文件生成drawable
        Drawable backgroundDrawable = Drawable.createFromPath(backgroundPath);
        backgroundRl.setBackgroundDrawable(backgroundDrawable);
        // Unlike the on-screen preview, the rendered image shows the texts without their
        // background icons.
        titleIcon.setVisibility(View.GONE);
        sourceIcon.setVisibility(View.GONE);
        editText1.setText(title);
        editText2.setText(source);

        //测量使用
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                height, View.MeasureSpec.EXACTLY));
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    @OnClick({R.id.share_tuya_iv, R.id.tuya_know_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_tuya_iv:
                // Stays disabled until SaveShareImageTask finishes, so one tap produces one file.
                // onPostExecute, or a failed picture load, re-enables it.
                shareTuyaIv.setClickable(false);
                // Only a notice; the share panel appears later, from onPostExecute.
                Toast.makeText(this, "正在生成图片,请稍后", Toast.LENGTH_SHORT).show();
                //加载图片
                Glide.with(this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        shareTuyaIv.setClickable(true);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A copy is kept in a field so onDestroy can recycle it without touching
                        // the bitmap Glide owns.
                        backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                        // A second-resolution timestamp names the cache file, so two saves within
                        // the same second get the same name.
                        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date currentTime = new Date(System.currentTimeMillis());
                        String dateStr = simpleDate.format(currentTime);
                        File file2 = getCacheDir();
                        backgroundFile = Utils.saveBitmap(file2, dateStr, backgroundBitmap);
                        //背景图片的储存路径
                        backgroundPath = backgroundFile.getPath();
                        //子线程压缩
                        shareImageTask = new SaveShareImageTask();
                        shareImageTask.execute();
                    }
                });
                break;
            case R.id.tuya_know_iv:
                // Hides the hint now and stores the flag so initData hides it on later visits.
                tuyaKnowRl.setVisibility(View.GONE);
                SharedPreferencesUtils.saveTuya(TuyaShareAty.this, true);
                break;
            default:
                break;
        }
    }

    /**
     * The empty handler still gives the overlay a click listener, which makes it clickable, so
     * taps on the hint do not reach views beneath it.
     */
    @OnClick(R.id.tuya_know_rl)
    public void onClick() {
    }


    /**
     * 生成图片
     */
    class SaveShareImageTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            SystemClock.sleep(500);
            // The texts are read when the task runs, not when share was tapped, so they reflect
            // the fields as they are at that moment.
            shareBitmap = makeEmptyImage(TuyaShareAty.this, codeBitmap, shareTuyaTitltEt.getText().toString(),
                    shareTuyaSourceEt.getText().toString(), backgroundPath);

            //压缩
            int destWidth = 720;
            int destHeight = 1280;
            int width = shareBitmap.getWidth();
            int height = shareBitmap.getHeight();
            float scaleWidth = (float) destWidth / width;
            float scaleHeight = (float) destHeight / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            scaledBitmap = Bitmap.createBitmap(shareBitmap, 0, 0, width, height, matrix, true);
            //尺寸再缩小
            smallBitmap = scaleBitmap(scaledBitmap);
            //压缩后的图
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
            Date currentTime = new Date(System.currentTimeMillis());
            String dateStr = simpleDate.format(currentTime);
            File file2 = getCacheDir();
            // Second timestamped file in the same cache directory as the background; its path is
            // what gets shared.
            File shareFile = Utils.saveBitmap(file2, dateStr, smallBitmap);
            //压缩后生成的图片的路径
            sharePath = shareFile.getPath();

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Re-enabled only here, once the file exists, so the next tap starts a fresh render.
            shareTuyaIv.setClickable(true);
            OnekeyShare oks = new OnekeyShare();
            oks.setImagePath(sharePath);
            // A completed share triggers the two counting requests; errors and cancels do nothing.
            oks.setCallback(reportScrawlShare(TuyaShareAty.this));
            oks.show(TuyaShareAty.this);
        }

    }

    public long getBitmapsize(Bitmap bitmap) {
        // Both branches give the same figure, bytes per row times rows; getByteCount exists only
        // from API 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        // 在低版本中用一行的字节x高度
        return bitmap.getRowBytes() * bitmap.getHeight();                //earlier version
    }

    /**
     * Reads only the image header: with inJustDecodeBounds set, decodeFile allocates no pixels and
     * fills outWidth and outHeight, or -1 each if the file cannot be decoded.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 图片按0.6倍缩放
     *
     * @param destBitmap
     * @return
     */
    private static Bitmap scaleBitmap(Bitmap destBitmap) {
        Matrix matrix = new Matrix();
        // Equal factors keep the aspect ratio; the filter flag in createBitmap smooths the
        // downscale.
        matrix.postScale(0.6f, 0.6f);
        Bitmap resizeBmp = Bitmap.createBitmap(destBitmap, 0, 0, destBitmap.getWidth(),
                destBitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回收bitmap，防止内存溢出
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        // codeBitmap is recycled only when no task was started or the task has finished, since a
        // running task still passes it to makeEmptyImage.
        if (codeBitmap != null && (shareImageTask == null
                || shareImageTask.getStatus() == AsyncTask.Status.FINISHED)) {
            codeBitmap.recycle();
        }
    }

    /** A completed poster share is reported (ScrawlShare) for the daily report. */
    static PlatformActionListener reportScrawlShare(final Context context) {
        // Context is captured by the listener, so it lives as long as the share callback does.
        return new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareSuccessIncreaseAc(context);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        };
    }

    /**
     * Sends two requests carrying the stored phone number, one tagged with the share type to the
     * daily report and one to shareMomentCount.do; success and error results are both ignored.
     */
    private static void shareSuccessIncreaseAc(Context context) {
        HashMap<String, String> params = new HashMap();
        params.put("shareType", Constant.KEY_SCRAWLSHARE);
        params.put("sharer", SharedPreferencesUtils.getTel(context));
        NewNetTool.getInstance().startRequest(context, false, "/dailyReport/insertShareMsg.do", params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        HashMap<String, String> params2 = new HashMap();
        params2.put("mobile", SharedPreferencesUtils.getTel(context));
        NewNetTool.getInstance().startRequest(context, false, "/shareMomentCount.do", params2, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
