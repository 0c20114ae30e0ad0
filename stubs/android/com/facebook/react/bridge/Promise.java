// Stand-in for React Native (an engine that is not rebuilt here): the members that the other-version
// files com.brivevia.MainActivity and NativeModuleUID use, so that they compile and run as plain Android code.
package com.facebook.react.bridge;

/** The answer a module method gives back to JavaScript. */
public interface Promise {

    void resolve(Object value);
}
