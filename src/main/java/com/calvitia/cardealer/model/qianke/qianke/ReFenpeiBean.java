/*
 * Lists entries under data, each with a string id, a childAccountName and a boolean cheked.
 */
package com.calvitia.cardealer.model.qianke.qianke;

import java.util.List;

public class ReFenpeiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * cheked is the only field with a setter, so callers can flip it after parsing; it starts
         * false when the JSON lacks the key.
         */
        private boolean cheked;
        private String id;
        private String childAccountName;

        public boolean isCheked() {
            return cheked;
        }

        public void setCheked(boolean cheked) {
            this.cheked = cheked;
        }

        public String getId() {
            return id;
        }

        public String getChildAccountName() {
            return childAccountName;
        }
    }
}
