/*
 * Fragment for the guide tab. Once its view exists, it registers itself as the layout's guide
 * listener. A tutorial tap then opens the link it is given with an ACTION_VIEW intent, so any app
 * that handles that link can show it. BaseFragment receives the layout and view model class from
 * the two getters.
 */
package com.braromex.baseandroid.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.FragmentGuideBinding;
import com.braromex.baseandroid.ui.base.BaseFragment;
import com.braromex.baseandroid.viewmodel.GuideViewModel;

/**
 * The Guide tab: its tutorial entry opens the tutorial page in a browser.
 */
public class GuideFragment extends BaseFragment<FragmentGuideBinding, GuideViewModel> implements GuideListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setGuideListener(this);
    }

    @Override
    public void onTutorialListener(String link) {
        // The link is parsed as is; if no installed app handles it, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_guide;
    }

    @Override
    protected Class<GuideViewModel> getViewModelClass() {
        return GuideViewModel.class;
    }
}
