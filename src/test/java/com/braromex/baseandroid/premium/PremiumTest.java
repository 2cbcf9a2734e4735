/*
 * Robolectric tests of PremiumActivity, TrialActivity and the premium flags in AppConstant. The
 * real billing client never returns products here, so each test builds ProductDetails from JSON
 * through its private constructor and passes them to the screen's private handleResponseGetData.
 * Purchases are checked by reading the "openBillingFlow token: " lines logged under tag "SANG".
 * Before each test, the static BillingManager.shared field is cleared so a value from one test
 * does not reach the next. The app-named shared preferences hold the owned billing id and the time
 * of the last purchase check.
 */
package com.braromex.baseandroid.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.TestApp;
import com.braromex.baseandroid.ui.activity.BillingManager;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.activity.PremiumActivity;
import com.braromex.baseandroid.ui.activity.TrialActivity;
import com.braromex.baseandroid.util.AppConstant;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Premium and Trial screens. The real billing client never connects here, so products are handed in as the client would. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void unbindBillingManager() throws Exception {
        Field shared = BillingManager.class.getDeclaredField("shared");
        shared.setAccessible(true);
        // Setting a static field through reflection takes null as its target object.
        shared.set(null, null);
    }

    @Test
    public void trialOpensOnFirstLaunchAndCloses() {
        MainActivity main = TestApp.start();
        // After three seconds of main-looper time, MainActivity has started TrialActivity, and
        // that exact intent is used to build the trial screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With no products delivered, the plan buttons must neither finish the screen nor start
        // anything.
        for (int id : new int[]{R.id.btn_month, R.id.btn_year, R.id.btn_trial}) trial.findViewById(id).performClick();
        assertFalse(trial.isFinishing());
        assertNull(shadowOf(trial).getNextStartedActivity());
        trial.findViewById(R.id.btn_close).performClick();
        assertTrue(trial.isFinishing());
    }

    @Test
    public void trialShowsPricesAndBillsItsProducts() throws Exception {
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class).setup().get();
        // The 6_month price shows in the year field, and btn_year bills 6_month's token, so the
        // year slot is tied to product id 6_month.
        deliver(trial, product("1_month", "$1"), product("6_month", "$5"), product("1_year_trial", "$0"));
        assertEquals("$1", ((TextView) trial.findViewById(R.id.tv_pri_month)).getText().toString());
        assertEquals("$5", ((TextView) trial.findViewById(R.id.tv_pri_year)).getText().toString());
        trial.findViewById(R.id.btn_year).performClick();
        trial.findViewById(R.id.btn_trial).performClick();
        // Tokens appear in click order: year first, then trial.
        assertEquals("[tok_6_month, tok_1_year_trial]", billed().toString());
    }

    @Test
    public void premiumBackAsksToGoPremiumUnlessPremium() {
        PremiumActivity first = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // The first PremiumActivity shows the trial button; back then asks "Go premium", and the
        // negative button keeps the screen open.
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_trial).getVisibility());
        first.findViewById(R.id.img_back).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go premium", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isFinishing());
        first.findViewById(R.id.btn_trial).performClick();
        // After the trial button, the positive button of the latest dialog finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());

        PremiumActivity again = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // A second PremiumActivity hides the trial button, so the first opening left state that
        // persists.
        assertEquals(View.GONE, again.findViewById(R.id.btn_trial).getVisibility());
        AppConstant.setPremiumSub(again, true);
        // Clearing the recorded dialog lets assertNull see only dialogs opened by the next click;
        // with the subscription flag set, back finishes at once.
        ShadowAlertDialog.reset();
        again.findViewById(R.id.img_back).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(again.isFinishing());
    }

    @Test
    public void premiumListShowsEachPlanAndMarksTheOwnedOne() throws Exception {
        // ID_BILLING names the owned product, so the 1_year row must show the check icon in place
        // of its price.
        prefs().edit().putString("ID_BILLING", "1_year").apply();
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Seven products go in and six rows come out: 1_year_trial is not listed. The unknown
        // 2_year falls back to the product's name and description, a dark text color and no
        // background.
        deliver(premium, product("1_week", "$1"), product("1_month", "$2"), product("6_month", "$3"),
                product("1_year", "$4"), product("forever", "$9"), product("1_year_trial", "$0"), product("2_year", "$7"));
        RecyclerView list = premium.findViewById(R.id.rcv_premium);
        // Children are only created after measure and layout; 9000 px of height leaves room for
        // all six rows, so no view holder lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 9000);
        StringBuilder rows = new StringBuilder();
        // Each row prints as title|description or "-"|text color in hex|background resource name
        // or "-"|price or "owned".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.append(row(list.findViewHolderForAdapterPosition(i).itemView)).append('\n');
        assertEquals("1 week|Great choice|ffec0000|custom_one_week|$1\n"
                + "1 month|Most popular|ffee8951|custom_one_month|$2\n"
                + "6 months|-|ff2a89ff|cutom_six_month|$3\n"
                + "1 year|Best value|ff38d473|custom_one_year|owned\n"
                + "Forever|Pay once, premium for ever|ff424242|custom_one_week|$9\n"
                + "Name 2_year|About 2_year|ff424242|-|$7\n", rows.toString());
        // Tapping row 1, the month plan, bills tok_1_month.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[tok_1_month]", billed().toString());

        // A second delivery replaces the list rather than adding to it: month plus trial gives a
        // single row.
        deliver(premium, product("1_month", "$2"), product("1_year_trial", "$0"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void mainRechecksPurchasesAtMostHourly() {
        // The first start writes no check time, the second writes one, and a third within the hour
        // leaves it unchanged.
        TestApp.start();
        assertFalse(prefs().contains("DATEcheckPremiumOnBilling"));
        TestApp.start();
        long checked = prefs().getLong("DATEcheckPremiumOnBilling", 0);
        assertTrue(checked > 0);
        TestApp.start();
        assertEquals(checked, prefs().getLong("DATEcheckPremiumOnBilling", 0));
        // Moving the stored time back two hours (7,200,000 ms) makes the next start check again
        // and store a time no earlier than before.
        prefs().edit().putLong("DATEcheckPremiumOnBilling", checked - 2 * 60 * 60 * 1000).apply();
        TestApp.start();
        assertTrue(prefs().getLong("DATEcheckPremiumOnBilling", 0) >= checked);
    }

    @Test
    public void premiumWhenEitherFlagIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        // checkPremium is true while either flag is set and false once both are cleared.
        assertFalse(AppConstant.checkPremium(context));
        AppConstant.setPremiumInap(context, true);
        assertTrue(AppConstant.checkPremium(context));
        AppConstant.setPremiumInap(context, false);
        AppConstant.setPremiumSub(context, true);
        assertTrue(AppConstant.checkPremium(context));
        AppConstant.setPremiumSub(context, false);
        assertFalse(AppConstant.checkPremium(context));
    }

    private static String row(View item) {
        TextView desc = item.findViewById(R.id.tv_desc_premium);
        TextView price = item.findViewById(R.id.txt_price);
        // getCreatedFromResId gives the resource the background was loaded from; a non-positive
        // value prints as "-".
        int background = shadowOf(item.findViewById(R.id.ll_one_month).getBackground()).getCreatedFromResId();
        // A row counts as owned only when its check icon is visible and its price is hidden.
        boolean owned = item.findViewById(R.id.img_check).getVisibility() == View.VISIBLE && price.getVisibility() == View.GONE;
        return ((TextView) item.findViewById(R.id.txt_time)).getText() + "|" + (desc.getVisibility() == View.VISIBLE ? desc.getText() : "-")
                + "|" + Integer.toHexString(desc.getCurrentTextColor()) + "|" + (background > 0 ? item.getResources().getResourceEntryName(background) : "-")
                + "|" + (owned ? "owned" : price.getText());
    }

    /** The offer tokens BillingManager.openBillingFlow was asked to bill, from its log. */
    private static List<String> billed() {
        List<String> tokens = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SANG"))
            if (item.msg.startsWith("openBillingFlow token: ")) tokens.add(item.msg.substring(23));
        return tokens;
    }

    private static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences are named after the app_name string; the tests read and write ID_BILLING
        // and DATEcheckPremiumOnBilling here.
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** Hands the screen the products as the billing client's query would. */
    private static void deliver(Activity screen, ProductDetails... products) throws Exception {
        // getDeclaredMethod only sees methods declared on the screen's own class, so each screen
        // must declare handleResponseGetData(List) itself. The list is a mutable ArrayList, not
        // the fixed-size view from Arrays.asList.
        Method handle = screen.getClass().getDeclaredMethod("handleResponseGetData", List.class);
        handle.setAccessible(true);
        handle.invoke(screen, new ArrayList<>(Arrays.asList(products)));
    }

    /** Product details in the JSON form Play returns: a subscription, or a one-time product for "forever". */
    private static ProductDetails product(String id, String price) throws Exception {
        // "forever" becomes a one-time product with a single formatted price. Any other id becomes
        // a subscription with one offer whose token is "tok_" plus the id, so product("1_month",
        // "$2") is billed as tok_1_month.
        String offer = id.equals("forever")
                ? "\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"" + price + "\"}"
                : "\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"tok_" + id
                + "\",\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\"}]}]";
        Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
        json.setAccessible(true);
        // Name and description are "Name " and "About " plus the id; they appear in a row only for
        // ids the premium list does not know, such as 2_year.
        return json.newInstance("{\"productId\":\"" + id + "\",\"name\":\"Name " + id + "\",\"description\":\"About " + id + "\"," + offer + "}");
    }
}
