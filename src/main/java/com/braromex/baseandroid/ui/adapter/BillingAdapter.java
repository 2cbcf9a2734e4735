/*
 * Shows one item_premium row per product with only its name filled in. The list, context, click
 * callback and idBilling come in through the constructor; binding uses the list and the context's
 * inflater, and getItemCount treats a null list as empty.
 */
package com.braromex.baseandroid.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.ItemPremiumBinding;

import java.util.List;

public class BillingAdapter extends RecyclerView.Adapter<BillingAdapter.ViewHolder> {

    private List<ProductDetails> arrSkuDetail;
    private Context context;
    private BillingClickAdapter callback;
    private String idBilling;

    /**
     * The list is kept by reference, so later changes the caller makes to it appear after a notify
     * call.
     */
    public BillingAdapter(List<ProductDetails> arrSkuDetail, Context context, BillingClickAdapter callback, String idBilling) {
        this.arrSkuDetail = arrSkuDetail;
        this.context = context;
        this.callback = callback;
        this.idBilling = idBilling;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPremiumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_premium, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDetails skuDetail = arrSkuDetail.get(position);
        Log.e("SANG", "kll: "+position);
        holder.binding.txtTime.setText(skuDetail.getName());
    }

    @Override
    public int getItemCount() {
        return arrSkuDetail == null ? 0 : arrSkuDetail.size();
    }

    /**
     * Receives the product of a tapped row.
     */
    public interface BillingClickAdapter {
        void onClickItem(ProductDetails skuDetail);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPremiumBinding binding;

        public ViewHolder(ItemPremiumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
