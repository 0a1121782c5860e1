/*
 * Holds one bank card recognition returned by the native scan and turns it into the JSON body sent
 * for online checking. generateContentJson adds the duration and result code, then each text field
 * only when it is non-empty. It also adds the cut card image as a Base64 JPEG whose size depends
 * on isVertical. BankCardLibrary sets isVertical after scanning, and BankCardInfo exposes the
 * fields to callers.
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
 * 银行卡的大部分信息数据，包括识别结果的数据信息，矩形坐标，以及返回的切边照片
 */
class BankCard extends ContentType {

    /**
     * BankCardLibrary.scanImage treats a nonzero status as a finished recognition and sends this
     * card; zero means frames keep being fed in.
     */
    int status;

    String bankId = null;

    String bankName = null;

    String cardName = null;

    String cardType = null;

    int[] image = null;

    int result;

    String number = null;

    Rect numberRect = null;

    /**
     * Copied from the scan request by BankCardLibrary.scanImage; it picks the image dimensions
     * used for JPEG encoding.
     */
    boolean isVertical = false;

    private static final String PARAM_CARD_NUMBER = "card_number";

    private static final String PARAM_BANK_IDENTIFICATIONNUMBER = "bank_identification_number";

    private static final String PARAM_CARD_NAME = "card_name";

    private static final String PARAM_CARD_TYPE = "card_type";

    private static final String PARAM_BANK_NAME = "bank_name";

    private static final String PARAM_IMAGE = "image";

    BankCard() {
    }

    @Override
    public JSONObject generateContentJson(final long processTime, final int rc) {
        JSONObject json = createBaseJson();
        try {
            json.put("duration", processTime);
            json.put("result", rc);
            if (!TextUtils.isEmpty(number)) {
                json.put(PARAM_CARD_NUMBER, number);
            }
            if (!TextUtils.isEmpty(bankId)) {
                json.put(PARAM_BANK_IDENTIFICATIONNUMBER, bankId);
            }
            if (!TextUtils.isEmpty(bankName)) {
                json.put(PARAM_BANK_NAME, bankName);
            }
            if (!TextUtils.isEmpty(cardName)) {
                json.put(PARAM_CARD_NAME, cardName);
            }
            if (!TextUtils.isEmpty(cardType)) {
                json.put(PARAM_CARD_TYPE, cardType);
            }
            if (null != image && image.length > 0) {
                // The RGBA pixels are encoded at a fixed size taken from the BankCardInfo
                // constants: a horizontal card passes 800 then 500, a vertical one 500 then 800.
                byte[] jpegImage = ImageUtil.rgbaToJpeg(image, !isVertical ? BankCardInfo.IMAGE_LONG_SIDE :
                        BankCardInfo.IMAGE_SHORT_SIDE, !isVertical ? BankCardInfo.IMAGE_SHORT_SIDE :
                        BankCardInfo.IMAGE_LONG_SIDE);
                json.put(PARAM_IMAGE, Base64.encodeToString(jpegImage, Base64.DEFAULT));
            }
        } catch (JSONException e) {
            // On a JSON error the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "BankCard[result: " + result + ", number: " + number + ", number rect: " +
                numberRect + ", bank name: " + bankName + ", bank id: " + bankId + ", card name: " +
                cardName + ", card type: " + cardType + ", status: " + status + "]";
    }
}
