/*
 * Attaches three views from MainActivity's layout to its fields when the binding is created, and
 * sets those fields back to null on unbind. The base binding handles the inherited views, and its
 * constructor and its unbind run before this class's own steps.
 */
package com.calvitia.cardealer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseReactActivity_ViewBinding;
import com.calvitia.cardealer.view.MyRadioGroup;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseReactActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted field name appears only in that error message.
        target.rbgHome = Utils.findRequiredViewAsType(source, R.id.rbg_home, "field 'rbgHome'", MyRadioGroup.class);
        target.rbtDingdan = Utils.findRequiredViewAsType(source, R.id.rbt_dingdan, "field 'rbtDingdan'", RadioButton.class);
        target.myTabPoint = Utils.findRequiredViewAsType(source, R.id.my_tab_red_point, "field 'myTabPoint'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below can still be
        // cleared if the base drops its own reference.
        T target = this.target;

        super.unbind();

        target.rbgHome = null;
        target.rbtDingdan = null;
        target.myTabPoint = null;
    }
}
