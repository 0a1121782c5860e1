/*
 * DataBean holds a vin, a remark and a TaskInfoBean. The TaskInfoBean's three string lists are
 * bound to the JSON keys "3", "2" and "1" through Gson's SerializedName, because those keys are
 * not legal Java field names.
 */
package com.calvitia.cardealer.model.hostlingmanage.pgs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PingguAlreadyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TaskInfoBean taskInfo;
        private String vin;
        private String remark;

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public String getVin() {
            return vin;
        }

        public String getRemark() {
            return remark;
        }

        public static class TaskInfoBean {

            /**
             * Without the annotation, Gson would look for a key named _$3 and leave the list null;
             * the order of the fields here does not affect matching.
             */
            @SerializedName("3")
            private List<String> _$3;
            @SerializedName("2")
            private List<String> _$2;
            @SerializedName("1")
            private List<String> _$1;

            public List<String> get_$3() {
                return _$3;
            }

            public List<String> get_$2() {
                return _$2;
            }

            public List<String> get_$1() {
                return _$1;
            }
        }
    }
}
