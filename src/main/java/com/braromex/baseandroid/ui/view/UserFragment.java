/*
 * Fragment for the user tab that routes the layout's four actions. Contact, share and rate each
 * start another app with an intent built from string resources and the package name. Register
 * shows a dialog form; on its positive button, the form's fields are posted through a Retrofit
 * service, and the server's message or the error text is shown as a toast.
 */
package com.braromex.baseandroid.ui.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.data.model.Post;
import com.braromex.baseandroid.databinding.FragmentUserBinding;
import com.braromex.baseandroid.network.APIRegisterAndLogin;
import com.braromex.baseandroid.ui.base.BaseFragment;
import com.braromex.baseandroid.util.AppConstant;
import com.braromex.baseandroid.viewmodel.UserViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The User tab: contact, share, rate and register.
 */
public class UserFragment extends BaseFragment<FragmentUserBinding, UserViewModel> implements UserListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setUserListener(this);
    }

    @Override
    public void onContactListener() {
        // ACTION_SENDTO with a mailto URI limits the choice to email apps; the address comes from
        // resources.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))));
    }

    @Override
    public void onShareListener() {
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("text/plain");
        // The store link is built from the running package name, so it follows whichever
        // application id the build uses.
        intentShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
        // The chooser makes the system show the app picker every time instead of reusing a default
        // share target.
        startActivity(Intent.createChooser(intentShare, getString(R.string.label_share_app)));
    }

    @Override
    public void onRateListener() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
    }

    @Override
    public void onRegisterListener() {
        // The form is inflated with no parent because the dialog owns it; the same view is handed
        // to register, so fields are read when the button is pressed, not when the dialog opens.
        View form = getLayoutInflater().inflate(R.layout.dialog_register, null);
        new AlertDialog.Builder(getContext()).setTitle(getString(R.string.label_register)).setView(form)
                .setPositiveButton(getString(R.string.label_register), (dialog, which) -> register(form))
                .setNegativeButton(getString(R.string.Cancel), null)
                .create().show();
    }

    /**
     * A new Retrofit client is built for every registration; Retrofit rejects a base URL that does
     * not end in "/", so the account_base_url resource must end in one.
     */
    private void register(View form) {
        // The answer comes back on the main thread (Retrofit's default on Android), where the toast
        // is shown.
        APIRegisterAndLogin api = new Retrofit.Builder().baseUrl(getString(R.string.account_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(getContext()))
                .client(new OkHttpClient.Builder().build())
                .build()
                .create(APIRegisterAndLogin.class);
        // Arguments go in the order name, email, phone, address, then a null fifth value, then
        // password, so the order must match the service method's parameters.
        api.savePost(text(form, R.id.edt_name), text(form, R.id.edt_email), text(form, R.id.edt_phone),
                text(form, R.id.edt_address), null, text(form, R.id.edt_password)).enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {
                // For a non-2xx answer, or a body that could not be converted, body() is null and
                // the HTTP status message is shown instead.
                AppConstant.showToast(getContext(), response.body() != null ? response.body().getMessage() : response.message());
            }

            @Override
            public void onFailure(Call<Post> call, Throwable t) {
                // Called for network failures and for exceptions thrown while the call runs; the
                // exception's message may be null.
                AppConstant.showToast(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Each id must belong to an EditText inside dialog_register; an id not found there makes
     * findViewById return null and this line throw.
     */
    private static String text(View form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user;
    }

    @Override
    protected Class<UserViewModel> getViewModelClass() {
        return UserViewModel.class;
    }
}
