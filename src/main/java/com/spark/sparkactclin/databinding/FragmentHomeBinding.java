/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without doing their own lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds thirty-one required child views by ID and hands them, with the
 * root, to the private constructor. A binding is returned only when every one of those views was
 * found and the root is a ConstraintLayout; otherwise bind throws rather than return a partial
 * object. All fields are final and set once, so a binding points at the same view objects for its
 * whole life.
 */
package com.spark.sparkactclin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.spark.sparkactclin.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child that is not a TextView. If the view with this ID is some other class, the
   * assignment in bind fails with a ClassCastException rather than yielding null.
   */
  @NonNull
  public final ProgressBar commandSpinner;

  @NonNull
  public final TextView textView128;

  @NonNull
  public final TextView textView130;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView140;

  @NonNull
  public final TextView textView143;

  @NonNull
  public final TextView textView144;

  @NonNull
  public final TextView textView145;

  @NonNull
  public final TextView textView160;

  @NonNull
  public final TextView textView161;

  @NonNull
  public final TextView textView162;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView txtDuty1;

  @NonNull
  public final TextView txtDuty2;

  @NonNull
  public final TextView txtErrorNotification;

  @NonNull
  public final TextView txtFirmwareVersion;

  @NonNull
  public final TextView txtFrq1;

  @NonNull
  public final TextView txtFrq2;

  @NonNull
  public final TextView txtHardwareVersion;

  @NonNull
  public final TextView txtModelNumber;

  @NonNull
  public final TextView txtPW1;

  @NonNull
  public final TextView txtPW2;

  @NonNull
  public final TextView txtSerialNumber;

  @NonNull
  public final TextView txtSham;

  @NonNull
  public final TextView txtSham1;

  @NonNull
  public final TextView txtSham2;

  @NonNull
  public final TextView txtStim1;

  @NonNull
  public final TextView txtStim2;

  /**
   * Private, so bind is the single way to get an instance. It only stores views that bind has
   * already checked for null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar commandSpinner, @NonNull TextView textView128,
      @NonNull TextView textView130, @NonNull TextView textView14, @NonNull TextView textView140,
      @NonNull TextView textView143, @NonNull TextView textView144, @NonNull TextView textView145,
      @NonNull TextView textView160, @NonNull TextView textView161, @NonNull TextView textView162,
      @NonNull TextView textView19, @NonNull TextView textView21, @NonNull TextView textView23,
      @NonNull TextView textView25, @NonNull TextView txtDuty1, @NonNull TextView txtDuty2,
      @NonNull TextView txtErrorNotification, @NonNull TextView txtFirmwareVersion,
      @NonNull TextView txtFrq1, @NonNull TextView txtFrq2, @NonNull TextView txtHardwareVersion,
      @NonNull TextView txtModelNumber, @NonNull TextView txtPW1, @NonNull TextView txtPW2,
      @NonNull TextView txtSerialNumber, @NonNull TextView txtSham, @NonNull TextView txtSham1,
      @NonNull TextView txtSham2, @NonNull TextView txtStim1, @NonNull TextView txtStim2) {
    this.rootView = rootView;
    this.commandSpinner = commandSpinner;
    this.textView128 = textView128;
    this.textView130 = textView130;
    this.textView14 = textView14;
    this.textView140 = textView140;
    this.textView143 = textView143;
    this.textView144 = textView144;
    this.textView145 = textView145;
    this.textView160 = textView160;
    this.textView161 = textView161;
    this.textView162 = textView162;
    this.textView19 = textView19;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.txtDuty1 = txtDuty1;
    this.txtDuty2 = txtDuty2;
    this.txtErrorNotification = txtErrorNotification;
    this.txtFirmwareVersion = txtFirmwareVersion;
    this.txtFrq1 = txtFrq1;
    this.txtFrq2 = txtFrq2;
    this.txtHardwareVersion = txtHardwareVersion;
    this.txtModelNumber = txtModelNumber;
    this.txtPW1 = txtPW1;
    this.txtPW2 = txtPW2;
    this.txtSerialNumber = txtSerialNumber;
    this.txtSham = txtSham;
    this.txtSham1 = txtSham1;
    this.txtSham2 = txtSham2;
    this.txtStim1 = txtStim1;
    this.txtStim2 = txtStim2;
  }

  /**
   * Returns the root stored at construction, which is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters generated from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root attributes produce layout parameters suited to it.
    // Passing false keeps the inflater from attaching, so it returns the layout root instead of
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attachment happens before binding, so if bind then throws, the view has already been added
      // to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the descendants of rootView, not rootView itself. Every required ID must be
   * found with the declared view type, and rootView must be a ConstraintLayout; otherwise an
   * exception is thrown.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. At that point id still holds the ID that was being looked up.
    missingId: {
      // Lookups run in text order of the ID names, so textView14 is checked after textView130.
      // When several views are absent, only the first one in this order is named in the exception.
      id = R.id.commandSpinner;
      ProgressBar commandSpinner = ViewBindings.findChildViewById(rootView, id);
      if (commandSpinner == null) {
        break missingId;
      }

      id = R.id.textView128;
      TextView textView128 = ViewBindings.findChildViewById(rootView, id);
      if (textView128 == null) {
        break missingId;
      }

      id = R.id.textView130;
      TextView textView130 = ViewBindings.findChildViewById(rootView, id);
      if (textView130 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView140;
      TextView textView140 = ViewBindings.findChildViewById(rootView, id);
      if (textView140 == null) {
        break missingId;
      }

      id = R.id.textView143;
      TextView textView143 = ViewBindings.findChildViewById(rootView, id);
      if (textView143 == null) {
        break missingId;
      }

      id = R.id.textView144;
      TextView textView144 = ViewBindings.findChildViewById(rootView, id);
      if (textView144 == null) {
        break missingId;
      }

      id = R.id.textView145;
      TextView textView145 = ViewBindings.findChildViewById(rootView, id);
      if (textView145 == null) {
        break missingId;
      }

      id = R.id.textView160;
      TextView textView160 = ViewBindings.findChildViewById(rootView, id);
      if (textView160 == null) {
        break missingId;
      }

      id = R.id.textView161;
      TextView textView161 = ViewBindings.findChildViewById(rootView, id);
      if (textView161 == null) {
        break missingId;
      }

      id = R.id.textView162;
      TextView textView162 = ViewBindings.findChildViewById(rootView, id);
      if (textView162 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.txtDuty1;
      TextView txtDuty1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDuty1 == null) {
        break missingId;
      }

      id = R.id.txtDuty2;
      TextView txtDuty2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDuty2 == null) {
        break missingId;
      }

      id = R.id.txtErrorNotification;
      TextView txtErrorNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorNotification == null) {
        break missingId;
      }

      id = R.id.txtFirmwareVersion;
      TextView txtFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.txtFrq1;
      TextView txtFrq1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFrq1 == null) {
        break missingId;
      }

      id = R.id.txtFrq2;
      TextView txtFrq2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFrq2 == null) {
        break missingId;
      }

      id = R.id.txtHardwareVersion;
      TextView txtHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtHardwareVersion == null) {
        break missingId;
      }

      id = R.id.txtModelNumber;
      TextView txtModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtModelNumber == null) {
        break missingId;
      }

      id = R.id.txtPW1;
      TextView txtPW1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPW1 == null) {
        break missingId;
      }

      id = R.id.txtPW2;
      TextView txtPW2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPW2 == null) {
        break missingId;
      }

      id = R.id.txtSerialNumber;
      TextView txtSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSerialNumber == null) {
        break missingId;
      }

      id = R.id.txtSham;
      TextView txtSham = ViewBindings.findChildViewById(rootView, id);
      if (txtSham == null) {
        break missingId;
      }

      id = R.id.txtSham1;
      TextView txtSham1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSham1 == null) {
        break missingId;
      }

      id = R.id.txtSham2;
      TextView txtSham2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSham2 == null) {
        break missingId;
      }

      id = R.id.txtStim1;
      TextView txtStim1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStim1 == null) {
        break missingId;
      }

      id = R.id.txtStim2;
      TextView txtStim2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStim2 == null) {
        break missingId;
      }

      // This is reached only when all thirty-one lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, commandSpinner, textView128,
          textView130, textView14, textView140, textView143, textView144, textView145, textView160,
          textView161, textView162, textView19, textView21, textView23, textView25, txtDuty1,
          txtDuty2, txtErrorNotification, txtFirmwareVersion, txtFrq1, txtFrq2, txtHardwareVersion,
          txtModelNumber, txtPW1, txtPW2, txtSerialNumber, txtSham, txtSham1, txtSham2, txtStim1,
          txtStim2);
    }
    // For example, if txtFrq1 is the first missing view, id still equals R.id.txtFrq1 here.
    // getResourceName then gives a name of the form package:id/txtFrq1, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
