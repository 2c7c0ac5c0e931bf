/*
 * Checks BlePacketSender's framing and pacing against StimulatorStandIn: a control 0 write, the
 * payload in packets of at most the given size, then a control 3 write. connect() joins the sender
 * to a gatt as MainActivity does. It either passes each write callback straight through or, with
 * later, posts the callback to the main looper while the gatt refuses writes as busy. Each test
 * then checks the sizes of the writes the device got, and sometimes the value it stored.
 */
package com.spark.sparkactclin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Handler;
import android.os.Looper;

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

    /**
     * Joined as MainActivity joins it: the gatt's callback hands its writes on to the sender. With
     * later, as on a phone, a write's callback comes later, and a write made before it is refused.
     */
    private void connect(boolean later) {
        BluetoothGatt gatt = device.device.connectGatt(RuntimeEnvironment.getApplication(), false, new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                if (!later) {
                    sender.gattCallback.onCharacteristicWrite(g, characteristic, status);
                    return;
                }
                // Until the posted callback runs, each write is refused with
                // ERROR_GATT_WRITE_REQUEST_BUSY, so a write only lands after the previous
                // callback.
                shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
                new Handler(Looper.getMainLooper()).post(() -> {
                    shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
                    sender.gattCallback.onCharacteristicWrite(g, characteristic, status);
                });
            }
        });
        // Discovery runs first, so getService can find the device's service.
        gatt.discoverServices();
        BluetoothGattService service = gatt.getService(MainActivity.SERVICE_UUID);
        sender = new BlePacketSender(gatt, service.getCharacteristic(MainActivity.DATA_UUID),
                service.getCharacteristic(MainActivity.CONTROL_UUID));
    }

    private List<Integer> sizes() {
        List<Integer> sizes = new ArrayList<>();
        for (byte[] write : device.writes)
            sizes.add(write.length);
        return sizes;
    }

    @Test
    public void sendsStartThePacketsOfMtuBytesAndEndOnce() throws Exception {
        connect(false);
        // Example: "W3=" plus 47 bytes is 50 bytes, which splits at 20 into 20, 20 and 10.
        String command = "W3=" + "x".repeat(47);
        sender.startSending(command.getBytes(), 20);
        Behind.settle(device);

        assertEquals(List.of(1, 20, 20, 10, 1), sizes());
        assertArrayEquals(new byte[]{0}, device.writes.get(0));
        assertArrayEquals(new byte[]{3}, device.writes.get(4));
        // The device joins the packets back together and stores the text after '=' under setting
        // "3".
        assertEquals("x".repeat(47), device.settings.get("3"));
    }

    @Test
    public void aPacketRefusedWhileTheStartIsOutGoesAfterIt() throws Exception {
        connect(true);
        // 30 bytes make packets of 20 and 10; the first is refused while the start write is
        // pending and goes out after its callback.
        sender.startSending(("W3=" + "y".repeat(27)).getBytes(), 20);
        Behind.settle(device);

        assertEquals(List.of(1, 20, 10, 1), sizes());
        assertEquals("y".repeat(27), device.settings.get("3"));
    }

    @Test
    public void anEndRefusedWhileTheLastPacketIsOutGoesAfterIt() throws Exception {
        connect(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Holding the sender's lock keeps its sending thread waiting while the start's callback
        // runs on this thread.
        synchronized (sender) {
            sender.startSending("R3".getBytes(), 20);
            shadowOf(Looper.getMainLooper()).runOneTask(); // the start's success sends the packet
        }
        Thread.sleep(100); // the sending thread, let in only now, finds the packet out
        Behind.settle(device);

        // "R3" is 2 bytes, so the device gets the start, one packet and one end, with no repeated
        // end.
        assertEquals(List.of(1, 2, 1), sizes());
    }

    @Test
    public void anEmptyBufferWritesOnlyTheStart() throws Exception {
        connect(false);
        // An empty buffer makes no packets, and the assertion shows no end write either.
        sender.startSending(new byte[0], 20);
        Behind.settle(device);

        assertEquals(1, device.writes.size());
        assertArrayEquals(new byte[]{0}, device.writes.get(0));
    }
}
