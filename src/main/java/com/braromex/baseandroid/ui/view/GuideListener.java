/*
 * Callback for opening a tutorial, given its link.
 */
package com.braromex.baseandroid.ui.view;

public interface GuideListener {
    void onTutorialListener(String link);
}
