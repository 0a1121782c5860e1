/*
 * Connects the test-pay screen's views to its fields and click handlers. The constructor finds
 * each required view by id, assigns it to the matching target field, and attaches debounced
 * listeners that call button1Click() and button2Click(). unbind() clears those fields and detaches
 * the listeners, so the activity is no longer called from its views.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixTestPayAty_ViewBinding<T extends FenvetixTestPayAty> extends BaseActivity_ViewBinding<T>
{
    /**
     * Hold the clicked views only so unbind() can remove their listeners.
     */
    private View target1;
    private View target2;

    @UiThread
    public FenvetixTestPayAty_ViewBinding(final T target, View source)
    {
        super(target, source);

        // A missing view, or one of the wrong type, fails here with the quoted description in the
        // message.
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.fenvetix_test_title_img, "field 'titleImg'", ImageView.class);
        target.infoImg = Utils.findRequiredViewAsType(source, R.id.fenvetix_test_info_img, "field 'infoImg'", ImageView.class);
        target.tipTv1 = Utils.findRequiredViewAsType(source, R.id.fenvetix_pay_tip_tv_1, "field 'tipTv1'", TextView.class);
        target.tipeTv2 = Utils.findRequiredViewAsType(source, R.id.fenvetix_pay_tip_tv_2, "field 'tipeTv2'", TextView.class);
        target.tipTv3 = Utils.findRequiredViewAsType(source, R.id.fenvetix_pay_tip_tv_3, "field 'tipTv3'", TextView.class);
        // One lookup serves both the button1 field and its click binding.
        View view = Utils.findRequiredView(source, R.id.fenvetix_test_button_1, "field 'button1' and method 'button1Click'");
        target.button1 = Utils.castView(view, R.id.fenvetix_test_button_1, "field 'button1'", TextView.class);
        target1 = view;
        // Debouncing drops a second click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.button1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.fenvetix_test_button_2, "method 'button2Click'");
        target2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.button2Click();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Kept in a local so the fields below can still be cleared after the base unbind has run.
        T target = this.target;

        super.unbind();

        target.titleImg = null;
        target.infoImg = null;
        target.tipTv1 = null;
        target.tipeTv2 = null;
        target.tipTv3 = null;
        target.button1 = null;
        // Detaching listeners stops later clicks from reaching a torn-down activity.
        target1.setOnClickListener(null);
        target1 = null;
        target2.setOnClickListener(null);
        target2 = null;
    }
}
