/*
 * Binds the view fields of CustomerApplyInfoActivity to widgets in its inflated layout, wires
 * three click handlers, and undoes both in unbind. The constructor first lets the base binding
 * run, then looks up each id under source, casts it to the declared widget type and stores it on
 * the target. A missing id or wrong widget type stops binding with an exception whose message
 * names the field. Most fields come in pairs of an input widget and a label, plus two layouts and
 * a commit button. The three clickable views are also kept in private fields so unbind can detach
 * their listeners after the target's fields are cleared.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

/**
 * The type parameter lets the binding accept the activity or any subclass of it while still
 * assigning to the activity's own fields.
 */
public class CustomerApplyInfoActivity_ViewBinding<T extends CustomerApplyInfoActivity> extends
        BaseActivity_ViewBinding<T> {

    /**
     * Must run on the main thread, since it reads the view tree and attaches listeners; source is
     * the root under which every id below is searched.
     */
    @UiThread
    public CustomerApplyInfoActivity_ViewBinding(final T target, View source) {
        // Binds whatever the base activity declares before this class fills in its own fields.
        super(target, source);

        // A required lookup, so a layout without this id fails here with the quoted field name
        // rather than leaving nameEd null.
        target.nameEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_name_ed, "field 'nameEd'", EditText.class);
        target.nameTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_name_tv, "field 'nameTv'", TextView.class);
        // Reused for each of the three views that need both a typed field and a click listener.
        View view;
        // Fetched untyped first so the same object can get both the cast field and the listener;
        // the message names field and method so a missing id reports both.
        view = Utils.findRequiredView(source,
                        R.id.customer_apply_info_sex_ed, "field 'sexEd' and method 'sexClick'");
        target.sexEd = Utils.castView(view, R.id.customer_apply_info_sex_ed, "field 'sexEd'", TextView.class);
        // Kept so unbind can remove the listener even after target.sexEd is set to null.
        sexEdView = view;
        // The debouncing listener drops a repeat click that arrives before the earlier one has
        // been handled, so a quick double tap calls sexClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sexClick();
            }
        });
        // Each remaining pair follows the same pattern: the input widget, then its label, each
        // bound by a required, typed lookup.
        target.sexTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_sex_tv, "field 'sexTv'", TextView.class);
        target.idEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_num_ed, "field 'idEd'", EditText.class);
        target.idTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_num_tv, "field 'idTv'", TextView.class);
        target.ageEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_age_ed, "field 'ageEd'", EditText.class);
        target.ageTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_age_tv, "field 'ageTv'", TextView.class);
        target.collageEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_collage_ed, "field 'collageEd'", EditText.class);
        target.collageTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_collage_tv, "field 'collageTv'", TextView.class);
        target.homePhoneEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_home_phone_ed, "field 'homePhoneEd'", EditText.class);
        target.homePhoneTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_home_phone_tv, "field 'homePhoneTv'", TextView.class);
        target.phoneEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_phone_ed, "field 'phoneEd'", EditText.class);
        target.phoneTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_phone_tv, "field 'phoneTv'", TextView.class);
        target.addressEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_address_ed, "field 'addressEd'", EditText.class);
        target.addressTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_id_address_tv, "field 'addressTv'", TextView.class);
        target.marriagesEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_marriages_ed, "field 'marriagesEd'", EditText.class);
        target.marriagesTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_marriages_tv, "field 'marriagesTv'", TextView.class);
        target.marriagesYearEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_marriages_year_ed, "field 'marriagesYearEd'", EditText.class);
        target.marriagesYearTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_marriages_year_tv, "field 'marriagesYearTv'", TextView.class);
        target.loaclEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_local_year_ed, "field 'loaclEd'", EditText.class);
        target.loaclTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_local_year_tv, "field 'loaclTv'", TextView.class);
        target.sonNumEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_son_num_ed, "field 'sonNumEd'", EditText.class);
        target.sonNumTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_son_num_tv, "field 'sonNumTv'", TextView.class);
        // Same pattern as the sex field: one untyped lookup shared by the field cast and the click
        // listener.
        view = Utils.findRequiredView(source,
                        R.id.customer_apply_info_son_status_ed, "field 'sonStatusEd' and method 'educationClick'");
        // Cast as an EditText, unlike the sex field, which is cast as a TextView.
        target.sonStatusEd = Utils.castView(view, R.id.customer_apply_info_son_status_ed, "field 'sonStatusEd'", EditText.class);
        sonStatusEdView = view;
        // A click here calls educationClick on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.educationClick();
            }
        });
        target.sonStatusTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_son_status_tv, "field 'sonStatusTv'", TextView.class);
        target.liveInfoEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_info_ed, "field 'liveInfoEd'", EditText.class);
        target.liveInfoTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_info_tv, "field 'liveInfoTv'", TextView.class);
        target.liveAddressEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_address_ed, "field 'liveAddressEd'", EditText.class);
        target.liveAddressTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_address_tv, "field 'liveAddressTv'", TextView.class);
        target.liveTypeEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_type_ed, "field 'liveTypeEd'", EditText.class);
        target.liveTypeTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_type_tv, "field 'liveTypeTv'", TextView.class);
        target.monthPriceEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_month_price_ed, "field 'monthPriceEd'", EditText.class);
        target.monthPriceTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_month_price_tv, "field 'monthPriceTv'", TextView.class);
        target.liveYraeEd = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_year_ed, "field 'liveYraeEd'", EditText.class);
        target.liveYraeTv = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_info_live_year_tv, "field 'liveYraeTv'", TextView.class);
        // Both the edit and detail containers are bound; the activity decides which one to show.
        target.editLayout = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_edit_layout, "field 'editLayout'", LinearLayout.class);
        target.detailLayout = Utils.findRequiredViewAsType(source,
                R.id.customer_apply_detail_layout, "field 'detailLayout'", LinearLayout.class);
        // The commit button, bound the same way; its click calls conmmit on the target.
        view = Utils.findRequiredView(source,
                        R.id.apply_info_commit, "field 'commitTv' and method 'conmmit'");
        target.commitTv = Utils.castView(view, R.id.apply_info_commit, "field 'commitTv'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.conmmit();
            }
        });
    }

    @Override
    public void unbind() {
        // Taken into a local before super.unbind, so the clears below work on this reference
        // whatever the base unbind does to its own state.
        CustomerApplyInfoActivity target = (CustomerApplyInfoActivity) this.target;
        super.unbind();

        // Clearing every bound field lets the activity drop its hold on the view tree once
        // unbound.
        target.nameEd = null;
        target.nameTv = null;
        target.sexEd = null;
        target.sexTv = null;
        target.idEd = null;
        target.idTv = null;
        target.ageEd = null;
        target.ageTv = null;
        target.collageEd = null;
        target.collageTv = null;
        target.homePhoneEd = null;
        target.homePhoneTv = null;
        target.phoneEd = null;
        target.phoneTv = null;
        target.addressEd = null;
        target.addressTv = null;
        target.marriagesEd = null;
        target.marriagesTv = null;
        target.marriagesYearEd = null;
        target.marriagesYearTv = null;
        target.loaclEd = null;
        target.loaclTv = null;
        target.sonNumEd = null;
        target.sonNumTv = null;
        target.sonStatusEd = null;
        target.sonStatusTv = null;
        target.liveInfoEd = null;
        target.liveInfoTv = null;
        target.liveAddressEd = null;
        target.liveAddressTv = null;
        target.liveTypeEd = null;
        target.liveTypeTv = null;
        target.monthPriceEd = null;
        target.monthPriceTv = null;
        target.liveYraeEd = null;
        target.liveYraeTv = null;
        target.editLayout = null;
        target.detailLayout = null;
        target.commitTv = null;

        // Listeners are detached through the kept views because the target's fields have just been
        // nulled; a second call to unbind would fail here, as these fields are then null.
        sexEdView.setOnClickListener(null);
        sexEdView = null;
        sonStatusEdView.setOnClickListener(null);
        sonStatusEdView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }

    /**
     * Set only in the constructor and cleared only in unbind, so they are non-null exactly between
     * the two.
     */
    private View sexEdView;
    private View sonStatusEdView;
    private View commitView;
}
