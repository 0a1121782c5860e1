/*
 * Full view of one order: a success flag and message, plus under data the order summary, its
 * detail lines and its payment bills. The bills reuse BillListBean, so their shape follows that
 * class. Every value is read-only here, and each nested part can be null on its own.
 */
package com.calvitia.cardealer.model.fenvetix;

import java.util.List;

public class OrderDetailModel {

    private boolean success;
    private DataBean data;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        private OrderBean order;
        private List<OrderDetailsBean> orderDetails;
        private List<BillListBean> payBills;

        public OrderBean getOrder() {
            return order;
        }

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public List<BillListBean> getPayBills() {
            return payBills;
        }

        /**
         * Order summary. totalMoney, restMoney and payMoney are separate doubles, each 0.0 when
         * absent, and this class enforces no relation among them. payStatus and gmtCreate are
         * strings, so status checks are string comparisons.
         */
        public static class OrderBean {

            private double totalMoney;
            private double restMoney;
            private double payMoney;
            private String orderNo;
            private String gmtCreate;
            private String payStatus;
            private String description;

            public double getTotalMoney() {
                return totalMoney;
            }

            public double getRestMoney() {
                return restMoney;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * Each detail line carries only a product id string.
         */
        public static class OrderDetailsBean {

            private String productId;

            public String getProductId() {
                return productId;
            }
        }
    }
}
