/*
 * A Serializable name and count string pair, so it can travel in an Android Intent extra.
 */
package com.calvitia.cardealer.model.message.messageDayShare;

import java.io.Serializable;

public class MessageDetailBean implements Serializable {

    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
