package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.stripe.cots.R;

/** View binding of layout {@code image_view} (a merge layout: inflated into its parent). */
public final class ImageViewBinding {
    public final ImageView image;

    private ImageViewBinding(ImageView image) {
        this.image = image;
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.image_view, parent);
        return bind(parent);
    }

    public static ImageViewBinding bind(View rootView) {
        int id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageViewBinding(image);
    }
}
