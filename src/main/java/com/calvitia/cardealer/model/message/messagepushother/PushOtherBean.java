/*
 * Holds a list of entries under data, each carrying one content string, readable only through
 * getters.
 */
package com.calvitia.cardealer.model.message.messagepushother;

import java.util.List;

public class PushOtherBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
