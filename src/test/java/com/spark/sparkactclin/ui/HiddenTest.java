/*
 * Drives MainActivity's Advanced Settings tab against a StimulatorStandIn and checks that spinner
 * picks, field entries and switches reach the device's settings and ItemViewModel. It also calls
 * Hidden.CheckValidCombination directly, checks which frequency rows are grayed, and checks the
 * step-type rule that ties ramp times to Cycle Time ON. select and set act on the UI and then call
 * Behind.settle, and sent searches the device's recorded writes.
 */
package com.spark.sparkactclin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.spark.sparkactclin.Behind;
import com.spark.sparkactclin.ItemViewModel;
import com.spark.sparkactclin.MainActivity;
import com.spark.sparkactclin.Password;
import com.spark.sparkactclin.R;
import com.spark.sparkactclin.StimulatorStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HiddenTest {
    private StimulatorStandIn device;
    private MainActivity main;
    private ItemViewModel viewModel;

    /** Behind the login of an account with getShowHidden() == 1, on the Advanced Settings tab. */
    @Before
    public void openAdvancedSettings() throws Exception {
        Password.setShowHidden(1);
        Password.setModShow(true);
        // The device is built before Behind.connect, so its constructor has already registered it
        // as advertised under the name STIM, with its connection handler in place.
        device = new StimulatorStandIn("STIM", "00:11:22:33:44:55", Behind.device());
        main = Behind.connect("STIM");
        Behind.settle(device);
        main.findViewById(R.id.navigation_hidden).performClick();
        Behind.settle(device);
        // With main as the owner, the provider returns the ItemViewModel scoped to that activity
        // rather than a separate one.
        viewModel = new ViewModelProvider(main).get(ItemViewModel.class);
    }

    @After
    public void clearPin() {
        // isPin is static and one test sets it to true, so resetting it here keeps that setting
        // out of the other tests.
        Password.isPin = false;
    }

    /**
     * If no item matches, the selection is left as it was and nothing fails. If several items
     * match, the last one wins.
     */
    private void select(int spinner, String item) throws Exception {
        Spinner view = main.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++)
            if (view.getItemAtPosition(i).toString().equals(item))
                view.setSelection(i);
        Behind.settle(device);
    }

    private void set(int field, String value, int button) throws Exception {
        ((TextView) main.findViewById(field)).setText(value);
        main.findViewById(button).performClick();
        Behind.settle(device);
    }

    @Test
    public void eachControlReachesTheDeviceAndIsReadBack() throws Exception {
        // For these spinners the device is expected to store the number in parentheses, so "(09)"
        // arrives as 9.
        select(R.id.spinStrA, "(09)    0.09 mA");
        select(R.id.spinStrB, "(15)    0.15 mA");
        select(R.id.spinner_pulse_one, "100");
        select(R.id.spinner_pulse_two, "500");
        select(R.id.spinner_freq, "150");
        select(R.id.spinner_freq_two, "50");
        set(R.id.txtEditInterval, "65000", R.id.btnInterval);
        main.findViewById(R.id.swChB).performClick();
        Behind.settle(device);

        assertEquals("9", device.settings.get("5"));
        assertEquals("15", device.settings.get("6"));
        assertEquals("100", device.settings.get("7"));
        assertEquals("500", device.settings.get("8"));
        assertEquals("150", device.settings.get("10"));
        assertEquals("50", device.settings.get("11"));
        assertEquals("65000", device.settings.get("12"));
        assertEquals("1", device.settings.get("20"));
        assertEquals("0.9", viewModel.getStim1String().getValue());
        assertEquals("1.5", viewModel.getStim2String().getValue());
        assertEquals("500", viewModel.getPulseWidth2String().getValue());
        assertEquals("150", viewModel.getFrequency1String().getValue());
        assertEquals("65000", viewModel.getInterval().getValue());
        assertEquals("On", viewModel.getSwB().getValue());

        main.findViewById(R.id.btnGetImpA).performClick();
        Behind.settle(device);
        assertEquals("1200", Behind.text(main, R.id.txtImpA));
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        // Comparing the write counts before and after shows that an empty field sends no command
        // at all.
        int writes = device.writes.size();
        set(R.id.txtEditBreak, "", R.id.btnBreak);
        assertEquals(writes, device.writes.size());
    }

    @Test
    public void checkValidCombinationRefusesThePairsOfEachTable() {
        Hidden hidden = new Hidden();
        // With isPin false, 40 with 25 is refused while 40 with 20 passes, with every other
        // argument the same.
        assertFalse(hidden.CheckValidCombination(40, 25, 250, 0));
        assertTrue(hidden.CheckValidCombination(40, 20, 250, 0));
        assertFalse(hidden.CheckValidCombination(150, 150, 50, 1));

        // With isPin true, the same 40/25 case passes, 50/40 fails at 750 but passes at 500, and
        // 125/50 at 250 depends on the last argument.
        Password.isPin = true;
        assertTrue(hidden.CheckValidCombination(40, 25, 250, 0));
        assertFalse(hidden.CheckValidCombination(50, 40, 750, 0));
        assertTrue(hidden.CheckValidCombination(50, 40, 500, 0));
        assertFalse(hidden.CheckValidCombination(125, 50, 250, 1));
        assertTrue(hidden.CheckValidCombination(125, 50, 250, 0));
    }

    @Test
    public void theFrequencyRowsThatTheOtherChannelRefusesAreDisabledAndGray() {
        // The device holds 25 Hz on channel A and 40 Hz on channel B.
        SpinnerAdapter a = ((Spinner) main.findViewById(R.id.spinner_freq)).getAdapter();
        SpinnerAdapter b = ((Spinner) main.findViewById(R.id.spinner_freq_two)).getAdapter();
        assertFalse(((ListAdapter) a).isEnabled(6));    // 30: 40/30
        assertTrue(((ListAdapter) a).isEnabled(4));     // 20: 40/20
        assertFalse(((ListAdapter) b).isEnabled(2));    // 10: 25/10
        assertTrue(((ListAdapter) b).isEnabled(1));     // 5: 25/5
        TextView row = (TextView) a.getDropDownView(6, null, null);
        assertEquals(Color.GRAY, row.getCurrentTextColor());
        // Passing the gray row back as convertView checks that a reused row is repainted black for
        // an allowed position.
        row = (TextView) a.getDropDownView(4, row, null);
        assertEquals(Color.BLACK, row.getCurrentTextColor());
    }

    /**
     * Only writes from index from onward are searched, and the command must match one whole write.
     */
    private boolean sent(String command, int from) {
        for (byte[] write : device.writes.subList(from, device.writes.size()))
            if (new String(write).equals(command))
                return true;
        return false;
    }

    @Test
    public void theStepTypeMustFitTheCycleTimeOn() throws Exception {
        Spinner stepType = main.findViewById(R.id.spinner_step_type);
        set(R.id.txtEditRampUp, "30000", R.id.btnRampUp);
        set(R.id.txtEditRampDown, "30000", R.id.btnRampDown);
        set(R.id.txtEditInterval, "55000", R.id.btnInterval);
        // Ramps of 30000 plus 30000 ms make 60000 ms, which is more than the 55000 ms Cycle Time
        // ON, so this choice is refused.
        select(R.id.spinner_step_type, "Fixed Time");
        assertEquals("The Cycle Time ON must be equal to or greater than the total Fixed Ramp Up and Down time.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, stepType.getSelectedItemPosition());
        assertFalse(sent("W9=1", 0));

        ShadowAlertDialog.reset();
        set(R.id.txtEditInterval, "65000", R.id.btnInterval);
        // At 65000 ms the 60000 ms of ramp fits, so Fixed Time is accepted.
        select(R.id.spinner_step_type, "Fixed Time");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1", device.settings.get("9"));
        assertEquals("1", viewModel.getStepType().getValue());

        set(R.id.txtEditRampUp, "2000", R.id.btnRampUp);
        set(R.id.txtEditRampDown, "3000", R.id.btnRampDown);
        set(R.id.txtEditInterval, "6000", R.id.btnInterval);
        // Marks the current write count so that only writes from the Default attempt are searched.
        int from = device.writes.size();
        // Ramps of 2000 plus 3000 ms fit within 6000 ms, but Default needs more than 53000 ms, so
        // the change is refused and the spinner stays at position 1.
        select(R.id.spinner_step_type, "Default");
        assertEquals("The Cycle Time ON must be greater than the default minimum value of 53000 ms.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, stepType.getSelectedItemPosition());
        assertFalse(sent("W9=0", from));
        assertEquals("1", device.settings.get("9"));
    }
}
