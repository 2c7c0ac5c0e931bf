/*
 * Finds nearby BLE devices and hands the chosen one to MainActivity. onCreate sets up the list and
 * checks the Bluetooth permissions for the platform level. With all of them granted it starts the
 * scan at once; otherwise it asks, and onRequestPermissionsResult starts the scan only if every
 * answer is a grant. The scan callback appends each new device to devices and its label to adapter
 * in the same step, so a tapped row's position picks its device. A tap or onDestroy stops the
 * scan.
 */
package com.spark.sparkactclin;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Scans for BLE devices, lists each one found once, and opens MainActivity for the one picked.
 */
public class ConnectDevice extends AppCompatActivity {

    /**
     * Devices in the order first seen; index i matches row i of adapter, which the click listener
     * relies on.
     */
    private final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // A device keeps producing scan results while it advertises; BluetoothDevice equality
            // is by address, so each device gets one row.
            if (!devices.contains(device)) {
                devices.add(device);
                // Behind.connect finds a row by its name followed by the newline, so tests depend
                // on this label format.
                adapter.add(device.getName() + "\n" + device.getAddress());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        ((TextView) findViewById(R.id.action_bar_title)).setText("Connect Device");

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.deviceList);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // scanner is set by now, since rows only appear after startScan has run.
            scanner.stopScan(scanCallback);
            Intent intent = new Intent(this, MainActivity.class);
            // BluetoothDevice is Parcelable, so it travels in the intent and MainActivity reads it
            // back with getParcelableExtra.
            intent.putExtra(MainActivity.EXTRA_DEVICE, devices.get(position));
            startActivity(intent);
        });

        // From Android 12 (S), scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT;
        // earlier versions need fine location to get BLE scan results.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        // Only the missing permissions are asked for; the request code 1 is not checked when the
        // result comes back.
        if (missing.isEmpty())
            startScan();
        else
            requestPermissions(missing.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial returns with no scan and an empty list; an empty grantResults, as when the
        // request is cancelled, passes the loop and starts the scan.
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        startScan();
    }

    private void startScan() {
        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        scanner.startScan(scanCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanner stays null when no scan was ever started, as after a denial.
        if (scanner != null)
            scanner.stopScan(scanCallback);
    }
}
