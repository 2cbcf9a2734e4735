/*
 * Lets the user pick an image from another app, reads a barcode from it with ZXing and returns the
 * decoded text to whichever activity started this one. BaseActivity binds the layout and then
 * calls init, where this activity registers as the scan listener, so the layout's image and back
 * actions arrive in onImage and onBack. onImage starts the picker with request code 1, and
 * onActivityResult acts only on that code.
 */
package com.braromex.baseandroid.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.ActivityQrBinding;
import com.braromex.baseandroid.ui.base.BaseActivity;
import com.braromex.baseandroid.ui.view.ScanListener;
import com.braromex.baseandroid.util.AppConstant;
import com.braromex.baseandroid.viewmodel.QRViewModel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a QR code from a picked picture and hands its text back as the "result" extra.
 */
public class QRActivity extends BaseActivity<ActivityQrBinding, QRViewModel> implements ScanListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    protected Class<QRViewModel> getViewModelClass() {
        return QRViewModel.class;
    }

    @Override
    protected void init() {
        binding.setScanListener(this);
    }

    @Override
    public void onImage() {
        // Request code 1 must match the check in onActivityResult; changing one without the other
        // makes every pick be ignored.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result that carries no URI, returns here silently with no
        // toast.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            // The whole bitmap is copied into one ARGB int per pixel, with a row stride equal to
            // the width, which is the layout RGBLuminanceSource reads; a 100×50 picture gives 5000
            // ints.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // An unreadable stream, a bitmap that failed to decode, or an image with no barcode
            // (ZXing throws NotFoundException) all end in the catch below, which shows a toast and
            // leaves the screen open for another pick.
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
            // setResult comes before finish so the caller receives RESULT_OK together with the
            // text.
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        } catch (Exception e) {
            AppConstant.showToast(this, getString(R.string.qr_not_found));
        }
    }

    @Override
    public void onBack() {
        finish();
    }
}
