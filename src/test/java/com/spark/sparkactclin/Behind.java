/*
 * Test helpers shared by the Robolectric tests. device() builds a StimulatorStandIn's settings
 * with known values. connect() drives the real ConnectDevice list into MainActivity. waitFor and
 * settle pump the main looper while the sender's thread works, because answers reach the screens
 * only through tasks posted to the main thread.
 */
package com.spark.sparkactclin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the stand-in's values, and the way from ConnectDevice into MainActivity. */
public class Behind {
    public static Map<String, String> device() {
        // Values follow setting-number order, 0 to 24: "7" and "12" are the raw strengths shown as
        // 0.7 and 1.2 mA, and the usage entry has ten days.
        return StimulatorStandIn.settings("2.0.1", "SA-2", "B3", "SN77", "None", "7", "12", "250", "350", "0",
                "25", "40", "60000", "30000", "2000", "3000", "20", "5", "1", "1", "0", "3",
                "60,90,0,30,120,150,180,45,15,240", "1200", "1350");
    }

    /** Waits for the sending thread and runs the main looper until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of about 5 ms each, some two seconds, before the assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper, frames included, until the stand-in has had no write for a while. */
    public static void settle(StimulatorStandIn device) throws InterruptedException {
        // same counts rounds in a row with no new write; ten such rounds of 20 ms looper time plus
        // a 10 ms sleep end the wait, and any new write resets the count to 0.
        for (int same = 0, size = -1; same < 10; same = size == device.writes.size() ? same + 1 : 0) {
            size = device.writes.size();
            // idleFor moves the clock on, so delayed tasks and frames posted to the main looper
            // also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            items.add(list.getItemAtPosition(i));
        return items;
    }

    /** Lists the devices that advertise, taps the one named, and opens MainActivity for it. */
    public static MainActivity connect(String name) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ConnectDevice connect = Robolectric.buildActivity(ConnectDevice.class).setup().get();
        ListView list = connect.findViewById(R.id.deviceList);
        int position = 0;
        // Matches the name followed by the newline, the label format ConnectDevice gives each row.
        while (!list.getItemAtPosition(position).toString().startsWith(name + "\n"))
            position++;
        shadowOf(list).performItemClick(position);
        // Under Robolectric the click only records the started intent, so MainActivity is built
        // from that intent by hand.
        Intent started = shadowOf(connect).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // txtStim1 appears once the Information screen is shown, which sendNext does after the
        // last read of the sequence.
        waitFor(() -> main.findViewById(R.id.txtStim1) != null);
        return main;
    }
}
