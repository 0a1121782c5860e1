// Stand-in for the cashier SDK's OrderItem: one label/value row of an order list, optionally an amount or highlighted (the real SDK can't be had here).
package com.fenvetix.cashier.datadefine;

import android.graphics.Color;

public class OrderItem {
    public String title;
    public String value;
    private boolean money;
    private boolean highlight;
    private boolean hiddenLabel;
    private boolean trimLastChar;

    public OrderItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public boolean isAmount() {
        return money;
    }

    public void setMoney(boolean money) {
        this.money = money;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean hasSpan() {
        return highlight;
    }

    public int getSpanColor() {
        return Color.RED;
    }

    public int getSpanStart() {
        return 0;
    }

    public int getSpanEnd() {
        return value == null ? 0 : value.length();
    }

    public boolean isHiddenLabel() {
        return hiddenLabel;
    }

    public boolean trimLastChar() {
        return trimLastChar;
    }
}
