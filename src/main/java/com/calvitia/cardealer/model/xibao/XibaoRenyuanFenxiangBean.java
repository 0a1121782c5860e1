/*
 * Holds counts and lists side by side: unSharedCount and sharedCount are strings, and unSharedList
 * and sharedList are lists of strings.
 */
package com.calvitia.cardealer.model.xibao;

import java.util.List;

public class XibaoRenyuanFenxiangBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each count arrives separately from its list, so nothing here ties a count to that list's
         * size.
         */
        private String unSharedCount;
        private String sharedCount;
        private List<String> unSharedList;
        private List<String> sharedList;

        public String getUnSharedCount() {
            return unSharedCount;
        }

        public String getSharedCount() {
            return sharedCount;
        }

        public List<String> getUnSharedList() {
            return unSharedList;
        }

        public List<String> getSharedList() {
            return sharedList;
        }
    }
}
