package com.spark.sparkactclin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.List;

public class BlePacketSender {
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic dataCharacteristic;
    private BluetoothGattCharacteristic controlCharacteristic;
    private Thread sendingThread;
    private List<byte[]> packets;
    private int currentPacketIndex = 0;

    public BlePacketSender(BluetoothGatt bluetoothGatt,
                           BluetoothGattCharacteristic dataCharacteristic,
                           BluetoothGattCharacteristic controlCharacteristic) {
        this.bluetoothGatt = bluetoothGatt;
        this.dataCharacteristic = dataCharacteristic;
        this.controlCharacteristic = controlCharacteristic;
    }

    private List<byte[]> splitIntoPackets(byte[] buffer, int packetSize) {
        List<byte[]> packets = new ArrayList<>();
        // Cuts the buffer into packetSize chunks, with only the last one shorter. For example, 50
        // bytes at size 20 give 20, 20 and 10. packetSize must be above zero, or i never advances.
        for (int i = 0; i < buffer.length; i += packetSize) {
            // Calculate how much data is remaining
            int endIndex = Math.min(buffer.length, i + packetSize);
            // Copying data to a new array
            byte[] packet = new byte[endIndex - i];
            System.arraycopy(buffer, i, packet, 0, packet.length);
            packets.add(packet);
        }
        return packets;
    }

    public void startSending(byte[] buffer, int mtu) {
        // mtu is used as the chunk size unchanged.
        this.packets = splitIntoPackets(buffer, mtu);
        currentPacketIndex = 0;

        controlCharacteristic.setValue(new byte[]{0}); // Start control command
        bluetoothGatt.writeCharacteristic(controlCharacteristic);

        sendingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // For an empty buffer, the start command is written but no data or end command
                // follows.
                if (packets.isEmpty()) {
                    return;
                }
                sendNextPacket();
            }
        });
        sendingThread.start();
    }

    /**
     * Synchronized because both the sending thread and the write callback read and advance
     * currentPacketIndex.
     */
    private synchronized void sendNextPacket() {
        if (currentPacketIndex < packets.size()) {
            // Advanced before the write, whose success may call back at once on this thread.
            dataCharacteristic.setValue(packets.get(currentPacketIndex++));
            if (!bluetoothGatt.writeCharacteristic(dataCharacteristic))
                currentPacketIndex--; // refused while another write is out: its success sends it again
        } else {
            // Reached when a write succeeds after the last data packet.
            if (sendingThread != null) {
                Thread sending = sendingThread;
                sendingThread.interrupt();
                sendingThread = null; // 3 is written once: its own write success ends the chain
                controlCharacteristic.setValue(new byte[]{3}); // End control command
                if (!bluetoothGatt.writeCharacteristic(controlCharacteristic))
                    sendingThread = sending; // refused while a packet is out: its success writes 3
            }
        }
    }


    // The gatt's own callback hands its writes on here (MainActivity does).
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A data write goes out only after the previous write reports success. A failed
                // status ends the chain, and nothing is retried.
                sendNextPacket();
            }
        }
    };

    public void close() {
        if (sendingThread != null && sendingThread.isAlive()) {
            sendingThread.interrupt();
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

}
