/*
 * Mutable entry of a title, an int drawableRes value and a show flag, filled through setters after
 * the no-argument constructor; show starts false and drawableRes starts at 0.
 */
package com.calvitia.cardealer.model.home;

public class MajorDetailBean {

    private String title;
    private int drawableRes;
    private boolean show;

    public MajorDetailBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
