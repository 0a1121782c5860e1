package com.sensetime.library.finance.common.type;

/**
 * 结果码枚举
 */
public enum ResultCode {
    /** 成功 */
    OK,
    /** 模块状态错误 */
    ERROR_WRONG_STATE,
    /** 授权文件校验失败 */
    ERROR_CHECK_LICENSE_FAIL,
    /** 模型文件校验失败 */
    ERROR_CHECK_MODEL_FAIL,
    /** 授权文件未找到 */
    ERROR_LICENSE_FILE_NOT_FOUND,
    /** 授权文件中包名不匹配 */
    ERROR_LICENSE_PACKAGE_NAME_MISMATCH,
    /** 授权文件已过期 */
    ERROR_LICENSE_EXPIRE,
    /** 模型文件未找到 */
    ERROR_MODEL_FILE_NOT_FOUND,
    /** API Key/Secret 错误 */
    ERROR_API_KEY_SECRET,
    /** 未设置结果监听器 */
    ERROR_NO_LISTENER_SET,
    /** 超时 */
    ERROR_TIMEOUT,
    /** 服务器错误 */
    ERROR_SERVER,

    /** 算法 Config 文件校验错误 */
    ERROR_CHECK_CONFIG_FAIL,

    /** 非法人脸状态 */
    ERROR_FACE_STATE,

    /** 防攻击检测失败 */
    ERROR_ANTIHACK_FAIL
}
