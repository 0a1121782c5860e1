/*
 * Connects ChooseWeChatPosActivity to its layout: it assigns the price label and the WeChat row to
 * the activity's fields and makes a tap on that row call redNetWeChatPay. unbind clears both
 * fields and the row's listener.
 */
package com.calvitia.cardealer.activity.fenvetixPay.applyPos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ChooseWeChatPosActivity_ViewBinding<T extends ChooseWeChatPosActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131689800;

    @UiThread
    public ChooseWeChatPosActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        View view;
        // One lookup serves both the relativeLayout field and the click handler, so the row is
        // found once and then cast to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_weChatPay, "field 'relativeLayout' and method 'redNetWeChatPay'");
        target.relativeLayout = Utils.castView(view, R.id.rl_weChatPay, "field 'relativeLayout'", RelativeLayout.class);
        view2131689800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.redNetWeChatPay();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvPrice = null;
        target.relativeLayout = null;

        view2131689800.setOnClickListener(null);
        view2131689800 = null;
    }
}
