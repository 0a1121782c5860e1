// Stand-in for the cashier SDK's SerializableRecords: one page of transaction records with the per-type totals (the real SDK can't be had here).
package com.fenvetix.cashier.ui.phone.recordsquery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SerializableRecords implements Serializable {

    public static class TransTotal implements Serializable {
        private String dealTypeName = "";
        private String successCount = "0";
        private String successAmount = "0";

        public String getDealTypeName() {
            return dealTypeName;
        }

        public String getSuccessCount() {
            return successCount;
        }

        public String getSuccessAmount() {
            return successAmount;
        }
    }

    private List<RecordDetail> recordDetailList = new ArrayList<RecordDetail>();
    private List<TransTotal> transTotalList = new ArrayList<TransTotal>();
    private int totalCount;
    private int prePage;
    private int totalPage;

    public List<RecordDetail> getRecordDetailList() {
        return recordDetailList;
    }

    public List<TransTotal> getTransTotalList() {
        return transTotalList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
