/*
 * Drives the app against the test backend to check that each refusal or failure reaches the user
 * as the expected toast or leaves the current screen open. Each test starts from freshly seeded
 * backend data and Helper fields cleared by AppTestBase. Helper's static fields persist between
 * app starts within one test, so tests that restart the app reset them by hand.
 */
package ma.smartjar.FriouatoFoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import ma.smartjar.FriouatoFoot.activities.ConfirmationCodeActivity;
import ma.smartjar.FriouatoFoot.activities.ForgotPasswordActivity;
import ma.smartjar.FriouatoFoot.activities.LoginActivity;
import ma.smartjar.FriouatoFoot.activities.MainActivity;
import ma.smartjar.FriouatoFoot.activities.SubscriptionActivity;
import ma.smartjar.FriouatoFoot.utils.Helper;
import ma.smartjar.FriouatoFoot.utils.TinyDB;

/**
 * The refusals and failures the jobs rest on.
 */
public class ErrorPathsTest extends AppTestBase {

    @Test
    public void startRefusesEmulatorsRootedDevicesAndMissingSettings() throws Exception {
        // A fingerprint starting with "generic" alone makes isEmulator true, so the splash closes
        // without opening a screen.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        assertNull(startApp());
        assertEquals("This app cannot run on an emulator", ShadowToast.getTextOfLatestToast());

        // The fingerprint no longer starts with "generic", so the emulator check passes and the
        // test-keys tag alone trips isRooted.
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6DWA1:user/test-keys");
        ShadowBuild.setTags("test-keys");
        assertNull(startApp());
        assertEquals("This app cannot run on a rooted device", ShadowToast.getTextOfLatestToast());

        ShadowBuild.setTags("release-keys");
        Helper.settings = null; // a new start is a new process
        // The address is saved so the live backend can be used again for the stopped-server case.
        String url = Helper.serverUrl;
        Helper.serverUrl = url + "elsewhere/"; // the backend answers an unknown call with its error flag set
        assertNull(startApp());
        assertEquals("Cannot load the settings, please try again later", ShadowToast.getTextOfLatestToast());

        Helper.serverUrl = url;
        // With the server down the request itself fails, and the splash reports that with the same
        // message as a refused reply.
        backend.stop();
        assertNull(startApp());
        assertEquals("Cannot load the settings, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithARefusedTokenClearsItAndOpensLogin() throws Exception {
        MainActivity main = signIn();
        // Logging out on the server directly leaves the token stored on the device, so the next
        // start sends one the backend now refuses.
        call("logout", new JSONObject(), new TinyDB(main).getString("prefToken"));
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
        assertEquals("Please sign in again", ShadowToast.getTextOfLatestToast());
        // An unknown key reads as an empty string, so isEmpty shows the stored token was removed.
        assertTrue(new TinyDB(main).getString("prefToken").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity login = logIn(open(LoginActivity.class, startApp()), "612345678", "wrongpassword");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmationCodeMustBeGivenAndKnown() throws Exception {
        LoginActivity login = open(LoginActivity.class, startApp());
        login.findViewById(R.id.confirmationBtn).performClick();
        ConfirmationCodeActivity lookup = next(login, ConfirmationCodeActivity.class);
        // The empty-field check runs before any request, so its toast is there without waiting.
        lookup.findViewById(R.id.continueBtn).performClick();
        assertEquals("Please enter the confirmation code", ShadowToast.getTextOfLatestToast());

        ((EditText) lookup.findViewById(R.id.editTextCode)).setText("NOPE42");
        lookup.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> "Unknown confirmation code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(lookup).getNextStartedActivity());
    }

    @Test
    public void slotLessThanAnHourAheadIsRefused() throws Exception {
        backendSettings().put("opening_hours", "00:00-00:00");
        MainActivity main = signIn();
        showTab(main, R.id.navigation_reservation);
        WeekView week = main.findViewById(R.id.weekView);
        // At 23:00 the next hour falls on the following day, hence the day offset of 1 and the
        // hour wrapping to 0 below.
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        assertEquals("A reservation must start at least one hour from now", JobsTest.tapSlot(main, week, 0, hour));
        // the lower half of the next hour's slot, which starts less than an hour from now
        assertEquals("A reservation must start at least one hour from now", JobsTest.tapSlot(main, week, hour == 23 ? 1 : 0, (hour + 1) % 24 + 0.45f));
    }

    @Test
    public void slotTakenMeanwhileShowsTheServerRefusal() throws Exception {
        MainActivity main = signIn();
        showTab(main, R.id.navigation_reservation);
        // Waits until the week view's first hour moves from the 0 set in setup to 8, which marks
        // the calendar as ready.
        waitFor(() -> WeekView.MIN_HOUR == 8);
        // Tomorrow at 10:00 is booked outside the app after its week is drawn, so the app still
        // shows that slot as free.
        call("reserveSpot", new JSONObject().put("date_of_match", at(1, 10, "dd/MM/yyyy HH:mm")), new TinyDB(main).getString("prefToken"));

        assertTrue(JobsTest.tapSlot(main, main.findViewById(R.id.weekView), 1, 10).startsWith("Free from 10:00"));
        main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.continueBtn).performClick();
        waitFor(() -> "This time is already reserved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void arabicDigitsStayOutOfTheBookingAndTheSubscriptionTime() throws Exception {
        Locale before = Locale.getDefault();
        // The app's formatting with Locale.getDefault() now follows Arabic rules, which the test
        // checks do not reach the submitted booking or the shown subscription hour.
        Locale.setDefault(Locale.forLanguageTag("ar"));
        try {
            MainActivity main = signIn();
            showTab(main, R.id.navigation_reservation);
            waitFor(() -> WeekView.MIN_HOUR == 8);
            JobsTest.tapSlot(main, main.findViewById(R.id.weekView), 1, 10);
            main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.continueBtn).performClick();
            waitFor(() -> "Reservation submitted".equals(ShadowToast.getTextOfLatestToast()));

            main.findViewById(R.id.subscribeBtn).performClick();
            SubscriptionActivity subscribe = next(main, SubscriptionActivity.class);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            subscribe.findViewById(R.id.hour1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.continueBtn).performClick();
            String time = ((TextView) subscribe.findViewById(R.id.hour1)).getText().toString();
            // Only ASCII digits followed by ":00" pass.
            assertTrue(time, time.matches("[0-9]+:00"));
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void resetRefusesAWrongSmsCodeAndAnEightCharacterPassword() throws Exception {
        ForgotPasswordActivity reset = openResetWithCode();
        Dialog otp = ShadowDialog.getLatestDialog();
        String code = lastSmsCode();
        // Only the first digit changes, so the code keeps six digits but differs from the one
        // sent, e.g. 123456 becomes 223456.
        enterCode(otp, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(otp.isShowing());
        assertEquals(View.GONE, reset.findViewById(R.id.linearLayout).getVisibility());

        enterCode(otp, code);
        waitFor(() -> reset.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        ((EditText) reset.findViewById(R.id.passwordEditext)).setText("12345678");
        reset.findViewById(R.id.continueBtn).performClick();
        // An eight-character password is refused before any request, so no progress dialog shows
        // and the screen stays open.
        assertEquals("Password must be more than 8 characters", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void failedPasswordChangeKeepsTheScreen() throws Exception {
        ForgotPasswordActivity reset = openResetWithCode();
        enterCode(ShadowDialog.getLatestDialog(), lastSmsCode());
        waitFor(() -> reset.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        // Stopping the server after the code check makes only the password change fail.
        backend.stop();
        ((EditText) reset.findViewById(R.id.passwordEditext)).setText("newpassword1");
        reset.findViewById(R.id.continueBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing shows the failure was handled, and the screen must then stay
        // open for another try.
        waitFor(() -> !progress.isShowing());
        assertFalse(reset.isFinishing());
    }
}
