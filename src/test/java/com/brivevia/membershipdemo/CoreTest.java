/*
 * Checks under Robolectric how the stored configuration JSON is parsed into institutions and
 * labels, and that a card stored in the local database is returned only while its institution is
 * the selected one. Before each test the same two-institution configuration is written to
 * preferences, so every test starts from it.
 */
package com.brivevia.membershipdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.pojo.Configuration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the screens rest on: the stored configuration and the stored cards. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;

    @Before
    public void storeConfiguration() {
        context = RuntimeEnvironment.getApplication();
        // M1 carries the optional keys (floor plan, notification frequency, languages, device
        // details) and M2 only the basics, so both a full and a sparse entry are parsed.
        MuseumDemoPreference.getInstance(context).saveString("Configuration_data_json",
                "{\"Result\":[{\"mid\":\"M1\",\"name\":\"One\",\"IsfloorPlan\":true,\"NotificationFrequency\":\"30, 7\","
                        + "\"languages\":[{\"id\":\"1\",\"title\":\"English\",\"short_code\":\"\"}],"
                        + "\"device_details\":[{\"DeviceToken\":\"d1\",\"IsBlock\":true}]},"
                        + "{\"mid\":\"M2\",\"name\":\"Two\",\"IsfloorPlan\":false}],"
                        + "\"labelntext\":[{\"key\":\"ok\",\"title\":\"OK\",\"title_fr\":\"D'accord\"}]}");
    }

    @Test
    public void theStoredConfigurationParsesInServerOrderWithItsIndex() {
        List<Configuration> configurations = MemberParser.parsConfig(context);

        assertEquals(2, configurations.size());
        assertEquals("M2", configurations.get(1).getMid());
        // The item index is the entry's position in the stored array, so the second entry, M2,
        // gets 1.
        assertEquals(1, configurations.get(1).getItemIndex());
        assertTrue(configurations.get(0).isFloorPlan());
        // The frequency text "30, 7" is split at the comma and trimmed, giving "30" and "7" with
        // no leading space.
        assertEquals(List.of("30", "7"), configurations.get(0).getNotificationFrequency());
        assertTrue(configurations.get(0).getDeviceDetailsList().get(0).isBlock());
        // Labels come back keyed by their key, each a JSON object from which title_fr is read.
        assertEquals("D'accord", MyLanguage.getInstance().getMyLanguage(context).get("ok").optString("title_fr"));
    }

    @Test
    public void nothingStoredGivesNoInstitutionsAndNoLabels() {
        MuseumDemoPreference.getInstance(context).saveString("Configuration_data_json", "");

        assertTrue(MemberParser.parsConfig(context).isEmpty());
        assertTrue(MyLanguage.getInstance().getMyLanguage(context).isEmpty());
    }

    @Test
    public void aCardSurvivesTheDatabaseRoundTripForItsInstitutionOnly() {
        MemberList found = MemberParser.createInstance(context).getMemberDetails(
                "[{\"MembershipID\":\"A-1\",\"FirstName\":\"Ada\",\"LastName\":\"Byron\",\"ExpireMessageText\":\"-1\","
                        + "\"searchType\":\"1\",\"additionalNotes\":\"Parking included\",\"ValidThroughTimeSpan\":\"2030-01-31\"}]");
        // clicked_member 0 selects M1, so the insert stamps the card with that organisation key,
        // which is checked below.
        MuseumDemoPreference.getInstance(context).saveInt("clicked_member", 0);
        DataProvider.getInstance(context).insertMemberDetails(DBController.createInstance(context, true), found.get(0));

        List<MemberInfo> stored = CBO.FillCollection(DataProvider.getInstance(context)
                .getMemberDetails(DBController.createInstance(context, false), 0), MemberInfo.class);
        assertEquals(1, stored.size());
        assertEquals("Ada", stored.get(0).getFirstName());
        // The JSON key ExpireMessageText is read back through getExpiryMessageText, and the text
        // "-1" survives parsing, storing and loading unchanged.
        assertEquals("-1", stored.get(0).getExpiryMessageText());
        assertEquals("1", stored.get(0).getsearchType());
        assertEquals("Parking included", stored.get(0).getAdditionalNotes());
        assertEquals("M1", stored.get(0).getOrgKey());

        // Selecting the second institution makes the same query return no rows, so stored cards
        // are filtered by the selected institution's key.
        MuseumDemoPreference.getInstance(context).saveInt("clicked_member", 1);
        assertEquals(0, DataProvider.getInstance(context).getMemberDetails(DBController.createInstance(context, false), 0).getCount());
    }
}
