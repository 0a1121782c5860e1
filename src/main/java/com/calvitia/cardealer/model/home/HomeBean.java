/*
 * Read-only record of one item: a boolean flag, an int count, a bitmap string, a title and a type.
 * Unset fields read as false, 0 or null.
 */
package com.calvitia.cardealer.model.home;

public class HomeBean {

    private boolean marjor;
    private int num;
    private String bitmap;
    private String title;
    private String type;

    public boolean isMarjor() {
        return marjor;
    }

    public int getNum() {
        return num;
    }

    public String getBitmap() {
        return bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
