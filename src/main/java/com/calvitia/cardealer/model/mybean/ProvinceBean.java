/*
 * Wraps one name string, set once in the constructor and returned by getPickerViewText.
 */
package com.calvitia.cardealer.model.mybean;

public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
