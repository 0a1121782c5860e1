/*
 * Base for a native-backed library that enforces a setup order and sends images to a server.
 * initLicense moves the status from IDLE to INITIALIZED, and initModel then moves it from
 * INITIALIZED to PREPARED. A failed model check drops the status back to IDLE. Subclasses supply
 * the native checks, status storage, request preparation and result handling, plus serverUrl and
 * apiKey.
 */
package com.sensetime.library.finance;

import android.text.TextUtils;

import com.sensetime.library.finance.common.network.HttpResult;
import com.sensetime.library.finance.common.network.HttpUtils;
import com.sensetime.library.finance.common.type.ContentType;
import com.sensetime.library.finance.common.type.LibraryStatus;
import com.sensetime.library.finance.common.type.ResultCode;

public abstract class FinanceLibrary {

    /**
     * Volatile so that a value written from another thread during a synchronous request is seen
     * when the request returns.
     */
    protected volatile boolean cancelled = false;

    protected String serverUrl = null;

    protected String apiKey = null;

    protected abstract LibraryStatus getStatus();

    protected abstract void setStatus(LibraryStatus status);

    protected abstract int checkLicense(String license);

    protected abstract int checkModel(String modelPath);

    protected final ResultCode initLicense(String license) {
        if (TextUtils.isEmpty(license)) {
            return ResultCode.ERROR_LICENSE_FILE_NOT_FOUND;
        }
        if (getStatus() != LibraryStatus.IDLE) {
            return ResultCode.ERROR_WRONG_STATE;
        }
        int result = checkLicense(license);
        // Both 0 and -256 count as success; any other code maps to an error, e.g. -15 gives
        // ERROR_LICENSE_EXPIRE and an unlisted -3 gives ERROR_CHECK_LICENSE_FAIL.
        if (result != 0 && result != -256) {
            switch (result) {
                case -7:
                    return ResultCode.ERROR_LICENSE_FILE_NOT_FOUND;
                case -14:
                    return ResultCode.ERROR_LICENSE_PACKAGE_NAME_MISMATCH;
                case -15:
                    return ResultCode.ERROR_LICENSE_EXPIRE;
                default:
                    return ResultCode.ERROR_CHECK_LICENSE_FAIL;
            }
        }
        setStatus(LibraryStatus.INITIALIZED);
        return ResultCode.OK;
    }

    protected final ResultCode initModel(String modelPath) {
        if (TextUtils.isEmpty(modelPath)) {
            return ResultCode.ERROR_MODEL_FILE_NOT_FOUND;
        }
        if (getStatus() != LibraryStatus.INITIALIZED) {
            return ResultCode.ERROR_WRONG_STATE;
        }
        int result = checkModel(modelPath);
        if (result == 0) {
            setStatus(LibraryStatus.PREPARED);
            return ResultCode.OK;
        } else {
            // A failed model load also undoes the license step, so initLicense must succeed again
            // before initModel can be retried.
            setStatus(LibraryStatus.IDLE);
            return result == -7 ? ResultCode.ERROR_MODEL_FILE_NOT_FOUND :
                    ResultCode.ERROR_CHECK_MODEL_FAIL;
        }
    }

    // Mode 1 runs the request synchronously; any other mode runs it asynchronously.
    protected final void sendRequest(ContentType contentType, long taskId, int requestMode,
                                     String... imagePaths) {
        if (requestMode == 1) {
            // The flag is cleared before each synchronous request, so a cancel from an earlier
            // request does not suppress this one's result.
            cancelled = false;
            prepareRequest();
            HttpResult result = HttpUtils.requestSync(serverUrl, apiKey,
                    contentType.generateContentJson(taskId, requestMode).toString(), imagePaths);
            if (!cancelled) {
                onHttpResult(result, contentType);
            }
        } else {
            // This path skips prepareRequest and onHttpResult here and leaves cancelled unchanged.
            HttpUtils.requestAsync(serverUrl, apiKey,
                    contentType.generateContentJson(taskId, requestMode).toString(), imagePaths);
        }
    }

    protected abstract void prepareRequest();

    protected abstract void onHttpResult(HttpResult httpResult, ContentType contentType);

    protected abstract void release();

}
