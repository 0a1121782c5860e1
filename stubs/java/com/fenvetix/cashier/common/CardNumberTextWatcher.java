// Stand-in for the cashier SDK's CardNumberTextWatcher: groups a card number in blocks of four digits while it is typed (the real SDK can't be had here).
package com.fenvetix.cashier.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvetix.cashier.util.CommonUtils;

public class CardNumberTextWatcher implements TextWatcher {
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
        String formatted = CommonUtils.formatCardNo(s.toString());
        if (!formatted.equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
        }
    }
}
