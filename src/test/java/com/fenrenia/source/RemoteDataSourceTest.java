/*
 * Calls the remote account fetch with credentials stored in preferences and checks both the
 * success and the failure callback against the seeded server data.
 */
package com.fenrenia.source;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.StandInCase;
import com.fenrenia.model.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RemoteDataSourceTest extends StandInCase {

    /**
     * Filled in by the callbacks; failedCode stays null until a failure arrives, which is what the
     * wait tests.
     */
    private User user;
    private Integer failedCode;
    private String failedMessage;

    private void getAccount(String username, String password) throws Exception {
        PreferenceUtil.getInstance(context()).saveUsername(username);
        PreferenceUtil.getInstance(context()).savePassword(password);
        RemoteDataSource.getInstance(context()).getAccount(new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User data) {
                user = data;
            }

            @Override
            public void onFailed(int code, String message) {
                failedCode = code;
                failedMessage = message;
            }
        });
        // Answers arrive on the main looper, so the wait keeps idling it until either callback has
        // run, failing after ten seconds.
        waitUntil(() -> user != null || failedCode != null);
    }

    @Test
    public void storedCredentialsGetTheSignedInAccount() throws Exception {
        getAccount("bob", "bob-pass");
        assertEquals("bob", user.getSubAccount().getApiUsername());
        assertEquals("AU", user.getDefaultCountrySms());
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() throws Exception {
        getAccount("bob", "wrong");
        // Expects the HTTP status as the code and a message starting with the server's text; the
        // prefix check allows more text after it.
        assertEquals(401, (int) failedCode);
        assertTrue(failedMessage, failedMessage.startsWith("Invalid credentials"));
    }
}
