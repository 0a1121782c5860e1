/*
 * Nests a list under data.followMsgPage whose entries each give five strings: type, message,
 * createTime, creator and creatorRole.
 */
package com.calvitia.cardealer.model.qianke.qianke;

import java.util.List;

public class GjjlBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FollowMsgPageBean> followMsgPage;

        public List<FollowMsgPageBean> getFollowMsgPage() {
            return followMsgPage;
        }

        public static class FollowMsgPageBean {

            private String type;
            private String message;
            /**
             * createTime keeps the raw text as received, so sorting or date arithmetic needs
             * parsing; comparing strings matches time order only if every value has the same
             * fixed-width format.
             */
            private String createTime;
            private String creator;
            private String creatorRole;

            public String getType() {
                return type;
            }

            public String getMessage() {
                return message;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreatorRole() {
                return creatorRole;
            }
        }
    }
}
