/*
 * Models a response whose data holds an address and a list of picture groups, each group pairing
 * an attachment type with its list of picture paths.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

import java.util.List;

public class CustomerShowImgBean {

    private DataBean data;
    /**
     * A primitive int, so an absent code reads as 0.
     */
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {

        private List<PictureBean> picture;
        private String address;

        public List<PictureBean> getPicture() {
            return picture;
        }

        public String getAddress() {
            return address;
        }

        public static class PictureBean {

            private String attachmentType;
            /**
             * Each group's path list may be null if the payload gives none.
             */
            private List<String> picPath;

            public String getAttachmentType() {
                return attachmentType;
            }

            public List<String> getPicPath() {
                return picPath;
            }
        }
    }
}
