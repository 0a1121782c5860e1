/*
 * Holds the outcome of one HTTP exchange as a ResultCode plus the reply text. Only code in its own
 * package can build one, through the package-private constructor, and callers read the two values
 * through getters.
 */
package com.sensetime.library.finance.common.network;

import com.sensetime.library.finance.common.type.ResultCode;

/**
 * 通讯结果类
 */
public final class HttpResult {

    /** 通讯返回码 */
    private ResultCode resultCode = null;
    /** 通讯返回数据 */
    private String resultData = null;

    HttpResult(ResultCode resultCode, String resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    /**
     * 获取结果码
     */
    public final ResultCode getResultCode() {
        return resultCode;
    }

    /**
     * 获取结果数据
     */
    public final String getResultData() {
        return resultData;
    }
}
