/*
 * Plain data holder for one first-level picker entry: id, display name and initial letter each
 * have a getter and setter, while the logo string can only be set.
 */
package com.calvitia.cardealer.customizeview;

public class ChexiFirstViewBean {

    private int id;
    private String name;
    private String initial;
    private String logo;

    public ChexiFirstViewBean() {
    }

    public int getId() {
        return id;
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

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
