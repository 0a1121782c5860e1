/*
 * Mirrors a response made of a retCode string and a data object with four parts: merchant and
 * application details, an appraiser's name and contact, a list of contract entries and an audit
 * result. Every value is a String, including amounts, percentages and the passed flag, so callers
 * compare and convert the text themselves. Field names mix camelCase and snake_case, such as
 * merchant_name and contract_path. A field's name is what a name-based mapper matches.
 */
package com.calvitia.cardealer.activity.carloan.bean;

import java.util.List;

public class BillsFirstTrialBean {

    /**
     * Plain text; the class defines no success code, so callers compare the value themselves.
     */
    private String retCode;
    private DataBean data;

    public String getRetCode() {
        return retCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MerchantInfoDTOBean merchantInfoDTO;
        private AppraiserDTOBean appraiserDTO;
        /**
         * The only list in data; it may be null or empty, so check both before indexing.
         */
        private List<ContractDTOBean> contractDTO;
        private MerchantApplyAuditDTOBean merchantApplyAuditDTO;

        public MerchantInfoDTOBean getMerchantInfoDTO() {
            return merchantInfoDTO;
        }

        public AppraiserDTOBean getAppraiserDTO() {
            return appraiserDTO;
        }

        public List<ContractDTOBean> getContractDTO() {
            return contractDTO;
        }

        public MerchantApplyAuditDTOBean getMerchantApplyAuditDTO() {
            return merchantApplyAuditDTO;
        }

        public static class MerchantInfoDTOBean {

            private String productId;
            private String acountId;
            private String applyId;
            /**
             * Snake_case field read through getMerchant_name; under field-name mapping, renaming
             * the field changes which input key fills it, while the getter name does not matter.
             */
            private String merchant_name;
            private String province;
            private String city;
            private String merchant_address;
            /**
             * applymoney, limitPercentage and monthlyInterest are text;
             * Double.parseDouble("50000") gives 50000.0, while "" throws NumberFormatException.
             */
            private String applymoney;
            private String limitPercentage;
            private String monthlyInterest;
            private String financing_number;
            private String mobile;
            /**
             * merchant_price and appraisers_price are kept side by side; nothing here compares
             * them or chooses between them.
             */
            private String merchant_price;
            private String appraisers_price;

            public String getProductId() {
                return productId;
            }

            public String getAcountId() {
                return acountId;
            }

            public String getApplyId() {
                return applyId;
            }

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

            public String getApplymoney() {
                return applymoney;
            }

            public String getLimitPercentage() {
                return limitPercentage;
            }

            public String getMonthlyInterest() {
                return monthlyInterest;
            }

            public String getFinancing_number() {
                return financing_number;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMerchant_price() {
                return merchant_price;
            }

            public String getAppraisers_price() {
                return appraisers_price;
            }
        }

        public static class AppraiserDTOBean {

            /**
             * Uses the same field names merchant_name and mobile as MerchantInfoDTOBean, but it is
             * a separate class, so the values are independent.
             */
            private String merchant_name;
            private String real_name;
            private String mobile;

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class MerchantApplyAuditDTOBean {

            /**
             * A String, not a boolean: test it by string comparison, where null means no value was
             * supplied.
             */
            private String passed;
            private String approvalAmount;
            private String remarks;

            public String getPassed() {
                return passed;
            }

            public String getApprovalAmount() {
                return approvalAmount;
            }

            public String getRemarks() {
                return remarks;
            }
        }

        public static class ContractDTOBean {

            private String contractNum;
            private String contract_path;
            private String contractTypeName;
            /**
             * imageurl and contract_path are separate fields; neither is derived from the other
             * here.
             */
            private String imageurl;
            private String contract_type;

            public String getContractNum() {
                return contractNum;
            }

            public String getContract_path() {
                return contract_path;
            }

            public String getContractTypeName() {
                return contractTypeName;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getContract_type() {
                return contract_type;
            }
        }
    }
}
