package com.calvitia.cardealer.model.daily.user;

import java.util.List;

public class DailyUserTongjiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String titleUnreport;
        private String titleReported;
        private List<DataBean.ListReportedBean> listReported;
        private List<DataBean.ListUnreportBean> listUnreport;

        public String getTitleUnreport() {
            return titleUnreport;
        }

        public String getTitleReported() {
            return titleReported;
        }

        public List<DataBean.ListReportedBean> getListReported() {
            return listReported;
        }

        public List<DataBean.ListUnreportBean> getListUnreport() {
            return listUnreport;
        }

        public static class ListReportedBean {

            private String childAccountName;

            public String getChildAccountName() {
                return childAccountName;
            }
        }

        public static class ListUnreportBean {

            private String childAccountName;

            public String getChildAccountName() {
                return childAccountName;
            }
        }
    }
}
