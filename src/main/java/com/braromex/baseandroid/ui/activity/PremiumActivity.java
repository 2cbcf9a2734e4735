/*
 * Shows the purchasable premium products in a list and starts a purchase when one is tapped. On
 * init it fetches product details through BillingManager on an IO thread, receives them on the
 * main thread, drops the 1_year_trial product and hands the rest to PremiumAdapter along with the
 * stored ID_BILLING value. BillingManager reports back through onBillingSub, which redraws the
 * rows. Leaving is gated: a user without premium is asked in a dialog before the activity
 * finishes.
 */
package com.braromex.baseandroid.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.ProductDetails;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.ActivityPremiumBinding;
import com.braromex.baseandroid.ui.adapter.PremiumAdapter;
import com.braromex.baseandroid.ui.base.BaseActivity;
import com.braromex.baseandroid.util.AppConstant;
import com.braromex.baseandroid.viewmodel.PremiumViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PremiumActivity extends BaseActivity<ActivityPremiumBinding, PremiumViewModel> implements PremiumAdapter.PremiumClick, BillingManager.BillingManageCallBack {
    private BillingManager billingManager;
    private PremiumAdapter adapter;
    /**
     * Holds the product query subscription so that onDestroy can dispose it and no result is
     * delivered to a destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_premium;
    }

    @Override
    protected Class<PremiumViewModel> getViewModelClass() {
        return PremiumViewModel.class;
    }

    @Override
    protected void init() {
        // Passes this activity both as the context and as the callback that receives onBillingSub.
        billingManager = BillingManager.getInstance(this, this);
        // The flag reads false until it is first written, so the trial button shows only on the
        // first opening of this screen; the write below makes later openings hide it.
        boolean isFirstOpen = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getBoolean("first_time_open2", false);
        if (!isFirstOpen) {
            binding.btnTrial.setVisibility(View.VISIBLE);
            getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit().putBoolean("first_time_open2", true).apply();
        } else {
            binding.btnTrial.setVisibility(View.GONE);
        }
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        // The trial button buys nothing; it takes the same gated back path as the back arrow.
        binding.btnTrial.setOnClickListener(view -> onBackPressed());

        binding.rcvPremium.setLayoutManager(new LinearLayoutManager(this));
        // connectGooglePlay1 runs on the IO scheduler and its list is handled on the main thread,
        // where the RecyclerView may be touched.
        compositeDisposable.addAll(
                billingManager.connectGooglePlay1()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResponseGetData, this::loadError)
        );
    }

    private void handleResponseGetData(List<ProductDetails> listProductBilling) {
        // If nothing is stored under ID_BILLING, the fallback string is passed on, and the adapter
        // marks a row only when its product id equals this value.
        String idBilling = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString("ID_BILLING", "SANG");
        Log.e("SANG", "listProductBilling: " + listProductBilling);
        // Removes the 1_year_trial entry from the received list in place, so it is not offered on
        // this screen.
        for (int i = 0; i < listProductBilling.size(); i++) {
            if (listProductBilling.get(i).getProductId().equals("1_year_trial")) {
                listProductBilling.remove(i);
            }
        }
        adapter = new PremiumAdapter(listProductBilling, this, this, idBilling);
        binding.rcvPremium.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Without premium the back press shows a dialog instead: its trial button closes the
        // screen through finish(), and Cancel only dismisses the dialog, keeping the user here.
        if (!AppConstant.checkPremium(PremiumActivity.this)) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.go_premium))
                    .setMessage(R.string.mess_premium)
                    .setPositiveButton(getString(R.string.trial), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickItem(ProductDetails skuDetail) {
        // Hands the tapped product to BillingManager to start the store purchase flow.
        billingManager.openBillingFlow(skuDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onBillingSub() {
        // The adapter stays null until the first product list arrives, so a callback before then
        // changes nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures of the product query end here with no action, so the list stays without an adapter.
     */
    private void loadError(Throwable throwable) {
    }
}
