package com.spark.sparkactclin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: launches the launcher activity of the manifest as Android would and
 * saves what the screen shows to target/login.png; then, behind the login (Password's flags set as
 * Login sets them for clinicallogs), starts ConnectDevice with a stand-in device advertising and
 * saves target/connect.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> login = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        save(Robolectric.buildActivity(login, launch).setup().get(), "target/login.png");

        Password.setCurrentUser("clinicallogs");
        Password.setShowHidden(1);
        Password.setRestoreTrial(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        new StimulatorStandIn("SPARK-STIM", "00:11:22:33:44:55", StimulatorStandIn.settings("1.4.2", "SA-2",
                "B3", "SN004211", "None", "7", "12", "250", "350", "0", "25", "40", "60000", "30000", "2000",
                "3000", "20", "5", "0", "1", "1", "0", "95,120,0,45,180,60,30,240,75,90", "1200", "1350"));
        save(Robolectric.buildActivity(ConnectDevice.class).setup().get(), "target/connect.png");
    }

    static void save(Activity activity, String file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
