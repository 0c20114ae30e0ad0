/*
 * Drives the coupon and ticket screens under Robolectric from the home screen of one saved card,
 * against data served by StubServerRule. The helpers open a screen through a home button, bring a
 * ViewPager2 page into view and read texts. Each waits on StubServerRule.waitFor because pages
 * fill in only after their server replies arrive. Server request counts confirm reloads and that a
 * coupon is redeemed once.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.brivevia.membershipdemo.activities.CouponsActivity;
import com.brivevia.membershipdemo.activities.MembershipOptions;
import com.brivevia.membershipdemo.activities.MyWebViewActivity;
import com.brivevia.membershipdemo.activities.TicketsActivity;
import com.brivevia.membershipdemo.bottomsheet.CouponDetailBottomSheet;
import com.brivevia.membershipdemo.membership.MemberParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** K1–K4: the member's coupons and tickets. */
@RunWith(RobolectricTestRunner.class)
public class CouponTicketTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;
    private MembershipOptions home;

    @Before
    public void saveCardAndOpenInstitution() {
        context = RuntimeEnvironment.getApplication();
        StubServerRule.chooseInstitution(0);
        StubServerRule.saveCard("CAM-1001", "Byron");
        home = Robolectric.buildActivity(MembershipOptions.class).setup().get();
        // getNextStartedActivity removes intents one at a time, so draining them here means
        // openFromHome sees only the intent its own click starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the save and the home started on the way
        }
    }

    /**
     * Clicks a home button, asserts that the started intent targets the expected screen, and
     * builds that screen from the same intent so its extras reach it.
     */
    private <T extends FragmentActivity> T openFromHome(int button, Class<T> screen) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View page(FragmentActivity activity, int pager, int position) {
        ViewPager2 viewPager = activity.findViewById(pager);
        // Waits until the adapter holds more than position items, so the jump below has a page to
        // land on.
        StubServerRule.waitFor(() -> viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > position);
        // Passing false skips the scroll animation, so the page is selected at once.
        viewPager.setCurrentItem(position, false);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which is the position
        // unless getItemId is overridden, so page 2 is "f2"; the view must also exist before it is
        // returned.
        StubServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return fragment.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void currentCouponsArePagedAndTheExpiredOneIsLeftOut() {
        CouponsActivity coupons = openFromHome(R.id.coupons, CouponsActivity.class);
        View first = page(coupons, R.id.pager, 0);

        assertEquals(3, ((ViewPager2) coupons.findViewById(R.id.pager)).getAdapter().getItemCount());
        assertEquals("20% off in the museum shop", text(first, R.id.coupon_label));
        assertEquals("SHOP20", text(first, R.id.barcode_lebel));
        coupons.findViewById(R.id.arrow_right).performClick();
        assertEquals(1, ((ViewPager2) coupons.findViewById(R.id.pager)).getCurrentItem());

        first.findViewById(R.id.seemore).performClick();
        // The bottom sheet is added asynchronously, so it is looked up by its tag only after it
        // appears.
        StubServerRule.waitFor(() -> coupons.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        CouponDetailBottomSheet detail = (CouponDetailBottomSheet) coupons.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        assertEquals("Show this coupon at the museum shop to get 20% off one purchase. Not valid on sale items or memberships; one coupon per visit.",
                text(detail.getView(), R.id.tv_coupon_detail_text));
    }

    @Test
    public void aOneTimeCouponIsRedeemedOnlyOnce() {
        CouponsActivity coupons = openFromHome(R.id.coupons, CouponsActivity.class);
        page(coupons, R.id.pager, 0);
        View redeem = coupons.findViewById(R.id.redeem_coupon);
        // The redeem button belongs to the activity, not to a page, so the same view can be
        // watched before and after the reload.
        StubServerRule.waitFor(() -> redeem.getVisibility() == View.VISIBLE);

        redeem.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes_button).performClick();
        // A second coupon-details request shows that the list was fetched again after redeeming.
        StubServerRule.waitFor(() -> stub.server().requestCount("api/coupon/getCouponDetails") == 2);
        // The page is looked up again because the reload can replace the page fragment and its
        // views.
        View first = page(coupons, R.id.pager, 0);
        StubServerRule.waitFor(() -> redeem.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_redeem_logo).getVisibility());
        // Exactly one save request proves that the confirmation sent the redemption once.
        assertEquals(1, stub.server().requestCount("api/Coupon/saveScanCoupon"));
    }

    @Test
    public void ticketsWithADateComeFirstWithTheirPrice() {
        // Removing the first ticket's number from the served data before the screen opens makes
        // the reply contain a ticket without a number.
        stub.server().data().getAsJsonArray("tickets").get(0).getAsJsonObject().remove("TicketNumber");
        TicketsActivity tickets = openFromHome(R.id.tickets, TicketsActivity.class);
        View first = page(tickets, R.id.ticketspager, 0);

        assertEquals(3, ((ViewPager2) tickets.findViewById(R.id.ticketspager)).getAdapter().getItemCount());
        assertEquals("Members' Night", text(first, R.id.eventNameTicket));
        assertTrue(first.findViewById(R.id.eventNameTicket).isShown());
        assertFalse(first.findViewById(R.id.clicktogenerateticket).isShown());
        View numberless = page(tickets, R.id.ticketspager, 1);
        assertEquals("Impressionist Masters", text(numberless, R.id.eventNameTicket));
        assertFalse(numberless.findViewById(R.id.qrcodeimageTicket).isShown());
        androidx.recyclerview.widget.RecyclerView rows = first.findViewById(R.id.recyclerView);
        // The page's RecyclerView is measured and laid out by hand at 720 by 300 px so its rows
        // get view holders; findViewHolderForAdapterPosition returns null for rows that are not
        // laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 300);
        assertEquals("$10", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.textView10));
    }

    @Test
    public void aTicketWithoutNumberIsGeneratedThroughItsLinkAndTheListReloads() {
        // The screen is built directly, with the parsed configurations as the data extra and
        // clickeditem 0, rather than through home; this needs the configuration list to be
        // parcelable.
        ActivityController<TicketsActivity> controller = Robolectric.buildActivity(TicketsActivity.class,
                new Intent(context, TicketsActivity.class)
                        .putParcelableArrayListExtra("data", new java.util.ArrayList<>(MemberParser.parsConfig(context)))
                        .putExtra("clickeditem", 0)).setup();
        TicketsActivity tickets = controller.get();
        View last = page(tickets, R.id.ticketspager, 2);
        assertEquals("Sculpture Garden Tour", text(last, R.id.eventNameTicket));
        assertTrue(last.findViewById(R.id.clicktogenerateticket).isShown());

        last.findViewById(R.id.clicktogenerateticket).performClick();
        Intent print = shadowOf(tickets).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), print.getComponent().getClassName());
        // The print link is the server base URL plus pages/tickets/, the order number and /print.
        assertEquals(stub.server().baseUrl() + "pages/tickets/ORD-55503/print", print.getStringExtra(MyWebViewActivity.LINK_URL));

        // Pausing and resuming stands for returning from the web page; the screen reloads its
        // tickets on resume, which shows as a second details request.
        controller.pause().resume();
        StubServerRule.waitFor(() -> stub.server().requestCount("api/Tickets/getTicketDetails") == 2);
    }
}
