// Stand-in for the cashier SDK's BluetoothConfig: the connection settings of a swiper device (the real SDK can't be had here).
package com.fenvetix.cashier.device.connection;

import com.fenvetix.cardreader.CardReaderManager;

public class BluetoothConfig {
    private CardReaderManager.ConnectionType connectionType;
    private int connectParam;
    private String bluetoothAddress = "";
    private String deviceId = "";

    public void setConnectionType(CardReaderManager.ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setConnectParam(int connectParam) {
        this.connectParam = connectParam;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
