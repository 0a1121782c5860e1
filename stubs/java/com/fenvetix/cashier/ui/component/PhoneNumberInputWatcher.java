// Stand-in for the cashier SDK's PhoneNumberInputWatcher: shows a mobile number as 3-4-4 digits while it is typed (the real SDK can't be had here).
package com.fenvetix.cashier.ui.component;

import android.text.Editable;
import android.text.TextWatcher;

public class PhoneNumberInputWatcher implements TextWatcher {
    private boolean editing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), sb.toString());
            editing = false;
        }
    }
}
