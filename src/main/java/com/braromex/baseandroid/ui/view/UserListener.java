/*
 * Callbacks for contact, share, rate and register actions on the user screen.
 */
package com.braromex.baseandroid.ui.view;

public interface UserListener {
    void onContactListener();

    void onShareListener();

    void onRateListener();

    void onRegisterListener();
}
