package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class AlreadyBeanCheckBean {

    private List<String> data;
    private String retMsg;

    public List<String> getData() {
        return data;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
