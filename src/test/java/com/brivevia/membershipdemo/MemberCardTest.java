/*
 * Robolectric tests for the member's cards: searching for a card on FindMembershipCard and
 * confirming it on VerifyMembership, keeping it in the local database, and showing stored cards in
 * a paged dialog on MemberShipActivity with renewal, wallet, full-screen barcode and photo
 * actions. Before each test, institution 0 of the stub server is chosen. search() fills and
 * submits the form and returns the intent the search started. storedCards() counts stored rows,
 * and cards() reads them back as MemberInfo objects through DataProvider and CBO. Cards are stored
 * either by the save flow or by StubServerRule.saveCard, and the card dialog is awaited through
 * cardDialog() before its views are read.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivevia.membershipdemo.activities.FindMembershipCard;
import com.brivevia.membershipdemo.activities.MemberShipActivity;
import com.brivevia.membershipdemo.activities.VerifyMembership;
import com.brivevia.membershipdemo.activities.MembershipOptions;
import com.brivevia.membershipdemo.activities.QRCodeActivity;
import com.brivevia.membershipdemo.activities.RenewMembershipActivity;
import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.activities.MainActivity;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** C1–C7: finding, keeping and showing the member's cards. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;

    @Before
    public void chooseInstitution() {
        // The context is assigned before the institution is chosen, so every test starts with the
        // same institution selected.
        context = RuntimeEnvironment.getApplication();
        StubServerRule.chooseInstitution(0);
    }

    /** Searches as the member would and returns what the search opened. */
    private Intent search(String id, String lastName) {
        // The form is submitted by a real button click; the search answers after the click
        // returns, so the helper waits for a started intent and then removes it from the queue.
        FindMembershipCard find = Robolectric.buildActivity(FindMembershipCard.class).setup().get();
        ((EditText) find.findViewById(R.id.et_membershipid)).setText(id);
        ((EditText) find.findViewById(R.id.et_lastname)).setText(lastName);
        find.findViewById(R.id.bt_find).performClick();
        StubServerRule.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        return shadowOf(find).getNextStartedActivity();
    }

    /**
     * Only unchecked-conversion warnings from assigning FillCollection's result to a typed list
     * are suppressed.
     */
    @SuppressWarnings("unchecked")
    private List<MemberInfo> cards() {
        // getMemberDetails is called with 0 and a read-mode DBController; CBO.FillCollection turns
        // each cursor row into a MemberInfo, and the cursor is closed after the rows are copied.
        Cursor cursor = DataProvider.getInstance(context).getMemberDetails(DBController.createInstance(context, false), 0);
        List<MemberInfo> cards = CBO.FillCollection(cursor, MemberInfo.class);
        cursor.close();
        return cards;
    }

    private int storedCards() {
        // Only the number of rows is read here.
        return DataProvider.getInstance(context).getMemberDetails(DBController.createInstance(context, false), 0).getCount();
    }

    @Test
    public void findingTheCardSavesItWithTheSpouseCardAndOpensIt() {
        // The last name is typed in lowercase; the verify screen still lists the member, so the
        // search ignores case.
        Intent found = search("CAM-1001", "byron");
        assertEquals(VerifyMembership.class.getName(), found.getComponent().getClassName());
        VerifyMembership verify = Robolectric.buildActivity(VerifyMembership.class, found).setup().get();
        assertTrue(((TextView) verify.findViewById(R.id.tv_members)).getText().toString().startsWith("Ada Byron\nFamily · CAM-1001"));

        verify.findViewById(R.id.bt_save).performClick();

        // Saving stores two rows, the found card and its spouse card, and marks the institution as
        // having a saved card.
        assertEquals(2, storedCards());
        assertTrue(MuseumDemoPreference.getInstance(context).getBoolean("City Art Museum", false));
        assertTrue(VerifyMembership.isSavedRecently);
        Intent card = shadowOf(verify).getNextStartedActivity();
        assertEquals(MemberShipActivity.class.getName(), card.getComponent().getClassName());
        // The card screen is opened with flagClearStack set.
        assertTrue(card.getBooleanExtra("flagClearStack", false));
    }

    @Test
    public void aSearchAnsweredWithAnUnreadablePageIsToldToTheUser() throws Exception {
        // answerOnce returns the port of a one-shot server, and BASE_URL points the app at it. The
        // reply is a 200 with an HTML body whose Content-Length, 17, is the exact length of
        // "<html>Busy</html>".
        Constants.BASE_URL = "http://127.0.0.1:" + StubServerRule.answerOnce(
                "HTTP/1.1 200 OK\r\nContent-Length: 17\r\nConnection: close\r\n\r\n<html>Busy</html>") + "/";
        FindMembershipCard find = Robolectric.buildActivity(FindMembershipCard.class).setup().get();
        ((EditText) find.findViewById(R.id.et_membershipid)).setText("CAM-1001");
        ((EditText) find.findViewById(R.id.et_lastname)).setText("Byron");
        find.findViewById(R.id.bt_find).performClick();
        // ProgressDialog is a subclass of AlertDialog, so the wait skips the loading dialog and
        // stops at the message dialog.
        StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        // A body that cannot be read as data is reported with the generic error message.
        assertEquals(context.getString(R.string.something_went_wrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aSearchWithNoMatchSavesNothing() {
        // The ID exists but the last name does not match, so the verify screen shows the no-match
        // text.
        VerifyMembership verify = Robolectric.buildActivity(VerifyMembership.class, search("CAM-1001", "Lovelace")).setup().get();

        assertEquals("No membership found. Please check the details you entered.", ((TextView) verify.findViewById(R.id.tv_members)).getText().toString());
        // Save then only closes the screen, and nothing is stored.
        verify.findViewById(R.id.bt_save).performClick();
        assertTrue(verify.isFinishing());
        assertEquals(0, storedCards());
    }

    @Test
    public void theCardScreenShowsEachStoredCard() {
        StubServerRule.saveCard("CAM-1001", "Byron");
        Activity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();
        // The card dialog appears after setup returns, so the test waits for it.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.mid_layout);

        // The pager has two pages for the two stored cards.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertNotNull(page);
        // The card number is displayed with spaces, which are removed before comparing.
        assertEquals("CAM-1001", ((TextView) page.findViewById(R.id.barcode_numbers)).getText().toString().replace(" ", ""));
        // Advancing the main looper by one second runs delayed work, after which the close button
        // is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cross_card).getVisibility());
    }

    @Test
    public void theCardScreenOpensWithNoStoredCard() {
        Robolectric.buildActivity(MemberShipActivity.class).setup();
        // With no stored card the dialog still opens and the wallet button stays hidden.
        assertEquals(View.GONE, cardDialog(null).findViewById(R.id.add_to_google_pay).getVisibility());
    }

    /** The next activity started for this action, skipping others. */
    private static Intent next(Activity activity, String action) {
        // Intents are taken from the queue one at a time and discarded until one has the requested
        // action; for example, a queue holding a SEND and then a VIEW, searched for VIEW, loses
        // the SEND and returns the VIEW. Null means the queue ran out.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private Dialog cardDialog(Activity cards) {
        // Waiting for a dialog that is showing, not just created, ensures its pager has laid out
        // its pages.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theBarcodeOpensFullScreen() {
        StubServerRule.saveCard("CAM-2002", "Hopper");
        Activity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();
        ViewPager pager = cardDialog(cards).findViewById(R.id.mid_layout);
        // Tapping the barcode opens it full screen.
        pager.getChildAt(0).findViewById(R.id.barcode_image).performClick();

        Intent full = shadowOf(cards).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), full.getComponent().getClassName());
        // The card number travels in the guestPassId extra.
        assertEquals("CAM-2002", full.getStringExtra("guestPassId"));
        QRCodeActivity barcode = Robolectric.buildActivity(QRCodeActivity.class, full).setup().get();
        assertNotNull(((ImageView) barcode.findViewById(R.id.barcode_image)).getDrawable());
        assertEquals("CAM-2002", ((TextView) barcode.findViewById(R.id.tv_barcode_number)).getText().toString());
        // The full-screen barcode hides the used-status label.
        assertEquals(View.GONE, barcode.findViewById(R.id.tv_used_status).getVisibility());
    }

    @Test
    public void openingTheInstitutionRefreshesTheStoredCard() {
        StubServerRule.saveCard("CAM-1001", "Byron");
        // The server's copy of the first member changes level after the card is stored locally.
        stub.server().data().getAsJsonArray("members").get(0).getAsJsonObject().addProperty("Membershiplevel", "Patron");

        Robolectric.buildActivity(MembershipOptions.class).setup();
        // Opening the home is expected to raise the search endpoint's request count to 2.
        StubServerRule.waitFor(() -> stub.server().requestCount("api/v2/MembershipDetail/searchMembers") == 2);
        // The second stored row takes the new level, and the count staying at 2 shows the refresh
        // replaces rows rather than adding them.
        StubServerRule.waitFor(() -> "Patron".equals(cards().get(1).getMembershiplevel()));
        assertEquals(2, cards().size());
    }

    @Test
    public void anExpiredCardOffersTheRenewLinkAndAValidOneDoesNot() {
        // An expired card shows the renew button and the expired badge on its page, and hides the
        // wallet button.
        StubServerRule.saveCard("CAM-3003", "Turing");
        Activity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();
        Dialog dialog = cardDialog(cards);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnRenew).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.add_to_google_pay).getVisibility());
        assertEquals(View.VISIBLE, ((ViewPager) dialog.findViewById(R.id.mid_layout)).getChildAt(0).findViewById(R.id.iv_expire_logo).getVisibility());
        dialog.findViewById(R.id.btnRenew).performClick();
        // Renew opens the institution's renew page built on the server base URL.
        assertEquals(stub.server().baseUrl() + "pages/CAM01/renew", shadowOf(cards).getNextStartedActivity().getDataString());

        // RenewMembershipActivity's button opens the same renew page.
        RenewMembershipActivity renew = Robolectric.buildActivity(RenewMembershipActivity.class).setup().get();
        renew.findViewById(R.id.btnRenew).performClick();
        assertEquals(stub.server().baseUrl() + "pages/CAM01/renew", shadowOf(renew).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCardFarFromExpiryIsNotRenewed() {
        // For a card far from expiry the renew button is hidden, and the renew screen answers with
        // a toast instead.
        StubServerRule.saveCard("CAM-1001", "Byron");
        Activity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();
        assertEquals(View.GONE, cardDialog(cards).findViewById(R.id.btnRenew).getVisibility());

        RenewMembershipActivity renew = Robolectric.buildActivity(RenewMembershipActivity.class).setup().get();
        renew.findViewById(R.id.btnRenew).performClick();
        assertEquals(context.getString(R.string.your_card_is_not_expire), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardNearExpiryIsOfferedTheRenewLink() {
        // A card near expiry is offered the renew button even though it is still valid.
        StubServerRule.saveCard("CAM-2002", "Hopper");
        Activity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();
        assertEquals(View.VISIBLE, cardDialog(cards).findViewById(R.id.btnRenew).getVisibility());
    }

    @Test
    public void aValidCardIsAddedToTheWalletOnce() {
        StubServerRule.saveCard("CAM-2002", "Hopper");
        Activity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();
        View wallet = cardDialog(cards).findViewById(R.id.add_to_google_pay);
        assertEquals(View.VISIBLE, wallet.getVisibility());

        // The first click asks the server for a pass once and then views the wallet page for this
        // institution and card.
        wallet.performClick();
        StubServerRule.waitFor(() -> stub.server().requestCount("api/GoogleWallet/generateGooglePass") == 1);
        StubServerRule.waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        assertEquals(stub.server().baseUrl() + "pages/wallet/CAM01/CAM-2002", next(cards, Intent.ACTION_VIEW).getDataString());
        // A second click gets the "Pass already exist" toast and opens no page; next() skips any
        // other intents queued meanwhile.
        wallet.performClick();
        StubServerRule.waitFor(() -> "Pass already exist".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(cards, Intent.ACTION_VIEW));
    }

    @Test
    public void theWalletButtonWorksWhenALabelLacksTheLanguage() {
        // The French title is removed from one label so the French wallet path has to cope without
        // it.
        for (com.google.gson.JsonElement label : stub.server().data().getAsJsonArray("labelntext")) {
            if (label.getAsJsonObject().get("key").getAsString().equals("pass_already_exist")) {
                label.getAsJsonObject().remove("title_fr");
            }
        }
        // MainActivity reloads the labels; the wait ends once the language cache no longer has the
        // French title.
        Robolectric.buildActivity(MainActivity.class).setup();
        StubServerRule.waitFor(() -> !MyLanguage.getInstance().getMyLanguage(context).get("pass_already_exist").has("title_fr"));
        // commit() writes synchronously, so French is the chosen language for CAM01 before the
        // card screen is built.
        context.getSharedPreferences("language shared preference", Context.MODE_PRIVATE).edit().putString("CAM01", "fr").commit();
        StubServerRule.saveCard("CAM-2002", "Hopper");
        Activity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();

        cardDialog(cards).findViewById(R.id.add_to_google_pay).performClick();
        // The wallet request still reaches the server although the label has no French title.
        StubServerRule.waitFor(() -> stub.server().requestCount("api/GoogleWallet/generateGooglePass") == 1);
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheCardPhoto() throws Exception {
        // Registering an app for ACTION_PICK on external images lets the pick intent resolve in
        // the shadow package manager.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        StubServerRule.saveCard("CAM-2002", "Hopper");
        MemberShipActivity cards = Robolectric.buildActivity(MemberShipActivity.class).setup().get();
        View page = ((ViewPager) cardDialog(cards).findViewById(R.id.mid_layout)).getChildAt(0);
        page.findViewById(R.id.img_prof_change).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_gallery).performClick();
        // The permission grant for request code 1 is delivered by hand, after which the gallery
        // pick is started.
        cards.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = next(cards, Intent.ACTION_PICK);
        assertNotNull(pick);

        // A 40 by 40 PNG is written to the cache directory; PNG is lossless, so the quality
        // argument of 100 has no effect.
        File photo = new File(context.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result returns the photo as a file: URI, and choosing the original image skips
        // any cropping.
        shadowOf(cards).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowDialog.getLatestDialog().findViewById(R.id.use_original_button).performClick();

        // The first stored card's profile image becomes a file: URI once the photo has been saved.
        StubServerRule.waitFor(() -> cards().get(0).getProfileImage() != null && cards().get(0).getProfileImage().startsWith("file:"));
    }
}
