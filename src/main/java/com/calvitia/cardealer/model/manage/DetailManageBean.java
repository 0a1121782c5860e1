/*
 * Mutable holder for one image Drawable and two strings. Its setters store each argument
 * unchecked, including null, and keep the Drawable by reference, so every holder of this object
 * shares that instance.
 */
package com.calvitia.cardealer.model.manage;

import android.graphics.drawable.Drawable;

public class DetailManageBean {

    private Drawable pdfImg;
    private String pidName;
    private String pdfTitle;

    public Drawable getPdfImg() {
        return pdfImg;
    }

    public void setPdfImg(Drawable pdfImg) {
        this.pdfImg = pdfImg;
    }

    public String getPidName() {
        return pidName;
    }

    public void setPidName(String pidName) {
        this.pidName = pidName;
    }

    public String getPdfTitle() {
        return pdfTitle;
    }

    public void setPdfTitle(String pdfTitle) {
        this.pdfTitle = pdfTitle;
    }
}
