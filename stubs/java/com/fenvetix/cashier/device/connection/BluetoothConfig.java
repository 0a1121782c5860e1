// Stand-in for the cashier SDK's BluetoothConfig: the connection settings of a swiper device; no device is paired here, so its address and ID stay empty and the type and parameter set on it are not kept (the real SDK can't be had here).
package com.fenvetix.cashier.device.connection;

import com.fenvetix.cardreader.CardReaderManager;

public class BluetoothConfig {
    private String bluetoothAddress = "";
    private String deviceId = "";

    public void setConnectionType(CardReaderManager.ConnectionType connectionType) {
    }

    public void setConnectParam(int connectParam) {
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
