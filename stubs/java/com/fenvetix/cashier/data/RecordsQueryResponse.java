// Stand-in for the cashier SDK's RecordsQueryResponse: the reply of the revocable-records query (the real SDK can't be had here).
package com.fenvetix.cashier.data;

import com.fenvetix.cashier.ui.phone.recordsquery.SerializableRecords;

public class RecordsQueryResponse {
    private final boolean success;
    private final String message;
    private final SerializableRecords records;

    public RecordsQueryResponse(boolean success, String message, SerializableRecords records) {
        this.success = success;
        this.message = message;
        this.records = records;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public SerializableRecords getRecords() {
        return records;
    }
}
