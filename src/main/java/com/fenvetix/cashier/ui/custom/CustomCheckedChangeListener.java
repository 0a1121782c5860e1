/*
 * Shows two views together when the compound button is checked and sets both to GONE when it is
 * unchecked, so hidden they take up no layout space.
 */
package com.fenvetix.cashier.ui.custom;

import android.view.View;
import android.widget.CompoundButton;

public class CustomCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private View layout;
    private View line;

    public CustomCheckedChangeListener(View layout, View line) {
        this.layout = layout;
        this.line = line;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }
}
