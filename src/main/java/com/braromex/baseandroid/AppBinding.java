package com.braromex.baseandroid;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Binding adapters that layouts use.
 */
public class AppBinding {

    /**
     * Shows a frame of the saved video at this path as its thumbnail.
     */
    @BindingAdapter("video")
    public static void video(ImageView imageView, String link) {
        Glide.with(imageView).load(new File(String.valueOf(link))).error(R.color.black).into(imageView);
    }
}
