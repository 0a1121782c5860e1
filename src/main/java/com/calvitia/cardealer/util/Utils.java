/*
 * Gathers small UI and data helpers: toasts, keyboard control, loading dialogs, instruction
 * dialogs, money and number formatting, dates, images, MD5, network state, login data and input
 * filters. The two static loading dialogs are shared state: each Show call dismisses the previous
 * dialog of its kind before creating a new one, and each Dismiss call clears the field. The other
 * helpers are independent of each other.
 */
package com.calvitia.cardealer.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.activity.tip.TipDetailAty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：提示、键盘、等待框、说明弹窗、时间与金额格式、图片、网络状态、登录信息
 */
public class Utils {

    /**
     * The single shared blocking dialog; it keeps its activity referenced until
     * DismissProgressDialog runs.
     */
    private static Dialog progressDialog;
    /**
     * The single shared web-loading dialog, managed separately so it can close without affecting
     * progressDialog.
     */
    private static Dialog progressDialogWeb;

    public static void showShortToast(final String msg) {
        // Toasts must be created on the main thread; other threads post the call to the main
        // looper instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it works even when another view has focus in the same
        // window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        // Focus comes first because showSoftInput only acts on a focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Nothing focused means no keyboard to hide, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeSoftKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_core_loading);
        // Not cancelable, so the back key cannot close the blocking wait dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 等待框（上传、生成文件等）
     */
    public static void ShowProgressDialog(Activity activity) {
        // Closing the previous dialog first keeps at most one on screen, even when calls overlap.
        DismissProgressDialog();
        progressDialog = createLoadingDialog(activity);
        progressDialog.show();
    }

    public static void DismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 网页加载等待框
     */
    public static void ShowProgressDialogWeb(Activity activity) {
        DismissProgressDialogWeb();
        progressDialogWeb = createLoadingDialog(activity);
        // Unlike the upload dialog, the web one may be closed with the back key.
        progressDialogWeb.setCancelable(true);
        progressDialogWeb.show();
    }

    public static void DismissProgressDialogWeb() {
        if (progressDialogWeb != null && progressDialogWeb.isShowing()) {
            progressDialogWeb.dismiss();
        }
        progressDialogWeb = null;
    }

    /**
     * 功能说明弹窗：可看视频说明（TipDetailAty，tip_video 为 type），选"不再提示"后该账号不再弹出
     */
    public static Dialog showDialog(String content, final int type, final Activity activity) {
        // Returns the dialog without showing it; showing it and checking the saved flag beforehand
        // is left to the caller.
        return instructionsDialog(content, type, activity, true);
    }

    /**
     * 功能说明弹窗，没有视频说明
     */
    public static Dialog showDialogNoVideo(String content, final int type, final Activity activity) {
        return instructionsDialog(content, type, activity, false);
    }

    private static Dialog instructionsDialog(String content, final int type, final Activity activity, boolean video) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_reminder))
                .setMessage(content)
                .setPositiveButton("知道了", null)
                .setNegativeButton("不再提示", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The key is getTel's value with type appended, so the flag is kept per
                        // account and per tip type.
                        SharedPreferencesUtils.saveDialogIsShowImg(activity.getApplicationContext(),
                                SharedPreferencesUtils.getTel(activity.getApplicationContext()) + type, true);
                    }
                });
        // The neutral button opens TipDetailAty with type as the "tip_video" extra; buttons close
        // the dialog after their listener runs.
        if (video) {
            builder.setNeutralButton("观看视频", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, TipDetailAty.class);
                    intent.putExtra("tip_video", type);
                    activity.startActivity(intent);
                }
            });
        }
        return builder.create();
    }

    /**
     * 金额保留两位小数
     */
    public static String formatMoney(String money) {
        try {
            // DecimalFormat rounds half-even: "12.345" gives "12.34", "5" gives "5.00";
            // non-numeric text comes back unchanged.
            return new DecimalFormat("0.00").format(new BigDecimal(money));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 去掉小数末尾的 0，例如 "12.50" 显示为 "12.5"，"12.0" 显示为 "12"
     */
    public static String formatNum(String num) {
        try {
            // toPlainString keeps "100" from turning into "1E+2" after stripTrailingZeros;
            // non-numeric text comes back unchanged.
            return new BigDecimal(num).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * 以千为单位，保留一位小数（调用方加 "K"），例如 1234 为 "1.2"
     */
    public static String formatNumber(int num) {
        // Also half-even: 1250 gives "1.2", 999 gives "1", 500 gives "0.5".
        return new DecimalFormat("0.#").format(num / 1000.0);
    }

    public static String getCurrentTime() {
        // The date methods below all format the current moment in the device time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTimeCN() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTimeCNOne() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTimeCNTwo() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date());
    }

    public static boolean checkNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No service, no active network or a network not yet connected all give false.
        return info != null && info.isConnected();
    }

    /**
     * 取 url 中参数 name 的值；参数没有 "=值" 时返回 name 本身
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        // Without "?" indexOf gives -1, so the whole url is treated as the query.
        String query = url.substring(url.indexOf("?") + 1);
        for (String keyValue : query.split("&")) {
            // The first match wins; "a?id=5&x" gives "5" for id, "x" for x, and "" for a missing
            // name. Values are not URL-decoded.
            if (keyValue.equals(name) || keyValue.startsWith(name + "=")) {
                result = keyValue.startsWith(name + "=") ? keyValue.substring(name.length() + 1) : keyValue;
                break;
            }
        }
        return result;
    }

    /**
     * 把图片保存到 dir/name（JPEG），失败返回 null
     */
    public static File saveBitmap(File dir, String name, Bitmap bitmap) {
        // An existing file with that name is overwritten; dir must already exist.
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMd5Value(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte 0–255, so the result is 32 lowercase hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 以省内存的方式读取资源图片
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so transparent resources
        // lose transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Full quality and no downscaling, unlike ImageUtils.bitmapToString, so large bitmaps give
        // long strings.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 下载网络图片（需在子线程调用）
     */
    public static Bitmap decodeUriAsBitmapFromNet(String url) {
        try {
            // Opening a connection on the main thread throws NetworkOnMainThreadException, which
            // is not caught here.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the response is not an image.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清除本地保存的登录信息
     */
    public static void clearUserInfo() {
        // Clears each stored login entry through SharedPreferencesUtils; stored flags such as the
        // instruction-dialog ones are not cleared here.
        Context context = MyApp.getmContext();
        SharedPreferencesUtils.clearToken(context);
        SharedPreferencesUtils.clearTel(context);
        SharedPreferencesUtils.clearTelVip(context);
        SharedPreferencesUtils.clearSon(context);
        SharedPreferencesUtils.clearSonTel(context);
        SharedPreferencesUtils.clearCarloan(context);
        SharedPreferencesUtils.clearHeadImg(context);
    }

    /**
     * 回到登录页，关闭其他界面
     */
    public static void logout() {
        // Only navigates; stored login data stays unless clearUserInfo is also called.
        Intent intent = new Intent(MyApp.getmContext(), LoginAty.class);
        // NEW_TASK is required when starting from a non-activity context; CLEAR_TASK removes
        // existing screens so back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApp.getmContext().startActivity(intent);
    }

    public static String getVersion(Context context) {
        try {
            // Returns versionName, or "" if the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 车牌号：只允许汉字、字母和数字
     */
    public static InputFilter inputFilterCar = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // isLetterOrDigit accepts Chinese characters and letters from any script, so
                // "京A-123" becomes "京A123".
                if (Character.isLetterOrDigit(c)) {
                    sb.append(c);
                }
            }
            // Returning null keeps the typed text as is; a shorter builder replaces it with the
            // filtered characters.
            return sb.length() == end - start ? null : sb;
        }
    };

    /**
     * 禁止输入表情
     */
    public static InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Uses the same categories as RegexUtils.isEmoji and removes both halves of a
                // surrogate pair.
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    sb.append(c);
                }
            }
            return sb.length() == end - start ? null : sb;
        }
    };

    /**
     * 上传时的等待框（通过 utils.new CProgressDialog(activity) 创建）
     */
    public class CProgressDialog {
        private Dialog dialog;

        public CProgressDialog(Context context) {
            dialog = createLoadingDialog(context);
        }

        public void showProgressDialog() {
            // Checking isShowing makes repeated show and dismiss calls harmless; the dialog is
            // kept for reuse after dismissDialog.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        public void dismissDialog() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public Dialog getDialog() {
            return dialog;
        }
    }
}
