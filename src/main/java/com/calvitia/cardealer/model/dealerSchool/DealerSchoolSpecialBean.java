/*
 * Models a response holding a return code, a return message and one nested DataBean. The DataBean
 * has six String fields for a special: id, name, subtitle, cover URL, URL and introduction. The
 * outer bean only keeps a reference to the DataBean, and callers reach its fields through
 * getData(). That call returns null until setData has been called.
 */
package com.calvitia.cardealer.model.dealerSchool;

public class DealerSchoolSpecialBean {

    /**
     * getData hands back the same DataBean object stored here, so changes made through it show up
     * in this bean.
     */
    private DataBean data;
    private String retCode;
    private String retMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Because DataBean is static it can be created without an outer instance, for example new
     * DealerSchoolSpecialBean.DataBean().
     */
    public static class DataBean {

        /**
         * This id is held as a String here, while DealerSchoolSpecialListBean holds the same-named
         * id as an int. Moving a value between them needs a conversion such as String.valueOf(7),
         * which gives "7".
         */
        private String collegeSpecialCategoryId;
        private String specialName;
        private String specialSubtitleName;
        private String specialCoverUrl;
        private String specialUrl;
        private String specialIntroduce;

        public String getCollegeSpecialCategoryId() {
            return collegeSpecialCategoryId;
        }

        public void setCollegeSpecialCategoryId(String collegeSpecialCategoryId) {
            this.collegeSpecialCategoryId = collegeSpecialCategoryId;
        }

        public String getSpecialName() {
            return specialName;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        public String getSpecialSubtitleName() {
            return specialSubtitleName;
        }

        public void setSpecialSubtitleName(String specialSubtitleName) {
            this.specialSubtitleName = specialSubtitleName;
        }

        public String getSpecialCoverUrl() {
            return specialCoverUrl;
        }

        public void setSpecialCoverUrl(String specialCoverUrl) {
            this.specialCoverUrl = specialCoverUrl;
        }

        public String getSpecialUrl() {
            return specialUrl;
        }

        public void setSpecialUrl(String specialUrl) {
            this.specialUrl = specialUrl;
        }

        public String getSpecialIntroduce() {
            return specialIntroduce;
        }

        public void setSpecialIntroduce(String specialIntroduce) {
            this.specialIntroduce = specialIntroduce;
        }
    }
}
