/*
 * Generated ButterKnife binding that looks up the category view in AddCatalogueActivity, assigns
 * it to etCataDetailsType and routes its clicks to the activity's no-argument onClick, which opens
 * the picker. unbind undoes both steps, so the view can no longer reach the activity.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class AddCatalogueActivity_ViewBinding<T extends AddCatalogueActivity> extends BaseActivity_ViewBinding<T> {
  private View cataDetailsTypeView;

  @UiThread
  public AddCatalogueActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws with a message naming the field and method if the layout lacks this id, so the layout
    // and the activity must change together.
    View view = Utils.findRequiredView(source, R.id.et_cata_details_type, "field 'etCataDetailsType' and method 'onClick'");
    target.etCataDetailsType = Utils.castView(view, R.id.et_cata_details_type, "field 'etCataDetailsType'", TextView.class);
    cataDetailsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etCataDetailsType = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    cataDetailsTypeView.setOnClickListener(null);
    cataDetailsTypeView = null;
  }
}
