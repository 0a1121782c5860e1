/*
 * Binds TipDetailAty's detail text, intent text and help image from the source view. Taps on the
 * intent text go to detileClick through a debouncing listener that drops taps arriving in quick
 * succession. unbind clears the three fields and detaches that listener.
 */
package com.calvitia.cardealer.activity.tip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class TipDetailAty_ViewBinding<T extends TipDetailAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener after the target's fields have been cleared.
   */
  private View tipDetailIntentView;

  @UiThread
  public TipDetailAty_ViewBinding(T target, View source) {
    super(target, source);

    target.detailTv = Utils.findRequiredViewAsType(source, R.id.tip_detail_tv, "field 'detailTv'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; a missing id throws with a message naming
    // both.
    target.tipDetailIntentTv = Utils.castView(view = Utils.findRequiredView(source, R.id.tip_detail_intent_tv, "field 'tipDetailIntentTv' and method 'detileClick'"), R.id.tip_detail_intent_tv, "field 'tipDetailIntentTv'", TextView.class);
    tipDetailIntentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detileClick();
      }
    });
    target.helpDetailIv = Utils.findRequiredViewAsType(source, R.id.help_detail_iv, "field 'helpDetailIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.detailTv = null;
    target.tipDetailIntentTv = null;
    target.helpDetailIv = null;

    tipDetailIntentView.setOnClickListener(null);
    tipDetailIntentView = null;
  }
}
