package com.braromex.baseandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.BR;
import com.braromex.baseandroid.R;

/**
 * Binds the user screen. Four click callbacks pass the contact, share, rate and register clicks
 * on to the user listener.
 */
public class FragmentUserBindingImpl extends FragmentUserBinding implements com.braromex.baseandroid.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the tagged root and the four tagged labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // This clears the binding tags that mapBindings used to find these views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContact.setTag(null);
        this.tvRate.setTag(null);
        this.tvRegister.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.braromex.baseandroid.generated.callback.OnClickListener(this, 1);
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
        // Only the userListener property id is accepted. Any other id returns false and changes
        // nothing.
        if (BR.userListener == variableId) {
            setUserListener((com.braromex.baseandroid.ui.view.UserListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserListener(@Nullable com.braromex.baseandroid.ui.view.UserListener UserListener) {
        this.mUserListener = UserListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userListener);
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
        // mUserListener at click time. Click listeners are set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvContact.setOnClickListener(mCallback7);
            this.tvRate.setOnClickListener(mCallback9);
            this.tvRegister.setOnClickListener(mCallback10);
            this.tvShare.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // If the listener is null, the click is dropped.
        boolean userListenerNotNull = false;
        // userListener
        com.braromex.baseandroid.ui.view.UserListener userListener = mUserListener;



        switch(sourceId) {
            case 4: {
                userListenerNotNull = userListener != null;
                if (userListenerNotNull) {


                    userListener.onRegisterListener();
                }
                break;
            }
            case 3: {
                userListenerNotNull = userListener != null;
                if (userListenerNotNull) {


                    userListener.onRateListener();
                }
                break;
            }
            case 2: {
                userListenerNotNull = userListener != null;
                if (userListenerNotNull) {


                    userListener.onShareListener();
                }
                break;
            }
            case 1: {
                userListenerNotNull = userListener != null;
                if (userListenerNotNull) {


                    userListener.onContactListener();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): userListener
        flag 1 (0x2L): null
    flag mapping end*/
}
