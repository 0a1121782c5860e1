package com.calvitia.cardealer.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class TableAty_ViewBinding<T extends TableAty> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TableAty_ViewBinding(T target, View source) {
        super(target, source);

        target.scoreWeb = Utils.findRequiredViewAsType(source, R.id.score_web, "field 'scoreWeb'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.scoreWeb = null;
    }
}
