/*
 * Shows the share-logs screen. It sets the activity's action bar title to "Share Logs". When
 * Password.getRestoreTrial() is false, it hides the phase and week inputs and their labels and
 * relabels the patient field as "Filename". Each resume resets MainActivity's counter to 0.
 */
package com.spark.sparkactclin.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.spark.sparkactclin.MainActivity;
import com.spark.sparkactclin.Password;
import com.spark.sparkactclin.R;
import com.spark.sparkactclin.databinding.FragmentNotificationsBinding;

public class NotificationsFragment extends Fragment {

    private NotificationsViewModel notificationsViewModel;
    private FragmentNotificationsBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ((TextView) getActivity().findViewById(R.id.action_bar_title)).setText("Share Logs");

        // The check runs only when the view is created, so a change to the flag shows up only
        // after the view is recreated.
        if (!Password.getRestoreTrial()) {

            // INVISIBLE rather than GONE keeps the space these views take, so the remaining fields
            // stay where the layout puts them.
            binding.editTextPhaseNum.setVisibility(View.INVISIBLE);
            binding.editTextWeekNum.setVisibility(View.INVISIBLE);
            binding.lblPatient.setText("Filename");
            binding.lblPhase.setVisibility(View.INVISIBLE);
            binding.lblWeek.setVisibility(View.INVISIBLE);
        }

        return root;
    }

    @Override
    public void onResume() {
        // The cast requires the host to be MainActivity, and the counter is reset to 0 on every
        // resume, as HomeFragment also does.
        super.onResume();
        ((MainActivity) getActivity()).SetCounter(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from referencing views after they are destroyed.
        binding = null;
    }
}
