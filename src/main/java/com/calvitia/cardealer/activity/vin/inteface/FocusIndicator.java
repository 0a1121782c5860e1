/*
 * Callbacks for a focus indicator's start, success, failure and cleared states.
 */
package com.calvitia.cardealer.activity.vin.inteface;

public interface FocusIndicator {
    public void showStart();
    public void showSuccess();
    public void showFail();
    public void clear();
}
