/*
 * One entry of type, content and title strings, all read-only; DailyOtherResultBean holds a list
 * of these.
 */
package com.calvitia.cardealer.model.daily.other.dailyCheck;

public class DailyOtherListBean {

    private String type;
    private String content;
    private String title;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
