// Stand-in for the cashier SDK's RecordsQuerySelectionActivity (the records query screen): that screen is not part of the kept SDK code, so it says the function is not available and closes (the real SDK can't be had here).
package com.fenvetix.cashier.ui.phone.recordsquery;

import android.os.Bundle;

import com.fenvetix.cashier.ui.BaseActivity;

public class RecordsQuerySelectionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToast("该功能暂不可用");
        finish();
    }
}
