/*
 * Binds MerchantNameAty's name field, clear icon and confirm text from the layout, and sends
 * debounced taps on the two clickable views to the same onClick(View), which tells them apart by
 * id. Each clickable view is also kept in a private field so unbind can detach its listener after
 * clearing the target's fields.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MerchantNameAty_ViewBinding<T extends MerchantNameAty> extends BaseActivity_ViewBinding<T> {
    /**
     * Both are held only for unbind, and the target's fields point to the same view objects after
     * castView.
     */
    private View myDataMerchantNameCleanIvView;
    private View myDataMerchantNameOverTvView;

    @UiThread
    public MerchantNameAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.myDataMerchantBackEt = Utils.findRequiredViewAsType(source, R.id.my_data_merchant_back_et, "field 'myDataMerchantBackEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_data_merchant_name_clean_iv, "field 'myDataMerchantNameCleanIv' and method 'onClick'");
        target.myDataMerchantNameCleanIv = Utils.castView(view, R.id.my_data_merchant_name_clean_iv, "field 'myDataMerchantNameCleanIv'", ImageView.class);
        myDataMerchantNameCleanIvView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while another click is
        // still being dispatched, then passes the tapped view on as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_data_merchant_name_over_tv, "field 'myDataMerchantNameOverTv' and method 'onClick'");
        target.myDataMerchantNameOverTv = Utils.castView(view, R.id.my_data_merchant_name_over_tv, "field 'myDataMerchantNameOverTv'", TextView.class);
        myDataMerchantNameOverTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the fields and listeners below are cleared through a
        // local reference.
        T target = this.target;
        super.unbind();

        target.myDataMerchantBackEt = null;
        target.myDataMerchantNameCleanIv = null;
        target.myDataMerchantNameOverTv = null;

        myDataMerchantNameCleanIvView.setOnClickListener(null);
        myDataMerchantNameCleanIvView = null;
        myDataMerchantNameOverTvView.setOnClickListener(null);
        myDataMerchantNameOverTvView = null;
    }
}
