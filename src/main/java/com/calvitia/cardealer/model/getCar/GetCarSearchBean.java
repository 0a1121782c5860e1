/*
 * Wraps a list of entries, each pairing a model name with a brand name; there are no setters, so
 * values arrive reflectively or stay null.
 */
package com.calvitia.cardealer.model.getCar;

import java.util.List;

public class GetCarSearchBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String modelName;
        private String brandName;

        public String getModelName() {
            return modelName;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
