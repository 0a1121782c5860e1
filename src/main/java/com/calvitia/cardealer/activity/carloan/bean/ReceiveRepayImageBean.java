/*
 * A list of picture entries, each pairing a headlinetype string with a picpath string; nothing
 * here checks, groups or orders the entries.
 */
package com.calvitia.cardealer.activity.carloan.bean;

import java.util.List;

public class ReceiveRepayImageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String headlinetype;
        private String picpath;

        public String getHeadlinetype() {
            return headlinetype;
        }

        public String getPicpath() {
            return picpath;
        }
    }
}
