// Stand-in for the Baidu location SDK's BDLocation: the address that Android's Geocoder gave for the host's fix, or none when
// there was no fix or no address (the real SDK can't be had here).
package com.baidu.location;

import android.location.Address;

public class BDLocation {

    private final Address mAddress;

    BDLocation(Address address) {
        mAddress = address;
    }

    public boolean hasAddr() {
        return mAddress != null;
    }

    public String getAddrStr() {
        return mAddress == null ? null : mAddress.getAddressLine(0);
    }

    public String getProvince() {
        return mAddress == null ? null : mAddress.getAdminArea();
    }

    public String getCity() {
        return mAddress == null ? null : mAddress.getLocality();
    }

    public String getDistrict() {
        return mAddress == null ? null : mAddress.getSubLocality();
    }

    public String getStreet() {
        return mAddress == null ? null : mAddress.getThoroughfare();
    }

    public String getStreetNumber() {
        return mAddress == null ? null : mAddress.getSubThoroughfare();
    }
}
