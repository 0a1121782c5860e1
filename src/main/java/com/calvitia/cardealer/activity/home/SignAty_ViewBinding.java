/*
 * Binds the view sign_detail_wv to SignAty.detailWb after the base class binding, and throws if
 * that view is absent or not a WebView. unbind runs the base unbind and then clears the field.
 */
package com.calvitia.cardealer.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SignAty_ViewBinding<T extends SignAty> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SignAty_ViewBinding(T target, View source) {
        super(target, source);
        target.detailWb = Utils.findRequiredViewAsType(source, R.id.sign_detail_wv ,"field 'detailWb'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.detailWb = null;
    }
}
