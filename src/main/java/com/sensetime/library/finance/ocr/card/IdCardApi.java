package com.sensetime.library.finance.ocr.card;

import android.graphics.Rect;

import com.sensetime.library.finance.common.type.ResultCode;
import com.sensetime.library.finance.common.type.Size;

/**
 * 身份证识别API类，其中包括初始化识别库，设置识别等待超时时长，以及处理识别图像的数据等。
 *
 */
public final class IdCardApi {

    /**
     * Static facade only. All state lives in the IdCardLibrary singleton.
     */
    private IdCardApi() {
    }

    /**
     * 获取版本号
     *
     * @return 版本号字符串
     */
    public static String getVersion() {
        // A fixed string, returned without querying the native library.
        return "5.1";
    }

    /**
     * 初始化接口，签权与模型检查方法
     *
     * @param licensePath  授权文件的路径（完整的文件路径名，包括文件名）
     * @param licenseKey   用于创建识别句柄的参数
     * @param serverUrl    在线识别的URL地址，不能为空
     * @param apiKey       申请在线识别权限所用的apiKey，不能为空
     * @param callback     识别结果的回调，不能为空
     */
    public static ResultCode init(final String licensePath, final String licenseKey,
            final String serverUrl, final String apiKey, final OnIdCardScanListener callback) {
        // A null callback returns ERROR_NO_LISTENER_SET and keeps any earlier listener. Otherwise
        // the listener is replaced before the license and model checks run, even if those checks
        // then fail.
        return IdCardLibrary.getInstance().init(licensePath, licenseKey, serverUrl, apiKey,
                callback);
    }

    /**
     * 设置扫描超时时长，超时后停止识别并回调超时错误。小于等于-1的值将被忽略。
     *
     * @param timeoutMillis （毫秒）处理超时时长。
     */
    public static void setScanTimeout(final long timeoutMillis) {
        // Zero disables the timeout, because the check only runs for values above 0. The default
        // is 15000 ms.
        IdCardLibrary.getInstance().setTimeout(timeoutMillis);
    }

    /**
     * 输入待扫描的图像数据（可以连续多次输入），由识别库对此图像进行识别处理，同时设置视频流图像的宽高大小。
     *
     * @param imageData         图像数据
     * @param imageSize         图像尺寸
     * @param cardRect          卡片所在的矩形数据
     * @param side              身份证类型
     * @param keyType           设置识别模式
     * @param rotation          端侧设备的旋转角度
     * @param cardGuideFrameSize 卡片引导框的大小数据
     */
    public static void inputScanImage(byte[] imageData, Size imageSize, Rect cardRect, int side,
            int keyType, int rotation, Size cardGuideFrameSize) {
        // CV_FINANCE_IDCARD_SIDE_UNKNOWN as side asks for both sides, reported one at a time. Runs
        // on the caller's thread, and imageData is treated as NV21.
        IdCardLibrary.getInstance().scanImage(imageData, imageSize, cardRect, side, keyType,
                rotation, cardGuideFrameSize);
    }

    /**
     * 取消当前所有在线、离线的初始化工作，当前所有正在识别的工作都会被中断，并且需要重新初始化后工作才能继续。
     */
    public static void cancel() {
        // The listener is cleared before stopping, so later results and errors find no listener to
        // call. A half-finished two-side scan is dropped.
        IdCardLibrary.getInstance().release();
        IdCardLibrary.getInstance().stop();
    }

}
