package com.brivevia.membershipdemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.brivevia.membershipdemo.activities.FindMembershipCard;
import com.brivevia.membershipdemo.activities.MainActivity;
import com.brivevia.membershipdemo.activities.VerifyMembership;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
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

    /**
     * Does what the member does before an institution's screens: the launcher loads the list, the
     * location prompt is already answered, and the institution at index is chosen.
     */
    public static void chooseInstitution(int index) {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        MuseumDemoPreference.getInstance(context).saveBoolean("isAllowLocationPermission", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MemberParser.parsConfig(context).size() == 4);
        MuseumDemoPreference.getInstance(context).saveInt("clicked_member", index);
    }

    /** Finds the member's card of the chosen institution and saves it, as the member does. */
    public static void saveCard(String id, String lastName) {
        FindMembershipCard find = Robolectric.buildActivity(FindMembershipCard.class).setup().get();
        ((TextView) find.findViewById(R.id.et_membershipid)).setText(id);
        ((TextView) find.findViewById(R.id.et_lastname)).setText(lastName);
        find.findViewById(R.id.bt_find).performClick();
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        VerifyMembership verify = Robolectric.buildActivity(VerifyMembership.class, shadowOf(find).getNextStartedActivity()).setup().get();
        verify.findViewById(R.id.bt_save).performClick();
        shadowOf(verify).getNextStartedActivity();
    }

    /**
     * Answers the next connection to the returned port with these raw bytes and closes it, as a
     * server that breaks off or sends no JSON does.
     */
    public static int answerOnce(String response) throws IOException {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (ServerSocket server = socket; Socket client = server.accept()) {
                client.getInputStream().read(new byte[8192]);
                client.getOutputStream().write(response.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }).start();
        return socket.getLocalPort();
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
