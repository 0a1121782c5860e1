/*
 * Mutable row built through setters after the empty constructor, holding title, name, time and
 * count strings plus a list of MessageDetailBean items. Unlike the share beans, it exposes
 * setters, so callers assemble it field by field.
 */
package com.calvitia.cardealer.model.message.messageDayShare;

import java.util.List;

public class MessageListBean {

    private String showTitle;
    private String showName;
    private String showTime;
    private String showCounts;
    private List<MessageDetailBean> detailBeanList;

    public MessageListBean() {
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowCounts() {
        return showCounts;
    }

    public void setShowCounts(String showCounts) {
        this.showCounts = showCounts;
    }

    public List<MessageDetailBean> getDetailBeanList() {
        return detailBeanList;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list change what
     * getDetailBeanList returns.
     */
    public void setDetailBeanList(List<MessageDetailBean> detailBeanList) {
        this.detailBeanList = detailBeanList;
    }
}
