/*
 * Adds twenty-two click-only rows of HelpCenterAty to the base activity binding. Every row gets a
 * debouncing listener that passes the clicked view to the target's onClick(View), so that handler
 * must branch on the view id to know which help topic was tapped. No target fields are set. Each
 * row's View is kept in a private field only so unbind can remove its listener after the base
 * unbind has run.
 */
package com.calvitia.cardealer.activity.my.my.help;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

/**
 * Generic over T so the binding also fits subclasses of HelpCenterAty; the base binding holds
 * target and binds its own views.
 */
public class HelpCenterAty_ViewBinding<T extends HelpCenterAty> extends BaseActivity_ViewBinding<T> {
  /**
   * One reference per clickable row, declared in the same order the constructor binds them; unbind
   * needs them because the target holds no field for any row.
   */
  private View helpRkLlView;

  private View helpKcLlView;

  private View helpZlLlView;

  private View helpYybbJlLlView;

  private View helpYybbYgLlView;

  private View helpBykhJlLlView;

  private View helpBykhKfLlView;

  private View helpBykhXsLlView;

  private View helpQzkhJlLlView;

  private View helpQzkhKfLlView;

  private View helpQzkhXsLlView;

  private View helpJrfwKcdLlView;

  private View helpJrfwXfdLlView;

  private View helpRjglRyfpLlView;

  private View helpRjglRjLlView;

  private View helpZbglPgLlView;

  private View helpZbglSxLlView;

  private View helpZbglDjLlView;

  private View helpZbglZbLlView;

  private View helpScglSczgLlView;

  private View helpScglScyLlView;

  private View helpZbglRkLlView;

  @UiThread
  public HelpCenterAty_ViewBinding(final T target, View source) {
    // The base binding runs first, so a failure there stops construction before any row listener
    // here is set.
    super(target, source);

    View view;
    // Each lookup throws if the id is missing from the inflated layout, so a row removed from the
    // layout must also be removed here, from the fields and from unbind.
    view = Utils.findRequiredView(source, R.id.help_rk_ll, "method 'onClick'");
    helpRkLlView = view;
    // Each row gets its own listener instance, but all of them forward to the same method with the
    // tapped row as argument; debouncing drops taps that arrive before clicks are re-enabled on
    // the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_kc_ll, "method 'onClick'");
    helpKcLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_zl_ll, "method 'onClick'");
    helpZlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_yybb_jl_ll, "method 'onClick'");
    helpYybbJlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_yybb_yg_ll, "method 'onClick'");
    helpYybbYgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three help_bykh_ rows and the three help_qzkh_ rows below share the suffixes jl, kf and
    // xs; their ids differ only by prefix, so onClick must match full ids, not suffixes.
    view = Utils.findRequiredView(source, R.id.help_bykh_jl_ll, "method 'onClick'");
    helpBykhJlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_bykh_kf_ll, "method 'onClick'");
    helpBykhKfLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_bykh_xs_ll, "method 'onClick'");
    helpBykhXsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_qzkh_jl_ll, "method 'onClick'");
    helpQzkhJlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_qzkh_kf_ll, "method 'onClick'");
    helpQzkhKfLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_qzkh_xs_ll, "method 'onClick'");
    helpQzkhXsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_jrfw_kcd_ll, "method 'onClick'");
    helpJrfwKcdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_jrfw_xfd_ll, "method 'onClick'");
    helpJrfwXfdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every row here, both rows are looked up in source, the view passed in, so they must
    // exist in the layout that was inflated into it.
    view = Utils.findRequiredView(source, R.id.help_rjgl_ryfp_ll, "method 'onClick'");
    helpRjglRyfpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_rjgl_rj_ll, "method 'onClick'");
    helpRjglRjLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four help_zbgl_ rows are bound here and a fifth, help_zbgl_rk_ll, comes last; the order has
    // no effect on behavior because each row is looked up by its own id.
    view = Utils.findRequiredView(source, R.id.help_zbgl_pg_ll, "method 'onClick'");
    helpZbglPgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_zbgl_sx_ll, "method 'onClick'");
    helpZbglSxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_zbgl_dj_ll, "method 'onClick'");
    helpZbglDjLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_zbgl_zb_ll, "method 'onClick'");
    helpZbglZbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_scgl_sczg_ll, "method 'onClick'");
    helpScglSczgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_scgl_scy_ll, "method 'onClick'");
    helpScglScyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // help_zbgl_rk_ll is a different id from help_rk_ll bound first, so onClick receives two
    // distinct views and must handle both ids.
    view = Utils.findRequiredView(source, R.id.help_zbgl_rk_ll, "method 'onClick'");
    helpZbglRkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The base unbind runs before the rows are cleared; this class reads no target field, so it
    // needs no local copy of target.
    super.unbind();

    // Clearing the listener drops the row's reference to the anonymous listener, which holds the
    // target; nulling the field then releases the row itself.
    helpRkLlView.setOnClickListener(null);
    helpRkLlView = null;
    helpKcLlView.setOnClickListener(null);
    helpKcLlView = null;
    helpZlLlView.setOnClickListener(null);
    helpZlLlView = null;
    helpYybbJlLlView.setOnClickListener(null);
    helpYybbJlLlView = null;
    helpYybbYgLlView.setOnClickListener(null);
    helpYybbYgLlView = null;
    helpBykhJlLlView.setOnClickListener(null);
    helpBykhJlLlView = null;
    helpBykhKfLlView.setOnClickListener(null);
    helpBykhKfLlView = null;
    helpBykhXsLlView.setOnClickListener(null);
    helpBykhXsLlView = null;
    helpQzkhJlLlView.setOnClickListener(null);
    helpQzkhJlLlView = null;
    helpQzkhKfLlView.setOnClickListener(null);
    helpQzkhKfLlView = null;
    helpQzkhXsLlView.setOnClickListener(null);
    helpQzkhXsLlView = null;
    helpJrfwKcdLlView.setOnClickListener(null);
    helpJrfwKcdLlView = null;
    helpJrfwXfdLlView.setOnClickListener(null);
    helpJrfwXfdLlView = null;
    helpRjglRyfpLlView.setOnClickListener(null);
    helpRjglRyfpLlView = null;
    helpRjglRjLlView.setOnClickListener(null);
    helpRjglRjLlView = null;
    helpZbglPgLlView.setOnClickListener(null);
    helpZbglPgLlView = null;
    helpZbglSxLlView.setOnClickListener(null);
    helpZbglSxLlView = null;
    helpZbglDjLlView.setOnClickListener(null);
    helpZbglDjLlView = null;
    helpZbglZbLlView.setOnClickListener(null);
    helpZbglZbLlView = null;
    helpScglSczgLlView.setOnClickListener(null);
    helpScglSczgLlView = null;
    helpScglScyLlView.setOnClickListener(null);
    helpScglScyLlView = null;
    // All twenty-two fields are cleared; a row added to the constructor needs the same two lines
    // here, or its listener keeps the target reachable.
    helpZbglRkLlView.setOnClickListener(null);
    helpZbglRkLlView = null;
  }
}
