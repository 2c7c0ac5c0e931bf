/*
 * Shows the connected device's identity fields and therapy settings, copied once in onCreateView
 * from the activity-shared ItemViewModel. When Password.isPin is false, sham state is decoded from
 * a bitmask and the on/off durations are read as milliseconds. When it is true, a prepared sham
 * string is used and the durations are read as seconds. A broadcast receiver is registered in
 * onResume and unregistered in onPause; it shows or hides a spinner on start and end actions, and
 * isBusy reports that spinner state.
 */
package com.spark.sparkactclin.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.spark.sparkactclin.ItemViewModel;
import com.spark.sparkactclin.MainActivity;
import com.spark.sparkactclin.Password;
import com.spark.sparkactclin.R;
import com.spark.sparkactclin.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    private FragmentHomeBinding binding;
    private ItemViewModel viewModel;

    /**
     * Action strings that callers broadcast to drive the spinner; the receiver compares each
     * incoming intent against them.
     */
    public static final String ACTION_COMMAND_PROCESSING_START = "com.spark.sparkactclin.ACTION_COMMAND_PROCESSING_START";
    public static final String ACTION_COMMAND_PROCESSING_END = "com.spark.sparkactclin.ACTION_COMMAND_PROCESSING_END";

    /**
     * Touches binding, so it relies on being registered only while the view exists, which the
     * onResume and onPause pairing provides.
     */
    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_COMMAND_PROCESSING_START.equals(intent.getAction())) {
                binding.commandSpinner.setVisibility(View.VISIBLE);
            } else if (ACTION_COMMAND_PROCESSING_END.equals(intent.getAction())) {
                binding.commandSpinner.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Busy means the spinner is visible, so the result tracks the last START or END broadcast
     * received while registered.
     */
    public boolean isBusy() {
        return binding.commandSpinner.getVisibility() == View.VISIBLE;
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        viewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);

        // Values are read once through getValue, with no observers, so later changes in the
        // ViewModel do not refresh these fields until the view is created again.
        binding.txtFirmwareVersion.setText(viewModel.getFirmwareString().getValue());

        binding.txtModelNumber.setText(viewModel.getModelString().getValue());

        binding.txtHardwareVersion.setText(viewModel.getHardwareString().getValue());

        binding.txtSerialNumber.setText(viewModel.getSerialString().getValue());

        binding.txtErrorNotification.setText(viewModel.getErrorString().getValue());

        // Therapy
        if (viewModel.getStim1String().getValue() != null) {
            // The whole therapy block is filled only when stim1 has a value; otherwise these
            // fields keep their layout text.
            binding.txtStim1.setText(viewModel.getStim1String().getValue() + " mA");
            binding.txtStim2.setText(viewModel.getStim2String().getValue() + " mA");
            binding.txtPW1.setText(viewModel.getPulseWidth1String().getValue() + " uS");
            binding.txtPW2.setText(viewModel.getPulseWidth2String().getValue() + " uS");
            binding.txtFrq1.setText(viewModel.getFrequency1String().getValue() + " Hz");
            binding.txtFrq2.setText(viewModel.getFrequency2String().getValue() + " Hz");
            if (!Password.isPin) {

                // Bit 0 of the sham setting is channel 1 and bit 1 is channel 2. For example, a
                // value of 3 shows On and On, and 2 shows Off and On.
                binding.txtSham1.setText((Integer.valueOf(viewModel.getShamStateSetting().getValue()) & 1) == 1 ? "On" : "Off");
                binding.txtSham2.setText((Integer.valueOf(viewModel.getShamStateSetting().getValue()) & 2) == 2 ? "On" : "Off");
            } else {
                binding.txtSham1.setText(viewModel.getShamString().getValue());
                binding.txtSham2.setText(viewModel.getShamString().getValue());

            }


            // In this branch the interval is in milliseconds. For example, 95000 gives min 1 and
            // sec 35, which becomes "On 1:35 Min.". A value of 42000 gives min 0 and becomes "On
            // 42 Sec.".
            long duty = Long.valueOf(viewModel.getInterval().getValue());
            if (!Password.isPin) {
                long min = duty / (60 * 1000);
                long sec = (duty - (min * 60 * 1000)) / (1000);
                if (min == 0) {
                    binding.txtDuty1.setText("On " + String.format("%02d", sec) + " Sec.");
                } else {
                    binding.txtDuty1.setText("On " + Long.toString(min) + ":" + String.format("%02d", sec) + " Min.");
                }
            } else {
                // Here the interval is in seconds. For example, 95 gives min 1 and a remainder of
                // 35, which becomes "On 1:35 Min. /". A value of 42 becomes "On 42 Sec.  /".
                int min = (int) duty / (60);
                if (min == 0)
                    binding.txtDuty1.setText("On " + String.format("%02d", duty) + " Sec.  /");
                else
                    binding.txtDuty1.setText("On " + Integer.toString(min) + ":" + String.format("%02d", (duty - (min * 60))) + " Min. /");

            }

            // The break value is reused in the same variable and goes through the same two unit
            // conversions, with the "Off" prefix and no trailing slash.
            duty = Long.valueOf(viewModel.getBreak().getValue());
            if (!Password.isPin) {
                long min = duty / (60 * 1000);
                long sec = (duty - (min * 60 * 1000)) / (1000);
                if (min == 0) {
                    binding.txtDuty2.setText("Off " + String.format("%02d", sec) + " Sec.");
                } else {

                    binding.txtDuty2.setText("Off " + Long.toString(min) + ":" + String.format("%02d", sec) + " Min.");
                }
            } else {
                int min = (int) duty / (60);
                if (min == 0)
                    binding.txtDuty2.setText("Off " + String.format("%02d", duty) + " Sec.");
                else
                    binding.txtDuty2.setText("Off " + Integer.toString(min) + ":" + String.format("%02d", (duty - (min * 60))) + " Min.");

            }

        }
        TextView actionBarHeader = getActivity().findViewById(R.id.action_bar_title);
        // Null-checked because the title view belongs to the activity's layout, not this
        // fragment's.
        if (actionBarHeader != null) {
            actionBarHeader.setText("Information");
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Visibility of the hidden and usage screens is re-evaluated on every resume from the
        // Password flags, and MainActivity's counter is reset to 0.
        if (Password.getShowHidden() == 1 && getActivity() != null)
            ((MainActivity) getActivity()).showHiddenScreen();

        if (!Password.getShowUsage() && getActivity() != null)
            ((MainActivity) getActivity()).hideUsageScreen();

        ((MainActivity) getActivity()).SetCounter(0);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_COMMAND_PROCESSING_START);
        filter.addAction(ACTION_COMMAND_PROCESSING_END);
        // Registered here and removed in onPause, so spinner broadcasts are handled only while the
        // fragment is resumed.
        requireContext().registerReceiver(commandReceiver, filter);

    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(commandReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view.
        binding = null;
    }
}
