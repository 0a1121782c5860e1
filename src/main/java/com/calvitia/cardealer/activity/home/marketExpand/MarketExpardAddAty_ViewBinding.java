/*
 * Binds the views of the MarketExpardAddAty layout to that activity's fields and sends their
 * clicks to its handler methods. The constructor first lets the base class bind its own views. It
 * then looks up each view in the source by id; ButterKnife's helpers throw if a required view is
 * missing or has another type. It stores each view in its target field, and every view that has a
 * handler also gets a debouncing click listener and is kept in a private field here. unbind()
 * undoes all of this: it nulls each target field, then removes each stored view's listener and
 * drops the reference, so the views no longer point back to the activity.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MarketExpardAddAty_ViewBinding<T extends MarketExpardAddAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these sixteen fields holds a view that was given a click listener in the constructor,
   * one field per listener block, so unbind() can find the view again and remove that listener.
   */
  private View view2131756215;

  private View view2131756216;

  private View view2131756218;

  private View view2131756219;

  private View view2131756220;

  private View view2131756222;

  private View view2131756226;

  private View view2131756228;

  private View view2131756229;

  private View view2131756230;

  private View view2131756232;

  private View view2131756223;

  private View view2131756208;

  private View view2131756212;

  private View view2131756237;

  private View view2131756235;

  @UiThread
  public MarketExpardAddAty_ViewBinding(final T target, View source) {
    // The base class binds first, so the views it shares with this screen are already set before
    // this class binds its own.
    super(target, source);

    // findRequiredViewAsType finds the view and casts it in one step; the quoted description is
    // only used in the exception message when the view is absent or has the wrong type.
    target.carShoNameEd = Utils.findRequiredViewAsType(source, R.id.market_add_car_shop_name, "field 'carShoNameEd'", EditText.class);
    target.jibenxinxiLl = Utils.findRequiredViewAsType(source, R.id.add_car_add_jibenxinxi_ll, "field 'jibenxinxiLl'", LinearLayout.class);
    target.peopleNameEd = Utils.findRequiredViewAsType(source, R.id.market_add_answer_people_name, "field 'peopleNameEd'", EditText.class);
    target.addressEd = Utils.findRequiredViewAsType(source, R.id.market_add_address_name, "field 'addressEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.market_add_phone, "field 'phoneEd'", EditText.class);
    // A view that is both a field and a click target is found once and cast for the field. The
    // uncast reference is then kept for unbind(), and the description names both the field and the
    // method, so an error points at both.
    View view = Utils.findRequiredView(source, R.id.market_add_first_time, "field 'timeEd' and method 'firstTimeClick'");
    target.timeEd = Utils.castView(view, R.id.market_add_first_time, "field 'timeEd'", EditText.class);
    view2131756215 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable posted to the main thread has run, so a quick double tap calls firstTimeClick()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; every handler on the target takes no arguments.
        target.firstTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_interest_level, "field 'intersetLevelEd' and method 'levelClick'");
    target.intersetLevelEd = Utils.castView(view, R.id.market_add_interest_level, "field 'intersetLevelEd'", EditText.class);
    view2131756216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_car_shop_scale, "field 'scaleEd' and method 'shopScaleClick'");
    target.scaleEd = Utils.castView(view, R.id.market_add_car_shop_scale, "field 'scaleEd'", EditText.class);
    view2131756218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopScaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_people_num, "field 'peopleNumEd' and method 'peopleNumClick'");
    target.peopleNumEd = Utils.castView(view, R.id.market_add_people_num, "field 'peopleNumEd'", EditText.class);
    view2131756219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peopleNumClick();
      }
    });
    // Clicks on beforeSaasEd go to budget(), not to a method named after the field; the bugetEd
    // field bound next gets no listener at all.
    view = Utils.findRequiredView(source, R.id.market_add_before_saas, "field 'beforeSaasEd' and method 'budget'");
    target.beforeSaasEd = Utils.castView(view, R.id.market_add_before_saas, "field 'beforeSaasEd'", EditText.class);
    view2131756220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.budget();
      }
    });
    // bugetEd is a plain field binding with no click handler, unlike the tappable EditText fields
    // around it.
    target.bugetEd = Utils.findRequiredViewAsType(source, R.id.market_add_buy_budget, "field 'bugetEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.market_add_car_shop_img, "field 'shopImgEd' and method 'imgClick'");
    target.shopImgEd = Utils.castView(view, R.id.market_add_car_shop_img, "field 'shopImgEd'", EditText.class);
    view2131756222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_is_sell, "field 'isSellEd' and method 'issellClick'");
    target.isSellEd = Utils.castView(view, R.id.market_add_is_sell, "field 'isSellEd'", EditText.class);
    view2131756226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issellClick();
      }
    });
    // remarkEd is bound as a field only, so typing in it needs no handler here.
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.market_add_remark, "field 'remarkEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.market_is_shop_information, "field 'isShopInformaton' and method 'shopInformationClick'");
    target.isShopInformaton = Utils.castView(view, R.id.market_is_shop_information, "field 'isShopInformaton'", EditText.class);
    view2131756228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopInformationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_is_son, "field 'isSon' and method 'sonClick'");
    target.isSon = Utils.castView(view, R.id.market_is_son, "field 'isSon'", EditText.class);
    view2131756229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_is_pos_install, "field 'isPosInstall' and method 'posClick'");
    target.isPosInstall = Utils.castView(view, R.id.market_is_pos_install, "field 'isPosInstall'", EditText.class);
    view2131756230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.posClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_is_tps, "field 'isTpsEd' and method 'tpsClick'");
    target.isTpsEd = Utils.castView(view, R.id.market_is_tps, "field 'isTpsEd'", EditText.class);
    view2131756232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tpsClick();
      }
    });
    // These layouts are bound as containers only; none of them gets a listener or a stored view
    // field.
    target.carShoNameLayout = Utils.findRequiredViewAsType(source, R.id.car_shop_layout, "field 'carShoNameLayout'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.market_phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.firstTimeLv = Utils.findRequiredViewAsType(source, R.id.market_first_visit_time_lv, "field 'firstTimeLv'", LinearLayout.class);
    target.editNotShowLayout = Utils.findRequiredViewAsType(source, R.id.market_edit_not_show_layout, "field 'editNotShowLayout'", LinearLayout.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.market_expard_img_layout, "field 'imgLayout'", LinearLayout.class);
    // carImgEdit is cast to TextView, unlike the EditText click targets above, and a tap on it
    // calls carEdit().
    view = Utils.findRequiredView(source, R.id.market_add_car_edit, "field 'carImgEdit' and method 'carEdit'");
    target.carImgEdit = Utils.castView(view, R.id.market_add_car_edit, "field 'carImgEdit'", TextView.class);
    view2131756223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carEdit();
      }
    });
    target.addRecyclerView = Utils.findRequiredViewAsType(source, R.id.market_add_recyclerview, "field 'addRecyclerView'", RecyclerView.class);
    target.creatLayout = Utils.findRequiredViewAsType(source, R.id.market_creater_layout, "field 'creatLayout'", LinearLayout.class);
    target.createrEd = Utils.findRequiredViewAsType(source, R.id.market_add_creater, "field 'createrEd'", EditText.class);
    target.regionLv = Utils.findRequiredViewAsType(source, R.id.market_add_region_lv, "field 'regionLv'", LinearLayout.class);
    target.followInfoLayout = Utils.findRequiredViewAsType(source, R.id.market_follow_info, "field 'followInfoLayout'", LinearLayout.class);
    // regionEd is found, cast and wired like the other tappable fields; a tap calls regionName().
    view = Utils.findRequiredView(source, R.id.market_add_region_name, "field 'regionEd' and method 'regionName'");
    target.regionEd = Utils.castView(view, R.id.market_add_region_name, "field 'regionEd'", EditText.class);
    view2131756208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionName();
      }
    });
    // listView must be an ExpandableListView in the layout, or the cast in findRequiredViewAsType
    // throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.market_add_listview, "field 'listView'", ExpandableListView.class);
    // The last three views are bound for clicks only, with no target field. That is why the
    // description names only the method and unbind() reaches them only through the stored view
    // fields.
    view = Utils.findRequiredView(source, R.id.market_add_get_phone, "method 'onClickPhone'");
    view2131756212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_commit_tv, "method 'commitClick'");
    view2131756237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_layout, "method 'marketFollowAdd'");
    view2131756235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.marketFollowAdd();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy of target is taken before super.unbind(), so the fields below can still be
    // cleared whatever the base class does to its own reference.
    T target = this.target;

    super.unbind();
    // Nulling each field stops the activity from holding or using these views after unbinding;
    // this list covers every field set in the constructor.
    target.carShoNameEd = null;
    target.jibenxinxiLl = null;
    target.peopleNameEd = null;
    target.addressEd = null;
    target.phoneEd = null;
    target.timeEd = null;
    target.intersetLevelEd = null;
    target.scaleEd = null;
    target.peopleNumEd = null;
    target.beforeSaasEd = null;
    target.bugetEd = null;
    target.shopImgEd = null;
    target.isSellEd = null;
    target.remarkEd = null;
    target.isShopInformaton = null;
    target.isSon = null;
    target.isPosInstall = null;
    target.isTpsEd = null;
    target.carShoNameLayout = null;
    target.phoneLayout = null;
    target.firstTimeLv = null;
    target.editNotShowLayout = null;
    target.imgLayout = null;
    target.carImgEdit = null;
    target.addRecyclerView = null;
    target.creatLayout = null;
    target.createrEd = null;
    target.regionLv = null;
    target.followInfoLayout = null;
    target.regionEd = null;
    target.listView = null;

    // Each listener captures target, so it is cleared before the view reference is dropped. This
    // breaks the link from each view back to the activity, and the same is done for all sixteen
    // stored views.
    view2131756215.setOnClickListener(null);
    view2131756215 = null;
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131756218.setOnClickListener(null);
    view2131756218 = null;
    view2131756219.setOnClickListener(null);
    view2131756219 = null;
    view2131756220.setOnClickListener(null);
    view2131756220 = null;
    view2131756222.setOnClickListener(null);
    view2131756222 = null;
    view2131756226.setOnClickListener(null);
    view2131756226 = null;
    view2131756228.setOnClickListener(null);
    view2131756228 = null;
    view2131756229.setOnClickListener(null);
    view2131756229 = null;
    view2131756230.setOnClickListener(null);
    view2131756230 = null;
    view2131756232.setOnClickListener(null);
    view2131756232 = null;
    view2131756223.setOnClickListener(null);
    view2131756223 = null;
    view2131756208.setOnClickListener(null);
    view2131756208 = null;
    view2131756212.setOnClickListener(null);
    view2131756212 = null;
    view2131756237.setOnClickListener(null);
    view2131756237 = null;
    view2131756235.setOnClickListener(null);
    view2131756235 = null;
  }
}
