/*
 * Declares one callback that receives the int position of a clicked item.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

public interface PublishIsClick {
    void publishIsClick(int position);
}
