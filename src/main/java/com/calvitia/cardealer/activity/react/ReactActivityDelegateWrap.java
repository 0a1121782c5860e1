/*
 * Lets the hosting activity hand a Bundle to the React root component. The overridden
 * getLaunchOptions returns whatever was last passed to setLaunchOptions, so the bundle has to be
 * set before the delegate loads the app; until then it returns null.
 */
package com.calvitia.cardealer.activity.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;

/**
 * Passes the launch options set here to the React component.
 */
public class ReactActivityDelegateWrap extends ReactActivityDelegate {

    private Bundle launchOptions;

    public ReactActivityDelegateWrap(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
    }

    public void setLaunchOptions(Bundle launchOptions) {
        this.launchOptions = launchOptions;
    }

    @Override
    protected Bundle getLaunchOptions() {
        return launchOptions;
    }
}
