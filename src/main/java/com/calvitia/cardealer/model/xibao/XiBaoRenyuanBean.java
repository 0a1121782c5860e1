/*
 * Lists entries under data, each with isCheck, sharerName and sharer, all as strings.
 */
package com.calvitia.cardealer.model.xibao;

import java.util.List;

public class XiBaoRenyuanBean {

    private List<DataBean> data;

    public XiBaoRenyuanBean() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * isCheck is a String rather than a boolean, so callers must compare its text.
         */
        private String isCheck;
        private String sharerName;
        private String sharer;

        public String getIsCheck() {
            return isCheck;
        }

        public String getSharerName() {
            return sharerName;
        }

        public String getSharer() {
            return sharer;
        }
    }
}
