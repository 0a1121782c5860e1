/*
 * Holds one row of a vertical list: title and subtitle text, a selected flag, an optional icon, a
 * position, a string value, an enabled flag and a hint. Each constructor sets title and subtitle
 * plus at most one or two extras and leaves the rest at their defaults. Every field can be read
 * and changed later through its getter and setter pair.
 */
package com.fenvetix.cashier.payment;

import com.fenvetix.cashier.ui.component.VerticalListView;

public class ListItem {

    private String title;
    private String subtitle;
    private boolean selected;
    private VerticalListView.IconType icon;
    /**
     * -1 marks an item built without a position; only the two int constructors and setPosition
     * replace it.
     */
    private int position = -1;
    private String value;
    /**
     * Starts false for every constructor except the four-argument one, so an item stays not
     * enabled unless that constructor or setEnabled turns it on.
     */
    private boolean enabled;// 是否可选
    private String hint;

    /**
     * Leaves every field at its default: null texts and icon, not selected, position -1, not
     * enabled.
     */
    public ListItem() {
    }

    public ListItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public ListItem(String title, String subtitle, boolean selected) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
    }

    public ListItem(String title, String subtitle, int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
    }
    public ListItem(String title, String subtitle, String value) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    public ListItem(String title, String subtitle, int position,boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        this.enabled = enabled;
    }

    public ListItem(String title, String subtitle, VerticalListView.IconType icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public VerticalListView.IconType getIcon() {
        return icon;
    }

    public void setIcon(VerticalListView.IconType icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
