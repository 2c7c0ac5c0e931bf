/*
 * Empty ViewModel for the home screen that holds no state.
 */
package com.spark.sparkactclin.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
