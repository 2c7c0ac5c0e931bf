package com.spark.sparkactclin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlePacketSenderTest {
    private final StimulatorStandIn device = new StimulatorStandIn("STIM", "00:11:22:33:44:55", StimulatorStandIn.settings());
    private BlePacketSender sender;

    /** Joined as MainActivity joins it: the gatt's callback hands its writes on to the sender. */
    private void connect() {
        BluetoothGatt gatt = device.device.connectGatt(RuntimeEnvironment.getApplication(), false, new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                sender.gattCallback.onCharacteristicWrite(g, characteristic, status);
            }
        });
        gatt.discoverServices();
        BluetoothGattService service = gatt.getService(MainActivity.SERVICE_UUID);
        sender = new BlePacketSender(gatt, service.getCharacteristic(MainActivity.DATA_UUID),
                service.getCharacteristic(MainActivity.CONTROL_UUID));
    }

    @Test
    public void sendsStartThePacketsOfMtuBytesAndEndOnce() throws Exception {
        connect();
        String command = "W3=" + "x".repeat(47);
        sender.startSending(command.getBytes(), 20);
        Behind.settle(device);

        List<Integer> sizes = new ArrayList<>();
        for (byte[] write : device.writes)
            sizes.add(write.length);
        assertEquals(List.of(1, 20, 20, 10, 1), sizes);
        assertArrayEquals(new byte[]{0}, device.writes.get(0));
        assertArrayEquals(new byte[]{3}, device.writes.get(4));
        assertEquals("x".repeat(47), device.settings.get("3"));
    }

    @Test
    public void anEmptyBufferWritesOnlyTheStart() throws Exception {
        connect();
        sender.startSending(new byte[0], 20);
        Behind.settle(device);

        assertEquals(1, device.writes.size());
        assertArrayEquals(new byte[]{0}, device.writes.get(0));
    }
}
