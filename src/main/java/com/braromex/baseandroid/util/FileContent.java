/*
 * Builds paths under the public Documents directory for a named folder.
 */
package com.braromex.baseandroid.util;

import android.os.Environment;

import java.io.File;

public class FileContent {
    public static String FILEHISTORY = ".videoShop";
    public static String FILEDOWNLOADNAME = "videoShop";

    /**
     * Creates the folder if needed; returns null when it is missing and mkdirs fails.
     */
    public static File commonDocumentDirPath(String folderName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + folderName);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        return dir;
    }

    /**
     * The same path as a string, without checking or creating the folder.
     */
    public static String documentFilePath(String folderName) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + folderName;
    }
}
