/*
 * Pairs a list of raw Gson JsonElement items with a retMsg string; neither is checked or converted
 * here.
 */
package com.calvitia.cardealer.model.carManager;

import com.google.gson.JsonElement;

import java.util.List;

public class AlreadyBeanCheckBean {

    private List<JsonElement> data;
    private String retMsg;

    public List<JsonElement> getData() {
        return data;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
