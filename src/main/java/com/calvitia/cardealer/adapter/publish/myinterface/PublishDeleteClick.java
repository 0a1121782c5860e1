/*
 * Callback given the position and entry of a picture whose close icon was tapped.
 */
package com.calvitia.cardealer.adapter.publish.myinterface;

public interface PublishDeleteClick {
    void myPictureLisenter(int postion,Object obj);
}
