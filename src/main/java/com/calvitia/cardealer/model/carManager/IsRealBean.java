package com.calvitia.cardealer.model.carManager;

public class IsRealBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isVerify;

        public int getIsVerify() {
            return isVerify;
        }
    }
}
