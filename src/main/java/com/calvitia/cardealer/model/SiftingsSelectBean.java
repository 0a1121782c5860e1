/*
 * Pairs a filter name with a selection flag that is set in the constructor and changed through
 * setSelect.
 */
package com.calvitia.cardealer.model;

public class SiftingsSelectBean {
    private String siftingsName;
    /**
     * Primitive boolean, unlike the Boolean in NormalSortBean, so it can never be null and starts
     * as the constructor argument.
     */
    private boolean isSelect;

    public SiftingsSelectBean(String siftingsName, boolean isSelect) {
        this.siftingsName = siftingsName;
        this.isSelect = isSelect;
    }

    public String getSiftingsName() {
        return siftingsName;
    }

    public void setSiftingsName(String siftingsName) {
        this.siftingsName = siftingsName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
