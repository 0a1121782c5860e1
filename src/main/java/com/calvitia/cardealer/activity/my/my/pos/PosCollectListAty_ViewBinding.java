/*
 * Butter Knife binding for PosCollectListAty. It looks up the view pager and radio group by id in
 * source and assigns them to the target, and unbind sets both back to null after the base unbind.
 */
package com.calvitia.cardealer.activity.my.my.pos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class PosCollectListAty_ViewBinding<T extends PosCollectListAty> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PosCollectListAty_ViewBinding(T target, View source) {
        super(target, source);
        // Required lookups, so a layout without either id makes the binding fail.
        target.postPayVp=Utils.findRequiredViewAsType(source,R.id.pos_pay_vp,"field 'postPayVp'", StaticViewPager.class);
        target.pauRbg=Utils.findRequiredViewAsType(source,R.id.rbg_pay_list,"field 'pauRbg'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.postPayVp=null;
        target.pauRbg=null;
    }
}
