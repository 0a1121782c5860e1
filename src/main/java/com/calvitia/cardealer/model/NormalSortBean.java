/*
 * Pairs a sort option's display name with a selection flag held as a boxed Boolean.
 */
package com.calvitia.cardealer.model;

public class NormalSortBean {
    private String sortItemName;
    /**
     * Boxed, so it may be null, and unboxing a null result of isSelect() in a condition throws
     * NullPointerException.
     */
    private Boolean isSelect;

    public NormalSortBean(String sortItemName, Boolean isSelect) {
        this.sortItemName = sortItemName;
        this.isSelect = isSelect;
    }

    public String getSortItemName() {
        return sortItemName;
    }

    public void setSortItemName(String sortItemName) {
        this.sortItemName = sortItemName;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
