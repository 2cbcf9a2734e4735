/*
 * Empty common parent that the base fragment requires of every view model.
 */
package com.braromex.baseandroid.ui.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
