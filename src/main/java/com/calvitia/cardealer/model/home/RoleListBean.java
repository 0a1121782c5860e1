/*
 * Wraps an ArrayList of strings; getData hands back the same list, not a copy.
 */
package com.calvitia.cardealer.model.home;

import java.util.ArrayList;

public class RoleListBean {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
