/*
 * Lets a view receive an orientation value through a single integer setter.
 */
package com.calvitia.cardealer.activity.vin.inteface;

public interface Rotatable {
    public void setOrientation(int orientation);
}
