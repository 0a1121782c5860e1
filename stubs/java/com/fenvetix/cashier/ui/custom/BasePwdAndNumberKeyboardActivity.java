// Stand-in for the cashier SDK's BasePwdAndNumberKeyboardActivity: the password-keyboard screen base plus a number keypad, which here is the system number keyboard (the real SDK can't be had here).
package com.fenvetix.cashier.ui.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class BasePwdAndNumberKeyboardActivity extends BasePasswordKeyboardActivity {
    protected static final int MDPI = DisplayMetrics.DENSITY_MEDIUM;
    protected static final int HDPI = DisplayMetrics.DENSITY_HIGH;
    protected static final int XHDPI = DisplayMetrics.DENSITY_XHIGH;

    private boolean numberKeyboardShown;
    private EditText numberEdit;

    protected void initNumberKeyboard() {
        numberKeyboardShown = false;
    }

    /**
     * A digits field (with that many decimals allowed) of at most maxLength characters that opens
     * the number keypad when it gets focus.
     */
    protected void initNumberEdit(final EditText editText, int decimals, int maxLength) {
        editText.setInputType(decimals > 0
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    numberEdit = editText;
                    numberKeyboardShown = true;
                    onNumberKeyboardVisibilityChanged(true, editText.getId());
                }
            }
        });
    }

    protected boolean isShowNumberKeyboard() {
        return numberKeyboardShown;
    }

    protected void hideNumberKeyboard() {
        if (numberEdit != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(numberEdit.getWindowToken(), 0);
            }
        }
        if (numberKeyboardShown) {
            numberKeyboardShown = false;
            onNumberKeyboardVisibilityChanged(false, numberEdit == null ? 0 : numberEdit.getId());
        }
    }

    /**
     * Hook for subclasses.
     */
    protected void onNumberKeyboardVisibilityChanged(boolean visible, int id) {
    }
}
