/*
 * Callback asking the listener to delete the item at the given position.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.myinterface;

public interface DetailsClickListener {
    void onDeleteListener(int position);
}
