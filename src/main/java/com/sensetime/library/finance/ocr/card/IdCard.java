/*
 * Holds one ID card recognition returned by the native scan, with each text field paired with its
 * position rectangle, and builds the JSON body sent for online checking. generateContentJson adds
 * the duration and result code, the side when it is not negative, every non-empty text field, and
 * each present side image as a Base64 JPEG. IdCardLibrary may merge two of these, one per side,
 * into a single object before sending it. IdCardInfo exposes the fields to callers.
 */
package com.sensetime.library.finance.ocr.card;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;

import com.sensetime.library.finance.common.type.ContentType;
import com.sensetime.library.finance.common.util.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证识别结果的类，其中包括识别结果、一些状态码，以及照片的角点坐标矩形等。
 */
class IdCard extends ContentType {

    int result;

    /**
     * Set by IdCardLibrary.scanImage when the scan used NativeIdCardKey.KEY_NAME_NUMBER; it is not
     * written to the JSON.
     */
    boolean isOnlyNameNumber = false;

    /**
     * Stays -1 until set; a merged two-sided card carries
     * NativeIdCardSide.CV_FINANCE_IDCARD_SIDE_UNKNOWN here.
     */
    int side = -1;

    String name = null;

    Rect nameRect = null;

    String sex = null;

    Rect sexRect = null;

    String nation = null;

    Rect nationRect = null;

    String year = null;

    Rect yearRect = null;

    String month = null;

    Rect monthRect = null;

    String day = null;

    Rect dayRect = null;

    String address = null;

    Rect addressRect = null;

    String number = null;

    Rect numberRect = null;

    String authority = null;

    Rect authorityRect = null;

    String timeLimit = null;

    Rect timeLimitRect = null;

    /**
     * imageFront and imageBack come from different sides; IdCardLibrary copies them into one card
     * when merging.
     */
    int[] imageFront = null;

    int[] imageBack = null;

    /**
     * IdCardLibrary.scanImage treats a nonzero status as a finished recognition of a side.
     */
    int status;

    private static final String PARAM_SIDE = "side";

    private static final String PARAM_NAME = "name";

    private static final String PARAM_GENDER = "gender";

    private static final String PARAM_NATION = "nation";

    private static final String PARAM_YEAR = "year";

    private static final String PARAM_MONTH = "month";

    private static final String PARAM_DAY = "day";

    private static final String PARAM_ADDRESS = "address";

    private static final String PARAM_IDNUMBER = "idnumber";

    private static final String PARAM_AUTHORITY = "authority";

    private static final String PARAM_TIMELIMIT = "timelimit";

    private static final String PARAM_IMAGE_FRONT = "front_image";

    private static final String PARAM_IMAGE_BACK = "back_image";

    IdCard() {

    }

    @Override
    public JSONObject generateContentJson(final long processTime, final int rc) {
        JSONObject json = createBaseJson();
        try {
            json.put("duration", processTime);
            json.put("result", rc);
            // The default -1 keeps side out of the JSON, while a merged card sends 0.
            if (side >= 0) {
                json.put(PARAM_SIDE, side);
            }
            // Null and empty strings are both skipped, so absent fields never appear as empty
            // values.
            if (!TextUtils.isEmpty(name)) {
                json.put(PARAM_NAME, name);
            }
            if (!TextUtils.isEmpty(sex)) {
                json.put(PARAM_GENDER, sex);
            }
            if (!TextUtils.isEmpty(nation)) {
                json.put(PARAM_NATION, nation);
            }
            if (!TextUtils.isEmpty(year)) {
                json.put(PARAM_YEAR, year);
            }
            if (!TextUtils.isEmpty(month)) {
                json.put(PARAM_MONTH, month);
            }
            if (!TextUtils.isEmpty(day)) {
                json.put(PARAM_DAY, day);
            }
            if (!TextUtils.isEmpty(address)) {
                json.put(PARAM_ADDRESS, address);
            }
            if (!TextUtils.isEmpty(number)) {
                json.put(PARAM_IDNUMBER, number);
            }
            if (!TextUtils.isEmpty(authority)) {
                json.put(PARAM_AUTHORITY, authority);
            }
            if (!TextUtils.isEmpty(timeLimit)) {
                json.put(PARAM_TIMELIMIT, timeLimit);
            }
            if (null != imageFront && imageFront.length > 0) {
                // Both images are encoded at the fixed IdCardInfo size of 1280 by 800, whatever
                // the size of the crop the frame came from.
                byte[] jpegImage = ImageUtil.rgbaToJpeg(imageFront, IdCardInfo.IMAGE_WIDTH,
                        IdCardInfo.IMAGE_HEIGHT);
                json.put(PARAM_IMAGE_FRONT, Base64.encodeToString(jpegImage, Base64.DEFAULT));
            }
            if (null != imageBack && imageBack.length > 0) {
                byte[] jpegImage = ImageUtil.rgbaToJpeg(imageBack, IdCardInfo.IMAGE_WIDTH,
                        IdCardInfo.IMAGE_HEIGHT);
                json.put(PARAM_IMAGE_BACK, Base64.encodeToString(jpegImage, Base64.DEFAULT));
            }
        } catch (JSONException e) {
            // A JSON error is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "IdCard[" +
                "result: " + result + ", " +
                "side: " + side + ", " +
                "name: " + name + ", " +
                "nameRect: " + nameRect + ", " +
                "sex: " + sex + ", " +
                "sexRect: " + sexRect + ", " +
                "nation: " + nation + ", " +
                "nationRect: " + nationRect + ", " +
                "year: " + year + ", " +
                "yearRect: " + yearRect + ", " +
                "month: " + month + ", " +
                "monthRect: " + monthRect + ", " +
                "day: " + day + ", " +
                "dayRect: " + dayRect + ", " +
                "address: " + address + ", " +
                "addressRect: " + addressRect + ", " +
                "number: " + number + ", " +
                "numberRect: " + numberRect + ", " +
                "authority: " + authority + ", " +
                "authorityRect: " + authorityRect + ", " +
                "timeLimit: " + timeLimit + ", " +
                "timeLimitRect: " + timeLimitRect + ", " +
                "status: " + status + "]";
    }

}
