/*
 * Wires the views of XibaoRenyuanFenpeiAty: it assigns the grid field and routes clicks on the
 * submit view to onClick, and unbind undoes both.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class XibaoRenyuanFenpeiAty_ViewBinding<T extends XibaoRenyuanFenpeiAty> extends BaseActivity_ViewBinding<T> {
    private View submitView;

    @UiThread
    public XibaoRenyuanFenpeiAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.xibaoRenyuanRv = Utils.findRequiredViewAsType(source, R.id.xibao_renyuan_rv, "field 'xibaoRenyuanRv'", RecyclerView.class);
        // The description string goes into the exception thrown when the layout lacks this view.
        View view = Utils.findRequiredView(source, R.id.xibao_reyuan_fenpei_tv, "method 'onClick'");
        submitView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.xibaoRenyuanRv = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
