package com.brivevia.membershipdemo;

import com.brivevia.membershipdemo.methods.MyApplication;
import com.google.firebase.FirebaseApp;

/**
 * The app's MyApplication as Robolectric hosts it, with two things a device does before the app's
 * code runs: the manifest's FirebaseInitProvider initialises Firebase (Robolectric does not start
 * providers first), and Retrofit, seeing the Dalvik VM, delivers its callbacks on the main thread.
 */
public class HostedApplication extends MyApplication {

    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }
}
