/*
 * Callbacks for the scan screen's image and back actions.
 */
package com.braromex.baseandroid.ui.view;

public interface ScanListener {
    void onImage();

    void onBack();
}
