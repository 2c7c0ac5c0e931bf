/*
 * Checks the usage graph and the Share Logs screen of MainActivity while it is connected to a
 * StimulatorStandIn. open builds the device before calling Behind.connect, switches to the tab it
 * is given and calls Behind.settle after each step. The log tests first set Password's static
 * account flags, and they expect the written file's path and whether it is shared to follow those
 * flags.
 */
package com.spark.sparkactclin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageAndLogsTest {
    private StimulatorStandIn device;

    private MainActivity open(int tab) throws Exception {
        device = new StimulatorStandIn("STIM", "00:11:22:33:44:55", Behind.device());
        MainActivity main = Behind.connect("STIM");
        Behind.settle(device);
        main.findViewById(tab).performClick();
        Behind.settle(device);
        return main;
    }

    @Test
    public void usageDataShowsTheHoursOfTheLastTenDays() throws Exception {
        Password.setShowUsage(true);
        MainActivity main = open(R.id.navigation_graph);

        // Expected text for va1 to va10 in order, each shown with one decimal.
        String[] hours = {"1.0", "1.5", "0.0", "0.5", "2.0", "2.5", "3.0", "0.8", "0.3", "4.0"};
        int[] values = {R.id.va1, R.id.va2, R.id.va3, R.id.va4, R.id.va5, R.id.va6, R.id.va7, R.id.va8, R.id.va9, R.id.va10};
        for (int i = 0; i < values.length; i++)
            assertEquals(hours[i], Behind.text(main, values[i]));
        // The tenth label is expected to show today's date in US MM/dd form, so va10 holds the
        // current day.
        assertEquals(new SimpleDateFormat("MM/dd", Locale.US).format(new Date()), Behind.text(main, R.id.ta10));
        assertEquals("Values as of " + main.GetLastRetrievalDate(), Behind.text(main, R.id.textGraphLastRetrieved));
    }

    /** Writes the log from the Share Logs screen and gives back the log file's text. */
    private String writeLog(MainActivity main, String file) throws Exception {
        ((TextView) main.findViewById(R.id.editTextPatientNum)).setText("P7");
        ((TextView) main.findViewById(R.id.editTextPhaseNum)).setText("2");
        ((TextView) main.findViewById(R.id.editTextWeekNum)).setText("5");
        main.findViewById(R.id.btnHistory).performClick();
        File log = new File(main.getFilesDir(), file);
        String text = new String(Files.readAllBytes(log.toPath()));
        // 4.0 is the tenth day's hours on the graph, and the log must carry it as a line of its
        // own.
        assertTrue(text.contains("  4.0 hours\n"));
        // File.toString gives the full path under getFilesDir, and the status text must start with
        // that path.
        assertTrue(Behind.text(main, R.id.outTexter).startsWith("Wrote " + log));
        return text;
    }

    @Test
    public void shareLogsWritesTheFilenameLogAndOffersIt() throws Exception {
        // As Login sets clinicallogs: logs shared, no trial phase and week.
        Password.setCurrentDirectory("Logs");
        Password.setShareLogs(true);
        Password.setRestoreTrial(false);
        MainActivity main = open(R.id.navigation_notifications);
        assertEquals("Filename", Behind.text(main, R.id.lblPatient));
        // With restoreTrial off, the file name is only the patient number, inside Logs. With it
        // on, as in the test below, phase and week are added, giving P7_2_5.
        String log = writeLog(main, "Logs/P7.txt");

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(log, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAccountThatSharesNoLogsOnlyWritesThem() throws Exception {
        // As Login sets babystrong: its own directory, trial phase and week, no sharing.
        Password.setCurrentDirectory("Babystrong");
        Password.setShareLogs(false);
        Password.setRestoreTrial(true);
        MainActivity main = open(R.id.navigation_notifications);
        writeLog(main, "Babystrong/P7_2_5.txt");
        // With sharing off the log is still written, but no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
