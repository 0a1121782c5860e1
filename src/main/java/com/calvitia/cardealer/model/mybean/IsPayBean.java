/*
 * Wraps a single int flag, isSetPayPwd, under data, which stays 0 when the key is missing.
 */
package com.calvitia.cardealer.model.mybean;

public class IsPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isSetPayPwd;

        public int getIsSetPayPwd() {
            return isSetPayPwd;
        }
    }
}
