/*
 * Binds the views of a MajorRusultAty screen to its fields and wires up its commit button. The
 * constructor looks up each view by id in the source view, casts it to the field's widget type and
 * stores it on the target. It then attaches a debouncing click listener that calls
 * target.onClick(). unbind() reverses this: after the base binding runs its own unbind, it nulls
 * every field the constructor set and detaches the listener.
 */
package com.calvitia.cardealer.activity.major;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MajorRusultAty_ViewBinding<T extends MajorRusultAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind() can remove the click listener from the same view it was set on, because the
   * matching field on the target is nulled before that happens.
   */
  private View majorRusultCommitTvView;

  @UiThread
  public MajorRusultAty_ViewBinding(final T target, View source) {
    // Lets the base binding bind its own views from the same target and source before the fields
    // below are filled.
    super(target, source);

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class, and the quoted text names the field in that error message.
    target.rlBackRenwu = Utils.findRequiredViewAsType(source, R.id.rl_back_renwu, "field 'rlBackRenwu'", RelativeLayout.class);
    target.titleWebviewCanacle = Utils.findRequiredViewAsType(source, R.id.title_webview_canacle, "field 'titleWebviewCanacle'", RelativeLayout.class);
    target.titleBarImg = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'titleBarImg'", ImageView.class);
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.titleBarTitleLl = Utils.findRequiredViewAsType(source, R.id.title_bar_title_ll, "field 'titleBarTitleLl'", LinearLayout.class);
    target.titleRightIv3 = Utils.findRequiredViewAsType(source, R.id.title_right_iv_3, "field 'titleRightIv3'", ImageView.class);
    target.titleRightTv3 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_3, "field 'titleRightTv3'", TextView.class);
    target.titleRightRl3 = Utils.findRequiredViewAsType(source, R.id.title_right_rl_3, "field 'titleRightRl3'", RelativeLayout.class);
    target.titleRightIv2 = Utils.findRequiredViewAsType(source, R.id.title_right_iv_2, "field 'titleRightIv2'", ImageView.class);
    target.titleRightTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_2, "field 'titleRightTv2'", TextView.class);
    target.titleRightRl2 = Utils.findRequiredViewAsType(source, R.id.title_right_rl_2, "field 'titleRightRl2'", RelativeLayout.class);
    target.titleRightIv1 = Utils.findRequiredViewAsType(source, R.id.title_right_iv_1, "field 'titleRightIv1'", ImageView.class);
    target.titleRightTv1 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleRightTv1'", TextView.class);
    target.titleRightTvZhanwei = Utils.findRequiredViewAsType(source, R.id.title_right_tv_zhanwei, "field 'titleRightTvZhanwei'", TextView.class);
    target.titleRightLl1 = Utils.findRequiredViewAsType(source, R.id.title_right_ll_1, "field 'titleRightLl1'", LinearLayout.class);
    target.titleRightRl1 = Utils.findRequiredViewAsType(source, R.id.title_right_rl_1, "field 'titleRightRl1'", RelativeLayout.class);
    View view;
    // The commit view is fetched untyped because it serves both a field and a click handler.
    // castView checks its type separately, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.major_rusult_commit_tv, "field 'majorRusultCommitTv' and method 'onClick'");
    target.majorRusultCommitTv = Utils.castView(view, R.id.major_rusult_commit_tv, "field 'majorRusultCommitTv'", TextView.class);
    majorRusultCommitTvView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below can still be cleared even if the base
    // call drops its own reference to the target.
    T target = this.target;
    super.unbind();

    target.rlBackRenwu = null;
    target.titleWebviewCanacle = null;
    target.titleBarImg = null;
    target.titleBarTv = null;
    target.titleBarTitleLl = null;
    target.titleRightIv3 = null;
    target.titleRightTv3 = null;
    target.titleRightRl3 = null;
    target.titleRightIv2 = null;
    target.titleRightTv2 = null;
    target.titleRightRl2 = null;
    target.titleRightIv1 = null;
    target.titleRightTv1 = null;
    target.titleRightTvZhanwei = null;
    target.titleRightLl1 = null;
    target.titleRightRl1 = null;
    target.majorRusultCommitTv = null;

    // Removing the listener releases the anonymous listener's reference to the target, so the view
    // no longer keeps the screen reachable.
    majorRusultCommitTvView.setOnClickListener(null);
    majorRusultCommitTvView = null;
  }
}
