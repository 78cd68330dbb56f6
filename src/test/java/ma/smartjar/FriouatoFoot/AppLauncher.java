package ma.smartjar.FriouatoFoot;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, for the README's run command: launches SplashScreen against the backend at
 * -Dbackend.url, lets it run to its next screen and prints which screen that is.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws InterruptedException {
        Intent next = AppTestBase.startApp();
        System.out.println(next != null ? "Next screen: " + next.getComponent().getShortClassName()
                : "The app closed: " + ShadowToast.getTextOfLatestToast());
    }
}
