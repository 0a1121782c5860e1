/*
 * Describes one item with an int powerIf, a powerName, a powerValue and a childPowerList of
 * ChildPowerListBean items that repeat the same three fields plus a position. powerIf has a setter
 * on both levels and position one on the child, so those are the only values callers can change
 * after parsing.
 */
package com.calvitia.cardealer.model.mybean;

import java.util.List;

public class MyRoleListBean {

    private int powerIf;
    private List<ChildPowerListBean> childPowerList;
    private String powerName;
    private String powerValue;

    public int getPowerIf() {
        return powerIf;
    }

    public void setPowerIf(int powerIf) {
        this.powerIf = powerIf;
    }

    public List<ChildPowerListBean> getChildPowerList() {
        return childPowerList;
    }

    public String getPowerName() {
        return powerName;
    }

    public String getPowerValue() {
        return powerValue;
    }

    public static class ChildPowerListBean {

        private int powerIf;
        private String powerName;
        private String powerValue;
        private int position;

        public int getPowerIf() {
            return powerIf;
        }

        public void setPowerIf(int powerIf) {
            this.powerIf = powerIf;
        }

        public String getPowerName() {
            return powerName;
        }

        public String getPowerValue() {
            return powerValue;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
