/*
 * Wraps one DataBean with a subToken string and a list of role strings. roles is null when absent,
 * so check it before iterating.
 */
package com.calvitia.cardealer.model.login;

import java.util.List;

public class SonLoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String subToken;
        private List<String> roles;

        public String getSubToken() {
            return subToken;
        }

        public List<String> getRoles() {
            return roles;
        }
    }
}
