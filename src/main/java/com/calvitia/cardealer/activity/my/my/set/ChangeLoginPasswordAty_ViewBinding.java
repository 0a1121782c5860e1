/*
 * Binds ChangeLoginPasswordAty's three password fields from the source view and routes clicks on
 * the commit view to commit. Each lookup throws an exception naming the field or method if the
 * layout lacks that id. unbind lets the base class unbind first, then clears the three fields and
 * detaches the click listener.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ChangeLoginPasswordAty_ViewBinding<T extends ChangeLoginPasswordAty> extends BaseActivity_ViewBinding<T> {
    private View view2131755544;

    @UiThread
    public ChangeLoginPasswordAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.oldPasswordEd = Utils.findRequiredViewAsType(source, R.id.change_login_password_old_ed, "field 'oldPasswordEd'", EditText.class);
        target.newPasswordEd = Utils.findRequiredViewAsType(source, R.id.change_login_password_new_ed, "field 'newPasswordEd'", EditText.class);
        target.newAgainEd = Utils.findRequiredViewAsType(source, R.id.change_login_password_new_again_ed, "field 'newAgainEd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.change_password_commit, "method 'commit'");
        // Kept only so unbind can detach the listener; no field on the activity holds this view.
        view2131755544 = view;
        // The debouncing listener ignores a tap that arrives before the previous one is handled,
        // so one press cannot send two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.oldPasswordEd = null;
        target.newPasswordEd = null;
        target.newAgainEd = null;

        view2131755544.setOnClickListener(null);
        view2131755544 = null;
    }
}
