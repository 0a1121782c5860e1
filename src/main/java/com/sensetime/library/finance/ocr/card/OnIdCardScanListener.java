package com.sensetime.library.finance.ocr.card;

import com.sensetime.library.finance.common.type.ResultCode;

/**
 * 身份证检测事件回调接口
 */
public interface OnIdCardScanListener {

    /**
     * 检测成功时调用
     *
     * @param info 识别结果
     */
    void onSuccess(IdCardInfo info);

    /**
     * 单面识别成功时调用
     *
     * @param info 识别结果
     */
    void onOneSideSuccess(IdCardInfo info);

    /**
     * 检测失败时调用
     *
     * @param error {@link ResultCode} 失败原因
     */
    void onError(ResultCode error);

    /**
     * 开始在线检测时调用
     */
    void onOnlineCheckBegin();
}
