/*
 * Drives ID card scanning on top of CardLibrary and can join the two sides of one card into a
 * single result. scanImage records the requested side and key type, which scanFrame passes to the
 * native recognizer from inside processFrame, then decides whether the frame finishes the session.
 * With an unknown requested side, the first recognized side is kept and reported through
 * onOneSideSuccess. The session then continues until the other side is recognized and merged.
 * Finished or timed-out cards are sent for online checking, and the outcome reaches the listener
 * through onHttpResult.
 */
package com.sensetime.library.finance.ocr.card;

import android.graphics.Rect;
import android.os.SystemClock;

import com.sensetime.library.finance.common.network.HttpResult;
import com.sensetime.library.finance.common.type.ContentType;
import com.sensetime.library.finance.common.type.ResultCode;
import com.sensetime.library.finance.common.type.Size;

/**
 * 身份证识别的具体实现核心类
 */
class IdCardLibrary extends CardLibrary {

    // Native methods
    private native int nativeCreateIdCardHandle(String modelFilePath);

    private native IdCard nativeIdCardScan(byte[] imageData, int imageFormatType, int rowBytes,
            int imageWidth, int imageHeight, int cropLeft, int cropTop, int cropRight,
            int cropBottom, int detectRegion, int resultType, int side, int keyType,
            int needInfo);

    private native void nativeIdCardRelease();

    /**
     * oneSideCaptured and firstSideCard carry the first side between frames in two-sided mode;
     * releaseHandle clears both.
     */
    private boolean oneSideCaptured = false;

    private int side = NativeIdCardSide.CV_FINANCE_IDCARD_SIDE_UNKNOWN;

    private int keyType = 0;

    private IdCard firstSideCard = null;

    private OnIdCardScanListener listener = null;

    private IdCardLibrary() {
    }

    /**
     * 单例模式，通过静态内部类持有实例
     *
     * @return 返回当前识别库的实例
     */
    static IdCardLibrary getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final IdCardLibrary INSTANCE = new IdCardLibrary();
    }

    final ResultCode init(final String licensePath, final String licenseKey, final String serverUrl,
            final String apiKey, final OnIdCardScanListener scanListener) {
        ResultCode rc;
        if (null == scanListener) {
            rc = ResultCode.ERROR_NO_LISTENER_SET;
        } else {
            listener = scanListener;
            rc = setCredentials(licensePath, licenseKey, serverUrl, apiKey);
        }
        return rc;
    }

    final void scanImage(final byte[] imageData, final Size imageSize, final Rect cardRect, int side,
            int keyType,  final int rotation, final Size cardGuideFrameSize) {
        // Stored before processFrame because scanFrame, called from inside it, reads these fields.
        this.side = side;
        this.keyType = keyType;
        IdCard result = (IdCard) processFrame(imageData, imageSize, cardRect, rotation,
                cardGuideFrameSize);
        if (null != result) {
            result.isOnlyNameNumber =
                    keyType == NativeIdCardKey.KEY_NAME_NUMBER;
            // Clears the flag set by checkModel, so later frames pass needInfo 1.
            initPending = false;
            long checkTime = SystemClock.uptimeMillis() - prepareStartTime;
            long recognizeTime = SystemClock.uptimeMillis() - startTime;
            if (0 != result.status) {
                // 未指定面时先保存第一面，等待另一面
                if (NativeIdCardSide.CV_FINANCE_IDCARD_SIDE_UNKNOWN == this.side
                        && !oneSideCaptured) {
                    // The first side ends neither the session nor the scanning: the timeout window
                    // restarts at the next prepared frame, and the card is kept for merging.
                    if (null != listener) {
                        listener.onOneSideSuccess(new IdCardInfo(result));
                    }
                    prepareStartTime = -1;
                    oneSideCaptured = true;
                    this.firstSideCard = result;
                    return;
                } else if (null != this.firstSideCard && result.side == this.firstSideCard.side) {
                    // A frame showing the side already stored is ignored until the other side
                    // appears.
                    return;
                }

                if (null != this.firstSideCard) {
                    // This holds whichever side was captured first. The fields
                    // of the newly recognized side are copied into it.
                    IdCard mergedCard = this.firstSideCard;
                    if (null == result) {
                        result = this.firstSideCard;
                    } else if (result.side == mergedCard.side) {
                        result = mergedCard;
                    } else {
                        // Only the recognized side's fields are copied. A back side brings the
                        // authority, validity and back image; any other side brings the front
                        // fields and front image. For example, a stored front card plus a back
                        // frame yields one card holding both images.
                        if (result.side == NativeIdCardSide.CV_FINANCE_IDCARD_SIDE_BACK) {
                            mergedCard.authority = result.authority;
                            mergedCard.authorityRect = result.authorityRect;
                            mergedCard.timeLimit = result.timeLimit;
                            mergedCard.timeLimitRect = result.timeLimitRect;
                            mergedCard.imageBack = result.imageBack;
                        } else {
                            mergedCard.name = result.name;
                            mergedCard.nameRect = result.nameRect;
                            mergedCard.sex = result.sex;
                            mergedCard.sexRect = result.sexRect;
                            mergedCard.nation = result.nation;
                            mergedCard.nationRect = result.nationRect;
                            mergedCard.year = result.year;
                            mergedCard.yearRect = result.yearRect;
                            mergedCard.month = result.month;
                            mergedCard.monthRect = result.monthRect;
                            mergedCard.day = result.day;
                            mergedCard.dayRect = result.dayRect;
                            mergedCard.address = result.address;
                            mergedCard.addressRect = result.addressRect;
                            mergedCard.number = result.number;
                            mergedCard.numberRect = result.numberRect;
                            mergedCard.imageFront = result.imageFront;
                        }
                        // The merged card is marked with the unknown side, so its JSON sends side
                        // 0.
                        mergedCard.side = NativeIdCardSide.CV_FINANCE_IDCARD_SIDE_UNKNOWN;
                        result = mergedCard;
                    }
                }

                // When a specific side was requested, or once the sides are merged, a nonzero
                // status stops scanning and sends with the value 1; the timeout branch reports
                // ERROR_TIMEOUT and sends with 2.
                stop();
                sendRequest(result, recognizeTime, 1, "ocr", "idcard");
            } else if (timeoutMillis > 0 && checkTime > timeoutMillis) {
                // A timeout of 0 never reaches this branch, because the test needs a positive
                // value.
                stop();
                if (null != listener) {
                    listener.onError(ResultCode.ERROR_TIMEOUT);
                }
                sendRequest(result, recognizeTime, 2, "ocr", "idcard");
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
                listener.onSuccess(new IdCardInfo((IdCard) ct));
            }
        }
    }

    @Override
    protected final void release() {
        listener = null;
    }

    @Override
    protected final int checkModel(final String licenseKey) {
        initPending = true;
        return nativeCreateIdCardHandle(licenseKey);
    }

    @Override
    protected final void releaseHandle() {
        // Reset here so that after any stop that releases the handle, the next session starts
        // without a stored side.
        oneSideCaptured = false;
        firstSideCard = null;
        nativeIdCardRelease();
    }

    @Override
    protected final ContentType scanFrame(byte[] imageData, int imageFormat,
            int bytesPerRow, int imageWidth, int imageHeight, int cropLeft, int cropTop,
            int cropRight, int cropBottom) {
        // detectRegion and resultType are fixed at 0 and 1; needInfo is 0 until the first result
        // after a new handle.
        return nativeIdCardScan(imageData, imageFormat, bytesPerRow, imageWidth,
                imageHeight, cropLeft, cropTop, cropRight, cropBottom, 0, 1,
                side, keyType, initPending ? 0 : 1);
    }

}
