/*
 * Binds views from a layout root to the fields of a GetCarAddAty target and wires click listeners
 * that forward to the target's handler methods. The constructor looks up each required view in
 * source, casts it into the target field and, for clickable views, keeps it in a private field of
 * this binding before attaching a DebouncingOnClickListener. unbind undoes all of this: it clears
 * the target fields, then detaches and drops the stored views. The constructor expects a fully
 * inflated layout on the UI thread, and unbind expects to run once, because afterwards the stored
 * views are null.
 */
package com.calvitia.cardealer.activity.home.getCar;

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
import com.calvitia.cardealer.view.MyListViewCustomize;

/**
 * Generic over T so the same binding also serves subclasses of GetCarAddAty; the parent binding
 * receives the same target and root view.
 */
public class GetCarAddAty_ViewBinding<T extends GetCarAddAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Each private View field holds a view that was given a click listener, so that unbind can
   * detach it later; views bound only to a field are not kept here.
   */
  private View typeTvView;

  private View sourceEtView;

  private View addressTvView;

  private View isSellTvView;

  private View signTimeTvView;

  private View vinLayoutView;

  private View getCarAdd4sTvView;

  private View getCarAddGujiaTvView;

  private View getCarAddHetongTvView;

  private View shoucheView;

  private View commitTvView;

  @UiThread
  public GetCarAddAty_ViewBinding(final T target, View source) {
    // The parent binding runs first with the same target and root, before any field of this screen
    // is set.
    super(target, source);

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted description names the field in that error.
    target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.get_car_add_time_Tv, "field 'addTimeTv'", TextView.class);
    // view is reused for every clickable view: it is found once, cast into the target field, kept
    // in the matching private field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.get_car_add_car_type_tv, "field 'typeTv' and method 'typeClick'");
    target.typeTv = Utils.castView(view, R.id.get_car_add_car_type_tv, "field 'typeTv'", TextView.class);
    typeTvView = view;
    // The debouncing listener hands an accepted click to doClick, which calls the handler on
    // target; target is a final parameter so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick();
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.get_car_add_customer_phone_et, "field 'phoneEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.get_car_add_price_et, "field 'priceEt'", EditText.class);
    // The description names both the field and the handler, so an error for a missing view reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.get_car_add_info_source_et, "field 'sourceEt' and method 'isSellClick'");
    target.sourceEt = Utils.castView(view, R.id.get_car_add_info_source_et, "field 'sourceEt'", TextView.class);
    sourceEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isSellClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_car_add_get_car_address_tv, "field 'addressTv' and method 'addressClick'");
    target.addressTv = Utils.castView(view, R.id.get_car_add_get_car_address_tv, "field 'addressTv'", TextView.class);
    addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    target.firstPriceEt = Utils.findRequiredViewAsType(source, R.id.get_car_add_first_price_et, "field 'firstPriceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_car_add_is_sell_tv, "field 'isSellTv' and method 'sellTv'");
    target.isSellTv = Utils.castView(view, R.id.get_car_add_is_sell_tv, "field 'isSellTv'", TextView.class);
    isSellTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellTv();
      }
    });
    target.sellPriceTv = Utils.findRequiredViewAsType(source, R.id.get_car_add_sell_price_ed, "field 'sellPriceTv'", EditText.class);
    target.sell_price_view = Utils.findRequiredViewAsType(source, R.id.sell_price_text, "field 'sell_price_view'", TextView.class);
    target.pricerecyclerview = Utils.findRequiredViewAsType(source, R.id.get_cat_price_recyclerview, "field 'pricerecyclerview'", RecyclerView.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.get_car_add_customer_name_et, "field 'nameEd'", EditText.class);
    target.reMarkEd = Utils.findRequiredViewAsType(source, R.id.get_car_add_reamrk, "field 'reMarkEd'", EditText.class);
    target.addNumTv = Utils.findRequiredViewAsType(source, R.id.get_car_add_num_tv, "field 'addNumTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.add_car_add_time_layout, "field 'timeLayout'", LinearLayout.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.get_car_add_unit_1, "field 'unitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_car_add_get_car_sign_time_tv, "field 'signTimeTv' and method 'signTimeClick'");
    target.signTimeTv = Utils.castView(view, R.id.get_car_add_get_car_sign_time_tv, "field 'signTimeTv'", TextView.class);
    signTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signTimeClick();
      }
    });
    // The VIN layout and the 4S, Gujia and Hetong text views below all call the same onClick(View)
    // and pass the clicked view p0, so that method has to tell the four apart, for example by id.
    view = Utils.findRequiredView(source, R.id.get_car_add_car_vin_ll, "field 'vinLayout' and method 'onClick'");
    target.vinLayout = Utils.castView(view, R.id.get_car_add_car_vin_ll, "field 'vinLayout'", RelativeLayout.class);
    vinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.getCarAddCarVinEt = Utils.findRequiredViewAsType(source, R.id.get_car_add_car_vin_et, "field 'getCarAddCarVinEt'", EditText.class);
    target.getCarAdd4sEt = Utils.findRequiredViewAsType(source, R.id.get_car_add_4s_et, "field 'getCarAdd4sEt'", TextView.class);
    target.getCarAddGujiaEt = Utils.findRequiredViewAsType(source, R.id.get_car_add_gujia_et, "field 'getCarAddGujiaEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_car_add_4s_tv, "field 'getCarAdd4sTv' and method 'onClick'");
    target.getCarAdd4sTv = Utils.castView(view, R.id.get_car_add_4s_tv, "field 'getCarAdd4sTv'", TextView.class);
    getCarAdd4sTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_car_add_gujia_tv, "field 'getCarAddGujiaTv' and method 'onClick'");
    target.getCarAddGujiaTv = Utils.castView(view, R.id.get_car_add_gujia_tv, "field 'getCarAddGujiaTv'", TextView.class);
    getCarAddGujiaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.getCarAddHetongEt = Utils.findRequiredViewAsType(source, R.id.get_car_add_hetong_et, "field 'getCarAddHetongEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_car_add_hetong_tv, "field 'getCarAddHetongTv' and method 'onClick'");
    target.getCarAddHetongTv = Utils.castView(view, R.id.get_car_add_hetong_tv, "field 'getCarAddHetongTv'", TextView.class);
    getCarAddHetongTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.getCarPriceReamrk = Utils.findRequiredViewAsType(source, R.id.get_car_price_reamrk, "field 'getCarPriceReamrk'", EditText.class);
    target.priceTextNum = Utils.findRequiredViewAsType(source, R.id.input_price_text_num, "field 'priceTextNum'", TextView.class);
    target.remarkTextNum = Utils.findRequiredViewAsType(source, R.id.input_remark_text_num, "field 'remarkTextNum'", TextView.class);
    target.getCarPriceLayout = Utils.findRequiredViewAsType(source, R.id.get_car_price_layout, "field 'getCarPriceLayout'", LinearLayout.class);
    target.listViewCustomize = Utils.findRequiredViewAsType(source, R.id.get_cat_price_remark_listview, "field 'listViewCustomize'", MyListViewCustomize.class);
    target.getCatColor = Utils.findRequiredViewAsType(source, R.id.get_car_add_car_color_ed, "field 'getCatColor'", EditText.class);
    target.getCarImage = Utils.findRequiredViewAsType(source, R.id.get_car_img, "field 'getCarImage'", ImageView.class);
    target.getCarTv = Utils.findRequiredViewAsType(source, R.id.tv_get_car_aty_g, "field 'getCarTv'", TextView.class);
    target.rvUpload = Utils.findRequiredViewAsType(source, R.id.rv_picture_get_car, "field 'rvUpload'", RecyclerView.class);
    // This view and the commit view get no target field; they are looked up only to attach a
    // handler, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.get_phone_shouche, "method 'onClick'");
    shoucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick overload, not the onClick(View) shared by the four views
        // above.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_car_add_commit_tv, "method 'carCommit'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carCommit();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the fields below are cleared through
    // this reference whatever the parent does to its own state.
    T target = this.target;
    super.unbind();

    target.addTimeTv = null;
    target.typeTv = null;
    target.phoneEt = null;
    target.priceEt = null;
    target.sourceEt = null;
    target.addressTv = null;
    target.firstPriceEt = null;
    target.isSellTv = null;
    target.sellPriceTv = null;
    target.sell_price_view = null;
    target.pricerecyclerview = null;
    target.nameEd = null;
    target.reMarkEd = null;
    target.addNumTv = null;
    target.timeLayout = null;
    target.unitTv = null;
    target.signTimeTv = null;
    target.vinLayout = null;
    target.getCarAddCarVinEt = null;
    target.getCarAdd4sEt = null;
    target.getCarAddGujiaEt = null;
    target.getCarAdd4sTv = null;
    target.getCarAddGujiaTv = null;
    target.getCarAddHetongEt = null;
    target.getCarAddHetongTv = null;
    target.getCarPriceReamrk = null;
    target.priceTextNum = null;
    target.remarkTextNum = null;
    target.getCarPriceLayout = null;
    target.listViewCustomize = null;
    target.getCatColor = null;
    target.getCarImage = null;
    target.getCarTv = null;
    target.rvUpload = null;

    // Removing each listener drops the anonymous listener's reference to target, so a view that
    // outlives the activity no longer reaches it; each call needs the field to still be non-null
    // as the constructor left it.
    typeTvView.setOnClickListener(null);
    typeTvView = null;
    sourceEtView.setOnClickListener(null);
    sourceEtView = null;
    addressTvView.setOnClickListener(null);
    addressTvView = null;
    isSellTvView.setOnClickListener(null);
    isSellTvView = null;
    signTimeTvView.setOnClickListener(null);
    signTimeTvView = null;
    vinLayoutView.setOnClickListener(null);
    vinLayoutView = null;
    getCarAdd4sTvView.setOnClickListener(null);
    getCarAdd4sTvView = null;
    getCarAddGujiaTvView.setOnClickListener(null);
    getCarAddGujiaTvView = null;
    getCarAddHetongTvView.setOnClickListener(null);
    getCarAddHetongTvView = null;
    shoucheView.setOnClickListener(null);
    shoucheView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
