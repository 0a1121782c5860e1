/*
 * Binds the PDF view and progress bar from the inflated layout onto the activity after the base
 * class has bound its views, and clears both fields on unbind.
 */
package com.calvitia.cardealer.activity.home.manage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ManagePdfShowActivity_ViewBinding<T extends ManagePdfShowActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ManagePdfShowActivity_ViewBinding(T target, View source) {
        super(target, source);

        // If either required view is missing from the layout, Butter Knife throws instead of
        // leaving the field null.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pdf_show_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind, so both fields can be cleared regardless of what the base
        // unbind does with this.target.
        T target = this.target;

        super.unbind();

        target.pdfView = null;
        target.progressBar = null;
    }
}
