/*
 * Routes clicks on the confirm button to successClick and keeps that view so unbind can remove the
 * listener. No field on the activity is bound, so unbind only calls the base class and detaches
 * the listener.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ChangeLoginPasswordSuccessAty_ViewBinding<T extends ChangeLoginPasswordSuccessAty> extends BaseActivity_ViewBinding<T> {
    private View view2131755545;

    @UiThread
    public ChangeLoginPasswordSuccessAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.change_password_sure, "method 'successClick'");
        view2131755545 = view;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so sign-out and the start of the login screen run once per press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.successClick();
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();


        view2131755545.setOnClickListener(null);
        view2131755545 = null;
    }
}
