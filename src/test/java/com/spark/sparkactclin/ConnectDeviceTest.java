package com.spark.sparkactclin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest {

    @Test
    public void listsEachDeviceAndShowsTheInformationOfThePickedOne() throws Exception {
        Password.setShowHidden(0);
        new StimulatorStandIn("STIM-ONE", "00:11:22:33:44:01", Behind.settings("1.0.0"));
        new StimulatorStandIn("STIM-TWO", "00:11:22:33:44:02", Behind.device());
        MainActivity main = Behind.connect("STIM-TWO");

        assertEquals("2.0.1", Behind.text(main, R.id.txtFirmwareVersion));
        assertEquals("SA-2", Behind.text(main, R.id.txtModelNumber));
        assertEquals("SN77", Behind.text(main, R.id.txtSerialNumber));
        assertEquals("0.7 mA", Behind.text(main, R.id.txtStim1));
        assertEquals("1.2 mA", Behind.text(main, R.id.txtStim2));
        assertEquals("250 uS", Behind.text(main, R.id.txtPW1));
        assertEquals("350 uS", Behind.text(main, R.id.txtPW2));
        assertEquals("25 Hz", Behind.text(main, R.id.txtFrq1));
        assertEquals("40 Hz", Behind.text(main, R.id.txtFrq2));
        assertEquals("On 1:00 Min.", Behind.text(main, R.id.txtDuty1));
        assertEquals("Off 30 Sec.", Behind.text(main, R.id.txtDuty2));
        assertEquals("On", Behind.text(main, R.id.txtSham1));
        assertEquals("On", Behind.text(main, R.id.txtSham2));
    }

    @Test
    public void listsBothAdvertisingDevicesOnce() {
        new StimulatorStandIn("STIM-ONE", "00:11:22:33:44:01", Behind.settings());
        new StimulatorStandIn("STIM-TWO", "00:11:22:33:44:02", Behind.settings());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ConnectDevice connect = Robolectric.buildActivity(ConnectDevice.class).setup().get();
        ListView list = connect.findViewById(R.id.deviceList);
        assertEquals(2, list.getCount());
        assertTrue(Behind.items(list).contains("STIM-ONE\n00:11:22:33:44:01"));
        assertTrue(Behind.items(list).contains("STIM-TWO\n00:11:22:33:44:02"));
    }
}
