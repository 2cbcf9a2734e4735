package com.braromex.baseandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.BR;
import com.braromex.baseandroid.R;

/**
 * Binds the guide screen. One click callback passes the tutorial link string to the guide listener.
 */
public class FragmentGuideBindingImpl extends FragmentGuideBinding implements com.braromex.baseandroid.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the tagged root and the tagged tutorial label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // This clears the binding tags that mapBindings used to find these views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTutorial.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, which is the only case that installs the click
                // listener. It replaces any pending bits instead of ORing them in.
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
        // Only the guideListener property id is accepted. Any other id returns false and changes
        // nothing.
        if (BR.guideListener == variableId) {
            setGuideListener((com.braromex.baseandroid.ui.view.GuideListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuideListener(@Nullable com.braromex.baseandroid.ui.view.GuideListener GuideListener) {
        this.mGuideListener = GuideListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.guideListener);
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
        // A listener-only change (0x1) rewrites no view, because the callback reads
        // mGuideListener at click time. The click listener is set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvTutorial.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The link is read from the resources at click time. If the listener is null, the click
        // is dropped.
        boolean guideListenerNotNull = false;
        // guideListener
        com.braromex.baseandroid.ui.view.GuideListener guideListener = mGuideListener;



        guideListenerNotNull = guideListener != null;
        if (guideListenerNotNull) {


            guideListener.onTutorialListener(this.tvTutorial.getResources().getString(R.string.link_tutorial));
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): guideListener
        flag 1 (0x2L): null
    flag mapping end*/
}
