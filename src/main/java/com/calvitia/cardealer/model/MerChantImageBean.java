/*
 * A list of DataBean items, each holding one picture path string; the list is null when never set.
 */
package com.calvitia.cardealer.model;

import java.util.List;

public class MerChantImageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String picPath;

        public String getPicPath() {
            return picPath;
        }

    }
}
