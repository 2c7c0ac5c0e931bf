/*
 * Wraps the view tree of the fragment_hidden layout and holds typed references to its 39 required
 * controls. These are 8 Buttons, 7 Spinners, 3 Switches, 6 EditTexts and 15 TextViews. inflate
 * always hands the new root to bind. bind looks up each control by ID in a fixed order and passes
 * them all to the private constructor. The first missing ID ends the lookups with a
 * NullPointerException naming that resource. The root must be a FrameLayout, and each found view
 * must match its field's type; otherwise a ClassCastException is thrown instead. No field can be
 * null once the object exists.
 */
package com.spark.sparkactclin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.spark.sparkactclin.R;

/**
 * Immutable holder; every field is final and set only through bind, so the references stay valid
 * for the life of this view tree.
 */
public final class FragmentHiddenBinding implements ViewBinding {
  /**
   * Top-level view of the layout, typed as FrameLayout by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Button fields come first, in name-sorted order, matching the order in which bind looks
   * them up.
   */
  @NonNull
  public final Button btnBreak;

  @NonNull
  public final Button btnGetImpA;

  @NonNull
  public final Button btnGetImpB;

  @NonNull
  public final Button btnInterval;

  @NonNull
  public final Button btnModAmp;

  @NonNull
  public final Button btnModFreq;

  @NonNull
  public final Button btnRampDown;

  @NonNull
  public final Button btnRampUp;

  /**
   * The Spinner fields cover both the spinStr IDs and the spinner_ IDs, which are written with
   * underscores in the layout.
   */
  @NonNull
  public final Spinner spinStrA;

  @NonNull
  public final Spinner spinStrB;

  /**
   * The field name is the camel-case form of the layout ID spinner_freq; error messages and the
   * layout use the underscore form.
   */
  @NonNull
  public final Spinner spinnerFreq;

  @NonNull
  public final Spinner spinnerFreqTwo;

  @NonNull
  public final Spinner spinnerPulseOne;

  @NonNull
  public final Spinner spinnerPulseTwo;

  @NonNull
  public final Spinner spinnerStepType;

  /**
   * These are the platform android.widget.Switch type, so a layout that used a different switch
   * class at these IDs would fail the lookup cast.
   */
  @NonNull
  public final Switch swChA;

  @NonNull
  public final Switch swChB;

  @NonNull
  public final Switch swModulation;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewStepType;

  @NonNull
  public final TextView txtCycleBreak;

  @NonNull
  public final TextView txtCycleInterval;

  /**
   * The EditText fields need a view of that type in the layout, while a TextView field also
   * accepts an EditText, since EditText extends TextView.
   */
  @NonNull
  public final EditText txtEditBreak;

  @NonNull
  public final EditText txtEditInterval;

  @NonNull
  public final EditText txtEditRampDown;

  @NonNull
  public final EditText txtEditRampUp;

  @NonNull
  public final TextView txtImpA;

  @NonNull
  public final TextView txtImpB;

  @NonNull
  public final TextView txtImpDescA;

  @NonNull
  public final TextView txtImpDescB;

  @NonNull
  public final EditText txtModAmp;

  @NonNull
  public final EditText txtModFreq;

  @NonNull
  public final TextView txtRampDown;

  @NonNull
  public final TextView txtRampUp;

  @NonNull
  public final TextView txtStrength1;

  @NonNull
  public final TextView txtStrengthB;

  /**
   * Private; reachable only from bind once all 39 lookups have succeeded, so each argument is
   * non-null.
   */
  private FragmentHiddenBinding(@NonNull FrameLayout rootView, @NonNull Button btnBreak,
      @NonNull Button btnGetImpA, @NonNull Button btnGetImpB, @NonNull Button btnInterval,
      @NonNull Button btnModAmp, @NonNull Button btnModFreq, @NonNull Button btnRampDown,
      @NonNull Button btnRampUp, @NonNull Spinner spinStrA, @NonNull Spinner spinStrB,
      @NonNull Spinner spinnerFreq, @NonNull Spinner spinnerFreqTwo,
      @NonNull Spinner spinnerPulseOne, @NonNull Spinner spinnerPulseTwo,
      @NonNull Spinner spinnerStepType, @NonNull Switch swChA, @NonNull Switch swChB,
      @NonNull Switch swModulation, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textViewStepType,
      @NonNull TextView txtCycleBreak, @NonNull TextView txtCycleInterval,
      @NonNull EditText txtEditBreak, @NonNull EditText txtEditInterval,
      @NonNull EditText txtEditRampDown, @NonNull EditText txtEditRampUp,
      @NonNull TextView txtImpA, @NonNull TextView txtImpB, @NonNull TextView txtImpDescA,
      @NonNull TextView txtImpDescB, @NonNull EditText txtModAmp, @NonNull EditText txtModFreq,
      @NonNull TextView txtRampDown, @NonNull TextView txtRampUp, @NonNull TextView txtStrength1,
      @NonNull TextView txtStrengthB) {
    this.rootView = rootView;
    this.btnBreak = btnBreak;
    this.btnGetImpA = btnGetImpA;
    this.btnGetImpB = btnGetImpB;
    this.btnInterval = btnInterval;
    this.btnModAmp = btnModAmp;
    this.btnModFreq = btnModFreq;
    this.btnRampDown = btnRampDown;
    this.btnRampUp = btnRampUp;
    this.spinStrA = spinStrA;
    this.spinStrB = spinStrB;
    this.spinnerFreq = spinnerFreq;
    this.spinnerFreqTwo = spinnerFreqTwo;
    this.spinnerPulseOne = spinnerPulseOne;
    this.spinnerPulseTwo = spinnerPulseTwo;
    this.spinnerStepType = spinnerStepType;
    this.swChA = swChA;
    this.swChB = swChB;
    this.swModulation = swModulation;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewStepType = textViewStepType;
    this.txtCycleBreak = txtCycleBreak;
    this.txtCycleInterval = txtCycleInterval;
    this.txtEditBreak = txtEditBreak;
    this.txtEditInterval = txtEditInterval;
    this.txtEditRampDown = txtEditRampDown;
    this.txtEditRampUp = txtEditRampUp;
    this.txtImpA = txtImpA;
    this.txtImpB = txtImpB;
    this.txtImpDescA = txtImpDescA;
    this.txtImpDescB = txtImpDescB;
    this.txtModAmp = txtModAmp;
    this.txtModFreq = txtModFreq;
    this.txtRampDown = txtRampDown;
    this.txtRampUp = txtRampUp;
    this.txtStrength1 = txtStrength1;
    this.txtStrengthB = txtStrengthB;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root so callers can attach or return it without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root's layout_ attributes are not resolved and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_hidden, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Reads the 39 controls from an existing root; used by both inflate overloads and directly by
   * callers that inflated the layout elsewhere.
   */
  @NonNull
  public static FragmentHiddenBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code below with id still
    // holding the ID that failed.
    missingId: {
      // Setting id before each search is what makes the error name accurate; moving the assignment
      // after the search would report the previous ID.
      id = R.id.btnBreak;
      Button btnBreak = ViewBindings.findChildViewById(rootView, id);
      if (btnBreak == null) {
        break missingId;
      }

      id = R.id.btnGetImpA;
      Button btnGetImpA = ViewBindings.findChildViewById(rootView, id);
      if (btnGetImpA == null) {
        break missingId;
      }

      id = R.id.btnGetImpB;
      Button btnGetImpB = ViewBindings.findChildViewById(rootView, id);
      if (btnGetImpB == null) {
        break missingId;
      }

      id = R.id.btnInterval;
      Button btnInterval = ViewBindings.findChildViewById(rootView, id);
      if (btnInterval == null) {
        break missingId;
      }

      id = R.id.btnModAmp;
      Button btnModAmp = ViewBindings.findChildViewById(rootView, id);
      if (btnModAmp == null) {
        break missingId;
      }

      id = R.id.btnModFreq;
      Button btnModFreq = ViewBindings.findChildViewById(rootView, id);
      if (btnModFreq == null) {
        break missingId;
      }

      id = R.id.btnRampDown;
      Button btnRampDown = ViewBindings.findChildViewById(rootView, id);
      if (btnRampDown == null) {
        break missingId;
      }

      id = R.id.btnRampUp;
      Button btnRampUp = ViewBindings.findChildViewById(rootView, id);
      if (btnRampUp == null) {
        break missingId;
      }

      id = R.id.spinStrA;
      // findChildViewById returns a generic view that is cast on assignment to the local's type,
      // so a view of the wrong class here throws ClassCastException.
      Spinner spinStrA = ViewBindings.findChildViewById(rootView, id);
      if (spinStrA == null) {
        break missingId;
      }

      id = R.id.spinStrB;
      Spinner spinStrB = ViewBindings.findChildViewById(rootView, id);
      if (spinStrB == null) {
        break missingId;
      }

      // Looked up by its underscore resource ID; if it is absent, the message reports
      // spinner_freq, not spinnerFreq.
      id = R.id.spinner_freq;
      Spinner spinnerFreq = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFreq == null) {
        break missingId;
      }

      id = R.id.spinner_freq_two;
      Spinner spinnerFreqTwo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFreqTwo == null) {
        break missingId;
      }

      id = R.id.spinner_pulse_one;
      Spinner spinnerPulseOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPulseOne == null) {
        break missingId;
      }

      id = R.id.spinner_pulse_two;
      Spinner spinnerPulseTwo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPulseTwo == null) {
        break missingId;
      }

      id = R.id.spinner_step_type;
      Spinner spinnerStepType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStepType == null) {
        break missingId;
      }

      id = R.id.swChA;
      Switch swChA = ViewBindings.findChildViewById(rootView, id);
      if (swChA == null) {
        break missingId;
      }

      id = R.id.swChB;
      Switch swChB = ViewBindings.findChildViewById(rootView, id);
      if (swChB == null) {
        break missingId;
      }

      id = R.id.swModulation;
      Switch swModulation = ViewBindings.findChildViewById(rootView, id);
      if (swModulation == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewStepType;
      TextView textViewStepType = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepType == null) {
        break missingId;
      }

      id = R.id.txtCycleBreak;
      TextView txtCycleBreak = ViewBindings.findChildViewById(rootView, id);
      if (txtCycleBreak == null) {
        break missingId;
      }

      id = R.id.txtCycleInterval;
      TextView txtCycleInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtCycleInterval == null) {
        break missingId;
      }

      id = R.id.txtEditBreak;
      // Needs a real EditText at this ID; a plain TextView there fails the cast, not the null
      // check.
      EditText txtEditBreak = ViewBindings.findChildViewById(rootView, id);
      if (txtEditBreak == null) {
        break missingId;
      }

      id = R.id.txtEditInterval;
      EditText txtEditInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtEditInterval == null) {
        break missingId;
      }

      id = R.id.txtEditRampDown;
      EditText txtEditRampDown = ViewBindings.findChildViewById(rootView, id);
      if (txtEditRampDown == null) {
        break missingId;
      }

      id = R.id.txtEditRampUp;
      EditText txtEditRampUp = ViewBindings.findChildViewById(rootView, id);
      if (txtEditRampUp == null) {
        break missingId;
      }

      id = R.id.txtImpA;
      TextView txtImpA = ViewBindings.findChildViewById(rootView, id);
      if (txtImpA == null) {
        break missingId;
      }

      id = R.id.txtImpB;
      TextView txtImpB = ViewBindings.findChildViewById(rootView, id);
      if (txtImpB == null) {
        break missingId;
      }

      id = R.id.txtImpDescA;
      TextView txtImpDescA = ViewBindings.findChildViewById(rootView, id);
      if (txtImpDescA == null) {
        break missingId;
      }

      id = R.id.txtImpDescB;
      TextView txtImpDescB = ViewBindings.findChildViewById(rootView, id);
      if (txtImpDescB == null) {
        break missingId;
      }

      id = R.id.txtModAmp;
      EditText txtModAmp = ViewBindings.findChildViewById(rootView, id);
      if (txtModAmp == null) {
        break missingId;
      }

      id = R.id.txtModFreq;
      EditText txtModFreq = ViewBindings.findChildViewById(rootView, id);
      if (txtModFreq == null) {
        break missingId;
      }

      id = R.id.txtRampDown;
      TextView txtRampDown = ViewBindings.findChildViewById(rootView, id);
      if (txtRampDown == null) {
        break missingId;
      }

      id = R.id.txtRampUp;
      TextView txtRampUp = ViewBindings.findChildViewById(rootView, id);
      if (txtRampUp == null) {
        break missingId;
      }

      id = R.id.txtStrength1;
      TextView txtStrength1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStrength1 == null) {
        break missingId;
      }

      id = R.id.txtStrengthB;
      TextView txtStrengthB = ViewBindings.findChildViewById(rootView, id);
      if (txtStrengthB == null) {
        break missingId;
      }

      // Casting the root to FrameLayout is the last step, so a wrong root type surfaces only after
      // every child lookup has passed.
      return new FragmentHiddenBinding((FrameLayout) rootView, btnBreak, btnGetImpA, btnGetImpB,
          btnInterval, btnModAmp, btnModFreq, btnRampDown, btnRampUp, spinStrA, spinStrB,
          spinnerFreq, spinnerFreqTwo, spinnerPulseOne, spinnerPulseTwo, spinnerStepType, swChA,
          swChB, swModulation, textView2, textView3, textView4, textView5, textViewStepType,
          txtCycleBreak, txtCycleInterval, txtEditBreak, txtEditInterval, txtEditRampDown,
          txtEditRampUp, txtImpA, txtImpB, txtImpDescA, txtImpDescB, txtModAmp, txtModFreq,
          txtRampDown, txtRampUp, txtStrength1, txtStrengthB);
    }
    // Turns the saved int ID back into its full name. For example, a missing btnRampUp produces a
    // message ending in ":id/btnRampUp".
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException, so callers that catch layout mismatches need to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
