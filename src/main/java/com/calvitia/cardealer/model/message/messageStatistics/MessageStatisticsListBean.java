/*
 * Holds one row of statistics: three int counts, a raw date string and display strings for that
 * date. Each value is set independently through setters that take anything, including null.
 */
package com.calvitia.cardealer.model.message.messageStatistics;

public class MessageStatisticsListBean {

    private String date;
    /**
     * putAway, repertory and sold are primitive ints that default to 0 when unset. No setter
     * rejects negative numbers.
     */
    private int putAway;
    private int repertory;
    private int sold;
    /**
     * Kept apart from date, and nothing here derives one from the other, so both must be set for a
     * row to be complete.
     */
    private String showDate;
    private String showTitle;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPutAway() {
        return putAway;
    }

    public void setPutAway(int putAway) {
        this.putAway = putAway;
    }

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
