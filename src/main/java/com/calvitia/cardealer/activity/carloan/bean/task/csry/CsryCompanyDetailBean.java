/*
 * Describes one company detail result as a tree. data holds a CompanyBean with name, place and
 * money fields, a list of ContactinfoBean entries, and a PictureBean of picture URL lists. No
 * field is assigned here, so every reference and string reads null, and rolename reads 0, until
 * the object is filled from outside. Getters return the stored objects directly, so each level
 * must be null-checked before reaching the next, as in getData().getPicture().getHouseUrls().
 */
package com.calvitia.cardealer.activity.carloan.bean.task.csry;

import java.util.ArrayList;
import java.util.List;

public class CsryCompanyDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CompanyBean company;
        private List<ContactinfoBean> contactinfo;
        private PictureBean picture;

        public CompanyBean getCompany() {
            return company;
        }

        public List<ContactinfoBean> getContactinfo() {
            return contactinfo;
        }

        public PictureBean getPicture() {
            return picture;
        }

        public static class CompanyBean {

            /**
             * merchant_name and merchantName are separate fields. They can hold different values,
             * and one may be null while the other is set.
             */
            private String merchant_name;
            /**
             * province, city and merchant_address match the three arguments of
             * GlobalBankingDispatcher.getRealAddress. That method joins them and writes a city
             * equal to the province only once.
             */
            private String province;
            private String city;
            private String merchant_address;
            /**
             * The money and percentage values are strings. A caller must parse them and handle
             * null before any calculation.
             */
            private String applyMoney;
            private String limitPercentage;
            private String monthlyInterest;
            private String allocatedTotal;
            private String merchantName;
            private String licenseNumber;
            private String organizationCode;

            public String getMerchant_name() {
                return merchant_name;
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

            public String getApplyMoney() {
                return applyMoney;
            }

            public String getLimitPercentage() {
                return limitPercentage;
            }

            public String getMonthlyInterest() {
                return monthlyInterest;
            }

            public String getAllocatedTotal() {
                return allocatedTotal;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public String getOrganizationCode() {
                return organizationCode;
            }
        }

        public static class ContactinfoBean {

            /**
             * rolename is an int, not text, and an unset value reads 0. This class does not map it
             * to any role.
             */
            private int rolename;
            private String personname;

            public int getRolename() {
                return rolename;
            }

            public String getPersonname() {
                return personname;
            }
        }

        public static class PictureBean {

            /**
             * Each picture group is its own ArrayList of URL strings. A group that is not filled
             * stays null rather than empty, so callers check for null before calling size().
             */
            private ArrayList<String> idCardUrls;
            private ArrayList<String> widdingOrDiv;
            private ArrayList<String> bookletUrls;
            private ArrayList<String> stateUrls;
            private ArrayList<String> justetterUrls;
            private ArrayList<String> shopCardUrls;
            private ArrayList<String> legalCardUrls;
            private ArrayList<String> houseUrls;
            private ArrayList<String> sitePicUrls;
            private ArrayList<String> waterUrls;
            private ArrayList<String> staffUrls;

            public ArrayList<String> getIdCardUrls() {
                return idCardUrls;
            }

            public ArrayList<String> getWiddingOrDiv() {
                return widdingOrDiv;
            }

            public ArrayList<String> getBookletUrls() {
                return bookletUrls;
            }

            public ArrayList<String> getStateUrls() {
                return stateUrls;
            }

            public ArrayList<String> getJustetterUrls() {
                return justetterUrls;
            }

            public ArrayList<String> getShopCardUrls() {
                return shopCardUrls;
            }

            public ArrayList<String> getLegalCardUrls() {
                return legalCardUrls;
            }

            public ArrayList<String> getHouseUrls() {
                return houseUrls;
            }

            public ArrayList<String> getSitePicUrls() {
                return sitePicUrls;
            }

            public ArrayList<String> getWaterUrls() {
                return waterUrls;
            }

            public ArrayList<String> getStaffUrls() {
                return staffUrls;
            }
        }
    }
}
