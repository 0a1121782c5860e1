/*
 * Pairs retCode with a data object holding appVersion, downloadUrl, description and isForceUpdate,
 * all as strings.
 */
package com.calvitia.cardealer.model.update;

public class UpdateBean {

    private DataBean data;
    private String retCode;

    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public static class DataBean {

        private String appVersion;
        private String downloadUrl;
        private String description;
        /**
         * isForceUpdate is text, not a boolean, so a check compares strings; a JSON true or 1
         * arrives as the text true or 1.
         */
        private String isForceUpdate;

        public String getAppVersion() {
            return appVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getIsForceUpdate() {
            return isForceUpdate;
        }
    }
}
