/*
 * Gives typed access to the views of the fragment_notifications layout: one MaterialButton, three
 * TextInputEditText fields and four TextViews. inflate builds the layout and passes its root to
 * bind. bind finds all eight views by ID before calling the private constructor, so a returned
 * binding never lacks a view. A root that is not a ConstraintLayout, or a view of the wrong type,
 * causes an exception instead.
 */
package com.spark.sparkactclin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.spark.sparkactclin.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final TextInputEditText editTextPatientNum;

  @NonNull
  public final TextInputEditText editTextPhaseNum;

  @NonNull
  public final TextInputEditText editTextWeekNum;

  @NonNull
  public final TextView lblPatient;

  @NonNull
  public final TextView lblPhase;

  @NonNull
  public final TextView lblWeek;

  @NonNull
  public final TextView outTexter;

  /**
   * Only bind calls this, and only after each argument has been found.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnHistory, @NonNull TextInputEditText editTextPatientNum,
      @NonNull TextInputEditText editTextPhaseNum, @NonNull TextInputEditText editTextWeekNum,
      @NonNull TextView lblPatient, @NonNull TextView lblPhase, @NonNull TextView lblWeek,
      @NonNull TextView outTexter) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.editTextPatientNum = editTextPatientNum;
    this.editTextPhaseNum = editTextPhaseNum;
    this.editTextWeekNum = editTextWeekNum;
    this.lblPatient = lblPatient;
    this.lblPhase = lblPhase;
    this.lblWeek = lblWeek;
    this.outTexter = outTexter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation; attaching is done
   * through addView. That call needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id set to the view that
    // was missing.
    missingId: {
      // Checks stop at the first failure, so if both btnHistory and outTexter are absent, only
      // btnHistory is reported.
      id = R.id.btnHistory;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.editTextPatientNum;
      TextInputEditText editTextPatientNum = ViewBindings.findChildViewById(rootView, id);
      if (editTextPatientNum == null) {
        break missingId;
      }

      id = R.id.editTextPhaseNum;
      TextInputEditText editTextPhaseNum = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhaseNum == null) {
        break missingId;
      }

      id = R.id.editTextWeekNum;
      TextInputEditText editTextWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (editTextWeekNum == null) {
        break missingId;
      }

      id = R.id.lblPatient;
      TextView lblPatient = ViewBindings.findChildViewById(rootView, id);
      if (lblPatient == null) {
        break missingId;
      }

      id = R.id.lblPhase;
      TextView lblPhase = ViewBindings.findChildViewById(rootView, id);
      if (lblPhase == null) {
        break missingId;
      }

      id = R.id.lblWeek;
      TextView lblWeek = ViewBindings.findChildViewById(rootView, id);
      if (lblWeek == null) {
        break missingId;
      }

      id = R.id.outTexter;
      TextView outTexter = ViewBindings.findChildViewById(rootView, id);
      if (outTexter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btnHistory,
          editTextPatientNum, editTextPhaseNum, editTextWeekNum, lblPatient, lblPhase, lblWeek,
          outTexter);
    }
    // Turns the numeric ID into its resource name so the message names the view. For example, the
    // name ends in id/lblWeek when lblWeek is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
