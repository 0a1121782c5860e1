// Stand-in for the wevey dialog library's DialogOnItemClickListener (com.lai.weavey:dialog, not served here): the item callback of NormalSelectionDialog.
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
