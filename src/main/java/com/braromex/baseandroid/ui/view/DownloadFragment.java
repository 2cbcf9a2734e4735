/*
 * Shows the downloaded videos in a list under a toolbar. Once the activity exists it sets up the
 * toolbar and adapter and starts a load, and each resume loads again. Loads go through the view
 * model, whose LiveData the fragment observes to refill the adapter. A tap plays an item; a long
 * press or the item menu opens a popup offering delete, share or copy to gallery.
 */
package com.braromex.baseandroid.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.data.model.ItemViewDownloaded;
import com.braromex.baseandroid.databinding.FragmentDownloadBinding;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.adapter.DownloadListener;
import com.braromex.baseandroid.ui.adapter.DownloadedAdapter;
import com.braromex.baseandroid.ui.base.BaseFragment;
import com.braromex.baseandroid.viewmodel.DownloadViewModel;

import java.util.ArrayList;

public class DownloadFragment extends BaseFragment<FragmentDownloadBinding, DownloadViewModel> {

    private static final String TAG = "DownloadFragment";
    private DownloadedAdapter adapter;
    /**
     * Authority the view model passes to FileProvider when it builds content uris for playing and
     * sharing.
     */
    public static final String AUTHORITY = "com.ishoper.videodownload.fileprovider";

    @Override
    protected Class<DownloadViewModel> getViewModelClass() {
        return DownloadViewModel.class;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before getData, which hands it to the view model, and this runs
        // before onResume calls getData again.
        setUpToolbar();
        setUpRecycleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * The host must be an AppCompatActivity, or the cast throws.
     */
    private void setUpToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setUpRecycleView() {
        adapter = new DownloadedAdapter(R.layout.item_download, getLayoutInflater());
        binding.setAdapter(adapter);
        getData();
        // Bound to the view lifecycle owner, so delivery stops when the view is destroyed and
        // observers do not pile up across recreated views.
        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<ArrayList<ItemViewDownloaded>>() {
            @Override
            public void onChanged(ArrayList<ItemViewDownloaded> arrayList) {
                Log.e(TAG, "onChanged: " + arrayList.size());
                // Each emission replaces the adapter's data, redraws the whole list and sets the
                // click listener again.
                adapter.setData(arrayList);
                adapter.notifyDataSetChanged();
                adapter.setListener(new DownloadListener<ItemViewDownloaded>() {
                    @Override
                    public void onItemClicked(ItemViewDownloaded item) {
                        viewModel.playVideo(item, getContext());
                    }

                    @Override
                    public void onItemLongClicked(ItemViewDownloaded item, View v) {
                        // A long press and the item menu button open the same popup.
                        setUpPopupMenu(v.getContext(), v, item);
                    }

                    @Override
                    public void onMenuClicked(ItemViewDownloaded item, View view) {
                        setUpPopupMenu(view.getContext(), view, item);
                    }
                });
            }
        });
    }

    /**
     * Added to the fragment's composite, so the scan's delivery is dropped when the view is
     * destroyed.
     */
    public void getData() {
        disposable.add(viewModel.getVideo(getActivity(), adapter));
    }

    private void setUpPopupMenu(Context context, View v, ItemViewDownloaded itemVideo) {
        PopupMenu pm = new PopupMenu(v.getContext(), v);
        MenuInflater menuInflater = pm.getMenuInflater();
        menuInflater.inflate(R.menu.downloaded_popup_menu, pm.getMenu());
        pm.show();

        // Delete and share report the click as handled; copy and any other id reach the final
        // return false.
        pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.delete) {
                    // Delete needs the adapter to redraw the list and the hosting MainActivity to
                    // launch the system delete request.
                    viewModel.deleteVideo(itemVideo, getContext(), adapter, (MainActivity) getActivity());
                    return true;
                }
                if (itemId == R.id.share) {
                    viewModel.shareVideo(itemVideo, getContext());
                    return true;
                }
                if (itemId == R.id.copy) {
                    viewModel.copyToGallery(itemVideo, context);
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_download;
    }
}
