package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class SellingBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
