/*
 * Wraps a list of DataBean rows, each with an int id plus car name, car number, task number and
 * task time strings. An id absent from the data reads as 0, so 0 cannot reliably identify a real
 * row.
 */
package com.calvitia.cardealer.model.hostlingmanage.sxy;

import java.util.List;

public class FormalityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String carName;
        private String carNum;
        private String taskNum;
        private String taskTime;

        public int getId() {
            return id;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public String getTaskTime() {
            return taskTime;
        }
    }
}
