/*
 * Shows the usage-graph screen. onCreateView inflates the layout, sets a title with the word HOURS
 * in bold, and renames the host activity's action bar to "Usage Data". Each onResume shows the
 * last retrieval date that MainActivity reports, if there is one, and then asks MainActivity to
 * update its tally. The view binding is released in onDestroyView.
 */
package com.spark.sparkactclin.ui.graph;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.spark.sparkactclin.ItemViewModel;
import com.spark.sparkactclin.MainActivity;
import com.spark.sparkactclin.R;
import com.spark.sparkactclin.databinding.FragmentGraphBinding;

import java.util.Date;

public class GraphFragment extends Fragment {

    private GraphViewModel graphViewModel;
    private FragmentGraphBinding binding;
    private ItemViewModel viewModel;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        graphViewModel =
                new ViewModelProvider(this).get(GraphViewModel.class);

        binding = FragmentGraphBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Scoped to the activity rather than the fragment, so this is the same ItemViewModel
        // instance that HomeFragment gets from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);

        // Html.fromHtml turns the b tag into bold styling, so only HOURS is emphasised.
        binding.textGraphTitle.setText(Html.fromHtml("STIMULATION <b>HOURS</b> PER LAST 10 DAYS"));

        ((TextView) getActivity().findViewById(R.id.action_bar_title)).setText("Usage Data");

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast requires the host to be MainActivity. A null date skips the label update, so
        // the label keeps whatever text the layout gives it.
        Date lastRetrieved = ((MainActivity) getActivity()).GetLastRetrievalDate();
        if (lastRetrieved != null) {
            TextView lastRetView = getActivity().findViewById(R.id.textGraphLastRetrieved);
            lastRetView.setText("Values as of " + lastRetrieved.toString());
        }

        ((MainActivity) getActivity()).UpdateTally();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null;
    }


}
