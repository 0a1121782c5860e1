/*
 * Drives bank card scanning on top of CardLibrary. Each camera frame goes through processFrame,
 * which crops and converts it and calls back into scanFrame for the native recognizer. scanImage
 * then decides whether the frame ends the session, either because the native status is nonzero or
 * because the timeout has passed, and in both cases stops and sends the card for online checking.
 * The HTTP outcome reaches the listener set in init through onHttpResult.
 */
package com.sensetime.library.finance.ocr.card;

import android.graphics.Rect;
import android.os.SystemClock;

import com.sensetime.library.finance.common.network.HttpResult;
import com.sensetime.library.finance.common.type.ContentType;
import com.sensetime.library.finance.common.type.ResultCode;
import com.sensetime.library.finance.common.type.Size;

/**
 * 银行卡识别的具体实现核心类
 */
class BankCardLibrary extends CardLibrary {

    // Native methods
    private native int nativeCreateBankCardHandle(String modelFilePath);
    private native BankCard nativeBankCardScan(byte[] imageData, int imageFormatType, int rowBytes,
            int imageWidth, int imageHeight, int cropLeft, int cropTop, int cropRight,
            int cropBottom, int orientation, int resultType, int needInfo);

    private native void nativeBankCardRelease();

    /**
     * Written by scanImage before processFrame, so that scanFrame, called from inside
     * processFrame, sends orientation 2 for vertical and 1 otherwise.
     */
    private boolean isVertical = false;

    private OnBankCardScanListener listener = null;

    private BankCardLibrary() {
    }

    /**
     * 单例模式，通过静态内部类持有实例
     *
     * @return 返回当前识别库的实例
     */
    static BankCardLibrary getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final BankCardLibrary INSTANCE = new BankCardLibrary();
    }

    final ResultCode init(final String licensePath, final String licenseKey, final String serverUrl,
            final String apiKey, final OnBankCardScanListener scanListener) {
        ResultCode rc;
        if (null == scanListener) {
            rc = ResultCode.ERROR_NO_LISTENER_SET;
        } else {
            listener = scanListener;
            rc = setCredentials(licensePath, licenseKey, serverUrl, apiKey);
        }
        return rc;
    }

    final void scanImage(final byte[] imageData, final Size imageSize, final Rect cardRect,
            final boolean isVertical, final int rotation, final Size cardGuideFrameSize) {
        this.isVertical = isVertical;
        BankCard result = (BankCard) processFrame(imageData, imageSize, cardRect, rotation,
                cardGuideFrameSize);
        if (null != result) {
            result.isVertical = this.isVertical;
            // The first non-null result clears the flag that checkModel set, so later frames call
            // the native scan with needInfo 1 instead of 0.
            initPending = false;
            // checkTime counts from when the library was first seen prepared and drives the
            // timeout; recognizeTime counts from the first frame and is the duration reported.
            long checkTime = SystemClock.uptimeMillis() - prepareStartTime;
            long recognizeTime = SystemClock.uptimeMillis() - startTime;
            if (0 != result.status) {
                stop();
                sendRequest(result, recognizeTime, 1, "ocr", "bankcard");
            } else if (timeoutMillis > 0 && checkTime > timeoutMillis) {
                // A timeout of 0 never reaches this branch: setTimeout accepts 0, but the test
                // needs a positive value.
                stop();
                if (null != listener) {
                    listener.onError(ResultCode.ERROR_TIMEOUT);
                }
                sendRequest(result, recognizeTime, 2, "ocr", "bankcard");
            }
        }
    }

    @Override
    protected final void prepareRequest() {
        if (null != listener) {
            listener.onOnlineCheckBegin();
        }
    }

    @Override
    protected final void onHttpResult(final HttpResult hr, final ContentType ct) {
        if (hr.getResultCode() != ResultCode.OK) {
            if (null != listener) {
                listener.onError(hr.getResultCode());
            }
        } else {
            if (null != listener) {
                listener.onSuccess(new BankCardInfo((BankCard) ct));
            }
        }
    }

    @Override
    protected final void release() {
        // BankCardApi.cancel calls this before stop, so the null checks skip every callback after
        // a cancel.
        listener = null;
    }

    @Override
    protected final int checkModel(final String licenseKey) {
        initPending = true;
        return nativeCreateBankCardHandle(licenseKey);
    }

    @Override
    protected final void releaseHandle() {
        nativeBankCardRelease();
    }

    @Override
    protected final ContentType scanFrame(byte[] bankCardImageData,
            int imageFormat, int bytesPerRow, int imageWidth, int imageHeight, int cropLeft,
            int cropTop, int cropRight, int cropBottom) {
        return nativeBankCardScan(bankCardImageData, imageFormat, bytesPerRow, imageWidth,
                imageHeight, cropLeft, cropTop, cropRight, cropBottom, isVertical ? 2 : 1, 0,
                initPending ? 0 : 1);
    }

}
