// Stand-in for the cashier SDK's RegisterResponse: the reply of a register/TC-upload request (the real SDK can't be had here).
package com.fenvetix.cashier.model;

import org.json.JSONObject;

public class RegisterResponse {
    private boolean success;
    private String message = "";
    private JSONObject data;
    private boolean needRetry;

    public RegisterResponse() {
    }

    public RegisterResponse(boolean success, String message, JSONObject data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getCallbackParams() {
        return data == null ? null : data.optJSONObject("callback");
    }

    public String getSysref() {
        return data == null ? "" : data.optString("sysref");
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }
}
