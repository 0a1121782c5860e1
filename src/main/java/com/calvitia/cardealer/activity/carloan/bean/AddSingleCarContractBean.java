/*
 * Holds one data object of String fields read back through getters. The fields cover dealer
 * details, five person names, car attributes such as brand, plate, miles and displacement, a
 * judgeMoney value, and a contract path, id and number. No constructor or setter is declared, so
 * the class never assigns its fields and each stays null until set by reflection. Numeric-looking
 * values are text that callers must parse.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class AddSingleCarContractBean {

    /**
     * Null when the input has no data object; check it before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static, so it can be created without an outer instance, which reflective creation of a
     * nested class requires.
     */
    public static class DataBean {

        private String merchantName;
        private String licenseNumber;
        private String organizationCode;
        private String dealerAddress;
        /**
         * personName fields are declared in the order 3, 1, 2, 5, 4; declaration order has no
         * effect on which value each getter returns.
         */
        private String personName3;
        private String merchantDescr;
        private String carPortNumber;
        private String repertoryNumber;
        private String scale;
        private String personName1;
        private String personName2;
        private String personName5;
        private String personName4;
        /**
         * The field is cBrand but its getter is getCBrand, and likewise cModel with getCModel;
         * anything matching by field name uses the lowercase c form.
         */
        private String cBrand;
        private String plateNumber;
        /**
         * miles, carPortNumber, repertoryNumber, displacement and judgeMoney are Strings;
         * Integer.parseInt on "" or on "12.5" throws NumberFormatException, so validate before
         * converting.
         */
        private String miles;
        private String firstUpTime;
        private String ariableBox;
        private String engine;
        private String indoorType;
        private String bodyStructure;
        private String carColour;
        private String drivingWheel;
        private String displacement;
        private String invoice;
        private String cModel;
        private String judgeMoney;
        private String contractPath;
        private String id;
        private String contractNum;

        public String getMerchantName() {
            return merchantName;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getOrganizationCode() {
            return organizationCode;
        }

        public String getDealerAddress() {
            return dealerAddress;
        }

        public String getPersonName3() {
            return personName3;
        }

        public String getMerchantDescr() {
            return merchantDescr;
        }

        public String getCarPortNumber() {
            return carPortNumber;
        }

        public String getRepertoryNumber() {
            return repertoryNumber;
        }

        public String getScale() {
            return scale;
        }

        public String getPersonName1() {
            return personName1;
        }

        public String getPersonName2() {
            return personName2;
        }

        public String getPersonName5() {
            return personName5;
        }

        public String getPersonName4() {
            return personName4;
        }

        public String getCBrand() {
            return cBrand;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getMiles() {
            return miles;
        }

        public String getFirstUpTime() {
            return firstUpTime;
        }

        public String getAriableBox() {
            return ariableBox;
        }

        public String getEngine() {
            return engine;
        }

        public String getIndoorType() {
            return indoorType;
        }

        public String getBodyStructure() {
            return bodyStructure;
        }

        public String getCarColour() {
            return carColour;
        }

        public String getDrivingWheel() {
            return drivingWheel;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getInvoice() {
            return invoice;
        }

        public String getCModel() {
            return cModel;
        }

        public String getJudgeMoney() {
            return judgeMoney;
        }

        public String getContractPath() {
            return contractPath;
        }

        public String getId() {
            return id;
        }

        public String getContractNum() {
            return contractNum;
        }
    }
}
