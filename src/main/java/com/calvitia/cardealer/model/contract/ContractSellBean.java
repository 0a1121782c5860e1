package com.calvitia.cardealer.model.contract;

import java.util.List;

public class ContractSellBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
