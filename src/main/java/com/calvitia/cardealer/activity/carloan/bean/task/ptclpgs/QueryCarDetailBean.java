/*
 * Carries one vehicle detail result: data is a single flat DataBean of strings covering the car,
 * the merchant and its place, the order, the prices and the car's attributes. No field is assigned
 * in this code, so each getter returns null until the object is filled elsewhere. A missing data
 * object must be checked before any of its getters are reached.
 */
package com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs;

public class QueryCarDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every field is a String, including mileage and prices, so none of them can be compared
         * or summed without parsing. GlobalBankingDispatcher.checkEmpty(String) turns a null or
         * the text "null" into the display placeholder.
         */
        private String car_plate;
        private String merchant_name;
        private String indentNumber;
        /**
         * province, city and merchant_address fit GlobalBankingDispatcher.getRealAddress, which
         * joins them and skips a city that equals the province.
         */
        private String province;
        private String city;
        private String merchant_address;
        private String miles;
        private String payment_method;
        /**
         * Time values are strings, so turning one into a date needs parsing.
         * GlobalBankingDispatcher.getFormatDateByString expects millisecond text and returns empty
         * text for anything else.
         */
        private String on_shelf_time;
        private String product_name;
        private String systemAssess;
        /**
         * buyprice, hostlingCost and appraisersPrice are separate string fields. Any total of them
         * must be computed by the caller after parsing.
         */
        private String buyprice;
        private String hostlingCost;
        private String acountId;
        private String vin;
        private String mobile;
        private String appraisersPrice;
        private String condition;
        private String remark;
        private String ariable_box;
        private String displacement;
        private String body_structure;
        private String driving_wheel;
        private String car_colour;
        private String engine;
        private String invoice;
        private String travelLicense;
        private String commercial;
        private String indoor_type;

        public String getCar_plate() {
            return car_plate;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getIndentNumber() {
            return indentNumber;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public String getMiles() {
            return miles;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getOn_shelf_time() {
            return on_shelf_time;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSystemAssess() {
            return systemAssess;
        }

        public String getBuyprice() {
            return buyprice;
        }

        public String getHostlingCost() {
            return hostlingCost;
        }

        public String getAcountId() {
            return acountId;
        }

        public String getVin() {
            return vin;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAppraisersPrice() {
            return appraisersPrice;
        }

        public String getCondition() {
            return condition;
        }

        public String getRemark() {
            return remark;
        }

        public String getAriable_box() {
            return ariable_box;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getBody_structure() {
            return body_structure;
        }

        public String getDriving_wheel() {
            return driving_wheel;
        }

        public String getCar_colour() {
            return car_colour;
        }

        public String getEngine() {
            return engine;
        }

        public String getInvoice() {
            return invoice;
        }

        public String getTravelLicense() {
            return travelLicense;
        }

        public String getCommercial() {
            return commercial;
        }

        public String getIndoor_type() {
            return indoor_type;
        }
    }
}
