// Stand-in for the two-channel stimulation device, on Robolectric's Bluetooth shadows (tests and start only).
package com.spark.sparkactclin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the two-channel stimulation device, on Robolectric's Bluetooth shadows, for the
 * tests and the start only. It advertises under the name and address its creator gives, accepts
 * the connection, offers MainActivity's service, assembles each command from the control and data
 * writes, keeps the settings that are written and answers each command from them, as MainActivity
 * sets out. It holds no values of its own: they all come from its creator.
 */
public class StimulatorStandIn {
    /** Setting number to value, as text. */
    public final Map<String, String> settings;
    /** Every value written to it, control and data, in order. */
    public final List<byte[]> writes = new CopyOnWriteArrayList<>();
    public final BluetoothDevice device;
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();

    public StimulatorStandIn(String name, String address, Map<String, String> settings) {
        this.settings = settings;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** Settings for a stand-in: value i is setting number i. */
    public static Map<String, String> settings(String... values) {
        Map<String, String> settings = new HashMap<>();
        for (int i = 0; i < values.length; i++)
            settings.put(String.valueOf(i), values[i]);
        return settings;
    }

    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(MainActivity.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(MainActivity.DATA_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(MainActivity.NOTIFY_DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic control = new BluetoothGattCharacteristic(MainActivity.CONTROL_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(data);
        service.addCharacteristic(control);

        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(data);
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue().clone();
                writes.add(value);
                if (characteristic != control)
                    command.write(value, 0, value.length);
                else if (value[0] == 0)
                    command.reset();
                else if (value[0] == 3)
                    answer(g, data, app, command.toString(StandardCharsets.US_ASCII));
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    /** "R<n>" reads setting n, "W<n>=<value>" writes it; both are answered with "<n>=<value>". */
    private void answer(BluetoothGatt gatt, BluetoothGattCharacteristic data, BluetoothGattCallback app, String command) {
        int split = command.indexOf('=');
        String setting = command.substring(1, split < 0 ? command.length() : split);
        if (command.startsWith("W"))
            settings.put(setting, command.substring(split + 1));
        byte[] answer = (setting + "=" + settings.get(setting)).getBytes(StandardCharsets.US_ASCII);
        data.setValue(answer);
        app.onCharacteristicChanged(gatt, data, answer);
    }
}
