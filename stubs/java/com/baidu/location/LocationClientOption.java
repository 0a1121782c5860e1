// Stand-in for the Baidu location SDK's LocationClientOption: accepts the settings; LocationClient reports one fix with its address on each request, as every caller asks (the real SDK can't be had here).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }
}
