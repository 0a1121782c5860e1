/*
 * Splits XibaoShowBean items into notShareList and sharedList, each paired with a string count
 * that is parsed separately and need not equal the list's size.
 */
package com.calvitia.cardealer.model.xibao;

import java.util.List;

public class XibaoShowSonResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts are Strings, so a JSON number like 4 arrives as the text 4.
         */
        private String notShareListCount;
        private List<XibaoShowBean> notShareList;
        private String sharedListCount;
        private List<XibaoShowBean> sharedList;

        public String getNotShareListCount() {
            return notShareListCount;
        }

        public List<XibaoShowBean> getNotShareList() {
            return notShareList;
        }

        public String getSharedListCount() {
            return sharedListCount;
        }

        public List<XibaoShowBean> getSharedList() {
            return sharedList;
        }
    }
}
