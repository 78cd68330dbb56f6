package ma.smartjar.FriouatoFoot;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ma.smartjar.FriouatoFoot.activities.SplashScreen;

/**
 * The host's part, for the README's run command: launches SplashScreen against the backend at
 * -Dbackend.url, lets it run to its next screen and prints which screen that is.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(splash).peekNextStartedActivity() == null && !splash.isFinishing()
                && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println(next != null ? "Next screen: " + next.getComponent().getShortClassName()
                : "The app closed: " + ShadowToast.getTextOfLatestToast());
    }
}
