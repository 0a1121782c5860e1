/*
 * Has setters but no getters, so code in this class never reads the stored values back; only
 * reflection can read them.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

import java.util.ArrayList;

public class CustomerFileUpdateBean {

    private String attachmentType;
    private String picType;
    private ArrayList<String> picPath;

    public CustomerFileUpdateBean() {
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list also show up
     * here.
     */
    public void setPicPath(ArrayList<String> picPath) {
        this.picPath = picPath;
    }
}
