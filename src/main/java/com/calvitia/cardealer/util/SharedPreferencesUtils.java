/*
 * Keeps small login, account and message-tracking values on the device through Android
 * SharedPreferences, with each setting in its own preferences file. For each setting a constant
 * names both the file and the single key inside it. The save methods empty that file, write the
 * one value and commit; the get methods read it back with a fixed default; the clear methods empty
 * the file. Per-user and per-day values append a phone number, user name, file name or date to the
 * constant, so each gets its own file. Nothing is cached in the class; each call opens the named
 * file again.
 */
package com.calvitia.cardealer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvitia.cardealer.MyApp;

import static android.content.Context.MODE_PRIVATE;

/**
 * All members are static and the class holds no state of its own; for the same file name the
 * platform returns one shared SharedPreferences instance, so a value committed by one method is
 * visible to the matching getter at once.
 */
public class SharedPreferencesUtils {

    /**
     * 存储的登录信息
     */
    public static final String TOKEN = "TOKEN";
    /**
     * The plain constants here are used both as a preferences file name and as the key inside that
     * file; those combined with a phone number, user name or date act only as prefixes.
     */
    public static final String TEL = "TEL";
    public static final String TEL_VIP = "TEL_VIP";
    public static final String SON = "SON";
    public static final String SON_TEL = "SON_TEL";
    public static final String CAR_LOAN = "CAR_LOAN";
    public static final String TUYA = "TUYA";
    public static final String ID = "id";
    public static final String POS = "POS";
    public static final String SON_BANKING_CHARACTER = "SON_BANKING_CHARACTER";
    public static final String ORDERNUM = "ORDERNUM";
    public static final String DEVICETOKEN = "DEVICETOKEN";
    public static final String USER_HEADER_IMG = "USER_HEADER_IMG";
    public static final String IS_FIRST = "is_first";
    public static final String PDF_FIRST = "pdf_first";
    public static final String DAILY = "daily";
    public static final String IS_SHOW_MY_LEAD = "is_show_my_lead";
    public static final String SIGN = "SIGN";
    public static final String MERCHANT = "merchan_name";
    public static final String MESSAGE_NUM = "message_num";
    /**
     * Holds the same string as USER_HEADER_IMG, so a file or key built from it addresses the same
     * store that the head-image methods read and write.
     */
    public static final String DIAGLOG_TIP = "USER_HEADER_IMG";
    public static final String SELLER_NAME = "seller_name";
    /**
     * Prefix for the general message-list time; getTime and saveTime append the phone number, so
     * tel "123" gives the file and key "messagr_time123".
     */
    public static final String MESSAGR_TIME = "messagr_time";
    public static final String MESSAGR_TIME_SELL_CAR_BAOJIA = "messagr_time_sell_car_baojia";
    public static final String MESSAGR_TIME_SELL_CAR = "messagr_time_sell_car";
    public static final String MESSAGR_TIME_COMPANY = "messagr_time_company";
    public static final String MESSAGR_TIME_BCAKLOG = "messagr_time_backlog";
    public static final String MESSAGR_TIME_HEAD = "messagr_time_head";
    /**
     * File and key for the server address written by saveIP; getIP falls back to a built-in
     * address when this file has no entry.
     */
    public static final String IP = "ip";
    public static final String MESSAGR_CAR_SOURCE_PRICEE = "car_source_price";
    public static final String GID = "GID";

    /**
     * 获取登录的token
     *
     * @param context 上下文
     * @return 保存的token，没有时为空字符串
     */
    public static String getToken(Context context) {
        // Before any saveToken, or after clearToken, this returns the empty string rather than
        // null.
        SharedPreferences sp = context.getSharedPreferences(TOKEN, MODE_PRIVATE);
        return sp.getString(TOKEN, "");
    }

    /**
     * 清除SharedPreferences中的数据
     *
     * @param context 上下文
     */
    public static void clearToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TOKEN, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear() empties the whole TOKEN file and commit() writes it synchronously, so a getToken
        // call made right after returns the empty string.
        editor.clear().commit();
    }

    public static void saveToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(TOKEN, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // When the edit is committed, clear() is applied before the puts whatever the call order,
        // so the file ends up holding only the TOKEN entry.
        editor.clear();
        // Passing a null token removes the entry instead of storing null, so getToken then returns
        // the empty string.
        editor.putString(TOKEN, token);
        // commit() writes to disk on the calling thread and returns whether it succeeded; that
        // result is ignored here, as in every save and clear method of this class.
        editor.commit();
    }

    public static void savePos(Context context, boolean pos) {
        SharedPreferences sp = context.getSharedPreferences(POS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // Stored as a boolean, so reading the same key with a string getter would throw
        // ClassCastException.
        editor.putBoolean(POS, pos);
        editor.commit();
    }

    public static boolean getPos(Context context) {
        SharedPreferences sp = context.getSharedPreferences(POS, MODE_PRIVATE);
        // Returns false until savePos has stored a value.
        return sp.getBoolean(POS, false);
    }

    /**
     * 获取下一级贷款人人角色
     *
     * @param context
     * @return
     */
    public static String getSubCharacter(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SON_BANKING_CHARACTER, MODE_PRIVATE);
        // Unlike most string getters here, the default is null, so callers get null when no
        // character has been saved or after clearSubCharacter.
        return sp.getString(SON_BANKING_CHARACTER, null);
    }

    public static void clearSubCharacter(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SON_BANKING_CHARACTER, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static String getTel(Context context) {
        // Reads through MyApp.getmContext() and ignores the context argument; it still reads the
        // same TEL file that saveTel and clearTel write through the context they are given.
        SharedPreferences sp = MyApp.getmContext().getSharedPreferences(TEL, MODE_PRIVATE);
        return sp.getString(TEL, "");
    }

    public static void saveTel(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(TEL, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Emptying the file first means only the latest phone number is kept.
        editor.clear();
        editor.putString(TEL, tel);
        editor.commit();
    }

    public static void clearTelVip(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TEL_VIP, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static String getTelVip(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TEL_VIP, MODE_PRIVATE);
        // Returns the empty string when nothing has been saved or after clearTelVip.
        return sp.getString(TEL_VIP, "");
    }

    public static void saveTelVip(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(TEL_VIP, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(TEL_VIP, tel);
        editor.commit();
    }

    public static void clearTel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TEL, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static boolean getMain(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SON, MODE_PRIVATE);
        // Reads the flag that saveMain and saveSon both write; it is false when nothing has been
        // saved or after clearSon.
        return sp.getBoolean(SON, false);
    }

    public static boolean getTuya(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TUYA, MODE_PRIVATE);
        // Returns false until saveTuya stores a value.
        return sp.getBoolean(TUYA, false);
    }

    public static void saveTuya(Context context, boolean tuya) {
        SharedPreferences sp = context.getSharedPreferences(TUYA, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(TUYA, tuya);
        editor.commit();
    }

    public static void clearSon(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SON, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static void saveMain(Context context, boolean isMain) {
        SharedPreferences sp = context.getSharedPreferences(SON, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // This is the only place the SON flag is written; saveSon delegates here.
        editor.putBoolean(SON, isMain);
        editor.commit();
    }

    /**
     * Same flag as saveMain (read by getMain): true for a main account, false for a sub account.
     */
    public static void saveSon(Context context, boolean isMain) {
        saveMain(context, isMain);
    }

    public static String getSonTel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SON_TEL, MODE_PRIVATE);
        // Returns the empty string when no sub-account phone number has been saved.
        return sp.getString(SON_TEL, "");
    }

    public static void clearSonTel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SON_TEL, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static void saveSonTel(Context context, String sonTel) {
        SharedPreferences sp = context.getSharedPreferences(SON_TEL, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(SON_TEL, sonTel);
        editor.commit();
    }

    /**
     * 保存下级贷款人人角色
     *
     * @param context
     * @param character
     */
    public static void saveSonBankingCharacter(Context context, String character) {
        SharedPreferences sp = context.getSharedPreferences(SON_BANKING_CHARACTER, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // This writes the value that getSubCharacter reads; a null character removes the entry,
        // which then reads back as null.
        editor.putString(SON_BANKING_CHARACTER, character);
        editor.commit();
    }

    public static void saveCarloan(Context context, boolean isCarloan) {
        SharedPreferences sp = context.getSharedPreferences(CAR_LOAN, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(CAR_LOAN, isCarloan);
        editor.commit();
    }

    public static boolean getCarloan(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CAR_LOAN, MODE_PRIVATE);
        // Returns false when nothing has been saved or after clearCarloan.
        return sp.getBoolean(CAR_LOAN, false);

    }

    public static void clearCarloan(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CAR_LOAN, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static String getOrderNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ORDERNUM, MODE_PRIVATE);
        // Returns the empty string when no order number has been saved.
        return sp.getString(ORDERNUM, "");
    }

    public static void clearOrderNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ORDERNUM, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static void saveOrderNum(Context context, String orderNum) {
        SharedPreferences sp = context.getSharedPreferences(ORDERNUM, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(ORDERNUM, orderNum);
        editor.commit();
    }

    /**
     * 保存设备token
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEVICETOKEN, MODE_PRIVATE);
        // Returns the empty string until saveDeviceToken stores a value.
        return sp.getString(DEVICETOKEN, "");
    }

    public static void clearDeviceToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEVICETOKEN, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static void saveDeviceToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(DEVICETOKEN, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(DEVICETOKEN, token);
        editor.commit();
    }

    /**
     * 保存用户头像
     */
    public static String getHeadImg(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_HEADER_IMG, MODE_PRIVATE);
        // Returns the empty string when no head image has been saved.
        return sp.getString(USER_HEADER_IMG, "");
    }

    public static void clearHeadImg(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_HEADER_IMG, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static void saveHeadImg(Context context, String imgUrl) {
        SharedPreferences sp = context.getSharedPreferences(USER_HEADER_IMG, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(USER_HEADER_IMG, imgUrl);
        editor.commit();
    }


    /**
     * 保存聊天详情客户头像
     */
    public static String getSellerHeadImg(Context context, String userName) {
        // The user name is both the file name and the key. getDialogIsShowImg and
        // saveDialogIsShowImg use that same file and key, so the head image and the dialog flag
        // share one slot per user. If that slot holds a boolean, getString throws
        // ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(userName, MODE_PRIVATE);
        return sp.getString(userName, "");
    }

    public static void clearSellerHeadImg(Context context, String userName) {
        SharedPreferences sp = context.getSharedPreferences(userName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static void saveSellerHeadImg(Context context, String userName, String imgUrl) {
        SharedPreferences sp = context.getSharedPreferences(userName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Emptying the per-user file here also removes any dialog flag saved for the same user
        // name by saveDialogIsShowImg.
        editor.clear();
        editor.putString(userName, imgUrl);
        editor.commit();
    }


    /**
     * 保存聊天详情客户弹窗信息
     */
    public static boolean getDialogIsShowImg(Context context, String userName) {
        SharedPreferences sp = context.getSharedPreferences(userName, MODE_PRIVATE);
        // If that slot currently holds a head-image string saved by saveSellerHeadImg, getBoolean
        // throws ClassCastException instead of returning the default.
        return sp.getBoolean(userName, false);
    }

    public static void saveDialogIsShowImg(Context context, String userName, boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences(userName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Emptying the file here discards any head-image URL saved for the same user name.
        editor.clear();
        editor.putBoolean(userName, isShow);
        editor.commit();
    }

    /**
     * 聊天客户名
     */
    public static String getSellerHeadName(Context context, String userName) {
        // The user name is prefixed, so user "abc" maps to file and key "seller_nameabc", apart
        // from the head-image slot, which uses the bare name.
        SharedPreferences sp = context.getSharedPreferences(SELLER_NAME + userName, MODE_PRIVATE);
        return sp.getString(SELLER_NAME + userName, "");
    }

    public static void clearSellerHeadName(Context context, String userName) {
        SharedPreferences sp = context.getSharedPreferences(SELLER_NAME + userName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static void saveSellerHeadName(Context context, String userName, String imgUrl) {
        SharedPreferences sp = context.getSharedPreferences(SELLER_NAME + userName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // The value stored under the prefixed key is the imgUrl argument, and getSellerHeadName
        // returns it unchanged.
        editor.putString(SELLER_NAME + userName, imgUrl);
        editor.commit();
    }

    /**
     * 消息列表改变时间  通用
     *
     * @param context
     * @return
     */
    public static String getTime(Context context, String tel) {
        // The time is kept per phone number; a null tel is concatenated as "null", giving
        // "messagr_timenull".
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME + tel, MODE_PRIVATE);
        return sp.getString(MESSAGR_TIME + tel, "");
    }

    /**
     * The arguments are time before tel, and both are Strings, so swapping them still compiles but
     * files the tel under a name built from the time; the other time savers below share this
     * order.
     */
    public static void saveTime(Context context, String time, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // Only the last saved time for a given tel is kept, because the file is emptied first.
        editor.putString(MESSAGR_TIME + tel, time);
        editor.commit();
    }

    /**
     * 立即报价
     */
    public static String getSellCarTime(Context context, String tel) {
        // Uses the MESSAGR_TIME_SELL_CAR_BAOJIA prefix, while getSellPriceTime uses
        // MESSAGR_TIME_SELL_CAR, so with the same tel the two times live in separate files.
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_SELL_CAR_BAOJIA + tel, MODE_PRIVATE);
        return sp.getString(MESSAGR_TIME_SELL_CAR_BAOJIA + tel, "");
    }

    public static void saveSellCarTime(Context context, String time, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_SELL_CAR_BAOJIA + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(MESSAGR_TIME_SELL_CAR_BAOJIA + tel, time);
        editor.commit();
    }


    /**
     * 车源定价
     */
    public static String getSellPriceTime(Context context, String tel) {
        // Returns the empty string until saveSellPriceTime has stored a time for this tel.
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_SELL_CAR + tel, MODE_PRIVATE);
        return sp.getString(MESSAGR_TIME_SELL_CAR + tel, "");
    }

    public static void saveSellPriceTime(Context context, String time, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_SELL_CAR + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(MESSAGR_TIME_SELL_CAR + tel, time);
        editor.commit();
    }

    /**
     * 精品推荐审批
     */
    public static String getHeadTime(Context context, String tel) {
        // Keyed by the MESSAGR_TIME_HEAD prefix plus tel; returns the empty string until
        // saveHeadTime runs for that tel.
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_HEAD + tel, MODE_PRIVATE);
        return sp.getString(MESSAGR_TIME_HEAD + tel, "");
    }

    public static void saveHeadTime(Context context, String time, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_HEAD + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(MESSAGR_TIME_HEAD + tel, time);
        editor.commit();
    }

    /**
     * 备案审批
     */

    public static void saveBackLogTime(Context context, String time, String tel) {
        // Files the time under "messagr_time_backlog" plus tel; getBackLogTime reads the same
        // name.
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_BCAKLOG + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(MESSAGR_TIME_BCAKLOG + tel, time);
        editor.commit();
    }

    public static String getBackLogTime(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_BCAKLOG + tel, MODE_PRIVATE);
        // Returns the empty string when no backlog time has been saved for this tel.
        return sp.getString(MESSAGR_TIME_BCAKLOG + tel, "");
    }

    /**
     * 公司公告
     */
    public static void saveCompanyTime(Context context, String time, String tel) {
        // Files the time under "messagr_time_company" plus tel, replacing any earlier time for
        // that tel.
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_COMPANY + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(MESSAGR_TIME_COMPANY + tel, time);
        editor.commit();
    }

    public static String getCompanyTime(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_TIME_COMPANY + tel, MODE_PRIVATE);
        // Returns the empty string when no company time has been saved for this tel.
        return sp.getString(MESSAGR_TIME_COMPANY + tel, "");
    }

    /**
     * 消息数目
     */
    public static int getMessageNum(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGE_NUM + tel, MODE_PRIVATE);
        // The count is kept per phone number, for example tel "123" uses file and key
        // "message_num123"; it defaults to 0.
        return sp.getInt(MESSAGE_NUM + tel, 0);
    }

    public static void clearMessageNum(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGE_NUM + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // After this, getMessageNum returns 0 for the same tel.
        editor.clear().commit();
    }

    public static void saveMessageNum(Context context, int messageNum, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGE_NUM + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // Stored as an int, so reading this key with getString or getBoolean would throw
        // ClassCastException.
        editor.putInt(MESSAGE_NUM + tel, messageNum);
        editor.commit();
    }

    /**
     * 是否第一次进入
     */
    public static boolean getIsFirst(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(IS_FIRST + tel, MODE_PRIVATE);
        // Defaults to true, so a tel that has never been saved reads as a first entry until
        // saveIsFirst stores false.
        return sp.getBoolean(IS_FIRST + tel, true);
    }

    public static void saveIsFirst(Context context, boolean isFirst, String tel) {
        SharedPreferences sp = context.getSharedPreferences(IS_FIRST + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(IS_FIRST + tel, isFirst);
        editor.commit();
    }

    /**
     * 是否第一次显示我的接待
     */
    public static boolean getIsShowMyLead(Context context) {
        SharedPreferences sp = context.getSharedPreferences(IS_SHOW_MY_LEAD, MODE_PRIVATE);
        // Not scoped by user: one flag serves the whole app, and it is true until saveIsShowMyLead
        // stores false.
        return sp.getBoolean(IS_SHOW_MY_LEAD, true);
    }

    public static void saveIsShowMyLead(Context context, boolean isFirst) {
        SharedPreferences sp = context.getSharedPreferences(IS_SHOW_MY_LEAD, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(IS_SHOW_MY_LEAD, isFirst);
        editor.commit();
    }

    /**
     * PDF 是否加载 配置文件
     */
    public static boolean getIsPdfFirst(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(PDF_FIRST + name, MODE_PRIVATE);
        // The name argument scopes the flag, for example name "a.pdf" uses file and key
        // "pdf_firsta.pdf"; it reads true until saveIsPdfFirst stores false.
        return sp.getBoolean(PDF_FIRST + name, true);
    }

    public static void saveIsPdfFirst(Context context, boolean isFirst, String name) {
        SharedPreferences sp = context.getSharedPreferences(PDF_FIRST + name, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(PDF_FIRST + name, isFirst);
        editor.commit();
    }

    /**
     * 每日必学 获取是否显示
     */

    public static void saveIsDailyFirst(Context context, boolean isFirst, String date, String tel) {
        // The file and key join the prefix, date and tel directly, for example date "d" with tel
        // "t" gives "dailydt", so each day and user pair has its own flag.
        SharedPreferences sp = context.getSharedPreferences(DAILY + date+tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(DAILY + date+tel, isFirst);
        editor.commit();
    }

    public static boolean getIsDailyFirst(Context context, String date,String tel) {
        SharedPreferences sp = context.getSharedPreferences(DAILY + date+tel, MODE_PRIVATE);
        // Defaults to true, so a day with nothing saved reads as not yet shown.
        return sp.getBoolean(DAILY + date+tel, true);
    }

    /**
     * 每日签到 获取是否签到
     */

    public static void saveIsSignFirst(Context context, boolean isFirst, String date, String tel) {
        // Built the same way as the daily flag but with the SIGN prefix, for example date "d" with
        // tel "t" gives "SIGNdt".
        SharedPreferences sp = context.getSharedPreferences(SIGN + date+tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putBoolean(SIGN + date+tel, isFirst);
        editor.commit();
    }

    public static boolean getIsSignFirst(Context context, String date,String tel) {
        SharedPreferences sp = context.getSharedPreferences(SIGN + date+tel, MODE_PRIVATE);
        // Defaults to false, the opposite of getIsDailyFirst, so a day with nothing saved reads as
        // not signed in.
        return sp.getBoolean(SIGN + date+tel, false);
    }

    public static void clearSignFirst(Context context, String date, String tel) {
        // Only the file for this exact date and tel is emptied; flags for other days remain.
        SharedPreferences sp = context.getSharedPreferences(SIGN + date + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }


    /**
     * 用来商家改变IP
     */

    public static String getIP() {
        // Reads through MyApp.getmContext(), so it takes no context; when no address has been
        // saved, or after saveIP was given null, it returns the built-in default.
        SharedPreferences sp = MyApp.getmContext().getSharedPreferences(IP, MODE_PRIVATE);
        return sp.getString(IP, "http://dealer-api.example/api");
    }

    public static void saveIP(Context context, String ip) {
        SharedPreferences sp = context.getSharedPreferences(IP, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(IP, ip);
        editor.commit();
    }

    /**
     *商家名称
     */

    public  static String getMerchantName(){
        // Also reads through MyApp.getmContext() rather than a caller's context, and returns the
        // empty string when no name has been saved.
        SharedPreferences sp = MyApp.getmContext().getSharedPreferences(MERCHANT, MODE_PRIVATE);
        return sp.getString(MERCHANT,"");
    }

    public static void saveMerchantName(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(MERCHANT, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString(MERCHANT, name);
        editor.commit();
    }

    public static void clearMerchantName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(MERCHANT, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // After this, getMerchantName returns the empty string.
        editor.clear().commit();
    }

    /**
     * 车源价格消息时间
     */
    public static String getCarSourcePriceTime(Context context, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_CAR_SOURCE_PRICEE + tel, MODE_PRIVATE);
        // Returns the empty string until saveCarSourcePriceTime has stored a time for this tel.
        return sp.getString(MESSAGR_CAR_SOURCE_PRICEE + tel, "");
    }

    public static void saveCarSourcePriceTime(Context context, String time, String tel) {
        SharedPreferences sp = context.getSharedPreferences(MESSAGR_CAR_SOURCE_PRICEE + tel, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // Replaces any earlier car source price time for the same tel, since the file was emptied
        // first.
        editor.putString(MESSAGR_CAR_SOURCE_PRICEE + tel, time);
        editor.commit();
    }

    public static void saveGid(Context context, String gid) {
        SharedPreferences sp = context.getSharedPreferences(GID, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // A null gid removes the entry, so getGid then returns the empty string.
        editor.putString(GID, gid);
        editor.commit();
    }


    public static String getGid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(GID, MODE_PRIVATE);
        // Returns the empty string when no GID has been saved.
        return sp.getString(GID, "");
    }



}
