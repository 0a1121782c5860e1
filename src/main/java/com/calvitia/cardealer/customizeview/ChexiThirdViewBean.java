/*
 * Plain data holder for one third-level entry: the id can only be set, and
 * ChexiThirdViewAdapterInner shows the name as its row text.
 */
package com.calvitia.cardealer.customizeview;

public class ChexiThirdViewBean {

    private int id;
    private String name;

    public ChexiThirdViewBean() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
