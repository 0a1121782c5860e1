/*
 * A mutable address holder with a no-argument constructor and setters; callers build it field by
 * field and read it back through the getters.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class CustomerAddressUpdateBean {

    private String province;
    private String city;
    private String district;
    private String detailed_address;

    /**
     * All four fields start null until they are set.
     */
    public CustomerAddressUpdateBean() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }
}
