/*
 * View model for the guide screen, adding nothing to the base.
 */
package com.braromex.baseandroid.viewmodel;

import com.braromex.baseandroid.ui.base.BaseViewModel;

public class GuideViewModel extends BaseViewModel {

}
