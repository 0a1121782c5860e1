/*
 * Nests two parts under data: userInfo with merchantUrl, merchantName and merchantDescr, and
 * posterInfo whose list holds items with title, descr, picPath and posterType strings. Reaching
 * one item takes getData, getPosterInfo and getList before indexing, and each link is null when
 * its JSON key is absent, so every step needs its own check.
 */
package com.calvitia.cardealer.model.tuya;

import java.util.List;

public class TuyaBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;
        private PosterInfoBean posterInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public PosterInfoBean getPosterInfo() {
            return posterInfo;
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

        public static class PosterInfoBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String title;
                private String descr;
                private String picPath;
                /**
                 * posterType is text, so any branching on it compares strings, not numbers.
                 */
                private String posterType;

                public String getTitle() {
                    return title;
                }

                public String getDescr() {
                    return descr;
                }

                public String getPicPath() {
                    return picPath;
                }

                public String getPosterType() {
                    return posterType;
                }
            }
        }
    }
}
