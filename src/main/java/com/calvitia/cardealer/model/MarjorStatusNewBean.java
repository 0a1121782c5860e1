/*
 * Holds a list of strings that is null, not empty, when never set.
 */
package com.calvitia.cardealer.model;

import java.util.List;

public class MarjorStatusNewBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
