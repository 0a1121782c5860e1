/*
 * Connects the activity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it to
 * target. Five of those views also get a debouncing listener that forwards to target.onClick, and
 * they are kept in the view fields so that unbind can detach them. unbind clears every target
 * field and listener and then target itself, so it can run only once per binding.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class JlGenjinAty_ViewBinding<T extends JlGenjinAty> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the mark that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View view2131756065;

  private View view2131756062;

  private View view2131756064;

  private View view2131756066;

  private View view2131756067;

  @UiThread
  public JlGenjinAty_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view before it is cast and stored.
    View view;
    target.jlDialogNumTv = Utils.findRequiredViewAsType(source, R.id.jl_dialog_num_tv, "field 'jlDialogNumTv'", TextView.class);
    target.jlDialogNeirongEt = Utils.findRequiredViewAsType(source, R.id.jl_dialog_neirong_et, "field 'jlDialogNeirongEt'", EditText.class);
    // The description string appears in the exception that the lookup throws when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.jl_dialog_level_tv, "field 'jlDialogLevelTv' and method 'onClick'");
    target.jlDialogLevelTv = Utils.castView(view, R.id.jl_dialog_level_tv, "field 'jlDialogLevelTv'", TextView.class);
    view2131756062 = view;
    // DebouncingOnClickListener ignores further clicks while one is still pending, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jlDialogZbshTv1 = Utils.findRequiredViewAsType(source, R.id.jl_dialog_zbsh_tv_1, "field 'jlDialogZbshTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jl_dialog_zbsh_tv_2, "field 'jlDialogZbshTv2' and method 'onClick'");
    target.jlDialogZbshTv2 = Utils.castView(view, R.id.jl_dialog_zbsh_tv_2, "field 'jlDialogZbshTv2'", TextView.class);
    view2131756064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jl_dialog_zbsh_tv_3, "field 'jlDialogZbshTv3' and method 'onClick'");
    target.jlDialogZbshTv3 = Utils.castView(view, R.id.jl_dialog_zbsh_tv_3, "field 'jlDialogZbshTv3'", TextView.class);
    view2131756065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jl_dialog_cancel_rl, "field 'jlDialogCancleRl' and method 'onClick'");
    target.jlDialogCancleRl = Utils.castView(view, R.id.jl_dialog_cancel_rl, "field 'jlDialogCancleRl'", RelativeLayout.class);
    view2131756066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jl_dialog_make_sure_rl, "field 'jlDialogMakeSureRl' and method 'onClick'");
    target.jlDialogMakeSureRl = Utils.castView(view, R.id.jl_dialog_make_sure_rl, "field 'jlDialogMakeSureRl'", RelativeLayout.class);
    view2131756067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jlDialogNumTv = null;
    target.jlDialogNeirongEt = null;
    target.jlDialogLevelTv = null;
    target.jlDialogZbshTv1 = null;
    target.jlDialogZbshTv2 = null;
    target.jlDialogZbshTv3 = null;
    target.jlDialogCancleRl = null;
    target.jlDialogMakeSureRl = null;

    // Detaching the listeners stops the views from holding this binding and, through it, the
    // activity.
    view2131756062.setOnClickListener(null);
    view2131756062 = null;
    view2131756064.setOnClickListener(null);
    view2131756064 = null;
    view2131756065.setOnClickListener(null);
    view2131756065 = null;
    view2131756066.setOnClickListener(null);
    view2131756066 = null;
    view2131756067.setOnClickListener(null);
    view2131756067 = null;

    this.target = null;
  }
}
