/*
 * Robolectric tests of one institution's information screens, run with institution 0 chosen
 * against the stub server. They cover FAQs, floor plans and their image cache, notifications and
 * ticket prompts, push messages, reciprocal institutions and membership benefits. Several tests
 * load a screen once online, call goOffline and build the screen again, checking that the second
 * instance renders from what the first stored. The helpers views and texts walk a view tree depth
 * first, so tests can find content in screens that add their rows as plain child views rather than
 * through an adapter.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.activities.FAQsActivity;
import com.brivevia.membershipdemo.activities.FloorMap;
import com.brivevia.membershipdemo.activities.MainActivity;
import com.brivevia.membershipdemo.activities.MyMemberBenefitActivity;
import com.brivevia.membershipdemo.activities.MyWebViewActivity;
import com.brivevia.membershipdemo.activities.NotificationsActivity;
import com.brivevia.membershipdemo.activities.ReciprocalActivity;
import com.brivevia.membershipdemo.activities.SeeAllBenifitActivity;
import com.brivevia.membershipdemo.adapter.CardAdapter;
import com.brivevia.membershipdemo.backgroundtask.FCMMessageReceiverService;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** F1–F8: the information screens of an institution and push messages. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * A stub server for each test, whose data tests edit and whose request counts they read.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;

    @Before
    public void chooseInstitution() {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test, so every screen opens for institution 0 unless a test changes
        // clicked_member.
        StubServerRule.chooseInstitution(0);
    }

    private void goOffline() {
        // Makes a DISCONNECTED Wi-Fi network the active one, so activities built afterwards find
        // no connection.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void faqsListTheQuestionsAndTheirLinksOpen() {
        FAQsActivity faqs = Robolectric.buildActivity(FAQsActivity.class).setup().get();
        ExpandableListView list = faqs.findViewById(R.id.expandableListView);
        StubServerRule.waitFor(() -> list.getExpandableListAdapter() != null);

        // Two FAQ groups. Group and child views are built straight from the adapter, so no layout
        // is needed.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("When is the museum open?", text(group, R.id.tvTitle));
        // The answer under group 1 is a Spanned text with clickable links. Firing the second link,
        // at index 1, opens MyWebViewActivity with its address in LINK_URL.
        View answer = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        TextView answerText = answer.findViewById(R.id.tvQuestion);
        android.text.Spanned spanned = (android.text.Spanned) answerText.getText();
        android.text.style.ClickableSpan[] links = spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class);
        links[1].onClick(answerText);
        Intent page = shadowOf(faqs).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://cityart.example/visit", page.getStringExtra(MyWebViewActivity.LINK_URL));
    }

    @Test
    public void offlineTheSavedFaqsShowAndWithoutThemTheNoFaqsText() {
        // The first, online load must finish before the device goes offline, so there is something
        // stored to show.
        FAQsActivity first = Robolectric.buildActivity(FAQsActivity.class).setup().get();
        StubServerRule.waitFor(() -> ((ExpandableListView) first.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        goOffline();

        FAQsActivity cached = Robolectric.buildActivity(FAQsActivity.class).setup().get();
        assertEquals(2, ((ExpandableListView) cached.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount());

        // Switches to institution 1 and clears the faq + OCA02 key, which the test treats as that
        // institution's stored FAQs. With nothing stored offline, the no-FAQs text shows.
        MuseumDemoPreference.getInstance(context).saveInt("clicked_member", 1);
        MuseumDemoPreference.getInstance(context).saveString("faq" + "OCA02", null);
        FAQsActivity none = Robolectric.buildActivity(FAQsActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvNoReciprocal).getVisibility());
        assertEquals("No faqs as yet", text(none.getWindow().getDecorView(), R.id.tvNoReciprocal));
    }

    @Test
    public void floorPlansAreDownloadedStoredAndShownOffline() {
        // Online, the two plans from the stub data are listed.
        FloorMap floors = Robolectric.buildActivity(FloorMap.class).setup().get();
        ListView list = floors.findViewById(R.id.list_floor);
        StubServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Ground floor", text(list.getAdapter().getView(0, null, list), R.id.txt_floorname));

        // Offline, a new screen still lists both plans from what the first screen stored.
        goOffline();
        FloorMap offline = Robolectric.buildActivity(FloorMap.class).setup().get();
        ListView stored = offline.findViewById(R.id.list_floor);
        assertEquals(2, stored.getAdapter().getCount());
        assertEquals("First floor", text(stored.getAdapter().getView(1, null, stored), R.id.txt_floorname));
    }

    @Test
    public void aPlanImageCutOffInDownloadIsNotKept() throws Exception {
        // A one-time raw HTTP answer that uses chunked encoding. It announces a chunk of 0x400 =
        // 1024 bytes but sends only 10, so the body ends early.
        int port = StubServerRule.answerOnce("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n0123456789");
        java.util.List<java.util.List<java.io.File>> got = new java.util.ArrayList<>();
        // CacheImg is subclassed only to capture the list that onTaskFinished receives.
        new com.brivevia.membershipdemo.backgroundtask.CacheImg(context, java.util.Collections.singletonList("http://127.0.0.1:" + port + "/plan.png")) {
            @Override
            public void onTaskFinished(java.util.List<java.io.File> result) {
                got.add(result);
            }
        }.execute();
        StubServerRule.waitFor(() -> !got.isEmpty());

        // The cut-off download yields null in place of the file and leaves no plan.png in the
        // cache directory.
        assertEquals(null, got.get(0).get(0));
        assertTrue(!new java.io.File(context.getCacheDir(), "plan.png").exists());
    }

    @Test
    public void aPlanAddedSinceTheLastVisitOpensFromItsRow() {
        // The first visit stores the two plans.
        FloorMap first = Robolectric.buildActivity(FloorMap.class).setup().get();
        StubServerRule.waitFor(() -> ((ListView) first.findViewById(R.id.list_floor)).getAdapter() != null
                && ((ListView) first.findViewById(R.id.list_floor)).getAdapter().getCount() == 2);
        // deepCopy keeps plan 1 unchanged while the copy gets its own id, title and image name.
        // The stub then lists a third plan that the stored set lacks.
        com.google.gson.JsonObject added = stub.server().data().getAsJsonArray("floor_plans").get(1).getAsJsonObject().deepCopy();
        added.addProperty("id", "3");
        added.addProperty("title", "Roof garden");
        added.addProperty("image_name", "cam01_floor3.png");
        stub.server().data().getAsJsonArray("floor_plans").add(added);

        FloorMap floors = Robolectric.buildActivity(FloorMap.class).setup().get();
        ListView list = floors.findViewById(R.id.list_floor);
        StubServerRule.waitFor(() -> list.getAdapter().getCount() == 3);
        // performItemClick returns true only when an item click listener handled the click, so
        // this shows that the new row acts.
        assertTrue(list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2));
    }

    @Test
    public void notificationsListTheMembersMessagesInAnyLanguage() {
        // Saves a member card for the screen to load messages for, and drops CreatedDate from
        // message 1 to check that an undated message still lists.
        StubServerRule.saveCard("CAM-1001", "Byron");
        stub.server().data().getAsJsonArray("notifications").get(1).getAsJsonObject().remove("CreatedDate");
        // Gives every label a title_es copy of its title, so a Spanish text exists for each label.
        for (com.google.gson.JsonElement label : stub.server().data().getAsJsonArray("labelntext")) {
            label.getAsJsonObject().addProperty("title_es", label.getAsJsonObject().get("title").getAsString());
        }
        // MainActivity loads the labels. Once MyLanguage has title_es for "ok", the CAM01 language
        // is set to es. commit() writes synchronously, so the next activity sees it.
        Robolectric.buildActivity(MainActivity.class).setup();
        StubServerRule.waitFor(() -> MyLanguage.getInstance().getMyLanguage(context).get("ok").has("title_es"));
        context.getSharedPreferences("language shared preference", Context.MODE_PRIVATE).edit().putString("CAM01", "es").commit();
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        ListView list = notifications.findViewById(R.id.lvNotifications);
        StubServerRule.waitFor(() -> list.getAdapter() != null);

        // Both messages show in Spanish mode. The first keeps its link as a URLSpan, and the
        // undated second still shows its text.
        assertEquals(2, list.getAdapter().getCount());
        TextView message = list.getAdapter().getView(0, null, list).findViewById(R.id.tvMessage);
        assertTrue(message.getText().toString().startsWith("Members' preview of Impressionist Masters"));
        android.text.Spanned spanned = (android.text.Spanned) message.getText();
        assertEquals("https://cityart.example/preview", spanned.getSpans(0, spanned.length(), android.text.style.URLSpan.class)[0].getURL());
        assertTrue(text(list.getAdapter().getView(1, null, list), R.id.tvMessage).startsWith("Will you attend"));
    }

    @Test
    public void aFailedLoadClosesTheWaitDialog() {
        StubServerRule.saveCard("CAM-1001", "Byron");
        // Nothing is expected to listen on port 1, so the load fails on connection.
        Constants.BASE_URL = "http://127.0.0.1:1/";
        Robolectric.buildActivity(NotificationsActivity.class).setup();
        // The ProgressDialog shown at start is captured first. It must no longer be showing once
        // the error toast appears.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof android.app.ProgressDialog);
        StubServerRule.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!wait.isShowing());
    }

    @Test
    public void aTicketPromptIsAnsweredAndTheListReloads() {
        StubServerRule.saveCard("CAM-1001", "Byron");
        // Builds an intent shaped like a ticket push, with isPush and isTicket set. The activity
        // opens a prompt whose title comes from the title extra.
        Intent push = new Intent(context, NotificationsActivity.class).putExtra("mid", "CAM01").putExtra("isPush", true)
                .putExtra("isTicket", true).putExtra("title", "Members' Night").putExtra("body", "Will you attend?")
                .putExtra("ticketNumber", "T-7002").putExtra("orderNumber", "ORD-55502");
        Robolectric.buildActivity(NotificationsActivity.class, push).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Members' Night", text(prompt.getWindow().getDecorView(), R.id.ticlet_title));

        // Answering no sends one rescheduling request, and the list reloads, which makes at least
        // a second getNotifications request.
        prompt.findViewById(R.id.no_button).performClick();
        StubServerRule.waitFor(() -> stub.server().requestCount("api/upsell/getNotifications") >= 2);
        StubServerRule.waitFor(() -> stub.server().requestCount("api/upsell/sendReschedulingRequest") == 1);
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheNotifications() {
        // The service is created through Robolectric so that onMessageReceived can be called
        // directly with a built RemoteMessage.
        FCMMessageReceiverService service = Robolectric.buildService(FCMMessageReceiverService.class).create().get();
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("isTicket", "2").addData("title", "Will you attend Members' Night?").addData("body", "Members' Night")
                .addData("Organisation_key", "CAM01").addData("ticketnumberval", "T-7002").addData("ordernumber", "ORD-55502").build();

        service.onMessageReceived(message);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The notification's title equals the data's body value. Its content intent opens
        // NotificationsActivity and carries the ticketnumberval value as the ticketNumber extra.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Members' Night", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("T-7002", opens.getStringExtra("ticketNumber"));
    }

    @Test
    public void reciprocalsAreSplitByTheMembersLevelAndOpenTheirSite() {
        StubServerRule.saveCard("CAM-1001", "Byron");
        ReciprocalActivity reciprocals = Robolectric.buildActivity(ReciprocalActivity.class).setup().get();
        RecyclerView list = reciprocals.findViewById(R.id.rcv_urlList);
        // Waits for the level-based request and more than three rows. It then repeats the measure
        // and layout inside a wait until the last row has a holder.
        StubServerRule.waitFor(() -> list.getAdapter() != null && stub.server().requestCount("api/upsell/getReciprocalByMembershiplevel") == 1
                && list.getAdapter().getItemCount() > 3);
        StubServerRule.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 2000);
            return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null;
        });

        // Row 1 opens its site in MyWebViewActivity. The last row has no usable address, so
        // clicking it only toasts.
        assertEquals("Harbor History Museum", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_url_title));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://harbor.example", shadowOf(reciprocals).getNextStartedActivity().getStringExtra(MyWebViewActivity.LINK_URL));
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        assertEquals("Url not valid", ShadowToast.getTextOfLatestToast());

        // A holder created and bound by hand shows that binding position 0 hides reciprocalCard
        // and binding position 1 shows it. Binding the same holder twice also checks that the
        // visibility is reset.
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.reciprocalCard).getVisibility());
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.reciprocalCard).getVisibility());
    }

    @Test
    public void theReciprocalsOfACardAreThoseOfItsLevel() {
        StubServerRule.saveCard("CAM-1001", "Byron");
        // With CALLER_CARD set to L1, row 1 lists a different institution than the default list
        // does.
        ReciprocalActivity reciprocals = Robolectric.buildActivity(ReciprocalActivity.class,
                new Intent(context, ReciprocalActivity.class).putExtra(CardAdapter.CALLER_CARD, "L1")).setup().get();
        RecyclerView list = reciprocals.findViewById(R.id.rcv_urlList);
        StubServerRule.waitFor(() -> list.getAdapter() != null && stub.server().requestCount("api/upsell/getReciprocalByMembershiplevel") == 1
                && list.getAdapter().getItemCount() > 3);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Modern Art Center", text(row.itemView, R.id.tv_url_title));
    }

    @Test
    public void allLevelsAndTheMembersOwnBenefitsAreShown() {
        // Removes Upselltext from level 1 to check that a level without it still renders.
        stub.server().data().getAsJsonArray("levels").get(1).getAsJsonObject().remove("Upselltext");
        SeeAllBenifitActivity all = Robolectric.buildActivity(SeeAllBenifitActivity.class).setup().get();
        StubServerRule.waitFor(() -> stub.server().requestCount("api/upsell/getAllBenefits") == 1);
        LinearLayout levels = (LinearLayout) ((android.widget.ScrollView) all.findViewById(R.id.sv_container)).getChildAt(0);
        StubServerRule.waitFor(() -> levels.getChildCount() > 0);
        // The all-levels screen includes the Family 150 level, and one of its reciprocal icons
        // opens the reciprocal screen.
        assertTrue(texts(levels).contains("Membership type : Family 150"));
        opensTheReciprocals(all, levels);

        // With a card saved, the member's own benefits screen shows only their level: Family 150
        // and not Individual 75.
        StubServerRule.saveCard("CAM-1001", "Byron");
        MyMemberBenefitActivity mine = Robolectric.buildActivity(MyMemberBenefitActivity.class).setup().get();
        StubServerRule.waitFor(() -> stub.server().requestCount("api/upsell/getBenefitsByMembershipID") == 1);
        LinearLayout own = (LinearLayout) ((android.widget.ScrollView) mine.findViewById(R.id.sv_container)).getChildAt(0);
        StubServerRule.waitFor(() -> own.getChildCount() > 0);
        assertTrue(texts(own).contains("Membership type : Family 150"));
        assertTrue(!texts(own).contains("Membership type : Individual 75"));
        opensTheReciprocals(mine, own);
    }

    /** The first shown reciprocal icon opens the reciprocal screen. */
    private static void opensTheReciprocals(android.app.Activity screen, View levels) {
        // Keeps only views whose class is exactly ImageView, leaving out subclasses, and that are
        // currently shown. The first of these is clicked.
        java.util.List<View> icons = new java.util.ArrayList<>();
        views(levels, icons);
        icons.removeIf(view -> view.getClass() != android.widget.ImageView.class || !view.isShown());
        icons.get(0).performClick();
        assertEquals(ReciprocalActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void views(View view, java.util.List<View> into) {
        // Pre-order walk: each view is added before its children, so the list follows the screen's
        // top-to-bottom nesting.
        into.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views(view, views);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (View each : views) {
            // Collects text from every TextView, including subclasses such as Button, in the
            // walk's order.
            if (each instanceof TextView) {
                texts.add(((TextView) each).getText().toString());
            }
        }
        return texts;
    }
}
