/*
 * Binds the PDF view and a title text view from the layout into a ContractPdfShowActivity, and
 * routes debounced clicks on the title_right_rl_2 view to the activity's onClick(). unbind()
 * undoes each step by nulling the fields and detaching the listener.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;

public class ContractPdfShowActivity_ViewBinding<T extends ContractPdfShowActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind() can remove the click listener it attached and drop the view reference.
   */
  private View titleRightRl2View;

  @UiThread
  public ContractPdfShowActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.titleRightTvZhanwei2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_zhanwei_2, "field 'titleRightTvZhanwei2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_rl_2, "method 'onClick'");
    titleRightRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared on the same target
    // whatever the superclass does to this.target.
    T target = this.target;
    super.unbind();

    target.pdfView = null;
    target.titleRightTvZhanwei2 = null;

    titleRightRl2View.setOnClickListener(null);
    titleRightRl2View = null;
  }
}
