/*
 * Read-only wrapper whose DataBean holds a head image path and a nick string, both null unless
 * filled reflectively.
 */
package com.calvitia.cardealer.model.chat;

public class ChatHeadImgModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headPath;
        private String nick;

        public String getHeadPath() {
            return headPath;
        }

        public String getNick() {
            return nick;
        }
    }
}
