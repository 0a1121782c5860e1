/*
 * Holds one key string, which stays null when the input lacks it.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class QiniuReceiveBean {

    private String key;

    public String getKey() {
        return key;
    }
}
