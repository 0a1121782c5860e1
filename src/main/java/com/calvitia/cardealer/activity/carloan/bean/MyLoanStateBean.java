/*
 * Unlike most response classes here, its four parts sit at the top level with no data wrapper:
 * company terms, a list of contract names, a list of bank card entries and a list of contract
 * records. Every scalar is a String, including the percentage, interest and maximum loan values.
 * Any list may be null when its key is absent.
 */
package com.calvitia.cardealer.activity.carloan.bean;

import java.util.List;

public class MyLoanStateBean {

    private CompanyDataBean companyData;
    private List<ContractNameBean> contractName;
    private List<BankCardDTOBean> bankCardDTO;
    private List<AitContractDTOBean> aitContractDTO;

    public CompanyDataBean getCompanyData() {
        return companyData;
    }

    public List<ContractNameBean> getContractName() {
        return contractName;
    }

    public List<BankCardDTOBean> getBankCardDTO() {
        return bankCardDTO;
    }

    public List<AitContractDTOBean> getAitContractDTO() {
        return aitContractDTO;
    }

    public static class BankCardDTOBean {

        /**
         * Each bank card entry exposes only this one value.
         */
        private String createddata;

        public String getCreateddata() {
            return createddata;
        }
    }

    public static class CompanyDataBean {

        private String merchantname;
        private String updatetime;
        /**
         * limitpercentage, monthlyinterest and maximumloan are text; parse them before arithmetic.
         */
        private String limitpercentage;
        private String monthlyinterest;
        private String maximumloan;

        public String getMerchantname() {
            return merchantname;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getLimitpercentage() {
            return limitpercentage;
        }

        public String getMonthlyinterest() {
            return monthlyinterest;
        }

        public String getMaximumloan() {
            return maximumloan;
        }
    }

    public static class ContractNameBean {

        private String contractname;

        public String getContractname() {
            return contractname;
        }
    }

    public static class AitContractDTOBean {

        /**
         * Uses all-lowercase contracttype, contractpath and contractnum, unlike contractPath and
         * contractNum in AddSingleCarContractBean, so the two classes do not read the same keys.
         */
        private String contracttype;
        private String contractpath;
        private String contractnum;
        private String uploaddate;
        private String id;

        public String getContracttype() {
            return contracttype;
        }

        public String getContractpath() {
            return contractpath;
        }

        public String getContractnum() {
            return contractnum;
        }

        public String getUploaddate() {
            return uploaddate;
        }

        public String getId() {
            return id;
        }
    }
}
