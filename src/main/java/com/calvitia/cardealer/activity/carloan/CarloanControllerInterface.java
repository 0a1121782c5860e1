/*
 * Callbacks a car-loan screen exposes for reloading from an intent, refreshing counts and showing
 * repayment or changed-repayment views for an application.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;

public interface CarloanControllerInterface {
    void reCapital(Intent intent);

    void refreshCount();

    void showRepay(String consumerusfId, int carLoanApplyId);

    void showChangeRepay(String consumerusfId, int carLoanApplyId, boolean isHandBrake);

    void showChangeRepay(String consumerusfId, int carLoanApplyId);
}
