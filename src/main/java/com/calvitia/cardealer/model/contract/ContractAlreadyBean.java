package com.calvitia.cardealer.model.contract;

import java.util.List;

public class ContractAlreadyBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
