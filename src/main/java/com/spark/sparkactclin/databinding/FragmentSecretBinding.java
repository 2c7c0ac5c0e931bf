/*
 * Wraps the fragment_secret layout, whose root is a FrameLayout and which has no child views bound
 * by ID. bind does no child lookups, so it succeeds for any non-null FrameLayout root.
 */
package com.spark.sparkactclin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.spark.sparkactclin.R;

public final class FragmentSecretBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSecretBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case checked here, and the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other kind of view.
    return new FragmentSecretBinding((FrameLayout) rootView);
  }
}
