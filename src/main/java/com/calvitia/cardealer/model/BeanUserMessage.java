/*
 * Holds a nickname, a head image URL and an openid, each a string that can only be read through
 * its getter.
 */
package com.calvitia.cardealer.model;

public class BeanUserMessage {

    private String nickname;
    private String headimgurl;
    private String openid;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getOpenid() {
        return openid;
    }
}
