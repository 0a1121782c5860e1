/*
 * Callback receiving a clicked picture's position and an untyped payload object.
 */
package com.calvitia.cardealer.adapter.publish.myinterface;

/**
 * 类描述：点击图片的接口
 */


public interface MyClick {
    void myPictureLisenter(int position, Object obj);
}
