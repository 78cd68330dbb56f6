/*
 * Checks Helper's static rules under Robolectric. It covers hour prices looked up by day type in
 * the shared static pricePerHours list, and whether an event touches a given month. It also covers
 * building the static userModel and stored token from a sign-in reply, and emulator and root
 * detection read from Build values that ShadowBuild sets. The price test writes into Helper's
 * static list and the reply test into its static userModel, so each sets the state it reads before
 * asserting.
 */
package ma.smartjar.FriouatoFoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alamkanak.weekview.WeekViewEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Calendar;

import ma.smartjar.FriouatoFoot.data.model.PricePerHours;
import ma.smartjar.FriouatoFoot.data.model.UserModel;
import ma.smartjar.FriouatoFoot.utils.Helper;

/**
 * The rules Helper holds for the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    /**
     * Builds one price range for a day type, with hours as "HH:mm" text, so the price test can
     * fill Helper's list.
     */
    private static PricePerHours price(String day, String start, String end, double price) {
        PricePerHours hours = new PricePerHours();
        hours.setDay(day);
        hours.setStart_hour(start);
        hours.setEnd_hour(end);
        hours.setPrice(price);
        return hours;
    }

    @Test
    public void hourPriceFollowsTheDayTypeAndItsRanges() {
        // pricePerHours is static and outlives a single test, so rows left by other code would
        // take part in the lookup unless the list is emptied first.
        Helper.pricePerHours.clear();
        Helper.pricePerHours.add(price("weekday", "08:00", "18:00", 300));
        // This range ends at "00:00", and the test expects it to cover 23:00, so a closing
        // midnight counts as the end of the day. The 18:00 lookup gives 400, not 300, so a range
        // includes its start hour and excludes its end hour.
        Helper.pricePerHours.add(price("weekday", "18:00", "00:00", 400));
        Helper.pricePerHours.add(price("weekend", "08:00", "00:00", 450));
        // The day names are passed in mixed case, as in "Monday", "friday" and "WEDNESDAY", and
        // all must map to the same day type. "9:00" without a leading zero must also match the
        // 08:00 to 00:00 weekend range.
        assertEquals(300, Helper.getPricePerTime("17:00", Helper.getDayType("Monday")), 0);
        assertEquals(400, Helper.getPricePerTime("18:00", Helper.getDayType("friday")), 0);
        assertEquals(400, Helper.getPricePerTime("23:00", Helper.getDayType("WEDNESDAY")), 0);
        assertEquals(450, Helper.getPricePerTime("9:00", Helper.getDayType("saturday")), 0);
        assertEquals(450, Helper.getPricePerTime("10:00", Helper.getDayType("Sunday")), 0);
        // 07:00 lies before every range, so the expected price is 0. The day type is passed as the
        // plain "weekday" text that getDayType is expected to give.
        assertEquals(0, Helper.getPricePerTime("07:00", "weekday"), 0);
    }

    @Test
    public void eventMatchesTheMonthsItTouches() {
        // The event runs from January 31 at 23:00 for two hours, so it ends on February 1 at
        // 01:00. It matches months 1 and 2 but not 0, so the month argument is counted from 1,
        // unlike Calendar.JANUARY, which is 0.
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.JANUARY, 31, 23, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 2);
        WeekViewEvent event = new WeekViewEvent();
        event.setStartTime(start);
        event.setEndTime(end);
        assertTrue(Helper.eventMatches(event, 2026, 1));
        assertTrue(Helper.eventMatches(event, 2026, 2));
        assertFalse(Helper.eventMatches(event, 2026, 0));
        assertFalse(Helper.eventMatches(event, 2026, 3));
        // The same months in another year must not match, so the year is checked as well.
        assertFalse(Helper.eventMatches(event, 2025, 1));
    }

    @Test
    public void userModelFromAReplyAndTheSubscriptionDays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The reply carries a JSON null cin and a subscription pairing days with times by
        // position.
        JSONObject reply = new JSONObject("{\"error\":false,\"token_type\":\"Bearer\",\"token\":\"abc\",\"user\":{\"id\":7,"
                + "\"name\":\"Amine\",\"cin\":null,\"subscription\":{\"type\":2,\"num_hours\":2,\"days\":\"monday,friday\",\"times\":\"18:00,9:00\"}}}");
        assertTrue(Helper.setUpUserModel(context, reply));
        assertEquals("7", Helper.userModel.getUserId());
        // The JSON null cin is expected back as the text "null", not as a Java null.
        assertEquals("null", Helper.userModel.getCin());
        // The stored token is expected as token_type, a space, then token.
        assertEquals("Bearer abc", Helper.getToken(context));
        // The first day is paired with the first time, and so on. Each day is capitalised, the
        // pairs are joined by a newline, and "9:00" is kept as written.
        assertEquals("Monday 18:00\nFriday 9:00", Helper.getSubDate(context));

        UserModel before = Helper.userModel;
        // A reply without a "user" object must fail. It must also leave both the earlier model and
        // the earlier token ("abc", not "other") in place.
        assertFalse(Helper.setUpUserModel(context, new JSONObject("{\"error\":false,\"token\":\"other\"}")));
        assertSame(before, Helper.userModel);
        assertEquals("Bearer abc", Helper.getToken(context));
    }

    @Test
    public void emulatorAndRootChecksRefuse() {
        // The assertions right after expect a device that reads as neither emulator nor rooted.
        AppTestBase.realPhone();
        assertFalse(Helper.isEmulator());
        assertFalse(Helper.isRooted());

        // The "ranchu" hardware value alone must be enough to report an emulator.
        ShadowBuild.setHardware("ranchu");
        assertTrue(Helper.isEmulator());
        // Hardware goes back to a non-emulator value, so this check proves the model name alone
        // also triggers detection.
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setModel("Android SDK built for x86");
        assertTrue(Helper.isEmulator());

        // The "test-keys" build tag is what the root check must react to.
        ShadowBuild.setTags("test-keys");
        assertTrue(Helper.isRooted());
    }
}
