// Stand-in for React Native's ReactRootView: an empty FrameLayout; no JS component is rendered into it (the real React Native can't run here).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        // Without a JS engine and bundle the component shows nothing.
    }

    public void unmountReactApplication() {
        removeAllViews();
    }
}
