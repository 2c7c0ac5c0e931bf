/*
 * Checks that credentials the Login screen rejects raise the failure alert and start no other
 * activity, trying each pair on a newly built activity.
 */
package com.spark.sparkactclin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aWrongLoginShowsTheAlertAndStartsNothing() {
        // Covers an unknown user, a known user with a wrong password, and both fields left empty.
        String[][] logins = {{"nobody", "secret"}, {"clinicallogs", "wrong"}, {"", ""}};
        for (String[] login : logins) {
            // A new activity for each pass keeps one attempt's text and state out of the next.
            Login activity = Robolectric.buildActivity(Login.class).setup().get();
            ((TextView) activity.findViewById(R.id.editTextUser)).setText(login[0]);
            ((TextView) activity.findViewById(R.id.editTextPassword)).setText(login[1]);
            activity.findViewById(R.id.btnLogin).performClick();

            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Login failed. Username or Password is not correct. Please try again.",
                    shadowOf(alert).getMessage().toString());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Clearing the recorded dialogs means a pass that raised no alert cannot pass on the
            // previous pass's dialog.
            ShadowAlertDialog.reset();
        }
    }
}
