package com.braromex.baseandroid.ui.activity;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.ActivityQrBinding;
import com.braromex.baseandroid.ui.base.BaseActivity;
import com.braromex.baseandroid.ui.view.ScanListener;
import com.braromex.baseandroid.viewmodel.QRViewModel;

/**
 * Reads a QR code from a picked picture and hands its text back as the "result" extra.
 */
public class QRActivity extends BaseActivity<ActivityQrBinding, QRViewModel> implements ScanListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    protected Class<QRViewModel> getViewModeClass() {
        return QRViewModel.class;
    }

    @Override
    protected void init() {
        binding.setScanListener(this);
    }

    @Override
    public void onImage() {
    }

    @Override
    public void onBack() {
        finish();
    }
}
