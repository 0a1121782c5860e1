/*
 * Wraps an int code and a DataBean that gathers one customer's id and type with five section
 * objects: basic, work, asset, contact and bankcard info. Each section is a separate bean from
 * this package, stored and returned by reference, so edits made through a returned section change
 * the object held here. No section is created by default, and each one stays null until set, so
 * readers must null-check it before use.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class CustomerOutLineBaseInfoBean {

    /**
     * Defaults to 0 and is not checked here.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * type is an untyped Object, returned exactly as set, so any cast is left to the caller.
         */
        private Object type;
        private BasicInfoBean basicInfo;
        private WorkInfoBean workInfo;
        private AssetInfoBean assetInfo;
        private ContactInfoBean contactInfo;
        private BankcardInfoBean bankcardInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfoBean basicInfo) {
            this.basicInfo = basicInfo;
        }

        public WorkInfoBean getWorkInfo() {
            return workInfo;
        }

        public void setWorkInfo(WorkInfoBean workInfo) {
            this.workInfo = workInfo;
        }

        public AssetInfoBean getAssetInfo() {
            return assetInfo;
        }

        public void setAssetInfo(AssetInfoBean assetInfo) {
            this.assetInfo = assetInfo;
        }

        public ContactInfoBean getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(ContactInfoBean contactInfo) {
            this.contactInfo = contactInfo;
        }

        public BankcardInfoBean getBankcardInfo() {
            return bankcardInfo;
        }

        public void setBankcardInfo(BankcardInfoBean bankcardInfo) {
            this.bankcardInfo = bankcardInfo;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }
}
