/*
 * A list of raw Gson JsonElement items; their shape is not checked here.
 */
package com.calvitia.cardealer.model.carManager;

import com.google.gson.JsonElement;

import java.util.List;

public class SellingBean {

    private List<JsonElement> data;

    public List<JsonElement> getData() {
        return data;
    }
}
