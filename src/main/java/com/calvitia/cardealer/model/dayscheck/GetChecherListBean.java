/*
 * Holds a retCode and a list of checker entries, each with a checker string, a checker name and an
 * isCheck flag. isCheck is a string with a setter, so selection can be changed in place on an
 * entry while the other two fields stay read-only.
 */
package com.calvitia.cardealer.model.dayscheck;

import java.util.List;

public class GetChecherListBean {

    private String retCode;
    private List<DataBean> data;

    public String getRetCode() {
        return retCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String isCheck;
        private String checker;
        private String checkerName;

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getChecker() {
            return checker;
        }

        public String getCheckerName() {
            return checkerName;
        }
    }
}
