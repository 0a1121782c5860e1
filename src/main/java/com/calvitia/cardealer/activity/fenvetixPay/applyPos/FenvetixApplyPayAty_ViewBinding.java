/*
 * Connects FenvetixApplyPayAty to its layout by assigning the address, name and phone inputs to
 * the activity's fields and routing taps on the commit button to commitClick through a debouncing
 * listener. unbind clears the three fields, detaches the listener and drops the stored button.
 */
package com.calvitia.cardealer.activity.fenvetixPay.applyPos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixApplyPayAty_ViewBinding<T extends FenvetixApplyPayAty> extends BaseActivity_ViewBinding<T> {
    private View view2131689652;

    @UiThread
    public FenvetixApplyPayAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.addressEd = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_pos_address_ed, "field 'addressEd'", EditText.class);
        target.nameEd = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_pos_name_ed, "field 'nameEd'", EditText.class);
        target.phoneEd = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_pos_phone_ed, "field 'phoneEd'", EditText.class);
        View view;
        // The quoted text names the handler in the error raised if the layout lacks the commit
        // button.
        view = Utils.findRequiredView(source, R.id.pos_apply_get_pos_commit, "method 'commitClick'");
        view2131689652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.commitClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.addressEd = null;
        target.nameEd = null;
        target.phoneEd = null;

        view2131689652.setOnClickListener(null);
        view2131689652 = null;
    }
}
