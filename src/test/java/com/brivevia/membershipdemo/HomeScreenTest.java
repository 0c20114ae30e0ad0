/*
 * Robolectric tests of MainActivity once its institution list is loaded. They cover the list and
 * grid toggle, sorting by name and by distance, the location prompt, search, tile clicks,
 * saved-card shortcuts, the once-a-day update alert and the notification channel. Each test
 * launches through launch(), which waits until the grid has at least one tile. setUp marks the
 * location question as answered, so the bottom sheet appears only in the test that clears that
 * flag. Choosing an institution from the grid, from search or from the saved-card strip stores its
 * position in the full list under clicked_member and starts MembershipOptions.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.activities.MainActivity;
import com.brivevia.membershipdemo.activities.MembershipOptions;
import com.brivevia.membershipdemo.activities.SearchMainActivity;
import com.brivevia.membershipdemo.backgroundtask.FCMMessageReceiverService;
import com.brivevia.membershipdemo.methods.AppUpdateManager;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** H2–H7: what the launcher offers once the institution list is loaded. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * A stub server for each test, whose data can be changed before launch.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The location prompt is answered in its own test.
        MuseumDemoPreference.getInstance(context).saveBoolean("isAllowLocationPermission", true);
    }

    private MainActivity launch() {
        // Waits for any tile count above zero rather than exactly four, because with a saved card
        // the grid holds only three tiles.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        StubServerRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return activity;
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // Builds a fresh tile for each position through the adapter, so the names come back in
        // adapter order, which reflects the current sort.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) tile.findViewById(R.id.tvOrgName)).getText().toString());
        }
        return names;
    }

    @Test
    public void theListIconSwitchesBetweenOneAndTwoColumns() {
        MainActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridview);
        View ivList = activity.findViewById(R.id.ivList);

        // Each click flips the grid between 1 and 2 columns and records the mode as the icon's
        // tag: TAG_LIST for one column and TAG_GRID for two.
        ivList.performClick();
        StubServerRule.waitFor(() -> grid.getNumColumns() == 1);
        assertEquals(MainActivity.TAG_LIST, ivList.getTag());
        ivList.performClick();
        StubServerRule.waitFor(() -> grid.getNumColumns() == 2);
        assertEquals(MainActivity.TAG_GRID, ivList.getTag());
    }

    @Test
    public void sortsByNameAndByDistanceFromTheDevice() {
        // Grants fine location and sets a last known GPS fix at 41.88, -87.63 with the current
        // time. This gives the distance sort a device position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location chicago = new Location(LocationManager.GPS_PROVIDER);
        chicago.setLatitude(41.88);
        chicago.setLongitude(-87.63);
        chicago.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, chicago);
        MainActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridview);

        // fab1 sorts the names alphabetically. fab2 sorts from that device position, in the order
        // the test expects for the stub data's locations.
        activity.findViewById(R.id.fab1).performClick();
        assertEquals(List.of("Botanical Garden", "City Art Museum", "Ocean Aquarium", "Science Center"), names(grid));

        activity.findViewById(R.id.fab2).performClick();
        assertEquals(List.of("Science Center", "City Art Museum", "Botanical Garden", "Ocean Aquarium"), names(grid));
    }

    @Test
    public void theLocationPromptIsAskedOnceAndDenyingIsRemembered() {
        // Clearing the flag makes the launch show the bottom sheet under the tag "Bottom Sheet
        // Dialog Fragment".
        MuseumDemoPreference.getInstance(context).saveBoolean("isAllowLocationPermission", false);
        MainActivity activity = launch();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        assertNotNull(sheet);
        assertEquals("Allow the app to use your location to sort institutions by distance?",
                ((TextView) sheet.getDialog().findViewById(R.id.massage_text)).getText().toString());

        // Denying sets isAllowLocationPermission to true, which records that the question was
        // answered. The distance sort then only toasts a request to allow location access.
        sheet.getDialog().findViewById(R.id.diny).performClick();
        assertTrue(MuseumDemoPreference.getInstance(context).getBoolean("isAllowLocationPermission", false));
        activity.findViewById(R.id.fab2).performClick();
        assertEquals(activity.getString(R.string.please_allow_membership_app_to_access_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsInstitutionsByNameAndOpensTheChosenOne() {
        MainActivity activity = launch();
        // The intent MainActivity started is used to build a real SearchMainActivity, so the
        // search screen receives exactly what the launcher sent.
        activity.findViewById(R.id.search_icon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
        RecyclerView results = search.findViewById(R.id.search_recycler);

        ((EditText) search.findViewById(R.id.search_edit_text)).setText("ocean");
        // The filter is checked without a wait, right after the text changes. The lowercase query
        // matches "Ocean Aquarium", so matching ignores case.
        assertEquals(1, results.getAdapter().getItemCount());
        // A measure and a fixed layout give the list a size, so the holder at position 0 exists to
        // be clicked.
        results.measure(0, 0);
        results.layout(0, 0, 720, 1000);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The stored value is 1, the match's position in the full list, not its position 0 among
        // the filtered results.
        assertEquals(1, MuseumDemoPreference.getInstance(context).getInt("clicked_member", -1));
        assertEquals(MembershipOptions.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchWithNoMatchShowsNoDataFound() {
        MainActivity activity = launch();
        // search_fab is a second way into the same search screen.
        activity.findViewById(R.id.search_fab).performClick();
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        ((EditText) search.findViewById(R.id.search_edit_text)).setText("planetarium");

        // With no match, the nodatafound view shows and the list is hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_recycler).getVisibility());
    }

    @Test
    public void aTileOpensItsInstitutionUnlessItIsComingSoon() {
        MainActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridview);

        // Clicks position 1 with id 1 and a null view, so the handling depends on the position
        // alone.
        grid.performItemClick(null, 1, 1);
        assertEquals(1, MuseumDemoPreference.getInstance(context).getInt("clicked_member", -1));
        assertEquals(MembershipOptions.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The tile at position 3 does not open anything: no activity starts, and a Coming Soon
        // toast shows instead.
        grid.performItemClick(null, 3, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedCardsAreListedUnderMyMembershipsAndOpenTheirInstitution() {
        // A true boolean stored under an institution's name marks that institution's card as
        // saved.
        MuseumDemoPreference.getInstance(context).saveBoolean("Science Center", true);
        MainActivity activity = launch();
        RecyclerView strip = activity.findViewById(R.id.fabitems_recyclerview);

        // With one saved card, the title changes, the strip lists that one institution, and the
        // grid drops it, leaving three tiles.
        assertEquals("My memberships", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals(3, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
        strip.measure(0, 0);
        strip.layout(0, 0, 720, 400);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Clicking the strip entry stores 2, the institution's position in the full list.
        assertEquals(2, MuseumDemoPreference.getInstance(context).getInt("clicked_member", -1));
        assertEquals(MembershipOptions.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedOncePerDay() {
        // Sets the server's reported version to 157, which the test expects the app to treat as
        // newer than its own.
        stub.server().data().getAsJsonObject("version_control").addProperty("version", "157");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert shows and a value is saved under LAST_UPDATE_ALERT_DATE. A pause and resume
        // afterwards fetch VersionConfig no second time, so the count stays at 1.
        assertEquals("A new version of the app is available.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(MuseumDemoPreference.getInstance(context).getString(AppUpdateManager.LAST_UPDATE_ALERT_DATE, null));
        controller.pause().resume();
        assertEquals(1, stub.server().requestCount("api/config/VersionConfig"));
    }

    @Test
    public void theCurrentVersionIsNotOffered() {
        launch();
        // With the stub's version unchanged, after the single VersionConfig request the latest
        // dialog is not an AlertDialog.
        StubServerRule.waitFor(() -> stub.server().requestCount("api/config/VersionConfig") == 1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void theNotificationChannelExistsOnStart() {
        launch();
        // Launching creates the channel under CHANNEL_ID, with the channel_name string as its
        // visible name.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(context.getString(R.string.channel_name), manager.getNotificationChannel(FCMMessageReceiverService.CHANNEL_ID).getName());
    }
}
