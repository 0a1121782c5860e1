/*
 * Read-only search result: DataBean holds a count wrapper with one saleCount string and a list of
 * ResListBean rows. ResListBean adds nothing to BeanAlreadyCheckBeanNew, so each row carries
 * exactly that parent's fields.
 */
package com.calvitia.cardealer.model.carManager;

import java.util.List;

public class BeanCarAlreadySellSearch {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CountInfoBean countInfo;
        private List<ResListBean> resList;

        public CountInfoBean getCountInfo() {
            return countInfo;
        }

        public List<ResListBean> getResList() {
            return resList;
        }

        public static class CountInfoBean {

            private String saleCount;

            public String getSaleCount() {
                return saleCount;
            }
        }

        public static class ResListBean extends BeanAlreadyCheckBeanNew {

        }
    }
}
