/*
 * Runs the app's user journeys end to end with Robolectric against the backend, one test per job.
 * Each test starts from the screen where a user reaches that job, then clicks views, waits for the
 * network replies with waitFor, and follows each started activity with next. Helpers from
 * AppTestBase start the app, sign in, read and change the backend's seeded users and settings,
 * call the API directly, and read the last SMS code. Expected texts follow from the seed data and
 * from what changeSeed adds, with times counted from tomorrow, so results do not depend on the run
 * date. Helper's static userModel and settings are read after a job to check what the app kept.
 */
package ma.smartjar.FriouatoFoot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alamkanak.weekview.WeekView;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import ma.smartjar.FriouatoFoot.activities.ConfirmationActivity;
import ma.smartjar.FriouatoFoot.activities.ConfirmationCodeActivity;
import ma.smartjar.FriouatoFoot.activities.ForgotPasswordActivity;
import ma.smartjar.FriouatoFoot.activities.LoginActivity;
import ma.smartjar.FriouatoFoot.activities.MainActivity;
import ma.smartjar.FriouatoFoot.activities.ReservationListActivity;
import ma.smartjar.FriouatoFoot.activities.RulesActivity;
import ma.smartjar.FriouatoFoot.activities.SignupActivity;
import ma.smartjar.FriouatoFoot.activities.SplashScreen;
import ma.smartjar.FriouatoFoot.activities.SubscriptionActivity;
import ma.smartjar.FriouatoFoot.activities.SubscriptionSent;
import ma.smartjar.FriouatoFoot.activities.WebViewActivity;
import ma.smartjar.FriouatoFoot.dialogs.CINDialog;
import ma.smartjar.FriouatoFoot.dialogs.OTPDialog;
import ma.smartjar.FriouatoFoot.utils.Helper;
import ma.smartjar.FriouatoFoot.utils.TinyDB;

/**
 * One test a job, each started the way a user reaches it, against the backend stand-in.
 */
public class JobsTest extends AppTestBase {

    /**
     * The calendar, reservation list and subscription tests read the bookings, holds and holiday
     * added here at fixed hours from tomorrow.
     */
    @Override
    protected void changeSeed(JSONObject seed) throws Exception {
        // a second player who holds tomorrow 12:00 and, by subscription, 20:00 on tomorrow's weekday
        JSONArray users = seed.getJSONArray("users");
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 indexes this array; a
        // Tuesday gives 3 and then "tuesday". This is the same order as the backend's weekday
        // names.
        String[] days = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        users.put(new JSONObject().put("id", 2).put("name", "Other Player").put("phone", "+212611111111")
                .put("password", "password456").put("uid", "other").put("cin", "CD654321")
                .put("subscription", new JSONObject().put("type", 0).put("num_hours", 1)
                        .put("days", days[tomorrow.get(Calendar.DAY_OF_WEEK) - 1]).put("times", "20:00")));
        JSONArray reservations = seed.getJSONArray("reservations");
        // This is the other player's unpaid booking at tomorrow 12:00, which the calendar test
        // expects to see as "Reserved".
        reservations.put(reservation(2, 2, at(1, 12), at(1, 13), "unpaid", ""));
        // The signed-in player's own unpaid booking at tomorrow 14:00 shows as "Your reservation"
        // and is the single row the reservation list starts with.
        reservations.put(reservation(3, 1, at(1, 14), at(1, 15), "unpaid", ""));
        // The holiday covers the whole day after tomorrow. Its dates use the dd/MM/yyyy HH:mm text
        // that the backend parses for holidays.
        seed.put("holidays", new JSONArray().put(new JSONObject().put("name", "Closed").put("repetitive", "0")
                .put("start_date", at(2, 0, "dd/MM/yyyy HH:mm")).put("end_date", at(3, 0, "dd/MM/yyyy HH:mm"))));
    }

    @Test
    public void startWithNoStoredTokenOpensLogin() throws Exception {
        // With no token stored, the intent that the start leads to must name the login screen.
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void startWithStoredTokenOpensMain() throws Exception {
        // signIn leaves a stored token, so the next start must go to the main screen and load the
        // profile into Helper.userModel.
        signIn();
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
        assertEquals("Sample Player", Helper.userModel.getDisplayName());
    }

    @Test
    public void splashLeftWithinItsDelayLoadsWhenItReturns() throws Exception {
        // The splash is paused as soon as it is set up, which is the same as the user leaving it
        // before its delay ends.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup().pause();
        // The looper clock is pushed past the delay, and the real sleep gives any background
        // request time to finish. Helper.settings must still be null, so nothing loads while the
        // splash is paused.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertNull(Helper.settings);

        // Resuming must restart the delay and the load, which then ends at the login screen
        // because no token is stored.
        splash.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensRulesOnce() throws Exception {
        LoginActivity login = open(LoginActivity.class, startApp());
        // The number is typed without its +212 prefix. Rules come first because the
        // prefRulesAccepted flag is not yet set for this install.
        RulesActivity rules = next(logIn(login, "612345678", "password123"), RulesActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1", Helper.userModel.getUserId());
        WebView page = rules.findViewById(R.id.webView);
        // Rule pages load from the base URL plus "pages/" and a page name, which the backend
        // serves as HTML.
        assertEquals(Helper.getNormalUrl() + "pages/rules", shadowOf(page).getLastLoadedUrl());

        rules.findViewById(R.id.acceptBtn).performClick();
        next(rules, MainActivity.class);
        // Acceptance is kept in TinyDB under prefRulesAccepted, which is what lets later sign-ins
        // skip the rules.
        assertTrue(new TinyDB(rules).getBoolean("prefRulesAccepted"));
    }

    @Test
    public void rejectingTheRulesClosesTheApp() throws Exception {
        RulesActivity rules = next(logIn(open(LoginActivity.class, startApp()), "612345678", "password123"), RulesActivity.class);
        rules.findViewById(R.id.rejectbtn).performClick();
        // Rejecting the rules must close the screen without storing acceptance.
        assertTrue(rules.isFinishing());
        assertFalse(new TinyDB(rules).getBoolean("prefRulesAccepted"));
    }

    @Test
    public void signUpProvesThePhoneBySms() throws Exception {
        LoginActivity login = open(LoginActivity.class, startApp());
        login.findViewById(R.id.signupText).performClick();
        SignupActivity signup = next(login, SignupActivity.class);

        signup.findViewById(R.id.termOfUse).performClick();
        // The terms link starts an activity that gets the privacy page address in its "url" extra.
        assertEquals(Helper.getNormalUrl() + "pages/privacy", shadowOf(signup).getNextStartedActivity().getStringExtra("url"));
        ((EditText) signup.findViewById(R.id.passwordEditext)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();
        assertNull(lastSmsCode());

        ((EditText) signup.findViewById(R.id.nameEditext)).setText("Youssef Alami");
        ((EditText) signup.findViewById(R.id.editTextCarrierNumber)).setText("698765432");
        ((EditText) signup.findViewById(R.id.passwordEditext)).setText("secretpass1");
        // The continue button is expected to be enabled once name, number and password are filled
        // in.
        assertTrue(signup.findViewById(R.id.continueBtn).isEnabled());
        signup.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTPDialog);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The OTP dialog shows the full number with the +212 prefix added.
        assertTrue(containsText(otp.getWindow().getDecorView(), "+212698765432"));

        // Resending replaces the dialog with a new one. The code typed comes from the latest SMS,
        // so only the resent code is used.
        otp.findViewById(R.id.resendCode).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != otp);
        Dialog resent = ShadowDialog.getLatestDialog();
        ((EditText) resent.findViewById(R.id.otp_view)).setText(lastSmsCode());
        resent.findViewById(R.id.verifyBtn).performClick();
        waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);
        next(signup, RulesActivity.class);
        // The password typed is 11 characters long, more than the 8 that the backend's register
        // call refuses, so the account is created and its name is loaded.
        assertEquals("Youssef Alami", Helper.userModel.getDisplayName());
    }

    @Test
    public void passwordResetChangesThePassword() throws Exception {
        // The returned screen is already showing the OTP dialog for a registered number.
        ForgotPasswordActivity reset = openResetWithCode();
        Dialog otp = ShadowDialog.getLatestDialog();
        enterCode(otp, lastSmsCode());
        // Once the code is verified, the password layout appears and the OTP dialog is closed.
        waitFor(() -> reset.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        assertFalse(otp.isShowing());

        ((EditText) reset.findViewById(R.id.passwordEditext)).setText("newpassword1");
        reset.findViewById(R.id.continueBtn).performClick();
        waitFor(reset::isFinishing);
        // The toast shows the backend's error_message text even though error is false. The new
        // password is then proved by calling login directly with the full +212 number.
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        assertFalse(call("login", new JSONObject().put("phone", "+212612345678").put("password", "newpassword1"), null)
                .getBoolean("error"));
    }

    @Test
    public void confirmationCodeShowsItsHolder() throws Exception {
        LoginActivity login = open(LoginActivity.class, startApp());
        login.findViewById(R.id.confirmationBtn).performClick();
        ConfirmationCodeActivity lookup = next(login, ConfirmationCodeActivity.class);
        ((EditText) lookup.findViewById(R.id.editTextCode)).setText("FF1001");
        lookup.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> shadowOf(lookup).peekNextStartedActivity() != null);
        ConfirmationActivity shown = next(lookup, ConfirmationActivity.class);
        assertEquals("Name: Sample Player", ((TextView) shown.findViewById(R.id.nameTxt)).getText().toString());
        assertEquals("CIN: AB123456", ((TextView) shown.findViewById(R.id.CINTxt)).getText().toString());
        assertEquals("Code: FF1001", ((TextView) shown.findViewById(R.id.confirmationCodeTxt)).getText().toString());
    }

    @Test
    public void mainAsksForAMissingCin() throws Exception {
        // The stored CIN is set to JSON null, so the profile comes back without one and the main
        // screen must open CINDialog right after sign-in.
        backendUser(1).put("cin", JSONObject.NULL);
        signIn();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CINDialog);
        ((EditText) dialog.findViewById(R.id.CINEditText)).setText("ZZ998877");
        dialog.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> "CIN updated".equals(ShadowToast.getTextOfLatestToast()));
        // The backend trims and stores the CIN, and the app is expected to copy it into its user
        // model after the update toast.
        assertEquals("ZZ998877", Helper.userModel.getCin());
    }

    @Test
    public void mainRequiresAnUpdateAboveVersionTwo() throws Exception {
        // An app_version of 3 in the settings is above the installed version, so a forced update
        // dialog must appear.
        backendSettings().put("app_version", "3");
        MainActivity main = signIn();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is not cancelable, so the user cannot dismiss it and keep using the app.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.continueBtn).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://127.0.0.1/app", store.getDataString());
    }

    @Test
    public void homeShowsSubscriptionNewsAndLogsOut() throws Exception {
        // Subscription type 1 is expected to read "6 months", and num_hours 2 to read "2 hours /
        // week". The days are paired with the times by position.
        backendUser(1).put("subscription", new JSONObject().put("type", 1).put("num_hours", 2)
                .put("days", "monday,wednesday").put("times", "18:00,20:00"));
        MainActivity main = signIn();
        assertEquals("Sample Player", ((TextView) main.findViewById(R.id.profileTitle)).getText().toString());
        assertEquals("6 months", ((TextView) main.findViewById(R.id.subPlan)).getText().toString());
        assertEquals("2 hours / week", ((TextView) main.findViewById(R.id.subHours)).getText().toString());
        assertEquals("Monday 18:00\nWednesday 20:00", ((TextView) main.findViewById(R.id.subDays)).getText().toString());

        RecyclerView news = main.findViewById(R.id.eventsRV);
        // The news list is expected to show the seed's two events. The first click on a row opens
        // its sub item, and the second click closes it again.
        waitFor(() -> news.getChildCount() == 2);
        View first = news.getChildAt(0);
        assertEquals("Summer tournament", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        first.performClick();
        waitFor(() -> news.getChildAt(0).findViewById(R.id.sub_item).getVisibility() == View.VISIBLE);
        news.getChildAt(0).performClick();
        waitFor(() -> news.getChildAt(0).findViewById(R.id.sub_item).getVisibility() == View.GONE);

        showTab(main, R.id.navigation_reservation);
        // With a subscription already held, the subscribe button must show it in a dialog instead
        // of opening SubscriptionActivity, hence the null next activity.
        main.findViewById(R.id.subscribeBtn).performClick();
        Dialog current = ShadowDialog.getLatestDialog();
        assertTrue(containsText(current.getWindow().getDecorView(), "6 months"));
        assertTrue(containsText(current.getWindow().getDecorView(), "Wednesday 20:00"));
        assertNull(shadowOf(main).getNextStartedActivity());
        current.dismiss();

        showTab(main, R.id.navigation_home);
        main.findViewById(R.id.logoutImg).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        // Logging out must leave the stored prefToken empty as well as return to the login screen.
        assertTrue(new TinyDB(main).getString("prefToken").isEmpty());
    }

    @Test
    public void calendarShowsBookingsAndReservesAFreeHour() throws Exception {
        MainActivity main = signIn();
        showTab(main, R.id.navigation_reservation);
        WeekView week = main.findViewById(R.id.weekView);
        // tapSlot turns hours into heights using WeekView.MIN_HOUR, so the test waits until
        // loading has set it to the opening hour, 8.
        waitFor(() -> WeekView.MIN_HOUR == 8);
        shadowOf(getMainLooper()).idle();

        // Tomorrow 12:00 is the other player's booking, 14:00 is the signed-in player's own, and
        // 20:00 is held by the other player's subscription.
        assertEquals("Reserved from 12:00 to 13:00", tapSlot(main, week, 1, 12));
        assertEquals("Your reservation from 14:00 to 15:00", tapSlot(main, week, 1, 14));
        assertEquals("Reserved from 20:00 to 21:00", tapSlot(main, week, 1, 20));
        // Day 2 falls inside the holiday, so any hour on it reads as closed.
        assertEquals("Closed from 00:00 to 00:00", tapSlot(main, week, 2, 10));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        boolean weekend = tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        String free = tapSlot(main, week, 1, 10);
        // The free-hour text ends with the price for its day type: 450.00 DH when tomorrow is
        // Saturday or Sunday, otherwise 300.00 DH.
        assertTrue(free, free.startsWith("Free from 10:00 to 11:00") && free.endsWith(weekend ? ": 450.00 DH" : ": 300.00 DH"));
        // The snackbar action opens the reserve dialog, and its rules text must be shown before
        // continuing submits the booking.
        main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Dialog reserve = ShadowDialog.getLatestDialog();
        assertTrue(containsText(reserve.getWindow().getDecorView(), "Arrive 15 minutes early"));
        reserve.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> "Reservation submitted".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject upcoming = call("myReservations", new JSONObject().put("orderBy", "upcoming"), new TinyDB(main).getString("prefToken"));
        // Two upcoming matches are expected: tomorrow 14:00 from changeSeed and the new 10:00
        // booking.
        assertEquals(2, upcoming.getJSONArray("matches").length());
    }

    /** Taps the calendar's cell of that day (from today) and hour; gives the snackbar's text up to the date. */
    static String tapSlot(MainActivity main, WeekView week, int day, float hour) throws InterruptedException {
        // The first 90 pixels are treated as the time column, and the rest as 7 day columns where
        // column 0 is today. Adding 0.5 aims at a column's middle. For example, a width of 790 and
        // day 1 give 90 + 1.5 × 700 / 7 = 240.
        float x = 90 + (day + 0.5f) * (week.getWidth() - 90) / 7f;
        // The top 60 pixels are treated as the header, and one row is counted per hour from
        // MIN_HOUR to MAX_HOUR. For example, a height of 1020, hours 8 to 24 and hour 12 give 60 +
        // 4.5 × 960 / 16 = 330.
        float y = 60 + (hour - WeekView.MIN_HOUR + 0.5f) * (week.getHeight() - 60) / (WeekView.MAX_HOUR - WeekView.MIN_HOUR);
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point and time make a single tap.
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
        TextView text = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // With no snackbar shown, the latest toast is returned instead. The " on " and the date
        // are cut out so expected texts do not depend on today's date.
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString().replaceFirst(" on \\d\\d/\\d\\d/\\d{4}", "");
    }

    @Test
    public void reservationListCancelsUnpaidAndOpensPaid() throws Exception {
        MainActivity main = signIn();
        showTab(main, R.id.navigation_reservation);
        main.findViewById(R.id.reservationList).performClick();
        ReservationListActivity list = next(main, ReservationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.reservationRecyclerView);
        // The first tab is expected to hold only the unpaid booking at tomorrow 14:00.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("UNPAID", ((TextView) rows.getChildAt(0).findViewById(R.id.statusTV)).getText().toString());

        rows.getChildAt(0).performClick();
        // Tapping an unpaid row asks for confirmation, and the positive button cancels it. The
        // list then empties, so noDataTV shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.findViewById(R.id.noDataTV).getVisibility() == View.VISIBLE);
        assertEquals("Reservation canceled", ShadowToast.getTextOfLatestToast());

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 1);
        assertEquals("CANCELED", ((TextView) rows.getChildAt(0).findViewById(R.id.statusTV)).getText().toString());

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The second tab is expected to hold the seeded paid reservation. Tapping a paid row opens
        // its confirmation instead of asking to cancel.
        waitFor(() -> rows.getChildCount() == 1 && "PAID".equals(((TextView) rows.getChildAt(0).findViewById(R.id.statusTV)).getText().toString()));
        rows.getChildAt(0).performClick();
        ConfirmationActivity paid = next(list, ConfirmationActivity.class);
        assertEquals("Code: FF1001", ((TextView) paid.findViewById(R.id.confirmationCodeTxt)).getText().toString());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list); // back from the paid one
        // Resuming reloads the list behind a progress dialog, and the checks must wait until that
        // dialog closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(View.GONE, list.findViewById(R.id.noDataTV).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.noteTV).getVisibility());
    }

    @Test
    public void subscriptionPricesHoursAndShowsTheBankTransfer() throws Exception {
        // The other player's 20:00 hold moves to Monday, and the test expects the time picker to
        // leave that held hour out.
        backendUser(2).getJSONObject("subscription").put("days", "monday");
        MainActivity main = signIn();
        showTab(main, R.id.navigation_reservation);
        main.findViewById(R.id.subscribeBtn).performClick();
        SubscriptionActivity subscribe = next(main, SubscriptionActivity.class);
        // The plan screen loads the held hours behind a progress dialog, so the clicks must wait
        // until it closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        subscribe.findViewById(R.id.plan6Months).performClick();
        subscribe.findViewById(R.id.hour1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker times = picker.findViewById(R.id.timePicker);
        assertFalse(Arrays.asList(times.getDisplayedValues()).contains("20:00"));
        // The picker's value is an index into its displayed values, so the index of "18:00" is
        // looked up instead of assumed.
        times.setValue(Arrays.asList(times.getDisplayedValues()).indexOf("18:00"));
        picker.findViewById(R.id.continueBtn).performClick();
        assertEquals("18:00", ((TextView) subscribe.findViewById(R.id.hour1)).getText().toString());
        assertEquals("8880.00 DH", ((TextView) subscribe.findViewById(R.id.totalPrice)).getText().toString());

        subscribe.findViewById(R.id.subscribeBtn).performClick();
        waitFor(() -> shadowOf(subscribe).peekNextStartedActivity() != null);
        SubscriptionSent sent = next(subscribe, SubscriptionSent.class);
        assertEquals("Amount: 8880.00 DH", ((TextView) sent.findViewById(R.id.amountTxt)).getText().toString());
        assertEquals("RIB: 190 780 21211 1234567 000 0 12", ((TextView) sent.findViewById(R.id.ribTxt)).getText().toString());
        // The backend stored the chosen day on the first user's record, the one the app signed in
        // with.
        assertEquals("monday", backendUser(1).getJSONObject("subscription").getString("days"));
    }

    @Test
    public void infoTabShowsTheClubAndOpensItsPages() throws Exception {
        MainActivity main = signIn();
        showTab(main, R.id.navigation_notifications);
        // The info tab is expected to show the club details from the seeded settings.
        assertEquals("Avenue Hassan II, Taza, Morocco", ((TextView) main.findViewById(R.id.address)).getText().toString());
        assertEquals("contact@example.org", ((TextView) main.findViewById(R.id.contactus)).getText().toString());
        main.findViewById(R.id.pictures).performClick();
        WebViewActivity page = next(main, WebViewActivity.class);
        // Pictures open in WebViewActivity with the base URL plus "pages/pictures".
        assertEquals(Helper.getNormalUrl() + "pages/pictures", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
