/*
 * Keeps resList as a raw Gson JsonElement, leaving its shape to be checked and converted by the
 * reader.
 */
package com.calvitia.cardealer.model.beanshare;

import com.google.gson.JsonElement;

public class SearchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private JsonElement resList;

        public JsonElement getResList() {
            return resList;
        }
    }
}
