// Stand-in for React Native (an engine that is not rebuilt here): the members that the other-version
// files com.brivevia.MainActivity and NativeModuleUID use, so that they compile and run as plain Android code.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module method that JavaScript may call. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
