/*
 * Builds the advanced-settings screen for two stimulation channels, filling its controls from the
 * activity-scoped ItemViewModel and sending user choices to MainActivity. onCreateView copies
 * stored values into switches, text fields and spinners, then hides some controls depending on
 * Password flags. onStart then calls initControls, which gives the pulse-width and frequency
 * spinners adapters whose rows are disabled and grayed whenever CheckValidCombination rejects the
 * resulting frequency pair and pulse width. Selecting a row calls SetStrength, SetPulseWidth or
 * SetFrequency with channel 0 or 1. The step-type spinner is checked against the cycle and ramp
 * times before it is sent.
 */
package com.spark.sparkactclin.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.spark.sparkactclin.ItemViewModel;
import com.spark.sparkactclin.MainActivity;
import com.spark.sparkactclin.Password;
import com.spark.sparkactclin.R;
import com.spark.sparkactclin.databinding.FragmentHiddenBinding;

import java.util.ArrayList;

public class Hidden extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Obtained with requireActivity() as owner, so this fragment shares one ItemViewModel instance
     * with everything else scoped to the same activity.
     */
    private ItemViewModel viewModel;
    /**
     * Set in onCreateView and read later by onStart, initControls and the spinner listeners, so
     * those must not run before the view is created.
     */
    private FragmentHiddenBinding binding;

    private String mParam1;
    private String mParam2;


    public Hidden() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments Bundle rather than in fields, so they survive the
     * framework recreating the fragment through the empty constructor.
     */
    public static Hidden newInstance(String param1, String param2) {
        Hidden fragment = new Hidden();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built without newInstance; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Scans the spinner's current adapter items with a case-insensitive text match. For example,
     * "100" in the pulse list gives 1. With no match, or an empty adapter, it falls back to
     * position 0, the first item.
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {

            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {

                return i;
            }
        }

        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflater.inflate(R.layout.fragment_hidden, container, false);

        binding = FragmentHiddenBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Each ItemViewModel getter is read through getValue(), so these lines show whatever the
        // LiveData held when the view was built. They do not observe later changes.
        viewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);

        binding.txtEditInterval.setText(viewModel.getInterval().getValue());
        binding.txtEditBreak.setText(viewModel.getBreak().getValue());
        // A switch is on only when the stored text compares equal to "On" exactly, case included;
        // any other value leaves it off.
        binding.swChA.setChecked(viewModel.getSwA().getValue().compareTo("On") == 0);
        binding.swChB.setChecked(viewModel.getSwB().getValue().compareTo("On") == 0);
        {
            // The stored strength is a decimal string, and the spinner position is that value in
            // tenths. For example, "0.5" becomes 0.5 * 10 = 5, so item 5 is selected. The int cast
            // truncates, and text that is not a number makes parseFloat throw
            // NumberFormatException.
            int convInt = (int) (Float.parseFloat(viewModel.getStim1String().getValue()) * 10.0f);
            String val = String.format("%02d", convInt);
            String.format("(%s)    0.%s mA", val, val);
            binding.spinStrA.setSelection(convInt, true);

            // Same conversion for channel 2, taken from getStim2String.
            convInt = (int) (Float.parseFloat(viewModel.getStim2String().getValue()) * 10.0f);
            val = String.format("%02d", convInt);
            String.format("(%s)    0.%s mA", val, val);
            binding.spinStrB.setSelection(convInt, true);
        }
        // Modulation counts as on for every stored value except the exact string "0".
        binding.swModulation.setChecked(!viewModel.getMod().getValue().equals("0"));
        binding.txtModAmp.setText(viewModel.getModIndex().getValue());
        binding.txtModFreq.setText(viewModel.getModFreq().getValue());
        // INVISIBLE hides the five modulation controls but keeps their space in the layout, so the
        // other controls do not shift.
        if (!Password.getModShow()) {
            binding.txtModAmp.setVisibility(View.INVISIBLE);
            binding.txtModFreq.setVisibility(View.INVISIBLE);
            binding.swModulation.setVisibility(View.INVISIBLE);
            binding.btnModAmp.setVisibility(View.INVISIBLE);
            binding.btnModFreq.setVisibility(View.INVISIBLE);
        }
        else {
            binding.swModulation.setChecked(!viewModel.getMod().getValue().equals("0"));
            binding.txtModAmp.setText(viewModel.getModIndex().getValue());
            binding.txtModFreq.setText(viewModel.getModFreq().getValue());
        }
        binding.txtEditRampDown.setText(viewModel.getFixedRampDownTime().getValue());
        binding.txtEditRampUp.setText(viewModel.getFixedRampTime().getValue());

        // This assumes the host activity's layout has a TextView with the id action_bar_title.
        TextView tv = getActivity().findViewById(R.id.action_bar_title);
        tv.setText("Advanced Settings");

        // When Password.isPin is true, the step-type and ramp controls are hidden, and the cycle
        // labels read in seconds instead of milliseconds.
        if (Password.isPin) {
            binding.spinnerStepType.setVisibility(View.INVISIBLE);
            binding.textViewStepType.setVisibility(View.INVISIBLE);

            binding.txtRampDown.setVisibility(View.INVISIBLE);
            binding.txtRampUp.setVisibility(View.INVISIBLE);

            binding.btnRampDown.setVisibility(View.INVISIBLE);
            binding.btnRampUp.setVisibility(View.INVISIBLE);

            binding.txtEditRampDown.setVisibility(View.INVISIBLE);
            binding.txtEditRampUp.setVisibility(View.INVISIBLE);

            binding.txtCycleInterval.setText("Cycle Time On (Seconds)");
            binding.txtCycleBreak.setText("Cycle Time Off (Seconds)");
        }
        else {
            binding.txtCycleInterval.setText("Cycle Time On (Milliseconds)");
            binding.txtCycleBreak.setText("Cycle Time Off (Milliseconds)");

            // The stored step type is an integer string used directly as the spinner position: 0
            // is Default and 1 is Fixed Time, in stepArray order. The false argument selects
            // without animation.
            binding.spinnerStepType.setSelection(Integer.parseInt(viewModel.getStepType().getValue()), false);
        }

        return view;
    }
    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the adapters and listeners are rebuilt each time the fragment
        // becomes visible again. This depends on binding having been set in onCreateView.
        initControls(binding.getRoot());
    }

    /**
     * Returns false for each listed pair of frequencies, and true for everything else. Callers
     * always pass the higher frequency as frOne, so each pair appears only once. When
     * Password.isPin is true, some pairs are refused only for certain pulse widths. For example,
     * 125 with 50 is refused at pulse 500 or 750 on either channel, and at any pulse on channel 1.
     * On channel 0 with pulse 250, that pair is allowed.
     */
    Boolean CheckValidCombination(int frOne, int frTwo, int pulseVal, int channel) {
        if (Password.isPin) {
            if (frOne == 15 && frTwo == 10)
                return false;
            else if (frOne == 40 && frTwo == 30)
                return false;
            else if (frOne == 50 && frTwo == 30)
                return false;
            else if (frOne == 50 && frTwo == 40 && (pulseVal == 750))
                return false;
            else if (frOne == 75 && frTwo == 30)
                return false;
            else if (frOne == 75 && frTwo == 40)
                return false;
            else if (frOne == 75 && frTwo == 50)
                return false;
            else if (frOne == 100 && frTwo == 40 && (pulseVal == 750))
                return false;
            else if (frOne == 100 && frTwo == 75)
                return false;
            else if (frOne == 125 && frTwo == 50 && (pulseVal == 750 || channel == 1))
                return false;
            else if (frOne == 125 && frTwo == 50 && ( pulseVal == 500))
                return false;
            else if (frOne == 125 && frTwo == 75)
                return false;
            else if (frOne == 125 && frTwo == 100)
                return false;
            else if (frOne == 150 && frTwo == 100)
                return false;
            else if (frOne == 150 && frTwo == 125)
                return false;
            else if (frOne == 150 && frTwo == 150 && (pulseVal == 750))
                return false;
        }
        else {
            // When Password.isPin is false, the table depends on the frequencies alone; pulseVal
            // and channel are not consulted here.
            if (frOne == 15 && frTwo == 10)
                return false;
            else if (frOne == 20 && frTwo == 15)
                return false;
            else if (frOne == 25 && frTwo == 10)
                return false;
            else if (frOne == 25 && frTwo == 15)
                return false;
            else if (frOne == 30 && frTwo == 20)
                return false;
            else if (frOne == 30 && frTwo == 25)
                return false;
            else if (frOne == 40 && frTwo == 25)
                return false;
            else if (frOne == 40 && frTwo == 30)
                return false;
            else if (frOne == 50 && frTwo == 20)
                return false;
            else if (frOne == 50 && frTwo == 30)
                return false;
            else if (frOne == 50 && frTwo == 40)
                return false;
            else if (frOne == 75 && frTwo == 20)
                return false;
            else if (frOne == 75 && frTwo == 30)
                return false;
            else if (frOne == 75 && frTwo == 50)
                return false;
            else if (frOne == 100 && frTwo == 40)
                return false;
            else if (frOne == 100 && frTwo == 75)
                return false;
            else if (frOne == 125 && frTwo == 50)
                return false;
            else if (frOne == 125 && frTwo == 75)
                return false;
            else if (frOne == 125 && frTwo == 100)
                return false;
            else if (frOne == 150 && frTwo == 100)
                return false;
            else if (frOne == 150 && frTwo == 125)
                return false;
            else if (frOne == 150 && frTwo == 150)
                return false;
        }
        // Any pair not listed above, including equal frequencies other than 150, passes.
        return true;
    }
    void initControls(View view) {
        // Pulse-width choices. Both pulse spinners share this list, and positions map to values by
        // index, for example position 5 is 500.
        ArrayList<String> pwArray = new ArrayList<String>();
        pwArray.add("50");
        pwArray.add("100");
        pwArray.add("150");
        pwArray.add("250");
        pwArray.add("350");
        pwArray.add("500");
        pwArray.add("750");

        // Frequency choices shared by both frequency spinners. All are plain integers, so
        // Integer.parseInt works on every entry.
        ArrayList<String> frArray = new ArrayList<String>();
        frArray.add("1");
        frArray.add("5");

        frArray.add("10");
        frArray.add("15");

        frArray.add("20");
        frArray.add("25");

        frArray.add("30");
        frArray.add("40");
        frArray.add("50");
        frArray.add("75");
        frArray.add("100");
        frArray.add("125");
        frArray.add("150");

        // Position 0 is Default and position 1 is Fixed Time; the step-type listener sends the
        // position itself as the setting value.
        ArrayList<String> stepArray = new ArrayList<String>();
        stepArray.add("Default");
        stepArray.add("Fixed Time");

        // No adapter is set for the strength spinners here, so their items come from elsewhere,
        // and only a selection listener is attached.
        Spinner spstra = view.findViewById(R.id.spinStrA);
        spstra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Reads characters 1 and 2 of the selected item's text as a number. An item
                // beginning "(07)" gives 7. If those two characters are not digits, Byte.valueOf
                // throws NumberFormatException. Channel A is sent as channel 0.
                byte val = Byte.valueOf(spstra.getSelectedItem().toString().substring(1, 3));
                ((MainActivity) getActivity()).SetStrength((byte)0, val);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the stored strength and reselects it, using the same tenths
                // conversion as onCreateView.
                int convInt = (int) (Float.parseFloat(viewModel.getStim1String().getValue()) * 10.0f);
                String val = String.format("%02d", convInt);
                String.format("(%s)    0.%s mA", val, val);
                binding.spinStrA.setSelection(convInt, true);

            }
        });
        Spinner spstrb = view.findViewById(R.id.spinStrB);
        spstrb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same two-character parse as channel A, sent to MainActivity as channel 1.
                String selectedText = spstrb.getSelectedItem().toString();
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                byte val = Byte.valueOf(selectedText.substring(1, 3));
                ((MainActivity) getActivity()).SetStrength((byte)1, val);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                int convInt = (int) (Float.parseFloat(viewModel.getStim2String().getValue()) * 10.0f);
                String val = String.format("%02d", convInt);
                String.format("(%s)    0.%s mA", val, val);
                binding.spinStrB.setSelection(convInt, true);

            }
        });

        /*
         * SPINNER PULSE WIDTH CHANNEL 1
         */
        final Spinner sp = view.findViewById(R.id.spinner_pulse_one);
        // The overrides make this spinner refuse pulse widths that CheckValidCombination rejects
        // for the current pair of channel frequencies. The adapter is built on the shared pwArray
        // list.
        ArrayAdapter<String> spinnerAdapter1 = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, pwArray) {
            @Override
            public boolean isEnabled(int position){
                // Frequencies are stored as decimal strings and truncated to int before the table
                // lookup; "50.0" becomes 50.
                int frOne = (int)Float.parseFloat(viewModel.getFrequency1String().getValue());
                int frTwo = (int)Float.parseFloat(viewModel.getFrequency2String().getValue());
                int pulseVal = Integer.parseInt(pwArray.get(position));
                int tmp;
                // Orders the pair so frOne is the larger value. For example, frequencies 30 and 40
                // become (40, 30), which the non-pin table refuses.
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                }
                // Channel 0 matters only in the pin 125/50 case, where channel 1 is refused at any
                // pulse width.
                return CheckValidCombination(frOne, frTwo, pulseVal, 0);
            }

            @Override
            public boolean areAllItemsEnabled() {
                // Returning false makes the dropdown list ask isEnabled for each row, so rejected
                // rows cannot be picked.
                return false;
            }
            // Renders each dropdown row from R.layout.row, reusing convertView when given. Because
            // the rows are built here, the drop-down resource set later does not decide their
            // look.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if(v == null){
                    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.row, null);
                }
                /* ArrayAdapter class handles the Layout File having only one TextView */
                TextView tv = v.findViewById(R.id.spinnerTarget);

                tv.setText(pwArray.get(position));
                int frOne = (int)Float.parseFloat(viewModel.getFrequency1String().getValue());
                int frTwo = (int)Float.parseFloat(viewModel.getFrequency2String().getValue());
                int pulseVal = Integer.parseInt(pwArray.get(position));
                int tmp;
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                }

                // The color is reset before the check because a reused row may still be gray from
                // an earlier position.
                tv.setTextColor(Color.BLACK);
                if (!CheckValidCombination(frOne, frTwo, pulseVal, 0))
                    tv.setTextColor(Color.GRAY);

                return v;
            }
        };
        // Spinner also reports programmatic selections, so the setSelection calls at the end of
        // this method can reach this listener as well as user taps.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedText = sp.getSelectedItem().toString();
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // The largest pulse value, 750, fits in a short, so every entry parses.
                short val = Short.parseShort(selectedText);
                    ((MainActivity) getActivity()).SetPulseWidth((byte)0, val);
                }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Called before setAdapter so the adapter is fully configured when the spinner first uses
        // it.
        spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(spinnerAdapter1); // Set the custom adapter to the spinner
        /*
         * SPINNER PULSE WIDTH CHANNEL 2
         */
        final Spinner sp2 = view.findViewById(R.id.spinner_pulse_two);
        // Same rules as channel 1's adapter, but passes channel 1 to CheckValidCombination, which
        // refuses every pulse for the pin 125/50 pair.
        ArrayAdapter<String> spinnerAdapter2 = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, pwArray) {
            @Override
            public boolean isEnabled(int position){
                int frOne = (int)Float.parseFloat(viewModel.getFrequency1String().getValue());
                int frTwo = (int)Float.parseFloat(viewModel.getFrequency2String().getValue());
                int pulseVal = Integer.parseInt(pwArray.get(position));
                int tmp;
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                }
                return CheckValidCombination(frOne, frTwo, pulseVal, 1);
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if(v == null){
                    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.row, null);
                }
                /* ArrayAdapter class handles the Layout File having only one TextView */
                TextView tv = v.findViewById(R.id.spinnerTarget);

                tv.setText(pwArray.get(position));
                int frOne = (int)Float.parseFloat(viewModel.getFrequency1String().getValue());
                int frTwo = (int)Float.parseFloat(viewModel.getFrequency2String().getValue());
                int pulseVal = Integer.parseInt(pwArray.get(position));
                int tmp;
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                }

                tv.setTextColor(Color.BLACK);
                if (!CheckValidCombination(frOne, frTwo, pulseVal, 1))
                    tv.setTextColor(Color.GRAY);

                return v;
            }
        };
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedText = sp2.getSelectedItem().toString();
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                short val = Short.parseShort(selectedText);

                    ((MainActivity) getActivity()).SetPulseWidth((byte)1, val);

                }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp2.setAdapter(spinnerAdapter2); // Set the custom adapter to the spinner


        /*
         * SPINNER FREQUENCY CHANNEL 1
         */
        final Spinner sp3 = view.findViewById(R.id.spinner_freq);
        // Here the candidate row is channel 1's frequency, paired against the stored channel 2
        // frequency and channel 1's stored pulse width.
        ArrayAdapter<String> spinnerAdapter3 = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, frArray) {
            @Override
            public boolean isEnabled(int position){
                int frOne = Integer.parseInt(frArray.get(position));
                int frTwo = (int)Float.parseFloat(viewModel.getFrequency2String().getValue());
                // The stored pulse width must be an integer string such as "250"; a decimal form
                // would make parseInt throw.
                int pulseVal = Integer.parseInt(viewModel.getPulseWidth1String().getValue().toString());
                int tmp;
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                }
                return CheckValidCombination(frOne, frTwo, pulseVal, 0);
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if(v == null){
                    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.row, null);
                }
                /* ArrayAdapter class handles the Layout File having only one TextView */
                TextView tv = v.findViewById(R.id.spinnerTarget);

                tv.setText(frArray.get(position));
                int frOne = Integer.parseInt( frArray.get(position));
                int frTwo = (int)Float.parseFloat(viewModel.getFrequency2String().getValue());
                int pulseVal = Integer.parseInt(viewModel.getPulseWidth1String().getValue().toString());
                int tmp;
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                }

                tv.setTextColor(Color.BLACK);
                if (!CheckValidCombination(frOne, frTwo, pulseVal, 0))
                    tv.setTextColor(Color.GRAY);

                return v;
            }
        };
        // Sends the chosen frequency for channel 0.
        sp3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedText = sp3.getSelectedItem().toString();
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // The byte cast keeps only the low eight bits, so 125 stays 125 while 150 is
                // passed as -106.
                byte val = (byte) Integer.parseInt(selectedText);

                    ((MainActivity) getActivity()).SetFrequency((byte)0, val);
                }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spinnerAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp3.setAdapter(spinnerAdapter3); // Set the custom adapter to the spinner


        /*
         * SPINNER FREQUENCY CHANNEL 2
         */
        final Spinner sp4 = view.findViewById(R.id.spinner_freq_two);
        // Mirror of the channel 1 frequency adapter. The candidate row becomes frTwo, checked
        // against the stored channel 1 frequency and channel 2's pulse width, with channel 1
        // passed.
        ArrayAdapter<String> spinnerAdapter4 = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, frArray) {
            @Override
            public boolean isEnabled(int position){
                int frOne = (int)Float.parseFloat(viewModel.getFrequency1String().getValue());
                int frTwo = Integer.parseInt(frArray.get(position));
                int pulseVal = Integer.parseInt(viewModel.getPulseWidth2String().getValue().toString());
                int tmp;
                // After this swap the candidate may end up as either frOne or frTwo; the table
                // only cares that the larger value comes first.
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                    }
                return CheckValidCombination(frOne, frTwo, pulseVal, 1);
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if(v == null){
                    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.row, null);
                }
                /* ArrayAdapter class handles the Layout File having only one TextView */
                TextView tv = v.findViewById(R.id.spinnerTarget);

                tv.setText(frArray.get(position));
                int frOne = (int)Float.parseFloat(viewModel.getFrequency1String().getValue());
                int frTwo = Integer.parseInt(frArray.get(position));
                int pulseVal = Integer.parseInt(viewModel.getPulseWidth2String().getValue().toString());
                int tmp;
                if (frOne < frTwo) {
                    tmp = frOne;
                    frOne = frTwo;
                    frTwo = tmp;
                }

                tv.setTextColor(Color.BLACK);
                if (!CheckValidCombination(frOne, frTwo, pulseVal, 1))
                    tv.setTextColor(Color.GRAY);

                return v;
            }
        };

        sp4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedText = sp4.getSelectedItem().toString();
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Same byte conversion as channel 1, so 150 reaches SetFrequency as -106.
                byte val = (byte) Integer.parseInt(selectedText);
                    ((MainActivity) getActivity()).SetFrequency((byte)1, val);
                }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp4.setAdapter(spinnerAdapter4); // Set the custom adapter to the spinner

        // These run after all four adapters are set, because getIndex needs the adapter items to
        // match against. A stored value that is not in the list selects position 0.
        binding.spinnerPulseOne.setSelection(getIndex(binding.spinnerPulseOne, viewModel.getPulseWidth1String().getValue().toString()), true);
        binding.spinnerPulseTwo.setSelection(getIndex(binding.spinnerPulseTwo, viewModel.getPulseWidth2String().getValue().toString()), true);
        binding.spinnerFreq.setSelection(getIndex(binding.spinnerFreq, viewModel.getFrequency1String().getValue().toString()), true);
        binding.spinnerFreqTwo.setSelection(getIndex(binding.spinnerFreqTwo, viewModel.getFrequency2String().getValue().toString()), true);

        // The listener is attached even when Password.isPin is true, but it returns at once in
        // that case, and no adapter is set for this spinner.
        final Spinner steptype = view.findViewById(R.id.spinner_step_type);
        steptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (Password.isPin)
                return;
            byte val = (byte) steptype.getSelectedItemPosition();
            String msg = "The Cycle Time ON must be equal to or greater than the total Fixed Ramp Up and Down time.";
            int minCheck = 53;
            // The previously stored step type is kept so that a refused choice can be rolled back
            // to it.
            int oldPos = Integer.valueOf(viewModel.getStepType().getValue().toString());
            int valrd = Integer.valueOf(viewModel.getFixedRampDownTime().getValue().toString());
            int valru = Integer.valueOf(viewModel.getFixedRampTime().getValue().toString());
            int cycleup = Integer.valueOf(viewModel.getInterval().getValue().toString());

            // Fixed Time requires the cycle-on time to cover both ramps. For example, ramp down
            // 2000 plus ramp up 3000 gives a minimum of 5000, so an interval of 4000 is refused.
            // Default instead requires at least 53000, as the messages state.
            if (val == 1)
                minCheck = valrd + valru;
            else
                msg = "The Cycle Time ON must be greater than the default minimum value of 53000 ms.";

            // Both branches compare the interval against a threshold with a strict less-than, so a
            // value exactly equal to the threshold is accepted.
            if ((val == 1 && cycleup < minCheck) || (val == 0 && cycleup < 53000)) {
                // Rolls the spinner back before showing the alert, so the displayed choice matches
                // the setting that is still in force.
                steptype.setSelection(oldPos);
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage(msg);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
                return; // a refused step type is not sent
            }
            ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                ((MainActivity) getActivity()).SendSetSetting(MainActivity.STEP_TYPE, val);
                ((MainActivity) getActivity()).SendReadSetting(MainActivity.STEP_TYPE);
            }
        // With nothing selected, the spinner is reset to the stored step type, parsed as a
        // position.
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            binding.spinnerStepType.setSelection(Integer.parseInt(viewModel.getStepType().getValue()), true);
        }
        });
        // In pin mode the step-type spinner is hidden and gets no adapter from this method.
        if (!Password.isPin) {
            // Every step type is enabled and drawn in black; the interval checks are made in the
            // listener instead of by disabling rows.
            ArrayAdapter<String> spinnerStepType = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, stepArray) {
                @Override
                public boolean isEnabled(int position) {
                    return true;
                }

                @Override
                public boolean areAllItemsEnabled() {
                    return true;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = convertView;
                    if (v == null) {
                        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = vi.inflate(R.layout.row, null);
                    }
                    /* ArrayAdapter class handles the Layout File having only one TextView */
                    TextView tv = v.findViewById(R.id.spinnerTarget);

                    tv.setText(stepArray.get(position));
                    tv.setTextColor(Color.BLACK);
                    return v;
                }
            };
            spinnerStepType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            steptype.setAdapter(spinnerStepType);
            // Applies the stored step type once the adapter exists. Reaching the listener this way
            // re-runs the interval check against the stored values.
            int tmp = Integer.parseInt(viewModel.getStepType().getValue());
            binding.spinnerStepType.setSelection(tmp);
        }
    }
}
