// Stand-in for the Baidu location SDK's BDLocationListener: receives LocationClient results (the real SDK can't be had here).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
