/*
 * Models a paged list response made of two int record counts, a return code, a return message and
 * a List of nested DataBean entries. Each entry describes one article of a special: id, title,
 * picture URL, article URL, classify value, page views, praise count, creation time, author and
 * three int flags. The outer bean only stores the list reference, and callers walk getData() to
 * read each entry. Nothing ties the counts to the list, so a bean reporting iTotalRecords of 25
 * can hold a list of any length, or none.
 */
package com.calvitia.cardealer.model.dealerSchool;

import java.util.List;

public class DealerSchoolSpecialListDeailBean {

    /**
     * Under the JavaBeans naming rule, getITotalRecords and setITotalRecords name the property
     * ITotalRecords rather than iTotalRecords. Tools that go by accessors and tools that go by
     * fields therefore use different keys, and the same holds for iTotalDisplayRecords.
     */
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private String retCode;
    private String retMsg;
    /**
     * The list stays null until setData is called. getData returns this same list, so adding or
     * removing entries through it changes the bean.
     */
    private List<DataBean> data;

    public int getITotalRecords() {
        return iTotalRecords;
    }

    public void setITotalRecords(int iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public int getITotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setITotalDisplayRecords(int iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * isShow, isReaded and isPraise are plain ints with no range check, so any value is
         * stored, and they read as 0 when unset.
         */
        private int isShow;
        private String collegeSpecialArticleId;
        private String specialArticleTitle;
        private String specialArticlePictureUrl;
        private String specialArticleUrl;
        private int specialArticleClassify;
        private int specialArticlePageView;
        private int specialArticlePraiseNumber;
        /**
         * createTime is kept as a String, with no parsing or format check here.
         */
        private String createTime;
        private int isReaded;
        private int isPraise;
        /**
         * DataBean has no equals or hashCode, so two entries with the same article id compare
         * unequal unless they are the same object.
         */
        private String specialArticleAuthor;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIsReaded() {
            return isReaded;
        }

        public void setIsReaded(int isReaded) {
            this.isReaded = isReaded;
        }

        public String getCollegeSpecialArticleId() {
            return collegeSpecialArticleId;
        }

        public void setCollegeSpecialArticleId(String collegeSpecialArticleId) {
            this.collegeSpecialArticleId = collegeSpecialArticleId;
        }

        public String getSpecialArticleTitle() {
            return specialArticleTitle;
        }

        public void setSpecialArticleTitle(String specialArticleTitle) {
            this.specialArticleTitle = specialArticleTitle;
        }

        public String getSpecialArticlePictureUrl() {
            return specialArticlePictureUrl;
        }

        public void setSpecialArticlePictureUrl(String specialArticlePictureUrl) {
            this.specialArticlePictureUrl = specialArticlePictureUrl;
        }

        public String getSpecialArticleUrl() {
            return specialArticleUrl;
        }

        public void setSpecialArticleUrl(String specialArticleUrl) {
            this.specialArticleUrl = specialArticleUrl;
        }

        public int getSpecialArticleClassify() {
            return specialArticleClassify;
        }

        public void setSpecialArticleClassify(int specialArticleClassify) {
            this.specialArticleClassify = specialArticleClassify;
        }

        public int getSpecialArticlePageView() {
            return specialArticlePageView;
        }

        public void setSpecialArticlePageView(int specialArticlePageView) {
            this.specialArticlePageView = specialArticlePageView;
        }

        public int getSpecialArticlePraiseNumber() {
            return specialArticlePraiseNumber;
        }

        public void setSpecialArticlePraiseNumber(int specialArticlePraiseNumber) {
            this.specialArticlePraiseNumber = specialArticlePraiseNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSpecialArticleAuthor() {
            return specialArticleAuthor;
        }

        public void setSpecialArticleAuthor(String specialArticleAuthor) {
            this.specialArticleAuthor = specialArticleAuthor;
        }
    }
}
