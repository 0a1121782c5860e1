/*
 * A list of raw Gson JsonElement items, converted by the reader.
 */
package com.calvitia.cardealer.model.contract;

import com.google.gson.JsonElement;

import java.util.List;

public class ContractAlreadyBean {

    private List<JsonElement> data;

    public List<JsonElement> getData() {
        return data;
    }
}
