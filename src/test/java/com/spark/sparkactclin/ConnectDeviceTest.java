/*
 * Runs ConnectDevice and MainActivity end to end against StimulatorStandIn devices under
 * Robolectric. One test picks one of two advertising devices and checks that the Information
 * screen shows the picked device's values, formatted. Another checks the permission request and
 * that each advertiser is listed once. A third checks that a single command is bracketed by
 * exactly one start broadcast and one end broadcast.
 */
package com.spark.sparkactclin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.spark.sparkactclin.ui.home.HomeFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest {

    @Test
    public void showsTheInformationOfThePickedDevice() throws Exception {
        Password.setShowHidden(0);
        // A second device with other firmware makes the test prove that the picked device, not the
        // first one listed, is the one connected.
        new StimulatorStandIn("STIM-ONE", "00:11:22:33:44:01", StimulatorStandIn.settings("1.0.0"));
        new StimulatorStandIn("STIM-TWO", "00:11:22:33:44:02", Behind.device());
        MainActivity main = Behind.connect("STIM-TWO");

        assertEquals("2.0.1", Behind.text(main, R.id.txtFirmwareVersion));
        assertEquals("SA-2", Behind.text(main, R.id.txtModelNumber));
        assertEquals("SN77", Behind.text(main, R.id.txtSerialNumber));
        // Raw 7 and 12 become 0.7 and 1.2 through setValue's division by ten.
        assertEquals("0.7 mA", Behind.text(main, R.id.txtStim1));
        assertEquals("1.2 mA", Behind.text(main, R.id.txtStim2));
        assertEquals("250 uS", Behind.text(main, R.id.txtPW1));
        assertEquals("350 uS", Behind.text(main, R.id.txtPW2));
        assertEquals("25 Hz", Behind.text(main, R.id.txtFrq1));
        assertEquals("40 Hz", Behind.text(main, R.id.txtFrq2));
        // The 60000 ms on-time and 30000 ms off-time from device(), as the Information screen
        // formats them.
        assertEquals("On 1:00 Min.", Behind.text(main, R.id.txtDuty1));
        assertEquals("Off 30 Sec.", Behind.text(main, R.id.txtDuty2));
        assertEquals("On", Behind.text(main, R.id.txtSham1));
        assertEquals("On", Behind.text(main, R.id.txtSham2));
    }

    @Test
    public void asksForTheBluetoothPermissionsFirstAndListsEachDeviceOnce() {
        new StimulatorStandIn("STIM-ONE", "00:11:22:33:44:01", StimulatorStandIn.settings());
        new StimulatorStandIn("STIM-TWO", "00:11:22:33:44:02", StimulatorStandIn.settings());
        ConnectDevice connect = Robolectric.buildActivity(ConnectDevice.class).setup().get();
        ListView list = connect.findViewById(R.id.deviceList);
        String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        // With nothing granted, onCreate asks for both Android 12 permissions and starts no scan,
        // so the list is still empty.
        assertArrayEquals(permissions, shadowOf(connect).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, list.getCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Calling the result directly, as the system does after its dialog, starts the scan.
        connect.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Two rows, one for each advertising device.
        assertEquals(2, list.getCount());
        List<Object> items = Behind.items(list);
        assertEquals(true, items.contains("STIM-ONE\n00:11:22:33:44:01"));
        assertEquals(true, items.contains("STIM-TWO\n00:11:22:33:44:02"));
    }

    @Test
    public void marksEachCommandWithTheStartAndEndBroadcasts() throws Exception {
        StimulatorStandIn device = new StimulatorStandIn("STIM-TWO", "00:11:22:33:44:02", Behind.device());
        MainActivity main = Behind.connect("STIM-TWO");
        // Settling first lets the start-up reads finish, and clearing drops their broadcasts so
        // that only the SERIAL read is counted.
        Behind.settle(device);
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        main.SendReadSetting(MainActivity.SERIAL);
        Behind.settle(device);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // For the single "R3" command there is one START before sending and one END after the
        // answer.
        assertEquals(2, broadcasts.size());
        assertEquals(HomeFragment.ACTION_COMMAND_PROCESSING_START, broadcasts.get(0).getAction());
        assertEquals(HomeFragment.ACTION_COMMAND_PROCESSING_END, broadcasts.get(1).getAction());
    }
}
