/*
 * Connects the tip screen's single clickable view to testIntent() through a debounced listener,
 * and unbind() detaches that listener and drops the view reference.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixTestPayTipAty_ViewBinding<T extends FenvetixTestPayTipAty> extends BaseActivity_ViewBinding<T>
{
    /**
     * Held only so unbind() can detach its listener.
     */
    private View testIntentView;

    @UiThread
    public FenvetixTestPayTipAty_ViewBinding(final T target, View source)
    {
        super(target, source);

        // A missing view fails here with the quoted description.
        View view = Utils.findRequiredView(source, R.id.fenvetix_get_pay_test_textView, "method 'testIntent'");
        testIntentView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.testIntent();
            }
        });
    }

    @Override
    public void unbind()
    {
        super.unbind();
        // Stops later clicks from calling testIntent() on a torn-down activity.
        testIntentView.setOnClickListener(null);
        testIntentView = null;
    }
}
