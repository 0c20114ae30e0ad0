// Stand-in for React Native (an engine that is not rebuilt here): the members that the other-version
// files com.brivevia.MainActivity and NativeModuleUID use, so that they compile and run as plain Android code.
package com.facebook.react;

import android.app.Activity;

/** Hosts the JavaScript component getMainComponentName() names; here a plain Activity. */
public abstract class ReactActivity extends Activity {

    protected String getMainComponentName() {
        return null;
    }
}
