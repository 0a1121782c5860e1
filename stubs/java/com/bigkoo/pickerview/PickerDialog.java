// Stand-in helper for Android-PickerView (com.contrarywind:Android-PickerView 3.x, not served here): a Dialog with a title, a row of wheel columns (NumberPicker) and cancel/confirm buttons.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.List;

/**
 * Every picker here is a Dialog, unlike the library, whose pickers by default are a view laid over
 * the activity's content.
 */
class PickerDialog extends Dialog {

    final TextView title;
    final LinearLayout columns;

    PickerDialog(Context context, final Runnable onSubmit) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.pickerview_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText(R.string.pickerview_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit.run();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        columns = new LinearLayout(context);
        root.addView(columns, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows the given labels in a column (hidden when there are none) and keeps the selection in range. */
    static void setValues(NumberPicker picker, List<String> labels) {
        int old = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.size() - 1));
        picker.setDisplayedValues(labels.isEmpty() ? null : labels.toArray(new String[labels.size()]));
        picker.setValue(Math.min(old, picker.getMaxValue()));
        picker.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
