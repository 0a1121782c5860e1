/*
 * Binds twelve views of the add-report screen to the activity's fields, plus the save text view,
 * whose debounced click calls the activity's onClick(). unbind reverses this by nulling all
 * thirteen fields and detaching the save listener. Each lookup is required, with the quoted text
 * naming the field for the failure message, and the cast variants are given the expected view
 * class.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class XibaoAddAty_ViewBinding<T extends XibaoAddAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Only the save view is kept, since it is the sole view with a listener that unbind has to
   * remove.
   */
  private View baocunTvView;

  @UiThread
  public XibaoAddAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.xibaoAddZhutiTv = Utils.findRequiredViewAsType(source, R.id.xibao_add_zhuti_tv, "field 'xibaoAddZhutiTv'", TextView.class);
    target.xibaoAddNeirongEt = Utils.findRequiredViewAsType(source, R.id.xibao_add_neirong_et, "field 'xibaoAddNeirongEt'", EditText.class);
    target.xibaoAddPeituRv = Utils.findRequiredViewAsType(source, R.id.xibao_add_peitu_rv, "field 'xibaoAddPeituRv'", RecyclerView.class);
    target.xibaoAddLiruIv = Utils.findRequiredViewAsType(source, R.id.xibao_add_liru_iv, "field 'xibaoAddLiruIv'", ImageView.class);
    target.xibaoAddLiruLl = Utils.findRequiredViewAsType(source, R.id.xibao_add_liru_ll, "field 'xibaoAddLiruLl'", LinearLayout.class);
    target.xibaoAddNeirongEt1 = Utils.findRequiredViewAsType(source, R.id.xibao_add_neirong_et1, "field 'xibaoAddNeirongEt1'", EditText.class);
    target.xibaoAddNeirongLl1 = Utils.findRequiredViewAsType(source, R.id.xibao_add_neirong_ll1, "field 'xibaoAddNeirongLl1'", LinearLayout.class);
    target.titleWebviewCanacle = Utils.findRequiredViewAsType(source, R.id.title_webview_canacle, "field 'titleWebviewCanacle'", RelativeLayout.class);
    target.titleBarTitleLl = Utils.findRequiredViewAsType(source, R.id.title_bar_title_ll, "field 'titleBarTitleLl'", LinearLayout.class);
    target.titleRightLl1 = Utils.findRequiredViewAsType(source, R.id.title_right_ll_1, "field 'titleRightLl1'", LinearLayout.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.xibaoAddNeirongLl = Utils.findRequiredViewAsType(source, R.id.xibao_add_neirong_ll, "field 'xibaoAddNeirongLl'", LinearLayout.class);
    // The save view is looked up once and reused both for the field and for attaching the click
    // handler, which forwards to the target's no-argument onClick().
    view = Utils.findRequiredView(source, R.id.xibao_add_baocun_tv, "field 'xibaoAddBaocunTv' and method 'onClick'");
    target.xibaoAddBaocunTv = Utils.castView(view, R.id.xibao_add_baocun_tv, "field 'xibaoAddBaocunTv'", TextView.class);
    baocunTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target before super.unbind() keeps a reference for the field clearing that follows.
    T target = this.target;
    super.unbind();

    target.xibaoAddZhutiTv = null;
    target.xibaoAddNeirongEt = null;
    target.xibaoAddPeituRv = null;
    target.xibaoAddLiruIv = null;
    target.xibaoAddLiruLl = null;
    target.xibaoAddNeirongEt1 = null;
    target.xibaoAddNeirongLl1 = null;
    target.titleWebviewCanacle = null;
    target.titleBarTitleLl = null;
    target.titleRightLl1 = null;
    target.textView24 = null;
    target.xibaoAddNeirongLl = null;
    target.xibaoAddBaocunTv = null;

    // Detaching the listener drops its captured reference to the target along with the stored
    // view.
    baocunTvView.setOnClickListener(null);
    baocunTvView = null;
  }
}
