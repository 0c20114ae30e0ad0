package com.brivevia.membershipdemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivevia.membershipdemo.activities.VerifyMembership;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub server for one test and points the app's base URL setting at it. It also clears
 * the app's static state: the database singletons, which keep the context of the first
 * application that used them (each Robolectric test has an application of its own), and the
 * "cards saved" flag.
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Exception {
        for (String[] singleton : new String[][]{{"com.brivevia.membershipdemo.databaseprovider.DataProvider", "instance"},
                {"com.brivevia.membershipdemo.databasecreation.DBHelper", "mInstance"}}) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = new StubServer(StubServer.DEFAULT_DATA).start();
        Constants.BASE_URL = server.baseUrl();
        VerifyMembership.isSavedRecently = false;
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds (the app's network answers arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
