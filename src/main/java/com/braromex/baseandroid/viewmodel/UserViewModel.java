/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.braromex.baseandroid.viewmodel;

import com.braromex.baseandroid.ui.base.BaseViewModel;

public class UserViewModel extends BaseViewModel {
}
