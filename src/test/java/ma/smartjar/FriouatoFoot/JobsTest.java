package ma.smartjar.FriouatoFoot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ma.smartjar.FriouatoFoot.activities.LoginActivity;

/**
 * One test a job, each started the way a user reaches it.
 */
public class JobsTest extends AppTestBase {

    @Test
    public void startWithNoStoredTokenOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
