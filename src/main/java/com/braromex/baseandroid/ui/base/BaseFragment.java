/*
 * Base for data-binding fragments: onCreateView inflates the subclass layout, binds it to the view
 * lifecycle, gets a fragment-scoped view model of the class the subclass names, and returns the
 * binding root. A fresh CompositeDisposable is made with each view and disposed in onDestroyView,
 * so subclasses add subscriptions only between those two calls.
 */
package com.braromex.baseandroid.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment<BD extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected BD binding;
    protected VM viewModel;
    protected CompositeDisposable disposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created anew for each view, since a disposed composite disposes anything added to it
        // later.
        disposable = new CompositeDisposable();
        binding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        // Lets LiveData used in the layout update the views while this fragment's view is active.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Scoped to this fragment, so the same instance comes back when the view is recreated.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutID();

    protected abstract Class<VM> getViewModelClass();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
    }
}
