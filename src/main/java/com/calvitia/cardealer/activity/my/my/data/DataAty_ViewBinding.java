/*
 * Binds DataAty's profile screen: nine LinearLayout rows, each with a debounced click listener
 * forwarding to DataAty.onClick, plus nine image and text views that get no listener. Every
 * clickable row is also kept in its own private field so unbind can remove exactly the listeners
 * set here. unbind nulls all eighteen target fields first, then detaches and drops the nine stored
 * rows.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DataAty_ViewBinding<T extends DataAty> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per clickable row; each is set in the constructor and used in unbind to remove that
   * row's listener.
   */
  private View dataRealNameLlView;
  private View dataRealStoreLlView;
  private View dataIconLlView;
  private View dataUserNameLlView;
  private View dataTelLlView;
  private View dataStoreNameLlView;
  private View dataAddressLlView;
  private View dataIntrLlView;
  private View dataShopLlView;

  @UiThread
  public DataAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Every lookup is required: a missing id or a view of another type throws, naming the quoted
    // field.
    target.myDataRealNameIconIv = Utils.findRequiredViewAsType(source, R.id.my_data_real_name_icon_iv, "field 'myDataRealNameIconIv'", ImageView.class);
    View view;
    // Rows are fetched as View first and then cast, so one object is stored for unbind, assigned
    // to the target field and given the listener.
    view = Utils.findRequiredView(source, R.id.data_real_name_ll, "field 'dataRealNameLl' and method 'onClick'");
    target.dataRealNameLl = Utils.castView(view, R.id.data_real_name_ll, "field 'dataRealNameLl'", LinearLayout.class);
    dataRealNameLlView = view;
    // All nine rows share one handler, DataAty.onClick, which receives the clicked view and so can
    // tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the second icon and its row: display view first, then the clickable row
    // with its listener.
    target.myDataRealStoreIconIv = Utils.findRequiredViewAsType(source, R.id.my_data_real_store_icon_iv, "field 'myDataRealStoreIconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.data_real_store_ll, "field 'dataRealStoreLl' and method 'onClick'");
    target.dataRealStoreLl = Utils.castView(view, R.id.data_real_store_ll, "field 'dataRealStoreLl'", LinearLayout.class);
    dataRealStoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image view and row for the avatar entry; only the row reacts to taps.
    target.dataHeadIv = Utils.findRequiredViewAsType(source, R.id.data_head_iv, "field 'dataHeadIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.data_icon_ll, "field 'dataIconLl' and method 'onClick'");
    target.dataIconLl = Utils.castView(view, R.id.data_icon_ll, "field 'dataIconLl'", LinearLayout.class);
    dataIconLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text view shown in the user-name row, followed by the row itself.
    target.dataUserNameTv = Utils.findRequiredViewAsType(source, R.id.data_user_name_tv, "field 'dataUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_user_name_ll, "field 'dataUserNameLl' and method 'onClick'");
    target.dataUserNameLl = Utils.castView(view, R.id.data_user_name_ll, "field 'dataUserNameLl'", LinearLayout.class);
    dataUserNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text view for the phone row, then the row with its listener.
    target.myDataTelTv = Utils.findRequiredViewAsType(source, R.id.my_data_tel_tv, "field 'myDataTelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_tel_ll, "field 'dataTelLl' and method 'onClick'");
    target.dataTelLl = Utils.castView(view, R.id.data_tel_ll, "field 'dataTelLl'", LinearLayout.class);
    dataTelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The store-name text and its row are bound the same way.
    target.dataStoreNameTv = Utils.findRequiredViewAsType(source, R.id.data_store_name_tv, "field 'dataStoreNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_store_name_ll, "field 'dataStoreNameLl' and method 'onClick'");
    target.dataStoreNameLl = Utils.castView(view, R.id.data_store_name_ll, "field 'dataStoreNameLl'", LinearLayout.class);
    dataStoreNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address text and its clickable row follow the same pattern.
    target.dataAddressTv = Utils.findRequiredViewAsType(source, R.id.data_address_tv, "field 'dataAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_address_ll, "field 'dataAddressLl' and method 'onClick'");
    target.dataAddressLl = Utils.castView(view, R.id.data_address_ll, "field 'dataAddressLl'", LinearLayout.class);
    dataAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The intr text view and its row.
    target.dataStoreIntrTv = Utils.findRequiredViewAsType(source, R.id.data_store_intr_tv, "field 'dataStoreIntrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_intr_ll, "field 'dataIntrLl' and method 'onClick'");
    target.dataIntrLl = Utils.castView(view, R.id.data_intr_ll, "field 'dataIntrLl'", LinearLayout.class);
    dataIntrLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shop row has no display view bound alongside it, unlike the rows above.
    view = Utils.findRequiredView(source, R.id.data_shop_ll, "field 'dataShopLl' and method 'onClick'");
    target.dataShopLl = Utils.castView(view, R.id.data_shop_ll, "field 'dataShopLl'", LinearLayout.class);
    dataShopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and without a listener.
    target.tvRenName = Utils.findRequiredViewAsType(source, R.id.tv_ren_name, "field 'tvRenName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so every field below is cleared on the same target.
    T target = this.target;
    super.unbind();

    target.myDataRealNameIconIv = null;
    target.dataRealNameLl = null;
    target.myDataRealStoreIconIv = null;
    target.dataRealStoreLl = null;
    target.dataHeadIv = null;
    target.dataIconLl = null;
    target.dataUserNameTv = null;
    target.dataUserNameLl = null;
    target.myDataTelTv = null;
    target.dataTelLl = null;
    target.dataStoreNameTv = null;
    target.dataStoreNameLl = null;
    target.dataAddressTv = null;
    target.dataAddressLl = null;
    target.dataStoreIntrTv = null;
    target.dataIntrLl = null;
    target.dataShopLl = null;
    target.tvRenName = null;

    // Each stored row loses its listener, releasing the anonymous listener's reference to target,
    // and the field is then nulled.
    dataRealNameLlView.setOnClickListener(null);
    dataRealNameLlView = null;
    dataRealStoreLlView.setOnClickListener(null);
    dataRealStoreLlView = null;
    dataIconLlView.setOnClickListener(null);
    dataIconLlView = null;
    dataUserNameLlView.setOnClickListener(null);
    dataUserNameLlView = null;
    dataTelLlView.setOnClickListener(null);
    dataTelLlView = null;
    dataStoreNameLlView.setOnClickListener(null);
    dataStoreNameLlView = null;
    dataAddressLlView.setOnClickListener(null);
    dataAddressLlView = null;
    dataIntrLlView.setOnClickListener(null);
    dataIntrLlView = null;
    dataShopLlView.setOnClickListener(null);
    dataShopLlView = null;
  }
}
