/*
 * Wires RoleTransferAty's layout. The constructor binds the list field and routes clicks on the
 * transfer button to onClick. It keeps that button so that unbind, after clearing the field, can
 * remove the listener.
 */
package com.calvitia.cardealer.activity.my.my.role;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class RoleTransferAty_ViewBinding<T extends RoleTransferAty> extends BaseActivity_ViewBinding<T> {
    private View view2131756419;

    @UiThread
    public RoleTransferAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.roleSubLv = Utils.findRequiredViewAsType(source, R.id.role_transfer_lv, "field 'roleSubLv'", ListView.class);
        View view;
        // Only the click is bound for this view; no field on the activity holds it.
        view = Utils.findRequiredView(source, R.id.role_sub_transfer_tv, "method 'onClick'");
        view2131756419 = view;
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

        view2131756419.setOnClickListener(null);
        view2131756419 = null;
    }
}
