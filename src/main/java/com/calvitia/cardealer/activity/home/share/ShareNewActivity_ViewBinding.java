/*
 * Connects a ShareNewActivity's layout to the activity. Ten views go into its fields, and six
 * views get debounced click listeners that call activity methods. Three of the clicked views, the
 * search row, clear icon and cancel text, are also fields; each is found once and then cast. The
 * three share buttons are looked up only for their clicks and are never stored on the activity.
 * Every clicked view is kept privately, so unbind, after the base class unbinds, can null the ten
 * fields and then detach all six listeners.
 */
package com.calvitia.cardealer.activity.home.share;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ShareNewActivity_ViewBinding<T extends ShareNewActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Private references to the six clicked views. Three of them are not reachable from the activity
   * at all, so these are the only handles unbind has for detaching their listeners.
   */
  private View viewSearch;

  private View viewClear;

  private View viewCancel;

  private View viewShareAll;

  private View viewMorePic;

  private View viewSharePicFirst;

  @UiThread
  public ShareNewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_share_g, "field 'pullToRefreshListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.tvSumG = Utils.findRequiredViewAsType(source, R.id.tv_CarSum_g, "field 'tvSumG'", TextView.class);
    target.checkBoxFriendG = Utils.findRequiredViewAsType(source, R.id.checkBox_friend_g, "field 'checkBoxFriendG'", CheckBox.class);
    // Found once for both the rlSearch field and the rlShareSeachOnclick handler; castView checks
    // that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'rlShareSeachOnclick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlShareSeachOnclick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'ivClearShareOnclick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearShareOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'tvCancelShareSearchOnclick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelShareSearchOnclick();
      }
    });
    // Method-only lookup: the description names only shareAll, and the view is stored here rather
    // than on the activity.
    view = Utils.findRequiredView(source, R.id.tv_share_all_g, "method 'shareAll'");
    viewShareAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_morePic, "method 'shareMorePic'");
    viewMorePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMorePic();
      }
    });
    // Clicks on tv_share_all_picFirst call sharePicFirst; like the two views above, this view
    // stays out of the activity.
    view = Utils.findRequiredView(source, R.id.tv_share_all_picFirst, "method 'sharePicFirst'");
    viewSharePicFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePicFirst();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so the fields below are still nulled on this activity.
    T target = this.target;
    super.unbind();

    target.pullToRefreshListView = null;
    target.xRefreshView = null;
    target.tvSumG = null;
    target.checkBoxFriendG = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.ivClear = null;
    target.tvCancel = null;

    // Listeners are cleared in the order they were bound, and each view reference is dropped after
    // its listener; the fields are null once this finishes.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewShareAll.setOnClickListener(null);
    viewShareAll = null;
    viewMorePic.setOnClickListener(null);
    viewMorePic = null;
    viewSharePicFirst.setOnClickListener(null);
    viewSharePicFirst = null;
  }
}
