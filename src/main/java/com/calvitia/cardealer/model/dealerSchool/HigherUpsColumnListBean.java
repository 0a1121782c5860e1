/*
 * Models a paged article response made of two int record counts, a return code, a return message
 * and a List of nested DataBean entries. Each entry carries an article id, title, picture URL,
 * article URL, classify value, page views, praise count, creation time, magnate name and three int
 * flags. Its shape matches DealerSchoolSpecialListDeailBean field for field, except that the
 * article fields use a magnate prefix and the author field is replaced by magnateName. The two
 * cannot be swapped without mapping each field. Neither class runs any logic, and callers read
 * getData() entry by entry.
 */
package com.calvitia.cardealer.model.dealerSchool;

import java.util.List;

public class HigherUpsColumnListBean {

    /**
     * As in the other list response, getITotalRecords names the JavaBeans property ITotalRecords.
     * Nothing here checks that either count matches data.size().
     */
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private String retCode;
    private String retMsg;
    /**
     * getData returns this stored list itself, not a copy, and it stays null until setData is
     * called. Iterating that null result throws NullPointerException.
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
         * Unset int fields read as 0 and unset Strings as null. An entry built from partial data
         * therefore shows 0 page views and 0 praises rather than an absent value.
         */
        private int isShow;
        private String collegeMagnateArticleId;
        private String magnateArticleTitle;
        private String magnateArticlePictureUrl;
        private String magnateArticleUrl;
        private int magnateArticleClassify;
        private int magnateArticlePageView;
        private int magnateArticlePraiseNumber;
        private String createTime;
        private int isReaded;
        private int isPraise;
        /**
         * magnateName is a plain String copy of a name that DealerSchoolStarListBean also holds.
         * Nothing here links the two, so changing one does not change the other.
         */
        private String magnateName;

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

        public String getMagnateName() {
            return magnateName;
        }

        public void setMagnateName(String magnateName) {
            this.magnateName = magnateName;
        }

        public String getCollegeMagnateArticleId() {
            return collegeMagnateArticleId;
        }

        public void setCollegeMagnateArticleId(String collegeMagnateArticleId) {
            this.collegeMagnateArticleId = collegeMagnateArticleId;
        }

        public String getMagnateArticlePictureUrl() {
            return magnateArticlePictureUrl;
        }

        public void setMagnateArticlePictureUrl(String magnateArticlePictureUrl) {
            this.magnateArticlePictureUrl = magnateArticlePictureUrl;
        }

        public String getMagnateArticleTitle() {
            return magnateArticleTitle;
        }

        public void setMagnateArticleTitle(String magnateArticleTitle) {
            this.magnateArticleTitle = magnateArticleTitle;
        }

        public int getMagnateArticlePageView() {
            return magnateArticlePageView;
        }

        public void setMagnateArticlePageView(int magnateArticlePageView) {
            this.magnateArticlePageView = magnateArticlePageView;
        }

        public int getMagnateArticlePraiseNumber() {
            return magnateArticlePraiseNumber;
        }

        public void setMagnateArticlePraiseNumber(int magnateArticlePraiseNumber) {
            this.magnateArticlePraiseNumber = magnateArticlePraiseNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getMagnateArticleClassify() {
            return magnateArticleClassify;
        }

        public void setMagnateArticleClassify(int magnateArticleClassify) {
            this.magnateArticleClassify = magnateArticleClassify;
        }

        public String getMagnateArticleUrl() {
            return magnateArticleUrl;
        }

        public void setMagnateArticleUrl(String magnateArticleUrl) {
            this.magnateArticleUrl = magnateArticleUrl;
        }
    }
}
