/*
 * Hosts the main screen, where four fragments share one container and the bottom navigation
 * switches between them by hiding all of them and showing one. Startup in init first checks the
 * storage or media and camera permissions; if any is missing it requests them and returns, and
 * onRequestPermissionsResult builds the screen once all are granted. onResume opens the trial
 * screen a few seconds after the first launch. On later launches init re-checks purchases through
 * BillingManager no more than once an hour.
 */
package com.braromex.baseandroid.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.ActivityMainBinding;
import com.braromex.baseandroid.ui.base.BaseActivity;
import com.braromex.baseandroid.ui.base.BaseFragment;
import com.braromex.baseandroid.ui.view.DownloadFragment;
import com.braromex.baseandroid.ui.view.GuideFragment;
import com.braromex.baseandroid.ui.view.HomeFragment;
import com.braromex.baseandroid.ui.view.UserFragment;
import com.braromex.baseandroid.util.AppConstant;
import com.braromex.baseandroid.viewmodel.MainViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> implements BottomNavigationView.OnNavigationItemSelectedListener, BillingManager.BillingManageCallBack {

    BottomNavigationView bottomNavigationView;
    //shared pref
    private SharedPreferences sharedPreferences;
    public boolean checkScan = false;
    /**
     * Created with the activity and reused, so each tab keeps its state while hidden.
     */
    private HomeFragment fmHome = new HomeFragment();
    private DownloadFragment fmDownload = new DownloadFragment();
    protected UserFragment fmUser = new UserFragment();
    private GuideFragment fmGuide = new GuideFragment();

    public HomeFragment getFmHome() {
        return fmHome;
    }

    public DownloadFragment getFmDownload() {
        return fmDownload;
    }

    /**
     * Requested below API 33. API 33 and later use the media permissions in
     * PERMISSION_LIST_TIRAMISU instead.
     */
    String[] PERMISSION_LIST = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    String[] PERMISSION_LIST_TIRAMISU = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA
    };
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MainViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void init() {
        viewModel.createFileHistoryDownload("2");
        bottomNavigationView = findViewById(R.id.bottom_nav);
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        // Without every permission, the layout and fragments are not set up here; the permission
        // callback does that.
        if (!checkPermissionAvailable()) {
            return;
        }
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.bottomNav.setOnNavigationItemSelectedListener(this);
        initFragment();
        showFragment(fmHome);
        if (!isNetworkConnected()) {
            Toast.makeText(this, "please check your internet ", Toast.LENGTH_SHORT).show();
        }
        viewModel.readFileHistoryDownload();
        if (getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getBoolean("first_time_open1", false)){
            // re-check purchases at most once per hour
            if (new Date().getTime() - sharedPreferences.getLong("DATEcheckPremiumOnBilling",0) > 60 * 60 * 1000) {
                checkPremiumOnBilling();
                sharedPreferences.edit().putLong("DATEcheckPremiumOnBilling",new Date().getTime()).apply();

            }
        }
    }

    private void checkPremiumOnBilling() {
        // Passes this activity as the callback, but getInstance keeps whichever activity and
        // callback created the shared instance first.
        BillingManager billingManager = BillingManager.getInstance(MainActivity.this,MainActivity.this);
        // The connection and queries are subscribed on the io scheduler and results are handled on
        // the main thread. The empty error handler keeps a failure from being rethrown as an
        // unhandled Rx error.
        compositeDisposable.addAll(

                billingManager.connectGooglePlayChecking()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            handleResponseGetData(s);
                        }, e -> {

                        })
        );
    }

    private void handleResponseGetData(String s) {
        Log.e("SANG", "checkPremiumOnBilling: " + s);
        if (s.equals("FALSE")){
        }
    }

    private void openTrialActivity() {
        Intent intent = new Intent(this, TrialActivity.class);
        startActivity(intent);
    }

    private boolean checkPermissionAvailable() {
        // Checks each permission in order and requests the whole list at the first missing one,
        // with request code 0. Below API 23 permissions are granted at install, so true is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (String p : PERMISSION_LIST_TIRAMISU) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSION_LIST_TIRAMISU, 0);
                    return false;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : PERMISSION_LIST) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSION_LIST, 0);
                    return false;
                }
            }
        }
        return true;
    }


    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // All four fragments are added once, so later tab switches only toggle visibility.
        ft.add(R.id.container, fmHome);
        ft.add(R.id.container, fmDownload);
        ft.add(R.id.container, fmGuide);
        ft.add(R.id.container, fmUser);
        ft.commit();
    }

    private void showFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding all four before showing the chosen one, in a single transaction, leaves exactly
        // one visible whichever tab was open.
        ft.hide(fmHome);
        ft.hide(fmDownload);
        ft.hide(fmGuide);
        ft.hide(fmUser);
        ft.show(fragment);
        ft.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_download:
                showFragment(fmDownload);
                // The download tab reloads its data on every selection, not only the first.
                fmDownload.getData();
                break;
            case R.id.nav_guide:
                showFragment(fmGuide);
                break;
            case R.id.nav_home:
                showFragment(fmHome);
                break;
            case R.id.nav_user:
                showFragment(fmUser);
                break;
        }
        // Returning true marks the tapped item as selected in the bottom navigation.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is written before the timer starts, so the trial screen is scheduled only on
        // the first resume ever.
        if (!getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getBoolean("first_time_open1", false)) {
            getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit().putBoolean("first_time_open1", true).apply();
            // on first launch, open the trial screen after a short delay
            new CountDownTimer(3000, 1000) {

                public void onTick(long millisUntilFinished) {
                    Log.e("SANG", "onTick : " + millisUntilFinished);
                }

                public void onFinish() {
                    Log.e("SANG", "onFinish : ");
                    Intent intent = new Intent(MainActivity.this, TrialActivity.class);
                    startActivity(intent);
                }

            }.start();


        }
    }


    private void setIsIntro() {
        sharedPreferences.edit().putBoolean("IS_INTRO", false).apply();
    }

    private boolean getIsIntro() {
        // Stays true until setIsIntro stores false.
        return sharedPreferences.getBoolean("IS_INTRO", true);
    }


    public void setCountPremium() {
        // Toggles between 1 and 2: with the default of 1, the first call stores 2 and the next
        // stores 1 again.
        if (getCountPremium() == 1) {
            sharedPreferences.edit().putInt("CountPremium", 2).apply();
        } else {
            sharedPreferences.edit().putInt("CountPremium", 1).apply();
        }
    }

    public int getCountPremium() {
        return sharedPreferences.getInt("CountPremium", 1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected. Whether that network reaches the internet is not
        // tested.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1997 on API 30 and later, granted all-files storage access builds the
        // screen as a permission grant does; otherwise the activity finishes.
        if (requestCode == 1997 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
                binding.bottomNav.setOnNavigationItemSelectedListener(this);
                initFragment();
                showFragment(fmHome);

            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == 1401) {
            if (resultCode == RESULT_CANCELED) {
                AppConstant.showToast(this, getString(R.string.delete_error));
            } else {
                AppConstant.showToast(this, getString(R.string.delete_finish));
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks through checkPermissionAvailable rather than grantResults, so every listed
        // permission must be granted before the screen is built; otherwise the activity finishes.
        if (checkPermissionAvailable()) {
            ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            binding.bottomNav.setOnNavigationItemSelectedListener(this);
            initFragment();
            showFragment(fmHome);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While home is visible, back is passed to fmHome.onBack. From any other tab, back returns
        // to home.
        if (fmHome.isVisible()) {
            fmHome.onBack();
        } else {
            showFragment(fmHome);
        }
    }

    @Override
    public void onBillingSub() {
    }
}
