/*
 * Has the same seven string fields as SxyToDoDetailBean.DataBean, read through getters only.
 * Because it implements Serializable and every field is a string, default serialization lets it be
 * placed in an Android Bundle or Intent extra.
 */
package com.calvitia.cardealer.model.hostlingmanage.sxy;

import java.io.Serializable;

public class SxyToListBean implements Serializable {

    private String carName;
    private String infoName;
    private String infoMobile;
    private String selfName;
    private String selfMobile;
    private String acquisitioncar_id;
    private String vin;

    public String getCarName() {
        return carName;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getInfoMobile() {
        return infoMobile;
    }

    public String getSelfName() {
        return selfName;
    }

    public String getSelfMobile() {
        return selfMobile;
    }

    public String getAcquisitioncar_id() {
        return acquisitioncar_id;
    }

    public String getVin() {
        return vin;
    }
}
