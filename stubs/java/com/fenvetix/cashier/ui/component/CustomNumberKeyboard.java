// Stand-in for the cashier SDK's CustomNumberKeyboard: the SDK's own keypad is not here, so the system number keyboard is shown for the field instead (the real SDK can't be had here).
package com.fenvetix.cashier.ui.component;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomNumberKeyboard {
    private final Activity activity;
    private final EditText editText;

    public CustomNumberKeyboard(Activity activity, EditText editText, boolean isUsedForCard) {
        this.activity = activity;
        this.editText = editText;
        if (editText != null) {
            editText.setInputType(isUsedForCard ? InputType.TYPE_CLASS_NUMBER
                    : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    public void hideKeyboardView() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
