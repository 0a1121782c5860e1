// Stand-in for the cashier SDK's SpaceTextWatcher: keeps spaces out of a text field (the real SDK can't be had here).
package com.fenvetix.cashier.ui.component;

import android.text.Editable;
import android.text.TextWatcher;

public class SpaceTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (s.charAt(i) == ' ') {
                s.delete(i, i + 1);
            }
        }
    }
}
