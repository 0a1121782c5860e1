/*
 * A list of raw Gson JsonElement items whose structure each reader must inspect itself.
 */
package com.calvitia.cardealer.model.beanshare;

import com.google.gson.JsonElement;

import java.util.List;

public class ShareBean {

    private List<JsonElement> data;

    public List<JsonElement> getData() {
        return data;
    }
}
