/*
 * Connects RoleAddAty's layout to its fields and click handler. The constructor finds the list and
 * the confirm text view in source, stores them on the target and routes clicks on the text view to
 * onClick. unbind lets the base class unbind first and then undoes each of these steps.
 */
package com.calvitia.cardealer.activity.my.my.role;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class RoleAddAty_ViewBinding<T extends RoleAddAty> extends BaseActivity_ViewBinding<T> {
    private View view2131756414;

    @UiThread
    public RoleAddAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.roleSubLv = Utils.findRequiredViewAsType(source, R.id.role_sub_lv, "field 'roleSubLv'", ListView.class);
        View view;
        // One lookup serves both the field and the click listener, so the view is kept here for
        // unbind to detach the listener.
        view = Utils.findRequiredView(source, R.id.role_sub_over_tv, "field 'roleSubOverTv' and method 'onClick'");
        target.roleSubOverTv = Utils.castView(view, R.id.role_sub_over_tv, "field 'roleSubOverTv'", TextView.class);
        view2131756414 = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.roleSubLv = null;
        target.roleSubOverTv = null;

        view2131756414.setOnClickListener(null);
        view2131756414 = null;
    }
}
