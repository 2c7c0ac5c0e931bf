/*
 * Keeps the GATT link to the chosen device and sends it one command at a time. Setup runs connect,
 * discover services, enable notifications on data, and then build a BlePacketSender. From then on
 * sendNext takes a queued command or, failing that, the next read of the counter sequence, sets
 * busy and starts sending. Each notification goes to onAnswer, which stores the value through
 * setValue in the shared ItemViewModel, clears busy and sends the next command. Screens queue a
 * write followed by a read of the same setting, so what they show is the value the device reports
 * back.
 */
package com.spark.sparkactclin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.spark.sparkactclin.ui.Hidden;
import com.spark.sparkactclin.ui.graph.GraphFragment;
import com.spark.sparkactclin.ui.home.HomeFragment;
import com.spark.sparkactclin.ui.notifications.NotificationsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Holds the connection to the device picked in ConnectDevice and the four screens over it.
 *
 * The device's service has a data and a control characteristic. Each command is written through
 * BlePacketSender (control 0, the command on data in packets, control 3), and the device answers
 * it with a notification on data. Commands and answers are ASCII text: "R<n>" reads setting n,
 * "W<n>=<value>" writes it, and both are answered with "<n>=<value>". Commands go out one at a
 * time, in order.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Key of the BluetoothDevice extra that ConnectDevice puts in the intent.
     */
    public static final String EXTRA_DEVICE = "com.spark.sparkactclin.DEVICE";
    public static final UUID SERVICE_UUID = UUID.fromString("5a7e0001-6c1d-4f2b-9a51-2b7e0c4d1a00");
    public static final UUID DATA_UUID = UUID.fromString("5a7e0002-6c1d-4f2b-9a51-2b7e0c4d1a00");
    public static final UUID CONTROL_UUID = UUID.fromString("5a7e0003-6c1d-4f2b-9a51-2b7e0c4d1a00");
    /**
     * The standard client characteristic configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the device notify on data.
     */
    public static final UUID NOTIFY_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Packet size given to BlePacketSender; BlePacketSenderTest shows a 50-byte command going out
     * as 20, 20 and 10 bytes between the one-byte start and end writes.
     */
    public static final int MTU = 20;

    // Setting numbers; a channel's setting is the channel A one plus the channel (0 or 1).
    // Strength is in steps of the strength list, times in milliseconds, switches 1 (on) or 0 (off),
    // and usage ten comma-separated minutes of stimulation per day, the oldest first.
    public static final int FIRMWARE = 0, MODEL = 1, HARDWARE = 2, SERIAL = 3, ERROR = 4,
            STRENGTH = 5, PULSE_WIDTH = 7, STEP_TYPE = 9, FREQUENCY = 10, CYCLE_ON = 12,
            CYCLE_OFF = 13, RAMP_UP = 14, RAMP_DOWN = 15, MOD_INDEX = 16, MOD_FREQ = 17,
            MODULATION = 18, CHANNEL_ON = 19, SHAM = 21, USAGE = 22, IMPEDANCE = 23;
    // The sequence of reads is every setting below IMPEDANCE, which is read on request only.

    private static final int[] DAY_LABELS = {R.id.ta1, R.id.ta2, R.id.ta3, R.id.ta4, R.id.ta5,
            R.id.ta6, R.id.ta7, R.id.ta8, R.id.ta9, R.id.ta10};
    /**
     * Paired by index with DAY_LABELS: slot i shows the date and the hours of usage[i].
     */
    private static final int[] DAY_VALUES = {R.id.va1, R.id.va2, R.id.va3, R.id.va4, R.id.va5,
            R.id.va6, R.id.va7, R.id.va8, R.id.va9, R.id.va10};

    /**
     * Scoped to this activity by ViewModelProvider(this); setValue stores every answer in it.
     */
    private ItemViewModel viewModel;
    private BottomNavigationView navView;
    private BluetoothGatt gatt;
    /**
     * Null until notifications are enabled; sendNext does nothing while it is null, so commands
     * queued earlier wait in commands.
     */
    private BlePacketSender sender;
    /**
     * Commands asked for by screens, first in first out; they are served before the read sequence.
     */
    private final ArrayDeque<String> commands = new ArrayDeque<>();
    /**
     * True from the start of a send until its answer arrives; answers carry only a setting number,
     * so one command out at a time keeps each answer matched to its command.
     */
    private boolean busy;
    /**
     * Next setting of the start-up read sequence, 0 up to IMPEDANCE - 1; SetCounter moves it.
     */
    private int counter;
    /**
     * Time of the last USAGE answer; day() counts dates back from it.
     */
    private Date lastRetrieval;
    /**
     * Minutes per day from the last USAGE answer, oldest first; while it is empty, UpdateTally and
     * the log loop write nothing.
     */
    private String[] usage = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        viewModel = new ViewModelProvider(this).get(ItemViewModel.class);
        navView = findViewById(R.id.nav_view);
        // Each menu tap builds a new fragment for the item; returning true marks the item
        // selected.
        navView.setOnItemSelectedListener(item -> {
            show(item.getItemId());
            return true;
        });

        // autoConnect false asks for a direct connection now, and gattCallback drives the rest of
        // the setup.
        BluetoothDevice device = getIntent().getParcelableExtra(EXTRA_DEVICE);
        gatt = device.connectGatt(this, false, gattCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GATT client held for the device when the activity ends.
        gatt.close();
    }

    private void show(int item) {
        // Any id other than the three named falls to HomeFragment, which is how sendNext opens the
        // Information screen.
        Fragment fragment = item == R.id.navigation_graph ? new GraphFragment()
                : item == R.id.navigation_notifications ? new NotificationsFragment()
                : item == R.id.navigation_hidden ? new Hidden() : new HomeFragment();
        // Allowing state loss lets sendNext, which runs whenever a Bluetooth answer arrives, swap
        // screens even after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    public void showHiddenScreen() {
        navView.getMenu().findItem(R.id.navigation_hidden).setVisible(true);
    }

    public void hideUsageScreen() {
        // The graph item is removed from the menu rather than hidden, unlike the hidden item that
        // showHiddenScreen makes visible.
        navView.getMenu().removeItem(R.id.navigation_graph);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Service discovery starts only on a connect; onServicesDiscovered continues the
            // setup.
            if (newState == BluetoothProfile.STATE_CONNECTED)
                gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Notifications need both the local setCharacteristicNotification and the descriptor
            // write to the device; every answer arrives through them.
            BluetoothGattCharacteristic data = gatt.getService(SERVICE_UUID).getCharacteristic(DATA_UUID);
            gatt.setCharacteristicNotification(data, true);
            BluetoothGattDescriptor descriptor = data.getDescriptor(NOTIFY_DESCRIPTOR_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The sender is built only in this write's callback, so no command goes out before the
            // device notifies.
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCharacteristic data = descriptor.getCharacteristic();
            // The control characteristic is taken from the same service as data.
            BlePacketSender ready = new BlePacketSender(gatt, data, data.getService().getCharacteristic(CONTROL_UUID));
            // GATT callbacks arrive off the main thread, so sender, busy and the queue are handled
            // on the main thread here.
            runOnUiThread(() -> {
                sender = ready;
                sendNext();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Packet and control writes complete here; BlePacketSenderTest shows the sender
            // holding each next write until this callback.
            sender.gattCallback.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A whole answer is read from one notification as ASCII, such as "7=250".
            String answer = new String(characteristic.getValue(), StandardCharsets.US_ASCII);
            runOnUiThread(() -> onAnswer(answer));
        }
    };

    /** Sends the next queued command, or else the next read of the sequence, unless one is out. */
    private void sendNext() {
        // Called after each answer and each enqueue; the guard makes extra calls harmless while a
        // command is out.
        if (sender == null || busy)
            return;
        String command = commands.poll();
        // Example: with the queue empty and counter 5, this sends "R5" and leaves counter at 6;
        // once counter reaches 23 (IMPEDANCE), the sequence is done.
        if (command == null && counter < IMPEDANCE)
            command = "R" + counter++;
        // No fragment in the container means no screen has been shown yet, so Home opens after the
        // first full pass but not after a later SetCounter(0).
        if (command == null) {
            // Every value is in: the Information screen, which shows them as it is made, comes first.
            if (getSupportFragmentManager().findFragmentById(R.id.container) == null)
                show(R.id.navigation_home);
            return;
        }
        // busy is set before sending, so a call to sendNext in between waits for the answer.
        busy = true;
        // The START and END broadcasts bracket each command; setPackage limits their delivery to
        // this app.
        sendBroadcast(new Intent(HomeFragment.ACTION_COMMAND_PROCESSING_START).setPackage(getPackageName()));
        sender.startSending(command.getBytes(StandardCharsets.US_ASCII), MTU);
    }

    private void onAnswer(String answer) {
        // Example: "16=20" splits at index 2 into setting 16 (MOD_INDEX) and value "20"; the
        // answer must hold '=' and a whole number before it, or parsing throws.
        int split = answer.indexOf('=');
        setValue(Integer.parseInt(answer.substring(0, split)), answer.substring(split + 1));
        // busy clears only after the value is stored, so the next command goes out once this
        // answer is in the model.
        busy = false;
        sendBroadcast(new Intent(HomeFragment.ACTION_COMMAND_PROCESSING_END).setPackage(getPackageName()));
        sendNext();
    }

    private void setValue(int setting, String value) {
        // Every number from 0 to 24 has a case; any other setting number is dropped, though
        // onAnswer still clears busy.
        switch (setting) {
            case FIRMWARE: viewModel.setFirmwareString(value); break;
            case MODEL: viewModel.setModelString(value); break;
            case HARDWARE: viewModel.setHardwareString(value); break;
            case SERIAL: viewModel.setSerialString(value); break;
            case ERROR: viewModel.setErrorString(value); break;
            // Hidden takes the strength times ten as the position in the strength list.
            case STRENGTH: viewModel.setStim1String(String.valueOf(Integer.parseInt(value) / 10.0)); break;
            // Raw strength is in tenths: "6=12" stores "1.2" for channel B, which
            // ConnectDeviceTest sees shown as 1.2 mA.
            case STRENGTH + 1: viewModel.setStim2String(String.valueOf(Integer.parseInt(value) / 10.0)); break;
            case PULSE_WIDTH: viewModel.setPulseWidth1String(value); break;
            case PULSE_WIDTH + 1: viewModel.setPulseWidth2String(value); break;
            case STEP_TYPE: viewModel.setStepType(value); break;
            case FREQUENCY: viewModel.setFrequency1String(value); break;
            case FREQUENCY + 1: viewModel.setFrequency2String(value); break;
            case CYCLE_ON: viewModel.setInterval(value); break;
            case CYCLE_OFF: viewModel.setBreak(value); break;
            case RAMP_UP: viewModel.setFixedRampTime(value); break;
            case RAMP_DOWN: viewModel.setFixedRampDownTime(value); break;
            case MOD_INDEX: viewModel.setModIndex(value); break;
            case MOD_FREQ: viewModel.setModFreq(value); break;
            case MODULATION: viewModel.setMod(value); break;
            // Only "1" reads as On; any other value shows Off.
            case CHANNEL_ON: viewModel.setSwA(value.equals("1") ? "On" : "Off"); break;
            case CHANNEL_ON + 1: viewModel.setSwB(value.equals("1") ? "On" : "Off"); break;
            case SHAM: viewModel.setShamStateSetting(value); break;
            case USAGE:
                // Example: "22=60,90,0" gives three days, oldest first; UpdateTally then refreshes
                // the Usage screen if it is open.
                usage = value.split(",");
                lastRetrieval = new Date();
                UpdateTally();
                break;
            // Impedance is also written straight into its field, when the current screen has that
            // field.
            case IMPEDANCE: viewModel.setImpA(value); showText(R.id.txtImpA, value); break;
            case IMPEDANCE + 1: viewModel.setImpB(value); showText(R.id.txtImpB, value); break;
        }
    }

    private void showText(int id, String text) {
        // findViewById returns null when the current screen lacks the view, and then nothing is
        // written.
        TextView view = findViewById(id);
        if (view != null)
            view.setText(text);
    }

    /** Sets the position in the sequence of reads; 0 reads every value again. */
    public void SetCounter(int n) {
        // Example: SetCounter(0) rereads settings 0 to 22, after any commands already queued,
        // since sendNext serves the queue first.
        counter = n;
        sendNext();
    }

    public void SendSetSetting(int setting, int value) {
        // Example: SendSetSetting(12, 60000) queues "W12=60000", whose answer is "12=<value>".
        commands.add("W" + setting + "=" + value);
        sendNext();
    }

    public void SendReadSetting(int setting) {
        commands.add("R" + setting);
        sendNext();
    }

    /**
     * The two commands are queued back to back on one thread, so the read directly follows the
     * write and returns the value the device kept.
     */
    private void setAndRead(int setting, int value) {
        SendSetSetting(setting, value);
        SendReadSetting(setting);
    }

    public void SetStrength(byte channel, byte value) {
        setAndRead(STRENGTH + channel, value);
    }

    public void SetPulseWidth(byte channel, short value) {
        setAndRead(PULSE_WIDTH + channel, value);
    }

    public void SetFrequency(byte channel, byte value) {
        // & 0xFF reads the byte as unsigned, so a frequency of 200 passed as (byte) 200 is sent as
        // 200, not -56.
        setAndRead(FREQUENCY + channel, value & 0xFF);
    }

    /** Sends the number in the field as the setting; an empty field sends nothing. */
    private void setFromField(int field, int setting) {
        // The text is trimmed; non-empty text must be a whole number, or parseInt throws.
        String text = text(field);
        if (!text.isEmpty())
            setAndRead(setting, Integer.parseInt(text));
    }

    public void onBtnInterval(View view) { setFromField(R.id.txtEditInterval, CYCLE_ON); }
    public void onBtnBreak(View view) { setFromField(R.id.txtEditBreak, CYCLE_OFF); }
    public void onBtnRampUp(View view) { setFromField(R.id.txtEditRampUp, RAMP_UP); }
    public void onBtnRampDown(View view) { setFromField(R.id.txtEditRampDown, RAMP_DOWN); }
    public void onBtnModAmp(View view) { setFromField(R.id.txtModAmp, MOD_INDEX); }
    public void onBtnModFreq(View view) { setFromField(R.id.txtModFreq, MOD_FREQ); }
    /**
     * The switch's new state is sent as 1 or 0 and read back, so the On/Off label follows the
     * device.
     */
    public void onSwChA(View view) { setAndRead(CHANNEL_ON, ((CompoundButton) view).isChecked() ? 1 : 0); }
    public void onSwChB(View view) { setAndRead(CHANNEL_ON + 1, ((CompoundButton) view).isChecked() ? 1 : 0); }
    public void onSwModulation(View view) { setAndRead(MODULATION, ((CompoundButton) view).isChecked() ? 1 : 0); }
    /**
     * Impedance lies outside the read sequence, and these two handlers are the only places that
     * read it.
     */
    public void onBtnGetImpA(View view) { SendReadSetting(IMPEDANCE); }
    public void onBtnGetImpB(View view) { SendReadSetting(IMPEDANCE + 1); }

    public Date GetLastRetrievalDate() {
        return lastRetrieval;
    }

    private String day(int i) {
        Calendar day = Calendar.getInstance();
        day.setTime(lastRetrieval);
        // The offset is i + 1 - length: with ten days, i = 9 is the retrieval day itself and i = 0
        // is nine days before it.
        day.add(Calendar.DATE, i + 1 - usage.length);
        return new SimpleDateFormat("MM/dd", Locale.US).format(day.getTime());
    }

    private String hours(int i) {
        // Minutes to hours at one decimal: " 90" trims to 90 and gives "1.5".
        return String.format(Locale.US, "%.1f", Integer.parseInt(usage[i].trim()) / 60.0);
    }

    /** Fills the Usage Data screen, when it is shown, with the hours per day last read. */
    public void UpdateTally() {
        // The loop stops at the first missing label, so nothing is written while the Usage screen
        // is not shown.
        for (int i = 0; i < usage.length && findViewById(DAY_LABELS[i]) != null; i++) {
            showText(DAY_LABELS[i], day(i));
            showText(DAY_VALUES[i], hours(i));
        }
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /** Writes the usage history to the log named by the Share Logs fields, and offers it to share. */
    public void onBtnHistory(View view) {
        // The name is the patient number, then "_phase_week" when getRestoreTrial() is true, then
        // ".txt"; for example, "12" with phase "2" and week "5" gives "12_2_5.txt".
        String name = text(R.id.editTextPatientNum)
                + (Password.getRestoreTrial() ? "_" + text(R.id.editTextPhaseNum) + "_" + text(R.id.editTextWeekNum) : "") + ".txt";
        StringBuilder log = new StringBuilder("Values as of " + lastRetrieval + "\n");
        for (int i = 0; i < usage.length; i++)
            log.append(day(i)).append("  ").append(hours(i)).append(" hours\n");
        // The log goes under the app's private files directory in Password.getCurrentDirectory();
        // mkdirs creates that folder on first use.
        File file = new File(new File(getFilesDir(), Password.getCurrentDirectory()), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(log.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // On failure the message replaces the output field and nothing is shared.
            showText(R.id.outTexter, "Could not write " + file + ": " + e.getMessage());
            return;
        }
        showText(R.id.outTexter, "Wrote " + file + "\n" + log);
        // When sharing is on, the log is shared as EXTRA_TEXT, not as the file.
        if (Password.getShareLogs()) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, name).putExtra(Intent.EXTRA_TEXT, log.toString());
            startActivity(Intent.createChooser(share, "Share Logs"));
        }
    }
}
