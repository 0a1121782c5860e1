// Stand-in for the Baidu location SDK's BDLocation: a failed fix, with no address (the real SDK and its location service can't be had here).
package com.baidu.location;

public class BDLocation {

    public boolean hasAddr() {
        return false;
    }

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }
}
