/*
 * Title with a selection flag kept as a string rather than a boolean; both stay null until filled,
 * as nothing here sets them.
 */
package com.calvitia.cardealer.model.dayscheck;

public class DaysCheckSelectBean {

    private String isSelected;
    private String title;

    public String getIsSelected() {
        return isSelected;
    }

    public String getTitle() {
        return title;
    }
}
