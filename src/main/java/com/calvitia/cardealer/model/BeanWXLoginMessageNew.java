/*
 * Wraps a data object that holds an open id, a refresh token, a head image URL and a nickname as
 * strings. Only getters exist, so the values come from code that sets the private fields directly;
 * any left unset stay null.
 */
package com.calvitia.cardealer.model;

public class BeanWXLoginMessageNew {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String openId;
        private String refreshToken;
        private String wxHeadUrlString;
        private String wxNickName;

        public String getOpenId() {
            return openId;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getWxHeadUrlString() {
            return wxHeadUrlString;
        }

        public String getWxNickName() {
            return wxNickName;
        }
    }
}
