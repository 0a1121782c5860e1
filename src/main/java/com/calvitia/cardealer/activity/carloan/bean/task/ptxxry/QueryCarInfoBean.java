/*
 * Holds the merchant information result that GlobalBankingDispatcher.isApplied requests by passing
 * this class to NewNetTool. data groups three parts: a MerchantApplyBean with applicant details
 * and a person list, a MerchantPictureBean of picture URL lists, and a CompanyDTOBean with the
 * company's name, place and mobile. isApplied reads only whether merchantApply is present:
 * non-null opens ShowWaitActivity, while a null response, data or merchantApply opens
 * BankingActivity. No field is assigned here, so every value is null until filled from outside,
 * and getters return stored references, not copies.
 */
package com.calvitia.cardealer.activity.carloan.bean.task.ptxxry;

import java.util.ArrayList;
import java.util.List;

public class QueryCarInfoBean {

    /**
     * A null data object means no applicant details at all. isApplied checks it before calling
     * getMerchantApply, which avoids a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * isApplied tests only whether this object exists, not any of its field values. A
         * MerchantApplyBean whose fields are all null still counts as applied.
         */
        private MerchantApplyBean merchantApply;
        private MerchantPictureBean merchantPicture;
        private CompanyDTOBean companyDTO;

        public MerchantApplyBean getMerchantApply() {
            return merchantApply;
        }

        public MerchantPictureBean getMerchantPicture() {
            return merchantPicture;
        }

        public CompanyDTOBean getCompanyDTO() {
            return companyDTO;
        }

        public static class MerchantApplyBean {

            private String merchantName;
            private String license_number;
            private String organization_code;
            /**
             * province, city and district are separate fields. getRealAddress takes only a
             * province, a city and one further part, so a caller that wants district shown must
             * fold it into that third argument.
             */
            private String province;
            private String city;
            private String district;
            private String dealer_address;
            private String idcard;
            /**
             * person holds PersonBean entries, each with three position strings. The list is null,
             * not empty, when nothing fills it.
             */
            private List<PersonBean> person;
            private String detailed_address;
            /**
             * videoId and videoUrl are stored apart, so one may be set without the other. Code
             * that shows a video should check the field it actually uses.
             */
            private String videoId;
            private String regionId;
            private String xxregionId;
            /**
             * Counts such as carPortNumber and repertoryNumber are strings too, so numeric checks
             * need parsing first and must handle null.
             */
            private String carPortNumber;
            private String repertoryNumber;
            private String remark;
            private String scale;
            private String offline_staff;
            private String videoUrl;

            public String getMerchantName() {
                return merchantName;
            }

            public String getLicense_number() {
                return license_number;
            }

            public String getOrganization_code() {
                return organization_code;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getDealer_address() {
                return dealer_address;
            }

            public String getIdcard() {
                return idcard;
            }

            public List<PersonBean> getPerson() {
                return person;
            }

            public String getDetailed_address() {
                return detailed_address;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getRegionId() {
                return regionId;
            }

            public String getXxregionId() {
                return xxregionId;
            }

            public String getCarPortNumber() {
                return carPortNumber;
            }

            public String getRepertoryNumber() {
                return repertoryNumber;
            }

            public String getRemark() {
                return remark;
            }

            public String getScale() {
                return scale;
            }

            public String getOffline_staff() {
                return offline_staff;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * PersonBean has only getters over three strings, so an entry read from the list
             * cannot be edited through this class.
             */
            public static class PersonBean {

                /**
                 * These three strings are the only data in a PersonBean. An entry with all three
                 * null is still a list element and is counted by size().
                 */
                private String positionFo;
                private String positionNmane;
                private String positionPhone;

                public String getPositionFo() {
                    return positionFo;
                }

                public String getPositionNmane() {
                    return positionNmane;
                }

                public String getPositionPhone() {
                    return positionPhone;
                }
            }
        }

        /**
         * Repeats the merchant_name, province, city and merchant_address fields of
         * CsryCompanyDetailBean.CompanyBean and adds mobile. It is a separate type, so values move
         * between the two only by copying field by field.
         */
        public static class CompanyDTOBean {

            private String merchant_name;
            private String province;
            private String city;
            private String merchant_address;
            private String mobile;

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

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * Each of the forty properties is its own ArrayList of URL strings with one getter. A
         * property that is not filled stays null, not an empty list, so call sites must test for
         * null before size() or iteration.
         */
        public static class MerchantPictureBean {

            private ArrayList<String> shopCardUrls;
            /**
             * organizationCode here is a list of image URLs, unlike the organization_code string
             * in MerchantApplyBean, so the two must not be mixed up despite the similar names.
             */
            private ArrayList<String> organizationCode;
            private ArrayList<String> taxRegistration;
            private ArrayList<String> legalCardUrls;
            private ArrayList<String> frgdID;
            private ArrayList<String> actualControllerCreditReport;
            private ArrayList<String> zcxzHardCopy;
            private ArrayList<String> enterpriseCreditReport;
            /**
             * widdingOrDiv, bookletUrls, legalCardUrls, shopCardUrls, houseUrls, sitePicUrls and
             * staffUrls also appear in CsryCompanyDetailBean.PictureBean. The two classes are
             * separate types with no shared parent.
             */
            private ArrayList<String> widdingOrDiv;
            private ArrayList<String> bookletUrls;
            private ArrayList<String> assetProof;
            private ArrayList<String> corpHalfYearAccount;
            private ArrayList<String> corpHalfYearBank;
            private ArrayList<String> legalPersonHalfYearBank;
            private ArrayList<String> houseUrls;
            private ArrayList<String> sitePicUrls;
            private ArrayList<String> exhibitionManageRule;
            private ArrayList<String> staffUrls;
            private ArrayList<String> capitalVerification;
            private ArrayList<String> gcSynopsis;
            private ArrayList<String> yearReportForms;
            private ArrayList<String> monthReportForms;
            private ArrayList<String> monthAchievement;
            private ArrayList<String> businessLedger;
            private ArrayList<String> loanBankFlow;
            private ArrayList<String> receivingBankFlow;
            private ArrayList<String> receivedPayments;
            private ArrayList<String> enterpriseStream;
            private ArrayList<String> customerCase;
            private ArrayList<String> mainBusiness;
            private ArrayList<String> manageProcedure;
            private ArrayList<String> vehicleEvaluationCriteria;
            private ArrayList<String> partner;
            private ArrayList<String> productMix;
            private ArrayList<String> managementSystem;
            private ArrayList<String> companyProfile;
            private ArrayList<String> corporateProfitModel;
            private ArrayList<String> doorPicUrls;
            private ArrayList<String> backgroundPicUrls;
            private ArrayList<String> exhibitionPicUrls;

            /**
             * Like every getter here, this returns the stored ArrayList. A caller that adds a URL
             * to the result changes this bean's list too.
             */
            public ArrayList<String> getShopCardUrls() {
                return shopCardUrls;
            }

            public ArrayList<String> getOrganizationCode() {
                return organizationCode;
            }

            public ArrayList<String> getTaxRegistration() {
                return taxRegistration;
            }

            public ArrayList<String> getLegalCardUrls() {
                return legalCardUrls;
            }

            public ArrayList<String> getFrgdID() {
                return frgdID;
            }

            public ArrayList<String> getActualControllerCreditReport() {
                return actualControllerCreditReport;
            }

            public ArrayList<String> getZcxzHardCopy() {
                return zcxzHardCopy;
            }

            public ArrayList<String> getEnterpriseCreditReport() {
                return enterpriseCreditReport;
            }

            public ArrayList<String> getWiddingOrDiv() {
                return widdingOrDiv;
            }

            public ArrayList<String> getBookletUrls() {
                return bookletUrls;
            }

            public ArrayList<String> getAssetProof() {
                return assetProof;
            }

            public ArrayList<String> getCorpHalfYearAccount() {
                return corpHalfYearAccount;
            }

            public ArrayList<String> getCorpHalfYearBank() {
                return corpHalfYearBank;
            }

            public ArrayList<String> getLegalPersonHalfYearBank() {
                return legalPersonHalfYearBank;
            }

            public ArrayList<String> getHouseUrls() {
                return houseUrls;
            }

            public ArrayList<String> getSitePicUrls() {
                return sitePicUrls;
            }

            public ArrayList<String> getExhibitionManageRule() {
                return exhibitionManageRule;
            }

            public ArrayList<String> getStaffUrls() {
                return staffUrls;
            }

            public ArrayList<String> getCapitalVerification() {
                return capitalVerification;
            }

            public ArrayList<String> getGcSynopsis() {
                return gcSynopsis;
            }

            public ArrayList<String> getYearReportForms() {
                return yearReportForms;
            }

            public ArrayList<String> getMonthReportForms() {
                return monthReportForms;
            }

            public ArrayList<String> getMonthAchievement() {
                return monthAchievement;
            }

            public ArrayList<String> getBusinessLedger() {
                return businessLedger;
            }

            public ArrayList<String> getLoanBankFlow() {
                return loanBankFlow;
            }

            public ArrayList<String> getReceivingBankFlow() {
                return receivingBankFlow;
            }

            public ArrayList<String> getReceivedPayments() {
                return receivedPayments;
            }

            public ArrayList<String> getEnterpriseStream() {
                return enterpriseStream;
            }

            public ArrayList<String> getCustomerCase() {
                return customerCase;
            }

            public ArrayList<String> getMainBusiness() {
                return mainBusiness;
            }

            public ArrayList<String> getManageProcedure() {
                return manageProcedure;
            }

            public ArrayList<String> getVehicleEvaluationCriteria() {
                return vehicleEvaluationCriteria;
            }

            public ArrayList<String> getPartner() {
                return partner;
            }

            public ArrayList<String> getProductMix() {
                return productMix;
            }

            public ArrayList<String> getManagementSystem() {
                return managementSystem;
            }

            public ArrayList<String> getCompanyProfile() {
                return companyProfile;
            }

            public ArrayList<String> getCorporateProfitModel() {
                return corporateProfitModel;
            }

            public ArrayList<String> getDoorPicUrls() {
                return doorPicUrls;
            }

            public ArrayList<String> getBackgroundPicUrls() {
                return backgroundPicUrls;
            }

            public ArrayList<String> getExhibitionPicUrls() {
                return exhibitionPicUrls;
            }
        }
    }
}
