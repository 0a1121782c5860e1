/*
 * Splits names into two lists, reported and unreported, each with its own title string under data.
 * ListReportedBean and ListUnreportBean hold the same single childAccountName field but are
 * separate types. A list of one therefore cannot be assigned to the other without copying the
 * entries.
 */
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
        private List<ListReportedBean> listReported;
        private List<ListUnreportBean> listUnreport;

        public String getTitleUnreport() {
            return titleUnreport;
        }

        public String getTitleReported() {
            return titleReported;
        }

        public List<ListReportedBean> getListReported() {
            return listReported;
        }

        public List<ListUnreportBean> getListUnreport() {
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
