/*
 * Observer whose update ignores every notification it receives.
 */
package com.calvitia.cardealer.util.netChangeWatcher;

import java.util.Observable;
import java.util.Observer;

public class NetworkWatcher implements Observer {
    @Override
    public void update(Observable observable, Object o) {
    }
}
