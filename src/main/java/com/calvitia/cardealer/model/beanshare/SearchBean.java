package com.calvitia.cardealer.model.beanshare;

public class SearchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String resList;

        public String getResList() {
            return resList;
        }
    }
}
