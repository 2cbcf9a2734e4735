/*
 * Binds each ProductDetails to an item_premium row and reports taps to a PremiumClick listener.
 * onBindViewHolder first fills description, name and price from the product, then overrides texts,
 * background and colours by product id, and finally marks the row whose id equals idBilling with a
 * check mark in place of the price. The price comes from the one-time offer, or from the first
 * subscription pricing phase when the product has subscription offers.
 */
package com.braromex.baseandroid.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.databinding.ItemPremiumBinding;

import java.util.List;

public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.ViewHolder> {

    private PremiumClick itemClickListener;
    private List<ProductDetails> arrSkuDetail;
    private Context context;
    /**
     * Product id of the current plan; only the row with this id gets the check mark.
     */
    private String idBilling;

    public PremiumAdapter(List<ProductDetails> arrSkuDetail, Context context, PremiumClick itemClickListener, String idBilling) {
        this.arrSkuDetail = arrSkuDetail;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.idBilling = idBilling;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPremiumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_premium, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDetails data = arrSkuDetail.get(position);
        holder.binding.tvDescPremium.setText(data.getDescription());
        holder.binding.txtTime.setText(data.getName());
        // Stays empty for a product with neither offer type; when both exist, the subscription
        // price replaces the one-time price.
        String price = "";
        if (data.getOneTimePurchaseOfferDetails() != null) {
            price = data.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        if (data.getSubscriptionOfferDetails() != null) {
            // This path writes txtPrice for a subscription whatever its id; an empty offer or
            // phase list throws, the catch skips the write and the row keeps its previous price
            // text. One-time prices reach txtPrice only through the id branches below.
            try {
                price = data.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                holder.binding.txtPrice.setText(price);
            } catch (Exception e) {
            }
        }

        Log.e("SANG", "id: "+data.getProductId());
        // Example: a 1_month subscription gets the month background, "1 " plus the month string,
        // the most-popular line in its own colour and the price read above; 3_month only sets the
        // price, and unlisted ids keep the product's own name and description.
        if (data.getProductId().equals("1_week")) {
            holder.binding.llOneMonth.setBackgroundResource(R.drawable.custom_one_week);
            holder.binding.txtTime.setText("1 " + context.getString(R.string.week));
            holder.binding.tvDescPremium.setText(context.getString(R.string.great_choice));
            holder.binding.tvDescPremium.setTextColor(Color.parseColor("#EC0000"));
        } else if (data.getProductId().equals("1_month")) {
            holder.binding.llOneMonth.setBackgroundResource(R.drawable.custom_one_month);
            holder.binding.txtTime.setText("1 " + context.getString(R.string.month));
            holder.binding.tvDescPremium.setText(context.getString(R.string.most_popular));
            holder.binding.txtPrice.setText(price);
            holder.binding.tvDescPremium.setTextColor(Color.parseColor("#EE8951"));
        } else if (data.getProductId().equals("3_month")) {
            holder.binding.txtPrice.setText(price);
        } else if (data.getProductId().equals("6_month")) {
            holder.binding.llOneMonth.setBackgroundResource(R.drawable.cutom_six_month);
            holder.binding.txtTime.setText("6 " + context.getString(R.string.months));
            holder.binding.tvDescPremium.setVisibility(View.GONE);
            holder.binding.txtPrice.setText(price);
            holder.binding.tvDescPremium.setTextColor(Color.parseColor("#2A89FF"));
        } else if (data.getProductId().equals("1_year")) {
            holder.binding.llOneMonth.setBackgroundResource(R.drawable.custom_one_year);
            holder.binding.txtTime.setText("1 " + context.getString(R.string.year));
            holder.binding.tvDescPremium.setText(context.getString(R.string.best_value));
            holder.binding.txtPrice.setText(price);
            holder.binding.tvDescPremium.setTextColor(Color.parseColor("#38D473"));
        } else if (data.getProductId().equals("forever")) {
            holder.binding.llOneMonth.setBackgroundResource(R.drawable.custom_one_week);
            holder.binding.tvDescPremium.setText(context.getString(R.string.note_forever));
            holder.binding.txtPrice.setText(price);
            holder.binding.txtTime.setText(context.getString(R.string.forever));
        }

        // Reset on every bind because recycled rows may still show the check of an item bound
        // earlier.
        holder.binding.imgCheck.setVisibility(View.GONE);
        if (data.getProductId().equals(idBilling)) {
            holder.binding.imgCheck.setVisibility(View.VISIBLE);
            holder.binding.txtPrice.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a tap reports the product last bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClickItem(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrSkuDetail == null ? 0 : arrSkuDetail.size();
    }

    public interface PremiumClick {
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
