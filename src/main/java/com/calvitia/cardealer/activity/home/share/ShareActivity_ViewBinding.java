/*
 * Connects a ShareActivity's layout to the activity. Thirteen views are stored on its fields, and
 * six of those also get debounced click listeners that call the matching activity method. A view
 * that is both a field and a click target is found once with findRequiredView, cast to its type,
 * and kept in a private field so unbind can detach its listener. unbind lets the base class unbind
 * first, then nulls every activity field, and finally removes and drops each of the six listeners.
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

public class ShareActivity_ViewBinding<T extends ShareActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these six fields keeps a clicked view only so unbind can clear its listener; all six
   * are null after unbind.
   */
  private View viewShareAll;

  private View viewMorePic;

  private View viewSharePicFirst;

  private View viewSearch;

  private View viewClear;

  private View viewCancel;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view is not of the given class.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_share_g, "field 'pullToRefreshListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    // One lookup serves both the tvShareAll field and the shareAll click, so the description
    // quotes both for the error message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_share_all_g, "field 'tvShareAll' and method 'shareAll'");
    target.tvShareAll = Utils.castView(view, R.id.tv_share_all_g, "field 'tvShareAll'", TextView.class);
    viewShareAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAll();
      }
    });
    target.tvSumG = Utils.findRequiredViewAsType(source, R.id.tv_CarSum_g, "field 'tvSumG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_morePic, "field 'tvMorePic' and method 'shareMorePic'");
    target.tvMorePic = Utils.castView(view, R.id.tv_morePic, "field 'tvMorePic'", TextView.class);
    viewMorePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMorePic();
      }
    });
    // The tv_share_all_picFirst id is stored as tvMoreCarPic, and its clicks go to sharePicFirst.
    view = Utils.findRequiredView(source, R.id.tv_share_all_picFirst, "field 'tvMoreCarPic' and method 'sharePicFirst'");
    target.tvMoreCarPic = Utils.castView(view, R.id.tv_share_all_picFirst, "field 'tvMoreCarPic'", TextView.class);
    viewSharePicFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePicFirst();
      }
    });
    target.checkBoxFriendG = Utils.findRequiredViewAsType(source, R.id.checkBox_friend_g, "field 'checkBoxFriendG'", CheckBox.class);
    // The search row, its clear icon and the cancel text each get a listener; the edit text,
    // search icon and search label between them are fields only.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target was copied to a local first, these nulls still reach the activity after the
    // base class has unbound.
    super.unbind();

    target.pullToRefreshListView = null;
    target.xRefreshView = null;
    target.tvShareAll = null;
    target.tvSumG = null;
    target.tvMorePic = null;
    target.tvMoreCarPic = null;
    target.checkBoxFriendG = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.ivClear = null;
    target.tvCancel = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity. These fields are null afterwards, so unbind is meant to run once.
    viewShareAll.setOnClickListener(null);
    viewShareAll = null;
    viewMorePic.setOnClickListener(null);
    viewMorePic = null;
    viewSharePicFirst.setOnClickListener(null);
    viewSharePicFirst = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
