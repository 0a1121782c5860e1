/*
 * Connects a DingdanFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the target's public fields. It also gives the search bar, the clear icon and the cancel text
 * click listeners that call the fragment's handler methods. It keeps those three views so unbind
 * can remove their listeners. unbind nulls every field it set and can run only once.
 */
package com.calvitia.cardealer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class DingdanFragment_ViewBinding<T extends DingdanFragment> implements Unbinder {
    /**
     * This holds the fragment while it is bound. unbind sets it to null, and that null marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * These are the three views that received click listeners. They are kept so unbind can detach
     * the listeners.
     */
    private View rlSearchView;
    private View ivClearView;
    private View tvCancelView;

    @UiThread
    public DingdanFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id in source and casts it. The quoted text
        // names the field in the error that is thrown if the view is missing or has the wrong
        // type.
        target.fenvetixOrderList = Utils.findRequiredViewAsType(source, R.id.fenvetix_order_list_recyclerview, "field 'fenvetixOrderList'", ListView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);

        target.allRbt = Utils.findRequiredViewAsType(source, R.id.rbt_all_selling, "field 'allRbt'", RadioButton.class);
        target.willRbt = Utils.findRequiredViewAsType(source, R.id.rbt_will_pay, "field 'willRbt'", RadioButton.class);
        target.cancleRbt = Utils.findRequiredViewAsType(source, R.id.rbt_cancle_pay, "field 'cancleRbt'", RadioButton.class);
        target.alreadyRbt = Utils.findRequiredViewAsType(source, R.id.rbt_already_pay, "field 'alreadyRbt'", RadioButton.class);
        target.rgbOrderList = Utils.findRequiredViewAsType(source, R.id.rbg_order_list, "field 'rgbOrderList'", RadioGroup.class);

        // A view that is both a field and a click target is looked up once, cast for the field,
        // and then given the listener.
        View view = Utils.findRequiredView(source, R.id.rl_search_manager, "field 'rlSearch' and method 'rlOnclick'");
        target.rlSearch = Utils.castView(view, R.id.rl_search_manager, "field 'rlSearch'", RelativeLayout.class);
        rlSearchView = view;
        // DebouncingOnClickListener passes the click on through doClick. Here that calls the
        // fragment's matching handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rlOnclick();
            }
        });

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_manager, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_manager, "field 'ivSearch'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_manager, "field 'tvSearch'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_clear_manager, "field 'ivClear' and method 'ivClearOnclick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear_manager, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ivClearOnclick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel_manager, "field 'tvCancel' and method 'tvCancelOnclick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel_manager, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvCancelOnclick();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws IllegalStateException, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fenvetixOrderList = null;
        target.xRefreshView = null;

        target.allRbt = null;
        target.willRbt = null;
        target.cancleRbt = null;
        target.alreadyRbt = null;
        target.rgbOrderList = null;

        target.rlSearch = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.tvSearch = null;
        target.ivClear = null;
        target.tvCancel = null;

        // The listeners are removed before the view references are dropped, so the views no longer
        // call into the fragment.
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;


        // target is cleared last. Clearing it marks this binder as used and releases the fragment.
        this.target = null;
    }
}
