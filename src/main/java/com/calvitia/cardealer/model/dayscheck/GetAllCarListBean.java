package com.calvitia.cardealer.model.dayscheck;

public class GetAllCarListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {


        public static class ValueBean {

            private String productName;
            private String isCheck;
            private String firstUpTime;
            private String miles;
            private String price;
            private String miniprice;
            private String picPath;

            public String getProductName() {
                return productName;
            }

            public String getIsCheck() {
                return isCheck;
            }

            public String getFirstUpTime() {
                return firstUpTime;
            }

            public String getMiles() {
                return miles;
            }

            public String getPrice() {
                return price;
            }

            public String getMiniprice() {
                return miniprice;
            }

            public String getPicPath() {
                return picPath;
            }
        }
    }
}
