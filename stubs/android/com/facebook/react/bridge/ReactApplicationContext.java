// Stand-in for React Native (an engine that is not rebuilt here): the members that the other-version
// files com.brivevia.MainActivity and NativeModuleUID use, so that they compile and run as plain Android code.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/** The application context the native modules get. */
public class ReactApplicationContext extends ContextWrapper {

    public ReactApplicationContext(Context base) {
        super(base.getApplicationContext());
    }
}
