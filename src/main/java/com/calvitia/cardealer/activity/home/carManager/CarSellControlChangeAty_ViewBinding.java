/*
 * Connects CarSellControlChangeAty's views to its fields and click methods. The constructor looks
 * up each view by id in source and casts it into the matching target field. Five of the views also
 * get a click listener that calls the target method named in the lookup description. The views
 * that have listeners are kept in fields so that unbind can detach them. unbind clears the six
 * target fields and the five listeners.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CarSellControlChangeAty_ViewBinding<T extends CarSellControlChangeAty> extends BaseActivity_ViewBinding<T> {
  private View view2131755518;

  private View view2131755519;

  private View view2131755521;

  private View view2131755523;

  private View view2131755520;

  @UiThread
  public CarSellControlChangeAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the
    // target's layout must already hold all six views.
    view = Utils.findRequiredView(source, R.id.rbt_change_all, "field 'rbtChangeAll' and method 'changeAll'");
    target.rbtChangeAll = Utils.castView(view, R.id.rbt_change_all, "field 'rbtChangeAll'", RadioButton.class);
    view2131755518 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the target method
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_change_dai, "field 'rbtChangeDai' and method 'changeDai'");
    target.rbtChangeDai = Utils.castView(view, R.id.rbt_change_dai, "field 'rbtChangeDai'", RadioButton.class);
    view2131755519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDai();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_men_name, "field 'tvManName' and method 'nameClick'");
    target.tvManName = Utils.castView(view, R.id.tv_men_name, "field 'tvManName'", TextView.class);
    view2131755521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameClick();
      }
    });
    // The price field gets no listener, so a single call both finds it and casts it.
    target.etSurePreice = Utils.findRequiredViewAsType(source, R.id.et_sure_price, "field 'etSurePreice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_commit, "field 'btnChangeCommit' and method 'commitM'");
    target.btnChangeCommit = Utils.castView(view, R.id.btn_change_commit, "field 'btnChangeCommit'", Button.class);
    view2131755523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitM();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_businessIf, "field 'isBusinessIfTv' and method 'businessIfClick'");
    target.isBusinessIfTv = Utils.castView(view, R.id.tv_is_businessIf, "field 'isBusinessIfTv'", TextView.class);
    view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessIfClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the clearing below, whatever super.unbind()
    // does to this.target.
    T target = this.target;
    super.unbind();

    target.rbtChangeAll = null;
    target.rbtChangeDai = null;
    target.tvManName = null;
    target.etSurePreice = null;
    target.btnChangeCommit = null;
    target.isBusinessIfTv = null;

    // Each anonymous listener holds the target, so the listeners are removed from the stored views
    // to break that link before the references are dropped.
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755521.setOnClickListener(null);
    view2131755521 = null;
    view2131755523.setOnClickListener(null);
    view2131755523 = null;
    view2131755520.setOnClickListener(null);
    view2131755520 = null;
  }
}
