/*
 * Empty ViewModel for the notifications screen that holds no state.
 */
package com.spark.sparkactclin.ui.notifications;

import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel {
}
