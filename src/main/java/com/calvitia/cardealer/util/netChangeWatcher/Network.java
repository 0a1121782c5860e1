/*
 * Holds one connected flag, set once in the constructor and read through isConnected.
 */
package com.calvitia.cardealer.util.netChangeWatcher;

/**
 * 网络状态，由 NetworkChange 发给观察者
 */
public class Network {
    private boolean connected;

    public Network(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
