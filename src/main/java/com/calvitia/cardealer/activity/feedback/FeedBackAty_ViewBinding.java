/*
 * Binds FeedBackAty's radio group and text box to their layout views and connects the commit
 * button to commitClick. The button view is stored so unbind can remove its listener. Unbinding
 * nulls both target fields and the stored view after the base unbind, so neither side keeps a
 * reference to the other.
 */
package com.calvitia.cardealer.activity.feedback;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FeedBackAty_ViewBinding<T extends FeedBackAty> extends BaseActivity_ViewBinding<T> {

    /**
     * Holds the commit button only so unbind can detach its click listener.
     */
    private View view2131755940;

    @UiThread
    public FeedBackAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.rbgFeedback = Utils.findRequiredViewAsType(source,R.id.rbg_my_feedback,"field 'rbgFeedback'", RadioGroup.class);
        target.feedbackEd = Utils.findRequiredViewAsType(source,R.id.feedback_edittext,"field 'feedbackEd'", EditText.class);
        View view = Utils.findRequiredView(source,R.id.feedback_commit_btn, "method 'commitClick'");
        view2131755940 = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come right after one another,
        // so a quick double tap calls commitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.rbgFeedback = null;
        target.feedbackEd = null;

        // The listener is removed before the reference is dropped, so the button stops calling
        // into the unbound activity.
        view2131755940.setOnClickListener(null);
        view2131755940 = null;
    }
}
