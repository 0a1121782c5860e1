// Stand-in for the wevey dialog library's DialogOnClickListener (com.lai.weavey:dialog, not served here): the two-button callback of NormalAlertDialog.
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);

    void clickRightButton(View view);
}
