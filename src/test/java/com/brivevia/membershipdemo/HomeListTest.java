/*
 * Robolectric tests of how MainActivity fills its institution grid. The grid is loaded from the
 * stub server, from the configuration JSON cached in preferences when the device is offline, and
 * through the error panel's try-again button after a failed load. The name helper builds a tile
 * straight from the grid adapter and reads its organisation name, so no layout pass is needed.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brivevia.membershipdemo.activities.MainActivity;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** H1: the launcher loads the institution list, from the server or from its cache. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * A stub server for each test, whose down state a test can switch.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String name(GridView grid, int position) {
        // Passing a null convertView makes the adapter build a fresh tile for that position.
        View tile = grid.getAdapter().getView(position, null, grid);
        return ((TextView) tile.findViewById(R.id.tvOrgName)).getText().toString();
    }

    @Test
    public void launcherShowsTheInstitutionsFromTheServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // The stub's configuration lists four institutions.
        StubServerRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);

        // Tiles 0 and 3 follow the order of the stub data. The title is the plain chooser text
        // because no membership card is saved in this test.
        assertEquals("City Art Museum", name(grid, 0));
        assertEquals("Botanical Garden", name(grid, 3));
        assertEquals("Choose an institution", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void offlineTheCachedListShowsWithTheNoInternetMessage() {
        // A first online launch must make its one configuration request and store the result under
        // Configuration_data_json before the device goes offline.
        Robolectric.buildActivity(MainActivity.class).setup();
        StubServerRule.waitFor(() -> stub.server().requestCount("api/v2/config/getConfigurations") == 1
                && MuseumDemoPreference.getInstance(RuntimeEnvironment.getApplication()).getString("Configuration_data_json", null) != null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a Wi-Fi network in the DISCONNECTED state the active one, so the app's
        // connectivity check reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // The second launch is checked without any wait. The grid comes from the cache, the error
        // panel stays hidden, msg_no_internet is toasted, and the request count stays at 1.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);

        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.mainerrorlayout).getVisibility());
        assertEquals(activity.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stub.server().requestCount("api/v2/config/getConfigurations"));
    }

    @Test
    public void withNoServerTheErrorPanelShowsAndTryAgainLoadsTheList() {
        // With the stub server down, the error panel becomes visible and shows the maintenance
        // message.
        stub.server().setDown(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View errorPanel = activity.findViewById(R.id.mainerrorlayout);
        StubServerRule.waitFor(() -> errorPanel.getVisibility() == View.VISIBLE);
        assertEquals("The server is down for maintenance.", ((TextView) activity.findViewById(R.id.error_message)).getText().toString());

        // Once the server is back, try_again reloads the four tiles, hides the panel and shows the
        // grid.
        stub.server().setDown(false);
        activity.findViewById(R.id.try_again).performClick();
        GridView grid = activity.findViewById(R.id.gridview);
        StubServerRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals(View.GONE, errorPanel.getVisibility());
        assertTrue(grid.isShown());
    }
}
