/*
 * Mutable holder of a name, child phone, value string and int id, filled through the no-argument
 * constructor and the setters. id has a setter but no getter, so it can be stored but not read
 * back through this class.
 */
package com.calvitia.cardealer.model.daily.user;

public class DailyUserShowBean {

    private String name;
    private String childPhone;
    private String value;
    private int id;

    public DailyUserShowBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChildPhone() {
        return childPhone;
    }

    public void setChildPhone(String childPhone) {
        this.childPhone = childPhone;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setId(int id) {
        this.id = id;
    }
}
