/*
 * Wraps an int code and a DataBean holding two counts, each inside its own nested object:
 * AlreadyDoBean.alreadyDo and HasDoBean.hasDo. Reading a count means going through data and then
 * the nested object, so a null at either step must be checked first. An unset count itself reads
 * as 0.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class CustomerTaskNumBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The nested wrapper and the int inside it share the name alreadyDo, so getAlreadyDo on
         * DataBean returns the object while getAlreadyDo on AlreadyDoBean returns the number.
         */
        private AlreadyDoBean alreadyDo;
        private HasDoBean hasDo;

        public AlreadyDoBean getAlreadyDo() {
            return alreadyDo;
        }

        public void setAlreadyDo(AlreadyDoBean alreadyDo) {
            this.alreadyDo = alreadyDo;
        }

        public HasDoBean getHasDo() {
            return hasDo;
        }

        public void setHasDo(HasDoBean hasDo) {
            this.hasDo = hasDo;
        }

        public static class AlreadyDoBean {

            private int alreadyDo;

            public int getAlreadyDo() {
                return alreadyDo;
            }

            public void setAlreadyDo(int alreadyDo) {
                this.alreadyDo = alreadyDo;
            }
        }

        public static class HasDoBean {

            private int hasDo;

            public int getHasDo() {
                return hasDo;
            }

            public void setHasDo(int hasDo) {
                this.hasDo = hasDo;
            }
        }
    }
}
