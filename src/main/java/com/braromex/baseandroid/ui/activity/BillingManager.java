/*
 * Wraps one Play Billing client for the app: it loads product details for the purchase screen,
 * keeps stored purchase state in step with Google Play, launches purchase flows and acknowledges
 * new purchases. Each public Observable starts its own client connection and, once setup returns
 * OK, chains asynchronous queries whose callbacks emit into the subscriber's emitter. The latest
 * known product id is written under ID_BILLING in the preferences named after the app, and premium
 * flags go through AppConstant. New purchases arrive through purchasesUpdatedListener, which
 * acknowledges them and tells the registered callback.
 */
package com.braromex.baseandroid.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.util.AppConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    /**
     * Built once in the constructor with purchasesUpdatedListener attached, so purchases completed
     * through openBillingFlow come back through that listener.
     */
    private BillingClient billingClient;
    /**
     * The same preferences file that MainActivity opens by app name.
     */
    private SharedPreferences sharedPreferences;

    private Activity activity;
    private BillingManageCallBack callBack;

    private static BillingManager shared;

    /**
     * Returns the instance created on the first call. Later calls ignore their activity and
     * callback, so the first caller's activity is used for billing flows and preferences, and its
     * callback receives every onBillingSub.
     */
    public static BillingManager getInstance(Activity activity, BillingManageCallBack callBack) {
        if (shared == null) {
            shared = new BillingManager(activity, callBack);
        }
        return shared;
    }

    /**
     * Only logs the result code. The product id is already stored and the callback already called
     * before this answer arrives.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            Log.e("SANG", "AcknowledgePurchaseResponseListener: " + billingResult.getResponseCode());
        }
    };

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // Purchases are handled only for an OK result with a non-null list, so cancelled or
            // failed flows stop here.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }

        }
    };

    public BillingManager(Activity activity, BillingManageCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // Pending purchases can be reported because of enablePendingPurchases, but handlePurchase
        // acts on a purchase only once its state is PURCHASED.
        billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Activity.MODE_PRIVATE);
    }

    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Already acknowledged purchases are skipped, so repeated updates for the same
            // purchase do not call onBillingSub again. The acknowledge call is asynchronous: the
            // first product id is stored and the callback fires without waiting for its result.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                setItBilling(purchase.getProducts().get(0));
                callBack.onBillingSub();
            }

        }

    }

    /**
     * Emits one list of product details and completes, but only from inside the OK branch, so if
     * setup fails or the service disconnects the subscriber receives nothing. The ID_BILLING
     * refresh in checkingBilling runs alongside the detail queries and does not change what is
     * emitted.
     */
    public Observable<List<ProductDetails>> connectGooglePlay1() {
        return Observable.create(new ObservableOnSubscribe<List<ProductDetails>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProductDetails>> emitter) throws Exception {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            queryBilling1(emitter);
                            checkingBilling();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            }
        });
    }

    /**
     * Emits "TRUE" or "FALSE" once after both premium flags are refreshed through
     * checkingBilling1. As with connectGooglePlay1, a value is emitted only when setup returns OK.
     */
    public Observable<String> connectGooglePlayChecking() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            checkingBilling1(emitter);
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            }
        });
    }

    /**
     * Queries subscriptions first and starts the one-time query only inside that callback. The two
     * therefore run in order, and an in-app id stored second replaces a subscription id in
     * ID_BILLING. Only the first purchase of each list is read. The emitted value reflects the
     * one-time query alone: with an active 1_week subscription and no one-time purchase,
     * premiumSub becomes true, premiumInap false, and "FALSE" is emitted.
     */
    private void checkingBilling1(ObservableEmitter<String> emitter) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // An empty subscription list, or a first purchase that lists no products, sets
                // premiumSub to false.
                if (!list.isEmpty()) {
                    Purchase p = list.get(0);
                    if (!p.getProducts().isEmpty()) {
                        String id = p.getProducts().get(0);
                        Log.e("SANG", "id: " + id);
                        setItBilling(id);
                        AppConstant.setPremiumSub(activity, true);
                    } else {
                        AppConstant.setPremiumSub(activity, false);
                    }
                } else {
                    AppConstant.setPremiumSub(activity, false);
                }

                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        if (!list.isEmpty()) {
                            Purchase purchase = list.get(0);
                            if (!purchase.getProducts().isEmpty()) {
                                String idlist = purchase.getProducts().get(0);
                                Log.e("SANG", "id: " + idlist);
                                setItBilling(idlist);
                                AppConstant.setPremiumInap(activity, true);
                                emitter.onNext("TRUE");
                                emitter.onComplete();
                            }
                        } else {
                            AppConstant.setPremiumInap(activity, false);
                            emitter.onNext("FALSE");
                            emitter.onComplete();
                        }

                    }
                });

            }
        });
    }

    /**
     * Gathers details for the five subscription ids, then, inside the first response, for the
     * one-time id forever. listProduct is shared by both callbacks and is emitted once, after the
     * second response, with the subscription details ahead of the one-time ones.
     */
    private void queryBilling1(ObservableEmitter<List<ProductDetails>> emitter) {
        List<ProductDetails> listProduct = new ArrayList<>();
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        QueryProductDetailsParams.Product productweek = QueryProductDetailsParams.Product.newBuilder().setProductId("1_week").setProductType(BillingClient.ProductType.SUBS).build();
        QueryProductDetailsParams.Product productmonth = QueryProductDetailsParams.Product.newBuilder().setProductId("1_month").setProductType(BillingClient.ProductType.SUBS).build();
        QueryProductDetailsParams.Product productyear = QueryProductDetailsParams.Product.newBuilder().setProductId("1_year").setProductType(BillingClient.ProductType.SUBS).build();
        QueryProductDetailsParams.Product productmonth6 = QueryProductDetailsParams.Product.newBuilder().setProductId("6_month").setProductType(BillingClient.ProductType.SUBS).build();
        QueryProductDetailsParams.Product productyear1_year_trial = QueryProductDetailsParams.Product.newBuilder().setProductId("1_year_trial").setProductType(BillingClient.ProductType.SUBS).build();
        products.add(productweek);
        products.add(productmonth);
        products.add(productyear);
        products.add(productmonth6);
        products.add(productyear1_year_trial);

        QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();

        billingClient.queryProductDetailsAsync(productDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {

                listProduct.addAll(list);

                // one-time purchase products are queried separately from subscriptions
                List<QueryProductDetailsParams.Product> productsInapp = new ArrayList<>();
                QueryProductDetailsParams.Product productlife = QueryProductDetailsParams.Product.newBuilder().setProductId("forever").setProductType(BillingClient.ProductType.INAPP).build();
                productsInapp.add(productlife);
                QueryProductDetailsParams productDetailsParamsInapp = QueryProductDetailsParams.newBuilder().setProductList(productsInapp).build();
                billingClient.queryProductDetailsAsync(productDetailsParamsInapp, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResultInapp, List<ProductDetails> listInapp) {

                        listProduct.addAll(listInapp);

                        emitter.onNext(listProduct);
                        emitter.onComplete();
                    }

                });
            }


        });
    }


    /**
     * Refreshes ID_BILLING without touching the premium flags. Both queries start together, so
     * when both lists hold a purchase, the id from whichever callback finishes last stays stored.
     */
    private void checkingBilling() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (!list.isEmpty()) {
                    Purchase p = list.get(0);
                    if (!p.getProducts().isEmpty()) {
                        String id = p.getProducts().get(0);
                        Log.e("SANG", "id: " + id);
                        setItBilling(id);
                    }
                }
            }
        });
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (!list.isEmpty()) {
                    Purchase purchase = list.get(0);
                    if (!purchase.getProducts().isEmpty()) {
                        String idlist = purchase.getProducts().get(0);
                        Log.e("SANG", "id: " + idlist);
                        setItBilling(idlist);
                    }
                }
            }
        });
    }

    /**
     * Overwrites the single ID_BILLING entry. apply writes to disk in the background, while reads
     * from these preferences see the new value at once.
     */
    private void setItBilling(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ID_BILLING", id);
        editor.apply();
    }


    /**
     * Subscription products carry offer details and need an offer token, so the first offer's
     * token is used. One-time products have no offer details and are launched with the product
     * alone. The purchase outcome arrives through purchasesUpdatedListener.
     */
    public void openBillingFlow(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        if (productDetails.getSubscriptionOfferDetails() != null) {
            String schedulingOfferToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            Log.e("SANG", "openBillingFlow token: " + schedulingOfferToken);
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(schedulingOfferToken)
                    .build()
            );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            BillingResult billingResult =
                    billingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            BillingResult billingResult =
                    billingClient.launchBillingFlow(activity, billingFlowParams);
        }

    }


    /**
     * Called after a new purchase's product id is stored and its acknowledgement is sent.
     */
    public interface BillingManageCallBack {
        void onBillingSub();
    }

}
