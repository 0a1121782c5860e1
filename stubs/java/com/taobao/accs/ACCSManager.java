// Stand-in for the Taobao ACCS push channel's ACCSManager: the channel never starts here, so its context stays unset (the real SDK can't be had here).
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {

    public static Context mContext;
}
