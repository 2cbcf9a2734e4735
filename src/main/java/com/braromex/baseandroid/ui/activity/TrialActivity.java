/*
 * Offers trial, monthly and six-month subscriptions on three buttons. initData subscribes to the
 * product query from BillingManager and wires the buttons; when the list arrives on the main
 * thread, updateView keeps each known product in a field and writes its price to the matching
 * label. A tap before the list arrives, or for a product that was not returned, does nothing. The
 * screen closes when BillingManager calls onBillingSub.
 */
package com.braromex.baseandroid.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetails;
import com.braromex.baseandroid.databinding.ActivityTrialBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TrialActivity extends AppCompatActivity implements BillingManager.BillingManageCallBack {
    private ActivityTrialBinding binding;
    private BillingManager billingManager;
    /**
     * Each stays null until a product with the matching id arrives, which is why onClickBilling
     * checks for null.
     */
    private ProductDetails dataTrial, dataMonth, dataYear;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
    }

    private void initData() {
        billingManager = BillingManager.getInstance(this, this);
        compositeDisposable.addAll(
                billingManager.connectGooglePlay1()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResponseGetData, this::loadError)
        );

        binding.btnClose.setOnClickListener(view -> finish());
        binding.btnMonth.setOnClickListener(view -> onClickBilling(dataMonth));
        binding.btnYear.setOnClickListener(view -> onClickBilling(dataYear));
        binding.btnTrial.setOnClickListener(view -> onClickBilling(dataTrial));
    }

    private void handleResponseGetData(List<ProductDetails> data) {
        updateView(data);
    }

    private void onClickBilling(ProductDetails data) {
        if (data == null) {
            return;
        }
        billingManager.openBillingFlow(data);
    }

    /**
     * Products with other ids are skipped. The label shows the formatted price of the first
     * pricing phase of the first subscription offer, so each offer list needs at least one entry
     * with at least one phase.
     */
    private void updateView(List<ProductDetails> data) {
        for (ProductDetails productDetails : data) {
            switch (productDetails.getProductId()) {
                case "1_year_trial":
                    dataTrial = productDetails;
                    break;
                case "1_month":
                    dataMonth = productDetails;
                    if (productDetails.getSubscriptionOfferDetails() != null) {
                        binding.tvPriMonth.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                    }
                    break;
                // The 6_month product fills dataYear and the year price label, so btnYear buys it.
                case "6_month":
                    dataYear = productDetails;
                    if (productDetails.getSubscriptionOfferDetails() != null)
                        binding.tvPriYear.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                    break;
            }
        }
    }

    @Override
    public void onBillingSub() {
        finish();
    }

    private void loadError(Throwable throwable) {
    }
}
