// Stand-in for the cashier SDK's MoneyInputWatcher: keeps a typed amount to two decimals (the real SDK can't be had here).
package com.fenvetix.cashier.ui.custom;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class MoneyInputWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        }
    }
}
