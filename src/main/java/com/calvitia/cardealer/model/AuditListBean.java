/*
 * Read-only holders for an audit list reply: data carries three count strings and a list of
 * records, each giving one entry's name, first_up_time, mileage, status, view date, picture path
 * and apply id. Only getters exist, so values come from code that sets the private fields
 * directly, such as a reflection-based JSON parser. Anything left unset stays null or 0.
 */
package com.calvitia.cardealer.model;

import java.util.List;

public class AuditListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counts are strings, so a caller must parse them before doing any arithmetic.
         */
        private String dCount;
        private String wCount;
        private String mCount;
        /**
         * This stays null when not filled, so check it before iterating.
         */
        private List<RecordsBean> records;

        public String getDCount() {
            return dCount;
        }

        public String getWCount() {
            return wCount;
        }

        public String getMCount() {
            return mCount;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String viewName;
            private String first_up_time;
            /**
             * This is an int, so a missing mileage reads as 0 rather than null.
             */
            private int miles;
            private String applyStatus;
            private String viewDate;
            private String picPath;
            private String applyId;

            public String getViewName() {
                return viewName;
            }

            public String getFirst_up_time() {
                return first_up_time;
            }

            public int getMiles() {
                return miles;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public String getViewDate() {
                return viewDate;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getApplyId() {
                return applyId;
            }
        }
    }
}
