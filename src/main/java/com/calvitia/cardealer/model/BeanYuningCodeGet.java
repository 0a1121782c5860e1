/*
 * Nested holders for a task reply. data gives the task's id, number, time, car name and two car
 * numbers, plus taskInfo, which adds price strings, a pricing remark, two nested records
 * (managersxy and managerzby) and a list of line items. Every type except MListBean is read-only,
 * so their values come from code that sets the private fields directly. MListBean alone has
 * setters and a no-argument constructor, so code can build line items itself.
 */
package com.calvitia.cardealer.model;

import java.io.Serializable;
import java.util.List;

public class BeanYuningCodeGet {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is an int, so a missing id reads as 0.
         */
        private int id;
        private TaskInfoBean taskInfo;
        private String taskNum;
        private String taskTime;
        private String carName;
        private String lastCarNum;
        private String carNum;

        public int getId() {
            return id;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public String getCarName() {
            return carName;
        }

        public String getLastCarNum() {
            return lastCarNum;
        }

        public String getCarNum() {
            return carNum;
        }

        public static class TaskInfoBean {

            private ManagersxyBean managersxy;
            private ManagerzbyBean managerzby;
            /**
             * Prices are kept as strings, so any sum or comparison has to parse them first, and a
             * null or non-numeric value makes that parse fail.
             */
            private String buyPrice;
            /**
             * This stays null when not filled, so check it before iterating.
             */
            private List<MListBean> mList;
            private String overprice;
            private String selfprice;
            private String pricingRemark;

            public ManagersxyBean getManagersxy() {
                return managersxy;
            }

            public ManagerzbyBean getManagerzby() {
                return managerzby;
            }

            public String getBuyPrice() {
                return buyPrice;
            }

            public List<MListBean> getMList() {
                return mList;
            }

            public String getOverprice() {
                return overprice;
            }

            public String getSelfprice() {
                return selfprice;
            }

            public String getPricingRemark() {
                return pricingRemark;
            }

            public static class ManagersxyBean {

                private int id;
                /**
                 * This is an int, so an absent value reads as 0 rather than null.
                 */
                private int infoSource;
                private String infoName;
                private String infoMobile;
                private String keysNum;
                private String selfName;
                private String selfMobile;
                private String remark;
                private String vin;

                public int getId() {
                    return id;
                }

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

                public String getRemark() {
                    return remark;
                }

                public String getVin() {
                    return vin;
                }
            }

            public static class ManagerzbyBean {

                private int id;
                private String remark;
                private String vin;
                /**
                 * This money value is also a string, so parse it before doing arithmetic.
                 */
                private String zbMoney;

                public int getId() {
                    return id;
                }

                public String getRemark() {
                    return remark;
                }

                public String getVin() {
                    return vin;
                }

                public String getZbMoney() {
                    return zbMoney;
                }
            }

            /**
             * Serializable, so items can be written by Java serialization. As a static nested
             * class it holds no reference to its enclosing objects, which are not serializable.
             */
            public static class MListBean implements Serializable {

                /**
                 * id, zbyId and classification have setters but no getters in this class.
                 */
                private int id;
                private int zbyId;
                private String detail;
                private String amount;
                private String classification;

                /**
                 * Lets code create an empty item and then fill it through the setters.
                 */
                public MListBean() {
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setZbyId(int zbyId) {
                    this.zbyId = zbyId;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setClassification(String classification) {
                    this.classification = classification;
                }
            }
        }
    }
}
