/*
 * Robolectric tests that drive the institution home screen, MembershipOptions, against the stub
 * server held by StubServerRule, and check what it shows and which screens or apps it starts. Each
 * test picks an institution by index through open(), which calls StubServerRule.chooseInstitution
 * before building the activity. Any edit to the server's JSON, such as removing a label or adding
 * a property, is made before open() so the screen is built from the changed data. Results are read
 * from view text and visibility, from started intents taken from the activity's shadow, and from
 * the latest toast.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.activities.FAQsActivity;
import com.brivevia.membershipdemo.activities.FindMembershipCard;
import com.brivevia.membershipdemo.activities.FloorMap;
import com.brivevia.membershipdemo.activities.InstActivityMain;
import com.brivevia.membershipdemo.activities.InstructionActivity;
import com.brivevia.membershipdemo.activities.MembersBenifitsActivity;
import com.brivevia.membershipdemo.activities.MembershipOptions;
import com.brivevia.membershipdemo.activities.MyWebViewActivity;
import com.brivevia.membershipdemo.activities.NotificationsActivity;
import com.brivevia.membershipdemo.activities.ReciprocalActivity;
import com.brivevia.membershipdemo.activities.SeeAllBenifitActivity;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.dialogFragment.LanguageDialogFragment;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I1–I8: the home of one institution. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionHomeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;

    @Before
    public void setUp() {
        // The application context reaches the same preferences, database and string resources the
        // activities use.
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the server's own JSON object rather than a copy of it, so remove and addProperty on
     * the result change what later screens receive; Gson's JsonArray.get throws for an index past
     * the end.
     */
    private JsonObject institution(int index) {
        return stub.server().data().getAsJsonArray("institutions").get(index).getAsJsonObject();
    }

    /** Opens the institution as the launcher does: list loaded, tile chosen. */
    private MembershipOptions open(int index) {
        // setup() runs create, start and resume, so the views and menu exist once this returns.
        StubServerRule.chooseInstitution(index);
        return Robolectric.buildActivity(MembershipOptions.class).setup().get();
    }

    /**
     * The view with this id must be a TextView: a different widget throws ClassCastException, and
     * a missing one throws NullPointerException.
     */
    private static String text(MembershipOptions activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so repeated
     * calls step through the started screens in order; when the queue is empty it returns null and
     * getComponent throws.
     */
    private String startedActivity(MembershipOptions activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeShowsTheInstitutionWithTheButtonsItOffers() {
        // Institution 0 offers tickets and institution 1 offers coupons instead, so the same
        // layout shows different buttons depending only on the institution's data.
        MembershipOptions art = open(0);
        assertEquals("City Art Museum", text(art, R.id.tb_title));
        assertTrue(text(art, R.id.tv_info1).startsWith("Paintings, sculpture"));
        assertEquals("Show my membership card", text(art, R.id.show_card));
        assertEquals("Call us on :", text(art, R.id.tv_call_us_on));
        assertEquals("members@cityart.example", text(art, R.id.tv_emailon_title_text));
        assertEquals(View.VISIBLE, art.findViewById(R.id.tickets).getVisibility());

        MembershipOptions aquarium = open(1);
        assertEquals(View.GONE, aquarium.findViewById(R.id.tickets).getVisibility());
        assertEquals(View.VISIBLE, aquarium.findViewById(R.id.coupons).getVisibility());
    }

    @Test
    public void aHomeWithoutSomeOfItsSettingsStillOpens() {
        JsonArray labels = stub.server().data().getAsJsonArray("labelntext");
        // The loop walks backwards so a removal does not shift entries still to be visited: with
        // five labels, removing index 3 leaves indexes 0 to 2 where they were.
        for (int i = labels.size() - 1; i >= 0; i--) {
            if (labels.get(i).getAsJsonObject().get("key").getAsString().equals("email")) {
                labels.remove(i);
            }
        }
        // With the email label gone the home must still open and label its other buttons.
        assertEquals("Show my membership card", text(open(0), R.id.show_card));

        // Without a languages entry the options menu is still built and keeps its page link title.
        institution(0).remove("languages");
        MembershipOptions art = open(0);
        assertEquals("Plan your visit", shadowOf(art).getOptionsMenu().findItem(R.id.pageLink1).getTitle().toString());

        // A selection of -1 matches no institution; the screen shows the error toast, and creating
        // its menu must still return true instead of throwing.
        MuseumDemoPreference.getInstance(context).saveInt("clicked_member", -1);
        MembershipOptions none = Robolectric.buildActivity(MembershipOptions.class).setup().get();
        assertEquals(context.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(none.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(none)));
    }

    @Test
    public void callAndLocateHandTheNumberAndPlaceToOtherApps() {
        MembershipOptions activity = open(0);

        // The number is handed to the dialer as a tel: URI with only its digits.
        activity.findViewById(R.id.tv_call_us_on_text).performClick();
        assertEquals("tel:2125550100", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_locate_us).performClick();
        // The map intent carries latitude and longitude, then a query after "?q=" that the test
        // leaves unchecked.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("geo:40.7794,-73.9632?q="));
    }

    @Test
    public void theMenuOpensTheInformationScreensAndPages() {
        MembershipOptions activity = open(0);

        // Each menu click is followed by startedActivity, which takes exactly one intent, so the
        // next check reads the screen the next item started.
        shadowOf(activity).clickMenuItem(R.id.floorPlan);
        assertEquals(FloorMap.class.getName(), startedActivity(activity));
        shadowOf(activity).clickMenuItem(R.id.notifications);
        assertEquals(NotificationsActivity.class.getName(), startedActivity(activity));
        shadowOf(activity).clickMenuItem(R.id.faqs);
        assertEquals(FAQsActivity.class.getName(), startedActivity(activity));
        shadowOf(activity).clickMenuItem(R.id.reciprocal);
        assertEquals(ReciprocalActivity.class.getName(), startedActivity(activity));

        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        // Privacy opens in the app's web view, with the URL built from the server base, the
        // institution code and the page name.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(stub.server().baseUrl() + "pages/CAM01/privacy", page.getStringExtra(MyWebViewActivity.LINK_URL));
    }

    @Test
    public void anInvalidPageLinkOpensNothing() {
        // A page_link1 that is not a URL must start nothing and show the error toast instead.
        institution(0).addProperty("page_link1", "not a link");
        MembershipOptions activity = open(0);

        shadowOf(activity).clickMenuItem(R.id.pageLink1);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingAnotherLanguageRelabelsTheHome() {
        MembershipOptions activity = open(0);
        shadowOf(activity).clickMenuItem(R.id.language);
        // The dialog fragment is attached after the menu click returns, so the test polls for its
        // tag before reading it.
        StubServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("language fragment") != null);
        LanguageDialogFragment dialog = (LanguageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("language fragment");
        RecyclerView languages = dialog.getView().findViewById(R.id.rv_language);
        assertEquals(2, languages.getAdapter().getItemCount());

        // A RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition would return null. The 720 by 400 size leaves room for
        // both rows.
        languages.measure(0, 0);
        languages.layout(0, 0, 720, 400);
        // Position 1 is the second of the two languages; choosing it relabels the home in French.
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The relabel finishes after the click returns, so the test waits for the French button
        // text.
        StubServerRule.waitFor(() -> text(activity, R.id.show_card).equals("Afficher ma carte de membre"));

        assertEquals("Language changed successfully", ShadowToast.getTextOfLatestToast());
        // The stored configuration's language id becomes "fr" for later screens.
        assertEquals("fr", MemberParser.parsConfig(context).get(0).getLanguageId());
    }

    @Test
    public void aBlockedDeviceLosesItsStoredCards() {
        // The first open builds the app's state; a card row and a saved flag keyed by the
        // institution's name are then stored by hand.
        MembershipOptions first = open(0);
        DataProvider.getInstance(context).insertMemberDetails(DBController.createInstance(context, true),
                MemberParser.createInstance(context).getMemberDetails("{\"MembershipID\":\"A-1\",\"LastName\":\"Byron\"}").get(0));
        MuseumDemoPreference.getInstance(context).saveBoolean("City Art Museum", true);
        // The device_details entry marks the token "device-1" as blocked, and is added before the
        // second open reads the institution.
        JsonObject block = new JsonObject();
        block.addProperty("DeviceToken", "device-1");
        block.addProperty("IsBlock", true);
        JsonArray details = new JsonArray();
        details.add(block);
        institution(0).add("device_details", details);

        open(0);

        // After the second open, no stored card rows remain and the saved flag is cleared.
        assertEquals(0, DataProvider.getInstance(context).getMemberDetails(DBController.createInstance(context, false), 0).getCount());
        assertTrue(!MuseumDemoPreference.getInstance(context).getBoolean("City Art Museum", false));
    }

    @Test
    public void instructionsShowOverTheScreenAndCloseOnATap() {
        // InstActivityMain shows the text passed in INST_DATA and finishes when its parent layout
        // is tapped.
        Intent intent = new Intent(context, InstActivityMain.class).putExtra(InstActivityMain.INST_DATA, "Tap the card to turn it");
        InstActivityMain overlay = Robolectric.buildActivity(InstActivityMain.class, intent).setup().get();
        assertEquals("Tap the card to turn it", ((TextView) overlay.findViewById(R.id.tvInstruction)).getText().toString());
        overlay.findViewById(R.id.llParent).performClick();
        assertTrue(overlay.isFinishing());

        // The "mid" property of institution 2 is set to this fixed value before that institution
        // is chosen.
        institution(2).addProperty("mid", "TXVzZXVtQW55V2hlcmU=");
        open(2);
        // Window focus is delivered because the home is expected to start InstructionActivity only
        // after it gains focus.
        MembershipOptions home = Robolectric.buildActivity(MembershipOptions.class).setup().windowFocusChanged(true).get();
        assertEquals(InstructionActivity.class.getName(), startedActivity(home));
        InstructionActivity instruction = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        // InstructionActivity is built without an intent and shows the home instruction string
        // resource.
        assertEquals(context.getString(R.string.instruction_home), ((TextView) instruction.findViewById(R.id.tvInstruction)).getText().toString());
    }

    @Test
    public void theBenefitsButtonLeadsToTheLevelsAndToTheCardSearch() {
        MembershipOptions home = open(0);
        // The benefits button opens the levels screen.
        home.findViewById(R.id.bt_member_benifits).performClick();
        assertEquals(MembersBenifitsActivity.class.getName(), startedActivity(home));

        MembersBenifitsActivity benefits = Robolectric.buildActivity(MembersBenifitsActivity.class).setup().get();
        assertEquals("Buy new membership", ((Button) benefits.findViewById(R.id.bt_buy_new_membership)).getText().toString());
        benefits.findViewById(R.id.bt_buy_new_membership).performClick();
        // Buy and renew start their screens after work that outlasts the click, so the test polls
        // with peekNextStartedActivity, which leaves the intent queued, and then takes it with
        // getNextStartedActivity.
        StubServerRule.waitFor(() -> shadowOf(benefits).peekNextStartedActivity() != null);
        assertEquals(SeeAllBenifitActivity.class.getName(), shadowOf(benefits).getNextStartedActivity().getComponent().getClassName());
        benefits.findViewById(R.id.bt_renew_membership).performClick();
        StubServerRule.waitFor(() -> shadowOf(benefits).peekNextStartedActivity() != null);
        Intent renew = shadowOf(benefits).getNextStartedActivity();
        assertEquals(FindMembershipCard.class.getName(), renew.getComponent().getClassName());
        // Renewing opens the card search with the SEARCH_MODE_EXPIRED extra set to "Expired".
        assertEquals("Expired", renew.getStringExtra(MembershipOptions.SEARCH_MODE_EXPIRED));
    }
}
