/*
 * Callbacks for reloading from an intent, showing repayment by status and refreshing counts.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;

public interface CarloanCustomerControllerInterface {
    void reCapital(Intent intent);

    void showRepay(String status);

    void refreshCount();
}
