/*
 * Fills the twelve optional title-bar fields of a BaseActivity from a view tree, and unbind clears
 * them again. Each lookup searches source by id and casts the result to the field's type; the
 * quoted string names the field in any error message. The type parameter lets bindings for
 * subclasses reuse this constructor and extend unbind, which @CallSuper requires them to call.
 */
package com.calvitia.cardealer.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled, so unbind knows which fields to clear.
   */
  protected T target;

  /**
   * Has to be constructed on the main thread, since it reads the view hierarchy.
   */
  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups: a missing id leaves the field null, but a view of a different type throws.
    target.backLayout = Utils.findOptionalViewAsType(source, R.id.rl_back_renwu, "field 'backLayout'", RelativeLayout.class);
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_bar_tv, "field 'titleTv'", TextView.class);
    target.titleRightIv1 = Utils.findOptionalViewAsType(source, R.id.title_right_iv_1, "field 'titleRightIv1'", ImageView.class);
    target.titleRightTv1 = Utils.findOptionalViewAsType(source, R.id.title_right_tv_1, "field 'titleRightTv1'", TextView.class);
    target.barImg = Utils.findOptionalViewAsType(source, R.id.title_bar_img, "field 'barImg'", ImageView.class);
    target.titleRightRl1 = Utils.findOptionalViewAsType(source, R.id.title_right_rl_1, "field 'titleRightRl1'", RelativeLayout.class);
    target.cancleLayout = Utils.findOptionalViewAsType(source, R.id.title_webview_canacle, "field 'cancleLayout'", RelativeLayout.class);
    target.titleRightRl2 = Utils.findOptionalViewAsType(source, R.id.title_right_rl_2, "field 'titleRightRl2'", RelativeLayout.class);
    target.titleRightRl3 = Utils.findOptionalViewAsType(source, R.id.title_right_rl_3, "field 'titleRightRl3'", RelativeLayout.class);
    target.titleRightTvZhanwei = Utils.findOptionalViewAsType(source, R.id.title_right_tv_zhanwei, "field 'titleRightTvZhanwei'", TextView.class);
    target.titleRightTv2 = Utils.findOptionalViewAsType(source, R.id.title_right_tv_2, "field 'titleRightTv2'", TextView.class);
    target.titleRightIv2 = Utils.findOptionalViewAsType(source, R.id.title_right_iv_2, "field 'titleRightIv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the null check and the field clearing use the same reference.
    T target = this.target;
    // unbind is single-use; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With the fields cleared, the title-bar views can be released even if the activity object
    // lives on, and BaseActivity's null checks then treat them as absent.
    target.backLayout = null;
    target.titleTv = null;
    target.titleRightIv1 = null;
    target.titleRightTv1 = null;
    target.barImg = null;
    target.titleRightRl1 = null;
    target.cancleLayout = null;
    target.titleRightRl2 = null;
    target.titleRightRl3 = null;
    target.titleRightTvZhanwei = null;
    target.titleRightTv2 = null;
    target.titleRightIv2 = null;

    // Dropping the reference marks this binding as cleared and releases the activity.
    this.target = null;
  }
}
