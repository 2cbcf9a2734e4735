/*
 * Keeps a single number in historyDownload.txt inside the history document folder, stored as one
 * line of Base64 text. readFileHistoryDownload decodes it back to an int, and
 * writeFileCountDownload replaces the file. createFileHistoryDownload writes only when no file
 * exists yet, so it seeds a starting value without overwriting a stored count.
 */
package com.braromex.baseandroid.viewmodel;

import android.util.Base64;
import android.util.Log;

import com.braromex.baseandroid.ui.base.BaseViewModel;
import com.braromex.baseandroid.util.FileContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class MainViewModel extends BaseViewModel {

    //read history from file documnet
    public int readFileHistoryDownload() {
        File filehio = new File(FileContent.documentFilePath(FileContent.FILEHISTORY), "historyDownload.txt");

        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(filehio));
            String line;

            // Re-adds the line breaks that readLine strips, so the decoder receives the text as it
            // was written.
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
            byte[] data = Base64.decode(text.toString(), Base64.DEFAULT);
            String str = new String(data, "UTF-8");
            return Integer.parseInt(str);
        } catch (IOException e) {
            return 0;
        }
    }


    /**
     * Deletes any existing file first, so each call replaces the stored value rather than
     * appending to it.
     */
    public void writeFileCountDownload(String strHistory) {
        try {
            PrintWriter pw;
            File fileDir = new File(FileContent.documentFilePath(FileContent.FILEHISTORY));
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File fileToSave = new File(fileDir, "historyDownload.txt");
            if (fileToSave.exists()) {
                fileToSave.delete();
            }

            // strHistory must be the decimal text of a number for readFileHistoryDownload to parse
            // it back.
            byte[] data = strHistory.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            Log.e("base64File", base64);
            FileOutputStream outstr = new FileOutputStream(fileToSave);
            pw = new PrintWriter(outstr);

            pw.println(base64);
            pw.flush();
            pw.close();
            outstr.close();
        } catch (Exception e) {
        }
    }


    public void createFileHistoryDownload(String strHistory) {
        try {
            PrintWriter pw;
            File fileDir = new File(FileContent.documentFilePath(FileContent.FILEHISTORY));
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File fileToSave = new File(fileDir, "historyDownload.txt");
            if (!fileToSave.exists()) {
                byte[] data = strHistory.getBytes("UTF-8");
                String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                Log.e("base64File", base64.toString());
                FileOutputStream outstr = new FileOutputStream(fileToSave);
                pw = new PrintWriter(outstr);

                pw.println(base64);
                pw.flush();
                pw.close();
                outstr.close();
            }
        } catch (Exception e) {
        }
    }
}
