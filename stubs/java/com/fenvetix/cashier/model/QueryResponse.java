// Stand-in for the cashier SDK's QueryResponse: the reply of the trade-records query (the real SDK can't be had here).
package com.fenvetix.cashier.model;

import com.fenvetix.cashier.ui.phone.recordsquery.SerializableRecords;

public class QueryResponse {
    private final boolean success;
    private final String errorMessage;
    private final SerializableRecords data;
    private String successCount = "0";
    private String successAmount = "0";
    private String cancelCount = "0";
    private String cancelAmount = "0";

    public QueryResponse(boolean success, String errorMessage, SerializableRecords data) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public SerializableRecords getData() {
        return data;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public String getSuccessAmount() {
        return successAmount;
    }

    public String getCancelCount() {
        return cancelCount;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }
}
