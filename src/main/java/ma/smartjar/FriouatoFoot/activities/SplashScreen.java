/*
 * Runs the launch screen: three seconds after each resume it calls the view model's settings
 * request, and any version-status result then runs checkApp. checkApp closes the app on an
 * emulator, a rooted device or missing settings, sends the user to login when no token is stored,
 * and otherwise requests the profile. The status observer routes that profile result: a null
 * result or a failure goes to login, and a success builds the user model and opens the rules
 * screen or the main screen. Each navigation path finishes this activity with a slide-left
 * animation.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import es.dmoral.toasty.Toasty;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.databinding.ActivitySplashScreenBinding;
import ma.smartjar.FriouatoFoot.ui.splashscreen.SplashViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;
import ma.smartjar.FriouatoFoot.utils.TinyDB;

import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    private static final int SPLASH_TIME = 3000;
    private SplashViewModel splashViewModel;
    /**
     * Created with the no-argument constructor, it posts to the looper of the thread that builds
     * the activity, which is the main thread here, so the delayed request runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.splashViewModel =
                new ViewModelProvider(this).get(SplashViewModel.class);

        ActivitySplashScreenBinding viewBinding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // Set up developer
        viewBinding.copyrightTV.setText(String.format("%s %s",
                getString(R.string.developed_by),
                Helper.getDeveloperName()));

        // The emitted value is never inspected: any emission runs the checks.
        splashViewModel.getVersionStatus().observe(this, success -> {
            checkApp();
        });

        splashViewModel.getStatus().observe(this, result -> {
            // A null result carries no profile, so it is treated like a missing login.
            if (result == null) {
                goToActivity();
                return;
            }

            // A negative status marks a failed profile request; the toast appears only when the
            // server sent a message.
            if (result.getStatus() < 0) {
                if (!result.getError_message().isEmpty()){
                    showLoginFailed(result.getError_message());
                }

                // Stored user data is reset before routing to login, so the failed session is not
                // reused.
                Helper.resetUserData(this);
                goToActivity();

            } else {
                // The cast needs the success payload to be a JSONObject; any other type throws a
                // ClassCastException here.
                JSONObject response = (JSONObject) result.getSuccess().getData();
                boolean loginSuccess = Helper.setUpUserModel(SplashScreen.this, response);
                if (loginSuccess) {
                    TinyDB tinyDB = new TinyDB(this);
                    // The rules screen keeps appearing on every launch until this stored flag
                    // reads true.
                    boolean rulesAccepted = tinyDB.getBoolean("prefRulesAccepted");

                    if(!rulesAccepted){
                        startActivity(new Intent(SplashScreen.this, RulesActivity.class));
                    }else {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    }
                    Animatoo.animateSlideLeft(SplashScreen.this);
                    finish();

                } else {
                    goToActivity();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are requested only after SPLASH_TIME (3000 ms), so the splash stays on screen
        // at least that long. Leaving the screen before then drops the request until it returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashViewModel.appSettings();
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending callback and message, so a paused splash never fires
        // the settings request; onResume posts a new one and the full delay starts again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The checks run in a fixed order, and the first that fails closes the whole task through
     * finishAffinity. Only when the device passes and Helper.settings is set does the token check
     * run.
     */
    protected void checkApp(){
        if (Helper.isEmulator()){
            Toasty.error(this, getString(R.string.no_emulator), Toasty.LENGTH_SHORT).show();
            finishAffinity();
        }else if (Helper.isRooted()){
            Toasty.error(this, getString(R.string.no_root), Toasty.LENGTH_SHORT).show();
            finishAffinity();
        }else if (Helper.settings == null){
            Toasty.error(this, getString(R.string.no_settings), Toasty.LENGTH_LONG).show();
            finishAffinity();
        }
        else {
            // Check auth token
            TinyDB tinyDB = new TinyDB(this);
            // Both the token type and the token must be non-empty; if either is missing, login
            // opens without any network call.
            if (tinyDB.getString("prefTokenType").isEmpty() ||
                    tinyDB.getString("prefToken").isEmpty()) {
                goToActivity();
            } else {
                splashViewModel.getProfile(Helper.getToken(this));
            }
        }
    }

    private void showLoginFailed(String errorString) {
        // The application context is used so the toast can outlive this activity, which finishes
        // right after.
        Toasty.error(getApplicationContext(), errorString, Toasty.LENGTH_SHORT).show();
    }

    /**
     * Finishing removes the splash from the back stack, so Back on the login screen does not
     * return here.
     */
    private void goToActivity() {
        startActivity(new Intent(SplashScreen.this, LoginActivity.class));
        Animatoo.animateSlideLeft(SplashScreen.this);
        finish();
    }
}
