/*
 * Connects DataSonAty to its layout: the constructor looks up seven views by id into the
 * activity's fields and attaches click listeners to the head layout and the user-name row that
 * call headClick and roleNameClick. A missing view or wrong type fails at bind time. unbind undoes
 * all of it by nulling the fields, removing both listeners and dropping the held views, and it
 * relies on the constructor having stored those views.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DataSonAty_ViewBinding<T extends DataSonAty> extends BaseActivity_ViewBinding<T> {

    /**
     * Held so unbind can remove the head layout's click listener.
     */
    private View view2131755790;
    /**
     * Held so unbind can remove the user-name row's click listener.
     */
    private View view2131755792;

    @UiThread
    public DataSonAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.dataCircleIv = Utils.findRequiredViewAsType(source, R.id.my_son_head_img_show, "field 'dataCircleIv'", ImageView.class);
        target.dataRoleNameTv = Utils.findRequiredViewAsType(source, R.id.data_son_role_name_tv, "field 'dataRoleNameTv'", TextView.class);
        target.myDataTelTv = Utils.findRequiredViewAsType(source, R.id.my_data_son_tel_tv, "field 'myDataTelTv'", TextView.class);
        target.dataStoreNameTv = Utils.findRequiredViewAsType(source, R.id.data_son_store_name_tv, "field 'dataStoreNameTv'", TextView.class);
        target.dataAddressTv = Utils.findRequiredViewAsType(source, R.id.data_son_address_tv, "field 'dataAddressTv'", TextView.class);
        target.dataStoreIntrTv = Utils.findRequiredViewAsType(source, R.id.data_son_store_intr_tv, "field 'dataStoreIntrTv'", TextView.class);
        target.nameIv = Utils.findRequiredViewAsType(source, R.id.son_role_name_iv, "field 'nameIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.data_son_head_layout, "method 'headClick'");
        view2131755790 = view;
        // The debouncing listener drops a tap that follows another too quickly, so a double tap
        // does not request permissions twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_son_user_name_ll, "method 'roleNameClick'");
        view2131755792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.roleNameClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind() so the fields below are cleared without
        // depending on what that call leaves in this.target.
        T target = this.target;
        super.unbind();

        target.dataCircleIv = null;
        target.dataRoleNameTv = null;
        target.myDataTelTv = null;
        target.dataStoreNameTv = null;
        target.dataAddressTv = null;
        target.dataStoreIntrTv = null;
        target.nameIv = null;

        view2131755790.setOnClickListener(null);
        view2131755790 = null;
        view2131755792.setOnClickListener(null);
        view2131755792 = null;
    }
}
