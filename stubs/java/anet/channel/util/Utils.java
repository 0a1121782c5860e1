// Stand-in for the anet network channel's Utils (part of the UMeng push SDK): the channel never starts here, so its context stays unset (the real SDK can't be had here).
package anet.channel.util;

import android.content.Context;

public class Utils {

    public static Context context;
}
