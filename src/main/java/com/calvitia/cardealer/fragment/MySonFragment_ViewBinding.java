/*
 * Connects MySonFragment to its layout: the constructor finds three views and stores them in the
 * fragment's fields, and attaches click listeners that call the fragment's handlers. Each clicked
 * view is kept here so unbind can detach its listener and clear every reference. The constructor
 * must run after the layout is inflated, and unbind may run only once.
 */
package com.calvitia.cardealer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class MySonFragment_ViewBinding<T extends MySonFragment> implements Unbinder {
    protected T target;

    private View feedbackView;
    private View userView;
    private View setView;
    private View helpCenterView;
    private View sonDataView;
    private View collectView;

    @UiThread
    public MySonFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from
        // source or the view has another type, so a layout change surfaces at bind time.
        target.myMerchantTv = Utils.findRequiredViewAsType(source, R.id.my_son_merchant_tv, "field 'myMerchantTv'", TextView.class);
        target.roleNameTv = Utils.findRequiredViewAsType(source, R.id.my_son_role_name_tv, "field 'roleNameTv'", TextView.class);
        target.myHeadIv = Utils.findRequiredViewAsType(source, R.id.my_son_head_iv, "field 'myHeadIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_feedback, "method 'feedBackClick'");
        feedbackView = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.feedBackClick();
            }
        });
        // my_fragment_user has two handlers, so one listener calls both: the empty user first,
        // then userClick, which opens the role screen.
        view = Utils.findRequiredView(source, R.id.my_fragment_user, "method 'user' and method 'userClick'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.user();
                target.userClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_set_ll, "method 'setClick'");
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_help_center_ll, "method 'helpClick'");
        helpCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.helpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_son_data, "method 'sonDataClick'");
        sonDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sonDataClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collect_layout, "method 'collectClick'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collectClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target into a local and checking it for null makes a second unbind throw instead
        // of running on already-cleared fields.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myMerchantTv = null;
        target.roleNameTv = null;
        target.myHeadIv = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // binding no longer calls into the fragment.
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        userView.setOnClickListener(null);
        userView = null;
        setView.setOnClickListener(null);
        setView = null;
        helpCenterView.setOnClickListener(null);
        helpCenterView = null;
        sonDataView.setOnClickListener(null);
        sonDataView = null;
        collectView.setOnClickListener(null);
        collectView = null;

        this.target = null;
    }
}
