/*
 * Reports the outcome of creating an order: a success flag, a message, and the new order number
 * under data. data can be null, so check it before reading orderNo.
 */
package com.calvitia.cardealer.model.fenvetix;

public class CreatOrderBean {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
