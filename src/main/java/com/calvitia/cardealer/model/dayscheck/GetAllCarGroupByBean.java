/*
 * Groups cars for checking into an unchecked part and a checked part, with string counts for each.
 * The unchecked part is a list of named groups, each holding ValueBeanX car entries. The checked
 * part reuses GetAllCarBean.DataBean.CheckedBean, so its shape is whatever that type defines. The
 * counts are kept apart from the lists, so nothing here keeps them equal to the list sizes.
 */
package com.calvitia.cardealer.model.dayscheck;

import java.util.List;

public class GetAllCarGroupByBean {

    private String retCode;
    private DataBean data;

    public String getRetCode() {
        return retCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CountBean count;
        private List<UncheckBean> uncheck;
        /**
         * The element type comes from GetAllCarBean, so any change to that nested class also
         * changes what this list holds.
         */
        private List<GetAllCarBean.DataBean.CheckedBean> checked;

        public CountBean getCount() {
            return count;
        }

        public List<UncheckBean> getUncheck() {
            return uncheck;
        }

        public List<GetAllCarBean.DataBean.CheckedBean> getChecked() {
            return checked;
        }

        public static class CountBean {

            /**
             * Stored as strings; compare or add them only after parsing.
             */
            private String uncheckCount;
            private String checkedCount;

            public String getUncheckCount() {
                return uncheckCount;
            }

            public String getCheckedCount() {
                return checkedCount;
            }
        }

        /**
         * A named group of unchecked cars; the name and its value list are read separately and
         * either can be null.
         */
        public static class UncheckBean {

            private String name;

            public String getName() {
                return name;
            }

            private List<ValueBeanX> value;

            public List<ValueBeanX> getValue() {
                return value;
            }

            public static class ValueBeanX {

                private String productId;
                private String checker;
                /**
                 * The only field in this class with a setter, so canCheck can be flipped on an
                 * entry already in a list while the other fields stay as first filled. It defaults
                 * to false.
                 */
                private boolean canCheck;
                private String productName;
                private String price;
                private String miniprice;
                private String miles;
                private String firstUpTime;
                private String vin;
                private String picPath;

                public String getProductId() {
                    return productId;
                }

                public String getChecker() {
                    return checker;
                }

                /**
                 * This boolean getter uses the isX form, unlike getAccountZanIf in
                 * DailyUserListModel.
                 */
                public boolean isCanCheck() {
                    return canCheck;
                }

                public void setCanCheck(boolean canCheck) {
                    this.canCheck = canCheck;
                }

                public String getProductName() {
                    return productName;
                }

                public String getPrice() {
                    return price;
                }

                public String getMiniprice() {
                    return miniprice;
                }

                public String getMiles() {
                    return miles;
                }

                public String getFirstUpTime() {
                    return firstUpTime;
                }

                public String getVin() {
                    return vin;
                }

                public String getPicPath() {
                    return picPath;
                }
            }
        }
    }
}
