/*
 * Robolectric tests for guest passes, run against the stub server that StubServerRule supplies,
 * with institution index 0 chosen before each test. The helpers passes(), row() and text() open
 * GuestPassesActivity for one member, wait for its five-row list, force a layout so that row views
 * exist, and read a row's text views. Each test then clicks through the screens and checks the
 * result in started intents, dialogs and toasts, or in the stub server's own JSON data and request
 * counts. The tests therefore depend on the order in which that fixture data lists its passes.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.activities.GuestPassesActivity;
import com.brivevia.membershipdemo.activities.QRCodeActivity;
import com.brivevia.membershipdemo.activities.QRScannerActivity;
import com.brivevia.membershipdemo.activities.ReportActivity;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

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

import java.io.IOException;

/** G1–G4: guest passes, sharing them, scanning them at the desk, and the report. */
@RunWith(RobolectricTestRunner.class)
public class GuestPassTest {

    /**
     * Gives each test its own stub server. Its data() JSON can be edited before an activity is
     * built and inspected after a request.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;

    @Before
    public void chooseInstitution() {
        // Runs before each test, so every activity built here starts with institution 0 chosen.
        // The scanner teardown test overrides this choice afterwards.
        context = RuntimeEnvironment.getApplication();
        StubServerRule.chooseInstitution(0);
    }

    private GuestPassesActivity passes() {
        // Opens the passes of member CAM-1001 and waits until the adapter holds five items. The
        // tests index into those five, at positions 0 to 4.
        GuestPassesActivity activity = Robolectric.buildActivity(GuestPassesActivity.class,
                new Intent(context, GuestPassesActivity.class).putExtra("memberId", "CAM-1001")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_guest_passes);
        StubServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        return activity;
    }

    /**
     * Gives the RecyclerView an exact 720 by 6000 pixel measure and layout before the lookup,
     * because findViewHolderForAdapterPosition returns null for positions that are not laid out.
     * The tall height lets rows down to position 4 be bound. Each call lays the list out again, so
     * the view reflects any clicks made since.
     */
    private static View row(RecyclerView list, int position) {
        StubServerRule.waitFor(() -> true);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void passesShowTheirStatusAndOpenFullScreen() {
        GuestPassesActivity activity = passes();
        RecyclerView list = activity.findViewById(R.id.rv_guest_passes);

        // Rows 0, 1 and 2 show the three states. Row 1's used text is only prefix-checked because
        // more text follows "Used".
        assertEquals("GP100001", text(row(list, 0), R.id.tv_text_qrcode));
        assertEquals("Ready to use", text(row(list, 0), R.id.bt_ready_to_use));
        assertTrue(text(row(list, 1), R.id.bt_ready_to_use).startsWith("Used"));
        assertEquals("Expired", text(row(list, 2), R.id.bt_ready_to_use));

        // Clicking a row starts QRCodeActivity and passes the pass id in the guestPassId extra.
        row(list, 0).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("GP100001", full.getStringExtra("guestPassId"));
    }

    @Test
    public void checkedPassesAreSharedAsAPdfAndMarkedShared() throws IOException {
        // Grants both storage permissions up front, so no permission request interrupts the step
        // that writes the PDF.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GuestPassesActivity activity = passes();
        RecyclerView list = activity.findViewById(R.id.rv_guest_passes);
        // The first click on ivList starts the share flow, and ticking row 4 selects the one pass
        // to share. The second click on ivList, further down, sends it.
        activity.findViewById(R.id.ivList).performClick();
        row(list, 4).findViewById(R.id.myCheckbox).performClick();
        // Waits until the activity's bitmapMapFile holds 5 entries before the second click.
        StubServerRule.waitFor(() -> activity.bitmapMapFile.size() == 5);

        activity.findViewById(R.id.ivList).performClick();

        // The PDF is sent with ACTION_SEND as a content: Uri, so the test reads it back through
        // the content resolver and extracts the text of page 1. That page must contain the ticked
        // pass GP200002 and not the unticked GP100001.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        android.net.Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", pdf.getScheme());
        String text = new PdfTextExtractor(new PdfReader(activity.getContentResolver().openInputStream(pdf))).getTextFromPage(1);
        assertTrue(text.contains("GP200002"));
        assertTrue(!text.contains("GP100001"));
        // Exactly one giftGuestPass request reaches the server. Only the shared pass at index 4
        // gains Shared = true, and index 3 gets no Shared field at all.
        StubServerRule.waitFor(() -> stub.server().requestCount("api/guest/giftGuestPass") == 1);
        assertTrue(stub.server().data().getAsJsonArray("guest_passes").get(4).getAsJsonObject().get("Shared").getAsBoolean());
        assertTrue(!stub.server().data().getAsJsonArray("guest_passes").get(3).getAsJsonObject().has("Shared"));
    }

    @Test
    public void withNoSharablePassNothingIsShared() {
        // Removes index 4 before index 3, so the first removal does not shift the second element,
        // leaving three passes that cannot be shared.
        stub.server().data().getAsJsonArray("guest_passes").remove(4);
        stub.server().data().getAsJsonArray("guest_passes").remove(3);
        GuestPassesActivity activity = Robolectric.buildActivity(GuestPassesActivity.class,
                new Intent(context, GuestPassesActivity.class).putExtra("memberId", "CAM-1001")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_guest_passes);
        // Waits for exactly three rows, so the click below acts on the reduced data.
        StubServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // With nothing to share, the first ivList click only shows the toast.
        activity.findViewById(R.id.ivList).performClick();

        assertEquals("No sharable pass available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedPassIsMarkedUsedWithItsPurposeAndOnlyOnce() {
        // Grants camera permission, so the scanner starts without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRScannerActivity> controller = Robolectric.buildActivity(QRScannerActivity.class).setup();
        QRScannerActivity scanner = controller.get();

        // The first scan opens the purpose dialog, which is captured before a second identical
        // scan stands in for a repeated camera read. Send is clicked on that first dialog, and the
        // test expects a single acceptance.
        scanner.handleResult(new Result("GP100001", null, null, BarcodeFormat.CODE_39));
        Dialog purpose = ShadowDialog.getLatestDialog();
        ((EditText) purpose.findViewById(R.id.etPurpose)).setText("School visit");
        scanner.handleResult(new Result("GP100001", null, null, BarcodeFormat.CODE_39));
        purpose.findViewById(R.id.btnSend).performClick();
        // Acceptance is shown as a toast. The typed purpose is stored on pass 0 as UsedPurpose,
        // and the scanner finishes.
        StubServerRule.waitFor(() -> "Guest pass accepted.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("School visit", stub.server().data().getAsJsonArray("guest_passes").get(0).getAsJsonObject().get("UsedPurpose").getAsString());
        assertTrue(scanner.isFinishing());

        // A fresh scanner reads the same pass, which is now used, and the same purpose-and-send
        // steps end in the used-pass toast instead of acceptance.
        QRScannerActivity again = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        again.handleResult(new Result("GP100001", null, null, BarcodeFormat.CODE_39));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPurpose)).setText("Second visit");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        StubServerRule.waitFor(() -> "This pass is used.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScanTheServerRefusesIsToldToTheUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Appends a path segment to BASE_URL, so the scan request misses its route on the stub
        // server, and the app shows its generic error toast.
        Constants.BASE_URL = Constants.BASE_URL + "missing/";
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        scanner.handleResult(new Result("GP100001", null, null, BarcodeFormat.CODE_39));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPurpose)).setText("School visit");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        StubServerRule.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingTheScannerWithoutAnInstitutionDoesNotCrash() {
        // A clicked_member value of -1 leaves no institution chosen. Running the scanner through
        // pause, stop and destroy must end with the something_went_wrong toast and not an
        // exception.
        MuseumDemoPreference.getInstance(context).saveInt("clicked_member", -1);
        Robolectric.buildActivity(QRScannerActivity.class).setup().pause().stop().destroy();
        assertEquals(context.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReportShowsUsedAndLeftPassesOrAnAlertForAnUnknownNumber() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Masks the input type down to its class, checking that the member id field takes plain
        // text, since ids such as CAM-1001 contain letters and a dash.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) report.findViewById(R.id.report_member_id)).getInputType() & InputType.TYPE_MASK_CLASS);
        ((EditText) report.findViewById(R.id.report_member_id)).setText("CAM-1001");
        report.findViewById(R.id.btn_go).performClick();
        // The progress dialog is checked straight after the click, before any wait.
        assertEquals("Please wait...", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        RecyclerView rows = report.findViewById(R.id.report_view);
        // A known member yields a single report row with the used and left counts.
        StubServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("Used pass: 1", text(row, R.id.used_pass));
        assertEquals("Left pass: 4", text(row, R.id.left_pass));

        ((EditText) report.findViewById(R.id.report_member_id)).setText("NOPE-1");
        // An unknown id raises an alert of either AlertDialog class, and the list's adapter is
        // then cleared to null, so the earlier row disappears.
        report.findViewById(R.id.btn_go).performClick();
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                || ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        StubServerRule.waitFor(() -> rows.getAdapter() == null);

        ((EditText) report.findViewById(R.id.report_member_id)).setText("");
        report.findViewById(R.id.btn_go).performClick();
        assertEquals(2, stub.server().requestCount("api/guest/getReport"));
    }
}
