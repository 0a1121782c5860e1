// Stand-in for the cashier SDK's DealType: a transaction type (name and code) of the records query (the real SDK can't be had here).
package com.fenvetix.cashier.model;

import java.io.Serializable;

public class DealType implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
