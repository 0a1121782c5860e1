/*
 * Read-only holder for a message and a data object carrying a list of picture path strings;
 * nothing here assigns them, so each getter returns null until they are filled.
 */
package com.calvitia.cardealer.activity.customer.bean;

import java.util.ArrayList;

public class CustomerImgBean {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private ArrayList<String> picPath;

        /**
         * This returns the list itself, so a caller's changes show in this bean.
         */
        public ArrayList<String> getPicPath() {
            return picPath;
        }
    }
}
