// Stand-in for React Native (an engine that is not rebuilt here): the members that the other-version
// files com.brivevia.MainActivity and NativeModuleUID use, so that they compile and run as plain Android code.
package com.facebook.react.bridge;

/** A native module with its context. */
public abstract class ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    public abstract String getName();
}
