/*
 * DataBean holds the car name and number, task time and number, vin, remark and a TaskInfoBean.
 * TaskInfoBean maps three string lists from the JSON keys "1", "2" and "3" through Gson's
 * SerializedName, as in PingguAlreadyBean, but here they are declared in ascending order.
 */
package com.calvitia.cardealer.model.hostlingmanage.zby;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZhengbeiyuanLeftBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String carName;
        private String carNum;
        private String taskTime;
        private String taskNum;
        private String vin;
        private String remark;
        private TaskInfoBean taskInfo;

        public String getCarName() {
            return carName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public String getVin() {
            return vin;
        }

        public String getRemark() {
            return remark;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public static class TaskInfoBean {

            /**
             * Keys made only of digits cannot be Java identifiers, so the annotation binds them. A
             * key missing from the JSON leaves its list null, not empty.
             */
            @SerializedName("1")
            private List<String> _$1;
            @SerializedName("2")
            private List<String> _$2;
            @SerializedName("3")
            private List<String> _$3;

            public List<String> get_$1() {
                return _$1;
            }

            public List<String> get_$2() {
                return _$2;
            }

            public List<String> get_$3() {
                return _$3;
            }
        }
    }
}
