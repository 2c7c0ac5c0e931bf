/*
 * Holds process-wide session state set at login, together with the code that creates and checks
 * encrypted passwords. Both crypto methods derive an AES-256 key from a password with
 * PBKDF2-HMAC-SHA1 over 1000 iterations and a salt. MakePassword encrypts a chosen text under a
 * fresh random salt and IV and logs the three arrays. CheckPassword decrypts a stored ciphertext
 * with a given IV and salt and returns the plaintext, and a caller accepts the password when that
 * plaintext equals an expected string. The static fields are shared by all callers and hold
 * whatever was set last.
 */
package com.spark.sparkactclin;

import android.util.Log;

import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Password {

    private static final String TAG = "ContentValues";

    /**
     * Each CT/IV/SL triple is one stored entry: the ciphertext, a 16-byte IV (one AES block) and a
     * 32-byte salt, matching what MakePassword produces. CT lengths are multiples of 16, as CBC
     * with PKCS5 padding yields. A triple must be passed together, as Login does for PW1 through
     * PW6.
     */
    public final byte [] LG_CT = new byte[] {82, -43, 23, -118, -105, -122, -4, 5, 62, -77, -58, 76, -13, -109, 4, -107, 35, 120, 120, -54, 56, 0, -62, 19, -43, -61, 15, -11, -56, 67, 4, 34};
    public final byte [] LG_IV = new byte[] {28, -17, -121, 115, -110, 69, -18, -127, -15, 18, -107, -50, -47, -57, -25, 19};
    public final byte [] LG_SL = new byte[32];

    public final byte [] EM_CT = new byte[] {127, 98, 73, -20, 32, -30, 46, 19, -105, -125, 16, -102, 1, -8, 99, -32, 57, -18, -102, 61, 78, -58, -7, 67, -56, 87, -49, 46, -13, 86, -6, 17};
    public final byte [] EM_IV = new byte[] {99, 80, -31, -12, 109, -95, 51, -90, -128, 12, -41, -76, -71, -127, -74, -38};
    public final byte [] EM_SL = new byte[32];

    public final byte [] ZP_CT = new byte[] {-89, 30, 85, 125, -66, -71, 64, -57, -103, 3, 96, -36, -78, -80, 79, 126};
    public final byte [] ZP_IV = new byte[] {-110, -4, -36, 54, 16, 56, 118, 9, -112, 6, 83, 104, -64, 14, 25, -94};
    public final byte [] ZP_SL = new byte[32];

    public final byte [] PW1_CT = new byte[] {-109, -121, 64, -117, 93, -98, -123, 100, -89, 13, 101, 27, -55, 77, -31, 7, -103, -71, 4, -25, -45, 76, -125, -37, 3, 4, 61, 54, -45, -54, 83, -66};
    public final byte [] PW1_IV = new byte[] {-37, -110, -92, 1, -16, -95, 125, 22, 97, -127, 17, -35, -46, -40, 46, -89};
    public final byte [] PW1_SL = new byte[32];

    public final byte [] PW2_CT = new byte[] {16, -4, -112, 60, -107, 122, -60, -74, 91, -125, -9, -27, -1, 81, -56, 126, -116, 85, -114, 44, -53, -112, -114, -113, 102, 59, 27, 32, 3, -5, -128, -114};
    public final byte [] PW2_IV = new byte[] {-90, 118, -15, -26, 40, 102, -82, 70, 83, 24, -42, -52, -118, -20, -120, 55};
    public final byte [] PW2_SL = new byte[32];

    public final byte [] PW3_CT = new byte[] {-124, 74, -1, 49, -48, 38, -10, -105, 120, 69, 0, -89, 110, 124, -80, 60, 41, 46, -33, 30, 75, 69, -67, -128, 123, -103, -91, 106, -83, 73, -10, -3};
    public final byte [] PW3_IV = new byte[] {-58, -78, 37, 26, 16, -82, -115, 31, -88, 56, 83, 123, 97, -119, -92, 4};
    public final byte [] PW3_SL = new byte[32];

    public final byte [] PW4_CT = new byte[] {75, 34, 120, 21, 112, 105, -13, -63, 28, 124, 64, -10, -124, -72, 24, -96, -28, -128, -97, 35, 24, 54, 88, -31, 68, 28, 96, 69, 118, 27, -49, -45};
    public final byte [] PW4_IV = new byte[] {-39, -45, -114, -10, -57, 98, -91, -25, -91, -33, 27, -24, -20, -11, 88, 88};
    public final byte [] PW4_SL = new byte[32];

    public final byte [] PW5_CT = new byte[] {-42, -106, 91, 94, 89, -22, 8, 63, -5, 14, -83, -99, 113, 38, -48, -69, 59, -39, -16, -65, 52, -48, -22, -7, -36, -67, 124, 88, -7, -95, -67, -40};
    public final byte [] PW5_IV = new byte[] {-121, 66, 64, 14, 101, 79, -86, 35, 76, 76, 108, -115, 92, -17, -56, 35};
    public final byte [] PW5_SL = new byte[32];

    public final byte [] PW6_CT = new byte[] {85, 55, -96, 92, -16, 96, -21, -21, -125, -33, -30, -3, -113, -96, -24, 2, 24, -108, -80, 106, 107, -107, -106, -50, 97, -50, -112, 109, -117, 70, 64, 46};
    public final byte [] PW6_IV = new byte[] {-127, -52, -19, -6, -2, 93, 87, -119, -108, 93, -95, -25, -29, -97, -108, -123};
    public final byte [] PW6_SL = new byte[32];

    /**
     * These fields are written only by MakePassword, and the getters return the arrays themselves.
     * All three stay null until MakePassword first assigns them.
     */
    private byte[] salt;
    private byte[] ciphertext;
    private byte[] iv;


    /**
     * These fields are static, so one value per process is seen through every reference to the
     * class. Login resets the directory and the feature flags on each attempt, but it does not
     * reset the pass fields or isPin.
     */
    public static String currentDirectory;
    public static String currentPass;
    public static String currentUser;
    /**
     * Set only by CheckPassword, when the decrypted text contains '|'. A later check whose text
     * lacks '|' leaves the old value in place.
     */
    public static String currentReturnPass;
    public static int showHidden=0;
    public static Boolean hideConfigure=false;
    public static Boolean shareLogs=true;
    public static Boolean showUsage=true;
    public static Boolean modShow=true;
    public static Boolean configInner=true;
    public static Boolean isPin=false;
    public static Boolean restoreTrial=true;

    public static void setCurrentDirectory(String value) {currentDirectory=value;}
    public static String getCurrentDirectory() {return currentDirectory;}

    public static void setCurrentPass(String currPass)
    {
        currentPass = currPass;
    }
    public static String getCurrentPass()
    {
        return currentPass;
    }

    public static void setCurrentUser(String currUser)
    {
        currentUser = currUser;
    }
    public static String getCurrentUser()
    {
        return currentUser;
    }


    public static void setCurrentReturnPass(String currPass)
    {
        currentReturnPass = currPass;
    }
    public static String getCurrentReturnPass()
    {
        return currentReturnPass;
    }
    public static void setShowHidden(int hidden){showHidden=hidden;}
    public static int getShowHidden() {return showHidden;}
    public static void setHideConfigure(Boolean value) {hideConfigure=value;}
    public static Boolean getHideConfigure() {return hideConfigure;}
    public static void setShowUsage(Boolean usage) {showUsage=usage;}
    public static Boolean getShowUsage() {return showUsage;}
    public static void setShareLogs(Boolean logs) {shareLogs=logs;}
    public static Boolean getShareLogs() {return shareLogs;}
    public static void setRestoreTrial(Boolean value) {restoreTrial=value;}
    public static Boolean getRestoreTrial() {return restoreTrial;}
    public static void setModShow(Boolean value) {modShow=value;}
    public static Boolean getModShow() {return modShow;}
    public static void setConfigInner(Boolean value) {configInner=value;}
    public static Boolean getConfigInner() {return configInner;}

    public byte[] getIv() {
        return iv;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    public byte[] getSalt() {
        return salt;
    }


    /**
     * Encrypts passphrase under a key derived from plainpass and stores the salt, IV and
     * ciphertext in the instance fields. Returns true on success, or false if any step throws.
     * After a failure, salt or iv may already hold new values.
     */
    boolean MakePassword(String plainpass, String passphrase) {

        int password_iterations = 1000;
        int key_length = 256;
        // 256 bits divided by 8 gives a 32-byte salt.
        int salt_length = key_length / 8; // same size as key output

        try {
                SecureRandom random = new SecureRandom();
                salt = new byte[salt_length];
                random.nextBytes(salt);
                KeySpec keyspec = new PBEKeySpec(plainpass.toCharArray(), salt, password_iterations, key_length);
                SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                byte[] keyBytes = keyfactory.generateSecret(keyspec).getEncoded();
                SecretKey key = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // getBlockSize() is 16 for AES, so the IV is 16 random bytes.
                iv = new byte[cipher.getBlockSize()];
                random.nextBytes(iv);
                IvParameterSpec ivspec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);
                // The passphrase is encoded as UTF-8, and CheckPassword decodes with the same
                // charset, so the two must stay in step.
                ciphertext = cipher.doFinal(passphrase.getBytes("UTF-8"));

                // Logs the ciphertext, IV and salt in the layout of the *_CT, *_IV and *_SL
                // fields.
                Log.i(TAG, "final public byte [] PW_CT = new byte[] {" + Arrays.toString(ciphertext) + "};");
                Log.i(TAG, "final public byte [] PW_IV = new byte[] {" + Arrays.toString(iv) +  "};");
                Log.i(TAG, "final public byte [] PW_SL = new byte[] {" + Arrays.toString(salt) +  "};");

                return true;



            }

        catch (Exception e) {
            Log.e(TAG, "Failed to create encrypted password");
            return false;
        }
    }

    /**
     * Mirrors MakePassword with the same iteration count, key length and cipher. A triple it
     * produced decrypts back to its passphrase when given the plainpass it was made with.
     */
    String CheckPassword(String plainpass, byte[] cipherCode, byte [] iv, byte [] salt) {
        int password_iterations = 1000;
        int key_length = 256;

        try {

            int salt_length = key_length / 8; // same size as key output

            KeySpec keyspec = new PBEKeySpec(plainpass.toCharArray(), salt, password_iterations, key_length);
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] keyBytes = keyfactory.generateSecret(keyspec).getEncoded();
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
            // With a wrong key, PKCS5 unpadding usually throws, and the catch returns "".
            byte [] plaintext = cipher.doFinal(cipherCode);
            String returnString=new String(plaintext,"UTF-8");
            // Decrypted text may carry a second value after '|', stored as the return pass
            if(returnString.contains("|")) {
                // split takes a regex, so the pipe is escaped as [|]. For example, "abc|xyz"
                // returns "abc" and stores "xyz". "abc|" splits to one element, so index 1 throws
                // and the catch returns "". Text after a second '|' is dropped.
                String pass = returnString.split("[|]")[0];
                String pass2 = returnString.split("[|]")[1];
                setCurrentReturnPass(pass2);
                return pass;
            }
            return returnString;
        }


        catch (Exception e) {
            // Every failure ends here with an empty string, including a missing algorithm and a
            // bad IV length. Login's comparison with "success" rejects that empty string.
            Log.e(TAG, "Failed to check password");
            return "";
        }
    }


}
