/*
 * One sharer name and a share count, both strings; the count needs parsing before arithmetic.
 */
package com.calvitia.cardealer.model.daily.other.dailyCheck;

public class DailyOtherShareListBean {

    private String sharerName;
    private String shareCount;

    public DailyOtherShareListBean() {
    }

    public String getSharerName() {
        return sharerName;
    }

    public String getShareCount() {
        return shareCount;
    }
}
