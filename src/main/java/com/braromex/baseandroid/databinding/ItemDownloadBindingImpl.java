/*
 * Binds one downloaded-item row: it fills the avatar image and the date and title texts from an
 * ItemViewDownloaded, and sends clicks on the row container and the option image to a
 * DownloadListener. setItem and setListener store their value, set a dirty bit under the object
 * lock and request a rebind. executeBindings later takes and clears those bits and reapplies only
 * the parts they select. The click handlers read mItem and mListener when the click happens, so
 * they always use the latest values.
 */
package com.braromex.baseandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.BR;
import com.braromex.baseandroid.R;

public class ItemDownloadBindingImpl extends ItemDownloadBinding implements com.braromex.baseandroid.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get slots 6 to 9 in the bindings array,
        // after the tagged views in slots 0 to 5; the casts in the private constructor read these
        // same slots.
        sViewsWithIds.put(R.id.progressBar_downloading, 6);
        sViewsWithIds.put(R.id.btn_play, 7);
        sViewsWithIds.put(R.id.txt_sttDownload, 8);
        sViewsWithIds.put(R.id.txt_percentDownload, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slot indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views.
        this.imgAvatar.setTag(null);
        this.imgOptionDownloaded.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitleVideoDownload.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings both fills the texts and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because bit 0x4 alone already
                // selects every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item and BR.listener are the property ids that setItem and setListener notify. Any
        // other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.braromex.baseandroid.data.model.ItemViewDownloaded) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.braromex.baseandroid.ui.adapter.DownloadListener<com.braromex.baseandroid.data.model.ItemViewDownloaded>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.braromex.baseandroid.data.model.ItemViewDownloaded Item) {
        this.mItem = Item;
        synchronized(this) {
            // With only 0x1 set, executeBindings refreshes the texts and image but does not
            // reattach listeners, since 0x1 & 0x4 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.braromex.baseandroid.ui.adapter.DownloadListener<com.braromex.baseandroid.data.model.ItemViewDownloaded> Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 falls outside both masks in executeBindings, so changing the listener
            // updates no views; clicks pick up the new mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are tracked
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock means a setter that runs during
            // this pass sets bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.braromex.baseandroid.data.model.ItemViewDownloaded Item = mItem;
        com.braromex.baseandroid.ui.adapter.DownloadListener<com.braromex.baseandroid.data.model.ItemViewDownloaded> Listener = mListener;
        java.lang.String ItemLink = null;
        java.lang.String itemTitle0 = null;
        java.lang.String ItemPubDate = null;
        java.lang.String itemTitle = null;
        java.lang.String stringValueOfItemPubDate = null;

        // Mask 0x5 matches a changed item (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, the three strings stay null. String.valueOf then picks its
                // Object overload and returns the text "null" for tvDate, while the title is set
                // to null.
                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.pubDate
                    ItemPubDate = Item.getPubDate();
                    // read item.link
                    ItemLink = Item.getLink();
                }


                // read String.valueOf(item.pubDate)
                stringValueOfItemPubDate = java.lang.String.valueOf(ItemPubDate);


                // read item.title
                itemTitle0 = itemTitle;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.braromex.baseandroid.AppBinding.video(this.imgAvatar, ItemLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, stringValueOfItemPubDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleVideoDownload, itemTitle0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener objects are final and never change, so they are set only on a full
            // invalidation.
            this.imgOptionDownloaded.setOnClickListener(mCallback14);
            this.mboundView1.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerNotNull = false;
        // Item
        com.braromex.baseandroid.data.model.ItemViewDownloaded Item = mItem;
        // listener
        com.braromex.baseandroid.ui.adapter.DownloadListener<com.braromex.baseandroid.data.model.ItemViewDownloaded> listener = mListener;



        // A null listener turns the click into a no-op. Item may be null if setItem was never
        // called.
        switch(sourceId) {
            case 2: {
                listenerNotNull = listener != null;
                if (listenerNotNull) {


                    listener.onMenuClicked(Item, callbackArg_0);
                }
                break;
            }
            case 1: {
                listenerNotNull = listener != null;
                if (listenerNotNull) {


                    listener.onItemClicked(Item);
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback13;
    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
