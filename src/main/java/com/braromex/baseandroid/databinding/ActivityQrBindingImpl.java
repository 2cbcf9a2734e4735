package com.braromex.baseandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.BR;
import com.braromex.baseandroid.R;

/**
 * Binds the scan screen. Two click callbacks pass the back and image clicks on to the scan
 * listener.
 */
public class ActivityQrBindingImpl extends ActivityQrBinding implements com.braromex.baseandroid.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the tagged root and the two tagged buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // This clears the binding tags that mapBindings used to find these views.
        this.btnBack.setTag(null);
        this.btnImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 1);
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
        // Only the scanListener property id is accepted. Any other id returns false and changes
        // nothing.
        if (BR.scanListener == variableId) {
            setScanListener((com.braromex.baseandroid.ui.view.ScanListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanListener(@Nullable com.braromex.baseandroid.ui.view.ScanListener ScanListener) {
        this.mScanListener = ScanListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scanListener);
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
        // mScanListener at click time. Click listeners are set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback1);
            this.btnImage.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // If the listener is null, the click is dropped.
        boolean scanListenerNotNull = false;
        // scanListener
        com.braromex.baseandroid.ui.view.ScanListener scanListener = mScanListener;



        switch(sourceId) {
            case 2: {
                scanListenerNotNull = scanListener != null;
                if (scanListenerNotNull) {


                    scanListener.onImage();
                }
                break;
            }
            case 1: {
                scanListenerNotNull = scanListener != null;
                if (scanListenerNotNull) {


                    scanListener.onBack();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): scanListener
        flag 1 (0x2L): null
    flag mapping end*/
}
