package ma.smartjar.FriouatoFoot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import com.alamkanak.weekview.WeekView;

import ma.smartjar.FriouatoFoot.activities.ForgotPasswordActivity;
import ma.smartjar.FriouatoFoot.activities.LoginActivity;
import ma.smartjar.FriouatoFoot.activities.MainActivity;
import ma.smartjar.FriouatoFoot.activities.SplashScreen;
import ma.smartjar.FriouatoFoot.dialogs.OTPDialog;
import ma.smartjar.FriouatoFoot.utils.Helper;
import ma.smartjar.FriouatoFoot.utils.TinyDB;

/**
 * Runs the backend stand-in on a free port, points the app at it and gives the device a real
 * phone's Build values, so the splash's checks pass as they would on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;
    /** The backend's data: the running backend keeps these objects, so a change shows at once. */
    protected JSONObject seed;

    /** A real phone's Build values. */
    static void realPhone() {
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6DWA1:user/release-keys");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setTags("release-keys");
    }

    @Before
    public void startBackend() throws Exception {
        realPhone();
        Helper.settings = null;
        Helper.pricePerHours.clear();
        Helper.userModel = null;
        WeekView.MIN_HOUR = 0;
        WeekView.MAX_HOUR = 24;
        seed = Backend.seed();
        changeSeed(seed);
        backend = new Backend(seed, 0);
        Helper.serverUrl = "http://127.0.0.1:" + backend.getPort() + "/";
    }

    /** A test's own changes to the backend's data. */
    protected void changeSeed(JSONObject seed) throws Exception {
    }

    protected JSONObject backendSettings() throws JSONException {
        return seed.getJSONObject("settings");
    }

    protected JSONObject backendUser(int id) throws JSONException {
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) if (users.getJSONObject(i).getInt("id") == id) return users.getJSONObject(i);
        throw new AssertionError("no user " + id);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for up to 10 s of server replies. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Types the phone and password on the login screen and taps continue. */
    protected static LoginActivity logIn(LoginActivity login, String phone, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.editTextCarrierNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEditext)).setText(password);
        assertTrue(login.findViewById(R.id.continueBtn).isEnabled());
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** From the app's start to the main screen, signed in as the sample user who accepted the rules. */
    protected MainActivity signIn() throws InterruptedException {
        new TinyDB(RuntimeEnvironment.getApplication()).putBoolean("prefRulesAccepted", true);
        return next(logIn(open(LoginActivity.class, startApp()), "612345678", "password123"), MainActivity.class);
    }

    /** From the app's start to the password reset screen, with an SMS code asked for the sample user's phone. */
    protected static ForgotPasswordActivity openResetWithCode() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, startApp());
        login.findViewById(R.id.forgotPassword).performClick();
        ForgotPasswordActivity reset = next(login, ForgotPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.editTextCarrierNumber)).setText("612345678");
        reset.findViewById(R.id.continueBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OTPDialog);
        return reset;
    }

    /** Types the code in the OTP dialog and verifies it. */
    protected static void enterCode(Dialog otp, String code) {
        ((EditText) otp.findViewById(R.id.otp_view)).setText(code);
        otp.findViewById(R.id.verifyBtn).performClick();
    }

    protected static void showTab(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A call to the backend as another client would make it. */
    protected JSONObject call(String api, JSONObject body, String token) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Helper.getUrl() + api).openConnection();
        connection.setDoOutput(true);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A time days from today at the hour, in the pattern. */
    protected static String at(int days, int hour, String pattern) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(pattern, Locale.ROOT).format(time.getTime());
    }

    /** A reservation's time, "yyyy-MM-dd HH:mm:ss", days from today at the hour. */
    protected static String at(int days, int hour) {
        return at(days, hour, "yyyy-MM-dd HH:mm:ss");
    }

    protected static JSONObject reservation(int id, int user, String start, String end, String status, String code) throws JSONException {
        return new JSONObject().put("id", id).put("user_id", user).put("startTime", start).put("endTime", end)
                .put("status", status).put("approved_on", "").put("price", 300).put("confirmation_code", code);
    }

    /** Starts the app as the launcher does and returns the screen the splash opens. */
    protected static Intent startApp() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was opened", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** The last code the phone sign-in stand-in sent by SMS (it writes it to the log). */
    protected static String lastSmsCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMS")) {
            Matcher matcher = Pattern.compile("(\\d{6})$").matcher(item.msg);
            if (matcher.find()) code = matcher.group(1);
        }
        return code;
    }

    protected static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (containsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
