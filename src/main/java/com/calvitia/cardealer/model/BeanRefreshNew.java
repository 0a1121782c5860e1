/*
 * Holds a refresh token, an access token and an openid as strings, readable only through getters;
 * any that are not set stay null.
 */
package com.calvitia.cardealer.model;

public class BeanRefreshNew {

    private String refresh_token;
    private String access_token;
    private String openid;

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
