/*
 * Binds the nine annotated views of TuyaShareAty by id, failing at bind time if one is missing or
 * of the wrong type. It also wires the three click targets to the activity's handlers through
 * Butter Knife's DebouncingOnClickListener, which ignores repeat clicks posted before the main
 * thread has handled the first. unbind clears each field and listener so neither the views nor
 * this object keep reaching the activity.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class TuyaShareAty_ViewBinding<T extends TuyaShareAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View tuyaKnowIvView;

  private View tuyaKnowRlView;

  private View shareTuyaIvView;

  @UiThread
  public TuyaShareAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.shareTuyaCodeIv = Utils.findRequiredViewAsType(source, R.id.share_tuya_code_iv, "field 'shareTuyaCodeIv'", ImageView.class);
    target.shareTuyaTitltEt = Utils.findRequiredViewAsType(source, R.id.share_tuya_titlt_et, "field 'shareTuyaTitltEt'", EditText.class);
    target.shareTuyaTitltIv = Utils.findRequiredViewAsType(source, R.id.share_tuya_titlt_iv, "field 'shareTuyaTitltIv'", ImageView.class);
    target.shareTuyaSourceEt = Utils.findRequiredViewAsType(source, R.id.share_tuya_source_et, "field 'shareTuyaSourceEt'", EditText.class);
    target.shareTuyaSourceIv = Utils.findRequiredViewAsType(source, R.id.share_tuya_source_iv, "field 'shareTuyaSourceIv'", ImageView.class);
    target.shareTuyaBackgroundIv = Utils.findRequiredViewAsType(source, R.id.share_tuya_background_iv, "field 'shareTuyaBackgroundIv'", ImageView.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tuya_know_iv, "field 'tuyaKnowIv' and method 'onClick'");
    target.tuyaKnowIv = Utils.castView(view, R.id.tuya_know_iv, "field 'tuyaKnowIv'", ImageView.class);
    tuyaKnowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so onClick(View) can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_know_rl, "field 'tuyaKnowRl' and method 'onClick'");
    target.tuyaKnowRl = Utils.castView(view, R.id.tuya_know_rl, "field 'tuyaKnowRl'", RelativeLayout.class);
    tuyaKnowRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The overlay goes to the no-argument handler, whose empty body just absorbs the tap.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tuya_iv, "field 'shareTuyaIv' and method 'onClick'");
    target.shareTuyaIv = Utils.castView(view, R.id.share_tuya_iv, "field 'shareTuyaIv'", LinearLayout.class);
    shareTuyaIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.shareTuyaCodeIv = null;
    target.shareTuyaTitltEt = null;
    target.shareTuyaTitltIv = null;
    target.shareTuyaSourceEt = null;
    target.shareTuyaSourceIv = null;
    target.shareTuyaBackgroundIv = null;
    target.tuyaKnowIv = null;
    target.tuyaKnowRl = null;
    target.shareTuyaIv = null;

    // Clearing the listeners drops the references to target held by the anonymous listeners.
    tuyaKnowIvView.setOnClickListener(null);
    tuyaKnowIvView = null;
    tuyaKnowRlView.setOnClickListener(null);
    tuyaKnowRlView = null;
    shareTuyaIvView.setOnClickListener(null);
    shareTuyaIvView = null;
  }
}
