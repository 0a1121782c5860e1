/*
 * Holds a list of raw Gson JsonElement items left unconverted here.
 */
package com.calvitia.cardealer.model.contract;

import com.google.gson.JsonElement;

import java.util.List;

public class ContractSellBean {

    private List<JsonElement> data;

    public List<JsonElement> getData() {
        return data;
    }
}
