/*
 * Callback given the position and entry of a tapped picture.
 */
package com.calvitia.cardealer.adapter.publish.myinterface;

public interface PublishUpdateClick {
    void myPictureLisenter(int position,Object obj);
}
