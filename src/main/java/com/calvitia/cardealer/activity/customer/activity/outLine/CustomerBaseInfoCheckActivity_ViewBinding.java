/*
 * Connects a form layout's views to fields of the target activity and routes clicks on some of
 * those views to the activity's handler methods. The constructor calls the base binding first. It
 * then looks up each required view by resource id inside the source view, casts it to EditText,
 * CheckBox or TextView, and assigns it to a target field. Fifteen views also get a debounced click
 * listener, and the binding keeps each of them in a private field. unbind undoes all of this: it
 * nulls the target's fields, then detaches and releases those fifteen listeners.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerBaseInfoCheckActivity_ViewBinding<T extends CustomerBaseInfoCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of the fifteen private View fields holds a view that received a click listener in the
   * constructor. They are kept because unbind must reach the same view objects to call
   * setOnClickListener(null). Views that are only assigned to target fields need no entry here.
   */
  private View sexEdView;

  private View sonStatusEdView;

  private View companyTypeEdView;

  private View companyNatureEdView;

  private View positionEdView;

  private View securityCardEtView;

  private View getInTimeEdView;

  private View houseEdView;

  private View houseBuyTimeEdView;

  private View houseTypeEdView;

  private View commitTvView;

  private View idCardUpadteTvView;

  private View hukouUpadteTvView;

  private View marrageUpadteTvView;

  private View houseTvView;

  /**
   * Runs on the UI thread, since it reads the view hierarchy and attaches listeners. The target's
   * view fields must be visible to this class, because they are assigned directly. The source must
   * contain every id listed below. findRequiredView and findRequiredViewAsType throw when an id is
   * missing or the view has the wrong type, so one absent view stops the whole binding.
   */
  @UiThread
  public CustomerBaseInfoCheckActivity_ViewBinding(final T target, View source) {
    // The base binding goes first so that whatever it sets up on the shared target is in place
    // before the fields below are filled.
    super(target, source);

    // findRequiredViewAsType combines the lookup and the cast. The quoted string appears only in
    // the exception message, to name the field whose view was missing.
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_name_ed, "field 'nameEd'", EditText.class);
    // A view that needs both a field and a click handler is fetched once with findRequiredView and
    // then cast separately. The same instance is then assigned to the field, stored for unbind,
    // and given the listener. The description names both the field and the method so a failure
    // points at both.
    View view = Utils.findRequiredView(source, R.id.customer_apply_info_sex_ed, "field 'sexEd' and method 'onClick'");
    // castView fails with the given description if the found view is not an EditText. This can
    // happen when the layout declares this id with another widget type.
    target.sexEd = Utils.castView(view, R.id.customer_apply_info_sex_ed, "field 'sexEd'", EditText.class);
    // Kept here so unbind can clear this listener later; without it the listener could not be
    // detached.
    sexEdView = view;
    // The debouncing listener is a Butter Knife class that suppresses rapid repeat clicks, so a
    // double tap does not run the handler twice. The work is done in doClick, not onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so a single onClick method on the target can tell
        // which of its nine shared views fired. It can do that by comparing the view or its id,
        // for example loan_company_type_et versus loan_property_house_et.
        target.onClick(v);
      }
    });
    target.idEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_num_ed, "field 'idEd'", EditText.class);
    target.ageEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_age_ed, "field 'ageEd'", EditText.class);
    target.collageEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_collage_ed, "field 'collageEd'", EditText.class);
    target.homePhoneEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_home_phone_ed, "field 'homePhoneEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_phone_ed, "field 'phoneEd'", EditText.class);
    target.addressEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_address_ed, "field 'addressEd'", EditText.class);
    target.marriagesEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_marriages_ed, "field 'marriagesEd'", EditText.class);
    target.marriagesYearEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_marriages_year_ed, "field 'marriagesYearEd'", EditText.class);
    target.loaclEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_local_year_ed, "field 'loaclEd'", EditText.class);
    target.sonNumEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_son_num_ed, "field 'sonNumEd'", EditText.class);
    // The local variable view is reused for each view that needs a listener. Each listener
    // therefore has to be attached before view is reassigned, as is done here.
    view = Utils.findRequiredView(source, R.id.customer_apply_info_son_status_ed, "field 'sonStatusEd' and method 'educationClick'");
    target.sonStatusEd = Utils.castView(view, R.id.customer_apply_info_son_status_ed, "field 'sonStatusEd'", EditText.class);
    sonStatusEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the shared onClick handlers, this handler takes no argument, so it cannot see
        // which view was clicked. It is tied only to the son status view.
        target.educationClick();
      }
    });
    target.liveInfoEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_live_info_ed, "field 'liveInfoEd'", EditText.class);
    target.liveAddressEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_live_address_ed, "field 'liveAddressEd'", EditText.class);
    target.liveTypeEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_live_type_ed, "field 'liveTypeEd'", EditText.class);
    target.monthPriceEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_month_price_ed, "field 'monthPriceEd'", EditText.class);
    target.liveYraeEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_live_year_ed, "field 'liveYraeEd'", EditText.class);
    target.companyAllNameEd = Utils.findRequiredViewAsType(source, R.id.loan_company_all_name_et, "field 'companyAllNameEd'", EditText.class);
    // One of nine views whose clicks all go to target.onClick(v). A new view added to this group
    // must also be recognised inside that method.
    view = Utils.findRequiredView(source, R.id.loan_company_type_et, "field 'companyTypeEd' and method 'onClick'");
    target.companyTypeEd = Utils.castView(view, R.id.loan_company_type_et, "field 'companyTypeEd'", EditText.class);
    companyTypeEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hodeSharesProportionEd = Utils.findRequiredViewAsType(source, R.id.loan_chigubili_et, "field 'hodeSharesProportionEd'", EditText.class);
    target.companyPhoneEt = Utils.findRequiredViewAsType(source, R.id.loan_company_phone_et, "field 'companyPhoneEt'", EditText.class);
    // The target field is companyNatureEt while the stored listener view is companyNatureEdView.
    // Both refer to the single view found by loan_company_quality_et.
    view = Utils.findRequiredView(source, R.id.loan_company_quality_et, "field 'companyNatureEt' and method 'onClick'");
    target.companyNatureEt = Utils.castView(view, R.id.loan_company_quality_et, "field 'companyNatureEt'", EditText.class);
    companyNatureEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.companyDepartmentEt = Utils.findRequiredViewAsType(source, R.id.loan_company_department_et, "field 'companyDepartmentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loan_company_position_et, "field 'positionEd' and method 'onClick'");
    target.positionEd = Utils.castView(view, R.id.loan_company_position_et, "field 'positionEd'", EditText.class);
    positionEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.monthSalaryEd = Utils.findRequiredViewAsType(source, R.id.loan_company_month_salary_et, "field 'monthSalaryEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loan_social_security_card_et, "field 'securityCardEt' and method 'onClick'");
    target.securityCardEt = Utils.castView(view, R.id.loan_social_security_card_et, "field 'securityCardEt'", EditText.class);
    securityCardEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.companyAddressEd = Utils.findRequiredViewAsType(source, R.id.loan_company_address_et, "field 'companyAddressEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loan_company_get_in_time_et, "field 'getInTimeEd' and method 'onClick'");
    target.getInTimeEd = Utils.castView(view, R.id.loan_company_get_in_time_et, "field 'getInTimeEd'", EditText.class);
    getInTimeEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // houseEd has no plain-text binding before it: it goes straight to the combined lookup, field
    // assignment and listener setup.
    view = Utils.findRequiredView(source, R.id.loan_property_house_et, "field 'houseEd' and method 'onClick'");
    target.houseEd = Utils.castView(view, R.id.loan_property_house_et, "field 'houseEd'", EditText.class);
    houseEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_asset_buy_time_et, "field 'houseBuyTimeEd' and method 'onClick'");
    target.houseBuyTimeEd = Utils.castView(view, R.id.loan_asset_buy_time_et, "field 'houseBuyTimeEd'", EditText.class);
    houseBuyTimeEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.houseNumEd = Utils.findRequiredViewAsType(source, R.id.loan_asset_house_num_et, "field 'houseNumEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loan_property_buy_type_et, "field 'houseTypeEd' and method 'onClick'");
    target.houseTypeEd = Utils.castView(view, R.id.loan_property_buy_type_et, "field 'houseTypeEd'", EditText.class);
    houseTypeEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.monthPayEd = Utils.findRequiredViewAsType(source, R.id.loan_asset_pay_for_month_et, "field 'monthPayEd'", EditText.class);
    target.buyPriceEd = Utils.findRequiredViewAsType(source, R.id.loan_asset_buy_price_et, "field 'buyPriceEd'", EditText.class);
    target.housePeopleEd = Utils.findRequiredViewAsType(source, R.id.loan_asset_house_people_et, "field 'housePeopleEd'", EditText.class);
    target.houseAddressEd = Utils.findRequiredViewAsType(source, R.id.loan_asset_house_address_et, "field 'houseAddressEd'", EditText.class);
    target.cardNumEd = Utils.findRequiredViewAsType(source, R.id.loan_card_card_num_et, "field 'cardNumEd'", EditText.class);
    target.quotaEd = Utils.findRequiredViewAsType(source, R.id.loan_card_card_quota_et, "field 'quotaEd'", EditText.class);
    target.cardNoEd = Utils.findRequiredViewAsType(source, R.id.loan_card_card_no_et, "field 'cardNoEd'", EditText.class);
    target.bankNameEd = Utils.findRequiredViewAsType(source, R.id.loan_card_card_bank_name_et, "field 'bankNameEd'", EditText.class);
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.loan_remark, "field 'remarkEd'", EditText.class);
    // This is the only CheckBox in the binding. All other fields are EditText or TextView, so a
    // layout change to this id must keep the CheckBox type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.customer_checkbox_is_save, "field 'checkBox'", CheckBox.class);
    // The commit view is bound as a TextView and is wired to commitClick, not the shared onClick.
    // A click on it never passes through the dispatch that handles the form's picker-style views.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'commitClick'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // commitClick takes no view argument. Debouncing matters most here, because a repeated tap
        // would otherwise call commitClick again before the first call returns.
        target.commitClick();
      }
    });
    target.coupleNameEd = Utils.findRequiredViewAsType(source, R.id.loan_card_card_couple_name, "field 'coupleNameEd'", EditText.class);
    target.coupleComoanyPhoneEd = Utils.findRequiredViewAsType(source, R.id.loan_card_couple_company_phone_et, "field 'coupleComoanyPhoneEd'", EditText.class);
    target.couplePhoneEd = Utils.findRequiredViewAsType(source, R.id.loan_card_couple_phone_et, "field 'couplePhoneEd'", EditText.class);
    target.relativeName1 = Utils.findRequiredViewAsType(source, R.id.loan_card_relative_name_1, "field 'relativeName1'", EditText.class);
    target.relativeRelation1 = Utils.findRequiredViewAsType(source, R.id.loan_card_relative_relation_1, "field 'relativeRelation1'", EditText.class);
    target.relativePhone1 = Utils.findRequiredViewAsType(source, R.id.loan_card_relative_phone_1, "field 'relativePhone1'", EditText.class);
    target.relativeName2 = Utils.findRequiredViewAsType(source, R.id.loan_card_relative_name_2, "field 'relativeName2'", EditText.class);
    target.relativeRelation2 = Utils.findRequiredViewAsType(source, R.id.loan_card_relative_relation_2, "field 'relativeRelation2'", EditText.class);
    target.relativePhone2 = Utils.findRequiredViewAsType(source, R.id.loan_card_relative_phone_2, "field 'relativePhone2'", EditText.class);
    target.otherNameEd = Utils.findRequiredViewAsType(source, R.id.loan_card_other_name, "field 'otherNameEd'", EditText.class);
    target.otherRelationEd = Utils.findRequiredViewAsType(source, R.id.loan_card_other_relation, "field 'otherRelationEd'", EditText.class);
    target.otherPhoneEd = Utils.findRequiredViewAsType(source, R.id.loan_card_other_phone, "field 'otherPhoneEd'", EditText.class);
    target.otherNameEd1 = Utils.findRequiredViewAsType(source, R.id.loan_card_other_name_1, "field 'otherNameEd1'", EditText.class);
    target.otherRelationEd1 = Utils.findRequiredViewAsType(source, R.id.loan_card_other_relation_1, "field 'otherRelationEd1'", EditText.class);
    target.otherPhoneEd1 = Utils.findRequiredViewAsType(source, R.id.loan_card_other_phone_1, "field 'otherPhoneEd1'", EditText.class);
    // Each of the four TextViews from here on has its own handler: idCardClick, hukouClick,
    // marrigeClick and houseClick. Each listener is kept in a separate field so unbind can detach
    // it on its own.
    view = Utils.findRequiredView(source, R.id.check_base_info_id_card, "field 'idCardUpadteTv' and method 'idCardClick'");
    target.idCardUpadteTv = Utils.castView(view, R.id.check_base_info_id_card, "field 'idCardUpadteTv'", TextView.class);
    idCardUpadteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.idCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_base_hukou, "field 'hukouUpadteTv' and method 'hukouClick'");
    target.hukouUpadteTv = Utils.castView(view, R.id.check_base_hukou, "field 'hukouUpadteTv'", TextView.class);
    hukouUpadteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hukouClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_base_marrige, "field 'marrageUpadteTv' and method 'marrigeClick'");
    target.marrageUpadteTv = Utils.castView(view, R.id.check_base_marrige, "field 'marrageUpadteTv'", TextView.class);
    marrageUpadteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.marrigeClick();
      }
    });
    // The field houseTv binds to the id check_house_marrige. Renaming either the id or the handler
    // means updating this lookup, its description string, and the matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.check_house_marrige, "field 'houseTv' and method 'houseClick'");
    target.houseTv = Utils.castView(view, R.id.check_house_marrige, "field 'houseTv'", TextView.class);
    houseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.houseClick();
      }
    });
    // These eight TextViews and the EditText after them are looked up only by id. They get no
    // listener, so unbind only nulls their target fields and has no View field to clear for them.
    target.loanTwoGrayTv1 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_1, "field 'loanTwoGrayTv1'", TextView.class);
    target.loanTwoGrayTv2 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_2, "field 'loanTwoGrayTv2'", TextView.class);
    target.loanTwoGrayTv3 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_3, "field 'loanTwoGrayTv3'", TextView.class);
    target.loanTwoGrayTv4 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_4, "field 'loanTwoGrayTv4'", TextView.class);
    target.loanTwoGrayTv5 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_5, "field 'loanTwoGrayTv5'", TextView.class);
    target.loanTwoGrayTv6 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_6, "field 'loanTwoGrayTv6'", TextView.class);
    target.loanTwoGrayTv7 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_7, "field 'loanTwoGrayTv7'", TextView.class);
    target.loanTwoGrayTv8 = Utils.findRequiredViewAsType(source, R.id.loan_two_gray_tv_8, "field 'loanTwoGrayTv8'", TextView.class);
    target.loanAssetOtherContactsEt = Utils.findRequiredViewAsType(source, R.id.loan_asset_other_contacts_et, "field 'loanAssetOtherContactsEt'", EditText.class);
  }

  /**
   * Call this only after the constructor has finished, and only once. The fifteen listener fields
   * are dereferenced without null checks, so a second call would throw NullPointerException on
   * sexEdView. Calling it before construction finishes would throw the same way.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(). The field assignments below then
    // still work even if the parent clears its own reference while unbinding.
    T target = this.target;

    // The parent unbinds first, and this class then clears the fields it bound itself. This
    // mirrors the constructor, where super ran before the subclass lookups.
    super.unbind();

    // Nulling each field drops the activity's references to its views, so the view hierarchy is
    // not kept alive through the target. After this the activity must not use these fields;
    // reading any of them gives null.
    target.nameEd = null;
    target.sexEd = null;
    target.idEd = null;
    target.ageEd = null;
    target.collageEd = null;
    target.homePhoneEd = null;
    target.phoneEd = null;
    target.addressEd = null;
    target.marriagesEd = null;
    target.marriagesYearEd = null;
    target.loaclEd = null;
    target.sonNumEd = null;
    target.sonStatusEd = null;
    target.liveInfoEd = null;
    target.liveAddressEd = null;
    target.liveTypeEd = null;
    target.monthPriceEd = null;
    target.liveYraeEd = null;
    target.companyAllNameEd = null;
    target.companyTypeEd = null;
    target.hodeSharesProportionEd = null;
    target.companyPhoneEt = null;
    target.companyNatureEt = null;
    target.companyDepartmentEt = null;
    target.positionEd = null;
    target.monthSalaryEd = null;
    target.securityCardEt = null;
    target.companyAddressEd = null;
    target.getInTimeEd = null;
    target.houseEd = null;
    target.houseBuyTimeEd = null;
    target.houseNumEd = null;
    target.houseTypeEd = null;
    target.monthPayEd = null;
    target.buyPriceEd = null;
    target.housePeopleEd = null;
    target.houseAddressEd = null;
    target.cardNumEd = null;
    target.quotaEd = null;
    target.cardNoEd = null;
    target.bankNameEd = null;
    target.remarkEd = null;
    target.checkBox = null;
    target.commitTv = null;
    target.coupleNameEd = null;
    target.coupleComoanyPhoneEd = null;
    target.couplePhoneEd = null;
    target.relativeName1 = null;
    target.relativeRelation1 = null;
    target.relativePhone1 = null;
    target.relativeName2 = null;
    target.relativeRelation2 = null;
    target.relativePhone2 = null;
    target.otherNameEd = null;
    target.otherRelationEd = null;
    target.otherPhoneEd = null;
    target.otherNameEd1 = null;
    target.otherRelationEd1 = null;
    target.otherPhoneEd1 = null;
    target.idCardUpadteTv = null;
    target.hukouUpadteTv = null;
    target.marrageUpadteTv = null;
    target.houseTv = null;
    target.loanTwoGrayTv1 = null;
    target.loanTwoGrayTv2 = null;
    target.loanTwoGrayTv3 = null;
    target.loanTwoGrayTv4 = null;
    target.loanTwoGrayTv5 = null;
    target.loanTwoGrayTv6 = null;
    target.loanTwoGrayTv7 = null;
    target.loanTwoGrayTv8 = null;
    target.loanAssetOtherContactsEt = null;

    // Each stored view has its listener removed before the reference is dropped. The anonymous
    // listeners capture target, so a view that outlived the binding would otherwise keep calling
    // into, and holding onto, the target.
    sexEdView.setOnClickListener(null);
    sexEdView = null;
    sonStatusEdView.setOnClickListener(null);
    sonStatusEdView = null;
    companyTypeEdView.setOnClickListener(null);
    companyTypeEdView = null;
    companyNatureEdView.setOnClickListener(null);
    companyNatureEdView = null;
    positionEdView.setOnClickListener(null);
    positionEdView = null;
    securityCardEtView.setOnClickListener(null);
    securityCardEtView = null;
    getInTimeEdView.setOnClickListener(null);
    getInTimeEdView = null;
    houseEdView.setOnClickListener(null);
    houseEdView = null;
    houseBuyTimeEdView.setOnClickListener(null);
    houseBuyTimeEdView = null;
    houseTypeEdView.setOnClickListener(null);
    houseTypeEdView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    idCardUpadteTvView.setOnClickListener(null);
    idCardUpadteTvView = null;
    hukouUpadteTvView.setOnClickListener(null);
    hukouUpadteTvView = null;
    marrageUpadteTvView.setOnClickListener(null);
    marrageUpadteTvView = null;
    // This is the last of the fifteen stored views. Any view that gets a listener in the
    // constructor needs a matching pair of lines here, or its listener stays attached after
    // unbind.
    houseTvView.setOnClickListener(null);
    houseTvView = null;
  }
}
