package com.calvitia.cardealer.model.qianke.qianke;

import java.util.List;

public class GjjlBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.FollowMsgPageBean> followMsgPage;

        public List<DataBean.FollowMsgPageBean> getFollowMsgPage() {
            return followMsgPage;
        }

        public static class FollowMsgPageBean {

            private CharSequence type;
            private String message;
            private String createTime;
            private String creator;
            private String creatorRole;

            public CharSequence getType() {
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
