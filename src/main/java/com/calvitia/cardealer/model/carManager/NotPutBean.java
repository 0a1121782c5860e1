package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class NotPutBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
