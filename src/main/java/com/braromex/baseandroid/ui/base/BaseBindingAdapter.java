/*
 * RecyclerView adapter that inflates one fixed data-binding layout per row and binds each
 * BaseModel item, plus one listener shared by all rows, into that layout's variables. The layout
 * and inflater are set at construction; data and listener can be set at any time, and rows pick
 * them up the next time they are bound.
 */
package com.braromex.baseandroid.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braromex.baseandroid.BR;
import com.braromex.baseandroid.data.model.BaseModel;

import java.util.List;

/**
 * Lists items through one data-bound row layout. Each row gets the item and the listener as its
 * item and listener variables.
 */
public class BaseBindingAdapter<T extends BaseModel> extends RecyclerView.Adapter<BaseBindingAdapter.BaseBindingHolder> {
    private final int layout;
    private final LayoutInflater inflater;
    private List<T> data;
    private BaseBindingListener listener;

    public BaseBindingAdapter(int layout, LayoutInflater inflater) {
        this.layout = layout;
        this.inflater = inflater;
    }

    /**
     * Keeps the list itself, so a change made to it shows on the next notify.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public void setListener(BaseBindingListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        return new BaseBindingHolder(DataBindingUtil.inflate(inflater, layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder holder, int position) {
        // If the row layout declares no item or listener variable, setVariable returns false and
        // that value is simply not bound.
        holder.binding.setVariable(BR.item, data.get(position));
        holder.binding.setVariable(BR.listener, listener);
        // Bindings are applied now rather than on the next frame, so a recycled row never briefly
        // shows the previous item.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Until setData is called, the list is empty rather than throwing.
        return data == null ? 0 : data.size();
    }

    public interface BaseBindingListener {
    }

    /**
     * The holder keeps the binding, so binding a row only sets variables and does not look up
     * views.
     */
    public static class BaseBindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        public BaseBindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
