/*
 * Checks, under Robolectric, that the React Native launcher MainActivity names its JavaScript
 * component and creates its notification channel, and that NativeModuleUID answers with the device
 * id, version name and flavor through a promise.
 */
package com.brivevia;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** R1, R2: the React Native launcher and native module of the other version of the app. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

    @Test
    public void theReactLauncherCreatesItsChannelAndNamesItsComponent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("eMembershipCard", activity.getMainComponentName());
        assertEquals("EmembersipCard", activity.getSystemService(NotificationManager.class).getNotificationChannel("chanel25").getName());
    }

    @Test
    public void theNativeModuleAnswersDeviceIdVersionAndFlavor() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting ANDROID_ID first makes the device-id answer known in advance.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        NativeModuleUID module = new NativeModuleUID(new ReactApplicationContext(context));
        List<Object> answers = new ArrayList<>();
        // The promise appends each value it is handed to answers, so the list keeps the three
        // results in call order.
        Promise promise = answers::add;

        module.createCalendarEvent(promise);
        module.getVersionName(promise);
        module.getAppFlavor(promise);

        // The expected list follows the call order above: device id, then version name, then
        // flavor.
        assertEquals(List.of("device-1", "4.9.0", "emembershipcard"), answers);
        assertEquals("NativeModuleUID", module.getName());
    }
}
