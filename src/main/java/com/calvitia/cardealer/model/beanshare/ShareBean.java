package com.calvitia.cardealer.model.beanshare;

import java.util.List;

public class ShareBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
