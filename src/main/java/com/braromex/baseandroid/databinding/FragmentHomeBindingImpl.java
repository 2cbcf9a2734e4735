package com.braromex.baseandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.BR;
import com.braromex.baseandroid.R;

/**
 * Binds the home screen. Three click callbacks pass the search, QR and cancel clicks on to the
 * home listener. Everything else on the screen is driven by the fragment.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.braromex.baseandroid.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression. mapBindings puts them in slots 4 to 14,
        // in the order they appear in the layout, after the bound views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edt_input_link, 4);
        sViewsWithIds.put(R.id.btn_clean, 5);
        sViewsWithIds.put(R.id.btn_tmall, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.ll_download_video, 8);
        sViewsWithIds.put(R.id.img_iamge_video, 9);
        sViewsWithIds.put(R.id.tv_title_video, 10);
        sViewsWithIds.put(R.id.txt_mess_download, 11);
        sViewsWithIds.put(R.id.tv_download, 12);
        sViewsWithIds.put(R.id.tv_watch, 13);
        sViewsWithIds.put(R.id.wv_home, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are fifteen slots: the four tagged views plus the eleven id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.webkit.WebView) bindings[14]
            );
        // This clears the binding tags that mapBindings used to find these views.
        this.btnQr.setTag(null);
        this.btnSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, which is the only case that installs the click
                // listeners. It replaces any pending bits instead of ORing them in.
                mDirtyFlags = 0x2L;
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
        // Only the homeListener property id is accepted. Any other id returns false and changes
        // nothing.
        if (BR.homeListener == variableId) {
            setHomeListener((com.braromex.baseandroid.ui.view.HomeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeListener(@Nullable com.braromex.baseandroid.ui.view.HomeListener HomeListener) {
        this.mHomeListener = HomeListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A setter that runs during this bind sets its
        // bit again and queues a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A listener-only change (0x1) rewrites no view, because the callbacks read
        // mHomeListener at click time. Click listeners are set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnQr.setOnClickListener(mCallback5);
            this.btnSearch.setOnClickListener(mCallback4);
            this.tvCancel.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // If the listener is null, the click is dropped.
        boolean homeListenerNotNull = false;
        // homeListener
        com.braromex.baseandroid.ui.view.HomeListener homeListener = mHomeListener;



        switch(sourceId) {
            case 3: {
                homeListenerNotNull = homeListener != null;
                if (homeListenerNotNull) {


                    homeListener.onCancelListener();
                }
                break;
            }
            case 2: {
                homeListenerNotNull = homeListener != null;
                if (homeListenerNotNull) {


                    homeListener.onQrListener();
                }
                break;
            }
            case 1: {
                homeListenerNotNull = homeListener != null;
                if (homeListenerNotNull) {


                    homeListener.onSearchListener();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): homeListener
        flag 1 (0x2L): null
    flag mapping end*/
}
