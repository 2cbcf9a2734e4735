package com.braromex.baseandroid.ui.view;

import android.os.Bundle;
import android.view.View;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.FragmentUserBinding;
import com.braromex.baseandroid.ui.base.BaseFragment;
import com.braromex.baseandroid.viewmodel.UserViewModel;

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
    }

    @Override
    public void onShareListener() {
    }

    @Override
    public void onRateListener() {
    }

    @Override
    public void onRegisterListener() {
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
