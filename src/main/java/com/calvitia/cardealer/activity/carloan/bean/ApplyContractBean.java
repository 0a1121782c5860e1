/*
 * Stores the three strings passed to the constructor, in order, as positionFo, positionNmane and
 * positionPhone; no other method reads or changes them.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class ApplyContractBean {

    private String positionFo;
    private String positionNmane;
    private String positionPhone;

    public ApplyContractBean(String positionFo, String positionNmane, String positionPhone) {
        this.positionFo = positionFo;
        this.positionNmane = positionNmane;
        this.positionPhone = positionPhone;
    }
}
