package com.calvitia.cardealer.model.message.messageDayShare;

public class MessageDetailBean {

    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
