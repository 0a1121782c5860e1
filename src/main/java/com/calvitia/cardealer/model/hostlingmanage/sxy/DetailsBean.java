/*
 * Read-only record in which DataBean carries the vin, car name and number, a remark and a
 * TaskInfoBean. TaskInfoBean groups an int infoSource, two name and mobile pairs, a keysNum string
 * and four path strings. Values are only read through getters, and none is assigned in this class.
 */
package com.calvitia.cardealer.model.hostlingmanage.sxy;

public class DetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vin;
        private TaskInfoBean taskInfo;
        private String carName;
        private String carNum;
        private String remark;

        public String getVin() {
            return vin;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getRemark() {
            return remark;
        }

        public static class TaskInfoBean {

            /**
             * Because this is an int, an absent source reads as 0; the class does not limit which
             * values are allowed.
             */
            private int infoSource;
            private String infoName;
            private String infoMobile;
            /**
             * keysNum is a string, not a number, so it must be parsed before being used as a
             * count.
             */
            private String keysNum;
            private String selfName;
            private String selfMobile;
            /**
             * These four path strings match the PicMapBean fields of the manager beans, but here
             * they sit directly in TaskInfoBean.
             */
            private String arcPath;
            private String dlPath;
            private String policyPath;
            private String idcardPath;

            public int getInfoSource() {
                return infoSource;
            }

            public String getInfoName() {
                return infoName;
            }

            public String getInfoMobile() {
                return infoMobile;
            }

            public String getKeysNum() {
                return keysNum;
            }

            public String getSelfName() {
                return selfName;
            }

            public String getSelfMobile() {
                return selfMobile;
            }

            public String getArcPath() {
                return arcPath;
            }

            public String getDlPath() {
                return dlPath;
            }

            public String getPolicyPath() {
                return policyPath;
            }

            public String getIdcardPath() {
                return idcardPath;
            }
        }
    }
}
