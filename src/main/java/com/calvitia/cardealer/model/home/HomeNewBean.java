/*
 * Mutable group that pairs a title and a visibility flag with a list of HomeBean items; unlike
 * HomeBean it has setters, so callers fill it field by field after the empty constructor.
 */
package com.calvitia.cardealer.model.home;

import java.util.List;

public class HomeNewBean {

    private boolean visible;
    private List<HomeBean> homeBeanList;
    private String title;

    public HomeNewBean() {
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<HomeBean> getHomeBeanList() {
        return homeBeanList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through here.
     */
    public void setHomeBeanList(List<HomeBean> homeBeanList) {
        this.homeBeanList = homeBeanList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
