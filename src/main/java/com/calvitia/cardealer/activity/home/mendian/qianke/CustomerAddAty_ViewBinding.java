/*
 * Connects a CustomerAddAty's form fields, lists and buttons to the views in its layout, and sends
 * their clicks to the activity's handler methods. The constructor lets the base binding run first.
 * It then looks up each view by resource id and throws an IllegalStateException naming the field
 * or method if an id is absent or the view has the wrong type. Each view that takes clicks gets a
 * debouncing listener and is kept in a private field of this binding. Most clicks go to onClick or
 * onClick1 with the clicked view, so the activity tells them apart by id; the rest call separate
 * no-argument methods. unbind reverses all of it: it nulls the target's fields and removes every
 * listener it set.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerAddAty_ViewBinding<T extends CustomerAddAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Each field here holds a view that was given a click listener, so unbind can remove it later;
   * these are separate from the target's own fields, which unbind nulls first.
   */
  private View genjinTv1View;
  private View genjinTv2View;
  private View nvRbView;
  private View moreVehicleRlView;
  private View moreDuiBiaoRlView;
  private View intentionalVehicleEtView;
  private View duiBiaoEtView;
  private View inTimeEtView;
  private View outTimeEtView;
  private View customerLevelEtView;
  private View buyBudgetEtView;
  private View isTryEtView;
  private View addressEtView;
  private View informationSourcesEtView;
  private View zhiyeEtView;
  private View commitTvView;
  private View phoneRemindLayoutView;
  /**
   * Every field from here on holds a view bound only for its click. The activity keeps no field
   * for these views, so unbind can reach them only through these references.
   */
  private View genjinTv3View;
  private View zhiyeLlView;
  private View isTryLlView;
  private View nanRbView;
  private View informationSourcesLlView;
  private View customerLevelLlView;
  private View inTimeLlView;
  private View outTimeLlView;
  private View addressLlView;
  private View buyBudgetLlView;
  private View duiBiaoLlView;
  private View intentionalVehicleLlView;
  private View getPhoneView;
  private View callPhoneView;

  @UiThread
  public CustomerAddAty_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType does the lookup and the cast together; the quoted text is used only
    // in the exception message.
    target.guwenNameTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_guwen_name_tv, "field 'guwenNameTv'", TextView.class);
    target.lyBtn = Utils.findRequiredViewAsType(source, R.id.ly_btn, "field 'lyBtn'", TextView.class);
    // One lookup serves both the field and the click handler, so the field and the clickable view
    // are the same object. The variable view is reused for each such pair below.
    View view = Utils.findRequiredView(source, R.id.qinake_genjin_tv1, "field 'genjinTv1' and method 'onClick'");
    target.genjinTv1 = Utils.castView(view, R.id.qinake_genjin_tv1, "field 'genjinTv1'", TextView.class);
    genjinTv1View = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handed
    // off, and the flag it checks is shared by all such listeners. So near-simultaneous taps on
    // this view or any other debounced view reach the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onClick can branch on its id, because many
        // views below share this one handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qinake_genjin_tv2, "field 'genjinTv2' and method 'onClick'");
    target.genjinTv2 = Utils.castView(view, R.id.qinake_genjin_tv2, "field 'genjinTv2'", TextView.class);
    genjinTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only; no click is sent from this image.
    target.yixiangSanjiao = Utils.findRequiredViewAsType(source, R.id.yixiang_sanjiao_iv, "field 'yixiangSanjiao'", ImageView.class);
    // The nv and nan radio buttons both call onClick, but only nv is also stored as a field on the
    // target.
    view = Utils.findRequiredView(source, R.id.home_customer_add_customer_nv_rb, "field 'nvRb' and method 'onClick'");
    target.nvRb = Utils.castView(view, R.id.home_customer_add_customer_nv_rb, "field 'nvRb'", RadioButton.class);
    nvRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four layouts are field-only bindings and get no listener here.
    target.qiankeGenjinRl1 = Utils.findRequiredViewAsType(source, R.id.qinake_genjin_rl1, "field 'qiankeGenjinRl1'", RelativeLayout.class);
    target.qiankeGenjinRl2 = Utils.findRequiredViewAsType(source, R.id.qinake_genjin_rl2, "field 'qiankeGenjinRl2'", RelativeLayout.class);
    target.qiankeGenjinRl3 = Utils.findRequiredViewAsType(source, R.id.qinake_genjin_rl3, "field 'qiankeGenjinRl3'", RelativeLayout.class);
    target.qiankeGenjinZongRl = Utils.findRequiredViewAsType(source, R.id.qianke_genjincaozuo_zong_rl, "field 'qiankeGenjinZongRl'", RelativeLayout.class);
    // The vehicle list is a field only, while the more row after it is both a field and an onClick
    // source; the duibiao list and row below follow the same pattern.
    target.homeCustomerAddVehicleRv = Utils.findRequiredViewAsType(source, R.id.vehicle_rv, "field 'homeCustomerAddVehicleRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qianke_more_vehicle_rl, "field 'homeCustomerAddMoreVehicleRl' and method 'onClick'");
    target.homeCustomerAddMoreVehicleRl = Utils.castView(view, R.id.qianke_more_vehicle_rl, "field 'homeCustomerAddMoreVehicleRl'", RelativeLayout.class);
    moreVehicleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeCustomerDuiBiaoRv = Utils.findRequiredViewAsType(source, R.id.duibiao_rv, "field 'homeCustomerDuiBiaoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qianke_more_duibiao_rl, "field 'homeCustomerAddDuiBiaoRl' and method 'onClick'");
    target.homeCustomerAddDuiBiaoRl = Utils.castView(view, R.id.qianke_more_duibiao_rl, "field 'homeCustomerAddDuiBiaoRl'", RelativeLayout.class);
    moreDuiBiaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as TextView, so the layout view may be any TextView subclass, including EditText. The
    // two fields that follow require EditText.
    target.homeCustomerAddCustomerNameEt = Utils.findRequiredViewAsType(source, R.id.home_customer_add_customer_name_et, "field 'homeCustomerAddCustomerNameEt'", TextView.class);
    target.homeCustomerAddCustomerPhoneEt = Utils.findRequiredViewAsType(source, R.id.home_customer_add_customer_phone_et, "field 'homeCustomerAddCustomerPhoneEt'", EditText.class);
    target.homeCustomerAddCustomerAgeEt = Utils.findRequiredViewAsType(source, R.id.home_customer_add_customer_age_et, "field 'homeCustomerAddCustomerAgeEt'", EditText.class);
    // This box calls veichleCkick1, while the intentional_vehicle_ll row bound further down calls
    // veichleCkick. The same split holds for duibiao, budget and address.
    view = Utils.findRequiredView(source, R.id.home_customer_add_intentional_vehicle_et, "field 'homeCustomerAddIntentionalVehicleEt' and method 'veichleCkick1'");
    target.homeCustomerAddIntentionalVehicleEt = Utils.castView(view, R.id.home_customer_add_intentional_vehicle_et, "field 'homeCustomerAddIntentionalVehicleEt'", EditText.class);
    intentionalVehicleEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.veichleCkick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_duibiao_et, "field 'homeCustomerAddDuiBiaoEt' and method 'duibiaoCkick1'");
    target.homeCustomerAddDuiBiaoEt = Utils.castView(view, R.id.home_customer_add_duibiao_et, "field 'homeCustomerAddDuiBiaoEt'", EditText.class);
    duiBiaoEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duibiaoCkick1();
      }
    });
    // The in-time, out-time, level, try, source and occupation boxes all go to onClick1 with the
    // clicked view, so onClick1, not onClick, must handle each of these six ids.
    view = Utils.findRequiredView(source, R.id.home_customer_add_in_time_et, "field 'homeCustomerAddInTimeEt' and method 'onClick1'");
    target.homeCustomerAddInTimeEt = Utils.castView(view, R.id.home_customer_add_in_time_et, "field 'homeCustomerAddInTimeEt'", EditText.class);
    inTimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick1 tell the six boxes apart by id.
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_out_time_et, "field 'homeCustomerAddOutTimeEt' and method 'onClick1'");
    target.homeCustomerAddOutTimeEt = Utils.castView(view, R.id.home_customer_add_out_time_et, "field 'homeCustomerAddOutTimeEt'", EditText.class);
    outTimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // The people count and remark boxes are typed into directly and get no listener.
    target.homeCustomerAddPeopleNumEt = Utils.findRequiredViewAsType(source, R.id.home_customer_add_people_num_et, "field 'homeCustomerAddPeopleNumEt'", EditText.class);
    target.reMarkEd = Utils.findRequiredViewAsType(source, R.id.home_customer_add_reamrk, "field 'reMarkEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_customer_add_customer_level_et, "field 'homeCustomerAddCustomerLevelEt' and method 'onClick1'");
    target.homeCustomerAddCustomerLevelEt = Utils.castView(view, R.id.home_customer_add_customer_level_et, "field 'homeCustomerAddCustomerLevelEt'", EditText.class);
    customerLevelEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // The budget box and the address box each call their own no-argument handler, budgetClick1 and
    // addressClick1, so those methods cannot see which view was tapped.
    view = Utils.findRequiredView(source, R.id.home_customer_add_buy_budget_et, "field 'bugetEd' and method 'budgetClick1'");
    target.bugetEd = Utils.castView(view, R.id.home_customer_add_buy_budget_et, "field 'bugetEd'", EditText.class);
    buyBudgetEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.budgetClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_is_try_et, "field 'homeCustomerAddCustomerIsTryEt' and method 'onClick1'");
    target.homeCustomerAddCustomerIsTryEt = Utils.castView(view, R.id.home_customer_add_is_try_et, "field 'homeCustomerAddCustomerIsTryEt'", EditText.class);
    isTryEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_address_et, "field 'addressEd' and method 'addressClick1'");
    target.addressEd = Utils.castView(view, R.id.home_customer_add_address_et, "field 'addressEd'", EditText.class);
    addressEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_information_sources_et, "field 'homeCustomerAddInformationSourcesEt' and method 'onClick1'");
    target.homeCustomerAddInformationSourcesEt = Utils.castView(view, R.id.home_customer_add_information_sources_et, "field 'homeCustomerAddInformationSourcesEt'", EditText.class);
    informationSourcesEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // The occupation box goes to onClick1, while the occupation row bound further down goes to
    // onClick, so a change to one path must take the other into account.
    view = Utils.findRequiredView(source, R.id.home_customer_add_zhiye_et, "field 'homeCustomerAddZhiyeEt' and method 'onClick1'");
    target.homeCustomerAddZhiyeEt = Utils.castView(view, R.id.home_customer_add_zhiye_et, "field 'homeCustomerAddZhiyeEt'", EditText.class);
    zhiyeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // The commit button shares onClick with the follow-up and radio views, so onClick must
    // recognise its id among the others.
    view = Utils.findRequiredView(source, R.id.home_customer_add_commit_tv, "field 'homeCustomerAddCommitTv' and method 'onClick'");
    target.homeCustomerAddCommitTv = Utils.castView(view, R.id.home_customer_add_commit_tv, "field 'homeCustomerAddCommitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow-record list and its container are fields only.
    target.homeCustomerAddGjjlRv = Utils.findRequiredViewAsType(source, R.id.home_customer_add_gjjl_rv, "field 'homeCustomerAddGjjlRv'", RecyclerView.class);
    target.homeCustomerAddGjjlLl = Utils.findRequiredViewAsType(source, R.id.qianke_genjinjilu_zong_ll, "field 'homeCustomerAddGjjlLl'", LinearLayout.class);
    // Like the commit button, the phone reminder layout is both a target field and an onClick
    // source.
    view = Utils.findRequiredView(source, R.id.phone_remind_layout, "field 'phoneRemind' and method 'onClick'");
    target.phoneRemind = Utils.castView(view, R.id.phone_remind_layout, "field 'phoneRemind'", LinearLayout.class);
    phoneRemindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here each lookup gives only a method description. A missing id therefore reports the
    // method name, and nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.qinake_genjin_tv3, "method 'onClick'");
    genjinTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The occupation and try rows go to onClick, while their boxes above go to onClick1.
    view = Utils.findRequiredView(source, R.id.home_customer_add_zhiye_ll, "method 'onClick'");
    zhiyeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_is_try_ll, "method 'onClick'");
    isTryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nan radio button has no target field; nanRbView is its only reference, and unbind uses
    // it.
    view = Utils.findRequiredView(source, R.id.home_customer_add_customer_nan_rb, "method 'onClick'");
    nanRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_information_sources_ll, "method 'onClick'");
    informationSourcesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_customer_level_ll, "method 'onClick'");
    customerLevelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The in-time and out-time rows also share onClick, unlike their boxes, which use onClick1.
    view = Utils.findRequiredView(source, R.id.home_customer_add_in_time_ll, "method 'onClick'");
    inTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_out_time_ll, "method 'onClick'");
    outTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address, budget, duibiao and vehicle rows call no-argument methods, so each needs its
    // own handler instead of a branch on the view id.
    view = Utils.findRequiredView(source, R.id.home_customer_add_address_ll, "method 'addressClick'");
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_buy_budget_ll, "method 'budgetClick'");
    buyBudgetLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.budgetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_duibiao_ll, "method 'duibiaoCkick'");
    duiBiaoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duibiaoCkick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_intentional_vehicle_ll, "method 'veichleCkick'");
    intentionalVehicleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.veichleCkick();
      }
    });
    // If get_phone or call_phone is missing, the exception comes after every earlier listener has
    // already been attached.
    view = Utils.findRequiredView(source, R.id.get_phone, "method 'getPhone'");
    getPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'call'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind(), so the nulling below still has the target whatever the base
    // class does with its own reference.
    T target = this.target;

    // The base binding is undone first and this class's bindings after it, the reverse of the
    // constructor's order.
    super.unbind();

    // After this the activity holds none of the bound views; any later use of these fields in the
    // activity throws NullPointerException.
    target.guwenNameTv = null;
    target.lyBtn = null;
    target.genjinTv1 = null;
    target.genjinTv2 = null;
    target.yixiangSanjiao = null;
    target.nvRb = null;
    target.qiankeGenjinRl1 = null;
    target.qiankeGenjinRl2 = null;
    target.qiankeGenjinRl3 = null;
    target.qiankeGenjinZongRl = null;
    target.homeCustomerAddVehicleRv = null;
    target.homeCustomerAddMoreVehicleRl = null;
    target.homeCustomerDuiBiaoRv = null;
    target.homeCustomerAddDuiBiaoRl = null;
    target.homeCustomerAddCustomerNameEt = null;
    target.homeCustomerAddCustomerPhoneEt = null;
    target.homeCustomerAddCustomerAgeEt = null;
    target.homeCustomerAddIntentionalVehicleEt = null;
    target.homeCustomerAddDuiBiaoEt = null;
    target.homeCustomerAddInTimeEt = null;
    target.homeCustomerAddOutTimeEt = null;
    target.homeCustomerAddPeopleNumEt = null;
    target.reMarkEd = null;
    target.homeCustomerAddCustomerLevelEt = null;
    target.bugetEd = null;
    target.homeCustomerAddCustomerIsTryEt = null;
    target.addressEd = null;
    target.homeCustomerAddInformationSourcesEt = null;
    target.homeCustomerAddZhiyeEt = null;
    target.homeCustomerAddCommitTv = null;
    target.homeCustomerAddGjjlRv = null;
    target.homeCustomerAddGjjlLl = null;
    target.phoneRemind = null;

    // Each listener holds target through its anonymous class, so it is removed from the view
    // before this binding's reference is dropped.
    genjinTv1View.setOnClickListener(null);
    genjinTv1View = null;
    genjinTv2View.setOnClickListener(null);
    genjinTv2View = null;
    nvRbView.setOnClickListener(null);
    nvRbView = null;
    moreVehicleRlView.setOnClickListener(null);
    moreVehicleRlView = null;
    moreDuiBiaoRlView.setOnClickListener(null);
    moreDuiBiaoRlView = null;
    intentionalVehicleEtView.setOnClickListener(null);
    intentionalVehicleEtView = null;
    duiBiaoEtView.setOnClickListener(null);
    duiBiaoEtView = null;
    inTimeEtView.setOnClickListener(null);
    inTimeEtView = null;
    outTimeEtView.setOnClickListener(null);
    outTimeEtView = null;
    customerLevelEtView.setOnClickListener(null);
    customerLevelEtView = null;
    buyBudgetEtView.setOnClickListener(null);
    buyBudgetEtView = null;
    isTryEtView.setOnClickListener(null);
    isTryEtView = null;
    addressEtView.setOnClickListener(null);
    addressEtView = null;
    informationSourcesEtView.setOnClickListener(null);
    informationSourcesEtView = null;
    zhiyeEtView.setOnClickListener(null);
    zhiyeEtView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    phoneRemindLayoutView.setOnClickListener(null);
    phoneRemindLayoutView = null;
    // The views bound only for clicks are released here too; without this step their listeners
    // would keep the activity reachable from the layout.
    genjinTv3View.setOnClickListener(null);
    genjinTv3View = null;
    zhiyeLlView.setOnClickListener(null);
    zhiyeLlView = null;
    isTryLlView.setOnClickListener(null);
    isTryLlView = null;
    nanRbView.setOnClickListener(null);
    nanRbView = null;
    informationSourcesLlView.setOnClickListener(null);
    informationSourcesLlView = null;
    customerLevelLlView.setOnClickListener(null);
    customerLevelLlView = null;
    inTimeLlView.setOnClickListener(null);
    inTimeLlView = null;
    outTimeLlView.setOnClickListener(null);
    outTimeLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    buyBudgetLlView.setOnClickListener(null);
    buyBudgetLlView = null;
    duiBiaoLlView.setOnClickListener(null);
    duiBiaoLlView = null;
    intentionalVehicleLlView.setOnClickListener(null);
    intentionalVehicleLlView = null;
    // The last two views are cleared in the same order the constructor bound them, which completes
    // the 31 listeners it attached.
    getPhoneView.setOnClickListener(null);
    getPhoneView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
