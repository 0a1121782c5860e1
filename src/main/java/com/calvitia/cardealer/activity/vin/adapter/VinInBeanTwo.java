/*
 * Plain holder for one key/value string pair. Both fields start null and change only through the
 * setters.
 */
package com.calvitia.cardealer.activity.vin.adapter;

public class VinInBeanTwo {

    private String key;
    private String value;

    public VinInBeanTwo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
