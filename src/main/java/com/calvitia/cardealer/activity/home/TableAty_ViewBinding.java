/*
 * Adds no bindings of its own for TableAty: the constructor and unbind both just delegate to the
 * BaseWebViewActivity binding.
 */
package com.calvitia.cardealer.activity.home;

import android.support.annotation.UiThread;
import android.view.View;

import com.calvitia.cardealer.base.BaseWebViewActivity_ViewBinding;

public class TableAty_ViewBinding<T extends TableAty> extends BaseWebViewActivity_ViewBinding<T> {
    @UiThread
    public TableAty_ViewBinding(T target, View source) {
        super(target, source);
    }

    @Override
    public void unbind() {
        super.unbind();
    }
}
