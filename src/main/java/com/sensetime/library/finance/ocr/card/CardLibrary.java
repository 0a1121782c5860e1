/*
 * Holds the frame pipeline and lifecycle shared by the bank card and ID card recognizers.
 * processFrame turns an NV21 camera frame upright and converts it to RGBA. It then crops an
 * enlarged card box, converts that to BGR and hands it to the subclass's scanFrame, initializing
 * the model first if needed. stop and processFrame coordinate under the instance lock, so a stop
 * requested mid-scan is deferred until the native call returns. The status field is static, so
 * both subclasses share it, and the static initializer sets it to ERROR when the native libraries
 * fail to load.
 */
package com.sensetime.library.finance.ocr.card;

import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sensetime.library.finance.FinanceLibrary;
import com.sensetime.library.finance.common.type.ContentType;
import com.sensetime.library.finance.common.type.LibraryStatus;
import com.sensetime.library.finance.common.type.PixelFormat;
import com.sensetime.library.finance.common.type.ResultCode;
import com.sensetime.library.finance.common.type.Size;
import com.sensetime.library.finance.common.util.ImageUtil;

/**
 * 支持在线识别功能的识别库的上层抽象类，供{@link BankCardLibrary}、{@link IdCardLibrary}继承。
 */
abstract class CardLibrary extends FinanceLibrary {

    private boolean scanning = false;

    private boolean releasePending = false;

    protected long prepareStartTime = -1;

    protected long startTime = -1;

    protected boolean initPending = false;

    protected long timeoutMillis = 15000L;

    private static LibraryStatus status = LibraryStatus.IDLE;

    private String licenseKey = null;

    /**
     * Scales a guide-frame coordinate to image pixels and widens the box by 50. With flag 0 it
     * subtracts 50 unless that would reach 0 or below; otherwise it adds 50 unless that would pass
     * the limit given in the flag. Example: 100 at scale 1.5 gives 150, which becomes 100 as a
     * left edge. 850 at scale 1.5 gives 1275, which stays 1275 as a right edge with width 1280.
     */
    private static int adjustToScreenDensity(final int pixel, final float mScale,
            final int flagMaxMin) {
        int location = (int) (pixel * mScale);
        if (0 == flagMaxMin) {
            location = (location - 50) > 0 ? (location - 50) : location;
        } else {
            location = (location + 50) > flagMaxMin ? location : (location + 50);
        }
        return location;
    }

    protected final ContentType processFrame(final byte[] imageData, final Size imageSize,
            final Rect cardRect, final int rotation, final Size cardGuideFrameSize) {
        // prepareStartTime is set only once the library is prepared, so model loading stays
        // outside the timeout window; stop resets both timers to -1.
        if (prepareStartTime < 0 && status == LibraryStatus.PREPARED) {
            prepareStartTime = SystemClock.uptimeMillis();
        }
        if (startTime < 0) {
            startTime = SystemClock.uptimeMillis();
        }
        byte[] data = imageData;
        Size size = imageSize;
        // Rotations of 90 and 270 swap width and height; any other value leaves the frame
        // unchanged.
        switch (rotation) {
            case 90:
                data = ImageUtil.rotateNV21Degree90(data, size.getWidth(), size.getHeight());
                size = new Size(size.getHeight(), size.getWidth());
                break;
            case 180:
                data = ImageUtil.rotateYUV420Degree180(data, size.getWidth(),
                        size.getHeight());
                break;
            case 270:
                data = ImageUtil.rotateYUV420Degree270(data, size.getWidth(), size.getHeight());
                size = new Size(size.getHeight(), size.getWidth());
                break;
            default:
                break;
        }
        int[] rgba = ImageUtil.nv21ToRgba(data, size.getWidth(), size.getHeight());
        // Only the height ratio is used, for both axes: an image 1080 high with a guide frame 720
        // high gives 1.5.
        float scalePrime = (float) size.getHeight() / (float) cardGuideFrameSize.getHeight();
        int rl = adjustToScreenDensity(cardRect.left, scalePrime, 0);
        int rt = adjustToScreenDensity(cardRect.top, scalePrime, 0);
        int rr = adjustToScreenDensity(cardRect.right, scalePrime, size.getWidth());
        int rb = adjustToScreenDensity(cardRect.bottom, scalePrime, size.getHeight());
        Rect box = new Rect(rl, rt, rr, rb);

        int[] rgbaBankCardImage = ImageUtil.cropRgba(rgba, size.getWidth(), size.getHeight(),
                box);
        // The cropped buffer starts at the box's top-left corner, so the box passed to the
        // recognizer is re-based to the origin.
        Size cropSize = new Size(rr - rl, rb - rt);
        box = new Rect(0, 0, cropSize.getWidth(), cropSize.getHeight());
        byte[] bgrBankCardImage = ImageUtil.rgbaToBgr(rgbaBankCardImage, cropSize.getWidth(),
                cropSize.getHeight());
        PixelFormat format = PixelFormat.BGR888;
        // Lazily initializes the model with the key saved by setCredentials, and drops this frame
        // if that fails or leaves the library unprepared.
        if (status != LibraryStatus.PREPARED) {
            if (ResultCode.OK != initModel(licenseKey)) {
                return null;
            }
            if (status != LibraryStatus.PREPARED) {
                return null;
            }
        }
        // Marking scanning under the lock lets a concurrent stop defer the handle release instead
        // of freeing the handle during the native call.
        synchronized (this) {
            if (status != LibraryStatus.PREPARED) {
                return null;
            }
            scanning = true;
        }
        ContentType result = scanFrame(bgrBankCardImage, format.getCode(), cropSize.getWidth(),
                cropSize.getHeight(), cropSize.getWidth() * format.getStride(), box.left, box.top,
                box.right, box.bottom);
        synchronized (this) {
            scanning = false;
            // A stop that arrived during the scan is carried out now and its result discarded, so
            // callers never see a result from a stopped session.
            if (releasePending) {
                releasePending = false;
                stop();
                result = null;
            }
        }
        return result;
    }

    /**
     * 检查在线识别参数后初始化授权与模型，成功后保存初始化参数
     *
     * @param licensePath 授权文件的路径（完整的文件路径名，包括文件名）
     * @param licenseKey  用于创建识别句柄的参数
     * @param serverUrl   在线识别的URL地址
     * @param apiKey      申请在线识别权限所用的apiKey
     * @return 错误码数据
     */
    protected final ResultCode setCredentials(String licensePath, String licenseKey,
            String serverUrl, String apiKey) {
        ResultCode rc;
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(apiKey)) {
            rc = ResultCode.ERROR_API_KEY_SECRET;
        } else {
            rc = initLicense(licensePath);
            if (ResultCode.OK == rc) {
                rc = initModel(licenseKey);
                if (ResultCode.OK == rc) {
                    this.licenseKey = licenseKey;
                    this.serverUrl = serverUrl;
                    this.apiKey = apiKey;
                    rc = ResultCode.OK;
                }
            }
        }
        return rc;
    }

    final void setTimeout(final long timeoutTimestamp) {
        // Values of -1 and below are ignored and the old timeout is kept; 0 is accepted.
        timeoutMillis = timeoutTimestamp > -1 ? timeoutTimestamp : timeoutMillis;
    }

    @Override
    protected final LibraryStatus getStatus() {
        return status;
    }

    @Override
    protected final void setStatus(final LibraryStatus ls) {
        status = ls;
    }

    @Override
    protected final int checkLicense(final String licensePath) {
        return nativeInitCardLicense(licensePath);
    }

    protected abstract ContentType scanFrame(byte[] cardImageData,
            int imageFormat, int imageWidth, int imageHeight, int scanStep, int cardImageRectLeft,
            int cardRectTop, int cardRectRight, int cardRectBottom);

    protected abstract void releaseHandle();

    /**
     * Always sets cancelled and clears both timers. The handle is released, and the status set to
     * IDLE, only when no scan is running and the status is PREPARED or ERROR.
     */
    protected final synchronized void stop() {
        cancelled = true;
        prepareStartTime = -1;
        startTime = -1;
        if (scanning) {
            releasePending = true;
        } else if (status == LibraryStatus.PREPARED || status == LibraryStatus.ERROR) {
            status = LibraryStatus.IDLE;
            releaseHandle();
        }
    }

    // Native methods
    private native int nativeInitCardLicense(String licensePath);

    static {
        try {
            System.loadLibrary("cvfinance_api_ocr");
            System.loadLibrary("jni_card");
        } catch (UnsatisfiedLinkError e) {
            status = LibraryStatus.ERROR;
            e.printStackTrace();
        }
    }

}
