/*
 * Drives the QR picker end to end under Robolectric with native graphics, so a real PNG can be
 * encoded, written to disk and decoded again. Both tests feed a picture through pick, which
 * presses the image button, checks that a content-get request was started and hands back the saved
 * file as the picked result. The first test then replays QRActivity's result into MainActivity and
 * reads the home link input. The second checks that a picture with no code leaves the activity
 * open with a toast.
 */
package com.braromex.baseandroid.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.TestApp;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.activity.QRActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Home QR control: a picked picture's QR text reaches the link input; a picture without one toasts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRActivityTest {
    /**
     * Carries a query string with two parameters, so the final equality check shows the decoded
     * text reaches the input whole, ampersand included.
     */
    private static final String LINK = "https://item.taobao.com/item.htm?id=1&x=2";

    @Test
    public void pickedQrTextReachesHomeInput() throws Exception {
        MainActivity main = TestApp.start();
        // Drops activities launched during startup, so the next started-for-result intent is the
        // one the QR button fires.
        shadowOf(main).clearNextStartedActivities();
        main.getFmHome().getView().findViewById(R.id.btn_qr).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(QRActivity.class.getName(), started.getComponent().getClassName());

        // Built from the very intent MainActivity started, so QRActivity gets the same component
        // and extras the app would deliver.
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, started).setup().get();
        // ZXing encodes the link into a 200 by 200 grid; each set cell becomes a black pixel and
        // each clear cell a white one, giving a picture the activity can decode back to LINK.
        BitMatrix matrix = new QRCodeWriter().encode(LINK, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        pick(qr, bitmap);
        // A successful decode finishes the activity with RESULT_OK; the result intent is kept so
        // it can be replayed into MainActivity.
        assertTrue(qr.isFinishing());
        Intent result = shadowOf(qr).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());

        // Replays the result against the original request so MainActivity's result handling runs;
        // idling the main looper lets any posted update reach the input before it is read.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        assertEquals(LINK, ((EditText) main.findViewById(R.id.edt_input_link)).getText().toString());
    }

    @Test
    public void pictureWithoutCodeToastsAndStays() throws Exception {
        QRActivity qr = Robolectric.buildActivity(QRActivity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A plain white bitmap holds no code, so decoding finds nothing and the activity must
        // toast qr_not_found and stay open.
        bitmap.eraseColor(Color.WHITE);
        pick(qr, bitmap);
        assertEquals(qr.getString(R.string.qr_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(qr.isFinishing());
    }

    /**
     * Shared by both tests: presses the image button, checks that it asked for ACTION_GET_CONTENT,
     * saves the bitmap as qr.png in the cache dir and returns its file Uri as a RESULT_OK pick.
     * Every call writes the same name, so each picture overwrites the last.
     */
    private static void pick(QRActivity qr, Bitmap bitmap) throws Exception {
        qr.findViewById(R.id.btn_image).performClick();
        Intent pick = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the saved pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(qr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
