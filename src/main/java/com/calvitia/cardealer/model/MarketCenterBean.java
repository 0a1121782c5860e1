/*
 * Read-only tree for one market screen: DataBean bundles a CarNewsBean, a GleefulReportBean, a
 * list of PosterBean and a UserInfoBean, each a nested class of plain getters. Nothing here sets a
 * field, so each value stays null, or 0 for the report's id, until filled reflectively. Callers
 * must null-check every level before reading down the tree; for example getData().getPoster() is
 * null, not an empty list, when no posters were sent.
 */
package com.calvitia.cardealer.model;

import java.util.List;

public class MarketCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CarNewsBean carNews;
        private GleefulReportBean gleefulReport;
        /**
         * Null when absent and empty only when an empty list was actually supplied, so callers
         * must check both cases before indexing.
         */
        private List<PosterBean> poster;
        private UserInfoBean userInfo;

        public CarNewsBean getCarNews() {
            return carNews;
        }

        public GleefulReportBean getGleefulReport() {
            return gleefulReport;
        }

        public List<PosterBean> getPoster() {
            return poster;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class CarNewsBean {

            private String picUrl;
            private String title;
            /**
             * Date text kept as received; no parsing or format check happens here.
             */
            private String createdate;
            private String clickUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getClickUrl() {
                return clickUrl;
            }
        }

        public static class GleefulReportBean {

            private String date;
            private String title;
            private String accountId;
            private String content;
            private String createTime;
            /**
             * Kept as a string, not a boolean, so callers compare text rather than test a flag.
             */
            private String enable;
            /**
             * Only numeric field in the report; it defaults to 0 if absent.
             */
            private int id;
            /**
             * A single string, not a list; any splitting into separate pictures is left to the
             * caller.
             */
            private String picList;
            private String type;
            private String updateTime;

            public String getDate() {
                return date;
            }

            public String getTitle() {
                return title;
            }

            public String getAccountId() {
                return accountId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEnable() {
                return enable;
            }

            public int getId() {
                return id;
            }

            public String getPicList() {
                return picList;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }

        public static class PosterBean {

            private String picPath;
            private String posterType;

            public String getPicPath() {
                return picPath;
            }

            public String getPosterType() {
                return posterType;
            }
        }

        public static class UserInfoBean {

            private String merchantUrl;
            private String merchantName;
            private String merchantDescr;

            public String getMerchantUrl() {
                return merchantUrl;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getMerchantDescr() {
                return merchantDescr;
            }
        }
    }
}
