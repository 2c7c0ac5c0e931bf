/*
 * Wraps the view tree of the fragment_graph layout and holds a typed reference to each of its 22
 * required TextViews: the ta1–ta10 and va1–va10 series plus a title and a last-retrieved label.
 * Callers either inflate the layout, which always ends in bind, or pass an existing root straight
 * to bind. bind looks up each view by ID once, in a fixed order. It stops at the first missing one
 * and throws, so a binding object always has every field set. The root must be a ConstraintLayout,
 * because bind casts it to that type.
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

import com.spark.sparkactclin.R;

/**
 * Immutable holder; its views are looked up once here, so callers read the fields instead of
 * repeating findViewById.
 */
public final class FragmentGraphBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as ConstraintLayout by the cast in bind; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ta and va fields are assigned once in the constructor and, because bind checks each
   * lookup, are never null.
   */
  @NonNull
  public final TextView ta1;

  @NonNull
  public final TextView ta10;

  @NonNull
  public final TextView ta2;

  @NonNull
  public final TextView ta3;

  @NonNull
  public final TextView ta4;

  @NonNull
  public final TextView ta5;

  @NonNull
  public final TextView ta6;

  @NonNull
  public final TextView ta7;

  @NonNull
  public final TextView ta8;

  @NonNull
  public final TextView ta9;

  @NonNull
  public final TextView textGraphLastRetrieved;

  @NonNull
  public final TextView textGraphTitle;

  @NonNull
  public final TextView va1;

  @NonNull
  public final TextView va10;

  @NonNull
  public final TextView va2;

  @NonNull
  public final TextView va3;

  @NonNull
  public final TextView va4;

  @NonNull
  public final TextView va5;

  @NonNull
  public final TextView va6;

  @NonNull
  public final TextView va7;

  @NonNull
  public final TextView va8;

  @NonNull
  public final TextView va9;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every lookup has
   * returned a view.
   */
  private FragmentGraphBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ta1,
      @NonNull TextView ta10, @NonNull TextView ta2, @NonNull TextView ta3, @NonNull TextView ta4,
      @NonNull TextView ta5, @NonNull TextView ta6, @NonNull TextView ta7, @NonNull TextView ta8,
      @NonNull TextView ta9, @NonNull TextView textGraphLastRetrieved,
      @NonNull TextView textGraphTitle, @NonNull TextView va1, @NonNull TextView va10,
      @NonNull TextView va2, @NonNull TextView va3, @NonNull TextView va4, @NonNull TextView va5,
      @NonNull TextView va6, @NonNull TextView va7, @NonNull TextView va8, @NonNull TextView va9) {
    this.rootView = rootView;
    this.ta1 = ta1;
    this.ta10 = ta10;
    this.ta2 = ta2;
    this.ta3 = ta3;
    this.ta4 = ta4;
    this.ta5 = ta5;
    this.ta6 = ta6;
    this.ta7 = ta7;
    this.ta8 = ta8;
    this.ta9 = ta9;
    this.textGraphLastRetrieved = textGraphLastRetrieved;
    this.textGraphTitle = textGraphTitle;
    this.va1 = va1;
    this.va10 = va10;
    this.va2 = va2;
    this.va3 = va3;
    this.va4 = va4;
    this.va5 = va5;
    this.va6 = va6;
    this.va7 = va7;
    this.va8 = va8;
    this.va9 = va9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so those attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent is used only to build the root's
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_graph, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views of an already inflated layout; rootView must be this layout's root or an
   * equivalent tree containing every ID.
   */
  @NonNull
  public static FragmentGraphBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup fails, id names the
    // failed view after the break.
    missingId: {
      id = R.id.ta1;
      TextView ta1 = ViewBindings.findChildViewById(rootView, id);
      if (ta1 == null) {
        break missingId;
      }

      // Lookups run in name-sorted order, so ta10 is checked before ta2. If both ta2 and ta9 are
      // missing, the error names ta2, because it is checked first.
      id = R.id.ta10;
      TextView ta10 = ViewBindings.findChildViewById(rootView, id);
      if (ta10 == null) {
        break missingId;
      }

      id = R.id.ta2;
      TextView ta2 = ViewBindings.findChildViewById(rootView, id);
      if (ta2 == null) {
        break missingId;
      }

      id = R.id.ta3;
      TextView ta3 = ViewBindings.findChildViewById(rootView, id);
      if (ta3 == null) {
        break missingId;
      }

      id = R.id.ta4;
      TextView ta4 = ViewBindings.findChildViewById(rootView, id);
      if (ta4 == null) {
        break missingId;
      }

      id = R.id.ta5;
      TextView ta5 = ViewBindings.findChildViewById(rootView, id);
      if (ta5 == null) {
        break missingId;
      }

      id = R.id.ta6;
      TextView ta6 = ViewBindings.findChildViewById(rootView, id);
      if (ta6 == null) {
        break missingId;
      }

      id = R.id.ta7;
      TextView ta7 = ViewBindings.findChildViewById(rootView, id);
      if (ta7 == null) {
        break missingId;
      }

      id = R.id.ta8;
      TextView ta8 = ViewBindings.findChildViewById(rootView, id);
      if (ta8 == null) {
        break missingId;
      }

      id = R.id.ta9;
      TextView ta9 = ViewBindings.findChildViewById(rootView, id);
      if (ta9 == null) {
        break missingId;
      }

      id = R.id.textGraphLastRetrieved;
      TextView textGraphLastRetrieved = ViewBindings.findChildViewById(rootView, id);
      if (textGraphLastRetrieved == null) {
        break missingId;
      }

      id = R.id.textGraphTitle;
      TextView textGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGraphTitle == null) {
        break missingId;
      }

      id = R.id.va1;
      TextView va1 = ViewBindings.findChildViewById(rootView, id);
      if (va1 == null) {
        break missingId;
      }

      id = R.id.va10;
      TextView va10 = ViewBindings.findChildViewById(rootView, id);
      if (va10 == null) {
        break missingId;
      }

      id = R.id.va2;
      TextView va2 = ViewBindings.findChildViewById(rootView, id);
      if (va2 == null) {
        break missingId;
      }

      id = R.id.va3;
      TextView va3 = ViewBindings.findChildViewById(rootView, id);
      if (va3 == null) {
        break missingId;
      }

      id = R.id.va4;
      TextView va4 = ViewBindings.findChildViewById(rootView, id);
      if (va4 == null) {
        break missingId;
      }

      id = R.id.va5;
      TextView va5 = ViewBindings.findChildViewById(rootView, id);
      if (va5 == null) {
        break missingId;
      }

      id = R.id.va6;
      TextView va6 = ViewBindings.findChildViewById(rootView, id);
      if (va6 == null) {
        break missingId;
      }

      id = R.id.va7;
      TextView va7 = ViewBindings.findChildViewById(rootView, id);
      if (va7 == null) {
        break missingId;
      }

      id = R.id.va8;
      TextView va8 = ViewBindings.findChildViewById(rootView, id);
      if (va8 == null) {
        break missingId;
      }

      id = R.id.va9;
      TextView va9 = ViewBindings.findChildViewById(rootView, id);
      if (va9 == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the root is not a
      // ConstraintLayout.
      return new FragmentGraphBinding((ConstraintLayout) rootView, ta1, ta10, ta2, ta3, ta4, ta5,
          ta6, ta7, ta8, ta9, textGraphLastRetrieved, textGraphTitle, va1, va10, va2, va3, va4, va5,
          va6, va7, va8, va9);
    }
    // getResourceName returns the full package:type/entry form, so a missing ta2 yields a message
    // ending in ":id/ta2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
