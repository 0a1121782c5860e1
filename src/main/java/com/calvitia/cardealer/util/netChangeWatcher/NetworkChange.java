/*
 * Lazily created single Observable that passes Network values to its observers; setChanged must
 * come before notifyObservers or no observer is called.
 */
package com.calvitia.cardealer.util.netChangeWatcher;

import java.util.Observable;

public class NetworkChange extends Observable {
    private static NetworkChange instance = null;

    public static NetworkChange getInstance() {
        if (instance == null) {
            instance = new NetworkChange();
        }
        return instance;
    }

    /**
     * 当消息发生变化时，通知方法
     */
    public void notifyDataChange(Network o) {
        setChanged();
        notifyObservers(o);
    }
}
