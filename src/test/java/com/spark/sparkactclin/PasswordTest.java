/*
 * Checks that CheckPassword gives back what MakePassword stored when it gets the same passphrase
 * and that object's ciphertext, IV and salt, and gives an empty string for a wrong passphrase.
 */
package com.spark.sparkactclin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void checkGivesBackWhatMakeEncryptedAndKeepsTheReturnPass() {
        Password password = new Password();
        // The text before the bar is what CheckPassword is expected to return, and the text after
        // it is what getCurrentReturnPass is expected to hold.
        assertTrue(password.MakePassword("open sesame", "success|back door"));

        assertEquals("success", password.CheckPassword("open sesame",
                password.getCiphertext(), password.getIv(), password.getSalt()));
        assertEquals("back door", Password.getCurrentReturnPass());
    }

    @Test
    public void aWrongPasswordGivesNothing() {
        Password password = new Password();
        // A wrong passphrase is expected to give an empty string, not null and not an exception.
        assertEquals("", password.CheckPassword("wrong", password.PW1_CT, password.PW1_IV, password.PW1_SL));
    }
}
