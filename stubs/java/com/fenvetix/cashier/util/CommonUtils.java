// Stand-in for the cashier SDK's CommonUtils: amount, card-number, time and input formatting, validation, logging and toasts the cashier screens use (the real SDK can't be had here).
package com.fenvetix.cashier.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.ui.core.FenvetixPayment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtils {
    private static final String TAG = "FenvetixCashier";
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * The device identity of this phone. Values that need a permission the app lacks are "".
     */
    public static class DeviceInfo {
        public static String getSimSerial(Context context) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String s = tm == null ? null : tm.getSimSerialNumber();
                return s == null ? "" : s;
            } catch (SecurityException e) {
                return "";
            }
        }

        public static String getImsi() {
            try {
                TelephonyManager tm = (TelephonyManager) AppConfig.appContext.getSystemService(Context.TELEPHONY_SERVICE);
                String s = tm == null ? null : tm.getSubscriberId();
                return s == null ? "" : s;
            } catch (SecurityException e) {
                return "";
            }
        }

        public static String getDeviceId() {
            return CommonUtils.getDeviceId(AppConfig.appContext);
        }

        public static String getMacAddress() {
            try {
                WifiManager wm = (WifiManager) AppConfig.appContext.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                String s = wm == null ? null : wm.getConnectionInfo().getMacAddress();
                return s == null ? "" : s;
            } catch (SecurityException e) {
                return "";
            }
        }
    }

    // ---- amounts ----

    private static BigDecimal toDecimal(String s) {
        if (s == null) {
            return null;
        }
        String t = s.replace(",", "").replace("元", "").trim();
        if (t.length() == 0) {
            return null;
        }
        try {
            return new BigDecimal(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Yuan with two decimals, e.g. "12.5" gives "12.50". Text that is no number is returned as is.
     */
    public static String formatAmount(String amount) {
        BigDecimal d = toDecimal(amount);
        if (d == null) {
            return amount == null ? "" : amount;
        }
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatMoney(String amount) {
        return formatAmount(amount) + "元";
    }

    public static String formatDealAmount(String amount) {
        return formatAmount(amount);
    }

    /**
     * Fen to yuan, e.g. "1250" gives "12.50".
     */
    public static String toYuan(String fen) {
        BigDecimal d = toDecimal(fen);
        if (d == null) {
            return "0.00";
        }
        return d.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Yuan to fen, e.g. "12.5" gives "1250".
     */
    public static String toFen(String yuan) {
        BigDecimal d = toDecimal(yuan);
        if (d == null) {
            return "0";
        }
        return d.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatFee(String fen) {
        return toYuan(fen);
    }

    /**
     * A balance as the host returns it in fen (leading sign or currency text is dropped).
     */
    public static String convertAmount(String amount) {
        if (amount == null) {
            return "0.00";
        }
        String digits = amount.replaceAll("[^0-9]", "");
        return toYuan(digits.length() == 0 ? "0" : digits);
    }

    public static String addAmount(String a, String b) {
        BigDecimal x = toDecimal(a);
        BigDecimal y = toDecimal(b);
        BigDecimal sum = (x == null ? BigDecimal.ZERO : x).add(y == null ? BigDecimal.ZERO : y);
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String addAmounts(String a, String b) {
        return addAmount(a, b);
    }

    public static String formatCount(String count) {
        return (count == null ? "0" : count) + "笔";
    }

    /**
     * Drops grouping commas and spaces from a typed number.
     */
    public static String formatNumber(String number, boolean stripGrouping) {
        if (number == null) {
            return "";
        }
        return stripGrouping ? number.replace(",", "").replace(" ", "") : number;
    }

    /**
     * A number gets two decimals; empty or other text is kept.
     */
    public static String applyNumberFormat(String number) {
        BigDecimal d = toDecimal(number);
        return d == null ? number : d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static void savePrice(String price) {
    }

    // ---- card and account numbers ----

    private static String group(String s, int size) {
        if (s == null) {
            return "";
        }
        String t = s.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            if (i > 0 && i % size == 0) {
                sb.append(' ');
            }
            sb.append(t.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Groups of four, e.g. "6222020200112233" gives "6222 0202 0011 2233".
     */
    public static String formatCardNo(String cardNo) {
        return group(cardNo, 4);
    }

    public static String formatCardNumber(String cardNo) {
        return group(cardNo, 4);
    }

    public static String formatAccountNo(String accountNo) {
        return group(accountNo, 4);
    }

    /**
     * First six and last four digits shown, e.g. "622202******2233".
     */
    public static String maskCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String t = cardNo.replace(" ", "");
        if (t.length() <= 10) {
            return t;
        }
        StringBuilder sb = new StringBuilder(t.substring(0, 6));
        for (int i = 10; i < t.length(); i++) {
            sb.append('*');
        }
        return sb.append(t.substring(t.length() - 4)).toString();
    }

    public static String maskAccountNo(String accountNo) {
        if (accountNo == null) {
            return "";
        }
        String t = accountNo.replace(" ", "");
        if (t.length() <= 4) {
            return t;
        }
        return "****" + t.substring(t.length() - 4);
    }

    public static String maskMerchantNo(String merchantNo) {
        if (merchantNo == null) {
            return "";
        }
        if (merchantNo.length() <= 7) {
            return merchantNo;
        }
        StringBuilder sb = new StringBuilder(merchantNo.substring(0, 3));
        for (int i = 7; i < merchantNo.length(); i++) {
            sb.append('*');
        }
        return sb.append(merchantNo.substring(merchantNo.length() - 4)).toString();
    }

    /**
     * The masked number of a stored card for a list row, grouped by four.
     */
    public static String formatListCardNo(String cardNo) {
        return group(maskCardNo(cardNo), 4);
    }

    // ---- text ----

    public static String substring(String s, int start, int end) {
        if (s == null) {
            return "";
        }
        int e = Math.min(Math.max(end, 0), s.length());
        int b = Math.min(Math.max(start, 0), e);
        return s.substring(b, e);
    }

    public static String clean(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    public static String removeSpaces(String s) {
        return s == null ? "" : s.replace(" ", "");
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static String getLabel(String label) {
        return label;
    }

    public static String getPhoneLabel(String label) {
        return label;
    }

    public static String formatLabel(String label) {
        return label;
    }

    public static String localize(String label) {
        return label;
    }

    public static void traceLabel(String label) {
        Log.d(TAG, "label " + label);
    }

    public static String formatContent(String content) {
        return content == null ? "" : content;
    }

    public static String processText(String text) {
        return text == null ? "" : text.trim();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- validation ----

    public static boolean isMobileNo(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isValidMobile(String s) {
        return isMobileNo(s);
    }

    public static boolean isValidPhone(String s) {
        return isMobileNo(s);
    }

    public static boolean isValidEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /**
     * 15 digits, or 18 characters whose last one is the ISO 7064 check character.
     */
    public static boolean isValidIdCard(String s) {
        if (s == null) {
            return false;
        }
        if (ID_CARD_15.matcher(s).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(s).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == ID_CHECK[sum % 11];
    }

    // ---- time ----

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String currentTime() {
        return getCurrentTime();
    }

    /**
     * "yyyyMMddHHmmss" to "yyyy-MM-dd HH:mm:ss"; other text is returned as is.
     */
    public static String formatTime(String timeStamp) {
        if (timeStamp == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(in.parse(timeStamp));
        } catch (ParseException e) {
            return timeStamp;
        }
    }

    public static String formatTimeStamp(String timeStamp) {
        return formatTime(timeStamp);
    }

    public static String formatTransTime(String time) {
        return time == null ? "" : time;
    }

    public static String parseTime(String time) {
        return time == null ? "" : time;
    }

    // ---- device ----

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + getDeviceId(context);
    }

    public static String getTerminalInfo(Context context) {
        return getDeviceInfo(context);
    }

    public static String getSeries(Context context) {
        return Build.MODEL;
    }

    // ---- keyboard ----

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSystemKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    // ---- messages and logs ----

    public static void showToast(final String msg) {
        if (AppConfig.appContext == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppConfig.appContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showErrorToast(String msg) {
        showToast(msg);
    }

    public static void showErrorMsg(String msg) {
        showToast(msg);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Leaving the cashier from an order screen is reported to the app as a user interruption.
     */
    public static void onExitRequest(Context context, String channelNo, String callbackUrl) {
        FenvetixPayment.getInstance().onInterrupted(1, "用户取消退出");
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static void printException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static void handleException(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
