/*
 * Binds DataSonRoleAty's recyclerView field to the role_book_recyclerview view of the layout and
 * nulls it again in unbind; binding fails if that view is missing or is not a RecyclerView.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DataSonRoleAty_ViewBinding<T extends DataSonRoleAty> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public DataSonRoleAty_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.role_book_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
    }
}
